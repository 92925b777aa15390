/*
 * Holds the result of a token update: the new access token and its validity time, both kept as
 * plain strings, alongside whatever fields the BaseBean parent supplies.
 */
package com.jallalor.cly.sdk.bean.sign;

import com.jallalor.cly.sdk.bean.BaseBean;

public class TokenUpdateResponse extends BaseBean {

    private String accesstoken;
    private String accesstoken_valid_time;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getAccesstoken_valid_time() {
        return accesstoken_valid_time;
    }

    public void setAccesstoken_valid_time(String accesstoken_valid_time) {
        this.accesstoken_valid_time = accesstoken_valid_time;
    }

}
