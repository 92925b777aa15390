/*
 * Full-screen image pager. startActivity packs a list of ThumbViewInfo, a start index and an
 * indicator flag into the Intent, and onCreate reads them back and hands the list to a ViewPager
 * through the inner PhotoAdapter. The images list is shared by the adapter, which builds one
 * ImageView per page and loads its URL with Glide, and by the page listener that keeps the
 * "current/total" text up to date.
 */
package com.jallalor.ui.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.ui.R;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看，点击图片关闭
 */
public class PhotoActivity extends AppCompatActivity {
    /**
     * Extra keys shared by startActivity and onCreate; a missing extra falls back to an empty
     * list, page 0 and a hidden indicator.
     */
    private static final String KEY_IMAGES = "imagePaths";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SHOW_INDICATOR = "isShowIndicator";

    /**
     * Set in onCreate and never null after it, so getCount and the indicator call size() without a
     * check.
     */
    private ArrayList<ThumbViewInfo> images;

    /**
     * @param position        首先显示第几张
     * @param isShowIndicator 是否显示 "当前/总数"
     */
    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> images, int position, boolean isShowIndicator) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putParcelableArrayListExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SHOW_INDICATOR, isShowIndicator);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_photo);
        images = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        // A launch without the list gives an empty pager instead of a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        final TextView indicator = (TextView) findViewById(R.id.core_photo_indicator);
        indicator.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_INDICATOR, false) ? View.VISIBLE : View.GONE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.core_photo_pager);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        // ViewPager clamps an out-of-range index, so the text is built from getCurrentItem rather
        // than the requested position; e.g. position 2 of 5 images shows "3/5".
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position, false);
        indicator.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    /**
     * Each page's ImageView is also its page key, so isViewFromObject compares by identity and
     * destroyItem removes the key object itself.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide.with(activity) ties the load to this activity's lifecycle.
            Glide.with(PhotoActivity.this).load(images.get(position).getUrl()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
