/*
 * Wires three click handlers of BiddingRecordActivity, for the back, right-title and create-order
 * views, and each one passes the clicked view to the activity method. No fields are filled here,
 * because the activity fills its view fields with x.view().inject. unbind detaches the listeners
 * and clears the stored views and target.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingRecordActivity$$ViewBinder<T extends BiddingRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingRecordActivity> implements Unbinder {
    protected T target;

    private View view2131296961;

    private View view2131298695;

    private View view2131298203;

    /**
     * A missing id in source makes the lookup fail, so each of these three ids must exist in the
     * layout.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
      // Clicks are debounced, so a quick repeat is dropped before reaching the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
      view2131298695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvCreateOrder, "method 'tvCreateOrderClick'");
      view2131298203 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCreateOrderClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;
      view2131298203.setOnClickListener(null);
      view2131298203 = null;

      this.target = null;
    }
  }
}
