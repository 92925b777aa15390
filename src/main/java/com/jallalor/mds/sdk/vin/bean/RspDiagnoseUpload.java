/*
 * Response to a diagnosis-data upload, carrying the report serial number, the report URL, a view
 * price in fen and two QR-code links. It is Parcelable, and getYuanPrice renders the price as yuan
 * text.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 诊断数据上传的响应
 */
public class RspDiagnoseUpload extends BaseRsp implements Parcelable {
    private String reportSn;
    private String reportUrl;
    private int viewPrice; // 单位是分

    private String wxQrcodeUrl; // 微信二维码链接 地址
    private String qxjjQrcodeUrl; // 轻松进厂二维码链接 地址

    public RspDiagnoseUpload() {
    }

    /**
     * Reads the four strings and then the int, matching writeToParcel rather than the field
     * declaration order; the two must stay in step.
     */
    protected RspDiagnoseUpload(Parcel in) {
        reportSn = in.readString();
        reportUrl = in.readString();
        wxQrcodeUrl = in.readString();
        qxjjQrcodeUrl = in.readString();
        viewPrice = in.readInt();
    }

    public String getReportSn() {
        return reportSn;
    }

    public void setReportSn(String reportSn) {
        this.reportSn = reportSn;
    }


    public String getReportUrl() {
        return reportUrl;
    }

    public String getWxQrcodeUrl() {
        return wxQrcodeUrl;
    }

    public void setWxQrcodeUrl(String wxQrcodeUrl) {
        this.wxQrcodeUrl = wxQrcodeUrl;
    }

    public String getQxjjQrcodeUrl() {
        return qxjjQrcodeUrl;
    }

    public void setQxjjQrcodeUrl(String qxjjQrcodeUrl) {
        this.qxjjQrcodeUrl = qxjjQrcodeUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getViewPrice() {
        return viewPrice;
    }

    public void setViewPrice(int viewPrice) {
        this.viewPrice = viewPrice;
    }

    /**
     * Converts the price held in fen: 1990 gives 19.9元.
     */
    public String getYuanPrice() {
        return formatPrice(viewPrice);
    }

    /**
     * ten is the fen digit, jiao the tenths digit and yuan the whole part. Trailing zero digits
     * are dropped: 1234 gives 12.34元, 1230 gives 12.3元, 1200 gives 12元, and 1204 keeps the zero as
     * 12.04元.
     */
    private String formatPrice(int priceInteger) {
        String yuanPrice;
        int ten = priceInteger % 10;
        int yuan = priceInteger / 100;
        int jiao = priceInteger / 10 % 10;
        if (ten != 0) {
            yuanPrice = String.valueOf(yuan) + "."
                    + String.valueOf(jiao) + String.valueOf(ten) + '元';
        } else {
            if (jiao != 0) {
                yuanPrice = String.valueOf(yuan) + "." + String.valueOf(jiao) + '元';
            } else {
                yuanPrice = String.valueOf(yuan) + '元';
            }
        }
        return yuanPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reportSn);
        parcel.writeString(reportUrl);
        parcel.writeString(wxQrcodeUrl);
        parcel.writeString(qxjjQrcodeUrl);
        // The int goes last, to match the read order in the Parcel constructor.
        parcel.writeInt(viewPrice);
    }

    public static final Parcelable.Creator<RspDiagnoseUpload> CREATOR = new Parcelable.Creator<RspDiagnoseUpload>() {
        @Override
        public RspDiagnoseUpload createFromParcel(Parcel in) {
            return new RspDiagnoseUpload(in);
        }

        @Override
        public RspDiagnoseUpload[] newArray(int size) {
            return new RspDiagnoseUpload[size];
        }
    };
}
