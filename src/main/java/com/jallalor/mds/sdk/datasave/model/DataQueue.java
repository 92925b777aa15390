/*
 * One batch of DataStreamInfo records with a time value and a frame value, made Serializable.
 * SaveDataToFile fills only the list.
 */
package com.jallalor.mds.sdk.datasave.model;

import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.io.Serializable;
import java.util.List;

public class DataQueue implements Serializable {
    private int mTime;

    /**
     * setObjects stores the given list itself, so later changes to that list show up here.
     */
    private List<DataStreamInfo> mObjects;
    private int mFrame;

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public List<DataStreamInfo> getObjects() {
        return mObjects;
    }

    public void setObjects(List<DataStreamInfo> objects) {
        this.mObjects = objects;
    }

    public int getFrame() {
        return mFrame;
    }

    public void setFrame(int frame) {
        this.mFrame = frame;
    }
}
