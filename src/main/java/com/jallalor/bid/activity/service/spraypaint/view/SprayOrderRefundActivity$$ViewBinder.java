/*
 * Connects SprayOrderRefundActivity's nine text views and two click targets through Butter Knife's
 * Finder. The constructor stores each required view on the target, attaches a debouncing listener
 * on tvReApply that calls tvReApplyClick, and attaches one on the back arrow that calls reBack.
 * unbind clears the fields and detaches both listeners, and it works only once.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SprayOrderRefundActivity$$ViewBinder<T extends SprayOrderRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SprayOrderRefundActivity> implements Unbinder {
    protected T target;

    private View tvReApplyView;

    /**
     * The back arrow has no field on the activity, so this reference is the only one unbind can
     * use to detach its listener.
     */
    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType fails at bind time if the id is missing or the view is not a
      // TextView.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvRefundProgress = finder.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
      target.tvReasonStatic = finder.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
      target.mTvReason = finder.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvReApply, "field 'mTvReApply' and method 'tvReApplyClick'");
      target.mTvReApply = finder.castView(view, R.id.tvReApply, "field 'mTvReApply'");
      tvReApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.tvReApplyClick();
        }
      });
      // Looked up only for its click, so the description names just the method; no field receives
      // this view.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind, which would otherwise reach the already-nulled listener
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvRefundProgress = null;
      target.mTvNotice = null;
      target.tvOrderStatus = null;
      target.mTvTime = null;
      target.tvReasonStatic = null;
      target.mTvReason = null;
      target.mTvReApply = null;

      tvReApplyView.setOnClickListener(null);
      tvReApplyView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
