/*
 * Connects an InsuranceBasicNewCarFragment to its layout with Butter Knife. bind returns an
 * InnerUnbinder whose constructor looks up each required view by id and stores it in the
 * fragment's fields. For five views it also attaches a debouncing click listener that calls the
 * matching fragment method. The unbinder keeps its own references to those clickable views so that
 * unbind can detach their listeners. unbind then clears the fragment fields and drops the target,
 * so it can run only once per bind.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.RMBEditTextView;

public class InsuranceBasicNewCarFragment$$ViewBinder<T extends InsuranceBasicNewCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, and all lookups and listener wiring happen in its
    // constructor, so the fragment's view fields are set before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceBasicNewCarFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the same view is also stored in
     * target.tvGetCarTime.
     */
    private View tvGetCarTimeView;

    private View tvVehicleValueRBIView;

    private View tvCompanyValueRBIView;

    private View tvInsuranceDescView;

    /**
     * rlCityRBI has no fragment field, so this reference is the only handle for removing its
     * listener.
     */
    private View rlCityRBIView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvCityValueRBI = finder.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
      View view;
      // The quoted description names the field and method that need this view, and Butter Knife
      // uses it in its error if the view is missing.
      view = finder.findRequiredView(source, R.id.tvGetCarTime, "field 'tvGetCarTime' and method 'tvGetCarTimeClck'");
      target.tvGetCarTime = finder.castView(view, R.id.tvGetCarTime, "field 'tvGetCarTime'");
      tvGetCarTimeView = view;
      // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
      // open the date picker twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvGetCarTimeClck();
        }
      });
      view = finder.findRequiredView(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI' and method 'goToChooseVehicle'");
      target.tvVehicleValueRBI = finder.castView(view, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'");
      tvVehicleValueRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseVehicle();
        }
      });
      // Views bound only as fields get no listener and no unbinder reference.
      target.edtCarPrice = finder.findRequiredViewAsType(source, R.id.edtCarPrice, "field 'edtCarPrice'", RMBEditTextView.class);
      target.edtPlateValueRBI = finder.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
      view = finder.findRequiredView(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI' and method 'tvCompanyValueRBIClick'");
      target.tvCompanyValueRBI = finder.castView(view, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'");
      tvCompanyValueRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCompanyValueRBIClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
      target.tvInsuranceDesc = finder.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'");
      tvInsuranceDescView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceDescClick();
        }
      });
      target.tvCarFrameNo = finder.findRequiredViewAsType(source, R.id.tvCarFrameNo, "field 'tvCarFrameNo'", TextView.class);
      // Only the click handler is bound for this id; the view itself is not stored on the
      // fragment.
      view = finder.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
      rlCityRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCityChoose();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCityValueRBI = null;
      target.tvGetCarTime = null;
      target.tvVehicleValueRBI = null;
      target.edtCarPrice = null;
      target.edtPlateValueRBI = null;
      target.tvCompanyValueRBI = null;
      target.tvInsuranceDesc = null;
      target.tvCarFrameNo = null;

      // Listeners are removed before the references are dropped; otherwise the views would keep
      // callbacks that call into the fragment.
      tvGetCarTimeView.setOnClickListener(null);
      tvGetCarTimeView = null;
      tvVehicleValueRBIView.setOnClickListener(null);
      tvVehicleValueRBIView = null;
      tvCompanyValueRBIView.setOnClickListener(null);
      tvCompanyValueRBIView = null;
      tvInsuranceDescView.setOnClickListener(null);
      tvInsuranceDescView = null;
      rlCityRBIView.setOnClickListener(null);
      rlCityRBIView = null;

      // Nulling target last marks this unbinder as used, which the check at the top relies on.
      this.target = null;
    }
  }
}
