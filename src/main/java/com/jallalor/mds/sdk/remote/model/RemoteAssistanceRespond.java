/*
 * Response model that adds one RemoteAssistanceRespondBean payload to the result code and message
 * held by ServiceResponse; the constructor sets only those two, leaving data null, and toString
 * renders only the payload.
 */
package com.jallalor.mds.sdk.remote.model;

public class RemoteAssistanceRespond extends ServiceResponse {
    private RemoteAssistanceRespondBean data;

    public RemoteAssistanceRespond(String result, String message) {
        super(result, message);
    }

    public RemoteAssistanceRespondBean getData() {
        return data;
    }

    public void setData(RemoteAssistanceRespondBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteAssistanceRequest{" +
                "data='" + data + '\'' +
                '}';
    }
}
