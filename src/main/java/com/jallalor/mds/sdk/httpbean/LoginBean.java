/*
 * Holds a parsed login or registration reply: account fields, the bound boxes as VciDevice entries
 * and, in data, the authorized vehicle numbers for each box as VciVehicleAuthorBean. All fields
 * are read through getters only.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 登录（注册）的响应：用户、绑定的盒子及其授权车型
 */
public class LoginBean {
    private String resultcode;
    private String guid;
    private String username;
    private String password;
    private String ciphercode;
    /**
     * vcicount is taken as sent and is not derived from the size of vcilist.
     */
    private int vcicount;
    private List<VciDevice> vcilist;
    private List<VciVehicleAuthorBean> data;

    public String getResultcode() {
        return resultcode;
    }

    public String getGuid() {
        return guid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCiphercode() {
        return ciphercode;
    }

    public int getVcicount() {
        return vcicount;
    }

    public List<VciDevice> getVcilist() {
        return vcilist;
    }

    public List<VciVehicleAuthorBean> getData() {
        return data;
    }
}
