/*
 * Checks the request builders in ParamsPostData. A RequestParams is turned into its text form and
 * split on & so field order does not matter, and for paramsSpriceService the returned map is read
 * directly.
 */
package com.jallalor.bid.utils;

import com.loopj.android.http.RequestParams;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 竞价服务的请求表单：serviceno 为服务号，字段名与服务端一致，null 值按空串提交。
 */
public class ParamsPostDataTest {

    /**
     * Comparing as a set ignores pair order, and values are compared exactly as toString writes
     * them.
     */
    private static HashSet<String> pairs(RequestParams params) {
        return new HashSet<>(Arrays.asList(params.toString().split("&")));
    }

    @Test
    public void payOrderFormCarriesTheServiceNumberAndOrderFields() {
        RequestParams params = ParamsPostData.paramsOrderForm("32", Config.ClientNUM, "g-1", "zhang", "D100", "B7");
        assertEquals(new HashSet<>(Arrays.asList("serviceno=32", "customerno=" + Config.ClientNUM, "guid=g-1",
                "username=zhang", "order_num=D100", "bid_id=B7")), pairs(params));
    }

    @Test
    public void missingValuesAreSentEmpty() {
        // The null arguments must still produce their keys, here guid and id, each with an empty
        // value.
        RequestParams params = ParamsPostData.paramsDtcBiddingAgree("7", "zhang", null, "B7", null);
        assertTrue(params.has("guid"));
        assertTrue(pairs(params).contains("guid="));
        assertTrue(pairs(params).contains("id="));
    }

    @Test
    public void shopListAsksTenPerPageByMethod() {
        // This request is keyed by a method name rather than a service number. The page comes from
        // the argument, and pageSize must come out as 10 with these arguments.
        RequestParams params = ParamsPostData.paramsGoldShops("ims.bid.businessList", "武汉", "2", "", "", "",
                "30.5,114.3", "", "", "", "", "");
        HashSet<String> pairs = pairs(params);
        assertTrue(pairs.contains("method=ims.bid.businessList"));
        assertTrue(pairs.contains("page=2"));
        assertTrue(pairs.contains("pageSize=10"));
        assertFalse(params.has("serviceno"));
    }

    @Test
    public void repairServiceMapLeavesRoomForTheChosenShopAndTime() {
        Map<String, Object> map = ParamsPostData.paramsSpriceService("26", "zhang", "g-1", "宝马-X1", "1", "0", "SN1",
                "鄂A12345", "张三", "男", "13800000000", "", "武汉", "洪山区", "光谷", "异响", "维修服务", null, null, "u-1");
        assertEquals("26", map.get("serviceno"));
        assertEquals("鄂A12345", map.get("plate"));
        assertEquals("", map.get("fault_codes"));
        // The time and shop keys are absent from the map, not present with null values, even
        // though two arguments are null.
        assertFalse(map.containsKey("appointment_time"));
        assertFalse(map.containsKey("business_id"));
    }
}
