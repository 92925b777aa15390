/*
 * Binds the statistics fragment's annotated fields by looking each view up by id in the source and
 * casting it to the field's type, and routes clicks on the date row to the fragment's onClick.
 * bind only creates an InnerUnbinder, whose constructor does every lookup, so it must run after
 * the fragment's view tree exists. unbind undoes all of it: it nulls the fields, detaches the
 * click listener and drops the target, so any second unbind throws.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.widget.LoadingView;

public class StatisticalFragment$$ViewBinder<T extends com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment> implements Unbinder {
        protected T target;

        /**
         * Keeps the date-row view so unbind can remove the listener it was given.
         */
        private View view2131297344;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string names the field in the error raised when the id is missing
            // from the layout or the view has the wrong type.
            target.mTextViewMoney = finder.findRequiredViewAsType(source, R.id.textView_statistical_money, "field 'mTextViewMoney'", TextView.class);
            target.mTextViewOil = finder.findRequiredViewAsType(source, R.id.textView_statistical_oil, "field 'mTextViewOil'", TextView.class);
            target.mTextViewSpeedUp = finder.findRequiredViewAsType(source, R.id.textView_statistical_fastup, "field 'mTextViewSpeedUp'", TextView.class);
            target.mTextViewSpeedDown = finder.findRequiredViewAsType(source, R.id.textView_statistical_fastdown, "field 'mTextViewSpeedDown'", TextView.class);
            target.mTextViewHundredSpeedUp = finder.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastup, "field 'mTextViewHundredSpeedUp'", TextView.class);
            target.mTextViewHundredSpeedDown = finder.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastdown, "field 'mTextViewHundredSpeedDown'", TextView.class);
            target.mTextViewAvgOil = finder.findRequiredViewAsType(source, R.id.tvStaOilAverage, "field 'mTextViewAvgOil'", TextView.class);
            target.mTextViewLoading = finder.findRequiredViewAsType(source, R.id.tvStaNull, "field 'mTextViewLoading'", TextView.class);
            target.mTextViewAllMileage = finder.findRequiredViewAsType(source, R.id.tv_record_allmiles, "field 'mTextViewAllMileage'", TextView.class);
            target.mTextViewStartDate = finder.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
            target.mTextViewEndDate = finder.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
            target.mImageViewMoney = finder.findRequiredViewAsType(source, R.id.ivStaMoney, "field 'mImageViewMoney'", LoadingView.class);
            target.mImageViewAllMileage = finder.findRequiredViewAsType(source, R.id.ivStaMiles, "field 'mImageViewAllMileage'", LoadingView.class);
            target.mImageViewOil = finder.findRequiredViewAsType(source, R.id.ivStaOils, "field 'mImageViewOil'", LoadingView.class);
            target.mLayoutSta = finder.findRequiredViewAsType(source, R.id.linearSta, "field 'mLayoutSta'", LinearLayout.class);
            target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
            // No cast is needed because the date row is only used to attach a click listener.
            view = finder.findRequiredView(source, R.id.linear_sta_date, "method 'onClick'");
            view2131297344 = view;
            // The debouncing wrapper filters rapid repeat clicks before passing the clicked view
            // to the fragment's onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means bindings were already cleared.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTextViewMoney = null;
            target.mTextViewOil = null;
            target.mTextViewSpeedUp = null;
            target.mTextViewSpeedDown = null;
            target.mTextViewHundredSpeedUp = null;
            target.mTextViewHundredSpeedDown = null;
            target.mTextViewAvgOil = null;
            target.mTextViewLoading = null;
            target.mTextViewAllMileage = null;
            target.mTextViewStartDate = null;
            target.mTextViewEndDate = null;
            target.mImageViewMoney = null;
            target.mImageViewAllMileage = null;
            target.mImageViewOil = null;
            target.mLayoutSta = null;
            target.mPrl = null;

            // The listener is removed before the reference is dropped, so the view stops holding
            // an anonymous class that refers to the fragment.
            view2131297344.setOnClickListener(null);
            view2131297344 = null;

            // Clearing target makes any later unbind fail fast instead of nulling fields twice.
            this.target = null;
        }
    }
}
