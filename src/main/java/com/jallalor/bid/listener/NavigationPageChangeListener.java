/*
 * Keeps a row of indicator dots in step with a ViewPager. When a page is selected, its dot gets
 * the current background and every other dot the other one. Scroll callbacks do nothing.
 */
package com.jallalor.bid.listener;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {
    private ArrayList<View> pageViews;
    private ImageView[] imageViews;
    public NavigationPageChangeListener(ArrayList<View> pageViews, ImageView[] imageViews){

        this.pageViews = pageViews;
        this.imageViews=imageViews;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setPointStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**设置引导点状态的方法
     */
    private void setPointStatus(int index){
        //计算实际页号
        int actualIndex = index % pageViews.size();
        //遍历引导点集合，来设置点的状态
        for(int i = 0;i < imageViews.length; i++){
            // The modulo maps a pager position onto the page count, so position 7 with 3 pages
            // lights dot 1. An empty pageViews makes the modulo throw. imageViews needs at least
            // pageViews.size() entries.
            imageViews[actualIndex].setBackgroundResource(R.drawable.ic_current);
            //为点做Switcher
            if(actualIndex != i){
                imageViews[i].setBackgroundResource(R.drawable.ic_next);
            }
        }
    }
}
