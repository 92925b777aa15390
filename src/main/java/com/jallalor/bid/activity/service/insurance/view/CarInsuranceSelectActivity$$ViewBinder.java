/*
 * Binds CarInsuranceSelectActivity's title, right-hand button and list. It wires the right-hand
 * button to goChooseInsurance and the back icon to reback. It keeps both clicked views itself,
 * because the back icon has no field in the activity; that way unbind can remove both listeners
 * and drop every reference.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Binds the fields and click handlers of CarInsuranceSelectActivity. Every view is required, so a
 * layout without one of these ids fails at bind time.
 */
public class CarInsuranceSelectActivity$$ViewBinder<T extends CarInsuranceSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarInsuranceSelectActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View tv_rightView;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // One lookup serves both the mTvRight field and the click handler: the view is cast for the
      // field and reused for the listener.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goChooseInsurance'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      tv_rightView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
      // tap calls goChooseInsurance once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goChooseInsurance();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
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
      // Calling unbind a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRecyclerView = null;

      // Listeners are removed before the references are dropped, so the views no longer call into
      // the activity.
      tv_rightView.setOnClickListener(null);
      tv_rightView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
