/*
 * Response model that adds one RemoteAssistanceRequestBean payload to the result code and message
 * held by ServiceResponse; the constructor sets only those two, leaving data null, and toString
 * renders only the payload.
 */
package com.jallalor.mds.sdk.remote.model;

public class RemoteAssistanceRequest extends ServiceResponse {
    private RemoteAssistanceRequestBean data;

    public RemoteAssistanceRequest(String result, String message) {
        super(result, message);
    }

    public RemoteAssistanceRequestBean getData() {
        return data;
    }

    public void setData(RemoteAssistanceRequestBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteAssistanceRequest{" +
                "data='" + data + '\'' +
                '}';
    }
}
