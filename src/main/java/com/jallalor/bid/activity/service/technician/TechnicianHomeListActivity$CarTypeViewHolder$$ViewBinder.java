/*
 * Binds the car-type header's text view to CarTypeViewHolder.mTvCarType and routes its debounced
 * clicks to tvCarTypeClick. unbind clears the field and the listener and nulls the target, so a
 * repeated unbind throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class TechnicianHomeListActivity$CarTypeViewHolder$$ViewBinder<T extends TechnicianHomeListActivity.CarTypeViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeListActivity.CarTypeViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View view2131298140;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tvCarType, "field 'mTvCarType' and method 'tvCarTypeClick'");
      target.mTvCarType = finder.castView(view, R.id.tvCarType, "field 'mTvCarType'");
      view2131298140 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCarTypeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check rejects any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarType = null;

      view2131298140.setOnClickListener(null);
      view2131298140 = null;

      this.target = null;
    }
  }
}
