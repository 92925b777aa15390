/*
 * Maps a row of the route table that links a vds to a name of the form country_brand. getCountry
 * and getBrand split that name, setName(country, brand) joins the two parts, and setVdsFromVin
 * takes the vds from a longer code.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * Database table = route
 */
@Table(name = "route")
public class RouteRow {
    public static final String COLUMN_VDS = "vds";
    public static final String SEPARATOR = "_";

    @Column(name = COLUMN_VDS)
    private String vds;

    public static final String COLUMN_NAME = "name";
    @Column(name = COLUMN_NAME)
    private String name; // 格式 "国家_品牌名"

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        String country = null;
        if (getName() != null) {
            // The split has no limit, so for A_B_C the country is A; a name with no underscore is
            // returned whole.
            String[] data = getName().split(SEPARATOR);
            if (data != null && data.length >= 1) {
                country = data[0];
            }
        }
        return country;
    }

    public String getBrand() {
        String brand = null;
        if (getName() != null) {
            // Unlike RouteInfo.getBrand, this split has no limit, so A_B_C gives brand B, not B_C;
            // a name with no underscore gives null.
            String[] data = getName().split(SEPARATOR);
            if (data != null && data.length >= 2) {
                brand = data[1];
            }
        }
        return brand;
    }

    /**
     * If either part is null, name is left unchanged.
     */
    public void setName(String country, String brand) {
        if (country != null && brand != null) {
            name = country + SEPARATOR + brand;
        }
    }

    /**
     * Input of exactly 8 characters is stored as it is; 9 to 17 characters keep the first 8, so a
     * 17-character code gives its first 8; null, shorter or longer input leaves vds unchanged.
     */
    public void setVdsFromVin(String vin) {
        if (vin == null || vin.length() != 8) {
            if (vin != null && vin.length() > 8 && vin.length() <= 17) {
                vds = vin.substring(0, 8);
            }
        } else {
            vds = vin;
        }
    }
}
