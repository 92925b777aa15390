/*
 * Binds the testing fragment's status image, status text, spinner, tip text and retry button, and
 * routes retry clicks to the fragment's onViewClicked. unbind nulls the five fields, detaches the
 * click listener and clears target, so a second unbind throws.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SpeedTestingFragment$$ViewBinder<T extends SpeedTestingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpeedTestingFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mButtonAgain so that unbind can still remove the click listener after
     * the target's field has been cleared.
     */
    private View mButtonAgainView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mImageViewStatus = finder.findRequiredViewAsType(source, R.id.imageView_upspeed_checking, "field 'mImageViewStatus'", ImageView.class);
      target.mTextViewStatus = finder.findRequiredViewAsType(source, R.id.tvUpSpeedChicking, "field 'mTextViewStatus'", TextView.class);
      target.mImageViewSpinner = finder.findRequiredViewAsType(source, R.id.spinnerUpSpeed, "field 'mImageViewSpinner'", ImageView.class);
      target.mTextViewTip = finder.findRequiredViewAsType(source, R.id.tvUpSpeedRecord, "field 'mTextViewTip'", TextView.class);
      View view;
      // The view is looked up once and then cast, because both the field and the click listener
      // need it.
      view = finder.findRequiredView(source, R.id.buttonAgain, "field 'mButtonAgain' and method 'onViewClicked'");
      target.mButtonAgain = (Button) finder.castView(view, R.id.buttonAgain, "field 'mButtonAgain'");
      mButtonAgainView = view;
      // The debouncing listener ignores further clicks until the first one has been handled, so a
      // double tap cannot send two speed test requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewStatus = null;
      target.mTextViewStatus = null;
      target.mImageViewSpinner = null;
      target.mTextViewTip = null;
      target.mButtonAgain = null;

      // Removing the listener drops the reference it holds to the fragment.
      mButtonAgainView.setOnClickListener(null);
      mButtonAgainView = null;

      this.target = null;
    }
  }
}
