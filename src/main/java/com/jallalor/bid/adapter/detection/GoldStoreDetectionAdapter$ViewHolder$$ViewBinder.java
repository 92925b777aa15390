/*
 * Fills the sixteen view fields of GoldStoreDetectionAdapter.ViewHolder with views looked up by id
 * in the bound source, and nulls them again on unbind. bind only creates an InnerUnbinder, and all
 * the lookups run eagerly in its constructor. A missing view or a view of the wrong type therefore
 * fails at bind time, not when the field is first used. unbind clears every field and then the
 * target reference, so the pair must be called in order: bind once, then unbind at most once.
 */
package com.jallalor.bid.adapter.detection;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class GoldStoreDetectionAdapter$ViewHolder$$ViewBinder<T extends GoldStoreDetectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these view references later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreDetectionAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that to detect a repeated call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws when the id is absent or the view cannot be cast to the given class.
      // The quoted field name goes into that exception's message.
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mRlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.mTvStoreAttris = finder.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mLayoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
      target.mLayoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
      target.mTvNavigation = finder.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.mBtnBuy = finder.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
      target.mLayoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance ends up here, because the first call nulled the
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the holder stop referencing the row's views once bindings are
      // released.
      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mRlIconLvS = null;
      target.mTvStoreName = null;
      target.mTvStoreAttris = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvAdress = null;
      target.mTvDistance = null;
      target.mLayoutFlow = null;
      target.mLayoutDatas = null;
      target.mTvNavigation = null;
      target.mTvPhone = null;
      target.mBtnBuy = null;
      target.mLayoutController = null;

      this.target = null;
    }
  }
}
