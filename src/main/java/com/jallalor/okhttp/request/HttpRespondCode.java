/*
 * Lists the server's four-digit response codes as string constants. handleRespond turns a code
 * into a long Toast whose text comes from the app's string resources. The first matching branch
 * wins. Any code without its own branch falls through to the generic server-failure message,
 * including RESPOND_SUCCESS.
 */
package com.jallalor.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.okhttp.R;

/**
 * 类描述：服务端响应码及其提示
 */
public class HttpRespondCode {

    /**
     * Codes are compared as strings with equals, so "0010" matches but "10" or " 0010" does not.
     */
    public static final String RESPOND_SERVER_ERROR = "9999";
    public static final String RESPOND_SUCCESS = "0000";
    public static final String RESPOND_PARAM_NULL = "0001";
    public static final String RESPOND_RETRY_MORE = "0002";
    public static final String RESPOND_RETRY_THAN = "0003";
    public static final String RESPOND_EMAIL_NULL = "0004";
    public static final String RESPOND_EMAIL_SEND_FAIL = "0005";
    public static final String RESPOND_USER_EXIST = "0006";
    public static final String RESPOND_CLIENT_TYPE_ERROR = "0007";
    public static final String RESPOND_CLIENT_UNEXIST = "0008";
    public static final String RESPOND_USER_UNEXIST = "0009";
    public static final String RESPOND_PWD_ERROR = "0010";
    public static final String RESPOND_USER_BAN = "0011";
    public static final String RESPOND_TIME_OUT = "0012";
    public static final String RESPOND_CLIENT_NOMATCH = "0013";
    public static final String RESPOND_DEVICE_UNEXIST = "0014";
    public static final String RESPOND_DEVICE_UNOUTPUT = "0015";
    public static final String RESPOND_CODE_ERROR = "0016";
    public static final String RESPOND_DEVICE_UNBIND = "0017";
    public static final String RESPOND_VCI_CLIENT_NOMATCH = "0019";
    public static final String RESPOND_RESULT_NO = "0020";
    public static final String RESPOND_POWER_NO = "0021";
    public static final String RESPOND_UPDATE_NO = "0022";
    public static final String RESPOND_NOCLIENT_MATCH = "0024";
    public static final String RESPOND_INPUT_PHONE = "0025";
    /**
     * Holds the same value "0020" as RESPOND_RESULT_NO, so both names refer to one code.
     */
    public static final String RESPOND_NO_RESULT = "0020";
    public static final String RESPOND_UPDATE_YES = "1000";

    /**
     * Calls equals on respondCode, so a null code throws NullPointerException before any Toast is
     * shown. The context must be able to resolve this module's string resources and show a Toast.
     */
    public static void handleRespond(Context context ,String respondCode) {

        // The checks run in order and stop at the first match. For example, "0010" skips the first
        // three branches and shows RESPONSE_PWD_ERROR.
        if (respondCode.equals(RESPOND_PARAM_NULL)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_PARAM_NULL),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_USER_UNEXIST)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_USER_UNEXIST),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_CLIENT_UNEXIST)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_CLIENT_UNEXIT),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_PWD_ERROR)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_PWD_ERROR),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_USER_BAN)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_USER_BAN),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_SERVER_ERROR)) {

            // "9999" gets its own branch, but it shows the same message as the final else.
            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_SERVER_FAILED),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_USER_EXIST)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_USER_EXIST),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_RETRY_MORE)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_RETRY_MORE),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_RETRY_THAN)) {

            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_RETRY_THAN),
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_CLIENT_UNEXIST)) {

            Toast.makeText(context, "",
                    Toast.LENGTH_LONG).show();

        } else if (respondCode.equals(RESPOND_INPUT_PHONE)) {

            // "0025" asks the user for a phone number, using the toast_set_phoneele resource.
            Toast.makeText(context, context.getResources().getString(R.string.toast_set_phoneele),
                    Toast.LENGTH_LONG).show();

        } else {
            // Catches every code not listed above. For example, "0012" (RESPOND_TIME_OUT) and
            // "0000" (RESPOND_SUCCESS) both show RESPONSE_SERVER_FAILED.
            Toast.makeText(context, context.getResources().getString(R.string.RESPONSE_SERVER_FAILED),
                    Toast.LENGTH_LONG).show();
        }

    }
}
