/*
 * Describes one repair offer and the order it answers. biddingOrderBase reuses
 * RepairBidingDetailsBase.RepairBaseBean for the order, biddingOfferBase holds the offer terms in
 * BiddingOfferBaseBean, and offerItem lists the priced items as ItemListBean entries. All members
 * are plain accessors: nothing here totals items, applies discounts or checks that the parts
 * agree, so any figure shown comes from the stored values alone.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;

import java.util.List;

public class RepairOfferDetailResponse {

    /**
     * Shares its type with the repair bidding details, so a change to RepairBaseBean alters both
     * responses.
     */
    private RepairBidingDetailsBase.RepairBaseBean biddingOrderBase;

    private BiddingOfferBaseBean biddingOfferBase;

    /**
     * Reads null, not empty, when the list was never set, so loops over it need a null check.
     */
    private List<ItemListBean> offerItem;


    public RepairBidingDetailsBase.RepairBaseBean getBiddingOrderBase() {
        return biddingOrderBase;
    }

    public void setBiddingOrderBase(RepairBidingDetailsBase.RepairBaseBean biddingOrderBase) {
        this.biddingOrderBase = biddingOrderBase;
    }

    public BiddingOfferBaseBean getBiddingOfferBase() {
        return biddingOfferBase;
    }

    public void setBiddingOfferBase(BiddingOfferBaseBean biddingOfferBase) {
        this.biddingOfferBase = biddingOfferBase;
    }

    public List<ItemListBean> getOfferItem() {
        return offerItem;
    }

    public void setOfferItem(List<ItemListBean> offerItem) {
        this.offerItem = offerItem;
    }


    /**
     * Holds one offer's terms as stored values; the amount fields are Strings, so any arithmetic
     * on them needs parsing by the caller, and this class never recomputes price from visitPrice,
     * totalMaterial and totalHour.
     */
    public static class BiddingOfferBaseBean {
        private int id;
        /**
         * serviceModule and orderNumber repeat fields of the order base; nothing keeps the two
         * copies equal.
         */
        private int serviceModule;
        private String orderNumber;
        /**
         * businessId and technicianId are int identifiers that read 0 when unset, as does every
         * int field here.
         */
        private int businessId;
        private int technicianId;
        private int visitType;
        private String visitPrice;    //上门检修费用
        /**
         * discountType and discount are stored side by side; the class does not apply the discount
         * to price or originalPrice.
         */
        private int discountType;
        private String discount;
        private String totalMaterial; //预估材料费用
        private String totalHour;    //预估工时费用
        private String price;  //总价钱
        private String originalPrice;
        private String description;
        /**
         * offerState, readState and precise are int codes passed through unchanged.
         */
        private int offerState;
        private int readState;
        /**
         * createTime and expireTime are longs with no unit or conversion applied in this class.
         */
        private long createTime;
        private long expireTime;
        private int precise;
        /**
         * As in the order base, the service item is held both as text and as a ServiceItemBean,
         * set independently.
         */
        private String serviceItem;
        private ServiceItemBean serviceItemBean;

        /**
         * businessInfo carries the offering business as a BusinessOrderInfo alongside the plain
         * businessId, and the two are not cross-checked.
         */
        private BusinessOrderInfo businessInfo;
        /**
         * orderNum sits beside orderNumber as a separate value with its own accessors.
         */
        private String orderNum;

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Declared between accessors; placement does not change how the field behaves, and unset
         * it reads 0.
         */
        private int serviceType ;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getTotalMaterial() {
            return totalMaterial;
        }

        public void setTotalMaterial(String totalMaterial) {
            this.totalMaterial = totalMaterial;
        }

        public String getTotalHour() {
            return totalHour;
        }

        public void setTotalHour(String totalHour) {
            this.totalHour = totalHour;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public BusinessOrderInfo getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessOrderInfo businessInfo) {
            this.businessInfo = businessInfo;
        }

        public int getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(int technicianId) {
            this.technicianId = technicianId;
        }

        public int getVisitType() {
            return visitType;
        }

        public void setVisitType(int visitType) {
            this.visitType = visitType;
        }

        public String getVisitPrice() {
            return visitPrice;
        }

        public void setVisitPrice(String visitPrice) {
            this.visitPrice = visitPrice;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getOfferState() {
            return offerState;
        }

        public void setOfferState(int offerState) {
            this.offerState = offerState;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getPrecise() {
            return precise;
        }

        public void setPrecise(int precise) {
            this.precise = precise;
        }

        public String getServiceItem() {
            return serviceItem;
        }

        public void setServiceItem(String serviceItem) {
            this.serviceItem = serviceItem;
        }

        public ServiceItemBean getServiceItemBean() {
            return serviceItemBean;
        }

        public void setServiceItemBean(ServiceItemBean serviceItemBean) {
            this.serviceItemBean = serviceItemBean;
        }


    }
}
