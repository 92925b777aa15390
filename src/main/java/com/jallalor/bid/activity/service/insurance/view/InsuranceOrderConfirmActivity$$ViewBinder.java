/*
 * Binds the views and click handlers of the insurance order confirmation screen onto its activity,
 * and undoes that binding later. bind hands the target and lookup source to InnerUnbinder. Its
 * constructor resolves each bound field through the Finder and attaches debounced listeners that
 * call the activity's click methods. The three clickable views are kept in fields so that unbind,
 * which works once per binding, can detach their listeners before clearing the target's
 * references.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class InsuranceOrderConfirmActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.InsuranceOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh InnerUnbinder, so every bind call needs its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.InsuranceOrderConfirmActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the target's tvSelectPrice field is cleared
     * separately.
     */
    private View tvSelectPriceView;

    private View ivMaintainBackView;

    private View tvConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent from source or the view is not of the
      // given class; the quoted description names the field in that failure message.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.tvPlateNumKey = finder.findRequiredViewAsType(source, R.id.tvPlateNumKey, "field 'tvPlateNumKey'", TextView.class);
      target.tvPlateNum = finder.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
      target.tvInsuredType = finder.findRequiredViewAsType(source, R.id.tvInsuredType, "field 'tvInsuredType'", TextView.class);
      target.tvInsured = finder.findRequiredViewAsType(source, R.id.tvInsured, "field 'tvInsured'", TextView.class);
      target.tvPapersType = finder.findRequiredViewAsType(source, R.id.tvPapersType, "field 'tvPapersType'", TextView.class);
      target.tvPapers = finder.findRequiredViewAsType(source, R.id.tvPapers, "field 'tvPapers'", TextView.class);
      target.tvInsuranceName = finder.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
      target.mTvInsuranceSelect = finder.findRequiredViewAsType(source, R.id.tvInsuranceSelect, "field 'mTvInsuranceSelect'", TextView.class);
      // tvSelectPrice is both a field and a click target, so it is looked up once as a plain View
      // and cast for the field, and that same view receives the listener.
      view = finder.findRequiredView(source, R.id.tvSelectPrice, "field 'tvSelectPrice' and method 'tvSelectPriceClick'");
      target.tvSelectPrice = (TextView) finder.castView(view, R.id.tvSelectPrice, "field 'tvSelectPrice'");
      tvSelectPriceView = view;
      // DebouncingOnClickListener drops further clicks until a posted runnable re-enables them, so
      // a quick double tap runs tvSelectPriceClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSelectPriceClick();
        }
      });
      target.mLayoutBusinessList = finder.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'mLayoutBusinessList'", LinearLayout.class);
      target.layoutInsuranceList = finder.findRequiredViewAsType(source, R.id.layoutInsuranceList, "field 'layoutInsuranceList'", LinearLayout.class);
      target.tvDeductiblesDesc = finder.findRequiredViewAsType(source, R.id.tvDeductiblesDesc, "field 'tvDeductiblesDesc'", TextView.class);
      target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
      target.tvPayPrice = finder.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
      // ivMaintainBack and tvConfirm have no field on the target; these views are looked up only
      // to carry listeners.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      tvConfirmView = view;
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
      // A second unbind call fails here instead of dereferencing the view fields that were nulled
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.tvPlateNumKey = null;
      target.tvPlateNum = null;
      target.tvInsuredType = null;
      target.tvInsured = null;
      target.tvPapersType = null;
      target.tvPapers = null;
      target.tvInsuranceName = null;
      target.mTvInsuranceSelect = null;
      target.tvSelectPrice = null;
      target.mLayoutBusinessList = null;
      target.layoutInsuranceList = null;
      target.tvDeductiblesDesc = null;
      target.tvDiscount = null;
      target.tvPayPrice = null;

      // Listeners are detached because each one captures target; leaving them set would keep the
      // activity reachable from its views.
      tvSelectPriceView.setOnClickListener(null);
      tvSelectPriceView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      // Cleared last so the guard above rejects any later call.
      this.target = null;
    }
  }
}
