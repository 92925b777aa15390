/*
 * Shows a RecyclerView whose first row is a header holder supplied by the caller, followed by one
 * rounded image row for each URL string. Position 0 is typed HEANDER and every later position is
 * NORMAL. onCreateViewHolder returns the stored header holder for the header type and inflates an
 * image row otherwise. Binding shifts the position down by one so that it indexes the image list.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiceActsAdapter extends RecyclerView.Adapter {

    public static final int HEANDER = 1;
    public static final int NORMAL = 2;

    /**
     * Own list filled from the constructor argument, so adding to or removing from the caller's
     * list afterwards does not change the rows.
     */
    private List<String> imageDatas = new ArrayList<>();
    private Context mContext;
    private RecyclerView.ViewHolder headerHolder;

    public ServiceActsAdapter(Context context, RecyclerView.ViewHolder headerHolder, List<String> imageDatas){
        mContext = context;
        this.headerHolder = headerHolder;
        // A null list leaves the adapter with only the header row.
        if(imageDatas!=null) this.imageDatas.addAll(imageDatas);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return HEANDER;
        }
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty image list still yields a count of 1.
        return imageDatas.size() + 1;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == HEANDER){
            // The same holder instance is handed back whenever the header type is requested.
            holder = headerHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_service_acts, null);
            holder = new ImageHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ImageHolder){
            // The header takes position 0, so position 1 loads imageDatas[0]. Holders that are not
            // ImageHolder are left as supplied.
            ImageLoader.build().load(imageDatas.get(position - 1)).context(mContext).angle(10f).placeholder(R.drawable.img_def_index_acts).into(((ImageHolder) holder).mImageView);
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;

        public ImageHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.img_act);
        }
    }
}
