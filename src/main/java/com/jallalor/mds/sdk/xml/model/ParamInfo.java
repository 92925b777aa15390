/*
 * Describes one parameter: a name, a label, a numeric type, a value and a mode. The name and mode
 * getters turn null into "", while the label and value getters can return null.
 */
package com.jallalor.mds.sdk.xml.model;

public class ParamInfo
{
    private String strName;
    private String strLabel;
    private int nType;
    private String strValue;
    private String strMode;

    public String getStrName() {
        return null==strName?"":strName;
    }

    public void setStrName(String strName) {
        // The name is trimmed when set. A null name stays null internally and reads back as "".
        this.strName = strName != null ? strName.trim() : strName;
    }

    public void setLabel(String strSetLabel)
    {
        strLabel = strSetLabel;
    }

    public String getLabel()
    {
        return strLabel;
    }
    /**
     * 设置参数类型。
     */
    public void setType(int nSetType)
    {
        nType = nSetType;
    }

    /**
     * 获取参数的类型。
     */
    public int getType()
    {
        return nType;
    }

    public void setValue(String strSetValue)
    {
        strValue = strSetValue;
    }

    public String getValue()
    {
        return strValue;
    }

    public void setMode(String strMode) {
        this.strMode = strMode;
    }

    public String getMode() {
        return null==strMode?"":strMode;
    }

}
