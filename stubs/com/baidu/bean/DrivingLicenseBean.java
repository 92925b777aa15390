// Stand-in for the Baidu OCR helper module (com.baidu.bean.DrivingLicenseBean): what was read from a
// vehicle licence and the image it came from.
package com.baidu.bean;

public class DrivingLicenseBean {

    private String carNum;
    private String name;
    private String registerDate;
    private String imagePath;
    private boolean back;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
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
