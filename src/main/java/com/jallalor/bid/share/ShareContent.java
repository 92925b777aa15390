package com.jallalor.bid.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ShareUtils;

/**
 * 分享报告链接
 */
public class ShareContent {

    /**
     * @param url       分享的网页地址
     * @param content   分享内容
     * @param title     标题，为空时使用默认分享标题
     * @param shareType 分享的报告类型
     * @param from      分享入口
     */
    public void setShareContent(Activity activity, String url, String content, String title, int shareType, int from,
                                Context context) {
        String shareTitle = TextUtils.isEmpty(title) ? context.getString(R.string.share_title) : title;
        ShareUtils.shareContent(activity, url, shareTitle, content, com.jallalor.ui.R.drawable.ic_launcher);
    }
}
