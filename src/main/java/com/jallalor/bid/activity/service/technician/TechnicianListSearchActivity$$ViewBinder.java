/*
 * Connects TechnicianListSearchActivity to its layout. bind wraps the work in an InnerUnbinder,
 * whose constructor looks up each view by id in source, stores it in the activity's fields, and
 * attaches click listeners that call the activity's handlers. unbind reverses this: it nulls the
 * fields, detaches the listeners and clears target, and a second unbind throws.
 */
package com.jallalor.bid.activity.service.technician;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianListSearchActivity$$ViewBinder<T extends TechnicianListSearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call returns a new unbinder holding its own listener views. The caller keeps it so it
    // can release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianListSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the activity's fields so unbind can still detach this view's click listener
     * after it has nulled those fields.
     */
    private View viewImgWordsDelete;

    private View viewTvRight;

    private View viewImgHistoryClear;

    /**
     * Every lookup here is required. If an id is absent from source, Finder raises an error
     * quoting the description string, so a layout change that drops one of these ids fails at bind
     * time rather than later with a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.imgWordsDelete, "field 'mImgWordsDelete' and method 'imgWordsDeleteClick'");
      target.mImgWordsDelete = finder.castView(view, R.id.imgWordsDelete, "field 'mImgWordsDelete'");
      viewImgWordsDelete = view;
      // A debounced listener, so a burst of taps within the same frame runs imgWordsDeleteClick
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.imgWordsDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      viewTvRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.canclClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgHistoryClear, "field 'mImgHistoryClear' and method 'imgHistoryClearClick'");
      target.mImgHistoryClear = finder.castView(view, R.id.imgHistoryClear, "field 'mImgHistoryClear'");
      viewImgHistoryClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.imgHistoryClearClick();
        }
      });
      target.mLayoutClear = finder.findRequiredViewAsType(source, R.id.layoutClear, "field 'mLayoutClear'", LinearLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
      target.layoutHistory = finder.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
      target.mRecyclerViewNewList = finder.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
      target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call is an error rather than a
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEdtSearch = null;
      target.mImgWordsDelete = null;
      target.mTvRight = null;
      target.mImgHistoryClear = null;
      target.mLayoutClear = null;
      target.mFlowLayout = null;
      target.layoutHistory = null;
      target.mRecyclerViewNewList = null;
      target.layoutRefresh = null;

      // Removing the listeners drops the anonymous classes' references to target, so the views
      // stop holding on to the activity.
      viewImgWordsDelete.setOnClickListener(null);
      viewImgWordsDelete = null;
      viewTvRight.setOnClickListener(null);
      viewTvRight = null;
      viewImgHistoryClear.setOnClickListener(null);
      viewImgHistoryClear = null;

      // Cleared last because this is the value the guard above checks.
      this.target = null;
    }
  }
}
