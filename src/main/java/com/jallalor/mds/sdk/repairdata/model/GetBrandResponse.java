/*
 * Builds a ServiceResponse from a VehicleResult.GetBrandResult by copying that constant's code and
 * message, optionally attaching a BaseBrand list. The one-argument constructor leaves brands null;
 * a null constant throws NullPointerException.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class GetBrandResponse extends ServiceResponse {
    private List<BaseBrand> brands;

    public GetBrandResponse(VehicleResult.GetBrandResult getResult) {
        super(getResult.result, getResult.message);
    }

    public GetBrandResponse(VehicleResult.GetBrandResult getResult, List<BaseBrand> brands) {
        this(getResult);
        this.brands = brands;
    }

    public List<BaseBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<BaseBrand> brands) {
        this.brands = brands;
    }
}
