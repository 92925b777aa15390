/*
 * Wraps the result of an order confirmation, whose data carries an integer serviceModule together
 * with a repair bidding payload and a car insurance payload.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OrderConfimResponse extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so it reads 0 when never set, while either payload field stays null
         * until set.
         */
        private int serviceModule;
        private RepairBiddingResponse repairBidding;
        private CarInsuranceResponse carInsurance;


        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public RepairBiddingResponse getRepairBidding() {
            return repairBidding;
        }

        public void setRepairBidding(RepairBiddingResponse repairBidding) {
            this.repairBidding = repairBidding;
        }

        public CarInsuranceResponse getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(CarInsuranceResponse carInsurance) {
            this.carInsurance = carInsurance;
        }

    }
}
