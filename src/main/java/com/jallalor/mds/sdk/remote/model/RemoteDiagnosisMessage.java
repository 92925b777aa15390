/*
 * Response model carrying a list of RemoteDiagnosisMessageBean entries beside ServiceResponse's
 * result and message; the constructor leaves the list null until setData fills it.
 */
package com.jallalor.mds.sdk.remote.model;

import java.util.List;

public class RemoteDiagnosisMessage extends ServiceResponse {
    private List<RemoteDiagnosisMessageBean> data;
    public RemoteDiagnosisMessage(String result, String message) {
        super(result, message);
    }

    public List<RemoteDiagnosisMessageBean> getData() {
        return data;
    }

    public void setData(List<RemoteDiagnosisMessageBean> data) {
        this.data = data;
    }
}
