/*
 * Binds GoldStoreFragment's views and click handlers to a layout. bind creates an InnerUnbinder
 * whose constructor looks up each required view by id in source, casts it to the field's type and
 * assigns it to the fragment. Three of those views also get click listeners that call reback,
 * navigationClick or phoneClick. Those three views are kept in fields so unbind can detach their
 * listeners later. unbind clears every bound field, each listener and then the target, and a
 * second call throws.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * The type bound lets the binder write the fragment's package-private view fields and call its
 * click methods directly.
 */
public class GoldStoreFragment$$ViewBinder<T extends com.jallalor.bid.fragment.wash.GoldStoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the fragment's fields are filled before
    // bind returns. A missing required view makes Finder throw at this point.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.fragment.wash.GoldStoreFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared; unbind checks it first.
     */
    protected T target;

    /**
     * Holds the ivBack view only so unbind can remove its click listener.
     */
    private View view2131296914;

    /**
     * Holds the tv_distance view so unbind can remove the listener that calls navigationClick.
     */
    private View view2131298638;

    /**
     * Holds the tv_phone view so unbind can remove the listener that calls phoneClick.
     */
    private View view2131298681;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each description string names the field in Finder's error message if the id is absent or
      // the view has another type.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.layoutBanner = finder.findRequiredViewAsType(source, R.id.layoutBanner, "field 'layoutBanner'", FrameLayout.class);
      target.layoutScope = finder.findRequiredViewAsType(source, R.id.layoutScope, "field 'layoutScope'", LinearLayout.class);
      target.layoutCarType = finder.findRequiredViewAsType(source, R.id.layoutCarType, "field 'layoutCarType'", LinearLayout.class);
      target.layoutGoldShopMessage = finder.findRequiredViewAsType(source, R.id.layoutGoldShopMessage, "field 'layoutGoldShopMessage'", LinearLayout.class);
      target.mIvBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
      // This view also needs a listener, so it is found as a plain View, kept, and then cast for
      // the field.
      View view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'reback'");
      target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
      view2131296914 = view;
      // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick, so a double
      // tap reaches reback only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the constructor parameter captured by the anonymous listener, not the field,
          // so clearing the field in unbind does not affect the listener.
          target.reback();
        }
      });
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.tvShopAttris = finder.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'tvShopAttris'", TextView.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.tvCertifiedState = finder.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'tvCertifiedState'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'navigationClick'");
      target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
      view2131298638 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navigationClick();
        }
      });
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
      target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
      view2131298681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneClick();
        }
      });
      target.mGvIconShowGoldShops = finder.findRequiredViewAsType(source, R.id.gvIconShowGoldShops, "field 'mGvIconShowGoldShops'", IconGridView.class);
      target.mFlGSD = finder.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
      target.mTvRank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
      target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
      target.mTvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
      target.mTvCategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
      target.mTvAuthen = finder.findRequiredViewAsType(source, R.id.tv_authen, "field 'mTvAuthen'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice, or after a failed clear, throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the view references lets the fragment outlive its view hierarchy without holding
      // those views.
      target.layoutSmart = null;
      target.layoutBanner = null;
      target.layoutScope = null;
      target.layoutCarType = null;
      target.layoutGoldShopMessage = null;
      target.mIvBanner = null;
      target.ivBack = null;
      target.mTvTime = null;
      target.tvShopAttris = null;
      target.mTvStoreName = null;
      target.tvCertifiedState = null;
      target.ratingBar = null;
      target.mTvScore = null;
      target.mTvOrder = null;
      target.mTvDistance = null;
      target.mTvAdress = null;
      target.mTvPhone = null;
      target.mGvIconShowGoldShops = null;
      target.mFlGSD = null;
      target.mTvAge = null;
      target.mTvRank = null;
      target.mTvType = null;
      target.mTvService = null;
      target.mTvCategory = null;
      target.mTvAuthen = null;

      // Listeners are removed before the stored views are dropped; after this, taps on the back,
      // distance and phone views no longer reach the fragment.
      view2131296914.setOnClickListener(null);
      view2131296914 = null;
      view2131298638.setOnClickListener(null);
      view2131298638 = null;
      view2131298681.setOnClickListener(null);
      view2131298681 = null;

      // Cleared last, because a null target is the flag tested at the start of unbind.
      this.target = null;
    }
  }
}
