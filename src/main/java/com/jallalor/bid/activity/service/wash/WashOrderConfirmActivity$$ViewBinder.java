/*
 * Binds the views of WashOrderConfirmActivity's layout to its fields, wires their click handlers,
 * and undoes both on unbind. bind hands the finder, target and source to InnerUnbinder, whose
 * constructor does all the work. It looks up each required view by id, assigns it to the matching
 * target field, and attaches a DebouncingOnClickListener that forwards to one of the activity's
 * click methods. Every view that gets a listener is also kept in a private field so unbind can
 * detach it later. unbind works once: it nulls the target's fields, clears each stored listener
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;

/**
 * Generic over T so the same binder serves WashOrderConfirmActivity or any subclass of it.
 */
public class WashOrderConfirmActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor, so the returned
    // Unbinder is the only handle for releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a non-null target field is
   * what unbind treats as "still bound".
   */
  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from tvRight; the six view fields below do the
     * same for their own clickable views.
     */
    private View view2131298695;

    private View view2131296995;

    private View view2131298701;

    private View view2131297101;

    private View view2131297102;

    private View view2131298677;

    private View view2131296961;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is missing from source, so the layout set before
      // binding must contain every id used here.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // findRequiredView plus castView replaces findRequiredViewAsType wherever the same View is
      // needed for both the field and the listener; the description string names both in any
      // lookup error.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'orderPageClick'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131298695 = view;
      // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so a
      // fast double tap calls orderPageClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderPageClick();
        }
      });
      target.glodShopContent = finder.findRequiredViewAsType(source, R.id.glodShopContent, "field 'glodShopContent'", FrameLayout.class);
      target.mTvServiceTab = finder.findRequiredViewAsType(source, R.id.tv_service_tab, "field 'mTvServiceTab'", TextView.class);
      target.mTvUnitPrice = finder.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_service_cars, "field 'ivServiceCars' and method 'ivServiceCarsClick'");
      target.ivServiceCars = (ImageView) finder.castView(view, R.id.iv_service_cars, "field 'ivServiceCars'");
      view2131296995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivServiceCarsClick();
        }
      });
      target.listviewCars = finder.findRequiredViewAsType(source, R.id.listview_cars, "field 'listviewCars'", MyListView.class);
      target.layoutServiceAll = finder.findRequiredViewAsType(source, R.id.layoutServiceAll, "field 'layoutServiceAll'", LinearLayout.class);
      target.tvServiceTabAll = finder.findRequiredViewAsType(source, R.id.tv_service_tab_all, "field 'tvServiceTabAll'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_service_tab_all2, "field 'tvServiceTabAll2' and method 'tvServiceTabAll2Click'");
      target.tvServiceTabAll2 = (TextView) finder.castView(view, R.id.tv_service_tab_all2, "field 'tvServiceTabAll2'");
      view2131298701 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvServiceTabAll2Click();
        }
      });
      target.layoutTime = finder.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
      target.mTvWashDay = finder.findRequiredViewAsType(source, R.id.tv_wash_day, "field 'mTvWashDay'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_wash_day, "field 'mLayoutWashDay' and method 'washDayClick'");
      target.mLayoutWashDay = (RelativeLayout) finder.castView(view, R.id.layout_wash_day, "field 'mLayoutWashDay'");
      view2131297101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.washDayClick();
        }
      });
      target.mTvWashTime = finder.findRequiredViewAsType(source, R.id.tv_wash_time, "field 'mTvWashTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_wash_time, "field 'mLayoutWashTime' and method 'washTimeClick'");
      target.mLayoutWashTime = (RelativeLayout) finder.castView(view, R.id.layout_wash_time, "field 'mLayoutWashTime'");
      view2131297102 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.washTimeClick();
        }
      });
      target.mTvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
      target.mTvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
      target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order_submit, "field 'mTvOrderSubmit' and method 'orderSubmitClick'");
      target.mTvOrderSubmit = (TextView) finder.castView(view, R.id.tv_order_submit, "field 'mTvOrderSubmit'");
      view2131298677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderSubmitClick();
        }
      });
      // ivMaintainBack gets only a listener and no field, since the activity declares none for it;
      // the view is still stored so unbind can clear the listener.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching released state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity let go of its views; the order of these assignments
      // does not matter.
      target.layoutSmart = null;
      target.mTvTitle = null;
      target.tvRight = null;
      target.glodShopContent = null;
      target.mTvServiceTab = null;
      target.mTvUnitPrice = null;
      target.ivServiceCars = null;
      target.listviewCars = null;
      target.layoutServiceAll = null;
      target.tvServiceTabAll = null;
      target.tvServiceTabAll2 = null;
      target.layoutTime = null;
      target.mTvWashDay = null;
      target.mLayoutWashDay = null;
      target.mTvWashTime = null;
      target.mLayoutWashTime = null;
      target.mTvDiscount = null;
      target.mTvDiscountPrice = null;
      target.mTvTotal = null;
      target.mTvTotalPrice = null;
      target.mTvOrderSubmit = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // holds the target and would keep it reachable from its view.
      view2131298695.setOnClickListener(null);
      view2131298695 = null;
      view2131296995.setOnClickListener(null);
      view2131296995 = null;
      view2131298701.setOnClickListener(null);
      view2131298701 = null;
      view2131297101.setOnClickListener(null);
      view2131297101 = null;
      view2131297102.setOnClickListener(null);
      view2131297102 = null;
      view2131298677.setOnClickListener(null);
      view2131298677 = null;
      view2131296961.setOnClickListener(null);
      view2131296961 = null;

      // Clearing target last marks this unbinder as spent, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
