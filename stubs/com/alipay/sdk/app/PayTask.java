// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). There is no Alipay here and no payment
// is made: payV2 answers that the order was not paid (resultStatus 4000, not the 9000 of success).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝支付在此不可用，订单未支付");
        return result;
    }
}
