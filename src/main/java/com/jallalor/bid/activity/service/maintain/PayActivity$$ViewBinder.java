/*
 * Wires PayActivity's views when binding and undoes that on unbind. The InnerUnbinder constructor
 * finds payList and tvPricePay and assigns them into the target's fields. It also attaches
 * debouncing click listeners that call reback and bnPayPriceClick. It keeps both clicked views so
 * unbind can detach their listeners, then clears the target.
 */
package com.jallalor.bid.activity.service.maintain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.screlltitle.MyListView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    protected T target;

    private View view2131297184;

    private View view2131296399;

    /**
     * Every lookup here is a required one, so a layout missing any of the four ids fails at bind
     * time instead of leaving a null field or a dead button.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.payList = finder.findRequiredViewAsType(source, R.id.payList, "field 'payList'", MyListView.class);
      target.tvPricePay = finder.findRequiredViewAsType(source, R.id.tvPricePay, "field 'tvPricePay'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearMaintainBack, "method 'reback'");
      view2131297184 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.bnPayPrice, "method 'bnPayPriceClick'");
      view2131296399 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnPayPriceClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind clears target as its last step, so a second call fails here instead of touching
      // views whose listeners are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.payList = null;
      target.tvPricePay = null;

      view2131297184.setOnClickListener(null);
      view2131297184 = null;
      view2131296399.setOnClickListener(null);
      view2131296399 = null;

      this.target = null;
    }
  }
}
