/*
 * Wraps a single InsurancePolicyBean that holds four link strings: a monad link and an invoice
 * link for each of the commercial and traffic policies. The wrapper's field stays null until set,
 * and nothing is derived or checked.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetInsurancePolicyResponse extends BaseBean {

    private InsurancePolicyBean insurancePolicy;

    public InsurancePolicyBean getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(InsurancePolicyBean insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    /**
     * Static nested class, so it can be created without an enclosing response instance. Its four
     * fields are plain strings, stored and returned exactly as given with no URL format check.
     */
    public static class InsurancePolicyBean {

        /**
         * Names pair a kind, commercial or traffic, with a suffix, MonadUrl or InvoiceUrl; the
         * same pattern repeats in the three fields below.
         */
        private String commercialMonadUrl;
        private String commercialInvoiceUrl;
        private String trafficMonadUrl;
        private String trafficInvoiceUrl;

        public String getCommercialMonadUrl() {
            return commercialMonadUrl;
        }

        public void setCommercialMonadUrl(String commercialMonadUrl) {
            this.commercialMonadUrl = commercialMonadUrl;
        }

        public String getCommercialInvoiceUrl() {
            return commercialInvoiceUrl;
        }

        public void setCommercialInvoiceUrl(String commercialInvoiceUrl) {
            this.commercialInvoiceUrl = commercialInvoiceUrl;
        }

        public String getTrafficMonadUrl() {
            return trafficMonadUrl;
        }

        public void setTrafficMonadUrl(String trafficMonadUrl) {
            this.trafficMonadUrl = trafficMonadUrl;
        }

        public String getTrafficInvoiceUrl() {
            return trafficInvoiceUrl;
        }

        public void setTrafficInvoiceUrl(String trafficInvoiceUrl) {
            this.trafficInvoiceUrl = trafficInvoiceUrl;
        }
    }
}
