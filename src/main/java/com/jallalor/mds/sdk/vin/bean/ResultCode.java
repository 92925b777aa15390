/*
 * Lists the platform's response codes, each pairing a numeric code string with a Chinese message;
 * parse maps a code string back to its constant.
 */
package com.jallalor.mds.sdk.vin.bean;

public enum ResultCode {

    /**
     * 10000		调用成功
     * 53001        服务器错误
     * 53002		签名校验失败
     * 53003		时间戳校验失败
     * 53004		错误的请求方法
     * 53005        错误的请求参数
     * 53006        错误的accesstoken
     */
    SUCCESS("10000", "请求成功"),
    ERROR_SERVER("53001", "服务器错误"),
    ERROR_SIGN("53002", "签名校验失败"),
    ERROR_TIME("53003", "时间戳校验失败"),
    ERROR_METHOD("53004", "错误的请求方法"),
    ERROR_PARAM("53005", "错误的请求参数"),
    ERROR_ACCESSTOKEN("53006", "错误的accesstoken");

    private String result;
    private String message;

    ResultCode(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Linear scan over values(). Each constant's code is the receiver of equals, so a null or
     * unknown code returns null instead of throwing.
     */
    public static ResultCode parse(String result) {
        for (ResultCode r : values()) {
            if (r.getResult().equals(result)) {
                return r;
            }
        }
        return null;
    }
}
