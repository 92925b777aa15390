/*
 * Declares the shared launch constants: each String constant serves as a key, and the int
 * constants grouped after it are the codes stored under that key, marking the entry path or mode.
 * Codes are reused from group to group, with 0, 1 and 2 appearing under many keys. A code
 * therefore means something only together with its key, and comparing it with a constant from
 * another group can match by accident. The class has no state and no methods.
 */
package com.jallalor.bid.intent;

public class IntentArgument {

    /**
     * This code has no key constant of its own. Its value 0 equals several other codes, for
     * example INTENT_FORGET_SN and INTENT_VEHICLE_SET_VALUE.
     */
    public static final int INTENT_FRAGMENT_DETAIL_VALUE = 0;//从我的报价中启动品牌详情
    //========================================================================================================

    public static final String INTENT_CARMODE_BOUND = "regeistintent";
    /**
     * A key works only when the writing side and the reading side use the same literal. Changing a
     * string here stays consistent only for code that refers to this constant rather than
     * repeating the text.
     */
    public static final String INTENT_REPLACE_BACK = "regeistCancle";

    /**
     * Codes 1, 2 and 3 below belong to this key. 0 is not defined in this group.
     */
    public static final String INTENT_SKIP_KEY = "SKIP_BANNER";
    public static final int INTENT_SKIP_LEADER = 1;//引导页
    public static final int INTENT_SKIP_LOGIN = 2;//登录
    public static final int INTENT_SKIP_MAIN = 3;//正常页面进入

    /**
     * INTENT_FORGET_SN (0) and INTENT_FORGET_PHONE (1) are the codes declared right after this
     * key.
     */
    public static final String INTENT_GET_PHONE_CODE = "judge";
    public static final int INTENT_FORGET_SN = 0;//忘记SN
    public static final int INTENT_FORGET_PHONE = 1;//忘记手机号码


    /**
     * These three String constants are payload keys for a phone number and its code, not mode
     * codes.
     */
    public static final String INTENT_FORGET_SNANDPHONE = "snandphone";
    public static final String INTENT_REGEIST_PHONE_KEY = "phone";
    public static final String INTENT_REGEIST_PHONECODE_KEY = "phonecode";
    /**
     * Value 3 follows INTENT_FORGET_PHONE (1). It does not collide with the 0 and 1 in that group,
     * but it does equal INTENT_SKIP_MAIN.
     */
    public static final int INTENT_PHONE_RESET = 3;//忘记手机号码的重置


    //修理店地址
    public static final String INTENT_FRAGMENT_SHOPS_DETAIL_KEY = "detailinfo";
    /**
     * Codes 1 and 2 pair with INTENT_FRAGMENT_SHOPS_DETAIL_KEY above, and start at 1 rather than
     * 0.
     */
    public static final int INTENT_FRAGMENT_SHOPS_DETAIL_FROM_REPAIR_VALUE = 1;//从维修中启动备选的修理店
    public static final int INTENT_FRAGMENT_SHOPS_DETAIL_FROM_ORDER_VALUE = 2;//从我的维修列表中启动
    /**
     * Both of these keys carry data objects rather than int codes.
     */
    public static final String INTENT_DATA_SHOPS_RECORD_KEY = "recordinfo";
    public static final String INTENT_DATA_SHOPS_DETAIL_KEY = "shopsInfo";

    /**********************************************************************************************************************/
    public static final String INTENT_MAINTAIN_EHICLE_KEY = "maintiancarinfo";
    /**
     * INTENT_MAINTAIN_ADD_VALUE (0) pairs with this key. Editing uses both another key and another
     * code (1) further down, so add and edit differ in both.
     */
    public static final String INTENT_MAINTAIN_KEY = "maintainrecord";
    public static final int INTENT_MAINTAIN_ADD_VALUE = 0;//添加甲状保养记录key

    public static final String INTENT_MAINTAIN_SERVICE_KEY = "maintainFragment";
    public static final int INTENT_MAINTAIN_SERVICE_EDIT_VALUE = 0;//添加甲状保养套餐record的key

