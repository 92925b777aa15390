/*
 * Holds the username and password pair restored from the saved JSON login result, and is read-only
 * to callers.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 登录用户（登录结果保存为JSON，按此类读回）
 */
public class LoginUser {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
