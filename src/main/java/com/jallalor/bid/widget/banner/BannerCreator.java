/*
 * Sets up a ConvenientBanner from a list of image URLs. Both public entry points build a
 * BannerHolderCreator and hand it to one private method, which applies the pages, indicator,
 * looping, click listener and auto-turning.
 */
package com.jallalor.bid.widget.banner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图设置：一张图时不循环、不显示指示点，多张图时循环并每 3 秒自动翻页。
 */
public class BannerCreator {

    /**
     * Auto-turn interval in milliseconds, passed to startTurning.
     */
    private static final long TURNING_TIME = 3000;

    /**
     * 使用默认占位图
     */
    public static void setDefault(ConvenientBanner<String> banner, List<String> urls, OnItemClickListener listener) {
        setBanner(banner, new BannerHolderCreator(), urls, listener);
    }

    /**
     * @param placeholder 加载中显示的图片
     * @param error       加载失败显示的图片
     */
    public static void setBanner(ConvenientBanner<String> banner, int placeholder, int error, ArrayList<String> urls,
                                 OnItemClickListener listener) {
        setBanner(banner, new BannerHolderCreator(placeholder, error), urls, listener);
    }

    private static void setBanner(ConvenientBanner<String> banner, BannerHolderCreator creator, List<String> urls,
                                  OnItemClickListener listener) {
        if (banner == null) {
            return;
        }
        // A null URL list is treated as empty, so the banner gets no pages instead of null.
        List<String> pages = urls == null ? new ArrayList<String>() : urls;
        boolean multiple = pages.size() > 1;
        banner.setPages(creator, pages)
                .setPageIndicator(new int[]{R.drawable.ic_next, R.drawable.ic_current})
                .setPointViewVisible(multiple)
                .setCanLoop(multiple);
        if (listener != null) {
            banner.setOnItemClickListener(listener);
        }
        // stopTurning also halts a banner that an earlier call with several images had set
        // turning.
        if (multiple) {
            banner.startTurning(TURNING_TIME);
        } else {
            banner.stopTurning();
        }
    }
}
