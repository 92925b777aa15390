/*
 * Holds the response for the order-confirmation page's policyholder details: BaseBean plus one
 * DataBean, which pairs two InsureInfoBean records of the same shape, insureInfo and insureServer.
 * Both nested classes implement Serializable so the whole tree can be written by Java
 * serialization, because every non-transient field of a serialized object must itself be
 * serializable. Readers go through getData(), then getInsureInfo() or getInsureServer(), and any
 * level may be null if it was never assigned.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

/**
 * 确认订单页的投保人信息
 */
public class GetSureOrderInfosResponse extends BaseBean {
    /**
     * Null until setData is called, so callers should check it before reading the nested records.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private InsureInfoBean insureInfo;
        /**
         * Same type as insureInfo, so both share one set of field names; it has a getter but no
         * setter, so code outside the class can assign it only through reflection.
         */
        private InsureInfoBean insureServer;

        public InsureInfoBean getInsureInfo() {
            return insureInfo;
        }

        public void setInsureInfo(InsureInfoBean insureInfo) {
            this.insureInfo = insureInfo;
        }

        public InsureInfoBean getInsureServer() {
            return insureServer;
        }

        public static class InsureInfoBean implements Serializable {
            /**
             * An int, so an unset value reads as 0, the same as an explicit 0.
             */
            private int papersType;
            private String paperworkType;
            private String paperworkName;
            private String paperworkNum;
            private String cardFront;
            private String cardReverse;
            private String businessLicense;
            /**
             * Defaults to false when never set.
             */
            private boolean formAvailable;

            public int getPapersType() {
                return papersType;
            }

            public void setPapersType(int papersType) {
                this.papersType = papersType;
            }

            public String getPaperworkType() {
                return paperworkType;
            }

            public void setPaperworkType(String paperworkType) {
                this.paperworkType = paperworkType;
            }

            public String getPaperworkName() {
                return paperworkName;
            }

            public void setPaperworkName(String paperworkName) {
                this.paperworkName = paperworkName;
            }

            public String getPaperworkNum() {
                return paperworkNum;
            }

            public void setPaperworkNum(String paperworkNum) {
                this.paperworkNum = paperworkNum;
            }

            public String getCardFront() {
                return cardFront;
            }

            public void setCardFront(String cardFront) {
                this.cardFront = cardFront;
            }

            public String getCardReverse() {
                return cardReverse;
            }

            public void setCardReverse(String cardReverse) {
                this.cardReverse = cardReverse;
            }

            public String getBusinessLicense() {
                return businessLicense;
            }

            public void setBusinessLicense(String businessLicense) {
                this.businessLicense = businessLicense;
            }

            public boolean isFormAvailable() {
                return formAvailable;
            }

            public void setFormAvailable(boolean formAvailable) {
                this.formAvailable = formAvailable;
            }
        }
    }
}
