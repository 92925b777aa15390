/*
 * Gathers the app's fixed request settings as public static values: server base addresses and full
 * endpoints, request codes in two styles (short numeric strings and dotted method names such as
 * ims.bid.businessList), result codes, a few keys, a fixed city with its coordinates, and
 * time-of-day suffixes. The dotted names are sent as a method query parameter, as
 * URL_SERVER_ICON_GOLD_SHOPS shows. Many numeric codes repeat across constants, so a value alone
 * does not identify one operation. Every field but URL_SERVER is final, and DBVERSION is the one
 * int.
 */
package com.jallalor.cly.sdk.constants;

public class Constants {
    /**
     * Being non-final, this base can be reassigned at run time and every later read sees the new
     * value; it names the same host and port as SERVER_RELEASEURL but with https instead of http.
     */
    public static String URL_SERVER = "https://app-server.example:5566/";
    public static final int DBVERSION = 1;

    /**
     * Holds a full path rather than a slash-terminated base, and shares its host with
     * URL_SERVER_VERIFY_PHONE on a different port.
     */
    public static final String URL_SERVER_LOGIN = "http://203.0.113.10:52020/careye/user/login";
    public static final String SERVER_RELEASEURL = "http://app-server.example:5566/";
    //登录
    public static final String SERVICE_LOGIN = "1";
    //修改密码
    public static final String SERVICE_CHANGEPWD = "36";
    //信息推送返回
    public static final String SERVICE_MANAGER_REPLAY = "14";
    //评论
    public static final String SERVICE_REPLAY_MORE = "80";
    //查日报
    public static final String SERVICE_MONITOR = "23";
    //实时监控
    public static final String SERVICE_RECORD = "25";
    //告警历史
    public static final String SERVICE_SYSTEMLIST = "27";
    //故障码查询
    public static final String SERVICE_FALUTCODE = "3";
    //当前故障码详情查询
    public static final String SERVICE_FALUTCODE_DETAIL = "4";
    //获取用户信息
    public static final String SERVICE_GETUSERINFO = "34";
    //油位查询
    public static final String SERVICE_OILREMAINDAY = "39";
    public static final String SERVICE_BATTERYDAY = "38";
    //微信支付订单
    public static final String SERVICE_SERVICE_WEIXIN_ORDER_FORM = "34";
    //支付宝支付订单
    public static final String SERVICE_SERVICE_ALLI_ORDER_FORM = "32";
    //维修报价
    public static final String SERVICE_SERVICE_PRICE_REPAIR = "26";
    //额外地址行
    public static final String EXT_ADDRESS = "address";
    //平均车速点击
    public static final String SERVICE_AVERAGESPEED = "18";
    //最后定位
    public static final String SERVICE_LASTPOSITION = "19";
    //请求维保检测
    public static final String SERVICE_REQCHECK = "72";
    //请求定制检测
    public static final String SERVICE_REQCUSTOMCHECK = "73";

    public static final String SERVICE_STATISTICAL = "37";                      //实时监控消息
    /**
     * The values 3 and 4 here repeat SERVICE_FALUTCODE and SERVICE_FALUTCODE_DETAIL, 4 is also
     * SERVICE_CAR_BRAND, and 5 and 6 match SERVICE_CAR_LINE and SERVICE_CAR_MODEL, so equal
     * strings cannot tell these requests apart.
     */
    public static final String SERVICE_CLEAR_PUSHMSG = "3";                     //清除个人未读消息
    public static final String SERVICE_PUSH_HISTORY_MESSAGE = "4";              //获取个人历史消息
    public static final String SERVICE_GET_PUSHMSG_SETTING = "6";               //获取个人消息推送设置
    public static final String SERVICE_SET_PUSHMSG_SETTING = "5";               //修改个人消息推送设置
    public static final String SERVICE_PUSH_MESSAGE_ID = "7";                   //推送消息ID
    //服务器地址
    public static final String URL_SERVER_BID = "http://info.service-host.example:8080/bid/Service/";
    public static final String GET_SET_AUTO_BIDDING = "ims.bid.user.autoBidding";
    public static final String SET_SET_AUTO_BIDDING = "ims.bid.user.pullAutoBidding";
    public static final String SHOPS_MESSAGE = "ims.bid.getBusinessInfo";

    /**
     * Base of the dotted-method API: URL_SERVER_ICON_GOLD_SHOPS equals this address followed by
     * ?method=, then the SERVICE_NAME_ICON value, then &brandName=.
     */
    public static final String URL_SERVER_MAINTAIN = "http://api.service-host.example/v1/";
    public static final String URL_SERVER_VERIFY_PHONE = "http://203.0.113.10:51010/user/regist/passport";

