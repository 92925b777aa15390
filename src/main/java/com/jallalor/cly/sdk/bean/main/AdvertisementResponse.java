/*
 * Holds the home-page advertisement response: BaseBean plus a list of DataBean items, each an
 * image URL and a link.
 */
package com.jallalor.cly.sdk.bean.main;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告
 */
public class AdvertisementResponse extends BaseBean {
    /**
     * The getter and setter pass the same list reference through, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * imageUrl and link have getters only, so outside code cannot assign them without
         * reflection.
         */
        private String imageUrl;
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
