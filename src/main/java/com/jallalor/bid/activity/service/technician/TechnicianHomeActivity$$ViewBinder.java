/*
 * Attaches a TechnicianHomeActivity's view fields to the views in its current layout and routes
 * three of those views' clicks to the activity's handler methods. bind does no lookup itself: it
 * builds an InnerUnbinder, whose constructor finds each view by id, stores it on the target and
 * sets the click listeners. unbind reverses the constructor's work and may run only once per
 * binding.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class TechnicianHomeActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.technician.TechnicianHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Because the lookups run in the constructor, a required view that is missing or has the wrong
    // type makes bind fail at once rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity and the three clicked views so unbind can both null the activity's
   * fields and detach the listeners it added.
   */
  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.technician.TechnicianHomeActivity> implements Unbinder {
    protected T target;

    /**
     * view2131298409, view2131298255 and view2131296914 hold the phone, store and back views only
     * so that unbind can remove their listeners.
     */
    private View view2131298409;

    private View view2131298255;

    private View view2131296914;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
      target.mTvShopAttris = finder.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'mTvShopAttris'", TextView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
      target.mTvCertifiedState = finder.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'mTvCertifiedState'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      target.mFlGSD = finder.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      // The phone view is fetched untyped because it serves both a field and a click handler; it
      // is cast for the field and kept uncast for the listener.
      View view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'tvPhoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
      view2131298409 = view;
      // The debouncing listener ignores further clicks until the main thread has handled the
      // first, so a fast double tap dials or navigates only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the constructor parameter captured by the anonymous class, so the
          // listener keeps the activity reachable until unbind clears it.
          target.tvPhoneClick();
        }
      });
      target.mTvSign = finder.findRequiredViewAsType(source, R.id.tvSign, "field 'mTvSign'", TextView.class);
      // The local view is reused; only the matching view2131298255 field keeps this store view for
      // unbind.
      view = finder.findRequiredView(source, R.id.tvGoToGoldStore, "field 'tvGoToGoldStore' and method 'tvGoToGoldStoreClick'");
      target.tvGoToGoldStore = (TextView) finder.castView(view, R.id.tvGoToGoldStore, "field 'tvGoToGoldStore'");
      view2131298255 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvGoToGoldStoreClick();
        }
      });
      target.mGvIconShowGoldShops = finder.findRequiredViewAsType(source, R.id.gvIconShowGoldShops, "field 'mGvIconShowGoldShops'", IconGridView.class);
      target.mLayoutCarType = finder.findRequiredViewAsType(source, R.id.layoutCarType, "field 'mLayoutCarType'", LinearLayout.class);
      target.mTvSpeciality = finder.findRequiredViewAsType(source, R.id.tvSpeciality, "field 'mTvSpeciality'", TextView.class);
      target.mLayoutGoldShopMessage = finder.findRequiredViewAsType(source, R.id.layoutGoldShopMessage, "field 'mLayoutGoldShopMessage'", LinearLayout.class);
      target.mLayoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mLayoutSmart'", SmartLayout.class);
      // The back view is bound only for its click; no activity field receives it.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'reback'");
      view2131296914 = view;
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
      // target is nulled at the end of unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBanner = null;
      target.mTvShopAttris = null;
      target.mTvUserName = null;
      target.mTvCertifiedState = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrder = null;
      target.mFlGSD = null;
      target.mTvAdress = null;
      target.mTvPhone = null;
      target.mTvSign = null;
      target.tvGoToGoldStore = null;
      target.mGvIconShowGoldShops = null;
      target.mLayoutCarType = null;
      target.mTvSpeciality = null;
      target.mLayoutGoldShopMessage = null;
      target.mLayoutSmart = null;

      // Detaching the listeners drops the views' references to the anonymous classes that hold the
      // activity.
      view2131298409.setOnClickListener(null);
      view2131298409 = null;
      view2131298255.setOnClickListener(null);
      view2131298255 = null;
      view2131296914.setOnClickListener(null);
      view2131296914 = null;

      // Nulling target marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
