/*
 * Looks up the text of server result codes, held as Strings, in a private static HashMap. The map
 * is filled once in the static initializer and only read afterwards, through getMessage.
 */
package com.jallalor.cly.sdk;

import java.util.HashMap;

/**
 * Maps server result codes to user-facing messages.
 */
public class ResultCode {
    /**
     * "1000" is not a key in the map, so getMessage(RESULT_SUCCESS) returns null. Success has to
     * be recognised by comparing with this constant, not by a lookup.
     */
    public static final String RESULT_SUCCESS = "1000";
    private static HashMap<String, String> map = new HashMap();

    static {
        // Some codes share the same text, for example 9999 and 1602, or 1013 and 1019, so a
        // message cannot be traced back to one code.
        map.put("9999", "查询时间内无行驶数据");
        map.put("1001", "帐号不存在");
        map.put("1002", "密码输入错误");
        map.put("1010", "该用户名已被使用");
        map.put("1011", "该SN已被注册");
        map.put("1012", "字段不能为空");
        map.put("1013", "设备校验码错误");
        map.put("1014", "手机号错误");
        map.put("1015", "运维服务器不可用");
        map.put("1016", "SN不存在");
        map.put("1017", "设备校验码和SN不匹配");
        map.put("1018", "手机号不能为空");
        map.put("1019", "设备校验码错误");
        map.put("1021", "该手机号已经被注册");
        map.put("1208", "您输入的旧密码错误");
        map.put("1304", "查询日期内无行驶数据");
        map.put("1404", "修改用户名错误");
        map.put("1405", "更新昵称错误");
        map.put("1406", "更新用户电话错误");
        map.put("1407", "更新用户地址错误");
        map.put("1408", "保存历史油价错误");
        map.put("1500", "手机校验码错误");
        map.put("1501", "手机校验码超时");
        map.put("1601", "重新绑定SN错误");
        map.put("1602", "查询时间内无行驶数据");
        map.put("1603", "修改失败");
        map.put("1604", "无行驶数据");
        map.put("53001", "服务器内部错误");
        map.put("53004", "接口方法错误");
        map.put("53005", "请求参数错误");
        map.put("24001", "未获取到数据");
    }

    /**
     * HashMap.get returns null for an unknown code and for a null argument, so callers must handle
     * a null message.
     */
    public static String getMessage(String code) {
        return map.get(code);
    }
}
