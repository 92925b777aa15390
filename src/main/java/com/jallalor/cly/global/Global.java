/*
 * One process-wide mutable flag, read and written without synchronization.
 */
package com.jallalor.cly.global;

public class Global {

    public static boolean showMeassage = false;

}
