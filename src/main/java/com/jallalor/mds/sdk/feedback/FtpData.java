/*
 * Read-only response of the FTP info request: resultcode plus a nested DataBean with user,
 * password, url and root fields, none with setters.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 获取FTP信息的响应
 */
public class FtpData {
    private String resultcode;
    private DataBean data;

    public String getResultcode() {
        return resultcode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static so it can be created without an enclosing FtpData instance.
     */
    public static class DataBean {
        private String ftp_user;
        private String ftp_pwd;
        private String ftp_url;
        private String ftp_root;

        public String getFtp_user() {
            return ftp_user;
        }

        public String getFtp_pwd() {
            return ftp_pwd;
        }

        public String getFtp_url() {
            return ftp_url;
        }

        public String getFtp_root() {
            return ftp_root;
        }
    }
}
