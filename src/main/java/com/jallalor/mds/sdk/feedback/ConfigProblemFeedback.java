/*
 * Holds shared settings for problem feedback as public static, non-final strings: a page URL, a
 * remote root path, six service numbers and the response codes returned by the service.
 */
package com.jallalor.mds.sdk.feedback;

public class ConfigProblemFeedback {
    /**
     * 动态界面地址
     */
    public static String url_problem = "http://feedback.example:1337/index.html";

    /**
     * 远程根路径(关健字)
     */
    public static String remoteRootpath = "/var/ftp";


    /**
     * serviceNo
     */
    public static String SERVICENO_FTP_INFO = "501";

    /**
     * Service numbers run in sequence from "501" to "506".
     */
    public static String SERVICENO_LOG_UPLOAD = "502";

    public static String SERVICENO_PROBLEM_UPLOAD = "503";

    public static String SERVICENO_DATASAVE_UPLOAD = "504";

    public static String SERVICENO_DATASAVE_DOWNLOAD_INFO = "505";

    public static String SERVICENO_DATASAVE_DEL_SERVER_FILE = "506";




    //******************************接口返回************************************

    public static String problem_feedback_success = "0000";

    /**
     * Response codes are four-character text with a leading zero, so they must be compared as
     * strings; parsed as numbers, "0501" would become 501.
     */
    public static String problem_feedback_pwd_user_error = "0501";

    public static String problem_feedback_param_null= "0502";

    public static String problem_feedback_param_error = "0503";

    public static String problem_feedback_upload_file_not_found ="0504";

    public static String problem_feedback_system_error = "0505";
}
