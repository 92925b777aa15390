/*
 * Read-only holder for a technician profile: fifteen String fields with getters only, so
 * reflection must fill them or each getter returns null.
 */
package com.jallalor.mds.sdk.technicalbean;

/**
 * 技师资料
 */
public class TechInfo {
    /**
     * TecherInfo_put_presenter takes these same fifteen values in this same order after a guid, so
     * arguments can be passed straight down this list.
     */
    private String username;
    private String nickname;
    private String sex;
    /**
     * age and repair_age are Strings like the rest, so parse them before any arithmetic; a
     * non-numeric value is accepted here without error.
     */
    private String age;
    private String province;
    private String city;
    private String region;
    private String contact;
    private String email;
    private String autograph;
    private String grade;
    private String brand;
    private String maintenance_type;
    private String repair_age;
    private String specialty;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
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

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getGrade() {
        return grade;
    }

    public String getBrand() {
        return brand;
    }

    public String getMaintenance_type() {
        return maintenance_type;
    }

    public String getRepair_age() {
        return repair_age;
    }

    public String getSpecialty() {
        return specialty;
    }
}