    public static final String INTENT_MAINTAIN_EDIT_KEY = "maintainedit";
    public static final int INTENT_MAINTAIN_EDIT_VALUE = 1;//添加甲状保养记录key,从甲状保养记录页面点选item进入添加

    /**********************************************************************************************************************/
    public static final String INTENT_VEHICLE_KEY = "vehicleInfo";
    /**
     * Codes 0 and 1 pair with INTENT_VEHICLE_KEY. The next key, INTENT_REPAIR_KEY, has no codes
     * declared with it.
     */
    public static final int INTENT_VEHICLE_SET_VALUE = 0;
    public static final int INTENT_VEHICLE_MAINTAIN_VALUE = 1;
    public static final String INTENT_REPAIR_KEY = "repairInfo";
    public static final String INTENT_DETAIL_KEY = "detailEnter";
    public static final int INTENT_DETAIL_RECORD_VALUE = 0;//维修记录
    public static final int INTENT_DETAIL_SHOPS_VALUE = 1;//维修修理厂
    /**
     * This key is separate from INTENT_DETAIL_KEY, although both use 0 for the record page and 1
     * for the shop page. A reader must look up the key that matches the entry point.
     */
    public static final String INTENT_DETAIL_TECHINICIAN_KEY = "detailTechnician";
    public static final int INTENT_DETAIL_RECORD_TECHNICIAN_VALUE = 0;//维修记录页面上点击技师或详情
    public static final int INTENT_DETAIL_SHOPS_TECHNICIAN_VALUE = 1;//在修理厂页面上点击技师或详情

    /**********************************************************************************************************************/
    public static final String INTENT_REPAIR_PLACE_SELECT_KEY = "placeselect";
    /**********************************************************************************************************************/
    public static final String INTENT_DETAIL_SEARCH_KEY = "searchGold";
    /**
     * Four codes, 0 to 3, sit under INTENT_DETAIL_SEARCH_KEY. A further entry path would take 4.
     */
    public static final int INTENT_DETAIL_GOLDSHOPS_SEARCH_VALUE = 0;//从查找页面进入
    public static final int INTENT_DETAIL_TECHNICIAN_SEARCH_VALUE = 1;//从查找页面中的临时测试进入
    public static final int INTENT_DETAIL_FREE_CHECK_SEARCH_VALUE = 2;//从查找页面免费保养中进入
    public static final int INTENT_DETAIL_SELF_CHECK_SEARCH_VALUE = 3;//从查找页面自助售检机进入

    /**
     * Codes 0 to 2 follow this key, one per screen the payment page can be reached from.
     */
    public static final String INTENT_ORDER_PAY_KEY = "orderPay";
    public static final int INTENT_ORDER_PAY_LIST_ENTER_VALUE = 0;//从维修记录中进入
    public static final int INTENT_ORDER_PAY_CREAT_ENTER_VALUE = 1;//从生成订单中获得金额进入
    public static final int INTENT_ORDER_PAY_DETAIL_ENTER_VALUE = 2;//从订单列表中进入


    public static final String INTENT_FAULTCODE_KEY = "faultcode";
    public static final int INTENT_FAULTCODE_CHECK_VALUE = 0;//诊断中进入故障码
    public static final int INTENT_FAULTCODE_DTC_VALUE = 1;//专业进入故障码
    /**
     * Value 2 continues the 0 and 1 of the fault-code key.
     */
    public static final int INTENT_FAULTCODE_REPAIR_VALUE = 2;


    /**********************************************************************************************************************/

    public static final String INTENT_ICON_KEY = "iconFunctionActivity";
    /**
     * Codes 0 and 1 under INTENT_ICON_KEY, which separate the two home-page buttons.
     */
    public static final int INTENT_ICON_PRICE_REPAIR_VALUE = 0;//专业版主页点击维修
    public static final int INTENT_ICON_PRICE_FIX_VALUE = 1;//专业版主页点击综合检测

    /**********************************************************************************************************************/

