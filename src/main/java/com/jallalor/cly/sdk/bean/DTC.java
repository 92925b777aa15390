/*
 * Summarizes diagnostic trouble codes on top of BaseBean: string counts of errors and normals, a
 * DATE, and lists of FAULTDTC and NORMALDTC entries. Accessors are plain getters and setters with
 * no logic.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DTC extends BaseBean {

    private String ERRORCOUNT;//故障数量
    /**
     * Both counts are strings kept apart from the lists, so ERRORCOUNT and NORMALCOUNT need not
     * match the sizes of FAULTDTC and NORMALDTC.
     */
    private String NORMALCOUNT;
    private String DATE;//最后一次体检时间
    /**
     * Each field shares its name with its element type. In a type position the name means the type
     * FAULTDTC or NORMALDTC, and in an expression it means the field.
     */
    private List<FAULTDTC> FAULTDTC;
    private List<NORMALDTC> NORMALDTC;

    public String getERRORCOUNT() {
        return ERRORCOUNT;
    }

    public void setERRORCOUNT(String ERRORCOUNT) {
        this.ERRORCOUNT = ERRORCOUNT;
    }

    public String getNORMALCOUNT() {
        return NORMALCOUNT;
    }

    public void setNORMALCOUNT(String NORMALCOUNT) {
        this.NORMALCOUNT = NORMALCOUNT;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public List<FAULTDTC> getFAULTDTC() {
        return FAULTDTC;
    }

    public void setFAULTDTC(List<FAULTDTC> FAULTDTC) {
        this.FAULTDTC = FAULTDTC;
    }

    public List<NORMALDTC> getNORMALDTC() {
        return NORMALDTC;
    }

    public void setNORMALDTC(List<NORMALDTC> NORMALDTC) {
        this.NORMALDTC = NORMALDTC;
    }
}
