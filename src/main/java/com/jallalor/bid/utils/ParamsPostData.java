package com.jallalor.bid.utils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞价服务请求参数拼接：serviceno 为服务号，其余为该服务的字段。
 * null 值按空字符串提交。
 */
public class ParamsPostData {

    private static RequestParams service(String serviceno, String... keyValues) {
        RequestParams params = new RequestParams();
        params.put("serviceno", serviceno);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    private static Map<String, Object> serviceMap(String serviceno, String... keyValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceno", serviceno);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    /**
     * 订单跟踪
     */
    public static RequestParams paramsOrderTrack(String serviceno, String guid, String username, String orderNum) {
        return service(serviceno, "guid", guid, "username", username, "order_num", orderNum);
    }

    /**
     * 支付下单（32 支付宝，34 微信）
     */
    public static RequestParams paramsOrderForm(String serviceno, String customerno, String guid, String username,
                                                String orderNum, String bidId) {
        return service(serviceno, "customerno", customerno, "guid", guid, "username", username,
                "order_num", orderNum, "bid_id", bidId);
    }

    /**
     * 竞价记录列表
     *
     * @param state 记录状态，空为全部
     * @param type  0 维修竞价，1 报价竞价
     * @param page  页码
     */
    public static RequestParams paramsBiddingRecord(String serviceno, String username, String guid, String state,
                                                    String type, String page) {
        return service(serviceno, "username", username, "guid", guid, "state", state, "type", type, "page", page);
    }

    /**
     * 取消竞价
     */
    public static RequestParams paramsCancleDtcBidding(String serviceno, String username, String guid, String id) {
        return service(serviceno, "username", username, "guid", guid, "id", id);
    }

    /**
     * 确认报价
     */
    public static RequestParams paramsDtcBiddingAgree(String serviceno, String username, String guid, String bidId,
                                                      String id) {
        return service(serviceno, "username", username, "guid", guid, "bid_id", bidId, "id", id);
    }

    /**
     * 某条竞价记录的报价商家
     */
    public static RequestParams paramsDtcBiddingRecordShops(String serviceno, String username, String guid, String id,
                                                            String gps) {
        return service(serviceno, "username", username, "guid", guid, "id", id, "gps", gps);
    }

    /**
     * 报价商家详情
     */
    public static RequestParams paramsBiddingShopsInfo(String serviceno, String guid, String techname) {
        return service(serviceno, "guid", guid, "techname", techname);
    }

    /**
     * 检测报告详情
     */
    public static RequestParams paramsCheckReport(String uuid) {
        RequestParams params = new RequestParams();
        params.put("method", "ims.document.report.detail.get");
        params.put("uuid", uuid == null ? "" : uuid);
        return params;
    }

    /**
     * 金牌商家列表
     */
    public static RequestParams paramsGoldShops(String method, String city, String page, String keyword, String region,
                                                String ordering, String gps, String level, String category,
                                                String repairMode, String certifiedState, String brand) {
        RequestParams params = new RequestParams();
        params.put("method", method);
        params.put("city", nonNull(city));
        params.put("page", nonNull(page));
        params.put("pageSize", "10");
        params.put("keyword", nonNull(keyword));
        params.put("region", nonNull(region));
        params.put("ordering", nonNull(ordering));
        params.put("gps", nonNull(gps));
        params.put("level", nonNull(level));
        params.put("category", nonNull(category));
        params.put("repairMode", nonNull(repairMode));
        params.put("certifiedState", nonNull(certifiedState));
        params.put("brand", nonNull(brand));
        return params;
    }

    /**
     * 金牌技师列表
     */
    public static RequestParams paramsGoldTechnichian(String method, String city, String page, String keyword,
                                                      String region, String ordering, String gps, String grade,
                                                      String certifiedState, String brand, String repairMode) {
        RequestParams params = new RequestParams();
        params.put("method", method);
        params.put("city", nonNull(city));
        params.put("page", nonNull(page));
        params.put("pageSize", "10");
        params.put("keyword", nonNull(keyword));
        params.put("region", nonNull(region));
        params.put("ordering", nonNull(ordering));
        params.put("gps", nonNull(gps));
        params.put("grade", nonNull(grade));
        params.put("certifiedState", nonNull(certifiedState));
        params.put("brand", nonNull(brand));
        params.put("repairMode", nonNull(repairMode));
        return params;
    }

    /**
     * 发布报价竞价（随图片一起上传）
     */
    public static Map<String, Object> paramsSFprice(String serviceno, String username, String uuid, String vehicle,
                                                    String allowTelephone, String allowServing, String carDeviceSN,
                                                    String carCode, String linkMan, String linkSex, String telephoneEle,
                                                    String mooringEPCId, String userEf, String userEp, String addressEp,
                                                    String mooringProblem, String maxTotalPrice) {
        return serviceMap(serviceno, "username", username, "uuid", uuid, "vehicle", vehicle,
                "allowTelephone", allowTelephone, "allowServing", allowServing, "carDeviceSN", carDeviceSN,
                "carCode", carCode, "linkMan", linkMan, "linkSex", linkSex, "telephoneEle", telephoneEle,
                "mooringEPCId", mooringEPCId, "userEf", userEf, "userEp", userEp, "addressEp", addressEp,
                "mooringProblem", mooringProblem, "maxTotalPrice", maxTotalPrice);
    }

    /**
     * 发布维修（免费检测）服务，预约时间和商家在选店后补充
     */
    public static Map<String, Object> paramsSpriceService(String serviceno, String username, String guid,
                                                          String vehicleInfo, String allowConnect, String repairMode,
                                                          String sn, String plate, String name, String gender,
                                                          String tel, String province, String city, String region,
                                                          String address, String description, String repairType,
                                                          String faultCodes, String normalCodes, String uuid) {
        return serviceMap(serviceno, "username", username, "guid", guid, "vehicle_info", vehicleInfo,
                "allow_connect", allowConnect, "repair_mode", repairMode, "sn", sn, "plate", plate, "name", name,
                "gender", gender, "tel", tel, "province", province, "city", city, "region", region,
                "address", address, "description", description, "repair_type", repairType,
                "fault_codes", faultCodes, "normal_codes", normalCodes, "uuid", uuid);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
