/*
 * Response holder whose accessor names differ from its fields: result behind getResult_code, and
 * technicianList behind getData.
 */
package com.jallalor.bid.model;

import java.util.List;

public class TechnicianHomeListResponse {
    private String result;

    public String getResult_code() {
        return result;
    }

    public void setResult_code(String result_code) {
        this.result = result_code;
    }

    private List<GoldTechnicianModel> technicianList;

    public List<GoldTechnicianModel> getData() {
        return technicianList;
    }

    public void setData(List<GoldTechnicianModel> technicianList) {
        this.technicianList = technicianList;
    }
}
