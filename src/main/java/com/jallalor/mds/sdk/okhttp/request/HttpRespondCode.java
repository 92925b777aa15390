/*
 * Defines the string response codes the server returns and maps them to localized short toasts.
 * The codes are four-digit ones such as "0001", five-digit ones in the 24xxx and 53xxx ranges, and
 * "10000". handleRespond compares the given code with one constant after another using exact
 * string equality. It shows the string resource of the first branch that matches through
 * ToastUtils, and shows the generic server-failure text for any code without a branch.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

/**
 * 网络请求响应码类，用来处理不同响应码Toast显示不同文字内容
 */
public class HttpRespondCode {

    /**
     * 基础响应码
     */
    //无网络
    public static final String RESPOND_NETWORK_NONE = "10000";
    //成功
    public static final String RESPOND_SUCCESS = "0000";
    //服务器错误
    public static final String RESPOND_SERVER_ERROR = "9999";
    //参数为空
    public static final String RESPOND_PARAM_NULL = "0001";

    /**
     * 自定义响应码
     */
    //重新发送的次数过多
    public static final String RESPOND_RETRY_MORE = "0002";
    /**
     * "0003" has its own RESPONSE_RETRY_THAN text in handleRespond, separate from "0002".
     */
    public static final String RESPOND_RETRY_THAN = "0003";
    //发送邮件的邮箱为空
    public static final String RESPOND_EMAIL_NULL = "0004";
    //邮件发送失败
    public static final String RESPOND_EMAIL_SEND_FAIL = "0005";
    //用户名已存在
    public static final String RESPOND_USER_EXIST = "0006";
    //客户端类型异常
    public static final String RESPOND_CLIENT_TYPE_ERROR = "0007";
    //客户端不存在
    public static final String RESPOND_CLIENT_UNEXIST = "0008";
    //用户不存在
    public static final String RESPOND_USER_UNEXIST = "0009";
    //用户密码错误
    public static final String RESPOND_PWD_ERROR = "0010";
    //用户被禁用
    public static final String RESPOND_USER_BAN = "0011";
    //操作超时
    public static final String RESPOND_TIME_OUT = "0012";
    //此操作不是主设备
    public static final String RESPOND_CLIENT_NOMATCH = "0013";
    //设备不存在
    public static final String RESPOND_DEVICE_UNEXIST = "0014";
    //未输出
    public static final String RESPOND_DEVICE_UNOUTPUT = "0015";
    //code错误
    public static final String RESPOND_CODE_ERROR = "0016";
    //设备未绑定
    public static final String RESPOND_DEVICE_UNBIND = "0017";
    //设备查询列表为空
    public static final String RESPOND_NO_RESULT = "0020";
    //权限不足
    public static final String RESPOND_POWER_NO = "0021";
    //升级完成，不需重启系统
    public static final String RESPOND_UPDATE_NO = "0022";
    //升级完成，需要重启系统
    public static final String RESPOND_UPDATE_YES = "1000";
    //输入的手机号码有误
    public static final String RESPOND_INPUT_PHONE = "0025";
    //用户手机号或客户编码已经绑定其他设备
    public static final String RESPOND_HAVE_DEVICE = "0026";
    /**
     * Several 24xxx codes reuse the texts of four-digit codes: "24010" shows the same
     * device-not-exist text as "0014", and "24011" shows the same code-error text as "0016".
     */
    public static final String RESPONSE_ORDER_NOT_EXIST = "24007";
    public static final String RESPONSE_VCI_NOT_FOUND = "24010";
    public static final String RESPONSE_CHECK_CODE_FAIL = "24011";
    //VCI 被禁用 禁止注册/绑定
    public static final String RESPONSE_DISABLE = "24005";
    //此操作不是主设备
    public static final String RESPOND_VCI_CLIENT_NOMATCH = "0019";
    //VCI 禁止绑定
    public static final String RESPOND_VCI_PROHIBIT_BINDING = "0045";
    /**
     * "24012" is shown with the RESPONSE_REPEAT text.
     */
    public static final String RESPONSE_REPEAT = "24012";
    //该配置只需刷写一次
    public static final String RESPONSE_UNNEEDED = "24015";

    /**
     * Has the same value "10000" as RESPOND_NETWORK_NONE, so the two cannot be told apart by
     * value. handleRespond has no branch for "10000", so this code gets the generic server-failure
     * toast.
     */
    public static final String RESPONSE_SUCCESS = "10000";
    /**
     * A four-digit code declared among the five-digit ones. It has its own branch and text.
     */
    public static final String RESPOND_VCI_ALREADY_DEFAULT = "0037";
    public static final String RESPONSE_NO_CONTENT = "24001";
    public static final String RESPONSE_ORDER_STATE_ERROR = "24008";
    /**
     * "53001" is a different value from RESPOND_SERVER_ERROR "9999" and gets the
     * device-server-error text, not the generic failure text.
     */
    public static final String RESPONSE_SERVER_ERROR = "53001";
    /**
     * handleRespond recognizes "24002" as the timeout code. RESPOND_TIME_OUT "0012" has no branch
     * and falls through to the default.
     */
    public static final String RESPONSE_TIME_OUT = "24002";
    public static final String RESPONSE_INVALID_METHOD = "53004";
    public static final String RESPONSE_INVALID_PARAMETER = "53005";


