/*
 * One request given a server address and a client type; it returns nothing.
 */
package com.jallalor.mds.sdk.presenter;

public interface IDownloadMenuPresenter {
    void downloadMenu(String serverAddr, String clientType);
}
