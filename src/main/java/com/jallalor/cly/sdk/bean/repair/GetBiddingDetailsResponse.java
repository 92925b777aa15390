/*
 * Wraps bidding details: data pairs an integer serviceModule with a repair details object and a
 * car insurance details object, each reachable through its own getter.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetBiddingDetailsResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Left unset this stays 0, unlike the two object fields, which stay null until set, so a
         * reader of either payload has to allow for null.
         */
        private int serviceModule;
        private RepairBidingDetailsBase repairBidingDetailsBase;
        private CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase;


        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public RepairBidingDetailsBase getRepairBidingDetailsBase() {
            return repairBidingDetailsBase;
        }

        public void setRepairBidingDetailsBase(RepairBidingDetailsBase repairBidingDetailsBase) {
            this.repairBidingDetailsBase = repairBidingDetailsBase;
        }

        public CarInsuranceBiddingDetailsBase getCarInsuranceBiddingDetailsBase() {
            return carInsuranceBiddingDetailsBase;
        }

        public void setCarInsuranceBiddingDetailsBase(CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase) {
            this.carInsuranceBiddingDetailsBase = carInsuranceBiddingDetailsBase;
        }

    }
}
