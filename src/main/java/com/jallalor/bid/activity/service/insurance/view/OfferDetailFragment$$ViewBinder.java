/*
 * Wires the views of an OfferDetailFragment's layout into the fragment's fields and click
 * handlers, and later undoes that wiring. bind creates an InnerUnbinder whose constructor does
 * every lookup against the given source through the Finder. Required lookups fail on a missing
 * view instead of leaving a field null. Three views also get debounced click listeners that call
 * back into the fragment. The returned Unbinder may be used once: unbind nulls the fragment's
 * fields, detaches the listeners and forgets the fragment.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * The type bound lets the binder assign the fragment's package-private view fields directly, since
 * both classes share a package.
 */
public class OfferDetailFragment$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All binding work happens in the constructor, so the returned object is both the result
        // of binding and the handle for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment and the clickable views so unbind can still reach them after binding has
     * finished.
     */
    protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment>
            implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener; the fragment's own field for the same
         * view is nulled separately.
         */
        private View tvBusinessInsuranceView;

        private View tvPhoneView;

        private View tvConfirmView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws when the id is absent or the view has the wrong type,
            // and the quoted text names the field in that message.
            target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", RelativeLayout.class);
            target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
            target.tvTotalPriceVal = finder.findRequiredViewAsType(source, R.id.tvTotalPriceVal, "field 'tvTotalPriceVal'", TextView.class);
            target.tvNeedPrice = finder.findRequiredViewAsType(source, R.id.tvTotalNeedPriceVal, "field 'tvNeedPrice'", TextView.class);
            target.tvInsuranceVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceVal, "field 'tvInsuranceVal'", TextView.class);
            target.tvPlateNum = finder.findRequiredViewAsType(source, R.id.tvPlateNumberVal, "field 'tvPlateNum'", TextView.class);
            target.tvCarModel = finder.findRequiredViewAsType(source, R.id.tvCarModelVal, "field 'tvCarModel'", TextView.class);
            target.tvStrongInsurance = finder.findRequiredViewAsType(source, R.id.tvStrongInsurance, "field 'tvStrongInsurance'", TextView.class);
            target.tvCarInsurance = finder.findRequiredViewAsType(source, R.id.tvCarInsurance, "field 'tvCarInsurance'", TextView.class);
            View view;
            // Views with a click handler are found once as a plain View, cast into the field and
            // kept here, so the same instance gets the listener and can be detached later; the
            // description names both field and method for error messages.
            view = finder.findRequiredView(source, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance' and method 'tvBusinessInsuranceClick'");
            target.tvBusinessInsurance = finder.castView(view, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance'");
            tvBusinessInsuranceView = view;
            // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
            // tvBusinessInsuranceClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.tvBusinessInsuranceClick();
                }
            });
            target.layoutBusinessListTitle = finder.findRequiredViewAsType(source, R.id.layoutBusinessListTitle, "field 'layoutBusinessListTitle'", RelativeLayout.class);
            target.layoutBusinessListContent = finder.findRequiredViewAsType(source, R.id.layoutBusinessListContent, "field 'layoutBusinessListContent'", LinearLayout.class);
            target.layoutBusinessList = finder.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'layoutBusinessList'", LinearLayout.class);
            target.tvDeductiblesDesc = finder.findRequiredViewAsType(source, R.id.tvDeductiblesDesc, "field 'tvDeductiblesDesc'", TextView.class);
            // This field is declared as a plain View, so no cast is needed.
            target.viewDividerDesc = finder.findRequiredView(source, R.id.viewDividerDesc, "field 'viewDividerDesc'");
            target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
            target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'imgPhoneClick'");
            target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
            tvPhoneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.imgPhoneClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'tvConfirmClick'");
            target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
            tvConfirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.tvConfirmClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.layoutEmpty = null;
            target.tvTip = null;
            target.tvTotalPriceVal = null;
            target.tvNeedPrice = null;
            target.tvInsuranceVal = null;
            target.tvPlateNum = null;
            target.tvCarModel = null;
            target.tvStrongInsurance = null;
            target.tvCarInsurance = null;
            target.tvBusinessInsurance = null;
            target.layoutBusinessListTitle = null;
            target.layoutBusinessListContent = null;
            target.layoutBusinessList = null;
            target.tvDeductiblesDesc = null;
            target.viewDividerDesc = null;
            target.tvDescription = null;
            target.layoutController = null;
            target.tvPhone = null;
            target.tvConfirm = null;

            // The listeners capture target, so clearing them lets the fragment be released even if
            // the views outlive the binding.
            tvBusinessInsuranceView.setOnClickListener(null);
            tvBusinessInsuranceView = null;
            tvPhoneView.setOnClickListener(null);
            tvPhoneView = null;
            tvConfirmView.setOnClickListener(null);
            tvConfirmView = null;

            // Clearing target last is what lets a repeated unbind be detected.
            this.target = null;
        }
    }
}
