/*
 * A grid adapter for image paths, holding up to a maximum of 6 by default, plus one trailing add
 * cell while there is room. getView shows either the add icon or the image through Glide with a
 * custom round-corner transform. It also binds a delete button and a tap that either asks the
 * callback to add an image or passes every path, as preview infos, together with the tapped index.
 * add and remove change the list, refresh the grid and then report to the optional callback.
 */
package com.jallalor.cly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.GlideRoundTransformCenterCrop;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> images = new ArrayList<>();
    /**
     * The capacity. setMax does not trim images that are already in the list.
     */
    private int max = 6;
    private CallBack mCallBack;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isFull() {
        return images.size() >= max;
    }

    @Override
    public int getCount() {
        int count = images.size();
        // With max 6, two images give 3 cells, the last being the add cell, while six images give
        // 6 cells with no add cell. With more images than max, only max cells are shown.
        return isFull() ? max : count + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it returns null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida,
                    null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.delete = (Button) convertView.findViewById(R.id
                  .item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both listeners are rebound on every call because they capture this call's position, and
        // a recycled view would otherwise act on its old index.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the drawing branch below: the last cell while not full is
                // the add cell.
                if (position == getCount() - 1 && !isFull()) {
                    if (mCallBack != null) {
                        mCallBack.onAddClick();
                    }
                } else {
                    // The preview receives every path in order, so the tapped position indexes
                    // straight into it.
                    ArrayList<ThumbViewInfo> tempData=new ArrayList<>();
                    for(String path:images){
                        tempData.add(new ThumbViewInfo(path));
                    }
                    if (mCallBack != null) {
                        mCallBack.onPreViewClick(position,tempData);
                    }
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button is hidden on the add cell, so this position always names a
                // real image.
                remove(position);
            }
        });
        // For example, with two images and room left, position 2 is the add cell and shows no
        // delete button.
        if (position == getCount() - 1 && !isFull()) {
            Glide.with(mContext)
                    .load(R.drawable.repair_icon_commit)
                    .into(holder.image);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            String path = images.get(position);
            Glide.with(mContext)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformCenterCrop(10)))
                    .into(holder.image);
        }

        return convertView;
    }

    public void add(String path) {
        images.add(path);
        notifyDataSetChanged();
        if (mCallBack != null) {
            // Reports the last index, which is where the path was appended.
            mCallBack.onAdd(images.size() - 1, path);
        }
    }

    public void remove(int position) {
        // The path is read before the removal so the callback can receive it, and later images
        // then move down one index.
        String path = (String) getItem(position);
        images.remove(position);
        notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.onRemove(position, path);
        }
    }

    public int getDataCount() {
        return images.size();
    }

    public List<String> getImages() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<String>(images);
    }

    public interface CallBack {

        void onAdd(int position, String path);

        void onRemove(int position, String path);

        void onAddClick();

        void onPreViewClick(int position,ArrayList<ThumbViewInfo> data);
    }

    public class ViewHolder {
        public ImageView image;
        public Button delete;
    }
}
