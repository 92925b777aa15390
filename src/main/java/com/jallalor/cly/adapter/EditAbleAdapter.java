/*
 * A base list adapter that holds the items, a separate list of checked items, an edit-mode flag
 * and a single-choice flag. Subclasses draw the rows and call check or unCheck from their
 * checkboxes. Each selection change refreshes the list and then reports the new count and the
 * checked list to an optional listener. Selection is matched by equals through contains and
 * remove, so items need a consistent equals. Edit mode is only stored and announced, and
 * subclasses decide what it changes.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EditAbleAdapter<T> extends BaseAdapter {

    private Context mContext;
    /**
     * The items shown. getDatas returns this list itself, not a copy.
     */
    private List<T> mDatas = new ArrayList<>();
    private OnEditModeChangeListener mOnEditModeChangeListener;
    private OnCheckedChangeListener<T> mOnCheckedChangeListener;
    private ArrayList<T> mCheckedDatas = new ArrayList<>();
    private boolean mEdit = false;
    private boolean mSingleChoose = false;

    public int getCheckedCount() {
        return getCheckedDatas() != null ? getCheckedDatas().size() : 0;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public EditAbleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replacing the items also empties the selection. Neither the list view nor the checked
     * listener is told, so the caller must call notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        mCheckedDatas.clear();
        if (datas != null) mDatas.addAll(datas);
    }

    /**
     * Appends the items and keeps the current selection, without refreshing the list.
     */
    public void addData(List<T> datas) {
        if (datas != null) mDatas.addAll(datas);
    }

    /**
     * The listener fires only if the removal shrank the selection. Removing two unchecked items
     * fires nothing, and removing one checked item fires with the count lowered by one. The list
     * view is not refreshed here.
     */
    public void removeAll(List<T> datas) {
        if (datas != null) {
            mDatas.removeAll(datas);
            int checked = mCheckedDatas.size();
            mCheckedDatas.removeAll(datas);
            int checked2 = mCheckedDatas.size();
            if (checked != checked2 && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            }
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * In single-choice mode the earlier choice is cleared first, so the list then holds at most
     * this one item. A duplicate is never added, but the refresh and the listener still run.
     */
    public void check(T data) {
        if (mSingleChoose) {
            mCheckedDatas.clear();
        }
        if (!mCheckedDatas.contains(data))
            mCheckedDatas.add(data);

        notifyDataSetChanged();
        if (mOnCheckedChangeListener != null)
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
    }

    public void unCheckAll() {
        mCheckedDatas.clear();
        notifyDataSetChanged();
        if (mOnCheckedChangeListener != null)
            mOnCheckedChangeListener.onCheckChange(EditAbleAdapter.this, mCheckedDatas.size(), mCheckedDatas);
    }

    public boolean isChecked(T data) {
        return mCheckedDatas.contains(data);
    }

    /**
     * Does nothing in single-choice mode. Otherwise the selection becomes every current item, in
     * list order.
     */
    public void checkAll() {
        if (!mSingleChoose) {
            mCheckedDatas.clear();
            mCheckedDatas.addAll(mDatas);
            notifyDataSetChanged();
            if (mOnCheckedChangeListener != null)
                mOnCheckedChangeListener.onCheckChange(EditAbleAdapter.this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    /**
     * Removes the first equal entry. An item that was not selected still triggers the refresh and
     * the listener.
     */
    public void unCheck(T data) {
        mCheckedDatas.remove(data);
        notifyDataSetChanged();
        if (mOnCheckedChangeListener != null)
            mOnCheckedChangeListener.onCheckChange(EditAbleAdapter.this, mCheckedDatas.size(), mCheckedDatas);
    }

    /**
     * The live list is returned, so changes made through it skip the listener.
     */
    public ArrayList<T> getCheckedDatas() {
        return mCheckedDatas;
    }

    public boolean isEdit() {
        return mEdit;
    }

    /**
     * Refreshes and notifies even when the value is unchanged.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
        if (mOnEditModeChangeListener != null) {
            mOnEditModeChangeListener.onEditModeChange(EditAbleAdapter.this, mEdit);
        }
    }

    public OnEditModeChangeListener getOnEditModeChangeListener() {
        return mOnEditModeChangeListener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        mOnEditModeChangeListener = onEditModeChangeListener;
    }

    public OnCheckedChangeListener<T> getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public boolean isSingleChoose() {
        return mSingleChoose;
    }

    /**
     * Turning single-choice on does not trim a selection that already holds several items.
     */
    public void setSingleChoose(boolean singleChoose) {
        mSingleChoose = singleChoose;
    }

    public interface OnEditModeChangeListener {
        void onEditModeChange(EditAbleAdapter adapter, boolean editable);
    }

    public interface OnCheckedChangeListener<T> {
        /**
         * checkedData is the adapter's own live list, and checked is its size.
         */
        void onCheckChange(EditAbleAdapter adapter, int checked, List<T> checkedData);
    }
}
