/*
 * Shows uploaded images in a RecyclerView with a delete button on each item; a delete hands the
 * position to the ListImageChange callback and then animates the removal.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IconUpLoadAdapter extends SimpleRecyclerViewAdapter<Bitmap> {

    private List<Bitmap> listBitmap = new ArrayList<Bitmap>();
    private Context context;
    public interface ListImageChange {
        void remove(int position);
    }
    private ListImageChange listImageChange;
    public IconUpLoadAdapter(Context context, List<Bitmap> list, ListImageChange listImageChange) {
        super(context, list, R.layout.view_upload_icon);
        this.listImageChange = listImageChange;
        this.context = context;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, Bitmap bitmap, int position) {
        holder.getImageView(R.id.problem_feedback_imageview).setImageBitmap(bitmap);
        holder.getButton(R.id.problem_feedback_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listImageChange.remove(position);
                // notifyItemRemoved expects the callback to have already taken the entry out of
                // the data the adapter counts; the range change then rebinds the following items
                // so their listeners capture their new, shifted positions.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount());
            }
        });
    }

}
