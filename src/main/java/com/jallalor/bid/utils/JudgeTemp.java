/*
 * Groups integer and string constants for screen targets, check progress, order kinds, speed
 * targets, fragments to load, bidding results and states, route planning, order-form actions and
 * dialogs. Many groups reuse the same small numbers, so a value means something only together with
 * the group it is read against.
 */
package com.jallalor.bid.utils;

public class JudgeTemp {
    /**
     * Screen targets are numbered 0 to 6 in order.
     */
    public static final int INTENT_MAIN = 0;
    public static final int INTENT_ROADNAV = 1;
    public static final int INTENT_MESSAGE = 2;
    public static final int INTENT_MAIN_SERVICE = 3;
    public static final int INTENT_MAIN_SHOPS = 4;
    public static final int INTENT_MAIN_FOUND = 5;
    public static final int INTENT_MAIN_MINE = 6;
    /**
     * Has the same value, 6, as INTENT_MAIN_MINE, so a switch on this value cannot tell the two
     * apart.
     */
    public static final int INTENT_SN_LOGIN = 6;

    /**
     * A separate numbering for car screens that restarts at 0 and has no 2.
     */
    public static final int INTENT_CARMODE = 0;
    public static final int INTENT_CARFINISH = 1;
    public static final int INTENT_CARBOUND = 3;
    public static final int INTENT_CARMAIN = 4;
    /**
     * INTENT_CANCLE and INTENT_CAR_MAINTIANSERVICE are both 5.
     */
    public static final int INTENT_CANCLE = 5;
    public static final int INTENT_CAR_MAINTIANSERVICE = 5;
    public static final int INTENT_REPAIR_SPRICE = 7;//维修竞价
    /**
     * These three reuse 4, 5 and 6 from the constants above, so equal values from both sets cannot
     * be told apart in one switch.
     */
    public static final int INTENT_REPAIR_SPRICE_COMMIT = 4;//用户确认结束竞价 从领取提成界面进去
    public static final int INTENT_REPAIR_SPRICE_REPORT_TOTAL = 5;//用户确认结束竞价 从界面进去
    public static final int INTENT_REPAIR_SPRICE_REPORT_CUSTOM = 6;//用户确认结束竞价 从界面进去

    /**
     * Extra keys are strings, and the 3001 and 3002 values below lie outside the 0 to 9 ranges
     * used elsewhere in this class.
     */
    public static final String REPORT_DETAIL_BIDDING_KEY = "reportdetail";//报告详情
    public static final String REPORT_DETAIL_REPORT_KEY = "reportinfo";//报告详情
    public static final int REPORT_DETAIL_SPRICE_BIDDING_VALUE = 3001;//报告详情 竞价查看报告
    public static final int REPORT_DETAIL_SREPAIR_BIDDING_VALUE = 3002;//报告详情 竞价查看报告
    public static final String REPORT_DETAIL_SREPAIR_BIDDING_KEY = "reportdetailinfo";//报告详情

    /**
     * Read together with 40011 and 40012 to tell which entry point opened the self-check report.
     */
    public static final String INTENT_KEY_SELF_REPORT = "selfreportEnter";
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD = 40011;//自助检测 检测记录进入之时使用
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SREPAIR = 40012;//自助检测 故障清除进入之时使用



    /**
     * Check progress states. The numbers do not follow the flow: 4 is not defined, the drive
     * prompt is 5, and the checking variants of flameout and drive are 8 and 9.
     */
    public static final int CHECK_EXCEPTION_START = 0;//检测启动
    public static final int CHECK_EXCEPTION_CHECKING = 1;//检测中
    public static final int CHECK_EXCEPTION_DRIVE= 5;//请驾驶车辆检测

    public static final int CHECK_EXCEPTION_FINISH = 2;//检测完成
    public static final int CHECK_EXCEPTION_OUTTIME = 3;//检测超时
    public static final int CHECK_EXCEPTION_FLAMEOUT = 6;//熄火
    public static final int CHECK_EXCEPTION_CANCLE = 7;
    public static final int CHECK_EXCEPTION_FLAMEOUT_CHICKING = 8;
    public static final int CHECK_EXCEPTION_DRIVE_CHECKING = 9;//请驾驶车辆检测中




    /**
     * Order kinds 1 to 4, then ORDER_UPSPEED at 9; 5 to 8 are not defined here.
     */
    public static final int ORDER_CARTOTAL = 1;//车况总览
    public static final int ORDER_CARCUSTOM = 2;//订制检测
    public static final int ORDER_CLEARFAULTCODE = 3;//故障清除 静止
    public static final int ORDER_CLEARFAULTCODE_D = 4;//故障清除 动态
    public static final int ORDER_UPSPEED = 9;//提速

    /**
     * Speed targets whose values equal their names: 60, 80 and 100.
     */
    public static final int UPSPEED_SIXTY = 60;//提速
    public static final int UPSPEED_EIGHTY = 80;
    public static final int UPSPEED_HUNDRED = 100;

