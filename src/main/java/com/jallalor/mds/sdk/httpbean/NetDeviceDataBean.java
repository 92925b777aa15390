/*
 * Holds a parsed device firmware reply: a result code, a version string and two BinData lists, one
 * for SDK images and one for App images.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 设备固件（SDK、App）信息的响应
 */
public class NetDeviceDataBean {
    private String resultcode;
    private String version;
    private List<BinData> sdkdata;
    private List<BinData> appdata;

    public String getResultcode() {
        return resultcode;
    }

    public String getVersion() {
        return version;
    }

    public List<BinData> getSdkdata() {
        return sdkdata;
    }

    public List<BinData> getAppdata() {
        return appdata;
    }

    /**
     * Describes one downloadable firmware file: its URL, its version, board and minimum SDK
     * version strings, a description and its size in bytes.
     */
    public static class BinData {
        private String url;
        private String versionnum;
        private String pcbversionnum;
        private String minsdkversionnum;
        private String description;
        /**
         * A long size still fits files larger than Integer.MAX_VALUE bytes, about 2 GB.
         */
        private long filesize;

        public String getUrl() {
            return url;
        }

        public String getVersionnum() {
            return versionnum;
        }

        public String getPcbversionnum() {
            return pcbversionnum;
        }

        public String getMinsdkversionnum() {
            return minsdkversionnum;
        }

        public String getDescription() {
            return description;
        }

        public long getFilesize() {
            return filesize;
        }
    }
}
