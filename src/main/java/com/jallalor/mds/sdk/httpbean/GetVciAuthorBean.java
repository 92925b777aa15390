/*
 * Holds a parsed reply listing the authorized vehicle models for each box. Each DataBean carries a
 * box serial, a count and ContentBean entries that each wrap one vehicle number.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 查询盒子授权车型的响应
 */
public class GetVciAuthorBean {
    private String resultcode;
    private List<DataBean> data;

    public String getResultcode() {
        return resultcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vcisn;
        /**
         * count is kept as sent, and nothing here checks it against the size of content.
         */
        private int count;
        private List<ContentBean> content;

        public String getVcisn() {
            return vcisn;
        }

        public int getCount() {
            return count;
        }

        public List<ContentBean> getContent() {
            return content;
        }
    }

    public static class ContentBean {
        private String vehiclenum;

        public String getVehiclenum() {
            return vehiclenum;
        }
    }
}
