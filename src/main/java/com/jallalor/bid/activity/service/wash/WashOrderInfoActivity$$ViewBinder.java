/*
 * Binds the order detail screen's two tab headers, their underline views, the cancel area, the
 * title bar and the pager into the activity's fields. It also attaches four debounced click
 * handlers: both tabs call switchTabs, the cancel area calls orderCancle, and the back arrow calls
 * reback. Each clickable view is held in its own field so unbind can remove its listener after the
 * activity fields are nulled. A second unbind throws because target is already null.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderInfoActivity$$ViewBinder<T extends WashOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WashOrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held in its own field because unbind needs it after the activity
     * field is cleared; the back arrow has no activity field at all.
     */
    private View tvMainTainTitleDetailView;

    private View tvMainTainTitleShopsInfoView;

    private View linearOrderRightView;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Both tab headers route to the same switchTabs(View), which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      tvMainTainTitleDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      // Looked up without a cast because the activity field is a plain View.
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      tvMainTainTitleShopsInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      // orderCancle takes no arguments, so the clicked view passed to doClick is dropped.
      view = finder.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
      target.mLinearOrderRight = finder.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'");
      linearOrderRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderCancle();
        }
      });
      target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
      // The view must really be a NoScrollViewPager; otherwise binding fails here, when the screen
      // is created.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // Looked up only to attach reback; the activity has no field for the back arrow.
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
      // Guards against a second unbind, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearOrderRight = null;
      target.mLinearMaintainTitle = null;
      target.mScrollView = null;

      // Clearing each listener stops the tabs, the cancel area and the back arrow from calling
      // into the activity after unbind.
      tvMainTainTitleDetailView.setOnClickListener(null);
      tvMainTainTitleDetailView = null;

      tvMainTainTitleShopsInfoView.setOnClickListener(null);
      tvMainTainTitleShopsInfoView = null;

      linearOrderRightView.setOnClickListener(null);
      linearOrderRightView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
