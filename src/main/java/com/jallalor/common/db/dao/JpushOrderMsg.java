/*
 * Holds one row of the order message table: an auto-incremented key, a play-end flag and a stop
 * time, each mapped to a column by the DAO.
 */
package com.jallalor.common.db.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 极光推送的工单消息；playEnd 为 0 表示语音未播放完
 */
@Entity
public class JpushOrderMsg {
    /**
     * Null until the row is inserted; the DAO then writes back the row id that SQLite assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    private int playEnd;
    private long stopTime;

    public JpushOrderMsg(Long id, int playEnd, long stopTime) {
        this.id = id;
        this.playEnd = playEnd;
        this.stopTime = stopTime;
    }

    public JpushOrderMsg() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPlayEnd() {
        return this.playEnd;
    }

    public void setPlayEnd(int playEnd) {
        this.playEnd = playEnd;
    }

    public long getStopTime() {
        return this.stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
