/*
 * Connects BiddingRecordNewActivity to its layout. bind returns an InnerUnbinder, and its
 * constructor looks up four required views from the source through the Finder. It stores the two
 * tabs and the pager into the activity's fields and hooks click listeners that call the activity's
 * handlers. The unbinder keeps its own references to the clicked views so that unbind can detach
 * every listener and null both sides.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingRecordNewActivity$$ViewBinder<T extends BiddingRecordNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clicked view between construction and unbind; a null target marks a
   * binder that has already been cleared.
   */
  protected static class InnerUnbinder<T extends BiddingRecordNewActivity> implements Unbinder {
    protected T target;

    private View tvRepairBidView;

    private View tvInsuranceBidView;

    private View ivMaintainBackView;

    private View tvCreateOrderView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout, and the description string
      // only feeds that error message; the same view serves as both field and click source.
      view = finder.findRequiredView(source, R.id.tvRepairBid, "field 'tvRepairBid' and method 'tvRepairBidClick'");
      target.tvRepairBid = finder.castView(view, R.id.tvRepairBid, "field 'tvRepairBid'");
      tvRepairBidView = view;
      // ButterKnife's debouncing listener drops rapid repeat taps before forwarding to the
      // activity's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRepairBidClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvInsuranceBid, "field 'tvInsuranceBid' and method 'tvInsuranceBidClick'");
      target.tvInsuranceBid = finder.castView(view, R.id.tvInsuranceBid, "field 'tvInsuranceBid'");
      tvInsuranceBidView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceBidClick();
        }
      });
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
      // The back and create-order views get only a listener and no activity field, so unbind
      // clears just their listeners.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCreateOrder, "method 'tvCreateOrderClick'");
      tvCreateOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCreateOrderClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because this.target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRepairBid = null;
      target.tvInsuranceBid = null;
      target.viewPager = null;

      tvRepairBidView.setOnClickListener(null);
      tvRepairBidView = null;
      tvInsuranceBidView.setOnClickListener(null);
      tvInsuranceBidView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvCreateOrderView.setOnClickListener(null);
      tvCreateOrderView = null;

      this.target = null;
    }
  }
}
