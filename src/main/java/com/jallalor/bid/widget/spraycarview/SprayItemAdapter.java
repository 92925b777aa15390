/*
 * A RecyclerView adapter that lists every chosen part from a SprayItemData. Whenever the data
 * emits, it rebuilds its rows from the parts whose selected id is not null. Each row shows the
 * part title with the chosen option's title. A row's delete button clears that selection and asks
 * the data to re-emit, and the same observer then removes the row. getItemIds joins the chosen ids
 * for the caller.
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SprayItemAdapter extends RecyclerView.Adapter<SprayItemViewHolder> {

    /**
     * The rows currently shown; only the observer in bindData refills this list, and clear empties
     * it.
     */
    private List<SprayItem2> mSprayItem2s = new ArrayList<>();
    /**
     * Set by bindData and null until then; while it is null, delete and clear change selections
     * without any re-emit.
     */
    private SprayItemData data;

    @NonNull
    @Override
    public SprayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SprayItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SprayItemViewHolder holder, int position) {
        if (position < 0 || position >= mSprayItem2s.size()) return;
        final SprayItem2 item2 = mSprayItem2s.get(position);
        if (item2 == null) return;
        String optionTitle = "";
        // Looks for the option whose id equals the selected id. If several match, the last one's
        // title is used; if none match, the row shows the title followed by empty parentheses.
        if (item2.getSelectedId() != null && item2.getList() != null) {
            for (SprayItem3 item3 : item2.getList()) {
                if (item2.getSelectedId().equals(item3.getId())) {
                    optionTitle = item3.getTitle();
                }
            }
        }
        String format = String.format("%s (%s)", item2.getTitle(), optionTitle);
        holder.tvItemName.setText(format);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows may have been rebuilt since this listener was set, so the item is
                // looked up again; a click on an item that is no longer listed does nothing.
                int index = mSprayItem2s.indexOf(item2);
                if (index != -1) {
                    item2.setSelectedId(null);
                    if (data != null) {
                        // refresh re-emits the same list, so the observer rebuilds the rows
                        // without this item.
                        data.refresh();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSprayItem2s.size();
    }

    public void bindData(LifecycleOwner owner, SprayItemData data) {
        this.data = data;
        // LiveData calls this only while owner is at least started. Selections are changed in
        // place, so a refresh on the data is what brings them here.
        this.data.observe(owner, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> sprayItem1s) {
                // Clearing first means a null value leaves the adapter with no rows.
                mSprayItem2s.clear();
                if (sprayItem1s != null) {
                    for (SprayItem1 item1 : sprayItem1s) {
                        for (SprayItem2 item2 : item1.getList()) {
                            if (item2.getSelectedId() != null) {
                                mSprayItem2s.add(item2);
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    public void clear() {
        if (mSprayItem2s != null) {
            // The selections are cleared on the shared item objects, so the data's groups lose
            // them too; the refresh below lets every observer see that.
            for (SprayItem2 item2 : mSprayItem2s) {
                item2.setSelectedId(null);
            }
            mSprayItem2s.clear();
        }
        if (data != null) {
            data.refresh();
        }
    }

    /**
     * Joins the non-empty selected ids in row order with commas, e.g. rows with ids "a", "" and
     * "b" give "a,b". With no rows the result is an empty string.
     */
    public String getItemIds() {
        StringBuffer buffer = new StringBuffer();
        ArrayList<SprayItem2> list = new ArrayList<>(mSprayItem2s);
        for (int i = 0; i < list.size(); i++) {
            SprayItem2 item2 = list.get(i);
            String selectId = item2.getSelectedId();
            if (TextUtils.isEmpty(selectId)) continue;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(selectId);
        }
        return buffer.toString();
    }
}