    public static final String INTENT_FREE_CHECK_KEY = "freecheckshop";
    /**
     * Per the line comments, codes 0 and 1 view the user's own free-check record. Code 2 views
     * another user's record, where re-checking is not offered.
     */
    public static final int INTENT_FREE_CHECK_REPAIR_VALUE = 0;//查看自己的免费保养信息,自己可以点击修理或者一键呼叫
    public static final int INTENT_FREE_CHECK_AGAIN_VALUE = 1;//查看自己的免费保养信息,自己可以点击重新检测
    public static final int INTENT_FREE_CHECK_NO_DATA_VALUE = 2;//查看别人的免费保养信息,别人点击修理才呼叫,不可以点击重新检测等的

    /**********************************************************************************************************************/

    //intent回来的信息

    public static final int INTENT_ONACTIVITY_SN_RESULTOK = 0;//接收到sn的返回信息


    /**********************************************************************************************************************/

    public static final String INTENT_ROADNAV_SET_KEY = "setchoose";

    /**
     * Codes 1 and 2 follow this key. INTENT_ROADNAV_SET_KEY above has no codes declared with it.
     */
    public static final String INTENT_ROADNAV_PIC_CHOOSE_KEY = "icon";
    public static final int INTENT_ROADNAV_PIC_CHOOSE_PLACE = 1;//自己选择地点进入选图片
    public static final int INTENT_ROADNAV_PIC_ROAD_PLACE = 2;//路况自己选择地点,照片区进入

    /**
     * Despite the _VALUE suffix, this constant is a String and acts as the key for the two int
     * codes after it.
     */
    public static final String INTENT_ROADNAV_PLACE_VALUE = "commonedit";
    public static final int INTENT_ROADNAV_ME_PLACE = 1;//在我这里点击地址进入设置地址
    public static final int INTENT_ROADNAV_COMPANY_PLACE = 2;//在公司或家里点击地址进入设置地址

    /**
     * Like the constant above, this is a String key for codes 1 and 2, which start at 1.
     */
    public static final String INTENT_ROADNAV_COMMON_MAP_VALUE = "commonmap";
    public static final int INTENT_ROADNAV_SEARCH_PLACE = 1;//从普通搜索进入酒店或充电桩搜索
    public static final int INTENT_ROADNAV_COMMON_MAP_PLACE = 2;//从地图上点击进入酒店或充电桩搜索


    /**********************************************************************************************************************/


    public static final int INTENT_SCAN_SELFREPORT = 4;//从自助诊断进入扫描界面

    /**
     * Scan-entry codes 3 and 4 have no key declared here. They equal
     * INTENT_CHECK_REALTIME_REPAIR_VALUE and INTENT_CHECK_SELF_REPAIR_VALUE.
     */
    public static final int INTENT_SN_DEVICEBOUND = 3;//从操作小时数进入扫描界面

    /**********************************************************************************************************************/
    public static final int INTENT_MAINTAIN_VEHICLE_FIRST_VALUE = 0;//添加车辆?或判断保养信息
    /**
     * Codes 0 and 1 with no key constant of their own.
     */
    public static final int INTENT_MAINTAIN_VEHICLE_OTHER_VALUE = 1;//添加车辆信息


    /**********************************************************************************************************************/

    public static final int INTENT_CHECK_RECORD_REPAIR_VALUE = 2;//专业版诊断记录进入维修
    public static final int INTENT_CHECK_REALTIME_REPAIR_VALUE = 3;//专业版实时诊断进入维修

    /**
     * Repair entry codes: INTENT_SPRICE_REPAIR_VALUE (0), INTENT_DTC_REPAIR_VALUE (1), 2, 3 and 4
     * form a set with no repeats. The two codes here reuse 0 and 1, so only the calling context
     * tells them apart from those.
     */
    public static final int INTENT_REPAIR_REPORT_VALUE = 0;//从报价进入进入竞标
    public static final int INTENT_REPAIR_REALTIME_VALUE = 1;//实时进入维修

    public static final int INTENT_SPRICE_REPAIR_VALUE = 0;//专业维修进入维修
    public static final int INTENT_DTC_REPAIR_VALUE = 1;//综合检测进入维修

    public static final int INTENT_CHECK_SELF_REPAIR_VALUE = 4;//自助诊断维修
}
