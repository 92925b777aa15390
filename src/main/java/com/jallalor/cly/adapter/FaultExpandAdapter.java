/*
 * Expandable list adapter for a diagnosis report: groups are systems, and children are each
 * system's fault codes taken from getDtcList. setDatas only stores the list, so the view refreshes
 * after notifyDataSetChanged. Ids are plain positions, which is why hasStableIds reports false.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallalor.cly.sdk.bean.SystemBean;

import java.util.List;

/**
 * 体检报告的系统列表：每个系统可展开显示它的故障码
 */
public class FaultExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SystemBean> datas;

    public FaultExpandAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SystemBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the system's code list, so a system with an empty list
        // expands to nothing.
        return datas.get(groupPosition).getDtcList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getDtcList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        SystemBean system = datas.get(groupPosition);
        // Example: a system with 3 codes is labeled with its name followed by " (3)"; a system
        // with none shows its name alone.
        int count = system.getDtcList().size();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(count > 0
                ? system.getSYSTEMNAME() + " (" + count + ")" : system.getSYSTEMNAME());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The row text is "故障码：" followed by the string form of the code object that getChild
        // returns.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("故障码：" + getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Code rows can't be selected, so only the group rows respond.
        return false;
    }
}
