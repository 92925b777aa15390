/*
 * Builds a ServiceResponse from a MaintainDocumentResult.GetMaintainBrandsResult by copying that
 * constant's code and message, optionally attaching a BaseBrand list. The one-argument constructor
 * leaves brands null; a null constant throws NullPointerException.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class GetMaintainBrandResponse extends ServiceResponse {
    private List<BaseBrand> brands;

    public List<BaseBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<BaseBrand> brands) {
        this.brands = brands;
    }

    public GetMaintainBrandResponse(MaintainDocumentResult.GetMaintainBrandsResult getResult) {
        super(getResult.result, getResult.message);
    }

    public GetMaintainBrandResponse(MaintainDocumentResult.GetMaintainBrandsResult getResult, List<BaseBrand> brands) {
        this(getResult);
        this.brands = brands;
    }
}
