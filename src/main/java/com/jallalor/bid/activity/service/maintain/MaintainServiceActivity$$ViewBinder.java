/*
 * Binds the four required views of MaintainServiceActivity by id onto its package-visible fields,
 * and clears them again on unbind. bind hands all work to InnerUnbinder, whose constructor does
 * every lookup at once and keeps the target so that unbind can null the same four fields. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package com.jallalor.bid.activity.service.maintain;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class MaintainServiceActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.maintain.MaintainServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.maintain.MaintainServiceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view has another
      // class. The quoted field name appears in that failure message.
      target.smoothListView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
      target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
      target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
      target.prlRefresh = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smoothListView = null;
      target.layoutNetError = null;
      target.realFilterView = null;
      target.prlRefresh = null;

      this.target = null;
    }
  }
}
