/*
 * Binds an AvgSpeedFragment's views by id. The constructor finds each required view in the source
 * and writes it into the fragment's fields. It also routes clicks on the date row to
 * onViewClicked. unbind clears those fields, detaches the click listener and forgets the target,
 * so it can run only once.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class AvgSpeedFragment$$ViewBinder<T extends AvgSpeedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AvgSpeedFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here because the fragment's mLayoutDate field is nulled in unbind before the listener
     * is removed, and this reference is still needed to do that.
     */
    private View layoutDateView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTextViewDate = finder.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
      View view;
      // One view serves both a field and the click method, so it is looked up once and cast
      // separately.
      view = finder.findRequiredView(source, R.id.linear_record_speed, "field 'mLayoutDate' and method 'onViewClicked'");
      target.mLayoutDate = (LinearLayout) finder.castView(view, R.id.linear_record_speed, "field 'mLayoutDate'");
      layoutDateView = view;
      // Uses ButterKnife's debouncing listener, which drops a click arriving before the previous
      // one has been handled, so a quick double tap does not open two pickers.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mAvgSpeedView = finder.findRequiredViewAsType(source, R.id.avgSpeedView, "field 'mAvgSpeedView'", AverageSpeedView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewDate = null;
      target.mLayoutDate = null;
      target.mAvgSpeedView = null;
      target.mPrl = null;

      // Removing the listener drops the view's reference back to the fragment through the
      // anonymous class.
      layoutDateView.setOnClickListener(null);
      layoutDateView = null;

      this.target = null;
    }
  }
}
