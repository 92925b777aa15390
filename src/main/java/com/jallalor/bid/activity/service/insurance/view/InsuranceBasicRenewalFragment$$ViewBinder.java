/*
 * Connects an InsuranceBasicRenewalFragment to the views of its inflated layout, and later
 * disconnects them. bind creates an InnerUnbinder. Its constructor looks up each required view
 * through the Finder, assigns the typed views to the fragment's package-visible fields, and
 * attaches debouncing click listeners that forward to the fragment's handler methods. The unbinder
 * keeps its own reference to every clickable view, so unbind can remove those listeners after the
 * fragment's fields are nulled. unbind can succeed only once per bind, because a second call
 * throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * The type parameter lets any subclass of InsuranceBasicRenewalFragment be bound by the same code,
 * since the constructor only touches fields and methods declared on the fragment.
 */
public class InsuranceBasicRenewalFragment$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.InsuranceBasicRenewalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the InnerUnbinder constructor. A required view that is absent
    // or of the wrong type therefore makes binding fail at this point, not at the first click.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Static nested class, so it holds no hidden reference to the binder that created it. It owns
   * the target reference that unbind later clears.
   */
  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.InsuranceBasicRenewalFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps the exact View that received a listener. That includes the four
     * layout rows that have no matching fragment field, so unbind can still detach their
     * listeners.
     */
    private View tvCarNumView;

    private View tvInsuranceDescView;

    private View imgCardOneView;

    private View tvCardOneView;

    private View imgCardTwoView;

    private View tvCardTwoView;

    private View tvRegisterDateView;

    private View rlCityRBIView;

    private View rlVehicleRBIView;

    private View rlCompanyRBIView;

    private View rlCarNumRBIView;

    /**
     * One local view variable is reused for every clickable lookup. Each such view must also be
     * copied into its own field here, because unbind reads only those fields.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvCityValueRBI = finder.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
      View view;
      // tvCarNum is looked up once and serves two roles: the EditText field and a click source.
      // castView applies the type check separately from the lookup.
      view = finder.findRequiredView(source, R.id.tvCarNum, "field 'tvCarNum' and method 'goToChooseCarNum'");
      target.tvCarNum = (EditText) finder.castView(view, R.id.tvCarNum, "field 'tvCarNum'");
      tvCarNumView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
      // trigger goToChooseCarNum twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseCarNum();
        }
      });
      target.tvVehicleValueRBI = finder.findRequiredViewAsType(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
      target.edtUserName = finder.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
      target.edtPlateValueRBI = finder.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
      target.tvCompanyValueRBI = finder.findRequiredViewAsType(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
      target.tvInsuranceDesc = (TextView) finder.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'");
      tvInsuranceDescView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceDescClick();
        }
      });
      // The picture and the text label of the first card both call tvCardOneClick. Tapping either
      // the prompt or the loaded image starts the same capture.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'tvCardOneClick'");
      target.imgCardOne = (ImageView) finder.castView(view, R.id.imgCardOne, "field 'imgCardOne'");
      imgCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'tvCardOne' and method 'tvCardOneClick'");
      target.tvCardOne = (TextView) finder.castView(view, R.id.tvCardOne, "field 'tvCardOne'");
      tvCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      // Same pairing as the first card: the image and the label of the second card both call
      // tvCardTwoClick.
      view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'tvCardTwoClick'");
      target.imgCardTwo = (ImageView) finder.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'");
      imgCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardTwo, "field 'tvCardTwo' and method 'tvCardTwoClick'");
      target.tvCardTwo = (TextView) finder.castView(view, R.id.tvCardTwo, "field 'tvCardTwo'");
      tvCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRegisterDate, "field 'tvRegisterDate' and method 'tvRegisterDateClick'");
      target.tvRegisterDate = (TextView) finder.castView(view, R.id.tvRegisterDate, "field 'tvRegisterDate'");
      tvRegisterDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegisterDateClick();
        }
      });
      // These four layout rows are bound only for clicks. No fragment field is assigned, and the
      // view is kept here just so unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
      rlCityRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCityChoose();
        }
      });
      view = finder.findRequiredView(source, R.id.rlVehicleRBI, "method 'goToChooseVehicle'");
      rlVehicleRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseVehicle();
        }
      });
      view = finder.findRequiredView(source, R.id.rlCompanyRBI, "method 'goToCompany'");
      rlCompanyRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCompany();
        }
      });
      // rlCarNumRBI and tvCarNum both end in goToChooseCarNum, matching the two ids on that
      // method's @OnClick in the fragment.
      view = finder.findRequiredView(source, R.id.rlCarNumRBI, "method 'goToChooseCarNum'");
      rlCarNumRBIView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseCarNum();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is read into a local and checked first. Because the last step clears
      // this.target, a second unbind finds null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields drops its references to the views of the layout being torn
      // down.
      target.tvCityValueRBI = null;
      target.tvCarNum = null;
      target.tvVehicleValueRBI = null;
      target.edtUserName = null;
      target.edtPlateValueRBI = null;
      target.tvCompanyValueRBI = null;
      target.tvInsuranceDesc = null;
      target.imgCardOne = null;
      target.tvCardOne = null;
      target.imgCardTwo = null;
      target.tvCardTwo = null;
      target.tvRegisterDate = null;

      // Each listener is removed before its reference is dropped. The anonymous listeners capture
      // target, and would otherwise keep calling into the fragment from views that outlive the
      // binding.
      tvCarNumView.setOnClickListener(null);
      tvCarNumView = null;
      tvInsuranceDescView.setOnClickListener(null);
      tvInsuranceDescView = null;
      imgCardOneView.setOnClickListener(null);
      imgCardOneView = null;
      tvCardOneView.setOnClickListener(null);
      tvCardOneView = null;
      imgCardTwoView.setOnClickListener(null);
      imgCardTwoView = null;
      tvCardTwoView.setOnClickListener(null);
      tvCardTwoView = null;
      tvRegisterDateView.setOnClickListener(null);
      tvRegisterDateView = null;
      rlCityRBIView.setOnClickListener(null);
      rlCityRBIView = null;
      rlVehicleRBIView.setOnClickListener(null);
      rlVehicleRBIView = null;
      rlCompanyRBIView.setOnClickListener(null);
      rlCompanyRBIView = null;
      rlCarNumRBIView.setOnClickListener(null);
      rlCarNumRBIView = null;

      this.target = null;
    }
  }
}
