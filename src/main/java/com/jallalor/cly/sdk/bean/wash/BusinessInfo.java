/*
 * Holds a shop's details, with numeric codes for repair mode, certification state and category. It
 * maps each code, and the string level, to a fixed Chinese label for display. Each Desc method
 * reads only its own field and falls back to a default label for values outside its listed ones.
 * Unlike the other response types, it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.util.List;

public class BusinessInfo {


    private String headerImage;
    private String address;
    private String level;
    /**
     * Counts are ints here, while the spray list response keeps count and fansAge as strings.
     */
    private int count;
    private int fansAge;
    private String gps;
    private String fraction;
    private String shopHours;
    private String scope;
    private int certifiedState;
    private String company;
    private String tel;
    private int category;
    private String shopLevel;
    private String evaluateLevel;
    private int repairMode;

    private List<String> shopStyle;
    private List<String> brandImages;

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

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Maps "0", "1" and "2" to the first, second and third class labels, and any other value falls
     * back to the first-class label. A null level makes the String switch throw
     * NullPointerException, so level must be set first.
     */
    public String getLevelDesc(){
        String levelDesc;
        switch (level){
            case "0":
                levelDesc = "一类";
                break;
            case "1":
                levelDesc = "二类";
                break;
            case "2":
                levelDesc = "三类";
                break;
            default:
                levelDesc = "一类";
                break;
        }
        return levelDesc;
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

    public int getRepairMode() {
        return repairMode;
    }

    /**
     * 0 gives the label for both on-site and in-store service, and 1 gives on-site only. Any other
     * value, such as 2 or -1, gives in-store only.
     */
    public String getRepairModeDesc(){
        return repairMode == 0 ? "上门服务和到店服务" : repairMode == 1 ? "上门服务" : "到店服务";
    }

    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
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

    public int getCertifiedState() {
        return certifiedState;
    }

    /**
     * 0 is uncertified, 1 is in progress and 2 is failed. Every other value, including 3 or 7,
     * reads as certified.
     */
    public String getCertifiedStateDesc(){
        return certifiedState == 0 ? "未认证" : certifiedState == 1 ? "认证中" : certifiedState == 2 ? "认证失败" : "已认证";
    }

    public void setCertifiedState(int certifiedState) {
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

    /**
     * Codes 0 to 4 map to the factory, quick-repair, 4S, chain and specialist store labels. Any
     * other code gives the generic repair shop label.
     */
    public String getCategoryDesc(){
        return category == 0 ? "工厂店" : category == 1 ? "快修店" : category == 2 ? "4S店" : category == 3 ? "连锁店" : category == 4 ? "专修店" : "维修店";
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public List<String> getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(List<String> shopStyle) {
        this.shopStyle = shopStyle;
    }
}
