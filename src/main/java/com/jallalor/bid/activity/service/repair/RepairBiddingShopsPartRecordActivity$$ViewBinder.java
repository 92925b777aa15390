/*
 * Wires four view fields of RepairBiddingShopsPartRecordActivity and its back-button handler to
 * the layout, and undoes this on unbind. bind creates an InnerUnbinder whose constructor does
 * every lookup. The unbinder keeps the target and the back view so unbind can clear them later.
 */
package com.jallalor.bid.activity.service.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

/**
 * Binds the fields and click handlers of RepairBiddingShopsPartRecordActivity. Every view is
 * required, so a layout without one of these ids fails at bind time.
 */
public class RepairBiddingShopsPartRecordActivity$$ViewBinder<T extends RepairBiddingShopsPartRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RepairBiddingShopsPartRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View iv_backView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted text names the field in the exception thrown when the id is missing or the view
      // has another type.
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'reback'");
      iv_backView = view;
      // The debouncing listener drops a second click that arrives before the first is handled, so
      // a double tap does not run reback twice.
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
      // target is nulled at the end of the first unbind, so a second unbind throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvRight = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;
      target.mRefreshLayout = null;

      iv_backView.setOnClickListener(null);
      iv_backView = null;

      this.target = null;
    }
  }
}
