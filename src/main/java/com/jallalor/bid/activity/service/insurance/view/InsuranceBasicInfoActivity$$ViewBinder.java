/*
 * Connects an InsuranceBasicInfoActivity to its layout views and click handlers. The InnerUnbinder
 * constructor looks up each required view by id in the given source and stores it on the
 * activity's fields. It attaches debounced click listeners that forward to the activity's
 * switchTabs, reback and tvNextClick methods. It keeps the four clickable views in its own fields
 * so that unbind can later detach their listeners and clear every reference it set on the
 * activity.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceBasicInfoActivity$$ViewBinder<T extends InsuranceBasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views until unbind is called; unbind can succeed
   * only once per instance.
   */
  protected static class InnerUnbinder<T extends InsuranceBasicInfoActivity> implements Unbinder {
    protected T target;

    private View tvRenewalIBView;

    private View tvNewCarIBView;

    private View ivMaintainBackView;

    private View tvNextView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      View view;
      // The description string names both the field and the handler method, so a lookup failure
      // for this id identifies both bindings.
      view = finder.findRequiredView(source, R.id.tvRenewalIB, "field 'tvRenewalIB' and method 'switchTabs'");
      target.tvRenewalIB = finder.castView(view, R.id.tvRenewalIB, "field 'tvRenewalIB'");
      tvRenewalIBView = view;
      // Both tab labels get listeners that call switchTabs(View), which tells the tabs apart by
      // the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewRenewalIB = finder.findRequiredView(source, R.id.viewRenewalIB, "field 'mViewRenewalIB'");
      view = finder.findRequiredView(source, R.id.tvNewCarIB, "field 'tvNewCarIB' and method 'switchTabs'");
      target.tvNewCarIB = finder.castView(view, R.id.tvNewCarIB, "field 'tvNewCarIB'");
      tvNewCarIBView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewNewCarIB = finder.findRequiredView(source, R.id.viewNewCarIB, "field 'mViewNewCarIB'");
      target.mViewPagerIB = finder.findRequiredViewAsType(source, R.id.viewPagerIB, "field 'mViewPagerIB'", NoScrollViewPager.class);
      // The back button and the next button are not stored on the activity, only in this unbinder,
      // because they are needed here solely to remove their listeners.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.tvRenewalIB = null;
      target.mViewRenewalIB = null;
      target.tvNewCarIB = null;
      target.mViewNewCarIB = null;
      target.mViewPagerIB = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks that reach the activity.
      tvRenewalIBView.setOnClickListener(null);
      tvRenewalIBView = null;
      tvNewCarIBView.setOnClickListener(null);
      tvNewCarIBView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      this.target = null;
    }
  }
}
