/*
 * Connects WashOrderRefundActivity to its layout through ButterKnife. The InnerUnbinder
 * constructor assigns nine TextView fields and attaches debounced click listeners to the re-apply
 * view and the back view. unbind nulls those fields, detaches both listeners and marks itself
 * used. The back view is looked up only for its click method, so the activity has no field for it.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class WashOrderRefundActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.wash.WashOrderRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) { return new InnerUnbinder<>(target, finder, source); }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.wash.WashOrderRefundActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the re-apply listener; the next field does the same for the back
     * view.
     */
    private View view2131298466;

    private View view2131296961;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These eight views are display-only, so they are bound by type with no listener.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvRefundProgress = finder.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
      target.tvReasonStatic = finder.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
      target.mTvReason = finder.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
      // The re-apply view is both a field and a click target, so it is fetched once and then cast.
      view = finder.findRequiredView(source, R.id.tvReApply, "field 'mTvReApply' and method 'tvReApplyClick'");
      target.mTvReApply = finder.castView(view, R.id.tvReApply, "field 'mTvReApply'");
      view2131298466 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvReApplyClick();
        }
      });
      // The back view is needed only to call reBack, so the description names just the method and
      // no field is assigned.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target was nulled by the first.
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

      // Listeners are detached through the references kept in the constructor, after the
      // activity's fields are cleared.
      view2131298466.setOnClickListener(null);
      view2131298466 = null;
      view2131296961.setOnClickListener(null);
      view2131296961 = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
