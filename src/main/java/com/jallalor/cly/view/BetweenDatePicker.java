/*
 * Dialog with a start and an end date picker whose OK button checks the range before closing. The
 * constructor builds the layout and caps both pickers at today; onCreate then rewires OK to pick,
 * which hands the formatted dates to the listener only when the range passes. setTime and
 * setRegionDay adjust the pickers and the limit.
 */
package com.jallalor.cly.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 日期区间选择对话框：开始日期、结束日期（yyyy-MM-dd），区间不能超过 regionDay 天，结束日期不能晚于今天
 */
public class BetweenDatePicker extends AlertDialog {

    private static final String FORMAT = "yyyy-MM-dd";

    private DatePicker mStartPicker;
    private DatePicker mEndPicker;
    /**
     * Longest allowed span in days, counting both ends; 30 by default.
     */
    private int regionDay = 30;
    private OnDatePickListener onDatePickListener;

    public BetweenDatePicker(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mStartPicker = new DatePicker(context);
        mEndPicker = new DatePicker(context);
        layout.addView(createLabel(context, "开始日期"));
        layout.addView(mStartPicker);
        layout.addView(createLabel(context, "结束日期"));
        layout.addView(mEndPicker);
        long today = System.currentTimeMillis();
        mStartPicker.setMaxDate(today);
        mEndPicker.setMaxDate(today);
        setView(layout);
        setTitle("选择日期");
        // Null listeners still create the buttons, so getButton finds them in onCreate.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }

    private static TextView createLabel(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, 0);
        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The buttons exist only after super.onCreate, and setting the button's own click listener
        // replaces the dialog's handler, which would otherwise dismiss on every click.
        super.onCreate(savedInstanceState);
        // 区间不合法时提示并保留对话框
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String error = pick();
                if (error != null) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 校验选中的区间，合法时交给监听并返回 null，否则返回提示
     */
    String pick() {
        Calendar start = Calendar.getInstance();
        // Hours, minutes and seconds are zeroed on both ends, so the difference counts days;
        // picker months are zero-based like Calendar's.
        start.set(mStartPicker.getYear(), mStartPicker.getMonth(), mStartPicker.getDayOfMonth(), 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(mEndPicker.getYear(), mEndPicker.getMonth(), mEndPicker.getDayOfMonth(), 0, 0, 0);
        if (start.after(end)) {
            return "开始日期不能晚于结束日期";
        }
        long days = TimeUnit.MILLISECONDS.toDays(end.getTimeInMillis() - start.getTimeInMillis());
        // Example with the default of 30: day 1 to day 30 differs by 29 and passes, day 1 to day
        // 31 differs by 30 and is refused, so at most 30 days are covered counting both ends.
        if (days >= regionDay) {
            return "查询时间不能超过" + regionDay + "天";
        }
        if (onDatePickListener != null) {
            // Both dates go out as yyyy-MM-dd, the same pattern setTime parses.
            SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
            onDatePickListener.onDatePick(format.format(start.getTime()), format.format(end.getTime()));
        }
        return null;
    }

    public void setRegionDay(int regionDay) {
        this.regionDay = regionDay;
    }

    /**
     * 设置初始的开始、结束日期，格式不对时保留今天
     */
    public void setTime(String startTime, String endTime) {
        setPickerDate(mStartPicker, startTime);
        setPickerDate(mEndPicker, endTime);
    }

    private static void setPickerDate(DatePicker picker, String time) {
        try {
            // Parsing is lenient by default, so an out-of-range value such as month 13 rolls into
            // the next year instead of failing.
            Date date = new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public interface OnDatePickListener {
        void onDatePick(String start, String end);
    }
}
