/*
 * Wraps a list of SelfDiagnosis, exposed through getData and setData even though the field itself
 * is named list.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class SelfDiagnosises extends BaseBean{

    private List<SelfDiagnosis> list;

    public List<SelfDiagnosis> getData() {
        return list;
    }

    public void setData(List<SelfDiagnosis> list) {
        this.list = list;
    }

}
