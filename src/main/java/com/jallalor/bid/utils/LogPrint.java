/*
 * Tells whether debug logging is on: true only when LOG differs from 1.
 */
package com.jallalor.bid.utils;

public class LogPrint {

    private static int LOG=1;

    public static boolean printLog() {
        boolean boo;
        if (LOG!=1){
            boo=true;
        }else{
            boo=false;
        }
        return boo;
    }
}
