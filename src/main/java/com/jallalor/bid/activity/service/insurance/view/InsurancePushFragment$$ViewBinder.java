/*
 * Binds the insurance push screen's views and click handlers to an InsurancePushFragment, and
 * releases them again. bind creates an InnerUnbinder, whose constructor does all the work: it
 * looks up each view by id in the source, stores it in the fragment's package-visible fields, and
 * attaches debounced click listeners that call back into the fragment. Views that carry a listener
 * are also kept in the unbinder's own fields, because unbind must detach those listeners later.
 * unbind may run only once per binding; the fragment must not touch its bound fields after it.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.RMBEditTextView;

/**
 * Generic over the fragment type so a subclass of InsurancePushFragment can be bound with the same
 * code.
 */
public class InsurancePushFragment$$ViewBinder<T extends InsurancePushFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // No lookup happens here; the returned unbinder's constructor performs every binding
        // before it returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment plus every view that got a click listener, so unbind can reach both
     * after the layout lookup is over.
     */
    protected static class InnerUnbinder<T extends InsurancePushFragment> implements Unbinder {
        protected T target;

        /**
         * These references exist only so unbind can call setOnClickListener(null); the fragment's
         * own fields are nulled separately.
         */
        private View tvTabTypeNewView, tvTabTypeReNewView;
        private View tvCarNumView, tvPlateValueRBIView, tvInsuranceDescView;
        private View imgCardOneView, tvCardOneView;
        private View imgCardTwoView, tvCardTwoView;
        private View tvRegisterDateView;
        private View tvGetCarTimeView;
        /**
         * These four rows are bound for clicks only and have no matching field on the fragment.
         */
        private View rlCityRBIView, rlVehicleRBIView, rlCompanyRBIView, rlCarNumRBIView;

        /**
         * Each lookup throws if its id is missing from the source, so a layout that lacks any of
         * these ids fails here rather than later with a null field.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted text is used only in the error message when the view is missing or has
            // the wrong type.
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
            // For views that have both a field and a handler, the view is found once, cast into
            // the field, kept for unbind, and then given its listener, all through one View local.
            View view = finder.findRequiredView(source, R.id.tvTabTypeNew, "field 'tvTabTypeNew' and method 'insuranceTypeClick'");
            target.tvTabTypeNew = finder.castView(view, R.id.tvTabTypeNew, "field 'tvTabTypeNew'");
            tvTabTypeNewView = view;
            // The debouncing listener drops rapid repeat taps, so a double tap on a tab runs
            // insuranceTypeClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed on, because the fragment picks the tab from its
                    // id.
                    target.insuranceTypeClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tvTabTypeReNew, "field 'tvTabTypeReNew' and method 'insuranceTypeClick'");
            target.tvTabTypeReNew = finder.castView(view, R.id.tvTabTypeReNew, "field 'tvTabTypeReNew'");
            tvTabTypeReNewView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.insuranceTypeClick(p0);
                }
            });
            // Bound as a plain View, so no cast is done for this divider-style field.
            target.viewLayoutBuyCarPrice = finder.findRequiredView(source, R.id.viewLayoutBuyCarPrice, "field 'viewLayoutBuyCarPrice'");
            target.layoutBuyCarPrice = finder.findRequiredViewAsType(source, R.id.layoutBuyCarPrice, "field 'layoutBuyCarPrice'", RelativeLayout.class);
            target.layoutLicenseNew = finder.findRequiredViewAsType(source, R.id.layoutLicenseNew, "field 'layoutLicenseNew'", LinearLayout.class);
            target.layoutLicenseReNew = finder.findRequiredViewAsType(source, R.id.layoutLicenseReNew, "field 'layoutLicenseReNew'", LinearLayout.class);
            target.viewLayoutGetCarTime = finder.findRequiredView(source, R.id.viewLayoutGetCarTime, "field 'viewLayoutGetCarTime'");
            target.layoutGetCarTime = finder.findRequiredViewAsType(source, R.id.layoutGetCarTime, "field 'layoutGetCarTime'", RelativeLayout.class);
            target.tvCityValueRBI = finder.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
            // Tapping the plate number field opens the custom plate keyboard instead of editing it
            // directly.
            view = finder.findRequiredView(source, R.id.tvCarNum, "field 'tvCarNum' and method 'goToChooseCarNum'");
            target.tvCarNum = finder.castView(view, R.id.tvCarNum, "field 'tvCarNum'");
            tvCarNumView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goToChooseCarNum();
                }
            });
            target.tvVehicleValueRBI = finder.findRequiredViewAsType(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
            target.edtUserName = finder.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
            // The view with id tvPlateValueRBI is stored in the field edtPlateValueRBI; the
            // fragment reads the phone number from it.
            view = finder.findRequiredView(source, R.id.tvPlateValueRBI, "field 'edtPlateValueRBI' and method 'tvPlateValueRBIClick'");
            target.edtPlateValueRBI = finder.castView(view, R.id.tvPlateValueRBI, "field 'edtPlateValueRBI'");
            tvPlateValueRBIView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvPlateValueRBIClick();
                }
            });
            target.tvCompanyValueRBI = finder.findRequiredViewAsType(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
            view = finder.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
            target.tvInsuranceDesc = finder.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'");
            tvInsuranceDescView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvInsuranceDescClick();
                }
            });
            // Both the image and the text of the first card open the same recognition flow, so
            // either one can be tapped before or after a photo is shown.
            view = finder.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'tvCardOneClick'");
            target.imgCardOne = finder.castView(view, R.id.imgCardOne, "field 'imgCardOne'");
            imgCardOneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCardOneClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvCardOne, "field 'tvCardOne' and method 'tvCardOneClick'");
            target.tvCardOne = finder.castView(view, R.id.tvCardOne, "field 'tvCardOne'");
            tvCardOneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCardOneClick();
                }
            });
            view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'tvCardTwoClick'");
            target.imgCardTwo = finder.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'");
            imgCardTwoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCardTwoClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvCardTwo, "field 'tvCardTwo' and method 'tvCardTwoClick'");
            target.tvCardTwo = finder.castView(view, R.id.tvCardTwo, "field 'tvCardTwo'");
            tvCardTwoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCardTwoClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvRegisterDate, "field 'tvRegisterDate' and method 'tvRegisterDateClick'");
            target.tvRegisterDate = finder.castView(view, R.id.tvRegisterDate, "field 'tvRegisterDate'");
            tvRegisterDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvRegisterDateClick();
                }
            });
            // tvGetCarTime uses the same handler as tvRegisterDate; the fragment decides which
            // field gets the picked date from its current insurance type, not from the tapped
            // view.
            view = finder.findRequiredView(source, R.id.tvGetCarTime, "field 'tvGetCarTime' and method 'tvRegisterDateClick'");
            target.tvGetCarTime = finder.castView(view, R.id.tvGetCarTime, "field 'tvGetCarTime'");
            tvGetCarTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvRegisterDateClick();
                }
            });
            target.edtCarPrice = finder.findRequiredViewAsType(source, R.id.edtCarPrice, "field 'edtCarPrice'", RMBEditTextView.class);
            target.tvCarFrameNo = finder.findRequiredViewAsType(source, R.id.tvCarFrameNo, "field 'tvCarFrameNo'", TextView.class);
            target.viewRlCarNumRBI = finder.findRequiredView(source, R.id.viewRlCarNumRBI, "field 'viewRlCarNumRBI'");
            // Only the listener is bound here, with no field write, so the description names just
            // the method.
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
            // rlCarNumRBI and tvCarNum both call goToChooseCarNum, so the whole row and the field
            // itself open the plate keyboard.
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
            // The field is read into a local first so the null check and the clearing below work
            // on one value.
            T target = this.target;
            // A second unbind call fails here, because the last line clears this.target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fragment's fields stops it from holding the old view tree after the
            // views are gone; any later field access by the fragment then sees null.
            target.scrollView = null;
            target.tvTabTypeNew = null;
            target.tvTabTypeReNew = null;
            target.viewLayoutBuyCarPrice = null;
            target.layoutBuyCarPrice = null;
            target.layoutLicenseNew = null;
            target.layoutLicenseReNew = null;
            target.viewLayoutGetCarTime = null;
            target.layoutGetCarTime = null;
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
            target.tvGetCarTime = null;
            target.edtCarPrice = null;
            target.tvCarFrameNo = null;
            target.viewRlCarNumRBI = null;

            // Each anonymous listener captures target, so removing it breaks the link from the
            // view back to the fragment.
            tvTabTypeNewView.setOnClickListener(null);
            tvTabTypeNewView = null;
            tvTabTypeReNewView.setOnClickListener(null);
            tvTabTypeReNewView = null;
            tvCarNumView.setOnClickListener(null);
            tvCarNumView = null;
            tvPlateValueRBIView.setOnClickListener(null);
            tvPlateValueRBIView = null;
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
            tvGetCarTimeView.setOnClickListener(null);
            tvGetCarTimeView = null;
            rlCityRBIView.setOnClickListener(null);
            rlCityRBIView = null;
            rlVehicleRBIView.setOnClickListener(null);
            rlVehicleRBIView = null;
            rlCompanyRBIView.setOnClickListener(null);
            rlCompanyRBIView = null;
            rlCarNumRBIView.setOnClickListener(null);
            rlCarNumRBIView = null;

            // Marks this binding as cleared for the guard above.
            this.target = null;
        }
    }
}
