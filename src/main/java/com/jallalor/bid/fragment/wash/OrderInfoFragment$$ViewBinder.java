/*
 * Binds the order-detail fragment's views and click handlers. bind returns an InnerUnbinder whose
 * constructor looks up thirteen text views from the source by id and stores them in the target's
 * fields. It also attaches debounced click listeners to four of those views, and each listener
 * calls one of the fragment's handler methods. The unbinder keeps the target and the four
 * clickable views so that unbind can null the target's fields, detach the listeners and drop its
 * own references. unbind works only once, because a second call finds the target cleared and
 * throws.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class OrderInfoFragment$$ViewBinder<T extends OrderInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup happens in the constructor, so a missing required view fails at bind time
    // rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderInfoFragment> implements Unbinder {
    /**
     * unbind sets this to null, and the null check at the start of unbind relies on that to detect
     * a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the navigation view; the next three
     * fields do the same for the phone, delete and right-hand views.
     */
    private View view2131298669;

    private View view2131298681;

    private View view2131298674;

    private View view2131298695;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: each is found once as a plain View so the same instance
      // gets both the typed field and the listener.
      View view;
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      target.mTvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
      target.mTvArrivalTime = finder.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'mTvArrivalTime'", TextView.class);
      target.tvOrderVipPrice = finder.findRequiredViewAsType(source, R.id.tv_order_vip_price, "field 'tvOrderVipPrice'", TextView.class);
      target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
      target.tvWashType = finder.findRequiredViewAsType(source, R.id.tv_wash_type, "field 'tvWashType'", TextView.class);
      target.mTvServicePrice = finder.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
      target.mTvServiceVipPrice = finder.findRequiredViewAsType(source, R.id.tv_service_vip_price, "field 'mTvServiceVipPrice'", TextView.class);
      target.mTvTemp = finder.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
      // The description names both the field and the method, so a lookup failure reports every
      // binding that depends on this id.
      view = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
      target.mTvNavigation = (TextView) finder.castView(view, R.id.tv_navigation, "field 'mTvNavigation'");
      view2131298669 = view;
      // The debouncing listener ignores repeat clicks that land before it re-enables itself, so a
      // quick double tap runs navigationClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navigationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
      view2131298681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
      target.mTvOrderDelete = (TextView) finder.castView(view, R.id.tv_order_delete, "field 'mTvOrderDelete'");
      view2131298674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131298695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second call, which would otherwise call setOnClickListener on view fields that
      // are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields lets the fragment's old views be collected after its view is torn
      // down, even while the fragment object itself lives on.
      target.mTvOrder = null;
      target.mTvCreateTime = null;
      target.mTvArrivalTime = null;
      target.tvOrderVipPrice = null;
      target.tvOrderPrice = null;
      target.tvWashType = null;
      target.mTvServicePrice = null;
      target.mTvServiceVipPrice = null;
      target.mTvTemp = null;
      target.mTvNavigation = null;
      target.mTvPhone = null;
      target.mTvOrderDelete = null;
      target.mTvRight = null;

      // Each anonymous listener holds the target, so removing the listeners breaks the reference
      // from the view to the fragment.
      view2131298669.setOnClickListener(null);
      view2131298669 = null;
      view2131298681.setOnClickListener(null);
      view2131298681 = null;
      view2131298674.setOnClickListener(null);
      view2131298674 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;

      // Cleared last, so the guard above rejects any later unbind.
      this.target = null;
    }
  }
}
