/*
 * Row of the RouteVersion table, keyed by a name that packs country and brand as country_brand,
 * plus a version. The accessors split that name, and getUrl turns the three values into a
 * route-update request on the platform URL.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.common.Config;

@Table(name = "RouteVersion")
public class RouteInfo {
    public static final String SEPARATOR = "_";
    @Column(name = "name", isId = true, autoGen = false)
    private String name; // 格式 "国家_品牌名"
    @Column(name = "version")
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBrand() {
        String brand = null;
        if (name != null) {
            // The split limit of 2 keeps further underscores in the brand: A_B_C gives B_C, and a
            // name with no underscore gives null.
            String[] data = name.split(SEPARATOR, 2);
            if (data != null && data.length >= 2) {
                brand = data[1];
            }
        }
        return brand;
    }

    public String getCountry() {
        String country = null;
        if (name != null) {
            // Country is the text before the first underscore; a name with no underscore is
            // returned whole.
            String[] data = name.split(SEPARATOR, 2);
            if (data != null && data.length >= 1) {
                country = data[0];
            }
        }
        return country;
    }

    /**
     * The target is rebuilt from getCountry and getBrand, and String.format writes a null argument
     * as the text null, so a null name gives target null_null.
     */
    public String getUrl() {
        return String.format("%s?method=%s&target=%s&version=%s",
                Config.PLATFORM_URL,
                "ds.resource.route.update",
                String.format("%s_%s", getCountry(), getBrand()),
                getVersion());
    }
}
