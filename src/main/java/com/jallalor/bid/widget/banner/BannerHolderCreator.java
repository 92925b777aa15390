/*
 * Produces a new BannerImageHolder for each banner page, passing on the drawables given here or
 * the banner_maintain defaults.
 */
package com.jallalor.bid.widget.banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jallalor.bid.activity.R;

public class BannerHolderCreator implements CBViewHolderCreator<BannerImageHolder> {

    private int placeholder = R.drawable.banner_maintain;
    private int error = R.drawable.banner_maintain;

    public BannerHolderCreator() {
    }

    public BannerHolderCreator(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    @Override
    public BannerImageHolder createHolder() {
        // A zero placeholder selects the default holder, so (0, x) ignores x and uses
        // banner_maintain for both.
        return placeholder != 0 ? new BannerImageHolder(placeholder, error) : new BannerImageHolder();
    }
}
