/*
 * A list adapter for check records that shows a checkbox on each row only in edit mode and fills
 * each row in one of two ways. getView reuses rows through a holder kept in the view tag, wires
 * the checkbox to the checked set inherited from EditAbleAdapter, and then calls bindData.
 * bindData sends records flagged by isAllCheck to bindAll, which shows a score, and all other
 * records to bindCustom, which shows danger or no-danger text. Subclasses can override bindData or
 * either binder, and both binders reload their colours and strings from resources on every call.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.CheckRecord;

public class BaseCheckRecordAdapter extends EditAbleAdapter<CheckRecord> {

    public BaseCheckRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        //获取布局控件
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_checksystem_record, null);
            mHolder.tv_record_result = (TextView) convertView.findViewById(R.id.tv_record_result);
            mHolder.tv_record_ok = (TextView) convertView.findViewById(R.id.tv_record_ok);
            mHolder.tv_record_state = (TextView) convertView.findViewById(R.id.tv_record_state);
            mHolder.tv_record_time = (TextView) convertView.findViewById(R.id.tv_record_time);
            mHolder.checkBoxCheckRecord = (CheckBox) convertView.findViewById(R.id.checkBoxCheckRecord);
            mHolder.tv_record_unit = (TextView) convertView.findViewById(R.id.tv_record_unit);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(mHolder);
        } else mHolder = (ViewHolder) convertView.getTag();

        final CheckRecord data = (CheckRecord) getItem(position);
        //根据是否是编辑模式对checkbox的显示进行处理
        if (isEdit()) {
            mHolder.checkBoxCheckRecord.setVisibility(View.VISIBLE);
            // The listener for this record is attached before setChecked. If the recycled box
            // changes state, the resulting callback then acts on this record and not on the record
            // the row showed before. check ignores a record that is already selected.
            mHolder.checkBoxCheckRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //如果勾选了checkbox并且是编辑模式时,标记当前项为已选中
                    if (isChecked) check(data);
                    else unCheck(data);
                }
            });
            //同步checkbox的选中状态
            mHolder.checkBoxCheckRecord.setChecked(isChecked(data));
        } else {
            // Outside edit mode the box is only hidden, and neither its listener nor its checked
            // state is updated.
            mHolder.checkBoxCheckRecord.setVisibility(View.GONE);
        }
        bindData(data, mHolder);

        return convertView;
    }

    /**
     * This is the hook subclasses override to change how a row is bound. The choice between the
     * two layouts depends only on isAllCheck.
     */
    protected void bindData(CheckRecord data, ViewHolder holder){
        if(data.isAllCheck()){
            bindAll(data,holder);
        } else {
            bindCustom(data,holder);
        }
    }

    /**
     * For a custom check, the time is shown, the unit is hidden, and both the result colour and
     * the state text depend on the fault-system count. For example, a count of 3 gives red danger
     * text and a state of "3" followed by the check_record_sys_fa string.
     */
    public void bindCustom(CheckRecord data, ViewHolder holder) {
        Context context = getContext();
        int mColorRed = context.getResources().getColor(R.color.red);
        int mColorGreen = context.getResources().getColor(R.color.text_check_score_hundred);
        String nodanager = context.getResources().getString(R.string.route_check_report_nodanager);
        String danager = context.getResources().getString(R.string.route_check_report_danger);
        String record_falut = context.getResources().getString(R.string.check_record_falut);
        String record_result = context.getResources().getString(R.string.check_record_result);
        String record_ok = context.getResources().getString(R.string.check_record_ok);
        String record_sys_fa = context.getResources().getString(R.string.check_record_sys_fa);
        holder.tv_record_time.setText(data.getTIME());
        holder.tv_record_unit.setVisibility(View.GONE);
        //0代表安全，其他代表有故障
        int count = data.getFaultSystemsCount();
        if (count == 0) {
            holder.tv_record_result.setText(nodanager);
            holder.tv_record_result.setTextColor(mColorGreen);
        } else {
            holder.tv_record_result.setText(danager);
            holder.tv_record_result.setTextColor(mColorRed);
        }

        int state = data.getSTATE();
        // States 0 and 1 show the fault label, while 2 and every other value show the result
        // label.
        if (state == 0 || state == 1) {
            holder.tv_record_ok.setText(record_falut);
        } else if (state == 2) {
            holder.tv_record_ok.setText(record_result);
        } else {
            holder.tv_record_ok.setText(record_result);
        }

        //0代表安全，其他代表有故障
        if (count == 0) {
            holder.tv_record_state.setText(record_ok);
        } else {
            holder.tv_record_state.setText(count + record_sys_fa);
        }
    }

    /**
     * For a full check, the score is clamped to 0..100. Only 100 or more is green, so -5 shows red
     * "0", 87 shows red "87" and 120 shows green "100". The unit view is shown and takes the same
     * colour as the score.
     */
    public void bindAll(CheckRecord data, ViewHolder holder) {
        Context context = getContext();
        int mColorRed = context.getResources().getColor(R.color.red);
        int mColorGreen = context.getResources().getColor(R.color.text_check_score_hundred);
        String record_ok = context.getResources().getString(R.string.check_record_ok);
        String record_sys_fa = context.getResources().getString(R.string.check_record_sys_fa);
        String record_falut = context.getResources().getString(R.string.check_record_falut);
        String record_result = context.getResources().getString(R.string.check_record_result);
        //设置车况时间
        holder.tv_record_time.setText(data.getTIME());
        holder.tv_record_unit.setVisibility(View.VISIBLE);
        //车况分数和状态
        int score = data.getSCORE();
        if (score <= 0) {
            holder.tv_record_result.setText("0");
            holder.tv_record_result.setTextColor(mColorRed);
            holder.tv_record_unit.setTextColor(mColorRed);
        } else if (score >= 100) {
            holder.tv_record_result.setText("100");
            holder.tv_record_result.setTextColor(mColorGreen);
            holder.tv_record_unit.setTextColor(mColorGreen);
        } else {
            holder.tv_record_result.setText("" + score);
            holder.tv_record_result.setTextColor(mColorRed);
            holder.tv_record_unit.setTextColor(mColorRed);
        }
        // The state view is made visible here, while bindCustom never changes its visibility.
        holder.tv_record_state.setVisibility(View.VISIBLE);
        //0代表安全，其他代表有故障
        int count = data.getFaultSystemsCount();
        if (count == 0) {
            holder.tv_record_state.setText(record_ok);
        } else {
            holder.tv_record_state.setText(count + record_sys_fa);
        }
        int state = data.getSTATE();
        if (state == 0 || state == 1) {
            holder.tv_record_ok.setText(record_falut);
        } else if (state == 2) {
            holder.tv_record_ok.setText(record_result);
        } else {
            holder.tv_record_ok.setText(record_result);
        }
    }

    /**
     * The fields are public so the binders of subclasses can write to them.
     */
    public class ViewHolder{//存放布局
        public TextView tv_record_result;
        public TextView tv_record_ok;
        public TextView tv_record_time;
        public TextView tv_record_state;
        public TextView tv_record_unit;
        public CheckBox checkBoxCheckRecord;
    }
}
