/*
 * Holds a page of maintenance orders: BaseBean plus a DataBean wrapping a list of
 * OrderFormListResponseChild, reached by getData().getList(), where either step may return null.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderFormListResponseParent extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Has a getter only, which returns the stored list.
         */
        private List<OrderFormListResponseChild> list;

        public List<OrderFormListResponseChild> getList() {
            return list;
        }
    }
}
