/*
 * Connects BiddingOrderDetailFragment to its inflated layout. bind creates an InnerUnbinder, and
 * its constructor looks up each required view by id, casts it to the field's type and assigns it
 * into the fragment. It also wires four of those views to the fragment's click methods. The
 * unbinder keeps those four clickable views in its own fields so that unbind can detach their
 * listeners after nulling the fragment's fields. bind must run before any bound field is read, and
 * unbind may run only once per binding.
 */
package com.jallalor.bid.fragment.service.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderDetailFragment$$ViewBinder<T extends BiddingOrderDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens here, eagerly, so a missing or mistyped id fails at bind time rather
    // than on first use of the field.
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from the target's typed field because unbind nulls the target fields first and
     * still needs this reference to clear the listener.
     */
    private View btnEmptyView;

    private View bnItemDistaanceOFMView;

    private View bnItemPhoneOFMView;

    private View bnItemPayOFMView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that have no click handler are found and cast in one call; the quoted description is
      // only used in the error raised when the id is absent or has another type.
      target.mProjectList = finder.findRequiredViewAsType(source, R.id.projectList, "field 'mProjectList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btnEmpty, "field 'mBtnEmpty' and method 'btnEmptyClick'");
      target.mBtnEmpty = finder.castView(view, R.id.btnEmpty, "field 'mBtnEmpty'");
      btnEmptyView = view;
      // The debouncing listener ignores rapid repeat clicks, then forwards to the fragment's
      // handler method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnEmptyClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemDistaanceOFM, "field 'mBnItemDistaanceOFM' and method 'bnItemDistaanceOFMClick'");
      target.mBnItemDistaanceOFM = finder.castView(view, R.id.bnItemDistaanceOFM, "field 'mBnItemDistaanceOFM'");
      bnItemDistaanceOFMView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.bnItemDistaanceOFMClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemPhoneOFM, "field 'mBnItemPhoneOFM' and method 'bnItemPhoneOFMClick'");
      target.mBnItemPhoneOFM = finder.castView(view, R.id.bnItemPhoneOFM, "field 'mBnItemPhoneOFM'");
      bnItemPhoneOFMView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.bnItemPhoneOFMClick();
        }
      });
      target.mBnItemDeletFormOFM = finder.findRequiredViewAsType(source, R.id.bnItemDeletFormOFM, "field 'mBnItemDeletFormOFM'", TextView.class);
      view = finder.findRequiredView(source, R.id.bnItemPayOFM, "field 'mBnItemPayOFM' and method 'bnItemPayOFMClick'");
      target.mBnItemPayOFM = finder.castView(view, R.id.bnItemPayOFM, "field 'mBnItemPayOFM'");
      bnItemPayOFMView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.bnItemPayOFMClick();
        }
      });
      target.viewLine = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null as the very last step, so a second unbind throws here instead of
      // touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProjectList = null;
      target.mBtnEmpty = null;
      target.mBnItemDistaanceOFM = null;
      target.mBnItemPhoneOFM = null;
      target.mBnItemDeletFormOFM = null;
      target.mBnItemPayOFM = null;
      target.viewLine = null;
      target.layoutController = null;

      // Listeners are removed so these views no longer hold closures that reference the fragment.
      btnEmptyView.setOnClickListener(null);
      btnEmptyView = null;
      bnItemDistaanceOFMView.setOnClickListener(null);
      bnItemDistaanceOFMView = null;
      bnItemPhoneOFMView.setOnClickListener(null);
      bnItemPhoneOFMView = null;
      bnItemPayOFMView.setOnClickListener(null);
      bnItemPayOFMView = null;

      this.target = null;
    }
  }
}
