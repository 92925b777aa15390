/*
 * Looks up each view a RepairHomeActivity needs by id, stores it straight into the activity's
 * fields, and routes clicks on the back image to the activity's reback method. bind hands all the
 * work to InnerUnbinder. Its constructor does the lookups and keeps both the target and the
 * clicked view, so that unbind can later null the fields and detach the listener. unbind may run
 * once; a second call throws.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

public class RepairHomeActivity$$ViewBinder<T extends RepairHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RepairHomeActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so if the id is absent from the
      // layout, the failure message says which binding needed it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      // Kept separately because unbind nulls target.mIvMaintainBack before it removes the
      // listener, and needs this reference to do so.
      ivMaintainBackView = view;
      // The debouncing listener ignores a click that arrives while an earlier one is still
      // pending, so a quick double tap calls reback only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mPullRefreshMainTain = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mPullRefreshMainTain'", PullableListView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", SmartLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mPullRefreshMainTain = null;
      target.mPrl = null;
      target.mLayout = null;

      // Removing the listener stops the view from keeping the finished activity reachable through
      // the anonymous listener.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
