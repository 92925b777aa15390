/*
 * One request that takes a URL and six identifying strings and returns nothing.
 */
package com.jallalor.mds.sdk.pay;

public interface IGetValueAddedInfoPresenter {
    void getValueAddedInfo(String url, String guid, String addedType, String countryCode, String brandCode, String functionName, String activityId);
}
