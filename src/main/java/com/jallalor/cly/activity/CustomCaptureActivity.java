/*
 * Scanner screen that reuses CaptureActivity without overrides, plus a helper that reads the
 * scanned text back from the result Intent.
 */
package com.jallalor.cly.activity;

import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描页面：zxing-android-embedded 的扫描页，扫到的内容由库放在返回的 data 中
 */
public class CustomCaptureActivity extends CaptureActivity {

    /**
     * 从onActivityResult的data中取出扫描结果，data为空时返回null
     */
    public static String getActivityResult(Intent data) {
        return data != null ? data.getStringExtra(Intents.Scan.RESULT) : null;
    }
}
