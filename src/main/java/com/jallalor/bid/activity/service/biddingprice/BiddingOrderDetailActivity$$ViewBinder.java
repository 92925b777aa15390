/*
 * Connects BiddingOrderDetailActivity's view fields and click handlers to views found in a source
 * object, and can later undo this. bind returns an InnerUnbinder whose constructor looks up each
 * view and fills the matching field. It also attaches click listeners that call switchTabs on the
 * two tab titles and reback on the back icon. unbind clears those fields, detaches the listeners
 * and drops the target, so it may run only once.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingOrderDetailActivity$$ViewBinder<T extends BiddingOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the same holds for the two view fields
     * below.
     */
    private View view2131298330;

    private View view2131298331;

    private View view2131296961;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the method, so a missing view gives a
      // clear error message from findRequiredView.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      view2131298330 = view;
      // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one
      // is handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both tab titles go to the public switchTabs(View), which reads the clicked view's id.
          target.switchTabs(p0);
        }
      });
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      view2131298331 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mScrollView'", NoScrollViewPager.class);
      // The back icon gets only a click listener and no field on the target.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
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
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearMaintainTitle = null;
      target.mScrollView = null;

      view2131298330.setOnClickListener(null);
      view2131298330 = null;
      view2131298331.setOnClickListener(null);
      view2131298331 = null;
      view2131296961.setOnClickListener(null);
      view2131296961 = null;

      // Clearing target is what marks the bindings as released.
      this.target = null;
    }
  }
}
