/*
 * Parses small JSON bodies into BaseBean with Gson and checks what isOk, getMessage and
 * getResult_code make of them: each server's success code counts only in its own differently cased
 * field, and a missing message is filled with text for the returned code.
 */
package com.jallalor.cly.sdk.bean;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 接口返回的结果判断：车联网服务器的 RESULT 和服务平台的 result
 */
public class BaseBeanTest {

    private static BaseBean parse(String json) {
        return new Gson().fromJson(json, BaseBean.class);
    }

    @Test
    public void resultCodesOfBothServers() {
        assertTrue(parse("{\"RESULT\":\"1000\"}").isOk());
        assertTrue(parse("{\"result\":\"10000\",\"message\":\"成功\"}").isOk());
        assertFalse(parse("{\"RESULT\":\"1002\"}").isOk());
        assertFalse(parse("{\"result\":\"24001\"}").isOk());
        // An object with neither field set is expected to read as not OK rather than throw.
        assertFalse(parse("{}").isOk());
        // 车联网的成功码不能当作服务平台的成功码，反之亦然
        assertFalse(parse("{\"result\":\"1000\"}").isOk());
        assertFalse(parse("{\"RESULT\":\"10000\"}").isOk());
    }

    @Test
    public void messageFallsBackToTheResultCodeText() {
        assertEquals("服务器给的信息", parse("{\"result\":\"53001\",\"message\":\"服务器给的信息\"}").getMessage());
        assertEquals("密码输入错误", parse("{\"RESULT\":\"1002\"}").getMessage());
        assertEquals("未获取到数据", parse("{\"result\":\"24001\"}").getMessage());
        // The raw code stays readable through getResult_code even when getMessage substituted text
        // for it.
        assertEquals("24001", parse("{\"result\":\"24001\"}").getResult_code());
    }
}
