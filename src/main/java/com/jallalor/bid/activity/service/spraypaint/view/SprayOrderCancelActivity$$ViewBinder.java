/*
 * Wires SprayOrderCancelActivity's view fields and two click handlers from a layout source, and
 * undoes that wiring on unbind. bind creates an InnerUnbinder whose constructor looks up each
 * required view by id through the Finder and stores it in the target's fields. It also attaches
 * click listeners that forward to tvConfirmClick and reback. The unbinder keeps the target and
 * both clickable views so unbind can clear the fields and detach the listeners; a second unbind
 * throws.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SprayOrderCancelActivity$$ViewBinder<T extends SprayOrderCancelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder holds every reference needed to clear these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SprayOrderCancelActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener from the confirm view.
     */
    private View tvConfirmView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mEdtReason = finder.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
      // One lookup serves both the mTvConfirm field and its click handler, so the description
      // names both uses.
      View view = finder.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
      target.mTvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'mTvConfirm'");
      tvConfirmView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables, so a
      // quick double tap does not submit twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick(p0);
        }
      });
      // ivMaintainBack is bound only for its click, so no target field receives it.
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
      // A null target means unbind already ran, so a repeat call fails instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvNotice = null;
      target.mEdtReason = null;
      target.mTvCount = null;
      target.mTvConfirm = null;

      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      // Clearing target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
