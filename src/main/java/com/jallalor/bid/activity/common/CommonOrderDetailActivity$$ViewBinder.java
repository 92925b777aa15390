/*
 * Binds the order-detail screen's views to its fields and wires its click handlers. bind creates
 * an InnerUnbinder, and its constructor does every lookup and listener registration. Both tab
 * titles route clicks to switchTabs with the clicked view, and the back icon routes to reback.
 * unbind reverses this: it nulls the target's fields, detaches the listeners and drops the target.
 * A second unbind throws.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class CommonOrderDetailActivity$$ViewBinder<T extends CommonOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the three clickable views so that unbind can detach their
   * listeners after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends CommonOrderDetailActivity> implements Unbinder {
    protected T target;

    private View viewTvMainTainTitleDetail;

    private View viewTvMainTainTitleShopsInfo;

    private View viewIvMaintainBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the layout. The description string names
      // the field and method so that the failure message points at the binding.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      viewTvMainTainTitleDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      // Each tab has an underline view (mViewOrderForm, mViewShopsInfoMine) that switchTabs shows
      // or hides.
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      viewTvMainTainTitleShopsInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      target.mLinearOrderRight = finder.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // The back icon has no field on the target. It is looked up only to attach the reback
      // listener.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      viewIvMaintainBack = view;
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
      // target is nulled at the end of unbind, so a repeated call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearOrderRight = null;
      target.mScrollView = null;

      // The listeners go last, using the locally kept views, because the target's fields have
      // already been cleared.
      viewTvMainTainTitleDetail.setOnClickListener(null);
      viewTvMainTainTitleDetail = null;
      viewTvMainTainTitleShopsInfo.setOnClickListener(null);
      viewTvMainTainTitleShopsInfo = null;
      viewIvMaintainBack.setOnClickListener(null);
      viewIvMaintainBack = null;

      this.target = null;
    }
  }
}
