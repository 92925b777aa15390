/*
 * Plain holder for one pushed message. Unlike the response beans it does not extend BaseBean, so
 * it has no result code and no isOk. All four fields are Strings, TIME included, and nothing here
 * parses them.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 推送消息
 */
public class Message {
    private String MSGID;
    private String TYPE;
    private String MESSAGE;
    private String TIME;

    public String getMSGID() {
        return MSGID;
    }

    public void setMSGID(String MSGID) {
        this.MSGID = MSGID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
