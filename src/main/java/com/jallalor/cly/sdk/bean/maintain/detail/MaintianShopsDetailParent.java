/*
 * Holds a maintenance shop's detail response: BaseBean plus one DataBean with the shop's GPS text,
 * phone, opening hours and two lists of MaintianProjectDetail, split into selected and unselected
 * items. Because both lists hold the same element type, an item can be moved from one list to the
 * other without conversion.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养商家详情
 */
public class MaintianShopsDetailParent extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String gps;
        private String tel;
        private String shop_hours;
        /**
         * Both list getters return the stored lists themselves; there are no setters, and either
         * list may be null.
         */
        private List<MaintianProjectDetail> selectedItems;
        private List<MaintianProjectDetail> unselectedItems;

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public List<MaintianProjectDetail> getSelectedItems() {
            return selectedItems;
        }

        public List<MaintianProjectDetail> getUnselectedItems() {
            return unselectedItems;
        }
    }
}
