/*
 * Response model adding a BaseBrand list, held in the seriess field, to ServiceResponse's result
 * and message; the constructor leaves it null.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class ChooseSeriesResponse extends ServiceResponse {
    private List<BaseBrand> seriess;

    public ChooseSeriesResponse(String result, String message) {
        super(result, message);
    }

    public List<BaseBrand> getSeriess() {
        return seriess;
    }

    public void setSeriess(List<BaseBrand> seriess) {
        this.seriess = seriess;
    }
}
