/*
 * Wires a technician list row to its views: bind returns an InnerUnbinder whose constructor looks
 * up eleven views in the row by resource id, casts each to its widget type and stores it in the
 * matching ViewHolder field. unbind later nulls those same fields and drops the target, so bind
 * and unbind form a one-shot pair per holder.
 */
package com.jallalor.bid.adapter.technician;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianHomeListAdapter$ViewHolder$$ViewBinder<T extends TechnicianHomeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so the returned unbinder already holds a filled
    // target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails here, and the quoted
      // field name only serves that error message.
      target.mImgUser = finder.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mLayoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
      target.mLayoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgUser = null;
      target.mTvUserName = null;
      target.mTvTitle = null;
      target.mTvAge = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvDesc = null;
      target.mTvDistance = null;
      target.mLayoutFlow = null;
      target.mLayoutDatas = null;

      // Clearing target lets the holder be collected even while this unbinder is still referenced.
      this.target = null;
    }
  }
}
