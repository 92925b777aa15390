/*
 * One parameter of a function: an int type code, a name, and the value given at call time.
 */
package com.jallalor.mds.sdk.xml.function;

/**
 * 功能的一个参数：类型（FunctionParamType）、名称、调用时传入的值
 */
public class FunctionParam {
    /**
     * -1 marks a type not yet set; name and value start as empty strings so their getters do not
     * return null before being set.
     */
    private int nType = -1;
    private String strName = "";
    private String strValue = "";

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
