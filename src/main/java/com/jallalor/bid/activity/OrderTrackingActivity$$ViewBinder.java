/*
 * Wires three click handlers of an OrderTrackingActivity to its views. bind creates an
 * InnerUnbinder, and the InnerUnbinder constructor does all the work. For each required view it
 * looks the view up by id in the source, keeps a reference to it and sets a debounced click
 * listener that calls the matching method on the target. unbind reverses this by clearing every
 * listener and reference. unbind may run only once per InnerUnbinder, because a second call finds
 * target null and throws.
 */
package com.jallalor.bid.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.R;

public class OrderTrackingActivity$$ViewBinder<T extends OrderTrackingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is eager: findRequiredView throws if a view id is absent from the source, and the
    // method description string is used in that error message.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderTrackingActivity> implements Unbinder {
    protected T target;

    /**
     * The views are kept only so that unbind can detach their listeners later.
     */
    private View view2131296961;

    private View view2131296333;

    private View view2131296891;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
      view2131296961 = view;
      // A DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
      // a quick double tap on back calls ivMaintainBackClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnBiddingFlowPath, "method 'bnBiddingFlowPathClick'");
      view2131296333 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnBiddingFlowPathClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgQrCoder, "method 'imgQrCoderClick'");
      view2131296891 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgQrCoderClick();
        }
      });
    }

    @Override
    public void unbind() {
      // target acts as the bound flag and is nulled last, so a repeated unbind throws instead of
      // dereferencing views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131296333.setOnClickListener(null);
      view2131296333 = null;
      view2131296891.setOnClickListener(null);
      view2131296891 = null;

      target = null;
    }
  }
}
