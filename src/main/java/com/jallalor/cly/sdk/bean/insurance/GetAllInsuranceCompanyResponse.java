/*
 * Response listing insurance companies, each with a name, a number and an image. number and img
 * are read-only, while name and select have setters.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险公司列表
 */
public class GetAllInsuranceCompanyResponse extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String number;
        private String img;
        /**
         * The only boolean field, false until setSelect is called, so a list can carry a selection
         * alongside the other values.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public String getImg() {
            return img;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
