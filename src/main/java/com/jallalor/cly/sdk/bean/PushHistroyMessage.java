/*
 * Wraps a list of Message objects under MESSAGES on top of BaseBean, with a plain getter and
 * setter.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class PushHistroyMessage extends BaseBean {
    private List<Message> MESSAGES;

    public List<Message> getMESSAGES() {
        return MESSAGES;
    }

    public void setMESSAGES(List<Message> MESSAGES) {
        this.MESSAGES = MESSAGES;
    }
}
