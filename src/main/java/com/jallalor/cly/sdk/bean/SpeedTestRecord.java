/*
 * Holds a list of speed-test results and a COUNT, set separately from the list. Each RESULTSBean
 * carries an id, a time string, an int PARAM and a raw USEDTIME. getUSEDTIMESecond derives the
 * displayed figure from that raw value.
 */
package com.jallalor.cly.sdk.bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SpeedTestRecord extends BaseBean {

    private int COUNT;
    private List<RESULTSBean> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<RESULTSBean> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<RESULTSBean> RESULTS) {
        this.RESULTS = RESULTS;
    }

    public static class RESULTSBean {

        /**
         * Expected PARAM values. setPARAM accepts any int, so PARAM may hold none of them.
         */
        public static  final  int PARAM_60=60;
        public static  final  int PARAM_80=80;
        public static  final  int PARAM_100=100;

        private String ID;
        private double USEDTIME;
        private String TIME;
        private int PARAM;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getUSEDTIME() {
            return USEDTIME;
        }

        public void setUSEDTIME(double USEDTIME) {
            this.USEDTIME = USEDTIME;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public int getPARAM() {
            return PARAM;
        }

        public void setPARAM(int PARAM) {
            this.PARAM = PARAM;
        }

        /**
         * Divides USEDTIME by 10, formats the result to one decimal and parses it back. For
         * example, 57 becomes 5.7, and 123.4 becomes 12.34, which formats as "12.3". US symbols
         * keep the decimal mark a dot, because a comma from another locale would make parseDouble
         * throw.
         */
        public double getUSEDTIMESecond() {
            double result=getUSEDTIME()/10;
            NumberFormat nf=new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
            return Double.parseDouble(nf.format(result));
        }
    }
}
