/*
 * Holds an access token together with its platform code, a random string, the time it was issued
 * and its lifetime, and isValid checks those times against the current clock.
 */
package com.jallalor.mds.sdk.vin.bean;

public class TokenInfoBean {
    private int platformCode;
    private String token;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(); 0 means the time was never
     * set, and isValid treats that as invalid.
     */
    private long tokenOriginTime;
    private long tokenDuration;
    private String randStr;

    public int getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTokenOriginTime() {
        return tokenOriginTime;
    }

    public void setTokenOriginTime(long tokenOriginTime) {
        this.tokenOriginTime = tokenOriginTime;
    }

    public long getTokenDuration() {
        return tokenDuration;
    }

    public void setTokenDuration(long tokenDuration) {
        this.tokenDuration = tokenDuration;
    }

    // 有效期以小时计，提前10分钟视为失效
    public boolean isValid() {
        boolean flag = false;
        long originTime = getTokenOriginTime();
        if (originTime != 0) {
            long diffTime = System.currentTimeMillis() - originTime;
            // For a duration of 2 the limit is 7,200,000 − 600,000 = 6,600,000 ms, so the token
            // stops counting as valid 110 minutes after its origin time; a duration of 0 gives a
            // negative limit.
            if (diffTime < getTokenDuration() * 3600L * 1000L - 10 * 60 * 1000L) {
                flag = true;
            }
        }
        return flag;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }
}
