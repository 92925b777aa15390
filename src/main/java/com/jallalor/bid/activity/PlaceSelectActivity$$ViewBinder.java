/*
 * Wires the back icon and the title bar's right-hand text of a PlaceSelectActivity to reBack and
 * tvRightClick. Each call forwards the clicked view. The InnerUnbinder constructor looks up both
 * required views, stores them and sets debounced listeners. unbind clears both listeners and
 * references and throws if it is called a second time.
 */
package com.jallalor.bid.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.R;

public class PlaceSelectActivity$$ViewBinder<T extends PlaceSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so a missing view id fails right away at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlaceSelectActivity> implements Unbinder {
    protected T target;

    private View view2131296961;

    private View view2131298695;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike handlers that take no argument, these receive the view that was clicked.
          target.reBack(p0);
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
    }

    @Override
    public void unbind() {
      // target is nulled last and serves as the bound flag, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;

      target = null;
    }
  }
}
