/*
 * Static helpers with no shared state that map numeric status codes, passed as strings, to
 * localized strings, colors, drawable ids or view states. They cover shop type, technician grade,
 * order, refund and repair codes, and two of them build small tag rows inside a LinearLayout. Many
 * mappers call equals on the argument, so they need a non-null code; others check for null or
 * empty first and return a fallback. Some return a resolved color value and others a raw resource
 * id, so callers must know which one they get. The maintenance methods parse gap mileage and gap
 * time from a MainCareMiles, and a few methods work in reverse, turning a displayed label back
 * into a query code or sort clause.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

public class LogicUtils {

    /**
     * 获取店铺的种类
     */
    public static String getCategoryGoldShops(Context context, String is_top) {
        // Only "0", "1" and "2" map to a string; any other code yields null, and the code must be
        // non-null because equals is called on it.
        return is_top.equals("0") ? context.getString(R.string.bn_category_one_shops) : is_top.equals("1") ? context.getString
                (R.string.bn_category_second_shops) : is_top.equals("2") ? context.getString(R.string
                .bn_category_third_shops) : null;
    }

    /**
     * 获取店铺的级别
     */
    public static String getShopsGoldShops(Context context, String shops) {
        String content = null;
        // Null or empty input skips the lookup and leaves content null, the same result as an
        // unknown code such as "5". Codes "0" to "4" use the same labels that
        // getMaintainServiceCategory turns back into codes.
        if (shops != null && !shops.equals("")) {
            if (shops.equals("0")) {
                content = context.getString(R.string.bn_type_factory_shops);
            } else if (shops.equals("1")) {
                content = context.getString(R.string.bn_type_quickrepair_shops);
            } else if (shops.equals("2")) {
                content = context.getString(R.string.bn_type_fours_shops);
            } else if (shops.equals("3")) {
                content = context.getString(R.string.bn_type_chain_shops);
            } else if (shops.equals("4")) {
                content = context.getString(R.string.bn_type_majorrepair_shops);
            }
        }
        return content;
    }

    /**
     * 获取店铺的级别背景色
     */
    public static int getShopsBackGoldShops(Context context, String shops) {
        // Resolves the color through Resources.getColor, so the return is a color value, not a
        // resource id; any code outside "0" to "4" gets color_less.
        return shops.equals("0") ? context.getResources().getColor(R.color.color_shops_factory) : shops.equals("1") ?
                context.getResources().getColor(R.color.color_shops_quickrepair) : shops.equals("2") ? context
                .getResources().getColor(R.color.color_shops_fours) : shops.equals("3") ? context.getResources()
                .getColor(R.color.color_shops_chain) : shops.equals("4") ? context.getResources().getColor(R.color
                .color_shops_majorrepair) : context.getResources().getColor(R.color.color_less);
    }

    /**
     * 地图上修理厂图标的级别
     */
    public static int getLocationMapGoldShops(String shops) {
        // The factory pin is the starting value, so "0" and any unknown code both get it; the big
        // variant below follows the same code table.
        int ret = R.drawable.location_factory_shops;
        if (!shops.equals("0")) {
            if (shops.equals("1")) {
                ret = R.drawable.location_quickrepair_shops;
            } else if (shops.equals("2")) {
                ret = R.drawable.location_fours_shops;
            } else if (shops.equals("3")) {
                ret = R.drawable.location_chain_shops;
            } else if (shops.equals("4")) {
                ret = R.drawable.location_majorrepair_shops;
            }
        }
        return ret;
    }

    /**
     * 地图上修理厂图标的大图样式
     */
    public static int getLocationMapGoldShopsBig(String shops) {
        // Same code table as getLocationMapGoldShops, returning the larger drawables.
        int ret = R.drawable.location_factory_shops_big;
        if (!shops.equals("0")) {
            if (shops.equals("1")) {
                ret = R.drawable.location_quickrepair_shops_big;
            } else if (shops.equals("2")) {
                ret = R.drawable.location_fours_shops_big;
            } else if (shops.equals("3")) {
                ret = R.drawable.location_chain_shops_big;
            } else if (shops.equals("4")) {
                ret = R.drawable.location_majorrepair_shops_big;
            }
        }
        return ret;
    }

    /**
     * 地图上修理工的图标
     */

    public static int getLocationMapGoldTechinician(String techinician) {
        // grade_00 serves both "0" and any unknown code; the big variant below uses the same
        // table.
        int ret = R.drawable.grade_00;
        if (!techinician.equals("0")) {
            if (techinician.equals("1")) {
                ret = R.drawable.grade_01;
            } else if (techinician.equals("2")) {
                ret = R.drawable.grade_02;
            } else if (techinician.equals("3")) {
                ret = R.drawable.grade_03;
            } else if (techinician.equals("4")) {
                ret = R.drawable.grade_04;
            }
        }
        return ret;
    }

    /**
     * 地图上修理工的图标大图
     */
    public static int getLocationMapGoldTechinicianBig(String techinician) {
        // Mirrors getLocationMapGoldTechinician with the larger drawables.
        int ret = R.drawable.grade_00_big;
        if (!techinician.equals("0")) {
            if (techinician.equals("1")) {
                ret = R.drawable.grade_01_big;
            } else if (techinician.equals("2")) {
                ret = R.drawable.grade_02_big;
            } else if (techinician.equals("3")) {
                ret = R.drawable.grade_03_big;
            } else if (techinician.equals("4")) {
                ret = R.drawable.grade_04_big;
            }
        }
        return ret;
    }

    /**
     * 用户等级
     */
    public static String getShopsCategoryStateGoldShops(Context context, String value) {
        // Unparseable input leaves content as "", while null or empty input returns null, so
        // callers can see two different empty results.
        String content = "";
        if (value != null && !value.equals("")) {
            try {
                int integer = Integer.parseInt(value);
                // Integer division sends values below 20, including every negative value, to the
                // first branch. For "13", 13/20 is 0, so 13%10+1 gives 4 and the result is "4"
                // plus tv_category_state_little. For "27", 27/20 is 1, so 27%20+1 gives 8,
                // followed by tv_category_state_middle. The int sum is computed before the string
                // is appended because + evaluates left to right.
                if (integer / 20 <= 0) {
                    content = integer % 10 + 1 + context.getString(R.string.tv_category_state_little);
                } else {
                    content = integer % 20 + 1 + context.getString(R.string.tv_category_state_middle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            content = null;
        }
        return content;
    }

    /**
     * 用户等级
     */
    public static int getShopsCategoryStateGoldShops(String value) {
        // Uses the same arithmetic as the String overload but adds no label. Null, empty or
        // unparseable input returns the starting value 1, so "0" and bad input give the same
        // number.
        int content = 1;
        if (value != null && !value.equals("")) {
            try {
                int integer = Integer.parseInt(value);
                if (integer / 20 <= 0) {
                    content = integer % 10 + 1;
                } else {
                    content = integer % 20 + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * 获取店铺的图标
     */
    public static int getShopsIconGoldShops(String value) {
        // The factory icon is the default for "0" and for unknown codes.
        int ret = R.drawable.auto_factory_shops;
        if (!value.equals("0")) {
            if (value.equals("1")) {
                ret = R.drawable.auto_quickrepair_shops;
            } else if (value.equals("2")) {
                ret = R.drawable.auto_fours_shops;
            } else if (value.equals("3")) {
                ret = R.drawable.auto_chain_shops;
            } else if (value.equals("4")) {
                ret = R.drawable.auto_majorrepair_shops;
            }
        }
        return ret;
    }

    /**
     * Returns true only for "3"; "0" to "2" and any other code give false.
     */
    public static boolean isCertificateShopsD(String realName) {
        boolean isCertificate = false;
        if (realName.equals("0") || realName.equals("1") || realName.equals("2")) {
            isCertificate = false;
        } else if (realName.equals("3")) {
            isCertificate = true;
        }
        return isCertificate;
    }

    /**
     * Only "1" selects bn_service_ts_shops; "0" and every other code fall back to
     * bn_service_dtd_shops.
     */
    public static String getServiceStateGoldShops(Context context, String state) {
        return state.equals("0") ? context.getResources().getString(R.string.bn_service_dtd_shops) : state.equals
                ("1") ? context.getResources().getString(R.string.bn_service_ts_shops) : context.getResources()
                .getString(R.string.bn_service_dtd_shops);
    }

    /**
     * 服务方式设置
     */
    public static String getServiceWayGoldShops(Context context, String state) {
        // The table differs from getServiceStateGoldShops. Here "0" has its own
        // bn_service_ts_shops2 string, "1" maps to bn_service_dtd_shops, "2" maps to
        // bn_service_ts_shops, and unknown codes fall back to bn_service_dtd_shops.
        return state.equals("0") ? context.getResources().getString(R.string.bn_service_ts_shops2) : state.equals("1")
                ? context.getResources().getString(R.string.bn_service_dtd_shops) : state.equals("2") ? context
                .getResources().getString(R.string.bn_service_ts_shops) : context.getResources().getString(R.string
                .bn_service_dtd_shops);
    }

    /**
     * 修理详情记录状态
     */
    public static void stateRecordPress(String state, TextView textView, Context context) {
        // Codes not listed, such as "2", leave the TextView's current text untouched, so the
        // caller must set a default first if one is needed; "-5" shows the same state_bidding_7
        // text as "0".
        if (state.equals("0")) {
            textView.setText(context.getString(R.string.state_bidding_7));
        } else if (state.equals("1")) {
            textView.setText(context.getString(R.string.state_bidding_8));
        } else if (state.equals("3")) {
            textView.setText(context.getString(R.string.state_bidding_2));
        } else if (state.equals("4")) {
            textView.setText(context.getString(R.string.state_bidding_18));
        } else if (state.equals("5")) {
            textView.setText(context.getString(R.string.state_bidding_5));
        } else if (state.equals("7")) {
            textView.setText(context.getString(R.string.state_bidding_11));
        } else if (state.equals("8")) {
            textView.setText(context.getString(R.string.state_bidding_13));
        } else if (state.equals("6")) {
            textView.setText(context.getString(R.string.state_bidding_6));
        } else if (state.equals("-6")) {
            textView.setText(context.getString(R.string.state_bidding_15));
        } else if (state.equals("-5")) {
            textView.setText(context.getString(R.string.state_bidding_7));
        }else if (state.equals("8")) {
            textView.setText(context.getString(R.string.state_bidding_14));
        }
    }

    /**
     * 用该方法来控制布局显示状态
     */
    public static int  isHidePayButtonRepair(String orderState){
        // Returns a View visibility constant for setVisibility: VISIBLE for "0" or "1", GONE for
        // any other code.
        int isVisible = View.GONE;
        if (orderState.equals("0")){
            isVisible = View.VISIBLE;
        }else if (orderState.equals("1")){
            isVisible = View.VISIBLE;
        }
        return isVisible;
    }

    /**
     * 取消维修记录状态
     */
    public static void stateRecordPress(String state, Context context, IconButton ib) {
        // Only "0" leaves the button enabled with dark text; every other code disables it and
        // greys the text, with both colors taken from the com.jallalor.ui resource module.
        if (state.equals("0")) {
            ib.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            ib.setEnabled(true);
        } else {
            ib.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_gray));
            ib.setEnabled(false);
        }
    }

    /**
     * 取消维修记录状态
     */
    public static boolean stateRecordPress2(String state, IconButton ib) {
        // Applies the same enable rule as the three-argument stateRecordPress but does not recolor
        // the button; the return mirrors the enabled state so the caller can also gate its click
        // handling.
        boolean isCanOn = true;
        if (state.equals("0")) {
            ib.setEnabled(true);
        } else {
            ib.setEnabled(false);
            isCanOn = false;
        }
        return isCanOn;
    }
    /**
     * 取消维预约免费检测
     */
    public static void stateFreeCheck(String state, IconButton ib, Context context) {
        // Keys on "-6", like statePressFreeCheck, so the label shown here and the boolean from
        // that method agree for the same state.
        if (state.equals("-6")) {
            ib.setText(context.getString(R.string.title_dtc_bidding_record_shops_appoint));
        } else{
            ib.setText(context.getString(R.string.title_dtc_bidding_record_shops));
        }
    }
    /**
     * 判断预约免费检测状态
     */
    public static boolean statePressFreeCheck(String state) {
        // True only for "-6"; every other code gives false.
        boolean isCanOn = false;
        if (state.equals("-6")) {
            isCanOn = true;
        }
        return isCanOn;
    }
    /**
     * 跟踪记录
     */
    public static boolean stateRecordTrackPress(String state, Context context, IconButton ib) {
        // "4", "5" and "7" disable and grey the button, and the return value always equals the
        // enabled state set on the button.
        boolean isShow = true;
        if (state.equals("5") || state.equals("7") || state.equals("4")) {
            ib.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_gray));
            ib.setEnabled(false);
            isShow = false;
        } else {
            ib.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            ib.setEnabled(true);
        }
        return isShow;
    }

    /**
     * 设置view 的是否可点击
     */
    public static void setClickState(View[] view, Boolean[] boo) {
        // Views and flags are paired by index; null arrays or arrays of different lengths change
        // nothing. Each Boolean is unboxed, so a null element throws NullPointerException.
        if (view != null && boo != null ){
            if ((view.length == boo.length)){
                for (int i = 0; i < view.length; i ++){
                    view[i].setEnabled(boo[i]);
                }
            }
        }
    }

    /**
     * 维修主管数据转换
     */
    public static String getGradeShops(Context context, String guestId) {
        // Unlike getRankRepairGoldTechnician, null or empty input gives tv_grade_05 rather than
        // null, but a non-empty unknown code still gives null.
        String content = null;
        if (guestId != null && !guestId.equals("")) {
            if (guestId.equals("0")) {
                content = context.getString(R.string.tv_grade_00);
            } else if (guestId.equals("1")) {
                content = context.getString(R.string.tv_grade_01);
            } else if (guestId.equals("2")) {
                content = context.getString(R.string.tv_grade_02);
            } else if (guestId.equals("3")) {
                content = context.getString(R.string.tv_grade_03);
            } else if (guestId.equals("4")) {
                content = context.getString(R.string.tv_grade_04);
            }
        } else {
            content = context.getString(R.string.tv_grade_05);
        }
        return content;
    }

    /**
     * 添加维系标签
     */
    public static void addCurrentView(LinearLayout linearLayout, String[] listChild, Context context) {
        // One TextView is appended per label after any children the layout already has; nothing is
        // cleared first, so calling twice duplicates the row.
        for (int i = 0; i < listChild.length; i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tv.setTextColor(context.getResources().getColor(R.color.white_1));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first tag gets no left margin so the row starts flush; later tags are spaced by
            // the margin_left dimension.
            if (i != 0) {
                param.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_left);
            }
            // The background is chosen by comparing the label with the localized tv_repair_flag
            // strings, so labels must match the current locale's resource text exactly; an
            // unmatched label gets no background resource.
            if (listChild[i].equals(context.getString(R.string.tv_repair_flag_00))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_00);
            } else if (listChild[i].equals(context.getString(R.string.tv_repair_flag_01))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_01);
            } else if (listChild[i].equals(context.getString(R.string.tv_repair_flag_02))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_02);
            } else if (listChild[i].equals(context.getString(R.string.tv_repair_flag_03))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_03);
            } else if (listChild[i].equals(context.getString(R.string.tv_repair_flag_04))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_04);
            }
            tv.setText(listChild[i]);
            // These padding values are raw pixels, not dp.
            tv.setPadding(10, 3, 10, 3);
            tv.setLayoutParams(param);

            linearLayout.addView(tv);
        }
    }

    /**
     * 汽车详情大量程服务
     */
    public static void addMajorTypeView(LinearLayout linearLayout, String[] listChild, Context context) {
        // Unlike addCurrentView, every tag shares one background and the left spacing is a fixed
        // 20 pixels.
        for (int i = 0; i < listChild.length; i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setTextColor(context.getResources().getColor(R.color.bn_company_color));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                param.leftMargin = 20;
            }
            tv.setBackgroundResource(R.drawable.tv_circle_vehicle_item_shops_service);
            tv.setText(listChild[i]);
            tv.setPadding(10, 3, 10, 3);
            tv.setLayoutParams(param);

            // measure(0,0) passes UNSPECIFIED specs, so the width is the unconstrained width of
            // the tags added in earlier passes; the new tag is not yet attached and is not
            // counted.
            linearLayout.measure(0,0);
            // The limit is CommonUtils.px for the activity minus 130dp converted by
            // CommonUtils.dip2px, and the cast requires the context to be an Activity. The check
            // is skipped when i is 0, so at least one tag is always added.
            int width = linearLayout.getMeasuredWidth();
            // 超出可用宽度时去掉上一个标签并停止添加
            if (width > CommonUtils.px((Activity) context) - CommonUtils.dip2px(context,130f) && i != 0) {
                // Index i-1 is the tag added in the previous pass only if the layout started with
                // no children. For example, once tags 0, 1 and 2 are added and the width measured
                // at i = 3 exceeds the limit, index 2 is removed and the loop ends with two tags,
                // so tag 3 is never added.
                linearLayout.removeViewAt(i -1);
                break;
            }
            linearLayout.addView(tv);
        }
    }

    /**
     * 获取修理工的等级
     */
    public static String getRankRepairGoldTechnician(Context context, String rank) {
        // Null, empty or unknown rank gives null; the string table is the same as in
        // getGradeShops.
        String content = null;
        if (rank != null && !rank.equals("")) {
            if (rank.equals("0")) {
                content = context.getString(R.string.tv_grade_00);
            } else if (rank.equals("1")) {
                content = context.getString(R.string.tv_grade_01);
            } else if (rank.equals("2")) {
                content = context.getString(R.string.tv_grade_02);
            } else if (rank.equals("3")) {
                content = context.getString(R.string.tv_grade_03);
            } else if (rank.equals("4")) {
                content = context.getString(R.string.tv_grade_04);
            }
        }
        return content;
    }

    /**
     * 获取修理工等级的颜色
     */
    public static int getRankRepairBackGoldTechnician(String rank) {
        // Returns a color resource id, not a resolved color, so the caller must resolve it. "3"
        // and "4" give color_high_technician, and every other code gives color_little_technician.
        int ret = R.color.color_little_technician;
        if (!rank.equals("0") && !rank.equals("1") && !rank.equals("2")) {
            if (rank.equals("3")) {
                ret = R.color.color_high_technician;
            } else if (rank.equals("4")) {
                ret = R.color.color_high_technician;
            }
        }
        return ret;
    }

    /**
     * 将光标移到文本末尾
     */
    public static void getTextSelection(EditText editText) {
        // The cursor is placed after the last character; a null or empty field is skipped. The
        // length equals the text length, so setSelection stays in range.
        if (editText != null && !TextUtils.isEmpty(editText.getText().toString())) {
            int length = editText.getText().toString().length();
            editText.setSelection(length);
        }
    }

    /**
     * 获取保养提醒dialog提示内容
     */
    public static String getMainTainDialogMessage(Context context,MainCareMiles mainCareMiles) {
        // Null input returns "". The gap values are parsed with Integer.parseInt outside any try
        // block, so a non-numeric or null gap throws NumberFormatException.
        String value = "";
        if (mainCareMiles != null) {
            // Branches are tested in order: mileage 0 to 1000, then negative mileage, then time 0
            // to 30, then negative time. For mileage 800 and time 20, the result is message6,
            // "800", the km unit, "/", "20", the day unit and message2. Mileage 800 with time 10
            // or 40 gives message3 with the mileage only, and time -3 gives message8.
            if ((Integer.parseInt(mainCareMiles.getGap_mileage()) >= 0 && Integer.parseInt(mainCareMiles.getGap_mileage()) <= 1000)) {
                if (Integer.parseInt(mainCareMiles.getGap_time()) > 15 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 30)) {
                    value = context.getString(R.string.dialog_message6_maintain) + mainCareMiles.getGap_mileage() + context.getString(R.string.unit_km)
                            + "/" + mainCareMiles.getGap_time() + context.getString(R.string.unit_day) + context.getString(R.string.dialog_message2_maintain);
                } else if (Integer.parseInt(mainCareMiles.getGap_time()) < 0) {
                    value = context.getString(R.string.dialog_message8_maintain) + context.getString(R.string.dialog_message2_maintain);
                } else {
                    value = context.getString(R.string.dialog_message3_maintain) + mainCareMiles.getGap_mileage() +
                            context.getString(R.string.unit_km) + context.getString(R.string.dialog_message2_maintain);
                }
            } else if ((Integer.parseInt(mainCareMiles.getGap_mileage()) < 0)) {
                // With mileage below zero, time at or below zero gives message5 and positive time
                // gives message7; neither shows numbers.
                if (Integer.parseInt(mainCareMiles.getGap_time()) <= 0) {
                    value = context.getString(R.string.dialog_message5_maintain) + context.getString(R.string.dialog_message2_maintain);
                } else {
                    value = context.getString(R.string.dialog_message7_maintain) + context.getString(R.string.dialog_message2_maintain);
                }
            } else if (Integer.parseInt(mainCareMiles.getGap_time()) >= 0 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 30)) {
                // This branch is reached only when mileage is above 1000; for example, mileage
                // 2000 with time 10 shows message4 with "10" and the day unit. Mileage 2000 with
                // time 45 matches no branch and returns "".
                value = context.getString(R.string.dialog_message4_maintain) +
                        mainCareMiles.getGap_time() + context.getString(R.string.unit_day) + context.getString(R.string.dialog_message2_maintain);
            } else if (Integer.parseInt(mainCareMiles.getGap_time()) < 0) {
                value = context.getString(R.string.dialog_message8_maintain) + context.getString(R.string.dialog_message2_maintain);
            }
        }
        return value;
    }


    /**
     * 保养提醒颜色
     */
    public static int getMainTainColor(Context context, MainCareMiles mainCareMiles) {
        // The guard checks current mileage, but the branches parse gap mileage and gap time, so
        // those must be numeric too. Gap mileage from 501 to 1000 is colored by time, 500 or below
        // (including negatives) is red, and above 1000 is colored by time, with white when time
        // exceeds 30.
        int textcolor = context.getResources().getColor(R.color.white_1);
        if (mainCareMiles != null && !TextUtils.isEmpty(mainCareMiles.getCurrent_mileage())) {
            if (Integer.parseInt(mainCareMiles.getGap_mileage()) > 500 && (Integer.parseInt(mainCareMiles.getGap_mileage()) <= 1000)) {
                // Within 501 to 1000 km, time from 0 to 15 or negative is red and anything else is
                // yellow; for example, mileage 700 with time 45 is yellow.
                if (Integer.parseInt(mainCareMiles.getGap_time()) >= 0 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 15)) {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
                } else if (Integer.parseInt(mainCareMiles.getGap_time()) > 15 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 30)) {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_yellow);
                } else if (Integer.parseInt(mainCareMiles.getGap_time()) < 0) {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
                } else {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_yellow);
                }
            } else if ((Integer.parseInt(mainCareMiles.getGap_mileage()) <= 500)) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
            } else {
                // Above 1000 km, time of 15 or less (including negatives) is red, 16 to 30 is
                // yellow and over 30 is white; for example, 1200 with time 20 is yellow.
                if (Integer.parseInt(mainCareMiles.getGap_time()) <= 15) {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
                } else if (Integer.parseInt(mainCareMiles.getGap_time()) > 15 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 30)) {
                    textcolor = context.getResources().getColor(R.color.matain_distance_miles_yellow);
                } else {
                    textcolor = context.getResources().getColor(R.color.white_1);
                }
            }
        }
        return textcolor;
    }

    /**
     * 保养提醒里程颜色
     */
    public static int getMainTainMilesColor(Context context, MainCareMiles mainCareMiles) {
        int textcolor = context.getResources().getColor(R.color.white_1);
        // The color comes from gap mileage alone: 501 to 1000 is yellow, 0 to 500 is red, negative
        // gets matain_distance_miles_out, and above 1000 keeps white. For example, "300" is red.
        if (mainCareMiles != null && !TextUtils.isEmpty(mainCareMiles.getGap_mileage())) {
            if (Integer.parseInt(mainCareMiles.getGap_mileage()) > 500 && (Integer.parseInt(mainCareMiles.getGap_mileage()) <= 1000)) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            } else if (Integer.parseInt(mainCareMiles.getGap_mileage()) >= 0 && (Integer.parseInt(mainCareMiles.getGap_mileage()) <= 500)) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
            } else if (Integer.parseInt(mainCareMiles.getGap_mileage()) < 0) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_out);
            }
        }
        return textcolor;
    }

    /**
     * 保养提醒时间颜色
     */
    public static int getMainTainTimesColor(Context context, MainCareMiles mainCareMiles) {
        int textcolor = context.getResources().getColor(R.color.white_1);
        // The color comes from gap time alone: 0 to 15 is red, 16 to 30 is yellow, negative gets
        // matain_distance_miles_out, and above 30 keeps white.
        if (mainCareMiles != null && !TextUtils.isEmpty(mainCareMiles.getGap_time())) {
            if (Integer.parseInt(mainCareMiles.getGap_time()) >= 0 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 15)) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_red);
            } else if (Integer.parseInt(mainCareMiles.getGap_time()) > 15 && (Integer.parseInt(mainCareMiles.getGap_time()) <= 30)) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            } else if (Integer.parseInt(mainCareMiles.getGap_time()) < 0) {
                textcolor = context.getResources().getColor(R.color.matain_distance_miles_out);
            }
        }
        return textcolor;
    }

    /**
     * 类型转换
     */
    public static String getMaintainServiceCategory(Context context, String value) {
        // Works as the inverse of getShopsGoldShops: it matches a displayed label against the same
        // localized strings and returns its code. The filter-type label, an unknown label, null
        // and empty all give "", so they cannot be told apart.
        String content = "";
        if (value != null && !value.equals("")) {
            if (value.equals(context.getString(R.string.bn_type_factory_shops))) {
                content = "0";
            } else if (value.equals(context.getString(R.string.bn_type_quickrepair_shops))) {
                content = "1";
            } else if (value.equals(context.getString(R.string.bn_type_fours_shops))) {
                content = "2";
            } else if (value.equals(context.getString(R.string.bn_type_chain_shops))) {
                content = "3";
            } else if (value.equals(context.getString(R.string.bn_type_majorrepair_shops))) {
                content = "4";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_type))) {
                content = "";
            }
        }
        return content;
    }

    /**
     * 类型转换
     */
    public static String getMaintainServiceCompre(Context context, String value) {
        // Maps a sort-option label to a "field asc" or "field desc" clause; the composite label
        // and unmatched labels give "". The last case compares with a fixed literal rather than a
        // resource, so it matches only that exact text, whatever the locale.
        String content = "";
        if (value != null && !value.equals("")) {
            if (value.equals(context.getString(R.string.maintain_service_filter_composite))) {
                content = "";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                content = "distance asc";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_composite_2))) {
                content = "evaluateLevel desc";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_composite_3))) {
                content = "count desc";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_composite_4))) {
                content = "fansAge desc";
            } else if (value.equals(context.getString(R.string.maintain_service_filter_composite_5))) {
                content = "shopLevel desc";
            } else if ("工龄最高".equals(value)) {
                content = "repairAge desc";
            }
        }
        return content;
    }

    /**
     * Codes "5" to "7" share the cancel text, "8" and "9" return a hard-coded literal instead of a
     * resource, and null, empty or unlisted codes give "".
     */
    public static String getOrderShowState(Context context, String value) {
        String content = "";
        if (value != null && !value.equals("")) {
            if (value.equals("1")) {
                content = context.getString(R.string.order_pay_state_nopay);
            } else if (value.equals("2")) {
                content = context.getString(R.string.order_pay_state_pay);
            } else if (value.equals("3")) {
                content = context.getString(R.string.order_pay_state_receive);
            } else if (value.equals("4")) {
                content = context.getString(R.string.order_pay_state_timeout);
            } else if (value.equals("5") || value.equals("6") || value.equals("7")) {
                content = context.getString(R.string.order_pay_state_cancle);
            } else if (value.equals("8") || value.equals("9")) {
                content = "商家已拒接";
            } else if (value.equals("10")) {
                content = context.getString(R.string.order_pay_state_finish);
            }
        }
        return content;
    }

    /**
     * Code "5" has no button label, so it returns "", like null, empty or unknown codes; "2" and
     * "3" share one label, and "6" to "9" share the refund-progress label.
     */
    public static String getOrderButtonState(Context context, String value) {
        String content = "";
        if (value != null && !value.equals("")) {
            if (value.equals("1")) {
                content = context.getString(R.string.order_pay_state_gopay);
            } else if (value.equals("2") || value.equals("3")) {
                content = context.getString(R.string.order_pay_state_finish_order);
            } else if (value.equals("4")) {
                content = context.getString(R.string.order_pay_state_again_appoint);
            } else if (value.equals("6") || value.equals("7") || value.equals("8") || value.equals("9")) {
                content = context.getString(R.string.order_pay_state_refund_progress);
            } else if (value.equals("10")) {
                content = context.getString(R.string.order_pay_state_appoint_maintain);
            }
        }
        return content;
    }

    /**
     * True only for "5", "9" and "10"; null, empty and other codes give false.
     */
    public static boolean getOrderDeleteButtonState(Context context, String value) {
        boolean isShow = false;
        if (value != null && !value.equals("")) {
            if (value.equals("5") || value.equals("9") || value.equals("10")) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    public static String getRefundStateContent(Context context, String state) {
        String content = "";

        // Empty, "0" and unrecognized states all give order_refund_no, so only "10", "20" and "30"
        // produce distinct text.
        if (TextUtils.isEmpty(state)){
            content = context.getString(R.string.order_refund_no);
        }else {
            if (state.equals("0")) {
                content = context.getString(R.string.order_refund_no);
            } else if (state.equals("10")) {
                content = context.getString(R.string.order_refund_under_review);
            } else if (state.equals("20")) {
                content = context.getString(R.string.order_refund_refunding);
            } else if (state.equals("30")) {
                content = context.getString(R.string.order_refund_success);
            } else {
                content = context.getString(R.string.order_refund_no);
            }
        }

        return content;
    }

    public static int getRefundStateColor(Context context, String state) {
        int color = 0;
        // Empty, "20" and unknown states use the orange from the com.jallalor.ui module, while "0"
        // and "30" share color_refund_success; the result is a resolved color value.
        if(TextUtils.isEmpty(state)){
            color = context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
        }else {
            if (state.equals("0")) {
                color = context.getResources().getColor(R.color.color_refund_success);
            } else if (state.equals("10")) {
                color = context.getResources().getColor(R.color.color_refund_under_review);
            } else if (state.equals("20")) {
                color = context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
            } else if (state.equals("30")) {
                color = context.getResources().getColor(R.color.color_refund_success);
            } else {
                color = context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
            }
        }
        return color;
    }

    public static int getRefundStateBitmap(Context context, String state) {
        // Returns a drawable id; empty, "0" and unknown states keep order_refund_fail.
        int color = R.drawable.order_refund_fail;
        if (TextUtils.isEmpty(state)){
            color = R.drawable.order_refund_fail;
        }else {
            if (state.equals("0")){
                color = R.drawable.order_refund_fail;
            }else if (state.equals("10")){
                color = R.drawable.order_refund_check;
            }else if (state.equals("20")){
                color = R.drawable.order_refund_process;
            }else if (state.equals("30")){
                color = R.drawable.order_refund_success;
            }
        }
        return color;
    }

    /**
     * 用户等级
     */
    public static String getShopsCategoryStateGoldShopsDetail(Context context, String value) {
        // Uses the same range split and arithmetic as getShopsCategoryStateGoldShops(Context,
        // String), so "27" gives 8, but the number passes through CommonUtils.formatInteger before
        // the suffix is appended. Null or empty input still returns null, and unparseable input
        // returns "".
        String content = "";
        if (value != null && !value.equals("")) {
            try {
                int integer = Integer.parseInt(value);
                if (integer / 20 <= 0) {
                    content = CommonUtils.formatInteger(integer % 10 + 1) + context.getString(R.string
                            .tv_category_state_little);
                } else {
                    content = CommonUtils.formatInteger(integer % 20 + 1) + context.getString(R.string
                            .tv_category_state_middle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            content = null;
        }
        return content;
    }

    /**
     * 设置未读消息的条数
     */
    public static int getShopsReadCount(List<GoldTechnicianModel> fixed_model) {
        // Counts entries whose read state is exactly "0" and skips null read states; the list
        // itself must be non-null.
        int 		    readCount = 0;
        for (GoldTechnicianModel data : fixed_model) {
            if (data.getRead_state() != null && data.getRead_state().equals("0")) {
                readCount++;
            }
        }
        return readCount;
    }

    /**
     * 获取状态
     */
    public static String getRepairShopsState(Context context, String bin_state, String falut_state) {
        String content = "";
        // Both tables share codes "0", "1", "3", "5" and "6". They differ on "4" (state_bidding_18
        // versus state_bidding_11) and on "7" (state_bidding_11 versus state_bidding_4). Fault
        // state "2", other codes, and any bin_state other than "0" or "1" give "", and both
        // arguments must be non-null.
        if (bin_state.equals("0")) {
            if (falut_state.equals("0")) {
                content = context.getString(R.string.repair_shops_state_0);
            } else if (falut_state.equals("1")) {
                content = context.getString(R.string.state_bidding_1);
            } else if (falut_state.equals("3")) {
                content = context.getString(R.string.state_bidding_2);
            } else if (falut_state.equals("4")) {
                content = context.getString(R.string.state_bidding_18);
            } else if (falut_state.equals("5")) {
                content = context.getString(R.string.state_bidding_5);
            }else if (falut_state.equals("6")) {
                content = context.getString(R.string.state_bidding_6);
            }else if (falut_state.equals("7")) {
                content = context.getString(R.string.state_bidding_11);
            }
        } else if (bin_state.equals("1")) {
            if (falut_state.equals("0")) {
                content = context.getString(R.string.repair_shops_state_0);
            } else if (falut_state.equals("1")) {
                content = context.getString(R.string.state_bidding_1);
            } else if (falut_state.equals("3")) {
                content = context.getString(R.string.state_bidding_2);
            } else if (falut_state.equals("4")) {
                content = context.getString(R.string.state_bidding_11);
            } else if (falut_state.equals("5")) {
                content = context.getString(R.string.state_bidding_5);
            }else if (falut_state.equals("6")) {
                content = context.getString(R.string.state_bidding_6);
            }else if (falut_state.equals("7")) {
                content = context.getString(R.string.state_bidding_4);
            }
        }
        return content;
    }
}
