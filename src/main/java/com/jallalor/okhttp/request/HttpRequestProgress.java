/*
 * Modal waiting dialog built from a fixed layout; the message line is hidden when the message is
 * null or empty.
 */
package com.jallalor.okhttp.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallalor.okhttp.R;

/**
 * 请求中的等待框，message 为空时只显示进度圈
 */
public class HttpRequestProgress extends Dialog {

    public HttpRequestProgress(Context context, String message) {
        super(context, com.jallalor.lib.R.style.Custom_Progress);
        setContentView(R.layout.core_progress_custom);
        TextView tvMessage = (TextView) findViewById(R.id.tvCoreProgressMessage);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        // Neither back nor an outside touch closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
