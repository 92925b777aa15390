/*
 * Connects a CarconditionFragment to its inflated layout. bind returns an InnerUnbinder whose
 * constructor looks up each id in source, stores the views in the fragment's fields, and wires
 * eight row containers to the fragment's single onViewClicked handler. The unbinder keeps its own
 * references to those eight rows so that unbind can detach their listeners after the fragment's
 * fields are cleared. Calls must come in the order bind, then unbind once; a second unbind throws
 * because target is already null.
 */
package com.jallalor.cly.module.main.carcondition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * Holds no state; each bind call creates a fresh InnerUnbinder, so binding the same fragment twice
 * yields two independent unbinders.
 */
public class CarconditionFragment$$ViewBinder<T extends CarconditionFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a missing or mistyped view fails during
    // bind rather than later on first use.
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target and the eight clickable rows; being a static nested class, it captures no
   * outer instance.
   */
  protected static class InnerUnbinder<T extends CarconditionFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-unbound marker.
     */
    protected T target;

    /**
     * The eight row fields here exist only so unbind can remove their click listeners; they point
     * at the same views as the fragment's LinearLayout fields, which unbind nulls before reaching
     * these.
     */
    private View viewBattery;

    private View viewTroublewarn;

    private View viewFuelRemain;

    private View viewAllmiles;

    private View viewAllfuel;

    private View viewFuelHundredmiles;

    private View viewAveragespeed;

    private View viewFuelmoney;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused scratch variable: each clickable row is fetched once as a plain View, cast into the
      // fragment field, saved in the matching row field and given its listener.
      View view;
      // findRequiredViewAsType fails with the quoted description if the id is absent from source
      // or the view is not a TextView; display-only fields take this single-step path.
      target.mTextViewRecordTime = finder.findRequiredViewAsType(source, R.id.textView_record_time, "field 'mTextViewRecordTime'", TextView.class);
      target.mLinearRecordNewtime = finder.findRequiredViewAsType(source, R.id.linear_record_newtime, "field 'mLinearRecordNewtime'", LinearLayout.class);
      target.mTextViewRecordBattery = finder.findRequiredViewAsType(source, R.id.textView_record_battery, "field 'mTextViewRecordBattery'", TextView.class);
      // The description names both the field and onViewClicked, so an error shows that the view is
      // required for both uses.
      view = finder.findRequiredView(source, R.id.linear_record_battery, "field 'mLinearRecordBattery' and method 'onViewClicked'");
      // castView checks the LinearLayout type; the listener below is then set on this same View
      // object.
      target.mLinearRecordBattery = (LinearLayout) finder.castView(view, R.id.linear_record_battery, "field 'mLinearRecordBattery'");
      viewBattery = view;
      // The debouncing listener drops a repeated click that arrives before the previous one has
      // been dispatched, so a quick double tap does not open two screens; doClick forwards the
      // tapped View so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the final constructor parameter, not the field, so the listener keeps
          // forwarding to the fragment even after this.target is cleared, until unbind removes the
          // listener.
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordTroublewarn = finder.findRequiredViewAsType(source, R.id.textView_record_troublewarn, "field 'mTextViewRecordTroublewarn'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn' and method 'onViewClicked'");
      target.mLinearRecordTroublewarn = (LinearLayout) finder.castView(view, R.id.linear_record_troublewarn, "field 'mLinearRecordTroublewarn'");
      viewTroublewarn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelRemain = finder.findRequiredViewAsType(source, R.id.textView_record_fuel_remain, "field 'mTextViewRecordFuelRemain'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain' and method 'onViewClicked'");
      target.mLinearRecordFuelRemain = (LinearLayout) finder.castView(view, R.id.linear_record_fuel_remain, "field 'mLinearRecordFuelRemain'");
      viewFuelRemain = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordRange = finder.findRequiredViewAsType(source, R.id.textView_record_range, "field 'mTextViewRecordRange'", TextView.class);
      target.mTextViewRecordStarttime = finder.findRequiredViewAsType(source, R.id.textView_record_starttime, "field 'mTextViewRecordStarttime'", TextView.class);
      target.mTextViewRecordAllmiles = finder.findRequiredViewAsType(source, R.id.textView_record_allmiles, "field 'mTextViewRecordAllmiles'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles' and method 'onViewClicked'");
      target.mLinearRecordAllmiles = (LinearLayout) finder.castView(view, R.id.linear_record_allmiles, "field 'mLinearRecordAllmiles'");
      viewAllmiles = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordAllfuel = finder.findRequiredViewAsType(source, R.id.textView_record_allfuel, "field 'mTextViewRecordAllfuel'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel' and method 'onViewClicked'");
      target.mLinearRecordAllfuel = (LinearLayout) finder.castView(view, R.id.linear_record_allfuel, "field 'mLinearRecordAllfuel'");
      viewAllfuel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelHundredmiles = finder.findRequiredViewAsType(source, R.id.textView_record_fuel_hundredmiles, "field 'mTextViewRecordFuelHundredmiles'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles' and method 'onViewClicked'");
      target.mLinearRecordFuelHundredmiles = (LinearLayout) finder.castView(view, R.id.linear_record_fuel_hundredmiles, "field 'mLinearRecordFuelHundredmiles'");
      viewFuelHundredmiles = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordFuelmoney = finder.findRequiredViewAsType(source, R.id.textView_record_fuelmoney, "field 'mTextViewRecordFuelmoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_fuelmoney, "field 'mLinearRecordFuelmoney' and method 'onViewClicked'");
      target.mLinearRecordFuelmoney = (LinearLayout) finder.castView(view, R.id.linear_record_fuelmoney, "field 'mLinearRecordFuelmoney'");
      viewFuelmoney = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordAveragespeed = finder.findRequiredViewAsType(source, R.id.textView_record_averagespeed, "field 'mTextViewRecordAveragespeed'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed' and method 'onViewClicked'");
      target.mLinearRecordAveragespeed = (LinearLayout) finder.castView(view, R.id.linear_record_averagespeed, "field 'mLinearRecordAveragespeed'");
      viewAveragespeed = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTextViewRecordMaxspeed = finder.findRequiredViewAsType(source, R.id.textView_record_maxspeed, "field 'mTextViewRecordMaxspeed'", TextView.class);
      // Pull-to-refresh container; the fragment registers its refresh listener on it in
      // onViewCreated.
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
      target.mTextViewKm = finder.findRequiredViewAsType(source, R.id.textViewKm, "field 'mTextViewKm'", TextView.class);
    }

    /**
     * Clears every fragment field first, then detaches the eight listeners and drops the row
     * references, and only then nulls target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a completed unbind, so a second call throws here instead of
      // failing on the already-null row fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewRecordTime = null;
      target.mLinearRecordNewtime = null;
      target.mTextViewRecordBattery = null;
      target.mLinearRecordBattery = null;
      target.mTextViewRecordTroublewarn = null;
      target.mLinearRecordTroublewarn = null;
      target.mTextViewRecordFuelRemain = null;
      target.mLinearRecordFuelRemain = null;
      target.mTextViewRecordRange = null;
      target.mTextViewRecordStarttime = null;
      target.mTextViewRecordAllmiles = null;
      target.mLinearRecordAllmiles = null;
      target.mTextViewRecordAllfuel = null;
      target.mLinearRecordAllfuel = null;
      target.mTextViewRecordFuelHundredmiles = null;
      target.mLinearRecordFuelHundredmiles = null;
      target.mTextViewRecordFuelmoney = null;
      target.mLinearRecordFuelmoney = null;
      target.mTextViewRecordAveragespeed = null;
      target.mLinearRecordAveragespeed = null;
      target.mTextViewRecordMaxspeed = null;
      target.mPrl = null;
      target.mTextViewKm = null;

      // Removing the listener cuts the path from each row back to the fragment through the
      // captured target; without it the fragment would stay reachable for as long as the row view
      // is referenced.
      viewBattery.setOnClickListener(null);
      viewBattery = null;
      viewTroublewarn.setOnClickListener(null);
      viewTroublewarn = null;
      viewFuelRemain.setOnClickListener(null);
      viewFuelRemain = null;
      viewAllmiles.setOnClickListener(null);
      viewAllmiles = null;
      viewAllfuel.setOnClickListener(null);
      viewAllfuel = null;
      viewFuelHundredmiles.setOnClickListener(null);
      viewFuelHundredmiles = null;
      viewAveragespeed.setOnClickListener(null);
      viewAveragespeed = null;
      viewFuelmoney.setOnClickListener(null);
      viewFuelmoney = null;

      // Set last so the guard above trips only after every field and listener has been cleared.
      this.target = null;
    }
  }
}
