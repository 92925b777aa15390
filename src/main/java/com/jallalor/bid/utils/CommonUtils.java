/*
 * Stateless static helpers shared by screens: unit and number conversion, version and URL parsing,
 * time differences, styled price text, dialing, image loading, larger touch areas and dialog
 * setup. No fields are kept, so nothing carries over between calls. The two shop-hours helpers
 * read the current clock and push a default choice into the picker they are given.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.jallalor.okhttp.HttpConfig;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 界面共用的工具方法
 */
public class CommonUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int px(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 整数转中文数字，如 12 为 "十二"
     */
    public static String formatInteger(int num) {
        // Builds a new NumberChangeToChinese on every call.
        return new NumberChangeToChinese().formatInteger(num);
    }

    /**
     * 按版本号逐段比较，如 "1.10.0" 比 "1.9" 新。返回值大于 0 表示 version1 较新，小于 0 表示较旧，0 表示相同。
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        // Missing parts of the shorter version count as 0, so "1.0" equals "1" and "1.0.1" is
        // newer than "1".
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < v1.length ? parseVersionPart(v1[i]) : 0;
            int n2 = i < v2.length ? parseVersionPart(v2[i]) : 0;
            if (n1 != n2) {
                // The result is only -1, 0 or 1: "1.10.0" against "1.9" stops at the second part,
                // where 10 > 9, and returns 1.
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        // Non-digits are stripped before parsing, so "2-beta" reads as 2 and "rc" as 0; more
        // digits than an int can hold throw NumberFormatException.
        String digits = part.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    /**
     * 取链接参数，如 "jbtshop://detail?businessId=12&a=1" 中 businessId 为 "12"，没有该参数时为 ""
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int index = url.indexOf('?');
        // With no '?', the whole string is treated as the query, so "a=1&b=2" also works.
        String query = index >= 0 ? url.substring(index + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name; the first matching pair wins, and
            // its value is returned without URL decoding.
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差，如 "1天2小时30分钟"。时间格式不对时为 ""。
     */
    public static String getDateTimeMinus(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // The absolute difference is used, so swapping start and end gives the same text.
            long diff = Math.abs(format.parse(endTime).getTime() - format.parse(startTime).getTime());
            // Truncated to whole minutes, so leftover seconds are dropped, not rounded.
            long minutes = diff / (60 * 1000);
            long days = minutes / (24 * 60);
            // For example, 1590 minutes gives days 1, hours 1590 / 60 % 24 = 2 and mins 30, which
            // reads "1天2小时30分钟".
            long hours = minutes / 60 % 24;
            long mins = minutes % 60;
            StringBuilder sb = new StringBuilder();
            if (days > 0) {
                sb.append(days).append("天");
            }
            // Hours are shown whenever days are, so a gap of 1 day and 5 minutes reads "1天0小时5分钟";
            // a gap under an hour shows only minutes.
            if (days > 0 || hours > 0) {
                sb.append(hours).append("小时");
            }
            sb.append(mins).append("分钟");
            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 价格显示："¥" 和小数部分用小字号，如 "¥128.50" 中 "128" 为正常字号
     */
    public static void getTextDifferentString(Context context, TextView textView, String price) {
        String text = "¥" + (price == null ? "" : price);
        SpannableString spannable = new SpannableString(text);
        // The "¥" at index 0 is shrunk to 70%.
        spannable.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.indexOf('.');
        // Index 0 is always the "¥", so dot > 0 means the price had a dot. Everything from the dot
        // to the end is shrunk, such as ".50" in "¥128.50"; without a dot only the sign is small.
        if (dot > 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * 报价商家的状态文字，与 LogicUtils.getRepairShopsState 相同
     */
    public static String getStateDtcSR(Context context, String bidState, String faultState) {
        return LogicUtils.getRepairShopsState(context, bidState, faultState);
    }

    /**
     * 拨打电话（进入拨号界面），号码为空时提示
     */
    public static void phoneRelate(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastView.setToast(context, "暂无联系电话");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否为英文字母
     */
    public static boolean isLetter(String str) {
        // "+" needs at least one letter, so "" gives false, and only ASCII letters match.
        return str != null && str.matches("[a-zA-Z]+");
    }

    /**
     * 根据包名判断应用是否已安装
     */
    public static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 商家头像，按 radius 圆角显示；地址为空时显示默认头像
     */
    public static void showShopsHeadIcon(String url, Context context, int radius, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.shops_auto);
            return;
        }
        // The same default drawable serves as the placeholder while loading and as the error
        // image; RoundTransform receives the radius.
        Picasso.with(context).load(HttpConfig.resolve(url)).placeholder(R.drawable.shops_auto).error(R.drawable.shops_auto)
                .transform(new RoundTransform(radius)).into(imageView);
    }

    /**
     * 扩大 View 的点击区域，四个方向分别扩大 top、bottom、left、right 像素
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left,
                                               final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting to the parent runs the work after pending layout, when getHitRect gives the
        // view's laid-out bounds in the parent's coordinates.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                // For example, bounds 100,100,140,140 grown by 10 on every side become
                // 90,90,150,150.
                bounds.right += right;
                // A parent holds a single TouchDelegate, so calling this for a second child of the
                // same parent replaces the first child's larger area.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * 加载中对话框（未显示），theme 为 0 时使用默认样式
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int theme) {
        View view = LayoutInflater.from(context).inflate(R.layout.bidshared_progress_custom, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvLoadingMessage);
        tvMessage.setText(msg);
        // A theme of 0 selects R.style.Custom_Progress.
        Dialog dialog = new Dialog(context, theme == 0 ? R.style.Custom_Progress : theme);
        dialog.setCancelable(cancelable);
        // The dialog is returned without being shown; the caller has to show and dismiss it.
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 按屏幕宽高的比例设置对话框大小，如 0.8、0.3 为屏宽的 80%、屏高的 30%
     */
    public static void setDialogHeightAndWidth(Dialog dialog, Context context, double widthScale, double heightScale) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a 1080 × 1920 screen with scales 0.8 and 0.3 gives a dialog of 864 × 576
        // px.
        lp.width = (int) (dm.widthPixels * widthScale);
        lp.height = (int) (dm.heightPixels * heightScale);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 预约时间选择器的默认选中时间：营业时间内选当前时间，未到营业时间选开门时间，已过营业时间选打烊时间
     */
    public static void showShopsTimeLitmit(DateFutureTimeLitmitPicker picker, int startHour, int startMinute,
                                           int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into 1 to 12 before it is passed on.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // Strictly inside the opening hours, judged by the hour alone, the current time is chosen:
        // with hours 9 to 18, at 12:40 the picker selects 12:40.
        if (startHour < hour && hour < endHour) {
            picker.setSelectedItem(year, month, day, hour, minute);
        } else if (hour <= startHour) {
            // At or before the opening hour, with opening at 9:30: at 9:45 it keeps 9:45, and at
            // 9:10 or 8:50 it moves to 9:30.
            picker.setSelectedItem(year, month, day, startHour, hour == startHour && startMinute <= minute ? minute : startMinute);
        } else if (hour >= endHour) {
            // At or after the closing hour, with closing at 18:30: at 18:10 it keeps 18:10, and at
            // 18:40 or 19:05 it selects 18:30.
            picker.setSelectedItem(year, month, day, endHour, hour > endHour || endMinute <= minute ? endMinute : minute);
        }
    }

    /**
     * 到店日期选择器的默认选中日期：已过打烊时间选明天，否则选今天
     */
    public static void showShopsTimeLitmit2(DateFutureMaintainPicker picker, int startHour, int startMinute,
                                            int endHour, int endMinute) {
        Calendar day = Calendar.getInstance();
        int hour = day.get(Calendar.HOUR_OF_DAY);
        int minute = day.get(Calendar.MINUTE);
        // Both hours being 0 means no opening hours are known, so the day is never advanced.
        // Otherwise the shop counts as closed at or past endHour:endMinute; with closing at 18:00,
        // a check at 18:00 moves the choice to tomorrow.
        boolean closed = (endHour != 0 || startHour != 0)
                && (hour > endHour || (hour == endHour && minute >= endMinute));
        if (closed) {
            // add rolls over the month and year, so the last day of December becomes 1 January.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The month is passed 1-based, matching showShopsTimeLitmit.
        picker.setSelectedItem(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }
}
