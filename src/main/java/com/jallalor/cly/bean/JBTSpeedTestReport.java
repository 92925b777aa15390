/*
 * Holds one speed-test result: car model, plate, a PARAM type, the raw used time, a ranking
 * string, the SpeedBean samples and an id. Only getUSEDTIMESecond derives a value.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.SpeedBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class JBTSpeedTestReport {


    private String carModel;//车型
    private String plate;//牌照
    private int PARAM;//类型
    private double USEDTIME;//耗时
    private String RANKING;//排名


    /**
     * Null until setSpeedBeans is called; the list is kept as given.
     */
    private List<SpeedBean> mSpeedBeans;

    private String id;

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getPARAM() {
        return PARAM;
    }

    public void setPARAM(int PARAM) {
        this.PARAM = PARAM;
    }

    /**
     * Divides the raw value by 10 and rounds it to one decimal through a formatted string. For
     * example 123 gives 12.3 and 128.6 gives 12.86, which becomes 12.9. Locale.US forces a '.'
     * separator so Double.parseDouble can read the text in locales that use a comma.
     */
    public double getUSEDTIMESecond() {
        double result = getUSEDTIME() /10f;
        NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(nf.format(result));
    }

    public double getUSEDTIME() {
        return USEDTIME;
    }

    public void setUSEDTIME(double USEDTIME) {
        this.USEDTIME = USEDTIME;
    }

    public String getRANKING() {
        return RANKING;
    }

    public void setRANKING(String RANKING) {
        this.RANKING = RANKING;
    }

    public List<SpeedBean> getSpeedBeans() {
        return mSpeedBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpeedBeans(List<SpeedBean> speedBeans) {
        mSpeedBeans = speedBeans;
    }
}
