/*
 * Reuses the chooser layout but puts its own listener on both map buttons. The listener closes the
 * popup, rejects empty coordinates with a toast, and launches the chosen app's navigation intent.
 * Each launcher first asks CommonUtils.isInstallByread about the app's package, and shows a toast
 * instead when it reports false.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;

import java.net.URISyntaxException;

/**
 * 导航到 (lat, lng) 的地图选择框：选择后直接打开百度地图或高德地图导航，没有安装时提示。
 */
public class SelectNavPopupWindow2 extends SelectNavPopupWindow {

    public SelectNavPopupWindow2(final Activity activity, final String lat, final String lng) {
        // Null leaves the map buttons unhandled until the two setOnClickListener calls below
        // replace it.
        super(activity, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before validation, so an empty lat or lng still dismisses it.
                dismiss();
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    ToastView.setToast(activity, "终点坐标不明确，请确认");
                    return;
                }
                if (v.getId() == R.id.bnBaiduMap) {
                    startBaiduMap(activity, lat, lng);
                } else if (v.getId() == R.id.bnGaodeMap) {
                    startGaodeMap(activity, lat, lng);
                }
            }
        };
        getContentView().findViewById(R.id.bnBaiduMap).setOnClickListener(listener);
        getContentView().findViewById(R.id.bnGaodeMap).setOnClickListener(listener);
    }

    private static void startBaiduMap(Activity activity, String lat, String lng) {
        if (!CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            ToastView.setToast(activity, "没有安装百度地图客户端");
            return;
        }
        try {
            // Intent.parseUri reads the intent: URI into an Intent with the scheme and package
            // named after #Intent; a malformed URI is printed and nothing is started.
            Intent intent = Intent.parseUri("intent://map/navi?location=" + lat + "," + lng + "&type=TIME"
                    + "&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private static void startGaodeMap(Activity activity, String lat, String lng) {
        if (!CommonUtils.isInstallByread("com.autonavi.minimap")) {
            ToastView.setToast(activity, "没有安装高德地图客户端");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + activity.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        // setPackage limits resolution of the ACTION_VIEW intent to that one app.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }
}
