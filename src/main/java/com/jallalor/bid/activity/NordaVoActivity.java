/*
 * Opens OFFICIAL_URL in an in-page WebView with JavaScript on. Back steps walk the page history
 * before the screen is left.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.bid.base.BaseActivity;

/**
 * 官方网站：关于应用页点击官网地址进入，在页内打开官网
 */
public class NordaVoActivity extends BaseActivity {
    public static final String OFFICIAL_URL = "http://www.nordavo.example/";

    private WebView wvNordaVo;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bida_activity_nordavo);
        setBack(R.drawable.back_new);
        setTitleLeftListener();
        setBAMainTitle(getString(R.string.about_app));
        wvNordaVo = (WebView) findViewById(R.id.wvNordaVo);
    }

    @Override
    public void initData() {
        wvNordaVo.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this page instead of opening a browser.
        wvNordaVo.setWebViewClient(new WebViewClient());
        wvNordaVo.loadUrl(OFFICIAL_URL);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.linearBack) {
            // The title back button shares the system back logic below.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of history, and the activity closes only when no history
        // is left.
        if (wvNordaVo.canGoBack()) {
            wvNordaVo.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
