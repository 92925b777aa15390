/*
 * Binds the three annotated view fields of GoldStoreDetectionFragment by looking each one up by id
 * in the source view, and clears them again on unbind. bind only creates an InnerUnbinder, whose
 * constructor does the lookups. unbind nulls the same fields and the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package com.jallalor.bid.fragment.freedetection;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class GoldStoreDetectionFragment$$ViewBinder<T extends GoldStoreDetectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreDetectionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is absent or the view has another
      // type, so the layout must keep these ids and view classes.
      target.mJbtRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
      target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mJbtRefreshLayout = null;
      target.mListView = null;
      target.realFilterView = null;

      this.target = null;
    }
  }
}
