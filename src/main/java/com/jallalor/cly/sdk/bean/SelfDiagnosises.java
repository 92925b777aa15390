/*
 * Wraps a list of SelfDiagnosis entries. The field is named list but is read and written through
 * getData and setData.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import java.util.List;

public class SelfDiagnosises extends BaseBean {


    private List<SelfDiagnosis> list;

    public List<SelfDiagnosis> getData() {
        return list;
    }

    public void setData(List<SelfDiagnosis> data) {
        this.list = data;
    }


}
