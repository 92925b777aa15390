/*
 * Connects the technician list screen's views to the activity's fields and click methods, and
 * later undoes that wiring. bind creates an InnerUnbinder, whose constructor looks up each view in
 * the source, assigns the activity's fields and attaches click listeners. The three clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind then clears
 * those fields and the target, which makes a second unbind call throw.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class TechnicianHomeListActivity$$ViewBinder<T extends TechnicianHomeListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; a null target means the
   * bindings are already released.
   */
  protected static class InnerUnbinder<T extends TechnicianHomeListActivity> implements Unbinder {
    protected T target;

    private View view2131298507;

    private View view2131298695;

    private View view2131296961;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the source; the description string names
      // the field and method for that error.
      view = finder.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'tvSearchClick'");
      target.mTvSearch = finder.castView(view, R.id.tvSearch, "field 'mTvSearch'");
      view2131298507 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap yields one
      // tvSearchClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSearchClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131298695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mapClick();
        }
      });
      // These three views only get fields, not clicks, so no reference to them is kept for unbind.
      target.mLvTechnician = finder.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvTechnician'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
      // Only a click method is bound to the back button; the activity gets no field for it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvSearch = null;
      target.mTvRight = null;
      target.mLvTechnician = null;
      target.mRefreshLayout = null;
      target.mRealFilterView = null;

      // Each listener is removed before its reference is dropped, so the views stop calling into
      // the released activity.
      view2131298507.setOnClickListener(null);
      view2131298507 = null;
      view2131298695.setOnClickListener(null);
      view2131298695 = null;
      view2131296961.setOnClickListener(null);
      view2131296961 = null;

      this.target = null;
    }
  }
}
