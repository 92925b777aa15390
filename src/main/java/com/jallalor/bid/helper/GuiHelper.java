/*
 * Shared UI setup helpers: they style pull-to-refresh layouts, show a dialog sized to 80% of the
 * screen width, and give RecyclerViews a vertical linear layout, a divider and an adapter. An
 * input filter limits typed or pasted numbers to two decimal places. The refresh and dialog
 * helpers are static. The RecyclerView helpers and the filter belong to an instance, and
 * getInstance returns a new, unshared instance on each call.
 */
package com.jallalor.bid.helper;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.divider.BaseDecoration;
import com.jallalor.bid.widget.divider.divider2.MultiItemDivider;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

public class GuiHelper {
    public static GuiHelper getInstance() {
        return new GuiHelper();
    }

    /**
     * Both overloads apply the same colours and offsets, one to the easyrecyclerview layout and
     * one to the support-library layout. With scale true, the progress indicator grows as it moves
     * from offset 80 to 300.
     */
    public static void initRefreshLayout(SwipeRefreshLayout layoutRefresh) {
        layoutRefresh.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        layoutRefresh.setEnabled(true);
        layoutRefresh.setProgressViewOffset(true, 80, 300);
    }

    public static void initRefreshLayout(android.support.v4.widget.SwipeRefreshLayout layoutRefresh) {
        layoutRefresh.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        layoutRefresh.setEnabled(true);
        layoutRefresh.setProgressViewOffset(true, 80, 300);
    }

    /**
     * The width is changed only after show, on the dialog's own window. If there is no window
     * manager or window, the dialog keeps the width from its style. Example: a 1080-pixel display
     * gives a width of 864.
     */
    public static Dialog showNormalDialog(Activity activity, View inflate) {
        Dialog dialog = new Dialog(activity, R.style.promptDialog);
        dialog.setContentView(inflate);
        dialog.show();
        WindowManager m = activity.getWindowManager();
        if (null != m) {
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            if (null != dialog.getWindow()) {
                android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                dialog.getWindow().setAttributes(p);     //设置生效
            }
        }
        return dialog;
    }

    /**
     * Each call adds another decoration, so calling it twice on the same RecyclerView draws
     * doubled dividers; the divider is 0.5dp converted to pixels.
     */
    public void initRecycleView(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter1) {
        int dp = activity.getResources().getDimensionPixelSize(R.dimen.dp_05);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(activity,
                R.color.color_line_little_gray), dp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));//这里用线性显示 类似于listview
        mRecyclerView.setAdapter(adapter1);
    }

    public void initRecycleView2(Activity activity, RecyclerView mRecyclerView, BaseQuickAdapter adapter1) {
        MultiItemDivider itemDivider = new MultiItemDivider(activity, MultiItemDivider.VERTICAL, R.drawable.divider_line3);
        itemDivider.setDividerMode(MultiItemDivider.MODE_BETWEEN);
        mRecyclerView.addItemDecoration(itemDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));//这里用线性显示 类似于listview
        mRecyclerView.setAdapter(adapter1);
    }


    /**
     * Limits decimal input to 2 digits after the point, wherever the text is typed or pasted.
     */
    public InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source means a deletion, which always passes.
            if (!"".equals(source.toString())) {
                // Only a point already in the field counts; a point arriving in the same source is
                // not seen here.
                int point = dest.toString().indexOf('.');
                // Only input placed after the point counts; the integer part is not limited.
                if (point >= 0 && dstart > point) {
                    // Decimals after the edit: existing ones, minus the replaced range, plus the
                    // incoming characters. With dest "3.14" and "5" typed, length is 3, one over the limit.
                    int length = dest.length() - point - 1 - (dend - dstart) + (end - start);
                    int pointLength = 2;
                    if (length - pointLength > 0) {
                        // Keeps only as many incoming characters as still fit. With dest "3.1" and
                        // "234" pasted at the end, length is 4, the excess is 2, and "2" is kept,
                        // giving "3.12". Math.max returns an empty string when nothing fits.
                        return source.subSequence(start, Math.max(start, end - (length - pointLength)));
                    }
                }
            }
            // Returning null accepts the source unchanged.
            return null;
        }
    };
}
