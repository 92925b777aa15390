/*
 * Write-only parameters for requesting an access token: five Strings with setters and no getters.
 */
package com.jallalor.mds.sdk.token;

/**
 * 申请访问令牌的参数
 */
public class RequestTokenParamBean {
    /**
     * With no getters, only reflection-based code such as a serializer can read these fields; a
     * setter left uncalled leaves its field null.
     */
    private String accessName;
    private String platformCode;
    private String serviceId;
    private String randomStr;
    private String metadata;

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
