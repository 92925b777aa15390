/*
 * Looks up and releases the twelve view fields of GoldStoreHomeListAdapter.ViewHolder. bind
 * creates an InnerUnbinder, whose constructor finds each view by id in the given source and stores
 * it on the holder. The returned Unbinder later nulls those same fields. It also drops its own
 * reference to the holder, so the holder can be cleared only once.
 */
package com.jallalor.bid.adapter.goldstore;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

/**
 * T is bounded to the adapter's ViewHolder so the constructor can write its package-visible fields
 * directly.
 */
public class GoldStoreHomeListAdapter$ViewHolder$$ViewBinder<T extends GoldStoreHomeListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookup work happens inside the InnerUnbinder constructor; bind only returns the
        // object that can later undo it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simplest possible bindings object. Returned from an implementation {@link #bind(Finder, Object,
     * Object)}.
     */
    protected static class InnerUnbinder<T extends GoldStoreHomeListAdapter.ViewHolder> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind uses null here to mean the bindings were
         * already cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent from source or the view is not the
            // stated class, and the quoted field text names the culprit in that error; every id
            // below must exist in the inflated row layout.
            target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
            target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
            target.mRlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
            target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
            target.mTvStoreAttris = finder.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
            target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
            target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
            target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
            target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
            target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
            target.mLayoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
            target.mLayoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call ends here, because the first one nulled this.target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulls exactly the twelve fields assigned in the constructor, so the holder keeps no
            // references to views once unbound.
            target.mIvIconMS = null;
            target.mTvShopsItemMS = null;
            target.mRlIconLvS = null;
            target.mTvStoreName = null;
            target.mTvStoreAttris = null;
            target.mRatingBar = null;
            target.mTvScore = null;
            target.mTvOrderCount = null;
            target.mTvAdress = null;
            target.mTvDistance = null;
            target.mLayoutFlow = null;
            target.mLayoutDatas = null;

            // Clearing the reference last makes any later unbind call hit the guard above.
            this.target = null;
        }
    }
}
