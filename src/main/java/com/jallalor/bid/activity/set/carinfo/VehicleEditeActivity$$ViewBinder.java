/*
 * Binds the layout's views to the fields of a VehicleEditeActivity and sends clicks on six views
 * to its handler methods, in the generated ButterKnife style. bind creates an InnerUnbinder, and
 * its constructor does every lookup and sets every listener. The views that get listeners are kept
 * in the unbinder's own fields so that unbind can detach them later. unbind clears every bound
 * field of the target and may be called only once.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class VehicleEditeActivity$$ViewBinder<T extends VehicleEditeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends VehicleEditeActivity> implements Unbinder {
    protected T target;

    private View linearCarVehicleMCEView;

    private View tvCarNumMCEView;

    private View linearCarNumMCEView;

    private View linearCarTimeMCEView;

    private View linearMaintainBackView;

    private View linearMaintainRightView;

    /**
     * Every lookup here is a required one, so a missing id throws at bind time. The quoted
     * description names the field or method the view was wanted for.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
      target.mTvMainTainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'mTvMainTainTitle'", TextView.class);
      target.tvMaintainRight = finder.findRequiredViewAsType(source, R.id.tvMaintainRight, "field 'tvMaintainRight'", TextView.class);
      target.mTvCarVehicleMCE = finder.findRequiredViewAsType(source, R.id.tvCarVehicleMCE, "field 'mTvCarVehicleMCE'", TextView.class);
      target.mImageViewSetCarpeoplePhone = finder.findRequiredViewAsType(source, R.id.imageView_set_carpeople_phone, "field 'mImageViewSetCarpeoplePhone'", ImageView.class);
      // A view that is both a field and a click target is found once, cast for the field, then
      // given a listener. The view is also kept so that unbind can remove the listener.
      view = finder.findRequiredView(source, R.id.linearCarVehicleMCE, "field 'mLinearCarVehicleMCE' and method 'carVehicleClick'");
      target.mLinearCarVehicleMCE = finder.castView(view, R.id.linearCarVehicleMCE, "field 'mLinearCarVehicleMCE'");
      linearCarVehicleMCEView = view;
      // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
      // double tap reaches carVehicleClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carVehicleClick();
        }
      });
      // The plate field and its row, bound next, both lead to carNumEdite through separate
      // handlers.
      view = finder.findRequiredView(source, R.id.tvCarNumMCE, "field 'mTvCarNumMCE' and method 'tvCarNumMCEClick'");
      target.mTvCarNumMCE = finder.castView(view, R.id.tvCarNumMCE, "field 'mTvCarNumMCE'");
      tvCarNumMCEView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCarNumMCEClick();
        }
      });
      view = finder.findRequiredView(source, R.id.linearCarNumMCE, "field 'mLinearCarNumMCE' and method 'linearCarNumMCEClick'");
      target.mLinearCarNumMCE = finder.castView(view, R.id.linearCarNumMCE, "field 'mLinearCarNumMCE'");
      linearCarNumMCEView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.linearCarNumMCEClick();
        }
      });
      target.mEtCarMilesMCE = finder.findRequiredViewAsType(source, R.id.etCarMilesMCE, "field 'mEtCarMilesMCE'", EditText.class);
      target.mTvCarTimeMCE = finder.findRequiredViewAsType(source, R.id.tvCarTimeMCE, "field 'mTvCarTimeMCE'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearCarTimeMCE, "field 'mLinearCarTimeMCE' and method 'timeClick'");
      target.mLinearCarTimeMCE = finder.castView(view, R.id.linearCarTimeMCE, "field 'mLinearCarTimeMCE'");
      linearCarTimeMCEView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.timeClick();
        }
      });
      // The back and save rows have no target fields. Only their views are kept, for unbind.
      view = finder.findRequiredView(source, R.id.linearMaintainBack, "method 'reback'");
      linearMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.linearMaintainRight, "method 'saveClick'");
      linearMaintainRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of failing on view references that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields drops its references to the layout's views.
      target.ivMaintainBack = null;
      target.mTvMainTainTitle = null;
      target.tvMaintainRight = null;
      target.mTvCarVehicleMCE = null;
      target.mImageViewSetCarpeoplePhone = null;
      target.mLinearCarVehicleMCE = null;
      target.mTvCarNumMCE = null;
      target.mLinearCarNumMCE = null;
      target.mEtCarMilesMCE = null;
      target.mTvCarTimeMCE = null;
      target.mLinearCarTimeMCE = null;

      // Each listener is removed before its view reference is dropped, so the views no longer hold
      // listeners that capture the target.
      linearCarVehicleMCEView.setOnClickListener(null);
      linearCarVehicleMCEView = null;
      tvCarNumMCEView.setOnClickListener(null);
      tvCarNumMCEView = null;
      linearCarNumMCEView.setOnClickListener(null);
      linearCarNumMCEView = null;
      linearCarTimeMCEView.setOnClickListener(null);
      linearCarTimeMCEView = null;
      linearMaintainBackView.setOnClickListener(null);
      linearMaintainBackView = null;
      linearMaintainRightView.setOnClickListener(null);
      linearMaintainRightView = null;

      // Clearing the target last marks this unbinder as used, which the check at the top relies
      // on.
      this.target = null;
    }
  }
}
