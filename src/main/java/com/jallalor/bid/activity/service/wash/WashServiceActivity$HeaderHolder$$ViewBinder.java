/*
 * Connects the thirteen HeaderHolder fields and six click handlers for the list header, in the
 * same way as the activity's own binder. The source is the header view that the holder passes to
 * ButterKnife.bind. Six views serve as both a field and a click target. Each of these is looked up
 * once with findRequiredView, cast into the holder field with castView, and also stored privately
 * so unbind can remove its listener. The other seven fields are plain typed lookups.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class WashServiceActivity$HeaderHolder$$ViewBinder<T extends com.jallalor.bid.activity.service.wash.WashServiceActivity.HeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Passes target and source through. A missing required view in the inflated header fails
    // during this call.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.wash.WashServiceActivity.HeaderHolder> implements Unbinder {
    protected T target;

    /**
     * Each of these six private fields mirrors a holder field that also has a click handler. They
     * exist so unbind can remove the listeners after the holder fields have been nulled.
     */
    private View view2131297082;

    private View view2131296996;

    private View view2131298735;

    private View view2131298723;

    private View view2131298642;

    private View view2131298633;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.imgCarLogo = finder.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
      target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
      target.tvCarType2 = finder.findRequiredViewAsType(source, R.id.tv_car_type2, "field 'tvCarType2'", TextView.class);
      target.tvCarType3 = finder.findRequiredViewAsType(source, R.id.tv_car_type3, "field 'tvCarType3'", TextView.class);
      // One lookup serves both the field and the method. The quoted text names both, so a missing
      // view's error points to each use.
      view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType' and method 'layoutCarTypeClick'");
      // castView converts the view already found to the field's declared type without searching
      // again.
      target.layoutCarType = finder.castView(view, R.id.layout_car_type, "field 'layoutCarType'");
      view2131297082 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The holder method runs on the holder instance and reaches the enclosing activity's
          // state from there.
          target.layoutCarTypeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_service_tag, "field 'ivServiceTag' and method 'serviceTagClick'");
      target.ivServiceTag = finder.castView(view, R.id.iv_service_tag, "field 'ivServiceTag'");
      view2131296996 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.serviceTagClick();
        }
      });
      // Plain fields with no click handler are found and cast in one call.
      target.layoutServiceTag = finder.findRequiredViewAsType(source, R.id.layoutServiceTag, "field 'layoutServiceTag'", LinearLayout.class);
      target.tvWashTypePercent = finder.findRequiredViewAsType(source, R.id.tvWashTypePercent, "field 'tvWashTypePercent'", TextView.class);
      target.tvWashTypeDesc = finder.findRequiredViewAsType(source, R.id.tvWashTypeDesc, "field 'tvWashTypeDesc'", TextView.class);
      // Each of the four wash-type tabs from here on calls its own holder method, and each of
      // those ends in switchServiceTab with an index from 0 to 3.
      view = finder.findRequiredView(source, R.id.tv_washing_all, "field 'tvWashingAll' and method 'serviceAllClick'");
      target.tvWashingAll = finder.castView(view, R.id.tv_washing_all, "field 'tvWashingAll'");
      view2131298735 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.serviceAllClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_universal_washing, "field 'tvUniversalWashing' and method 'manualNormalClick'");
      target.tvUniversalWashing = finder.castView(view, R.id.tv_universal_washing, "field 'tvUniversalWashing'");
      view2131298723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manualNormalClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_fine_washing, "field 'tvFineWashing' and method 'fineWashClick'");
      target.tvFineWashing = finder.castView(view, R.id.tv_fine_washing, "field 'tvFineWashing'");
      view2131298642 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fineWashClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_computer_washing, "field 'tvComputerWashing' and method 'computerWashClick'");
      target.tvComputerWashing = finder.castView(view, R.id.tv_computer_washing, "field 'tvComputerWashing'");
      view2131298633 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.computerWashClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Same one-shot guard as the activity binder: a repeated unbind throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All thirteen holder fields are nulled, including the six that are also click targets.
      target.imgCarLogo = null;
      target.tvCarType = null;
      target.tvCarType2 = null;
      target.tvCarType3 = null;
      target.layoutCarType = null;
      target.ivServiceTag = null;
      target.layoutServiceTag = null;
      target.tvWashTypePercent = null;
      target.tvWashTypeDesc = null;
      target.tvWashingAll = null;
      target.tvUniversalWashing = null;
      target.tvFineWashing = null;
      target.tvComputerWashing = null;

      // Listeners are removed through the private copies because the matching holder fields were
      // cleared just above.
      view2131297082.setOnClickListener(null);
      view2131297082 = null;
      view2131296996.setOnClickListener(null);
      view2131296996 = null;
      view2131298735.setOnClickListener(null);
      view2131298735 = null;
      view2131298723.setOnClickListener(null);
      view2131298723 = null;
      view2131298642.setOnClickListener(null);
      view2131298642 = null;
      view2131298633.setOnClickListener(null);
      view2131298633 = null;

      // Clearing target last arms the guard for any later unbind call.
      this.target = null;
    }
  }
}
