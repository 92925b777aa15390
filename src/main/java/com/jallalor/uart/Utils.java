/*
 * Sizes dialog windows as fractions of the screen, reads the screen size with a fallback for API
 * levels below 13, and formats bytes as text or spaced hex for logging. Both sizing methods need
 * an Activity context to measure the display. The offset form of bytesToHexString is the one
 * UsbDevice's reader uses to log raw serial data.
 */
package com.jallalor.uart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    /**
     * Width scales from the shorter screen side and height from the longer one, so the window
     * keeps one size when the screen rotates. Example: 1080x1920 with 0.66 and 0.3 gives 712x576,
     * and 1920x1080 gives the same. context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void setActivityDialogHeightAndWidth(Activity dialog, Context context, double widthScale, double heightScale) {
        Window win = dialog.getWindow();
        // Removing the decor padding lets the computed size fill the window.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        if (py((Activity) context) >= px((Activity) context)) {
            lp.width = (int) (px((Activity) context) * widthScale);
            lp.height = (int) (py((Activity) context) * heightScale);
        } else {
            lp.width = (int) (py((Activity) context) * widthScale);
            lp.height = (int) (px((Activity) context) * heightScale);
        }
        win.setAttributes(lp);
    }

    public static void setDialogHeightAndWidth(Dialog dialog, Context context, double widthScale, double heightScale) {
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Same orientation rule as the Activity version: width from the shorter side, height from
        // the longer.
        if (py((Activity) context) >= px((Activity) context)) {
            lp.width = (int) (px((Activity) context) * widthScale);
            lp.height = (int) (py((Activity) context) * heightScale);
        } else {
            lp.width = (int) (py((Activity) context) * widthScale);
            lp.height = (int) (px((Activity) context) * heightScale);
        }
        win.setAttributes(lp);
    }

    // Screen width in pixels
    @SuppressLint("NewApi")
    public static int px(Activity activity) {
        int width = 0;
        // Display.getSize exists from API 13 onwards; older releases use the deprecated getWidth.
        if (versionApi() >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            WindowManager wm = activity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            Point outP = new Point();
            disp.getSize(outP);
            width = outP.x;
        } else {
            WindowManager wm = activity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            width = disp.getWidth();
        }
        return width;
    }

    public static int versionApi() {
        // Reads the API level from the string field SDK and parses it to an int.
        return Integer.parseInt(Build.VERSION.SDK);
    }

    // Screen height in pixels
    @SuppressLint("NewApi")
    public static int py(Activity activity) {
        int height = 0;
        // Same API 13 split as px, reading the height instead.
        if (versionApi() >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            WindowManager wm = activity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            Point outP = new Point();
            disp.getSize(outP);
            height = outP.y;
        } else {
            WindowManager wm = activity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            height = disp.getHeight();
        }
        return height;
    }

    public static String byteArrayToString(byte[] bytes, int length) {

        String strRes = null;
        if (bytes == null) {
            strRes = "";
        } else {
            StringBuffer tStringBuf = new StringBuffer();
            if(length>bytes.length){
                length = bytes.length;
            }
            char[] tChars = new char[length];
            for (int i = 0; i < length; i++) {
                tChars[i] = (char) bytes[i];
            }

            tStringBuf.append(tChars);
            strRes = tStringBuf.toString();
        }
        return strRes;
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, 0xFF} gives "0A FF ".
     * Null, empty or a non-positive nLen gives an empty string, and output stops at nLen or the
     * array end, whichever comes first.
     */
    public static String bytesToHexString(byte [] src, int nLen){

        StringBuilder stringBuilder = new StringBuilder("");

        String s = "";
        if (src == null || src.length <= 0 || nLen <= 0) {
            return s;
        }

        for (int i = 0; i < src.length; i++) {

            if (i >= nLen)
            {
                break;
            }

            // Masking removes sign extension, so byte -1 becomes 255 and prints as "FF".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();

            // Pads single-digit values, so 0x0A prints as "0A".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
            stringBuilder.append(' ');
        }

        s = stringBuilder.toString();
        return s;
    }

    /**
     * Starts at offset and formats at most nLen bytes; for example, offset 2 and nLen 3 formats
     * indices 2 to 4. A negative offset makes the array access throw.
     */
    public static String bytesToHexString(byte [] src, int offset, int nLen){

        StringBuilder stringBuilder = new StringBuilder("");

        String s = "";
        if (src == null || src.length <= 0 || nLen <= 0) {
            return s;
        }

        for (int i = offset; i < src.length; i++) {

            // Counts bytes relative to offset, so nLen limits how many bytes are formatted, not
            // the end index.
            if (i - offset >= nLen)
            {
                break;
            }

            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();

            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
            stringBuilder.append(' ');
        }

        s = stringBuilder.toString();
        return s;
    }

}
