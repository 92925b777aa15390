/*
 * Binds the views of SprayOrderInfoFragment's content and wires its click handlers, then undoes
 * both. bind creates an InnerUnbinder. Its constructor looks up each view by resource id through
 * the Finder, stores it in the fragment's fields, and attaches debouncing click listeners to four
 * of them that call navigationClick, phoneClick, orderDeleteClick and tvRightClick. The unbinder
 * keeps those four clickable views so unbind can detach their listeners later. unbind may run only
 * once, and afterwards the fragment's view fields are null.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoPaddingTextView;

public class SprayOrderInfoFragment$$ViewBinder<T extends SprayOrderInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings; the fragment stores
    // it and calls unbind when its view is destroyed.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SprayOrderInfoFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as already released.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the navigation click listener; the three view fields below do
     * the same for the phone, delete and right-hand buttons.
     */
    private View view2131298669;

    private View view2131298681;

    private View view2131298674;

    private View view2131298695;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView and its typed variants throw an exception naming the field when the
      // layout lacks the id, so a layout that drops any of these views fails here at binding time
      // rather than leaving a null field.
      target.mTvTemp = finder.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
      // This view serves both a field and a click method, so it is looked up once, cast for the
      // field, and remembered for listener removal.
      view = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
      target.mTvNavigation = (TextView) finder.castView(view, R.id.tv_navigation, "field 'mTvNavigation'");
      view2131298669 = view;
      // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
      // tap does not run the handler twice; the handler calls the fragment method directly, so
      // that method must stay accessible and take no parameters.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.navigationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
      view2131298681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.phoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
      target.mTvOrderDelete = (TextView) finder.castView(view, R.id.tv_order_delete, "field 'mTvOrderDelete'");
      view2131298674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.orderDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131298695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.tvRightClick();
        }
      });
      // findRequiredViewAsType also casts to the given class, so a layout that declares a
      // different view type for any of these ids fails here.
      target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tvOrderState, "field 'mTvOrderState'", NoPaddingTextView.class);
      target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'mTvOrderNum'", NoPaddingTextView.class);
      target.mTvCreateTime = finder.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", NoPaddingTextView.class);
      target.mTvArriveTime = finder.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'mTvArriveTime'", NoPaddingTextView.class);
      target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tvPlate, "field 'mTvPlate'", NoPaddingTextView.class);
      target.mTvVehicle = finder.findRequiredViewAsType(source, R.id.tvVehicle, "field 'mTvVehicle'", NoPaddingTextView.class);
      target.mTvMileage = finder.findRequiredViewAsType(source, R.id.tvMileage, "field 'mTvMileage'", NoPaddingTextView.class);
      target.mLabelTitle = finder.findRequiredViewAsType(source, R.id.labelTitle, "field 'mLabelTitle'", NoPaddingTextView.class);
      target.mTvItemCount = finder.findRequiredViewAsType(source, R.id.tvItemCount, "field 'mTvItemCount'", NoPaddingTextView.class);
      target.mRecyclerItems = finder.findRequiredViewAsType(source, R.id.recyclerItems, "field 'mRecyclerItems'", RecyclerView.class);
      target.mTvPriceReal = finder.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'mTvPriceReal'", TextView.class);
      target.mTvPriceOrg = finder.findRequiredViewAsType(source, R.id.tvPriceOrg, "field 'mTvPriceOrg'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws rather than doing nothing, so callers must drop their reference after
      // unbinding, as the fragment does.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's fields lets the view hierarchy be released while the fragment
      // object lives on; code reading these fields after unbind gets null.
      target.mTvTemp = null;
      target.mTvNavigation = null;
      target.mTvPhone = null;
      target.mTvOrderDelete = null;
      target.mTvRight = null;
      target.mTvOrderState = null;
      target.mTvOrderNum = null;
      target.mTvCreateTime = null;
      target.mTvArriveTime = null;
      target.mTvPlate = null;
      target.mTvVehicle = null;
      target.mTvMileage = null;
      target.mLabelTitle = null;
      target.mTvItemCount = null;
      target.mRecyclerItems = null;
      target.mTvPriceReal = null;
      target.mTvPriceOrg = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // holds the fragment and would otherwise keep it reachable from the views.
      view2131298669.setOnClickListener(null);
      view2131298669 = null;
      view2131298681.setOnClickListener(null);
      view2131298681 = null;
      view2131298674.setOnClickListener(null);
      view2131298674 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;

      // Set last so the guard at the top catches any repeated call.
      this.target = null;
    }
  }
}
