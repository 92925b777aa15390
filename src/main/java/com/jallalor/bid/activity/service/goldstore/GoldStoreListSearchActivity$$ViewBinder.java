/*
 * Wires the search activity's views and click handlers for ButterKnife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view in source, stores six of them in
 * the activity's fields and attaches debounced listeners that forward clicks to three activity
 * methods. unbind reverses this: it clears the fields, detaches the listeners and drops the
 * activity, and it can succeed only once.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class GoldStoreListSearchActivity$$ViewBinder<T extends GoldStoreListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the three clickable views itself, because the back and clear-history views have no field
   * on the activity, so unbind can still detach their listeners.
   */
  protected static class InnerUnbinder<T extends GoldStoreListSearchActivity> implements Unbinder {
    protected T target;

    private View imgWordsDeleteView;

    private View tvRightView;

    private View imgHistoryClearView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
      // findRequiredView throws if the id is missing from source, and the description string names
      // the field and method in that error. This view is both a field and a click target, so it is
      // found once and then cast.
      view = finder.findRequiredView(source, R.id.imgWordsDelete, "field 'imgWordsDelete' and method 'imgWordsDeleteClick'");
      target.imgWordsDelete = (ImageView) finder.castView(view, R.id.imgWordsDelete, "field 'imgWordsDelete'");
      imgWordsDeleteView = view;
      // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run,
      // so a quick double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgWordsDeleteClick();
        }
      });
      target.layoutHistory = finder.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
      target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
      target.mRecyclerViewNewList = finder.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
      // Only a listener is bound here; the view is kept in tvRightView but never given to the
      // activity.
      view = finder.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgHistoryClear, "method 'imgHistoryClearClick'");
      imgHistoryClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgHistoryClearClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of dereferencing the views that were already set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEdtSearch = null;
      target.imgWordsDelete = null;
      target.layoutHistory = null;
      target.mFlowLayout = null;
      target.layoutRefresh = null;
      target.mRecyclerViewNewList = null;

      // Detaching the listeners removes their references to the activity, so these views no longer
      // keep it reachable.
      imgWordsDeleteView.setOnClickListener(null);
      imgWordsDeleteView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      imgHistoryClearView.setOnClickListener(null);
      imgHistoryClearView = null;

      this.target = null;
    }
  }
}
