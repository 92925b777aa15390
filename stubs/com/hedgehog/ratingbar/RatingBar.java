// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar.RatingBar): a row of stars, as many
// as the star count, of which the first "star" ones are filled (a fraction of .5 or more shows a
// half-filled star).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stars are text glyphs in fixed colours and ignore touches, whereas the library draws star
 * drawables set through attributes and can let the user tap a rating, reported to a rating-change
 * listener.
 */
public class RatingBar extends LinearLayout {

    private static final int COLOR_FILL = 0xffffb400;
    private static final int COLOR_HALF = 0xffffdd88;
    private static final int COLOR_EMPTY = 0xffdddddd;

    private int mStarCount = 5;
    private float mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        buildStars();
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
        buildStars();
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(mStarCount, star));
        paintStars();
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < mStarCount; i++) {
            TextView star = new TextView(getContext());
            star.setText("★");
            star.setTextSize(14);
            star.setIncludeFontPadding(false);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        paintStars();
    }

    private void paintStars() {
        int full = (int) mStar;
        boolean half = mStar - full >= 0.5f;
        for (int i = 0; i < getChildCount(); i++) {
            int color = i < full ? COLOR_FILL : (i == full && half ? COLOR_HALF : COLOR_EMPTY);
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
