package com.jallalor.bid.fragment.freedetection;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

/**
 * Binds the fields and click handlers of JbtDetectionFragment. Every view is required, so a layout
 * without one of these ids fails at bind time.
 */
public class JbtDetectionFragment$$ViewBinder<T extends JbtDetectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JbtDetectionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
      target.mJbtRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mJbtRefreshLayout = null;

      this.target = null;
    }
  }
}
