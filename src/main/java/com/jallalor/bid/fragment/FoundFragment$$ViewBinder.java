/*
 * Butter Knife binder that ties seven FoundFragment views to that fragment's click methods. bind
 * creates an InnerUnbinder, which looks up each view by id in source, keeps a reference to it, and
 * sets a debouncing click listener that calls the matching target method. unbind removes every
 * listener and drops the references and the target, and may run only once.
 */
package com.jallalor.bid.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class FoundFragment$$ViewBinder<T extends com.jallalor.bid.fragment.FoundFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep this Unbinder to detach the listeners later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.fragment.FoundFragment> implements Unbinder {
    protected T target;

    /**
     * Each view is kept so unbind can remove its listener.
     */
    private View carRoadNavView;

    private View upSpeedView;

    private View upDiasView;

    private View carListView;

    private View checkReportView;

    private View repairRecordView;

    private View maintainView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from source; the string only names the method
      // in that error message.
      view = finder.findRequiredView(source, R.id.tvCarRoadNavFound, "method 'ckRoadNav'");
      carRoadNavView = view;
      // DebouncingOnClickListener ignores a second click that arrives before its debounce resets,
      // so double taps do not start two activities.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckRoadNav();
        }
      });
      view = finder.findRequiredView(source, R.id.tvUpSpeedFound, "method 'ckUpSpeed'");
      upSpeedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckUpSpeed();
        }
      });
      // The pairing follows the @OnClick ids: tvUpDiasFound calls ckBluethooth.
      view = finder.findRequiredView(source, R.id.tvUpDiasFound, "method 'ckBluethooth'");
      upDiasView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckBluethooth();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCarListFound, "method 'ckCarList'");
      carListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckCarList();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCheckReportFound, "method 'ckCheckReport'");
      checkReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckCheckReport();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRepairRecordFound, "method 'ckRepairRecord'");
      repairRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckRepairRecord();
        }
      });
      view = finder.findRequiredView(source, R.id.tvMaintainFound, "method 'ckMaintin'");
      maintainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ckMaintin();
        }
      });
    }

    @Override public void unbind() {
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Removing the listener before dropping the reference stops the views from calling back into
      // a fragment that has been released.
      carRoadNavView.setOnClickListener(null);
      carRoadNavView = null;
      upSpeedView.setOnClickListener(null);
      upSpeedView = null;
      upDiasView.setOnClickListener(null);
      upDiasView = null;
      carListView.setOnClickListener(null);
      carListView = null;
      checkReportView.setOnClickListener(null);
      checkReportView = null;
      repairRecordView.setOnClickListener(null);
      repairRecordView = null;
      maintainView.setOnClickListener(null);
      maintainView = null;

      target = null;
    }
  }
}
