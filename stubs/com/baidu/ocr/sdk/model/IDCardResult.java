// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.IDCardResult): what was read from an
// identity card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Object name;
    private Object idNumber;
    private String idCardSide;

    public Object getName() {
        return name;
    }

    public Object getIdNumber() {
        return idNumber;
    }

    public String getIdCardSide() {
        return idCardSide;
    }
}
