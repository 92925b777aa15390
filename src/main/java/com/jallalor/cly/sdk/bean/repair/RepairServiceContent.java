/*
 * Carries the content of a repair service request: business and reservation values, identifiers,
 * fault text, description, an image list, price and appointment time. It implements Serializable,
 * so it can be passed as one object through Java serialization. The image field is typed as the
 * List interface, so serialization only succeeds when the concrete list assigned to it is itself
 * serializable.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class RepairServiceContent implements  Serializable{

    private int reservationBusiness;
    /**
     * thePrice is an int and price a String, stored separately with no conversion between them.
     */
    private int thePrice;
    private int businessId;
    private String clySn;
    private String diagnosticId;
    private String faults;
    private String normalSystem;
    private String description;
    /**
     * The getter returns the same list reference that was set, so changes made by a caller show up
     * in this object.
     */
    private List<String> image;
    private String price;
    /**
     * appointmentTime is free text; no format is checked in this class.
     */
    private String appointmentTime;

    public int getThePrice() {
        return thePrice;
    }

    public void setThePrice(int thePrice) {
        this.thePrice = thePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getReservationBusiness() {
        return reservationBusiness;
    }

    public void setReservationBusiness(int reservationBusiness) {
        this.reservationBusiness = reservationBusiness;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getClySn() {
        return clySn;
    }

    public void setClySn(String clySn) {
        this.clySn = clySn;
    }

    public String getDiagnosticId() {
        return diagnosticId;
    }

    public void setDiagnosticId(String diagnosticId) {
        this.diagnosticId = diagnosticId;
    }

    public String getFaults() {
        return faults;
    }

    public void setFaults(String faults) {
        this.faults = faults;
    }

    public String getNormalSystem() {
        return normalSystem;
    }

    public void setNormalSystem(String normalSystem) {
        this.normalSystem = normalSystem;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
