/*
 * Binds the cancel screen's views into the activity's fields and attaches two click handlers: one
 * on the confirm button and one on the back arrow. bind returns an InnerUnbinder, and its
 * constructor does every lookup right away. The unbinder keeps the target and the two clickable
 * views, so unbind can later detach the listeners and clear the references. unbind works only
 * once, because a second call finds target already null and throws.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class WashOrderCancelActivity$$ViewBinder<T extends WashOrderCancelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WashOrderCancelActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind nulls mTvConfirm on the activity but still needs this view to
     * remove its click listener.
     */
    private View tvConfirmView;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mEdtReason = finder.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
      // One lookup serves both the field and the click handler, which is why the description names
      // both; ButterKnife puts it in the error if the view is absent.
      view = finder.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
      target.mTvConfirm = finder.castView(view, R.id.tvConfirm, "field 'mTvConfirm'");
      tvConfirmView = view;
      // ButterKnife's debouncing listener drops taps that arrive before the previous click has
      // been handled, so a quick double tap calls tvConfirmClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick(p0);
        }
      });
      // The back arrow has no field on the activity; it is looked up only to attach reback.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvNotice = null;
      target.mEdtReason = null;
      target.mTvCount = null;
      target.mTvConfirm = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
