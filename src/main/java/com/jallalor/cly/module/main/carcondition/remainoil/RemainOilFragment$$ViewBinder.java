/*
 * Connects RemainOilFragment's annotated fields to views in an inflated layout and wires the
 * date-range row's click to onViewClicked. bind creates an InnerUnbinder, whose constructor does
 * every lookup at once. Its unbind method reverses that work by nulling the fields and detaching
 * the click listener, and it may run only once per bind.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class RemainOilFragment$$ViewBinder<T extends RemainOilFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemainOilFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable row is kept here as well as in the target field, so unbind can still remove
     * its listener after the target's fields are cleared.
     */
    private View datePickerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call fails the whole bind if its id is missing from the layout. The
      // quoted text names the field for that failure message.
      target.mTextViewStartDate = finder.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
      target.mTextViewEndDate = finder.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker' and method 'onViewClicked'");
      target.mLayoutDatePicker = finder.castView(view, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker'");
      datePickerView = view;
      // The debouncing listener forwards a click to target.onViewClicked. Rapid repeated taps are
      // filtered before the fragment sees them.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mOilRemainView = finder.findRequiredViewAsType(source, R.id.oilRemainView, "field 'mOilRemainView'", OilRemainView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was released, throws instead of failing quietly
      // on nulls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewStartDate = null;
      target.mTextViewEndDate = null;
      target.mLayoutDatePicker = null;
      target.mOilRemainView = null;
      target.mPrl = null;

      // The listener is removed before the reference is dropped, so the detached view no longer
      // holds a closure over the fragment.
      datePickerView.setOnClickListener(null);
      datePickerView = null;

      this.target = null;
    }
  }
}
