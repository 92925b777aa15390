/*
 * Stateless static helpers for screens: they format dates and numbers, read display metrics,
 * convert coordinates, set up a WebView, size a ListView and open a date picker bound to a
 * TextView. The one shared piece is DATE_PATTERN. TimeNow uses it to write today's date, and
 * setDatePickDialog uses it both to read a TextView's current text and to write the chosen day
 * back, so those must keep the same format.
 */
package com.jallalor.bid.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.okhttp.HttpConfig;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期、屏幕尺寸、网页、列表高度等界面公用方法
 */
public class DateNow {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 今天的日期，如 "2024-05-01"
     */
    public static String TimeNow() {
        // SimpleDateFormat keeps mutable state, so a new instance per call means callers never
        // share one.
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int px(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int py(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 保留两位小数，如 12.5 为 "12.50"
     */
    public static String bumberDouble2(double number) {
        // The pattern "0.00" always prints two decimals and at least one integer digit, so 3 gives
        // "3.00" and 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(number);
    }

    /**
     * 同上，参数为数字文字，如 "12.5" 为 "12.50"；不是数字时抛出 NumberFormatException
     */
    public static String bumberDouble2(String number) {
        // Double.parseDouble throws NullPointerException for a null string and
        // NumberFormatException for text that is not a number.
        return bumberDouble2(Double.parseDouble(number));
    }

    /**
     * 百公里加速用时（单位 0.1 秒）转秒，保留一位小数，如 85 为 "8.5"
     */
    public static String getLongToTime2(double time) {
        // Dividing by 10 turns tenths into seconds, and "0.0" keeps one decimal, so 123 gives
        // "12.3".
        return new DecimalFormat("0.0").format(time / 10);
    }

    public static float getMaxValue(float[] data) {
        // Passes the array unchanged to AlgorithmUtils.getMaxValue.
        return AlgorithmUtils.getMaxValue(data);
    }

    /**
     * GPS 坐标纠偏为百度坐标
     */
    public static LatLng jiupian(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        // The source type must be set before coord and convert are called; convert returns a new
        // point in Baidu coordinates.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // getRunningAppProcesses can return null, so the null check avoids a crash in the loop.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so a separately named
            // process such as "pkg:remote" never matches.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在 WebView 中打开网页，页面内的链接仍在该 WebView 中打开
     */
    public static void setWebStyle(WebView webView, String url, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps every clicked link in this WebView
                // instead of passing it to another app. Each link goes through HttpConfig.resolve,
                // just like the first URL.
                view.loadUrl(HttpConfig.resolve(url));
                return true;
            }
        });
        webView.loadUrl(HttpConfig.resolve(url));
    }

    /**
     * 按所有子项的高度设置 ListView 的高度（用于嵌在 ScrollView 中的列表）
     */
    public static void setListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView gives the adapter no row to reuse, so each item's view
            // is built fresh just for measuring.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED in both directions lets each row report its natural height instead of
            // one capped by the list.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // The list must already have layout parameters, from being inflated from a layout or added
        // to a parent; otherwise params is null.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40 px with 2 px dividers give 120 + 2 × 2 =
        // 124 px, and Math.max keeps an empty adapter at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 点击后弹出日期选择框，选中的日期以 "yyyy-MM-dd" 写入 textView；textView 原有日期作为默认值
     */
    public static void setDatePickDialog(final TextView textView, Context context) {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // 没有日期时从今天开始选择
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar.MONTH, so the values go straight
                // into set; month 2 is March and prints as "03".
                picked.set(year, month, dayOfMonth);
                textView.setText(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 更新内容的一行文字
     */
    public static TextView setUpdateContentText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        // The size is in sp, so it follows the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 4 dp becomes pixels, truncated: at density 2.5, 4 × 2.5 = 10 px of padding above and
        // below.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }
}