    //更新服务器地址
    public static final String URL_UPDATE = "http://cloud-host.example:8080/4s_web/UserVersionServlet/";
    //DTC查询服务器
    public static final String URL_DTC = "http://dtc-server.example:8080/codeweb/MessageServlet";
    //推送服务器地址
    public static final String URL_PUSH = "http://app-server.example:5567";
    //创建令牌
    public static final String SERVICE_CREAT_TOKEN = "8888";
    //用户绑定设备
    public static final String SERVICE_BOUND_USER_GET = "7777";
    public static final String SERVICE_MANAGERRECORDQUERY = "41";


    //登录返回码
    public static final String RESULT_SUCCESS = "1000";
    /**
     * Success is spelled per server family: 1000 here, 0000 for bid and 10000 for maintain.
     * Because these are string comparisons, 1000 never equals 10000, and a check against one
     * constant misses the others.
     */
    public static final String RESULT_SUCCESS_BID = "0000";
    public static final String RESULT_SUCCESS_NODATA = "24001";
    public static final String RESULT_SUCCESS_NODATA_SELFREPORT = "24016";
    /**
     * Holds the same 24001 as RESULT_SUCCESS_NODATA, so the two are interchangeable in comparisons
     * and cannot both appear as case labels of one switch.
     */
    public static final String RESULT_NODATA_MAINTAIN = "24001";
    public static final String RESULT_SUCCESS_MAINTAIN = "10000";
    public static final String RESULT_NODATA = "1602";

    /**
     * Three separate codes carry the same unregistered-user comment, so catching that case means
     * comparing against 1001, 1202 and 1102 alike.
     */
    public static final String RESULT_FAILURE_USER = "1001"; //用户未注册
    public static final String RESULT_FAILURE_USER2 = "1202"; //用户未注册
    public static final String RESULT_FAILURE_USER3 = "1102"; //用户未注册
    //用户密码输入错误
    public static final String RESULT_FAILURE_PASSWORD = "1002"; //用户密码错误
    public static final String RESULT_FAIL_OTHER = "9999";
    public static final String RESULT_RESPONSE_NULL = "2040";
    /**
     * Equal to RESULT_SUCCESS, so any response code that matches one also matches the other.
     */
    public static final String RESULT_LOGIN_IS_SET_PWD = "1000";
    public static final String RESULT_LOGIN_PHONE_TOKEN_FAIL = "8001";
    public static final String RESULT_LOGIN_PHONE_BOUND_OLD_NOW_USER = "5001";
    public static final String RESULT_LOGIN_PHONE_NO_BOUND_OLD = "5002";
    /**
     * Differs from the next name only by its trailing underscore, yet holds 5003 where
     * RESULT_LOGIN_BOUND_PHONE holds 5004.
     */
    public static final String RESULT_LOGIN_BOUND_PHONE_ = "5003";
    public static final String RESULT_LOGIN_BOUND_PHONE = "5004";
    public static final String RESULT_FAIL_NO_GPS_DATA="1604";

    public static final String SERVICE_BRAND = "ims.vehicle.brand.get";
    public static final String SERVICE_ICON = "ims.vehicle.brand.image.get";
    public static final String SERVICE_NAME_ICON = "ims.vehicle.brand.image.byName.get";
    /**
     * Ends at brandName=, so a brand name appended straight onto the string completes the query.
     */
    public static final String URL_SERVER_ICON_GOLD_SHOPS = "http://api.service-host.example/v1/?method=ims.vehicle.brand.image.byName.get&brandName=";
    public static final String SERVICE_SERIES = "ims.vehicle.series.get";
    public static final String SERVICE_MODEL = "ims.vehicle.model.get";
    public static final String URL_SERVER_SELF_DIAGNOSIS = "http://ims.service-host.example:8000/jbt-service-diagnose/v1/vin/";
    public static final String URL_SERVER_SELFREPORT_SHARE = "http://share1.cloud-host.example/report/view/";
    public static final String START_BANNAER = "ims.bid.certified.getStartPageAdvertisement";
    public static final String START_BANNER_CACH = "banner_cach";
    /**
     * Latitude and longitude are kept as strings, and together with START_BANNER_CITY they
     * describe one fixed city, so changing one means changing all three.
     */
    public static final String START_BANNER_CITY_LAT = "39.9";
    public static final String START_BANNER_CITY_LON = "116.4";
    public static final String START_BANNER_CITY = "北京市";
    public static final String MAIN_BANNAER = "ims.bid.certified.getNearbyCertifiedBusiness";

