/*
 * Binds the views of an InsuranceInfoBusinessFragment to its fields and wires its click handlers,
 * then undoes that on unbind. bind builds an InnerUnbinder, and its constructor does all the work:
 * it looks up each view in source through the Finder and stores it in the target's package-visible
 * fields. It attaches debounced listeners that call tvCardOneClick from the first card's image and
 * label, and tvNoticeDeleteClick from the notice delete view. The unbinder keeps the target and
 * the three clickable views so unbind can clear the fields and detach the listeners.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class InsuranceInfoBusinessFragment$$ViewBinder<T extends InsuranceInfoBusinessFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the unbinder's constructor, so a required view that is missing from the
    // layout fails here at bind time rather than on first use.
    return new InsuranceInfoBusinessFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceInfoBusinessFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mImgCardOne because unbind nulls the target fields before it detaches
     * listeners, and it needs this reference to reach the view.
     */
    private View mImgCardOneView;

    private View mTvCardOneView;

    private View mTvNoticeDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mLayoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
      target.tvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
      // This view both fills a field and takes a click handler, so it is found once as a plain
      // View and then cast, rather than looked up twice.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'tvCardOneClick'");
      target.mImgCardOne = finder.castView(view, R.id.imgCardOne, "field 'mImgCardOne'");
      mImgCardOneView = view;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, so a quick double tap does not start two captures.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      // The label gets the same handler as the image, so tapping either part of the first card
      // slot starts the same capture.
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
      target.mTvCardOne = finder.castView(view, R.id.tvCardOne, "field 'mTvCardOne'");
      mTvCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      target.mImgCardTwo = finder.findRequiredViewAsType(source, R.id.imgCardTwo, "field 'mImgCardTwo'", ImageView.class);
      target.mTvCardTwo = finder.findRequiredViewAsType(source, R.id.tvCardTwo, "field 'mTvCardTwo'", TextView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
      target.edtName = finder.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
      target.edtNum = finder.findRequiredViewAsType(source, R.id.edtNum, "field 'edtNum'", EditText.class);
      target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
      // This view has only a method binding and no field, so it is never cast or stored on the
      // target; only the listener reference is kept.
      view = finder.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
      mTvNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNoticeDeleteClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once per bind; a second call finds target already null and throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLayoutNotice = null;
      target.tvNotice = null;
      target.mImgCardOne = null;
      target.mTvCardOne = null;
      target.mImgCardTwo = null;
      target.mTvCardTwo = null;
      target.mTvName = null;
      target.edtName = null;
      target.edtNum = null;
      target.mDivider = null;
      target.mTvNum = null;

      // These saved references are the only way left to reach the clickable views, since the
      // matching target fields were nulled above.
      mImgCardOneView.setOnClickListener(null);
      mImgCardOneView = null;
      mTvCardOneView.setOnClickListener(null);
      mTvCardOneView = null;
      mTvNoticeDeleteView.setOnClickListener(null);
      mTvNoticeDeleteView = null;

      this.target = null;
    }
  }
}
