/*
 * Holds a result code, an http string and a Level string, with three helpers that each compare one
 * field against a fixed constant.
 */
package com.jallalor.cly.sdk.bean;

public class UpdateInfo extends BaseBean {

    public static final String RESULT_OK="0000";
    public static final String HTTP_NO="no";
    public static final String LEVEL_NO="no";
    public static final String LEVEL_YES="yes";

    private String http;
    private String resultcode;
    private String Level;

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    /**
     * Puts the constant first in equals, so a null resultcode gives false rather than an
     * exception.
     */
    public boolean isResultcodeOk(){
        return RESULT_OK.equals(getResultcode());
    }

    /**
     * True for any value other than "no", including null.
     */
    public boolean hasHttp(){
        return !HTTP_NO.equals(getHttp());
    }

    /**
     * Only "yes" counts. A null, "no" or any other value gives false.
     */
    public boolean isLevel(){
        return LEVEL_YES.equals(getLevel());
    }
}
