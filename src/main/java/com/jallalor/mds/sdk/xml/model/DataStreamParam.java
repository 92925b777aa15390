/*
 * Tells how to get one value from an ECU reply: which command, where the valid bytes sit and how
 * many, the calculation type, formula and display format. Every setter except setStrFormatFormula
 * turns null into an empty string, so those getters never return null.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 数据流（或ECU信息）的取值参数：命令、有效字节偏移与个数、计算类型、公式、显示格式
 */
public class DataStreamParam {
    private String strCommand = "";
    /**
     * Offset and count are kept as the raw attribute text; callers convert them to numbers.
     */
    private String strValidByteOffset = "";
    private String strValidByteNumber = "";
    private String strCaculateType = "";
    private String strFormula = "";
    /**
     * The one field without a default, so null can show that no formatted formula has been stored.
     */
    private String strFormatFormula;
    private String strFormat = "";

    public String getStrCommand() {
        return strCommand;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand == null ? "" : strCommand;
    }

    public String getStrValidByteOffset() {
        return strValidByteOffset;
    }

    public void setStrValidByteOffset(String strValidByteOffset) {
        this.strValidByteOffset = strValidByteOffset == null ? "" : strValidByteOffset;
    }

    public String getStrValidByteNumber() {
        return strValidByteNumber;
    }

    public void setStrValidByteNumber(String strValidByteNumber) {
        this.strValidByteNumber = strValidByteNumber == null ? "" : strValidByteNumber;
    }

    public String getStrCaculateType() {
        return strCaculateType;
    }

    public void setStrCaculateType(String strCaculateType) {
        this.strCaculateType = strCaculateType == null ? "" : strCaculateType;
    }

    public String getStrFormula() {
        return strFormula;
    }

    public void setStrFormula(String strFormula) {
        this.strFormula = strFormula == null ? "" : strFormula;
    }

    /**
     * 标准格式的公式，未格式化时为null
     */
    public String getStrFormatFormula() {
        return strFormatFormula;
    }

    public void setStrFormatFormula(String strFormatFormula) {
        this.strFormatFormula = strFormatFormula;
    }

    public String getStrFormat() {
        return strFormat;
    }

    public void setStrFormat(String strFormat) {
        this.strFormat = strFormat == null ? "" : strFormat;
    }
}
