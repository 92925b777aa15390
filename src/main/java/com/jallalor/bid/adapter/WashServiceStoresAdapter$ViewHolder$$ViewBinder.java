/*
 * Binds and clears the view fields of a WashServiceStoresAdapter.ViewHolder for ButterKnife. bind
 * creates an InnerUnbinder. Its constructor looks up each of the seventeen views by resource id in
 * source and stores each one in the matching holder field. unbind later sets all of those fields
 * back to null. The unbinder keeps a reference to the target it filled, so unbind works once per
 * bind; a second call finds the target cleared and throws.
 */
package com.jallalor.bid.adapter;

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

public class WashServiceStoresAdapter$ViewHolder$$ViewBinder<T extends WashServiceStoresAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder that has already filled target's fields; the caller keeps it
   * to release those views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the one target it filled; whether that reference is null is how unbind tells a first
   * call from a repeated one.
   */
  protected static class InnerUnbinder<T extends WashServiceStoresAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if source lacks a view with the id or the view is not of the
      // given class, and the quoted field name goes into that error. So the row layout must
      // contain all seventeen ids with these view types.
      target.rlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'rlIconLvS'", RelativeLayout.class);
      target.layoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'layoutDatas'", LinearLayout.class);
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", RelativeLayout.class);
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.mTvStoreAttris = finder.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.layoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mTvVipPrice = finder.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
      target.mTvWorkStatus = finder.findRequiredViewAsType(source, R.id.tv_work_status, "field 'mTvWorkStatus'", TextView.class);
      target.mBtnBuy = finder.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a repeated call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlIconLvS = null;
      target.layoutDatas = null;
      target.layoutController = null;
      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mTvStoreName = null;
      target.mTvStoreAttris = null;
      target.ratingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvAdress = null;
      target.mTvDistance = null;
      target.layoutFlow = null;
      target.mTvPrice = null;
      target.mTvVipPrice = null;
      target.mTvWorkStatus = null;
      target.mBtnBuy = null;

      // Clearing the target last makes any later unbind hit the check above, and this unbinder no
      // longer holds the holder.
      this.target = null;
    }
  }
}
