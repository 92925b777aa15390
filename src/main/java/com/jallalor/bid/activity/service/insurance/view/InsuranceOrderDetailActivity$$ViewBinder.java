/*
 * Binds InsuranceOrderDetailActivity's view fields and click handlers to the views found in a
 * source. bind creates an InnerUnbinder, and its constructor does all the work: it looks up each
 * view by resource id with required lookups, writes the views into the activity's fields, and
 * attaches debouncing click listeners to three views that call imgLicenseFontClick,
 * imgLicenseReverseClick and reback. The unbinder keeps the target and those three clickable views
 * so that unbind can clear every field, detach the listeners and reject a second call. Binding
 * needs a source that already holds every id, because each lookup is required.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Field and method binding for {@link InsuranceOrderDetailActivity}.
 */
public class InsuranceOrderDetailActivity$$ViewBinder<T extends InsuranceOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Binding is not deferred: constructing the unbinder assigns every field immediately. The caller
   * must keep the returned Unbinder to release the views later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that unbind needs: the bound target plus the three views that received click
   * listeners.
   */
  protected static class InnerUnbinder<T extends InsuranceOrderDetailActivity> implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener. The activity's own imgLicenseFont
     * field is cleared separately.
     */
    private View imgLicenseFontView;

    private View imgLicenseReverseView;

    /**
     * The back button has no matching field on the activity, so this is the only reference to it.
     */
    private View ivMaintainBackView;

    /**
     * Each required lookup fails, using the quoted description in its message, if the id is absent
     * or the view has the wrong type. A layout change that drops one of these ids therefore breaks
     * binding at this point rather than leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for the three lookups that also need a click listener. Each listener view is copied
      // into its own field before the variable is overwritten.
      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", RelativeLayout.class);
      target.tvEmptyNotice = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvEmptyNotice'", TextView.class);
      target.tvOrderMessage = finder.findRequiredViewAsType(source, R.id.tvOrderMessage, "field 'tvOrderMessage'", TextView.class);
      target.tvOrderNoKey = finder.findRequiredViewAsType(source, R.id.tvOrderNoKey, "field 'tvOrderNoKey'", TextView.class);
      target.tvOrderNoVal = finder.findRequiredViewAsType(source, R.id.tvOrderNoVal, "field 'tvOrderNoVal'", TextView.class);
      target.tvCreateTimeTimeKey = finder.findRequiredViewAsType(source, R.id.tvCreateTimeTimeKey, "field 'tvCreateTimeTimeKey'", TextView.class);
      target.tvCreateTimeVal = finder.findRequiredViewAsType(source, R.id.tvCreateTimeVal, "field 'tvCreateTimeVal'", TextView.class);
      target.tvBidTypeKey = finder.findRequiredViewAsType(source, R.id.tvBidTypeKey, "field 'tvBidTypeKey'", TextView.class);
      target.tvBidTypeVal = finder.findRequiredViewAsType(source, R.id.tvBidTypeVal, "field 'tvBidTypeVal'", TextView.class);
      target.tvBasicMessage = finder.findRequiredViewAsType(source, R.id.tvBasicMessage, "field 'tvBasicMessage'", TextView.class);
      target.tvInsuranceTypKey = finder.findRequiredViewAsType(source, R.id.tvInsuranceTypKey, "field 'tvInsuranceTypKey'", TextView.class);
      target.tvInsuranceTypVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceTypVal, "field 'tvInsuranceTypVal'", TextView.class);
      target.tvCityKey = finder.findRequiredViewAsType(source, R.id.tvCityKey, "field 'tvCityKey'", TextView.class);
      target.tvCityKeyVal = finder.findRequiredViewAsType(source, R.id.tvCityKeyVal, "field 'tvCityKeyVal'", TextView.class);
      target.tvCarKey = finder.findRequiredViewAsType(source, R.id.tvCarKey, "field 'tvCarKey'", TextView.class);
      target.tvCarKeyVAl = finder.findRequiredViewAsType(source, R.id.tvCarKeyVAl, "field 'tvCarKeyVAl'", TextView.class);
      target.tvPhoneKey = finder.findRequiredViewAsType(source, R.id.tvPhoneKey, "field 'tvPhoneKey'", TextView.class);
      target.tvPhoneKeyVal = finder.findRequiredViewAsType(source, R.id.tvPhoneKeyVal, "field 'tvPhoneKeyVal'", TextView.class);
      target.tvInsuranceNameKey = finder.findRequiredViewAsType(source, R.id.tvInsuranceNameKey, "field 'tvInsuranceNameKey'", TextView.class);
      target.tvInsuranceNameVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceNameVal, "field 'tvInsuranceNameVal'", TextView.class);
      target.tvLicenseMessage = finder.findRequiredViewAsType(source, R.id.tvLicenseMessage, "field 'tvLicenseMessage'", TextView.class);
      target.tvCarNoKey = finder.findRequiredViewAsType(source, R.id.tvCarNoKey, "field 'tvCarNoKey'", TextView.class);
      target.tvCarNoKeyVal = finder.findRequiredViewAsType(source, R.id.tvCarNoKeyVal, "field 'tvCarNoKeyVal'", TextView.class);
      target.tvCarOwnerNameKey = finder.findRequiredViewAsType(source, R.id.tvCarOwnerNameKey, "field 'tvCarOwnerNameKey'", TextView.class);
      target.tvCarOwnerNameVal = finder.findRequiredViewAsType(source, R.id.tvCarOwnerNameVal, "field 'tvCarOwnerNameVal'", TextView.class);
      target.tvCarRegisterKey = finder.findRequiredViewAsType(source, R.id.tvCarRegisterKey, "field 'tvCarRegisterKey'", TextView.class);
      target.tvCarRegisterVal = finder.findRequiredViewAsType(source, R.id.tvCarRegisterVal, "field 'tvCarRegisterVal'", TextView.class);
      // The view is fetched once and serves as both the typed field and the click target. That is
      // why the description names both the field and the method.
      view = finder.findRequiredView(source, R.id.imgLicenseFont, "field 'imgLicenseFont' and method 'imgLicenseFontClick'");
      target.imgLicenseFont = (ImageView) finder.castView(view, R.id.imgLicenseFont, "field 'imgLicenseFont'");
      imgLicenseFontView = view;
      // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens at most one
      // preview.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the constructor's final target parameter, not this.target. The call keeps working
          // until unbind removes the listener.
          target.imgLicenseFontClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgLicenseReverse, "field 'imgLicenseReverse' and method 'imgLicenseReverseClick'");
      target.imgLicenseReverse = (ImageView) finder.castView(view, R.id.imgLicenseReverse, "field 'imgLicenseReverse'");
      imgLicenseReverseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgLicenseReverseClick();
        }
      });
      target.layoutInsuranceTypeReNew = finder.findRequiredViewAsType(source, R.id.layoutInsuranceTypeReNew, "field 'layoutInsuranceTypeReNew'", RelativeLayout.class);
      target.tvCarGetTimeKey = finder.findRequiredViewAsType(source, R.id.tvCarGetTimeKey, "field 'tvCarGetTimeKey'", TextView.class);
      target.tvCarGetTimeKeyVal = finder.findRequiredViewAsType(source, R.id.tvCarGetTimeKeyVal, "field 'tvCarGetTimeKeyVal'", TextView.class);
      target.tvCarPriceKey = finder.findRequiredViewAsType(source, R.id.tvCarPriceKey, "field 'tvCarPriceKey'", TextView.class);
      target.tvCarPriceVal = finder.findRequiredViewAsType(source, R.id.tvCarPriceVal, "field 'tvCarPriceVal'", TextView.class);
      target.tvCarVinKey = finder.findRequiredViewAsType(source, R.id.tvCarVinKey, "field 'tvCarVinKey'", TextView.class);
      target.tvCarVinVal = finder.findRequiredViewAsType(source, R.id.tvCarVinVal, "field 'tvCarVinVal'", TextView.class);
      target.layoutInsuranceTypeNew = finder.findRequiredViewAsType(source, R.id.layoutInsuranceTypeNew, "field 'layoutInsuranceTypeNew'", RelativeLayout.class);
      // Method-only binding: a click finishes the activity through reback, and no field is
      // assigned.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    /**
     * Reverses the constructor: it clears the fields, detaches the listeners, then clears the
     * target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Checked before any clearing, so a repeated call throws without touching the
      // already-cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the activity stop holding views once its layout is discarded. Any
      // code that reads these fields after unbind gets null.
      target.tvTitle = null;
      target.tvRight = null;
      target.layoutEmpty = null;
      target.tvEmptyNotice = null;
      target.tvOrderMessage = null;
      target.tvOrderNoKey = null;
      target.tvOrderNoVal = null;
      target.tvCreateTimeTimeKey = null;
      target.tvCreateTimeVal = null;
      target.tvBidTypeKey = null;
      target.tvBidTypeVal = null;
      target.tvBasicMessage = null;
      target.tvInsuranceTypKey = null;
      target.tvInsuranceTypVal = null;
      target.tvCityKey = null;
      target.tvCityKeyVal = null;
      target.tvCarKey = null;
      target.tvCarKeyVAl = null;
      target.tvPhoneKey = null;
      target.tvPhoneKeyVal = null;
      target.tvInsuranceNameKey = null;
      target.tvInsuranceNameVal = null;
      target.tvLicenseMessage = null;
      target.tvCarNoKey = null;
      target.tvCarNoKeyVal = null;
      target.tvCarOwnerNameKey = null;
      target.tvCarOwnerNameVal = null;
      target.tvCarRegisterKey = null;
      target.tvCarRegisterVal = null;
      target.imgLicenseFont = null;
      target.imgLicenseReverse = null;
      target.layoutInsuranceTypeReNew = null;
      target.tvCarGetTimeKey = null;
      target.tvCarGetTimeKeyVal = null;
      target.tvCarPriceKey = null;
      target.tvCarPriceVal = null;
      target.tvCarVinKey = null;
      target.tvCarVinVal = null;
      target.layoutInsuranceTypeNew = null;

      // Each listener is removed before its view reference is dropped. Otherwise the view would
      // keep a listener that still reaches the activity.
      imgLicenseFontView.setOnClickListener(null);
      imgLicenseFontView = null;
      imgLicenseReverseView.setOnClickListener(null);
      imgLicenseReverseView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      // Cleared last, so the guard above treats the bindings as cleared only after every step has
      // finished.
      this.target = null;
    }
  }
}