    /**
     * Selects what to load, numbered 0 to 4 in order, with the Bluetooth box as an activity rather
     * than a fragment.
     */
    public static final int LOAD_FRAGMENT_ROADNAV = 0;
    public static final int LOAD_FRAGMENT_AHUNDREDTEST = 1;
    public static final int LOAD_FRAGMENT_MESSAGE = 2;
    public static final int LOAD_FRAGMENT_MAINTENANCE_CARE = 3;
    public static final int LOAD_ACTIVITY_BLUETOOTH_BOX = 4;

    /**
     * Two on/off pairs, NO_CLEAR/CLEAR and NORMAL/VIETOR, each using 0 and 1.
     */
    public static final int NO_CLEAR = 0;
    public static final int CLEAR = 1;

    public static final int NORMAL = 0;
    public static final int VIETOR = 1;

    /**
     * Result codes 1, 2 and 4; 3 is not used in this set.
     */
    public static final int JT_RESULT_BIDDING_RECORD = 1;//竞价中的车辆
    public static final int JT_RESULT_BIDDING_PAY = 2;//未付款的管理
    public static final int JT_RESULT_BIDDING_FREE_CHECK = 4;//免费竞价

    /**
     * Several small pairs follow that each start at 0 and overlap in value with one another.
     */
    public static final int JT_TITLE_1 = 0;
    public static final int JT_TITLE_2 = 1;

    public static final int JT_CAR_NUM = 0;

    public static final int JT_CANCLE_BIDDING_RECORD = 0;
    public static final int JT_APLI = 1;

    public static final int JT_DEVICE_SHOPS = 0;
    public static final int JT_SHOPS_SHOPS = 1;

    public static final int JT_WEIXIN = 0;

    /**
     * Bidding states are strings, so they must be compared with equals and not ==. The numbers do
     * not follow state order: for example "6" finish comes after "4" timeout and "5" cancel, and
     * the free-check states use negative values.
     */
    public static final String STATE_DTC_BIDDING_START = "0";//进入竞价
    public static final String STATE_DTC_BIDDING_PAY = "1";//竞价关闭
    public static final String STATE_DTC_BIN_FINISH = "2";//没有交钱
    public static final String STATE_DTC_BIDDING_REPAIR = "3";//竞价中
    public static final String STATE_DTC_BIDDING_FINISH = "6";//竞价关闭
    public static final String STATE_DTC_BIDDING_TIMEOUT = "4";//超时退款
    public static final String STATE_DTC_BIDDING_CANCLE = "5";//竞价关闭
    public static final String STATE_DTC_BIDDING_OUT_TIMEOUT = "7";//竞价关闭
    public static final String STATE_DTC_BIDDING_EVALUATE = "8";//已经评价
    public static final String STATE_DTC_FREE_CHECK_FINISH = "-5";
    public static final String STATE_DTC_FREE_CHECK_START = "-6";
    //====================================路线规划============================================================
    public static final int RECORD_ROUTE = 0;//添加地区
    /**
     * Route record modes: 0 adds and 1 edits.
     */
    public static final int RECORD_ROUTE_EDIT = 1;//编辑地区

    //=================================== 路线规划  收藏  ========================================================
    public static final int ROADNAV_START_NAV_SAVE = 0;//从收藏进入
    /**
     * Values 0 and 1 tell which list started navigation, and the two adapter modes below use the
     * same 0 and 1.
     */
    public static final int ROADNAV_START_NAV_HISTORY = 1;//从历史记录进入

    public static final int ROADNAV_HISTORY_ADAPTER_INCONSHOW = 0;//收藏界面
    public static final int ROADNAV_HISTORY_ADAPTER_INCONHIDE = 1;//非收藏界面

    public static final int ROADNAV_ICON_CHOOSE_COMMON = 1;
    public static final int ROADNAV_ICON_CHOOSE_DAOHANG = 2;





    /**
     * Order-form actions numbered 0 to 6 in order.
     */
    public static final int ORDER_FORM_DELETE = 0;//删除
    public static final int ORDER_FORM_PAY = 1;//付款
    public static final int ORDER_FORM_SURE_PAY_FINISH = 2;//用户确认结束
    public static final int ORDER_FORM_SURE_AGREE_FINISH = 3;//商家同意结束
    public static final int ORDER_FORM_AGAIN_APPOINT = 4;//再次预约
    public static final int ORDER_FORM_CANCLE_APPOINT = 5;//结束预约
    public static final int ORDER_FORM_FINISH = 6;//结束


    /**
     * DIALOG_CANCLE, DIALOG_INTENT_NOOPERATE and DIALOG_MODE_CHOOSE are all 1.
     * DIALOG_INTENT_FINISH, DIALOG_REGEIST_CANCLE_ROADNAV and DIALOG_SN_BOUND are all 0.
     */
    public static final int DIALOG_CANCLE = 1;
    public static final int DIALOG_SN_BOUND_LOGIN = 2;
    public static final int DIALOG_INTENT_FINISH = 0;//结束
    public static final int DIALOG_INTENT_NOOPERATE = 1;//未操作
    public static final int DIALOG_REGEIST_CANCLE_ROADNAV = 0;

    /**
     * Two modes, 0 and 1, for the forgotten-password flow.
     */
    public static final int FORGET_LOGIN = 0;
    public static final int FORGET_RESET = 1;

    public static final int DIALOG_MODE_CHOOSE = 1;

    public static final int DIALOG_SN_BOUND = 0;

}
