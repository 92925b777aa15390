/*
 * Carries one record that combines shop details with reservation details. The shop side holds
 * address, hours, company, phone, distance and level; the reservation side holds appointment time,
 * code, state, id and timeout. Every field has a plain getter and setter, and getLevelDesc is the
 * only derived value: it turns the string level code into a Chinese class label. The fields typed
 * Object hold whatever value is set, and the int fields read 0 until set.
 */
package com.jallalor.cly.sdk.bean.detection;

public class ProgressDetectBean {

    /**
     * An int field starts at 0, so an unset id, state, reservationId or timeOut looks the same as
     * an explicit 0.
     */
    private int id;
    private String headerImage;//头像
    private String address;//地址
    private String level;//等级
    private String shopHours;//营业时间
    private String scope;
    /**
     * certifiedState, brand, brandImages, shopStyle and repairMode are typed Object, so callers
     * must check or cast the runtime type themselves.
     */
    private Object certifiedState;
    private String company;//公司
    private String tel;//电话
    private int category;
    private Object brand;
    private String shopLevel;
    private Object brandImages;
    private String abbreviation;
    private String evaluateLevel;
    /**
     * Distance is kept as text, so any unit or number format is whatever the setter was given.
     */
    private String distance;//距离
    private String appointmentTime;//预约时间
    private String reservationCode;// 预约码
    private int state;//状态
    private int reservationId;
    private int timeOut;
    private int fansAge;
    private Object shopStyle;
    private String gps;
    private int count;
    private Object repairMode;
    private String fraction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    /**
     * The value is stored unchecked; getLevelDesc decides at read time how it is shown.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Maps the level code to a label: "0" gives 一类, "1" gives 二类 and "2" gives 三类. Any other code,
     * such as "3" or "", matches no case and keeps the initial 一类, so it reads the same as "0".
     */
    public String getLevelDesc() {
        // Default label, returned for null and for any code outside "0" to "2".
        String levelDesc = "一类";
        // A null level returns the default label: switching on a null String throws
        // NullPointerException before any case is checked.
        if (level == null) {
            return levelDesc;
        }
        // A switch on a String compares with equals, so the match is exact: " 1" with a leading
        // space matches no case and returns the default.
        switch (level) {
            case "0":
                levelDesc = "一类";
                break;
            case "1":
                levelDesc = "二类";
                break;
            case "2":
                levelDesc = "三类";
                break;
        }

        return levelDesc;
    }

    public Object getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(Object shopStyle) {
        this.shopStyle = shopStyle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFansAge() {
        return fansAge;
    }

    public void setFansAge(int fansAge) {
        this.fansAge = fansAge;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public Object getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(Object repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Object getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(Object certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public Object getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(Object brandImages) {
        this.brandImages = brandImages;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * Returns timeOut as set; this class gives it no unit and applies no range check.
     */
    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
