/*
 * Parcelable wrapper around one image URL or path, so a list of them can travel in an Intent
 * extra.
 */
package com.jallalor.ui.imagepreview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览的一张图片（网络地址或本地路径）
 */
public class ThumbViewInfo implements Parcelable {
    private String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the Parcel constructor must handle the same fields in the same order; a
     * null url round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected ThumbViewInfo(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel source) {
            return new ThumbViewInfo(source);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
