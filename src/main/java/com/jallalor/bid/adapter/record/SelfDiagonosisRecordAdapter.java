/*
 * Binds each SelfDiagnosis item to a list row: an icon chosen by fault level, the level
 * description, a summary with the fault count styled, the time, and a button that opens the
 * price-repair screen. Views are looked up once per inflated row and kept in a ViewHolder in the
 * row's tag. The button opens the screen directly when the item has errors, and asks for
 * confirmation in a yes/no dialog when its error count is zero.
 */
package com.jallalor.bid.adapter.record;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import java.util.List;

public class SelfDiagonosisRecordAdapter extends MBaseAdapter<SelfDiagnosis, ListView> {

    public SelfDiagonosisRecordAdapter(Context context, List<SelfDiagnosis> list) {
        super(context, list);
    }

    /**
     * For a non-null item this sets the level icon and text, the fault summary and the button
     * listener; the time is set on each binding.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // On first use of a row the layout is inflated and its five views are found and stored;
        // later bindings take them from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            //加载布局
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_selfdiagnosis_record, null);
            //初始化控件
            mHolder.ivItemRecordSelf = (ImageView) convertView.findViewById(R.id.ivItemRecordSelf);
            mHolder.tvCommentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvCommentItemSelfRecord);
            mHolder.tvTimeItemSelfRecord = (TextView) convertView.findViewById(R.id.tvTimeItemSelfRecord);
            mHolder.tvContentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvContentItemSelfRecord);
            mHolder.bnPayItemSelfRecord = (TextView) convertView.findViewById(R.id.bnPayItemSelfRecord);
            //设置tag
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        if (list.get(position) != null) {
            //根据故障等级显示不同的图片
            mHolder.ivItemRecordSelf.setBackgroundResource(setIcon(list.get(position).getFaultLevel()));
            //显示故障等级的文字说明
            mHolder.tvCommentItemSelfRecord.setText(list.get(position).getLevelDescription());
            //显示自检结果
            getDiaContent(list.get(position).getErrorCount(), list.get(position).getSystemCount(),
                    mHolder.tvContentItemSelfRecord);

            // The position goes in the button's tag and the listener reads it back at click time,
            // so the listener added on each binding acts on the item the row currently shows; the
            // new listener replaces any earlier one.
            mHolder.bnPayItemSelfRecord.setTag(position);
            //设置点击事件
            mHolder.bnPayItemSelfRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int temp = (int) v.getTag();
                    // With zero errors the user confirms before the price-repair screen opens;
                    // with any errors it opens directly for that item.
                    if (list.get(temp).getErrorCount() == 0) {
                        cancleDtcBiddingDlg(context.getString(R.string.self_report_info), context, list.get(temp));
                    } else {
                        PriceRepairActivity.startFromSelfCheck(context, list.get(temp));
                    }

                }
            });
        }
        mHolder.tvTimeItemSelfRecord.setText(list.get(position).getTime());

        return convertView;
    }

    private class ViewHolder {
        private ImageView ivItemRecordSelf;
        private TextView tvCommentItemSelfRecord;
        private TextView tvTimeItemSelfRecord;
        private TextView tvContentItemSelfRecord;
        private TextView bnPayItemSelfRecord;
    }

    /**
     * Yes dismisses the dialog and then opens the price-repair screen for the given item; No only
     * dismisses it.
     */
    private void cancleDtcBiddingDlg(String message, final Context context, final SelfDiagnosis selfDiagnosis) {
        QuestionDlg.Builder builder = new QuestionDlg.Builder(context);
        builder.setMessage(message).setYesButton(context.getString(R.string.dialog_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PriceRepairActivity.startFromSelfCheck(context, selfDiagnosis);
                    }
                }).setNoButton(context.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Level 1 maps to self_diagnosis_record0; every other level, zero and negatives included, maps
     * to self_diagnosis_record1.
     */
    private int setIcon(int faultLevel) {
        int iconId = R.drawable.self_diagnosis_record1;
        if (faultLevel == 1) {
            iconId = R.drawable.self_diagnosis_record0;
        } else {
            iconId = R.drawable.self_diagnosis_record1;
        }
        return iconId;
    }

    /**
     * The caller passes the item's error count as systemFaultCount and its system count as
     * totalSyatemCount; the text is prefix, total, unit, fault count, suffix, and only the fault
     * count is styled.
     */
    private void getDiaContent(int systemFaultCount, int totalSyatemCount, TextView textView) {
        String firstPartStr = context.getString(R.string.self_diagnosis_analyze5) + totalSyatemCount
                + context.getString(R.string.check_report_5);
        String secondPartStr = "" + systemFaultCount;
        String thirdPartStr = context.getString(R.string.check_report_2);
        String lastStr = firstPartStr + secondPartStr + thirdPartStr;
        SpannableString ss = new SpannableString(lastStr);
        // For 12 systems and 3 faults the span starts at firstPartStr.length() and covers the
        // single character "3"; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from
        // taking on the style.
        ss.setSpan(new TextAppearanceSpan(context, R.style.style_version_test),
                firstPartStr.length(), firstPartStr.length() + secondPartStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text too long for the view is shortened in the middle rather than at the end.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }

}
