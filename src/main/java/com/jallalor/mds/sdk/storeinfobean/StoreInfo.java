/*
 * Read-only holder for a store profile: sixteen String fields, each with a getter and no setter,
 * so only reflection can fill them and otherwise every getter returns null.
 */
package com.jallalor.mds.sdk.storeinfobean;

/**
 * 门店资料
 */
public class StoreInfo {
    /**
     * StoreInfo_put_presenter in ITechnicanPresenter takes these same sixteen values plus a guid,
     * in a different order, so copy them across by name rather than by position.
     */
    private String username;
    private String company;
    private String abbreviation;
    /**
     * Underscored names such as shop_hours and repair_mode carry over into the getter names
     * getShop_hours and getRepair_mode.
     */
    private String shop_hours;
    private String linkman;
    private String tel;
    private String province;
    private String city;
    private String region;
    private String street;
    private String address;
    private String level;
    private String category;
    private String repair_mode;
    private String brand;
    private String scope;

    public String getUsername() {
        return username;
    }

    public String getCompany() {
        return company;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public String getRepair_mode() {
        return repair_mode;
    }

    public String getBrand() {
        return brand;
    }

    public String getScope() {
        return scope;
    }
}
