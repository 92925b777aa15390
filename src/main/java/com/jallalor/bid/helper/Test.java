/*
 * Mutable value holder with twenty private fields, each exposed through a plain getter and setter
 * pair that neither validates nor converts. Each accessor keeps its field's underscore spelling,
 * such as getCertified_state, so the bean property names match the field names exactly. Nothing is
 * computed here: an instance only carries whatever was last set.
 */
package com.jallalor.bid.helper;

import java.util.List;

public class Test {

    /**
     * Every String field starts as null and stays null until its setter is called; no setter
     * rejects null or empty text.
     */
    private String autograph;
    private String brand;
    /**
     * The four int fields (certified_state, count, fans_age, fraction) default to 0, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int certified_state;
    private String company;
    private String contact;
    private int count;
    /**
     * distance and repair_age are kept as text, not numbers, so any parsing or unit handling is
     * left to whoever reads them.
     */
    private String distance;
    private String evaluate_level;
    private int fans_age;
    private int fraction;
    private String gps;
    private String grade;
    private String header_image;
    private String maintenance_type;
    private String nickname;
    private String repair_age;
    private String service_area;
    private String specialty;
    private String username;
    /**
     * The element type is unknown here, so elements read through getPersonal_style come out as
     * Object and must be cast by the caller.
     */
    private List<?> personal_style;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCertified_state() {
        return certified_state;
    }

    public void setCertified_state(int certified_state) {
        this.certified_state = certified_state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEvaluate_level() {
        return evaluate_level;
    }

    public void setEvaluate_level(String evaluate_level) {
        this.evaluate_level = evaluate_level;
    }

    public int getFans_age() {
        return fans_age;
    }

    public void setFans_age(int fans_age) {
        this.fans_age = fans_age;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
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

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getMaintenance_type() {
        return maintenance_type;
    }

    public void setMaintenance_type(String maintenance_type) {
        this.maintenance_type = maintenance_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRepair_age() {
        return repair_age;
    }

    public void setRepair_age(String repair_age) {
        this.repair_age = repair_age;
    }

    public String getService_area() {
        return service_area;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<?> getPersonal_style() {
        return personal_style;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getPersonal_style; null is accepted.
     */
    public void setPersonal_style(List<?> personal_style) {
        this.personal_style = personal_style;
    }
}
