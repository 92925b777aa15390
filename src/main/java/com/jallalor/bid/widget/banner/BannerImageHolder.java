/*
 * Builds the image view for one banner page and loads that page's image string into it with
 * placeholder and error drawables. createView must run before UpdateUI, since UpdateUI draws into
 * the view createView stored.
 */
package com.jallalor.bid.widget.banner;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

public class BannerImageHolder implements Holder<String> {

    private AppCompatImageView mImageView = null;
    private int placeholder = R.drawable.banner_maintain;
    private int error = R.drawable.banner_maintain;

    public BannerImageHolder() {
    }

    public BannerImageHolder(int placeholder,int error){
        this.placeholder = placeholder;
        this.error = error;
    }

    @Override
    public View createView(Context context) {
        // Each holder keeps only the view it created last, so one holder serves one page.
        mImageView = new AppCompatImageView(context);
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // position is unused; data alone selects the image.
        ImageLoader.build()
                .load(data)
                .context(context)
                .placeholder(placeholder)
                .error(error)
                .into(mImageView);
    }
}
