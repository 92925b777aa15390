/*
 * Binds the views and click handlers of the car insurance bidding screen onto the activity's
 * fields, and undoes that binding later. bind returns an InnerUnbinder whose constructor looks up
 * each required view in the source and stores it in the target's field. It also wires the back and
 * right-title views to reback and goAnnounce. The unbinder keeps those two clickable views so
 * unbind can detach their listeners, then clears every bound field and its own target reference.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CarInsuranceActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws if the layout lacks this id; the description string names the
      // field and method for that error message.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
      target.ivMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      ivMaintainBackView = view;
      // The debouncing listener ignores a repeat tap that arrives before the previous one has been
      // handled, so reback is not run twice for a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      // Views without a click handler are looked up and cast to the given type in one step.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goAnnounce'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goAnnounce();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be undone only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      // Removing the listeners drops the anonymous handlers, which hold the activity, from the
      // views.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      this.target = null;
    }
  }
}