    public static final String DETECTION_LIST_SELF = "ims.bid.detect.detectPileList";
    public static final String SELF_REPORT_RECORD = "ims.document.report.list.get";
    /**
     * 32 is also SERVICE_SERVICE_ALLI_ORDER_FORM, and higher up 34 serves both SERVICE_GETUSERINFO
     * and SERVICE_SERVICE_WEIXIN_ORDER_FORM.
     */
    public static final String SERVICE_VEHICLEARC = "32";
    public static final String SERVICE_CAR_BRAND = "4";
    public static final String SERVICE_CAR_LINE = "5";
    public static final String SERVICE_CAR_MODEL = "6";
    /**
     * 44 is shared by SERVICE_SET_CARMODEL, SERVICE_SETCARINFOCARCARTYPE and
     * SERVICE_MAINTAIN_PROGRAM. SERVICE_SET_ENG and SERVICE_SET_PLATE likewise match
     * SERVICE_MAINTAIN_MILES and SERVICE_MAINTAIN_CLOCK.
     */
    public static final String SERVICE_SET_CARMODEL = "44";
    public static final String SERVICE_SET_PLATE = "43";
    public static final String SERVICE_SET_ENG = "42";
    public static final String SERVICE_SETCARINFOCARCARTYPE = "44";

    //预约上门检测
    public static final String SERVICE_FREECHECK_APOINT = "ims.bid.detect.reservationDetect";
    //维保 byid用户车辆vin码
    public static final String SERVICE_MAINTAIN_SERVICE_CARINFO_GET = "ims.bid.upkeep.vehicle.get";
    //维保 保存用户车辆信息
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_CARINFO_SAVE = "ims.bid.upkeep.vehicle.save";
    //维保 byid商店信息 id==businessId
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_GET = "ims.bid.upkeep.business.get";
    //维保 byid商店信息 businessId==businessId
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_DETAIL = "ims.bid.upkeep.business.info.get";
    /**
     * Numbered 42 to 48 in order; besides the overlaps with the car-setting codes, 46 and 48 equal
     * SERVICE_SET_NAME and SERVICE_SET_ADDRESS.
     */
    public static final String SERVICE_MAINTAIN_MILES = "42";
    public static final String SERVICE_MAINTAIN_CLOCK = "43";
    public static final String SERVICE_MAINTAIN_PROGRAM = "44";
    public static final String SERVICE_MAINTAIN_ADD_RECORD = "45";
    public static final String SERVICE_MAINTAIN_RECORD = "46";
    public static final String SERVICE_MAINTAIN_EDIT = "47";
    public static final String SERVICE_MAINTAIN_DELETE = "48";
    public static final String URL_JBT_SHOP = "jbtshop";
    public static final String URL_JBT_SHOP_PARAMS = "businessId";
    public static final String SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO = "49";
    public static final String SERVICE_SERVICE_READ_ITEM_SHOPS_OFFER = "57";
    public static final String SERVICE_FREE_CHECK_SHOPS_AGAIN = "50";
    public static final String SERVICE_SERVICE_FREE_CHECK_CANCLE = "56";
    /**
     * The repair order methods share the ims.maintain prefix, while the car wash ones below use
     * ims.bid.carwash.
     */
    public static final String SERVICE_ADD_ORDER_FORM = "ims.maintain.addOrder";
    public static final String SERVICE_ORDER_FORM_FINISH = "ims.maintain.completeOrder";
    public static final String SERVICE_ORDER_FORM_CANCLE = "ims.maintain.cancelOrder";      //取消维修订单
    public static final String SERVICE_ORDER_FORM_AGAIN_ADD = "ims.maintain.rescheduleOrder"; //再次预约
    public static final String SERVICE_ORDER_FORM_LIST = "ims.maintain.listOrder";
    public static final String SERVICE_ORDER_FORM_DELETE = "ims.maintain.deleteOrder";     //删除维修订单
    public static final String SERVICE_ORDER_FORM_ALI = "ims.maintain.alipayPayOrder";      //维修订单支付宝支付
    public static final String SERVICE_ORDER_FORM_WEINXIN = "ims.maintain.wxPayOrder";      //维修订单微信支付

    /**
     * Equal to SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO, just as SERVICE_GETOILPRICE further down
     * equals SERVICE_FREE_CHECK_SHOPS_AGAIN.
     */
    public static final String SERVICE_SAFETODAY = "49";
    public static final String SERVICE_HUNDRED = "30";
    public static final String SERVICE_ALLMILES = "29";
    public static final String SERVICE_FIND_PASSWORD = "67";
    public static final String SERVICE_SET_NAME = "46";
    public static final String SERVICE_SET_ADDRESS = "48";
    public static final String SERVICE_SET_GENDER = "52";
    public static final String SERVICE_SET_PHONE = "66";
    public static final String SERVICE_VERIFY_PHONECODE = "62";
    public static final String SERVICE_GET_PHONECODE = "61";

