/*
 * Holds a list of models under the key models, as ChildResponse entries like the brand and series
 * lists.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ModelParentResponse extends BaseBean {
    private List<ChildResponse> models;

    public List<ChildResponse> getModels() {
        return models;
    }

    public void setModels(List<ChildResponse> models) {
        this.models = models;
    }
}
