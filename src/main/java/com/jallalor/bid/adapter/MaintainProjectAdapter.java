/*
 * Shows maintenance programs as checkboxes in a grid RecyclerView and tracks which are chosen in
 * isCheckMap, keyed by item position. The constructors clear every entry and one can then
 * pre-check the programs of an existing care record; binding reads the map, and checkbox changes
 * write back to it. Checking a program that has a conflict value unchecks every other program with
 * the same value, in the map and on screen when visible. getChooseProgramId turns the checked
 * entries into a comma-separated id list.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.Program;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainProjectAdapter extends
        SimpleRecyclerViewAdapter<Program> {
    /**
     * Maps position to checked state; positions added after construction get an entry when they
     * are first bound.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap();
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;

    public MaintainProjectAdapter(Context mContext, List<Program> mDatas, RecyclerView recyclerView, GridLayoutManager gridLayoutManager) {
        super(mContext, mDatas, R.layout.item_recyclerview_maintain);
        this.recyclerView = recyclerView;
        this.gridLayoutManager = gridLayoutManager;
        configCheckMap(false);
    }

    public MaintainProjectAdapter(Context mContext, List<Program> mDatas,CareRecord careRecord, RecyclerView recyclerView, GridLayoutManager gridLayoutManager) {
        super(mContext, mDatas, R.layout.item_recyclerview_maintain);
        this.recyclerView = recyclerView;
        this.gridLayoutManager = gridLayoutManager;
        // Everything is cleared before currentCheck, so only programs found in the record end up
        // checked.
        configCheckMap(false);
        currentCheck(careRecord);
    }
    public void configCheckMap(boolean is) {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, is);
        }
    }

    public String getChooseProgramId() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the ids of checked positions in index order, then drops the trailing comma:
        // positions 0 and 2 checked with ids 5 and 9 give "5,9", and nothing checked gives an
        // empty string.
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (isCheckMap.get(i)) {
                stringBuilder.append(mDatas.get(i).getId() + ",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        return stringBuilder.toString();
    }

    public void configSingleCheckMap(String confilt, int position) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Items with an empty conflict value never clash, and the item at position itself is
            // skipped so it stays checked.
            if (!TextUtils.isEmpty(mDatas.get(i).getConflict()) && confilt.equals(mDatas.get(i).getConflict()) && i != position) {
                isCheckMap.put(i, false);
                updateGroupContent(recyclerView, i);
            }
        }
    }

    public void updateGroupContent(RecyclerView listView, int position) {
        // A RecyclerView has children only for laid-out items, so the adapter position becomes a
        // child index: first visible 4 and position 6 give child 2. Items above the first visible
        // one return early, and items past the last visible one give a null child.
        int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        if (position - firstItemPosition < 0) return;
        View view = listView.getChildAt(position - firstItemPosition);
        if (view == null || null == listView.getChildViewHolder(view)) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) listView.getChildViewHolder(view);
        if (viewHolder != null) {
            // Unchecking fires that row's change listener, which writes false again for the same
            // position.
            viewHolder.getCheckBox(R.id.cbMainProject).setChecked(false);
        }
    }

    public void currentCheck(CareRecord careRecord){
        if (careRecord == null || careRecord.getProgram() == null || careRecord.getProgram().size() == 0){
            return;
        }
        for (int i = 0; i<careRecord.getProgram().size();i++){
            for (int j = 0; j < mDatas.size();j++){
                // Marks the first list item whose id matches each program in the record; record
                // programs with no match are ignored.
                if (careRecord.getProgram().get(i).getId().equals(mDatas.get(j).getId())){
                    isCheckMap.put(j,true);
                    break;
                }
            }
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, Program t, int position) {

        holder.getCheckBox(R.id.cbMainProject).setText(mDatas.get(position).getProgram());
        // The tag and the new listener are set before setChecked, so any callback that setChecked
        // fires on a recycled row writes to this position, with the value just read from the map.
        holder.getCheckBox(R.id.cbMainProject).setTag(position);
        holder.getCheckBox(R.id.cbMainProject).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final int postionCheck = (int) buttonView.getTag();
                // On a check of a program with a conflict value, the others sharing that value are
                // unchecked before this one is recorded as checked.
                if (isChecked && !TextUtils.isEmpty(mDatas.get(postionCheck).getConflict()))
                    configSingleCheckMap(mDatas.get(postionCheck).getConflict(), postionCheck);
                isCheckMap.put(postionCheck, isChecked);
            }
        });

        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }
        // Restoring a checked state onto a recycled, unchecked checkbox also runs the conflict
        // pass in the listener above.
        holder.getCheckBox(R.id.cbMainProject).setChecked(isCheckMap.get(position));
    }

}
