/*
 * Connects BiddingPushActivity to its layout by looking up six views into the activity's fields
 * and attaching click handlers to four views that forward to the activity's methods. bind creates
 * an InnerUnbinder, whose constructor does every lookup at once and whose unbind reverses them.
 * The unbinder keeps each clicked view in its own field, so unbind can detach listeners even after
 * it has cleared the activity's fields.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingPushActivity$$ViewBinder<T extends BiddingPushActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind; target becomes null
   * after unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends BiddingPushActivity> implements Unbinder {
    protected T target;

    private View view2131298097;

    private View view2131296961;

    private View view2131296889;

    private View view2131298191;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails if the id is missing from source or the view is not of the
      // named type, so layout and field types must stay in step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
      target.viewDivider = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
      // tvBiddingType is both a field and a click target, so it is looked up once as a plain View
      // and then cast for the field.
      view = finder.findRequiredView(source, R.id.tvBiddingType, "field 'tvBiddingType' and method 'tvBiddingTypeClick'");
      target.tvBiddingType = finder.castView(view, R.id.tvBiddingType, "field 'tvBiddingType'");
      view2131298097 = view;
      // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
      // been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvBiddingTypeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "method 'imgNoticeDeleteClick'");
      view2131296889 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgNoticeDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      view2131298191 = view;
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
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.layoutNotice = null;
      target.viewPager = null;
      target.viewDivider = null;
      target.tvBiddingType = null;

      view2131298097.setOnClickListener(null);
      view2131298097 = null;
      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131296889.setOnClickListener(null);
      view2131296889 = null;
      view2131298191.setOnClickListener(null);
      view2131298191 = null;

      this.target = null;
    }
  }
}
