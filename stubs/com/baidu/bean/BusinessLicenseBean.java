// Stand-in for the Baidu OCR helper module (com.baidu.bean.BusinessLicenseBean): what was read from
// a business licence and the image it came from.
package com.baidu.bean;

public class BusinessLicenseBean {

    private String name;
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
