/*
 * Passes reply strings through JsonHelper.getMapResultDtc and looks the code up in the map from
 * Config.setNetReturnToastDtc, covering mapped codes, unmapped ones and a reply that is not JSON.
 */
package com.jallalor.bid.utils;

import com.jallalor.bid.helper.JsonHelper;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * 竞价服务的返回码按 Config 的表显示提示，成功码和表外的码不提示。
 */
public class ConfigTest {

    /**
     * 与各界面相同：先取返回码，再在表中找对应提示
     */
    private static String toastFor(String json) {
        String result = JsonHelper.getMapResultDtc(json);
        return Config.setNetReturnToastDtc().get(result);
    }

    @Test
    public void resultCodesMapToTheirMessages() {
        assertEquals("参数不全", toastFor("{\"result\":\"0001\"}"));
        assertEquals("重复报价", toastFor("{\"result\":\"0008\"}"));
        assertEquals("该订单已经支付，请刷新界面再次查看", toastFor("{\"result\":\"0015\"}"));
        assertEquals("服务器错误", toastFor("{\"result\":\"9999\"}"));
    }

    @Test
    public void successUnknownAndUnreadableRepliesShowNoMessage() {
        // A null lookup is what lets callers show nothing. 0000 is the success code and 0013 has
        // no entry in the table.
        assertNull(toastFor("{\"result\":\"0000\"}"));
        assertNull(toastFor("{\"result\":\"0013\"}"));
        // An HTML error page yields no usable code, yet the lookup still returns null instead of
        // throwing.
        assertNull(toastFor("<html>502</html>"));
        // A reply without a result field gives the empty string, not null.
        assertEquals("", JsonHelper.getMapResultDtc("{\"data\":[]}"));
    }

    @Test
    public void eachCallGivesAFreshTable() {
        // Removing a key from one returned map must not affect the next call, which shows that
        // each call builds a new map.
        Map<String, String> first = Config.setNetReturnToastDtc();
        first.remove("0001");
        assertFalse(first.containsKey("0001"));
        assertEquals("参数不全", Config.setNetReturnToastDtc().get("0001"));
    }
}
