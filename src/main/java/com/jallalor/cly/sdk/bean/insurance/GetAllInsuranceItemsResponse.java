/*
 * Response listing every insurance item. Each DataBean mixes values with setters (name, itemName,
 * property, selectVal, deductible, select) and values that are only read (propertys, required,
 * excluding). Setters change the bean in place, so the change shows anywhere the same object is
 * referenced.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部保险项目，propertys 为逗号分隔的可选值，selectVal 为选中的值
 */
public class GetAllInsuranceItemsResponse extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String itemName;
        private String property;
        /**
         * Held as one String; nothing in this class splits it.
         */
        private String propertys;
        /**
         * Separate from property; nothing here keeps the two in step.
         */
        private String selectVal;
        /**
         * required and excluding are ints with no setters, 0 until filled.
         */
        private int required;
        private int excluding;
        /**
         * Both booleans default to false until their setters are called.
         */
        private boolean deductible;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getPropertys() {
            return propertys;
        }

        public String getSelectVal() {
            return selectVal;
        }

        public void setSelectVal(String selectVal) {
            this.selectVal = selectVal;
        }

        public int getRequired() {
            return required;
        }

        public int getExcluding() {
            return excluding;
        }

        public boolean isDeductible() {
            return deductible;
        }

        public void setDeductible(boolean deductible) {
            this.deductible = deductible;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
