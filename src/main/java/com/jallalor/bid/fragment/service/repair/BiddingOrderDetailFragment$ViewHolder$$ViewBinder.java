/*
 * Fills the nine TextView fields of BiddingOrderDetailFragment.ViewHolder from the header view
 * passed as source, and nulls them again on unbind. None of these views gets a click listener, so
 * the unbinder holds only the target. Every lookup is required, so the header layout must contain
 * all nine ids.
 */
package com.jallalor.bid.fragment.service.repair;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderDetailFragment$ViewHolder$$ViewBinder<T extends BiddingOrderDetailFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderDetailFragment.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds the view under source by id and casts it to TextView. It fails with the
     * quoted field description if the id is absent or the view has another type. Assignments run
     * in order, so a failure leaves the earlier fields already set.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvMaterialTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvMaterialTotalDiscountPrice, "field 'mTvMaterialTotalDiscountPrice'", TextView.class);
      target.mTvMaterialTotalPrice = finder.findRequiredViewAsType(source, R.id.tvMaterialTotalPrice, "field 'mTvMaterialTotalPrice'", TextView.class);
      target.mTvWorkingTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvWorkingTotalDiscountPrice, "field 'mTvWorkingTotalDiscountPrice'", TextView.class);
      target.mTvWorkingTotalPrice = finder.findRequiredViewAsType(source, R.id.tvWorkingTotalPrice, "field 'mTvWorkingTotalPrice'", TextView.class);
      target.mTvTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvTotalDiscountPrice, "field 'mTvTotalDiscountPrice'", TextView.class);
      target.mTvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'mTvDiscountPrice'", TextView.class);
      target.mTvProjectDesc = finder.findRequiredViewAsType(source, R.id.tvProjectDesc, "field 'mTvProjectDesc'", TextView.class);
      target.mTvProjectContent = finder.findRequiredViewAsType(source, R.id.tvProjectContent, "field 'mTvProjectContent'", TextView.class);
      target.mTvProjectCount = finder.findRequiredViewAsType(source, R.id.tvProjectCount, "field 'mTvProjectCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared last, so a repeated unbind reaches this check and throws rather than
      // silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMaterialTotalDiscountPrice = null;
      target.mTvMaterialTotalPrice = null;
      target.mTvWorkingTotalDiscountPrice = null;
      target.mTvWorkingTotalPrice = null;
      target.mTvTotalDiscountPrice = null;
      target.mTvDiscountPrice = null;
      target.mTvProjectDesc = null;
      target.mTvProjectContent = null;
      target.mTvProjectCount = null;

      this.target = null;
    }
  }
}
