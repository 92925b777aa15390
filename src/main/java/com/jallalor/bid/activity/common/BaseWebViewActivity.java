/*
 * Starts through one of the launch methods, which put a title and a URL in the intent; the form
 * that takes only a title finds the URL from it. initView shows the title, and initData loads the
 * URL through HttpConfig.resolve, skipping the load when none was given. Back walks the page
 * history first and sets RESULT_OK only when the screen itself is left.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.cly.global.Constants;
import com.jallalor.okhttp.HttpConfig;

/**
 * 网页：标题加一个WebView。只给标题时按标题取本应用的固定页面（使用条款和隐私策略），
 * 否则打开传入的链接。返回时结果码为 RESULT_OK，调用方以 requestCode 区分。
 */
public class BaseWebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "webTitle";
    private static final String EXTRA_URL = "webUrl";
    public static final String TITLE_PRIVACY = "使用条款和隐私策略";

    private WebView wvBaseWeb;

    public static void launch(Activity activity, int requestCode, String title) {
        // An unknown title maps to a null URL, so the page opens with the title and nothing
        // loaded.
        launch(activity, requestCode, title, urlOfTitle(title));
    }

    public static void launch(Activity activity, int requestCode, String title, String url) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fixed pages known by title; any other title has no page of its own.
     */
    static String urlOfTitle(String title) {
        if (TITLE_PRIVACY.equals(title)) {
            return Constants.URL_AGREEMENT;
        }
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bida_activity_base_web);
        setBack(R.drawable.back_new);
        setTitleLeftListener();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null title shows as empty text.
        setBAMainTitle(title == null ? "" : title);
        wvBaseWeb = (WebView) findViewById(R.id.wvBaseWeb);
    }

    @Override
    public void initData() {
        wvBaseWeb.getSettings().setJavaScriptEnabled(true);
        wvBaseWeb.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty URL skips loading and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            wvBaseWeb.loadUrl(HttpConfig.resolve(url));
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.linearBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (wvBaseWeb.canGoBack()) {
            wvBaseWeb.goBack();
        } else {
            // Set only on this branch, so a back press that merely goes back in history returns
            // nothing yet.
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }
}
