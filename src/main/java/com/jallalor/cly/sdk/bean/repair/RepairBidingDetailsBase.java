/*
 * Groups the base record of a repair bidding order with its order info. RepairBaseBean holds the
 * order identifiers, service module and item, time values, pricing, vehicle, contact and location
 * data, each behind a plain getter and setter. It is also the type of biddingOrderBase in
 * RepairOfferDetailResponse, so a change to it affects both the details and the offer responses.
 * No method checks or converts values, so every field is returned exactly as set.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

public class RepairBidingDetailsBase {

    private RepairBaseBean repairBase;

    private RepairOrderInfoBean repairOrderInfo;

    public RepairBaseBean getRepairBase() {
        return repairBase;
    }

    public void setRepairBase(RepairBaseBean repairBase) {
        this.repairBase = repairBase;
    }

    public RepairOrderInfoBean getRepairOrderInfo() {
        return repairOrderInfo;
    }

    public void setRepairOrderInfo(RepairOrderInfoBean repairOrderInfo) {
        this.repairOrderInfo = repairOrderInfo;
    }


    /**
     * Plain holder with no logic; primitive fields read 0 and reference fields read null until
     * set.
     */
    public static class RepairBaseBean {

        /**
         * orderNumber and orderNum are separate fields with separate accessors; setting one does
         * not fill the other.
         */
        private String orderNumber;
        private String city;
        private int serviceModule;
        private String orderNum;
        private String moduleDescription;
        /**
         * The service item is kept both as text and as a ServiceItemBean, and the two are stored
         * independently.
         */
        private String serviceItem;
        private ServiceItemBean serviceItemBean;
        /**
         * The three time values are held as long numbers with no unit or conversion applied in
         * this class.
         */
        private long createTime;
        private long expireTime;
        private long terminationTime;
        private int reservationBusiness;
        /**
         * thePrice is an int while price is a String; neither is derived from the other.
         */
        private int thePrice;
        private String price;
        private int biddingState;
        private int serviceMode;
        private String vin;

        /**
         * Vehicle data appears both as a nested VehicleListBean and as the flat vehicleNum, vin
         * and vehicleInfoId fields, and this class keeps none of them in step.
         */
        private VehicleListBean vehicleInfoDto;
        private String vehicleNum;
        private String contact;
        /**
         * allowContact, customer and client are plain int codes passed through unchanged, reading
         * 0 when unset.
         */
        private int allowContact;
        private int customer;
        private int client;
        private String userName;

        /**
         * Location is held twice, as a nested AddressBean and as longitude and latitude strings,
         * with addressInfoId declared further down.
         */
        private AddressBean userAddress;
        private String longitude;
        private String latitude;
        private int vehicleInfoId;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        /**
         * userName is stored apart from contact, and the class does not relate the two.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public String getModuleDescription() {
            return moduleDescription;
        }

        public void setModuleDescription(String moduleDescription) {
            this.moduleDescription = moduleDescription;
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

        public long getTerminationTime() {
            return terminationTime;
        }

        public void setTerminationTime(long terminationTime) {
            this.terminationTime = terminationTime;
        }

        public int getReservationBusiness() {
            return reservationBusiness;
        }

        public void setReservationBusiness(int reservationBusiness) {
            this.reservationBusiness = reservationBusiness;
        }

        public int getThePrice() {
            return thePrice;
        }

        public void setThePrice(int thePrice) {
            this.thePrice = thePrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public int getVehicleInfoId() {
            return vehicleInfoId;
        }

        public void setVehicleInfoId(int vehicleInfoId) {
            this.vehicleInfoId = vehicleInfoId;
        }


        public VehicleListBean getVehicleInfoDto() {
            return vehicleInfoDto;
        }

        public void setVehicleInfoDto(VehicleListBean vehicleInfoDto) {
            this.vehicleInfoDto = vehicleInfoDto;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getAllowContact() {
            return allowContact;
        }

        public void setAllowContact(int allowContact) {
            this.allowContact = allowContact;
        }

        public int getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
        }

        public int getCustomer() {
            return customer;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        /**
         * addressInfoId is declared after its accessors; field order does not matter for access in
         * Java, so it behaves like the fields declared above.
         */
        public int getAddressInfoId() {
            return addressInfoId;
        }

        public void setAddressInfoId(int addressInfoId) {
            this.addressInfoId = addressInfoId;
        }

        private int addressInfoId;

        public AddressBean getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(AddressBean userAddress) {
            this.userAddress = userAddress;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * biddingState is an int code stored as given; no states are defined or checked in this
         * class.
         */
        public int getBiddingState() {
            return biddingState;
        }

        public void setBiddingState(int biddingState) {
            this.biddingState = biddingState;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

    }
}
