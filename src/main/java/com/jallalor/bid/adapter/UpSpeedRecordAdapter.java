/*
 * Lists acceleration records stored as maps keyed "PARAM", "TIME" and "USEDTIME", with an optional
 * checkbox per row for multi-select. Checked state is kept by position in isCheckMap. Each toggle
 * recounts the selection through getChooseData, writes the count into a title TextView owned by
 * the caller, and then calls reclyZero. The counter chooseCount accumulates across calls, so each
 * getChooseData call must be followed by reclyZero before the next one for its result to equal the
 * number of checked rows.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.JudgeTemp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpSpeedRecordAdapter extends BaseAdapter {
    private TextView textTitle;
    private List<Map<String, Object>> list;
    private Context context;
    private boolean editCheckBox = false;
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();// 各位置CheckBox的选中状态
    /**
     * Not reset by getChooseData. For example, with 3 rows checked, two calls without reclyZero in
     * between return 3 and then 6.
     */
    private int chooseCount = 0;

    /**
     * Rebuilt on every getChooseData call to hold the map entries of the checked rows, in position
     * order.
     */
    private List<Map<String, Object>> listChoose;

    public UpSpeedRecordAdapter(Context context, List<Map<String, Object>> list, boolean showCheckBox, TextView textTitle) {
        this.context = context;
        this.list = list;
        this.textTitle = textTitle;
        this.editCheckBox = showCheckBox;
        listChoose = new ArrayList<>();
    }

    /**
     * Stores the edit mode and returns it. Rows only pick up the change when they are next bound.
     */
    public boolean setCheckBox(boolean editCheckBox) {
        this.editCheckBox = editCheckBox;
        return this.editCheckBox;
    }

    /**
     * Sets every index from 0 to list.size()-1 to the same value, for example to select all rows
     * or none.
     */
    public void configCheckMap(boolean bln) {
        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, bln);
        }
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public List<Map<String, Object>> getListData() {
        return list;
    }

    public List<Map<String, Object>> getChooseListData() {
        return listChoose;
    }

    /**
     * After clearing, getView writes false back for each position as it binds that row.
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Removes the entry at the given index without notifying the view. Positions after it shift
     * down by one.
     */
    public void removeData(int posotion) {
        list.remove(posotion);
    }

    /**
     * Entries that are missing or false count as unchecked. For each checked position, the counter
     * is incremented and the record is appended to listChoose.
     */
    public int getChooseData() {
        Map<Integer, Boolean> ischeck = getCheckMap();
        int count = getCount();
        listChoose.clear();
        for (int i = 0; i < count; i++) {
            if ((ischeck.get(i) != null) && ischeck.get(i)) {
                chooseCount++;
                listChoose.add(list.get(i));
            }
        }
        return chooseCount;
    }

    public void reclyZero() {
        chooseCount = 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_upspeed_record, null);
            mHolder.textView_upspeed_time = (TextView) convertView.findViewById(R.id.textView_upspeed_time);
            mHolder.tv_upspeed_usetime = (TextView) convertView.findViewById(R.id.tv_upspeed_usetime);
            mHolder.ivRecordUs = (ImageView) convertView.findViewById(R.id.ivRecordUs);
            mHolder.checkBox_upspeed = (CheckBox) convertView.findViewById(R.id.checkBox_upspeed);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        try {
            int params;
            try {
                // The value is turned into a string before parsing, so a missing key gives "null"
                // and a non-numeric value also fails. Either case is caught and treated as 0.
                params = Integer.parseInt("" + list.get(position).get("PARAM"));
            } catch (NumberFormatException e) {
                params = 0;
            }
            if (params == JudgeTemp.UPSPEED_SIXTY) {
                mHolder.ivRecordUs.setImageResource(R.drawable.upspeed_sixty_record);
            } else if (params == JudgeTemp.UPSPEED_EIGHTY) {
                mHolder.ivRecordUs.setImageResource(R.drawable.upspeed_eighty_record);
            } else if (params == JudgeTemp.UPSPEED_HUNDRED) {
                mHolder.ivRecordUs.setImageResource(R.drawable.upspeed_hundred_record);
            } else {
                // A value that matches none of the three speeds clears the icon, so a recycled row
                // does not keep an earlier record's image.
                mHolder.ivRecordUs.setImageDrawable(null);
            }
            if (editCheckBox) {
                mHolder.checkBox_upspeed.setVisibility(View.VISIBLE);
                mHolder.checkBox_upspeed.setTag(Integer.valueOf(position));
                // The listener for this position is installed before setChecked is called below.
                // That call therefore only reports this row's own stored state, and cannot write
                // into the map entry of the row this view last showed.
                mHolder.checkBox_upspeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheckMap.put(position, isChecked);
                        // After the recount, a selection of 0 restores the plain title, and
                        // otherwise the title shows the prefix text, then the count, then the
                        // suffix text.
                        int tempChooseCount = getChooseData();
                        if (tempChooseCount == 0) {
                            textTitle.setText(context.getResources().getString(R.string.title_upspeed_record));
                        } else {
                            textTitle.setText(context.getResources().getString(R.string.title_edit_recordroute_choose)
                                    + tempChooseCount
                                    + context.getResources().getString(R.string.title_edit_recordroute_count));
                        }
                        // Resets the accumulating counter so that the next toggle counts from
                        // zero.
                        reclyZero();
                    }
                });
                // A default of false avoids unboxing a null Boolean in setChecked.
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, false);
                }
                mHolder.checkBox_upspeed.setChecked(isCheckMap.get(position));
            } else {
                mHolder.checkBox_upspeed.setVisibility(View.GONE);
            }
            mHolder.textView_upspeed_time.setText(list.get(position).get("TIME") + "");

            String time = list.get(position).get("USEDTIME") + "";

            // USEDTIME is parsed as a double and formatted with the seconds unit. A missing or
            // non-numeric value throws here.
            mHolder.tv_upspeed_usetime.setText(DateNow.getLongToTime2(Double.parseDouble(time)) + context.getResources().getString(R.string.unit_second2));
        } catch (Exception ex) {
            mHolder.tv_upspeed_usetime.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView textView_upspeed_time;
        private TextView tv_upspeed_usetime;
        private ImageView ivRecordUs;
        public CheckBox checkBox_upspeed;
    }
}
