/*
 * Binds the report fragment's seven view fields from the inflated layout and clears them again.
 * bind passes the target, finder and source to InnerUnbinder. Its constructor looks up each view
 * by id and assigns it to the target. unbind later sets every one of those fields back to null and
 * drops the target, so the unbinder can be used only once.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SpeedTestView;

public class SpeedTestReportFragment$$ViewBinder<T extends SpeedTestReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpeedTestReportFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the field when the id is absent or the view has
      // another type. A layout that drops one of these ids therefore fails at binding time instead
      // of leaving a null field.
      target.mTextViewRank = finder.findRequiredViewAsType(source, R.id.tvUsRanking, "field 'mTextViewRank'", TextView.class);
      target.mLayoutRank = finder.findRequiredViewAsType(source, R.id.relaUpRe, "field 'mLayoutRank'", RelativeLayout.class);
      target.mTextViewPlate = finder.findRequiredViewAsType(source, R.id.tvCarNumReport, "field 'mTextViewPlate'", TextView.class);
      target.mTextViewCarModel = finder.findRequiredViewAsType(source, R.id.tvCarTypeReport, "field 'mTextViewCarModel'", TextView.class);
      target.mTextViewParam = finder.findRequiredViewAsType(source, R.id.tvUsSpeedType, "field 'mTextViewParam'", TextView.class);
      target.mTextViewTime = finder.findRequiredViewAsType(source, R.id.tvUsTime, "field 'mTextViewTime'", TextView.class);
      target.mSpeedTestView = finder.findRequiredViewAsType(source, R.id.speedTestView, "field 'mSpeedTestView'", SpeedTestView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here, because the last step of this method clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewRank = null;
      target.mLayoutRank = null;
      target.mTextViewPlate = null;
      target.mTextViewCarModel = null;
      target.mTextViewParam = null;
      target.mTextViewTime = null;
      target.mSpeedTestView = null;

      this.target = null;
    }
  }
}
