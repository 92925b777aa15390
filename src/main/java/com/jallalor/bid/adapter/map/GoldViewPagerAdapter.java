/*
 * Feeds a map screen's ViewPager with detail pages drawn by one of four item adapters, chosen by
 * actionCode, and makes the pager wrap around. The pager count is the data count plus two. Each
 * pager position is reduced modulo the data count before the chosen adapter inflates the page, and
 * finishUpdate then jumps from either padding end to the matching real page. Removed pages go into
 * a cache list that is handed to the item adapters. notifyDataSetChanged and getItemPosition
 * together force existing pages to be rebuilt.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.view.SelectNavPopupWindow2;

import java.util.LinkedList;

public class GoldViewPagerAdapter extends PagerAdapter {
    private Context context ;
    /**
     * Chooses the item adapter in instantiateItem and getCountPger; the four free-check codes all
     * use the free-check adapter, and any other code gives zero pages.
     */
    private int actionCode ;
    private int autoIcon ;
    /**
     * Holds views removed in destroyItem; the same list is passed into each item adapter's
     * instantiateItem.
     */
    private LinkedList<View> mViewCache=null ;
    /**
     * Needed by finishUpdate to read and reset the current item.
     */
    private ViewPager mViewPager ;
    private SelectNavPopupWindow2 menuWindow;

    private GoldShopMapAdapter mGoldShopMapAdapter ;
    private SelfCheckMapAdapter mSelfCheckMapAdapter ;
    private FreeCheckMapAdapter mFreeCheckMapAdapter ;
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter ;
    public GoldViewPagerAdapter(Context context, int actionCode,GoldShopMapAdapter mGoldShopMapAdapter,
                                GoldTechnicianMapAdapter mGoldTechnicianMapAdapter,FreeCheckMapAdapter mFreeCheckMapAdapter,
                                SelfCheckMapAdapter mSelfCheckMapAdapter,ViewPager mViewPager) {
        this.context = context;
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter=mGoldShopMapAdapter ;
        this.mGoldTechnicianMapAdapter=mGoldTechnicianMapAdapter ;
        this.mFreeCheckMapAdapter=mFreeCheckMapAdapter ;
        this.mSelfCheckMapAdapter=mSelfCheckMapAdapter ;
        mViewCache=new LinkedList<>();
        this.mViewPager=mViewPager ;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        mViewCache.add(view);
    }
    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=null ;
        // Maps a pager position to a data index. With 3 items the pager has positions 0 to 4,
        // which give indexes 0, 1, 2, 0, 1, so each padding page shows the same item as the real
        // page that finishUpdate jumps to.
        int positionItem = (position % getCountPger());
        switch (actionCode) {
            case GoldMapActivity.ACTION_CODE_GOLDSHOP:
                view = mGoldShopMapAdapter.instantiateItem(container, positionItem,mViewCache) ;
                break;
            case GoldMapActivity.ACTION_CODE_TECHNICIAN:
                view = mGoldTechnicianMapAdapter.instantiateItem(container, positionItem,mViewCache) ;
                break;
            case GoldMapActivity.ACTION_CODE_FREECHECK:
            case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
            case GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT:
            case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
                 view = mFreeCheckMapAdapter.instantiateItem(container, positionItem,mViewCache) ;
                break;
            case GoldMapActivity.ACTION_CODE_SELFCHECK:
                 view = mSelfCheckMapAdapter.instantiateItem(container, positionItem,mViewCache);
                break;
            default:
                break;
        }
        // Added at full size because the item adapters inflate without a parent; the view itself
        // is returned as the page key, which isViewFromObject relies on.
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT) ;
        return view ;
    }

    @Override
    public int getCount() {
        // Two extra positions pad both ends for wrapping; with no data the pager is empty rather
        // than showing two padding pages.
        return getCountPger() == 0 ? 0 : getCountPger() + 2;
    }

    private int getCountPger() {
        int length = 0;
        switch (actionCode) {
            case GoldMapActivity.ACTION_CODE_GOLDSHOP:
                length=mGoldShopMapAdapter.getCount() ;
                break;
            case GoldMapActivity.ACTION_CODE_TECHNICIAN:
                length= mGoldTechnicianMapAdapter.getCount() ;
                break;
            case GoldMapActivity.ACTION_CODE_FREECHECK:
            case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
            case GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT:
            case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
                length= mFreeCheckMapAdapter.getCount() ;
                break;
            case GoldMapActivity.ACTION_CODE_SELFCHECK:
                length= mSelfCheckMapAdapter.getCount() ;
                break;
            default:
                break;
        }
        return length ;
    }

    /**
     * Counts how many upcoming getItemPosition calls should still report POSITION_NONE; it is set
     * from getCount in notifyDataSetChanged.
     */
    private int mChildCount = 0;
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE makes the ViewPager destroy and re-instantiate the page, so
        // after a data change the first getCount() pages are rebuilt with fresh content instead of
        // being kept.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Wraps around by jumping without animation: from padding position 0 to position n, and
        // from padding position n+1 to 1. With n = 3, position 0 goes to 3 and position 4 goes to
        // 1; both pairs show the same item, so the jump is not visible.
        int position = mViewPager.getCurrentItem();
        if (position == 0) {
            position = getCountPger();
            mViewPager.setCurrentItem(position,false);
        } else if (position == getCountPger() + 2 - 1) {
            position = 1;
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void setFreeCheckOrderFinishDialog() {
        PromptDialog.showFreeCheckOrderFinish(context,
                context.getString(R.string.free_check_shops_appoint_success));
    }

    private class ViewHolderGoldTechnician {
        private ImageView ivHeadIconItemPS;
        private ImageView ivCerIconItemPS;
        private TextView tvNameItemPS;
        private TextView tvAgeItemPS;
        private TextView tvGradeItemPS;
        private TextView tvServiceGradeItemPS;
        private TextView tvAutoGrapItemPS;
        private TextView tvDistanceItemPS;
        private TextView tvRepairItemPS;
    }
}
