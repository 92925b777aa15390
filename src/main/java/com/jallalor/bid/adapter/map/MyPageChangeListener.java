/*
 * Keeps the map markers in step with the detail pager: the page being left gets its small icon
 * when the pager starts settling, and the selected page gets the large icon plus a map animation.
 * Pager positions are turned into data indexes modulo the count of the adapter chosen by
 * actionCode. That index is used both to read coordinates and category from the adapter and to
 * pick the marker from listMarker. postionCurrent holds the index last enlarged, and
 * restorePending remembers a shrink that no selection has yet answered.
 */
package com.jallalor.bid.adapter.map;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
    private int actionCode;
    private GoldShopMapAdapter mGoldShopMapAdapter;
    private SelfCheckMapAdapter mSelfCheckMapAdapter;
    private FreeCheckMapAdapter mFreeCheckMapAdapter;
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
    private BaiduMap baiduMap;
    /**
     * Data index of the marker currently shown large, which the next settle shrinks;
     * setCurrentDataPosition lets the owner change it when the selection is made outside the
     * pager.
     */
    private int postionCurrent = 0;
    /**
     * True between a settle that shrank the current marker and either a page selection or a return
     * to idle.
     */
    private boolean restorePending = false;
    /**
     * Indexed by data index, so its order must match the order of the items in the chosen adapter.
     */
    private List<Marker> listMarker;
    private ViewPager viewPager ;
    public MyPageChangeListener(int actionCode,GoldShopMapAdapter mGoldShopMapAdapter,GoldTechnicianMapAdapter mGoldTechnicianMapAdapter,
                                FreeCheckMapAdapter mFreeCheckMapAdapter,SelfCheckMapAdapter mSelfCheckMapAdapter,
                                BaiduMap baiduMap, List<Marker> listMarker,ViewPager viewPager) {
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter = mGoldShopMapAdapter;
        this.mGoldTechnicianMapAdapter = mGoldTechnicianMapAdapter;
        this.mFreeCheckMapAdapter = mFreeCheckMapAdapter;
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        this.baiduMap = baiduMap;
        this.viewPager=viewPager ;
        this.listMarker = listMarker;
    }
    public void setCurrentDataPosition(int postionCurrent) {
        this.postionCurrent = postionCurrent;
    }
    @Override
    public void onPageSelected(int position) {
        restorePending = false;
        // Uses the same reduction as the pager adapter: with 3 items, pager position 4 becomes
        // data index 1.
        postionCurrent=position % getlengthPage(actionCode) ;
        setScrollMapIcon(postionCurrent, false, listMarker);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Shrinks the current marker as soon as the pager starts settling; if a page then gets
        // selected, onPageSelected clears the flag and enlarges the new marker instead.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            restorePending = true;
            setScrollMapIcon(postionCurrent, true, listMarker);
        } else if (state == ViewPager.SCROLL_STATE_IDLE && restorePending) {
            // Settled back on the same page without a selection, so enlarge its marker again.
            restorePending = false;
            setScrollMapIcon(postionCurrent, false, listMarker);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * When isPrevious is true the small icon is set with no animation; otherwise the large icon is
     * set and an animation from BaiduInfo is started if one is returned. Shop and free-check items
     * pick icons by shop category, technicians by technician category, and self-check items use
     * two fixed drawables.
     */
    private void setScrollMapIcon(int positionDate, boolean isPrevious, List<Marker> listMarker) {
        int resource = -1;
        LatLng latLng = null;
        switch (actionCode) {
            case GoldMapActivity.ACTION_CODE_GOLDSHOP:
                latLng = mGoldShopMapAdapter.getLatLng(positionDate);
                resource = isPrevious ? LogicUtils.getLocationMapGoldShops(mGoldShopMapAdapter.getGoldShopsCategory(positionDate))
                        : LogicUtils.getLocationMapGoldShopsBig(mGoldShopMapAdapter.getGoldShopsCategory(positionDate));
                break;
            case GoldMapActivity.ACTION_CODE_TECHNICIAN:
                latLng = mGoldTechnicianMapAdapter.getLatLng(positionDate);
                resource = isPrevious ? LogicUtils.getLocationMapGoldTechinician(mGoldTechnicianMapAdapter.getGoldTechnicianCategory(positionDate))
                        : LogicUtils.getLocationMapGoldTechinicianBig(mGoldTechnicianMapAdapter.getGoldTechnicianCategory(positionDate));
                break;
            case GoldMapActivity.ACTION_CODE_FREECHECK:
            case GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID:
            case GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT:
            case GoldMapActivity.ACTION_CODE_FREECHCK_NODATA:
                latLng = mFreeCheckMapAdapter.getLatLng(positionDate);
                resource = isPrevious ? LogicUtils.getLocationMapGoldShops(mFreeCheckMapAdapter.getGoldShopsCategory(positionDate))
                        : LogicUtils.getLocationMapGoldShopsBig(mFreeCheckMapAdapter.getGoldShopsCategory(positionDate));
                break;
            case GoldMapActivity.ACTION_CODE_SELFCHECK:
                //设置图标
                latLng = mSelfCheckMapAdapter.getLatLng(positionDate);
                resource = isPrevious ? R.drawable.location_self_check : R.drawable.location_self_check_big;
                break;
            default:
                break;
        }
        // An unknown actionCode leaves resource at -1, and a position without coordinates leaves
        // latLng null; in both cases no marker is touched.
        if (latLng != null && -1 != resource) {
            //获得当前位置的marker
            Marker marker = listMarker.get(positionDate);
            // Markers without a title are left as they are.
            if (marker==null||TextUtils.isEmpty(marker.getTitle()))return;
            final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resource);
            marker.setIcon(bitmapDescriptor);
            if (!isPrevious) {
                //选中的标记显示大图标并播放动画
                final Animation anim = BaiduInfo.getTransformation(baiduMap, latLng);
                if (anim != null) {
                    marker.setAnimation(anim);
                    marker.startAnimation();
                }
            }
        }
    }
    /**
     * Returns the data count of the adapter chosen by actionCode, or zero for any code not listed.
     */
    private int getlengthPage(int actionCode) {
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
}
