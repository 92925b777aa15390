// Stand-in for the Baidu OCR helper module (com.baidu.bean.IDCardBean): what was read from an
// identity card and the image it came from.
package com.baidu.bean;

public class IDCardBean {

    private String name;
    private String idNumber;
    private String imagePath;
    private boolean back;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }
}
