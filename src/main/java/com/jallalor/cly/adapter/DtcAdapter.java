/*
 * Adapter that lists diagnosis systems in two-line rows: the system name, then either its fault
 * code count or a normal label.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.cly.bean.JBTDTC;

import java.util.List;

/**
 * 体检结果的系统列表：系统名称和故障码个数
 */
public class DtcAdapter extends BaseAdapter {

    private Context context;
    private List<JBTDTC> datas;

    public DtcAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<JBTDTC> datas) {
        // Only stores the list; call notifyDataSetChanged afterwards so the rows are redrawn.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Example: a DTCCOUNT of 3 shows "故障码 3 个", while 0 or less shows "正常".
        JBTDTC dtc = datas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(dtc.getSYSTEM_NAME());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(dtc.getDTCCOUNT() > 0
                ? "故障码 " + dtc.getDTCCOUNT() + " 个" : "正常");
        return convertView;
    }
}
