/*
 * Wires BannerActivity's two views by id. The constructor looks up the banner image and the skip
 * label, stores them in the activity's fields and attaches debouncing click listeners that call
 * clickSkipDetail and clickSkipBanner. The binder keeps its own references to both views so that
 * unbind can still detach the listeners after it has nulled the activity's fields. unbind may run
 * at most once after binding.
 */
package com.jallalor.bid.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BannerActivity$$ViewBinder<T extends BannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BannerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivHeadViewList so the listener can still be removed after that field
     * is cleared; tvTimeBannerView serves the same purpose for the label.
     */
    private View ivHeadViewListView;

    private View tvTimeBannerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ivHeadViewList, "field 'ivHeadViewList' and method 'clickSkipDetail'");
      target.ivHeadViewList = finder.castView(view, R.id.ivHeadViewList, "field 'ivHeadViewList'");
      ivHeadViewListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickSkipDetail();
        }
      });
      view = finder.findRequiredView(source, R.id.tvTimeBanner, "field 'tvTimeBanner' and method 'clickSkipBanner'");
      target.tvTimeBanner = finder.castView(view, R.id.tvTimeBanner, "field 'tvTimeBanner'");
      tvTimeBannerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickSkipBanner();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHeadViewList = null;
      target.tvTimeBanner = null;

      ivHeadViewListView.setOnClickListener(null);
      ivHeadViewListView = null;
      tvTimeBannerView.setOnClickListener(null);
      tvTimeBannerView = null;

      this.target = null;
    }
  }
}
