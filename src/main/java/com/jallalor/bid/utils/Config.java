package com.jallalor.bid.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 维修竞价服务的公共配置：客户编号、版本查询地址以及服务器返回码对应的提示语。
 */
public class Config {

    /**
     * 客户编号，随支付、版本查询等请求一起提交
     */
    public static final String ClientNUM = "jbt";

    /**
     * 版本查询服务地址及其服务号
     */
    public static final String CLIENT_SERVER_BASE = "http://version-server.example:8080/4s_web/UserVersionServlet";
    public static final String MDS_SM_QUERY_CLIENT_VERSION_NEW = "15";

    /**
     * 上次点击的时间，用于防止连续点击
     */
    public static long LastClick = 0;

    /**
     * 竞价服务返回码与提示语，每次调用返回新的 Map
     */
    public static Map<String, String> setNetReturnToastDtc() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("0001", "参数不全");
        map.put("0002", "登录已过期，请重新登录");
        map.put("0003", "暂无更新");
        map.put("0004", "未查询到结果");
        map.put("0005", "还没有添加商家信息");
        map.put("0006", "此条维修记录状态已不在竞价中");
        map.put("0007", "此条信息不存在");
        map.put("0008", "重复报价");
        map.put("0009", "保存成功，GPS定位失败");
        map.put("0010", "没有查询到此条维修记录");
        map.put("0011", "用户与所查信息不符");
        map.put("0012", "参数错误");
        map.put("0014", "订单不存在或者订单出现异常");
        map.put("0015", "该订单已经支付，请刷新界面再次查看");
        map.put("9999", "服务器错误");
        return map;
    }
}
