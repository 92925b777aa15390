/*
 * Token response that does not extend BaseRsp: its code field is resultCode rather than result,
 * and data carries the token information as a raw JSON string that must be parsed separately, next
 * to a timestamp and a random string.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 访问令牌的响应：resultCode 为 "10000" 时成功，data 为令牌信息的JSON
 */
public class RspToken {
    private String resultCode;
    private String desc;
    private String data;
    private long timestamp;
    private String randStr;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public boolean isSuccess() {
        // A null resultCode yields false, because equals is called on the constant.
        return ResultCode.SUCCESS.getResult().equals(resultCode);
    }
}
