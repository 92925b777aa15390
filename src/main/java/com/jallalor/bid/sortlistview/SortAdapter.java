/*
 * ListView adapter for SortModel rows that shows a letter header above the first row of each
 * group. It relies on the list already being sorted, so that equal sortLetters sit next to each
 * other. getView asks getSectionForPosition for a row's section and getPositionForSection for
 * where that section starts, and shows the header only when the two positions match.
 * updateListView swaps in a new list and triggers a redraw.
 */
package com.jallalor.bid.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 按拼音首字母分组的列表，每组第一项上方显示该组字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变化时刷新列表
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // The row position doubles as its id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        SortModel model = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.bidshared_item_sort, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tvLetterSort);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitleSort);
            // The holder is kept in the view's tag, so recycled rows skip the findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 该项是所在分组的第一项时显示分组字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // For example, with letters A, A, B, row 2 has section 'B', and the first 'B' is at
            // row 2, so the row shows "B"; row 1 maps back to row 0 and hides its header.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            // Setting GONE on every non-first row also clears a header left visible on a recycled
            // view, and removes the header's space.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 该位置所在分组的首字母的 char 值
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // Returns the char code as an int, for example 66 for 'B'; null or empty letters fall back
        // to '#'.
        return letters == null || letters.length() == 0 ? '#' : letters.charAt(0);
    }

    /**
     * 首字母 char 值为 section 的第一项的位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first match wins and each getView call costs O(n).
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The stored letters are uppercased before their first char is compared with section.
            if (sortStr != null && sortStr.length() > 0 && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