    public final static String SERVICE_PHONE_RESET_CODE = "70";//手机修改重置验证码
    public final static String SERVICE_SET_VIN = "69";//设置vin码
    public static final String SERVICE_REGEIST_PHONE = "63"; //手机注册获取验证码
    public final static String SERVICE_SN_BOUND_RESET = "65";                   //设备解绑重置
    public final static String SERVICE_SN_BOUND_FIRST = "68";                   //设备首次绑定

    public final static String SERVICE_FORGET_SN = "64";                        //忘记登录密码真实姓名验证码
    public final static String SERVICE_LOGIN_NEW = "97";                        //新版登录
    public static final String WASH_SHOPS = "ims.bid.carwash.getCarwashBusiness"; //买家获取洗车商家信息
    public static final String WASH_CAR_LIST = "ims.bid.carwash.carWashCard"; //买家获取洗车卡列表
    public static final String WASH_CAR_ALI_PREPAY = "ims.bid.carwash.aliPayOrder";//洗车支付宝预支付
    public static final String WASH_CAR_WX_PREPAY = "ims.bid.carwash.wxPayOrder"; //洗车微信预支付
    public static final String WASH_CAR_ORDER_DEL = "ims.bid.carwash.delOrderUser"; //删除洗车订单
    public static final String WASH_CAR_ORDER_CANCEL = "ims.bid.carwash.cancelOrder";  //取消洗车订单
    public static final String WASH_CAR_ORDER_CREATE = "ims.bid.carwash.createOrder"; //生成洗车订单
    public static final String WASH_CAR_ORDER_LIST = "ims.bid.carwash.userOrder";//洗车订单列表
    public static final String WASH_CAR_ORDER_GET = "ims.bid.carwash.getUserOrder"; //获取洗车订单详情
    public static final String SERVICE_GETOILPRICE = "50";
    public static final String SERVICE_SETOILPRICE = "51";
    public static final String INSURANCE_COMPANY_GET = "ims.carInsurance.getAllInsuranceCompany";//获取所有保险公司
    public static final String INSURANCE_BASE_NEWCAR_GET = "ims.carInsurance.addBaseNewCarInfos"; //添加新车基础信息

    /**
     * Ends at id=, so an id appended to it forms the share link.
     */
    public static final String SHARE_CONTENT_STRING_REPALY = "http://share1.cloud-host.example/trip/replayMorePage?id="; //行程回放分享地址
    /**
     * Holds exactly the same string as URL_SERVER_MORE_SHARE, so the two names reach one address.
     */
    public static final String URL_MORE_SHARE = "http://cloud-host.example:8080/4s_web/GetKeyServlet/";
    public static final String URL_SERVER_MORE_SHARE = "http://cloud-host.example:8080/4s_web/GetKeyServlet/";
    public final static String SERVICE_SPEEDTEST = "75";                        //加速检测
    public final static String SERVICE_SPEEDTEST_RECORD = "76";                 //加速检测历史
    public final static String SERVICE_SPEEDTEST_DETAIL = "78";                 //加速检测详情
    public final static String SERVICE_SPEEDTEST_STATE = "81";                 //初始获取加速检测状态
    public final static String SERVICE_DELETE_ROUTE_RECORD = "82";              //删除行程记录
    public final static String SERVICE_DELETE_CHECKRECORD = "83";               //删除报告
    public final static String SERVICE_DELETE_SPEEDTEST_RECORD = "84";          //删除加速检测
    public final static String SERVICE_CHECKSTATE = "71";                       //自助查报告状态
    public final static String SERVICE_CHECKRECORD = "74";                      //自助车报告list查询
    public final static String SERVICE_CHECKRECORD_GET = "96";                  //自助车报告几条记录
    public final static String SERVICE_CHECKRECORD_ALL = "93";                  //自助车报告全遍记录
    //游客账号
    public static final String VISITOR_USER = "visitor_user";
    public static final String VISITOR_PWD = "VISITOR_PASSWORD_PLACEHOLDER";


    /**
     * Has no trailing slash, unlike most base addresses here, so a path added to it must start
     * with its own slash.
     */
    public static final String URL_BTBOX = "http://www.mall-host.example:9005";
    public static final String SERVICE_TRAFFIC_PWD_SET = "99";                     //流量包密码

    /**
     * The leading space lets these be appended to a yyyy-MM-dd date, turning it into a yyyy-MM-dd
     * HH:mm:ss bound; STARTTIME and EDNTIME together span the whole day.
     */
    public final static String STARTTIME = " 00:00:00";
    public final static String EDNTIME = " 23:59:59";

    /**
     * A dotted bid method name, though it is declared after the numeric codes.
     */
    public static final String SERVICE_SERVICE_GOLDSHOPS = "ims.bid.businessList";  //直发标商店
}
