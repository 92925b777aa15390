/*
 * Serializable record for a technician or shop with bid and pricing details. Many values exist
 * twice, as a camelCase field and a snake_case field. Their getters return the camelCase value
 * unless TextUtils.isEmpty says it is null or "", and then fall back to the snake_case one.
 * Setters write only the camelCase field, so the snake_case copies are filled only from outside.
 * For example, fansAge null and fans_age "5" gives "5" from getFansAge.
 */
package com.jallalor.bid.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoldTechnicianModel implements Serializable {
    public String getRead_state() {
        return read_state;
    }

    public void setRead_state(String read_state) {
        this.read_state = read_state;
    }

    private String original_price;
    private String discount_type;
    private String istesting;
    /**
     * Read through getListMainProject, which creates and stores an empty list on first access when
     * null.
     */
    private List<MainProject> maintanence_project;
    private List<String> personal_style;
    /**
     * getListTechnician prefers personalStyle, the field setListTechnician writes, over
     * personal_style.
     */
    private List<String> personalStyle;
    private String address;
    private String bid_id;
    private String bid_state;
    private String level;
    private String price;
    private String id;
    private String repairs_item;
    private String updatetime;
    private String userName;
    private String username;
    private String fault_state;//是否有报价
    private String evaluateLevel;//机构评价
    private String evaluate_level;
    private String autograph;
    private String brand;
    private String certifiedState;//1是通过认证
    private String certified_state;
    private String contact;
    private String count;
    private String fansAge;
    private String fans_age;
    private String fraction;
    private String gps;
    private String headerImage;
    private String header_image;
    private String distance;
    private String grade;
    private String maintenanceType;
    private String maintenance_type;
    private String nickname;
    private String repairAge;
    private String repair_age;
    private String repair_mode;
    private String serviceArea;
    private String service_area;
    private String specialty;
    private String company;
    private String businessId;
    private String business_id;
    private List<String> brandImages;
    private List<String> brand_images;
    /**
     * A plain boolean, false until set, with no paired field.
     */
    private boolean isAcceptPrice;
    private String read_state;

    public String getIstesting() {
        return istesting;
    }

    public void setIstesting(String istesting) {
        this.istesting = istesting;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getOriginal_price() {
        // A null original price is returned as "".
        return original_price==null ? "" : original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public List<MainProject> getListMainProject() {
        // The new list is stored, so items a caller adds to the returned list stay in the model.
        if(maintanence_project == null){
            maintanence_project = new ArrayList<>();
        }
        return maintanence_project;
    }


    public void setListMainProject(List<MainProject> listMainProject) {
        this.maintanence_project = listMainProject;
    }

    public List<String> getListTechnician() {
        // Falls back to personal_style when personalStyle is null or empty, for example size 0.
        // The result can still be null when both are missing.
        return personalStyle==null || personalStyle.size()==0 ? personal_style :personalStyle;
    }

    public void setListTechnician(List<String> personalStyle) {
        this.personalStyle = personalStyle;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getBid_state() {
        // Concatenation turns a null bid_state into the text "null".
        return ""+bid_state;
    }

    public void setBid_state(String bid_state) {
        this.bid_state = bid_state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        return price==null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepairs_item() {
        return repairs_item;
    }

    public void setRepairs_item(String repairs_item) {
        this.repairs_item = repairs_item;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getFault_state() {
        return fault_state;
    }

    public void setFault_state(String fault_state) {
        this.fault_state = fault_state;
    }

    public String getEcaluateLevel() {
        // An empty evaluateLevel falls back to evaluate_level. Both may be empty, in which case
        // the fallback value, possibly null, is returned.
        return TextUtils.isEmpty(evaluateLevel) ? evaluate_level:evaluateLevel;
    }

    public void setEcaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBrand() {
        // A null brand is returned as "".
        return brand==null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCertifiedState() {
        // Per the field comment, a value of 1 means certified. The camelCase value wins unless it
        // is empty.
        return TextUtils.isEmpty(certifiedState) ? certified_state:certifiedState;
    }

    public void setCertifiedState(String certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFansAge() {
        return TextUtils.isEmpty(fansAge) ? fans_age:fansAge;
    }

    public void setFansAge(String fansAge) {
        this.fansAge = fansAge;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeaderImage() {
        return TextUtils.isEmpty(headerImage) ? header_image:headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getMaintenanceType() {
        return TextUtils.isEmpty(maintenanceType) ? maintenance_type:maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public String getRepairAge() {
        return TextUtils.isEmpty(repairAge) ? repair_age:repairAge;
    }

    public void setRepairAge(String repairAge) {
        this.repairAge = repairAge;
    }

    public String getServiceArea() {
        return TextUtils.isEmpty(serviceArea) ? service_area:serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUername() {
        // The camelCase userName wins unless it is empty. nickname is a separate field, read by
        // getNickName.
        return TextUtils.isEmpty(userName) ? username:userName;
    }

    public void setUername(String userName) {
        this.userName = userName;
    }

    public String getShopId() {
        // Prefers businessId when non-empty. getBusiness_id below returns exactly the same value.
        return !TextUtils.isEmpty(businessId) ? businessId:business_id;
    }

    public String getService_area() {
        // Returns serviceArea with no fallback to service_area, unlike getServiceArea, so the two
        // getters can differ.
        return serviceArea;
    }

    public String getBusiness_id() {
        return !TextUtils.isEmpty(businessId) ? businessId:business_id;
    }

    public List<String> getBrand_images() {
        // brandImages wins when non-null, even if empty. Otherwise brand_images is used, and when
        // both are null a new empty list is returned without being stored.
        return brandImages==null ? brand_images==null? new ArrayList<>() : brand_images : brandImages;
    }

    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
