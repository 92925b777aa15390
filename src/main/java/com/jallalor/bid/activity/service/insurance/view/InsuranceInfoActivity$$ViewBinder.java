/*
 * Connects InsuranceInfoActivity's annotated fields to views in its layout and sends four kinds of
 * click to its methods. InnerUnbinder's constructor looks up each view by id, casts it into the
 * matching activity field, and puts debounced listeners on the back icon, the two tab labels and
 * the next button. The clicked views are stored in the binder as well, so unbind can null every
 * target field, detach each listener, and then drop the target. A second unbind throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceInfoActivity$$ViewBinder<T extends InsuranceInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceInfoActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvMainTainTitleDetailView;

    private View tvMainTainTitleShopsInfoView;

    private View tvNextView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when an id is missing, so every id here
      // must exist in the layout.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // Both tab labels call the same switchTabs(View), which tells them apart by the id of the
      // clicked view passed as p0.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      tvMainTainTitleDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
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
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // tvNext has no field on the activity. Only its listener is bound, and the view is stored
      // just so unbind can detach it.
      view = finder.findRequiredView(source, R.id.tvNext, "method 'tvNextClick'");
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNextClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target becomes null at the end of unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mScrollView = null;

      // Listeners are removed through the stored views, not the target fields. tvNext has no
      // field, and the fields were already set to null above.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvMainTainTitleDetailView.setOnClickListener(null);
      tvMainTainTitleDetailView = null;
      tvMainTainTitleShopsInfoView.setOnClickListener(null);
      tvMainTainTitleShopsInfoView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      this.target = null;
    }
  }
}
