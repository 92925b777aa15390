// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location fix with its
// address. A plain class, so Gson can write and read it.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;
    String addrStr;
    String buildingName;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
