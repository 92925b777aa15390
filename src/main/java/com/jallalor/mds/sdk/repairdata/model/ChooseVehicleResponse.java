/*
 * Response model adding a BaseBrand list, held in the models field, to ServiceResponse's result
 * and message; the constructor leaves it null.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class ChooseVehicleResponse extends ServiceResponse {

    private List<BaseBrand> models;

    public ChooseVehicleResponse(String result, String message) {
        super(result, message);
    }

    public List<BaseBrand> getModels() {
        return models;
    }

    public void setModels(List<BaseBrand> models) {
        this.models = models;
    }
}
