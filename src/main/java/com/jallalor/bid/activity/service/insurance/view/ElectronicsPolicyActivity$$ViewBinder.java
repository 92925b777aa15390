/*
 * Binds the activity's view fields and click handlers through the Finder, and returns an unbinder
 * that can undo this. All lookups and listener hookups happen eagerly in the InnerUnbinder
 * constructor when bind is called. The four clickable views are kept on the unbinder, so unbind
 * can null the seven target fields and detach the four listeners. unbind works once only, because
 * it clears its own target reference last.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class ElectronicsPolicyActivity$$ViewBinder<T extends ElectronicsPolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the four clickable views, because the activity has no fields for
   * those views and unbind still needs them to remove the listeners.
   */
  protected static class InnerUnbinder<T extends ElectronicsPolicyActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvNoticeDeleteView;

    private View tvNoConfirmView;

    private View tvConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails when the id is absent from the source; the quoted text names
      // the field or method in ButterKnife's error message.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mViewDivider = finder.findRequiredView(source, R.id.viewDivider, "field 'mViewDivider'");
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mLayoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
      // One local is reused for all four click bindings, so each view is saved into its own field
      // before the variable is reassigned.
      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      // The debouncing listener ignores further clicks until it re-enables itself, so a double tap
      // does not call the target method twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
      tvNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNoticeDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoConfirm, "method 'tvNoConfirmClick'");
      tvNoConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNoConfirmClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call reaches this check with a null target and throws instead of failing
      // later on the already-cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mViewDivider = null;
      target.mTvNotice = null;
      target.mLayoutNotice = null;
      target.mRecyclerView = null;
      target.layoutBottom = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks that capture the target.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvNoticeDeleteView.setOnClickListener(null);
      tvNoticeDeleteView = null;
      tvNoConfirmView.setOnClickListener(null);
      tvNoConfirmView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      // Cleared last so the null check above detects any repeated unbind.
      this.target = null;
    }
  }
}
