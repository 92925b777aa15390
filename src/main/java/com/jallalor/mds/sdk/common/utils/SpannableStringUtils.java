/*
 * Builds a SpannableString in which every regex match in the text becomes a clickable span with a
 * chosen colour and underline. Every span routes its click to one shared listener. A TextView
 * needs LinkMovementMethod set for these spans to receive taps.
 */
package com.jallalor.mds.sdk.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringUtils {

    /**
     * patternText is compiled as a regular expression, not matched literally, so metacharacters
     * such as "(" or "." must be escaped.
     */
    public static SpannableString getRichText(String showText, String patternText, final boolean hasUnderLine, final int linkColor, final IRichTextOnClickListener listener) {
        SpannableString spString = new SpannableString(showText);
        // Empty text skips compiling the pattern and returns an empty spannable.
        if (!TextUtils.isEmpty(showText)) {
            Pattern pattern = Pattern.compile(patternText);
            Matcher matcher = pattern.matcher(showText);
            // Each match gets its own span. For example, "see terms and terms" with pattern
            // "terms" gets spans at 4–9 and 14–19.
            while (matcher.find()) {
                spString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // All spans call the same no-argument callback, so the listener cannot
                        // tell which match was tapped.
                        listener.onClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link colour and underline first; the next two
                        // lines then override both.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(hasUnderLine);//是否有下划线
                        ds.setColor(linkColor);//设置链接颜色
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置links样式
            }
        }
        return spString;
    }

    public interface IRichTextOnClickListener {
        void onClick();
    }
}
