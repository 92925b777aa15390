/*
 * Connects InsuranceCompanyActivity's annotated fields to views in its layout and sends two clicks
 * to its methods. bind hands the work to InnerUnbinder. Its constructor looks up each view by id,
 * casts it into the matching activity field, and puts debounced click listeners on the back icon
 * and the right-hand text. The returned Unbinder keeps the two clicked views so that unbind can
 * null every field, detach both listeners and drop the target. A second unbind throws.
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

public class InsuranceCompanyActivity$$ViewBinder<T extends InsuranceCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceCompanyActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the id is absent, so a layout
      // missing any of these ids breaks binding when the activity is created rather than later.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
      target.ivMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      // The view is kept here because unbind nulls the target's field before it detaches the
      // listener, so it needs its own reference.
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goChoooseCompany'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goChoooseCompany();
        }
      });
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      this.target = null;
    }
  }
}
