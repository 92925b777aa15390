/*
 * A list adapter that shows the fault codes of one DtcDetails object. Each row shows one code and
 * its explanation text, along with the system name and time shared by every row. setDtcDetails
 * only swaps the reference, so the caller must call notifyDataSetChanged to redraw. getCount and
 * getItem treat a missing object or a missing value list as an empty list.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;

public class DtcDetailAdapter extends BaseAdapter {

    private Context context;
    private DtcDetails mDtcDetails;
    /**
     * Text shown for a code that has no explanation. The constructor replaces the empty default
     * with the falut_code string resource.
     */
    private String nullString = "";

    public DtcDetailAdapter(Context context) {
        this.context = context;
        nullString = context.getResources().getString(R.string.falut_code);
    }

    public DtcDetails getDtcDetails() {
        return mDtcDetails;
    }

    public void setDtcDetails(DtcDetails dtcDetails) {
        mDtcDetails = dtcDetails;
    }

    @Override
    public int getCount() {
        // A null details object or a null VALUE list gives 0 rows, so the list never asks getView
        // for a row in that state.
        return mDtcDetails != null && mDtcDetails.getVALUE() != null ? mDtcDetails.getVALUE().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no list, and an index out of range still throws from the
        // list itself.
        return mDtcDetails != null && mDtcDetails.getVALUE() != null ? mDtcDetails.getVALUE().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        //获取布局控件
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_dtcdetail, null);
            mHolder.tvFalutCode = (TextView) convertView.findViewById(R.id.tvFalutCode);
            mHolder.tvFalutSystem = (TextView) convertView.findViewById(R.id.tvFalutSystem);
            mHolder.tvFalutAnalysis = (TextView) convertView.findViewById(R.id.tvFalutAnalysis);
            mHolder.tvFalutTime = (TextView) convertView.findViewById(R.id.tvFalutTime);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }

        // This reads the list without null checks. It relies on getCount having returned a
        // positive size, which guarantees that both the details object and its list exist.
        FaultcodeTranslation valueBean = mDtcDetails.getVALUE().get(position);
        mHolder.tvFalutCode.setText(valueBean.getFAULTCODE());
        // When a code has no text, the resource fallback is shown instead of an empty field.
        mHolder.tvFalutAnalysis.setText(valueBean.getTEXT()!=null? valueBean.getTEXT() : nullString);
        mHolder.tvFalutSystem.setText(mDtcDetails.getSYSTEM_NAME());
        mHolder.tvFalutTime.setText(mDtcDetails.getTIME());

        return convertView;
    }

    private class ViewHolder{
        private TextView tvFalutCode,tvFalutAnalysis,tvFalutSystem,tvFalutTime;
    }
}
