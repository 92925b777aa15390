/*
 * Part ids "1" to "18" as strings. They match the "id" values of the parts in the JSON parsed by
 * SprayItemData and are compared with equals against those ids.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * SprayItemData compares ID_ALL with each part's id to single out the part with id "18" when it
 * selects or clears spray on every part. Any value changed here must therefore still match the ids
 * in that JSON.
 */
public class Constant {

    /**
     * 前保险杠
     */
    public static String ID_FRONT_BUMPER = "1";

    /**
     * 后保险杠
     */
    public static String ID_REAR_BUMPER = "2";

    /**
     * 前车盖
     */
    public static String ID_FRONT_HOOD = "3";

    /**
     * 后车盖
     */
    public static String ID_REAR_HOOD = "4";

    /**
     * 左前翼子板
     */
    public static String ID_LF_FENDER = "5";

    /**
     * 左后翼子板
     */
    public static String ID_LR_FENDER = "6";

    /**
     * 左前车门
     */
    public static String ID_LF_DOOR = "7";

    /**
     * 左后车门
     */
    public static String ID_LR_DOOR = "8";

    /**
     * 左后视镜
     */
    public static String ID_LEFT_MIRROR = "9";

    /**
     * 左裙边
     */
    public static String ID_LEFT_SKIRT = "10";

    /**
     * 右前翼子板
     */
    public static String ID_RF_FENDER = "11";

    /**
     * 右后翼子板
     */
    public static String ID_RR_FENDER = "12";

    /**
     * 右前车门
     */
    public static String ID_RF_DOOR = "13";

    /**
     * 右后车门
     */
    public static String ID_RR_DOOR = "14";

    /**
     * 右后视镜
     */
    public static String ID_RIGHT_MIRROR = "15";

    /**
     * 右裙边
     */
    public static String ID_RIGHT_SKIRT = "16";

    /**
     * 车顶
     */
    public static String ID_ROOF = "17";

    /**
     * 全车
     */
    public static String ID_ALL = "18";
}
