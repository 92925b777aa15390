/*
 * Serializable holder for one repair order that has gone out for bidding, covering vehicle,
 * contact, fault and payment details. Several int fields hold 0/1 flags and are read back as
 * booleans that are true only for 1. Some accessors are named unlike the field they expose:
 * getCarNum reads plate_sn and getSn reads cly_sn. Renaming a field therefore affects any mapping
 * by field name without touching callers. String getters may return null unless noted.
 */
package com.jallalor.bid.model;

import java.io.Serializable;
import java.util.List;

public class BiddingRecordModel implements Serializable {


    private String order_num;//订单编号
    private String id;//订单id
    private String diagnostic_id;//诊断编号
    private String description;//故障描述
    private String plate_sn;//车牌号
    private String time;//下单时间
    private String vehicle_info;//车辆信息
    /**
     * Exposed unchanged as an int by getRepair_mode, with no boolean form.
     */
    private int repair_mode;//保修方式，0上门保修1到店保修
    /**
     * Stored as a String even though its values are numeric codes, so callers compare text such as
     * "1".
     */
    private String service_type;//保修类型，0综合检测,1专业维修，2常规保养

    private String tel;//联系电话
    private String address;//地址
    private String expiration_time;//超时时间
    /**
     * Exposed by getListImages and setListImages, which hand over the list reference itself.
     */
    private List<String> image;
    /**
     * This flag and isThePrice, isCly and allow_contact are read as true only when equal to 1. Any
     * other value, for example 2, reads as false.
     */
    private int isPlaceContactRepair;
    private String city;
    private String gps;
    private int isThePrice;//是否等价是为1，否为0
    private int isCly;
    private int allow_contact;//是否允许提前联系,0否，1是

    private String cly_sn;
    private String engine_sn;
    private String frame_sn;//vin
    private String maintenance_project;//压缩过的保养记录
    /**
     * getState prepends "", so a null state comes back as the text "null" rather than null.
     */
    private String state;//订单状态，0竞标和报价中， 1已报价和取消 2，已维修，
    private String bid_id;

    private String partner_num;//合作店编号，类似于shopsid

    /**
     * Each FalutSystemModel is Serializable too, so the whole order can be serialized as long as
     * the list implementation is.
     */
    private List<FalutSystemModel> faults;
    private List<String> normal_system;

    private String price;//报价金额

    /**
     * Both payment fields start as "", so their getters return "" until set, unlike most other
     * String fields.
     */
    private String orderPayNum="";//付款成功后,本地保存的付款单号
    private String checkCode="";

    public String getPartner_num() {
        return partner_num;
    }

    public void setPartner_num(String partner_num) {
        this.partner_num = partner_num;
    }

    public String getDiagnostic_id() {
        return diagnostic_id;
    }

    public void setDiagnostic_id(String diagnostic_id) {
        this.diagnostic_id = diagnostic_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaintenenceProject() {
        return maintenance_project;
    }

    public void setMaintenenceProject(String maintenenceProject) {
        maintenance_project = maintenenceProject;
    }

    public String getOrderNum() {
        return order_num;
    }

    public void setOrderNum(String orderNum) {
        order_num = orderNum;
    }


    public boolean isThePrice() {
        return isThePrice==1;
    }

    public void setIsThePrice(int isThePrice) {
        this.isThePrice = isThePrice;
    }

    public boolean isCly() {
        return isCly==1;
    }

    public void setIsCly(int isCly) {
        this.isCly = isCly;
    }


    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public List<String> getListImages() {
        return image;
    }

    public void setListImages(List<String> listImages) {
        image = listImages;
    }

    public boolean isPlaceContactRepair() {
        return isPlaceContactRepair==1;
    }

    public void setIsPlaceContactRepair(int isPlaceContactRepair) {
        this.isPlaceContactRepair = isPlaceContactRepair;
    }

    public String getAddress() {
        // A missing address is returned as "", so callers can use it without a null check.
        return address==null ? "" :address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * 允许联系
     */
    public boolean isPhoneContact() {
        return allow_contact==1;
    }

    /**
     * Writes allow_contact, the field that isPhoneContact reads.
     */
    public void setIsPhoneContact(int isPhoneContact) {
        this.allow_contact = isPhoneContact;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSn() {
        return cly_sn;
    }

    public void setSn(String sn) {
        this.cly_sn = sn;
    }

    public String getEngine() {
        return engine_sn;
    }

    public void setEngine(String engine) {
        this.engine_sn = engine;
    }

    public String getTimeOut() {
        return expiration_time;
    }

    public void setTimeOut(String timeOut) {
        this.expiration_time = timeOut;
    }

    public String getFrame() {
        return frame_sn;
    }

    public void setFrame(String frame) {
        this.frame_sn = frame;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNum() {
        return plate_sn;
    }

    public void setCarNum(String carNum) {
        this.plate_sn = carNum;
    }

    public String getState() {
        // Concatenation turns a null state into "null", and any non-null state is returned
        // unchanged.
        return ""+state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCarType() {
        // A null vehicle_info is returned as "".
        return vehicle_info==null ? "" : vehicle_info;
    }

    public void setCarType(String carType) {
        this.vehicle_info = carType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<FalutSystemModel> getListFaultSystem() {
        return faults;
    }

    public void setListFaultSystem(List<FalutSystemModel> listFaultSystem) {
        this.faults = listFaultSystem;
    }

    public List<String> getListOkSystem() {
        return normal_system;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public void setListOkSystem(List<String> listOkSystem) {
        this.normal_system = listOkSystem;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public int getRepair_mode() {
        return repair_mode;
    }

    public void setRepair_mode(int repair_mode) {
        this.repair_mode = repair_mode;
    }

    public String getRepairService() {
        return service_type;
    }

    public void setRepairService(String repairService) {
        this.service_type = repairService;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
    /**
     * A plain boolean with no 0/1 int form, false until set, unlike the int flags above.
     */
    private boolean isAcceptPrice;

    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