    /**
     * 处理网络请求的响应码，提示具体错误信息
     */
    public static void handleRespond(Context context, String code) {

        // code is the receiver of every equals call, so a null code throws NullPointerException
        // before any toast is shown. Matching is exact, so "1" or "0001 " with a trailing space
        // does not match "0001".
        if (code.equals(RESPOND_PARAM_NULL)) {
            ToastUtils.show(context, R.string.RESPONSE_PARAM_NULL, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_REPEAT)) {
            ToastUtils.show(context, R.string.RESPONSE_REPEAT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_UNNEEDED)) {
            ToastUtils.show(context, R.string.RESPONSE_UNNEEDED, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_ORDER_NOT_EXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_ORDER_NOT_EXIST, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_VCI_NOT_FOUND)) {
            ToastUtils.show(context, R.string.RESPONSE_DEVICE_UNEXIST, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_CHECK_CODE_FAIL)) {
            ToastUtils.show(context, R.string.RESPONSE_CODE_ERROR, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_USER_UNEXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_USER_UNEXIST, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_CLIENT_UNEXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_CLIENT_UNEXIT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_PWD_ERROR)) {
            ToastUtils.show(context, R.string.RESPONSE_PWD_ERROR, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_USER_BAN)) {
            ToastUtils.show(context, R.string.RESPONSE_USER_BAN, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_SERVER_ERROR)) {
            ToastUtils.show(context, R.string.RESPONSE_SERVER_FAILED, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_USER_EXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_USER_EXIST, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_RETRY_MORE)) {
            ToastUtils.show(context, R.string.RESPONSE_RETRY_MORE, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_RETRY_THAN)) {
            ToastUtils.show(context, R.string.RESPONSE_RETRY_THAN, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_CLIENT_UNEXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_CLIENT_UNEXIT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_INPUT_PHONE)) {
            ToastUtils.show(context, R.string.toast_set_phoneele, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_HAVE_DEVICE)) {
            ToastUtils.show(context, R.string.RESPONSE_HAVE_DEVICE, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_DEVICE_UNEXIST)) {
            ToastUtils.show(context, R.string.RESPONSE_DEVICE_UNEXIST, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_CODE_ERROR)) {
            ToastUtils.show(context, R.string.RESPONSE_CODE_ERROR, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_CLIENT_NOMATCH)) {
            ToastUtils.show(context, R.string.RESPONSE_DEVICE_NO_MASTERS, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_DEVICE_UNOUTPUT)) {
            ToastUtils.show(context, R.string.RESPONSE_DEVICE_UNOUTPUT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_DEVICE_UNBIND)) {
            ToastUtils.show(context, R.string.RESPONSE_DEVICE_UNBIND, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_NO_RESULT)) {
            ToastUtils.show(context, R.string.RESPONSE_NO_RESULT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_UPDATE_YES)) {
            // "1000" shows the RESPONSE_HAVE_UPDATE text. RESPOND_UPDATE_NO "0022" has no branch.
            ToastUtils.show(context, R.string.RESPONSE_HAVE_UPDATE, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_POWER_NO)) {
            ToastUtils.show(context, R.string.RESPONSE_POWER_NO, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_EMAIL_NULL)) {
            ToastUtils.show(context, R.string.RESPONSE_EMAIL_NULL, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_EMAIL_SEND_FAIL)) {
            ToastUtils.show(context, R.string.RESPONSE_EMAIL_SEND_FAIL, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_CLIENT_TYPE_ERROR)) {
            // "0007" reuses the client-not-exist text also used for "0008".
            ToastUtils.show(context, R.string.RESPONSE_CLIENT_UNEXIT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPOND_VCI_ALREADY_DEFAULT)) {
            ToastUtils.show(context, R.string.RESPONSE_VCI_ALREADY_DEFAULT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_SERVER_ERROR)) {
            // The three 53xxx codes each map to their own RESPOND_DEVICE_* string resource.
            ToastUtils.show(context, R.string.RESPOND_DEVICE_SERVER_ERROR, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_INVALID_METHOD)) {
            ToastUtils.show(context, R.string.RESPOND_DEVICE_INVALID_METHOD, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_INVALID_PARAMETER)) {
            ToastUtils.show(context, R.string.RESPOND_DEVICE_INVALID_PARAMETER, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_ORDER_STATE_ERROR)) {
            ToastUtils.show(context, R.string.RESPONSE_ORDER_STATE_ERROR, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_NO_CONTENT)) {
            ToastUtils.show(context, R.string.RESPONSE_NO_CONTENT, Toast.LENGTH_SHORT);
        } else if (code.equals(RESPONSE_TIME_OUT)) {
            ToastUtils.show(context, R.string.RESPONSE_TIME_OUT, Toast.LENGTH_SHORT);
        } else {
            // Reached by any code without a branch, including declared ones such as "0000",
            // "0012", "0019", "0022", "0045", "24005" and "10000". All of them show
            // RESPONSE_SERVER_FAILED.
            ToastUtils.show(context, R.string.RESPONSE_SERVER_FAILED, Toast.LENGTH_SHORT);
        }
    }

}
