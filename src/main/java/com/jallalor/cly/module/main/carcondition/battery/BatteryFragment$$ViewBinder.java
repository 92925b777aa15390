/*
 * Binds a BatteryFragment's views by id. The constructor finds the two date labels, the date-range
 * row, the chart and the refresh layout, writes each into the fragment's fields and wires clicks
 * on the row to onViewClicked. unbind nulls all of them, detaches the listener and clears the
 * target; a second unbind throws IllegalStateException.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class BatteryFragment$$ViewBinder<T extends BatteryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatteryFragment> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can still detach the listener after the fragment's field for this
     * row has been cleared.
     */
    private View linearRecordBatteryDatechooseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTextViewStartDate = finder.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
      target.mTextViewEndDate = finder.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
      View view;
      // The row backs both a field and a click method, so one lookup feeds the cast and the
      // listener.
      view = finder.findRequiredView(source, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose' and method 'onViewClicked'");
      target.mLinearRecordBatteryDatechoose = (LinearLayout) finder.castView(view, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose'");
      linearRecordBatteryDatechooseView = view;
      // The debouncing listener drops a click that arrives before the previous one is handled, so
      // a fast double tap opens only one range picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onViewClicked takes no arguments, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
      // The chart is looked up under the surfaceView id and typed as BatteryView.
      target.mBatteryView = finder.findRequiredViewAsType(source, R.id.surfaceView, "field 'mBatteryView'", BatteryView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind, target is null and any further call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewStartDate = null;
      target.mTextViewEndDate = null;
      target.mLinearRecordBatteryDatechoose = null;
      target.mBatteryView = null;
      target.mPrl = null;

      // The listener is removed explicitly because it holds the fragment through the anonymous
      // class.
      linearRecordBatteryDatechooseView.setOnClickListener(null);
      linearRecordBatteryDatechooseView = null;

      this.target = null;
    }
  }
}
