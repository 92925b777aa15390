/*
 * An editable list adapter for system entries that shows each entry's name next to a checkbox.
 * Unlike the record adapter, it never consults edit mode, so the box is always active. Ticking or
 * unticking a box adds the entry to, or removes it from, the checked set held by EditAbleAdapter,
 * and callers read the selection from there.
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
import com.jallalor.cly.sdk.bean.CustomSystemList;

public class CustomSystemAdapter extends EditAbleAdapter<CustomSystemList.SystemInfo> {

    public CustomSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_checkcustom, null);
            mHolder.textView_item_listview_customcheck = (TextView) convertView.findViewById(R.id.textView_item_listview_customcheck);
            mHolder.checkBoxCheckCustom = (CheckBox) convertView.findViewById(R.id.checkBoxCheckCustom);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final CustomSystemList.SystemInfo data = (CustomSystemList.SystemInfo) getItem(position);
        mHolder.textView_item_listview_customcheck.setText(data.getNAME());
        // The listener is replaced before setChecked. A recycled row's state change therefore
        // updates this entry and not the entry the row showed before, and check ignores an entry
        // that is already selected.
        mHolder.checkBoxCheckCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) check(data);
                else unCheck(data);
            }
        });
        mHolder.checkBoxCheckCustom.setChecked(isChecked(data));
        return convertView;
    }

    /**
     * Kept in the row's tag so reused rows skip the view lookups.
     */
    public class ViewHolder {
        private TextView textView_item_listview_customcheck;
        public CheckBox checkBoxCheckCustom;
    }
}
