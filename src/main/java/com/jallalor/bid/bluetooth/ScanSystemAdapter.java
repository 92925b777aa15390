/*
 * Binds each ScanSystemInfo row of a scan-result list to its item view, showing the system name
 * and its event state. The state text is coloured by matching it against the localized "normal"
 * and "fault" strings, and rows alternate between two background colours by position.
 */
package com.jallalor.bid.bluetooth;

import android.content.Context;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.util.List;

public class ScanSystemAdapter extends SimpleRecyclerViewAdapter<ScanSystemInfo> {
    /**
     * Kept so that bindViewHolder can resolve strings and colours for each row.
     */
    private Context mContext;
    public ScanSystemAdapter(Context context, List<ScanSystemInfo> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
        this.mContext = context;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, ScanSystemInfo scanSystemInfo, int position) {
        holder.getTextView(R.id.scan_system_name_Tv).setText(scanSystemInfo.getSystemName());
        String event_state = scanSystemInfo.getEventState();
        TextView event_state_tv = holder.getTextView(R.id.scan_event_state_Tv);
        // The state is matched by text against localized resources: normal gives black, fault
        // gives red, and any other state falls through to light blue.
        if (event_state.equals(mContext.getString(R.string.str_scan_system_for_normal))) {
            event_state_tv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (event_state.equals(mContext.getString(R.string.str_scan_system_for_fault))) {
            event_state_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            event_state_tv.setTextColor(mContext.getResources().getColor(R.color.light_blue));
        }
        event_state_tv.setText(event_state);
        // Even positions (0, 2, 4…) get hint_gray and odd ones get white, so position 3 comes out
        // white and the rows stripe.
        if (position % 2 == 0) {
            holder.getView(R.id.scan_list_bg_Ll).setBackgroundResource(R.color.hint_gray);
        } else {
            holder.getView(R.id.scan_list_bg_Ll).setBackgroundResource(R.color.white);
        }
    }
}
