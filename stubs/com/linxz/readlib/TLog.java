// Stand-in for linxz readlib (com.linxz.readlib.TLog): the file viewer's debug log.
package com.linxz.readlib;

import android.util.Log;

public class TLog {

    private static final String TAG = "TLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
