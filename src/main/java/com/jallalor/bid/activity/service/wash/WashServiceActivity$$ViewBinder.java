/*
 * Connects WashServiceActivity's views and click handlers through Butter Knife. bind creates an
 * InnerUnbinder, whose constructor looks up four views into the activity's fields and attaches
 * debounced click listeners to three more views. It also keeps each of those three views in a
 * private field. unbind undoes all of this: it nulls the activity's fields, removes the listeners
 * and drops its own references. It therefore works only once for each binding.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class WashServiceActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.wash.WashServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Target and source pass straight through. Every lookup happens in the InnerUnbinder
    // constructor, so a required view missing from the layout fails here, at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.wash.WashServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener. The two view fields below serve the same
     * purpose for their own views.
     */
    private View view2131298695;

    private View view2131298467;

    private View view2131296961;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType finds the view and casts it to the field's type in one step. The
      // quoted text names the field in the error raised when the view is absent.
      target.mJbtRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
      target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
      target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
      // The view is fetched without a cast because only its click listener is needed. The quoted
      // text names the method that depends on it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
      // forwards to the activity method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'orderClick'");
      view2131298695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvReLoad, "method 'tvReLoadClick'");
      view2131298467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvReLoadClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mJbtRefreshLayout = null;
      target.layoutNetError = null;
      target.mListView = null;
      target.mRealFilterView = null;

      // Listeners are removed through the private copies because the activity holds no fields for
      // these three views.
      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;
      view2131298467.setOnClickListener(null);
      view2131298467 = null;

      // Clearing target last is what arms the guard above for any later call.
      this.target = null;
    }
  }
}
