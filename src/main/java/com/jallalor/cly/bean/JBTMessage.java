/*
 * Database row for a received push message, stored in table JBTMessage with the upper-case field
 * names reused as column names. MSGID is the primary key and is not generated, so each message
 * must be given an ID before saving. Two messages with the same ID map to the same row. TIME is
 * kept as a string, so any ordering on it is textual.
 */
package com.jallalor.cly.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 本地保存的推送消息，MSGID 为主键
 */
@Table(name = "JBTMessage")
public class JBTMessage {

    @Column(name = "MSGID", isId = true, autoGen = false)
    private String MSGID;
    @Column(name = "TYPE")
    private String TYPE;
    @Column(name = "MESSAGE")
    private String MESSAGE;
    @Column(name = "TIME")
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
