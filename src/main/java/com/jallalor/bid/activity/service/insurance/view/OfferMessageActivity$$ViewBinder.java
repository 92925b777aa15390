/*
 * Binds the activity's view fields and click handlers through ButterKnife: bind hands the finder
 * and source to a new InnerUnbinder, whose constructor looks up each required view, casts it to
 * the field's type and stores it on the target. It also attaches debouncing click listeners to the
 * notice banner and the back icon. The unbinder keeps its own references to those two clickable
 * views so unbind can later detach their listeners. unbind nulls every bound field, clears both
 * listeners and finally its own target, so a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class OfferMessageActivity$$ViewBinder<T extends OfferMessageActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder is the only handle that can clear these bindings, so the caller
        // must keep it if it wants to unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OfferMessageActivity> implements Unbinder {
        private View layoutNoticeView;
        private View ivMaintainBackView;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            // layoutNotice is both a field and a click target, so it is fetched once as a plain
            // View, then cast for the field, and the same instance gets the listener.
            View view = finder.findRequiredView(source, R.id.layoutNotice, "field 'layoutNotice' and method 'layoutNoticeClick'");
            target.layoutNotice = (FrameLayout) finder.castView(view, R.id.layoutNotice, "field 'layoutNotice'");
            layoutNoticeView = view;
            // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
            // layoutNoticeClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.layoutNoticeClick();
                }
            });
            target.tvBidCount = finder.findRequiredViewAsType(source, R.id.tvBidCount, "field 'tvBidCount'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mLayoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mLayoutSmart'", JbtRefreshLayout.class);
            // The back icon has only a method binding and no field on the target, so the
            // unbinder's own field is the only stored reference to it.
            view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            ivMaintainBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.reback();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the "still bound" flag; it is nulled last, so a repeated unbind
            // fails here before touching the already-null views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvRight = null;
            target.layoutNotice = null;
            target.tvBidCount = null;
            target.mRecyclerView = null;
            target.mLayoutSmart = null;

            // Detaching listeners stops the anonymous classes, which capture target, from keeping
            // the activity reachable through the views.
            layoutNoticeView.setOnClickListener(null);
            layoutNoticeView = null;
            ivMaintainBackView.setOnClickListener(null);
            ivMaintainBackView = null;

            this.target = null;
        }
    }
}
