/*
 * Response model adding a list of BaseBrand brands to ServiceResponse's result and message; the
 * constructor leaves the list null.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class ChooseBrandResponse extends ServiceResponse {
    private List<BaseBrand> brands;

    public ChooseBrandResponse(String result, String message) {
        super(result, message);
    }

    public List<BaseBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<BaseBrand> brands) {
        this.brands = brands;
    }
}
