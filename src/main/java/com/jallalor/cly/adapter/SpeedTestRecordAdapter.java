/*
 * Shows speed test results from EditAbleAdapter's data list. Each row has a badge image picked by
 * the result's PARAM, the test time and the seconds used. In edit mode each row's checkbox
 * reflects isChecked and reports toggles through check and unCheck. Binding runs inside a try
 * block, so an exception is printed and the row is returned with whatever it last held.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;

public class SpeedTestRecordAdapter extends EditAbleAdapter<SpeedTestRecord.RESULTSBean> {

    public SpeedTestRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.listview_speedtest_record, null);
            holder.textView_upspeed_time = (TextView) convertView
                    .findViewById(R.id.textView_upspeed_time);
            holder.tv_upspeed_usetime = (TextView) convertView
                    .findViewById(R.id.tv_upspeed_usetime);
            holder.ivRecordUs = (ImageView) convertView.findViewById(R.id.ivRecordUs);
            holder.checkBox_upspeed = (CheckBox) convertView
                    .findViewById(R.id.checkBox_upspeed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            final SpeedTestRecord.RESULTSBean data = getDatas().get(position);
            int param = data.getPARAM();
            // Any PARAM other than 60, 80 or 100 keeps this default, so unknown values show the
            // hundred badge.
            int res = R.drawable.upspeed_hundred_record;
            switch (param){
                case 60:
                    res = R.drawable.upspeed_sixty_record;
                    break;
                case 80:
                    res = R.drawable.upspeed_eighty_record;
                    break;
                case 100:
                    res = R.drawable.upspeed_hundred_record;
                    break;
                default:
                    break;
            }
            Glide.with(getContext()).load(res).into(holder.ivRecordUs);
            if (isEdit()) {
                holder.checkBox_upspeed.setVisibility(View.VISIBLE);
                // The listener is cleared before setChecked, so restoring the saved state fires no
                // callback, neither the old item's from a recycled row nor this one's; only user
                // toggles reach the new listener.
                holder.checkBox_upspeed.setOnCheckedChangeListener(null);
                holder.checkBox_upspeed.setChecked(isChecked(data));
                holder.checkBox_upspeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            check(data);
                        } else {
                            unCheck(data);
                        }
                    }
                });
            } else {
                holder.checkBox_upspeed.setOnCheckedChangeListener(null);
                // GONE removes the checkbox and its space from the row outside edit mode.
                holder.checkBox_upspeed.setVisibility(View.GONE);
            }
            holder.textView_upspeed_time.setText(data.getTIME());
            // The unit_second2 string is appended directly after the seconds value.
            holder.tv_upspeed_usetime.setText(data.getUSEDTIMESecond()
                    + getContext().getResources().getString(R.string.unit_second2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView textView_upspeed_time;
        private TextView tv_upspeed_usetime;
        private CheckBox checkBox_upspeed;
        private ImageView ivRecordUs;
    }
}
