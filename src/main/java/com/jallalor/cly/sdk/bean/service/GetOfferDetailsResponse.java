/*
 * Wraps offer details in a nested DataBean that holds a car insurance offer, a repair offer and a
 * serviceModule string. The class only stores and returns these values. It does not choose between
 * the two offers based on serviceModule, and it does not check that either one is present.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.cly.sdk.bean.repair.RepairOfferDetailResponse;

public class GetOfferDetailsResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CarInsuranceOfferInfo carInsuranceOfferDetailsBase;
        private RepairOfferDetailResponse repairOfferDetailsBase;
        private String serviceModule;

        public RepairOfferDetailResponse getRepairOfferDetailsBase() {
            return repairOfferDetailsBase;
        }

        public void setRepairOfferDetailsBase(RepairOfferDetailResponse repairOfferDetailsBase) {
            this.repairOfferDetailsBase = repairOfferDetailsBase;
        }

        public String getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(String serviceModule) {
            this.serviceModule = serviceModule;
        }

        /**
         * The accessor pair is named CarInsuranceOfferInfo while the field is
         * carInsuranceOfferDetailsBase, so mapping by field name and mapping by accessor name see
         * different keys.
         */
        public CarInsuranceOfferInfo getCarInsuranceOfferInfo() {
            return carInsuranceOfferDetailsBase;
        }

        public void setCarInsuranceOfferInfo(CarInsuranceOfferInfo cOfferDetails) {
            this.carInsuranceOfferDetailsBase = cOfferDetails;
        }



    }
}
