/*
 * Binds FreeDetectionHomeActivity's views and click handlers for ButterKnife. bind creates an
 * InnerUnbinder, and its constructor does the work: it finds each required view in the source,
 * casts it into the target's field and attaches a DebouncingOnClickListener that calls the
 * matching target method. The unbinder keeps its own references to the four clickable views.
 * unbind uses them to null the target's fields, detach each listener and then drop the target, so
 * a second unbind call fails.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class FreeDetectionHomeActivity$$ViewBinder<T extends FreeDetectionHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor; the returned unbinder is the caller's handle for
    // releasing the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreeDetectionHomeActivity> implements Unbinder {
    /**
     * Held only so unbind can remove the click listener; the same view is also stored in
     * mIvMaintainBack.
     */
    private View ivMaintainBackView;

    private View tvStoreView;

    private View tvMyselfView;

    /**
     * tv_right has no target field, so this reference is the only handle unbind has for clearing
     * its listener.
     */
    private View tvRightView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is missing from the layout, and uses the description
      // string to name the field and method involved.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvStore, "field 'mTvStore' and method 'tvStoreClick'");
      target.mTvStore = finder.castView(view, R.id.tvStore, "field 'mTvStore'");
      tvStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvStoreClick();
        }
      });
      // These underline views are bound without a listener; the activity's switchTabs toggles
      // their visibility.
      target.mViewtvStore = finder.findRequiredView(source, R.id.viewtvStore, "field 'mViewtvStore'");
      view = finder.findRequiredView(source, R.id.tvMyself, "field 'mTvMyself' and method 'tvMyselfClick'");
      target.mTvMyself = finder.castView(view, R.id.tvMyself, "field 'mTvMyself'");
      tvMyselfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvMyselfClick();
        }
      });
      target.mViewtvMyself = finder.findRequiredView(source, R.id.viewtvMyself, "field 'mViewtvMyself'");
      // Type-checked lookup: the view with id viwePager must be a NoScrollViewPager.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.viwePager, "field 'mScrollView'", NoScrollViewPager.class);
      view = finder.findRequiredView(source, R.id.tv_right, "method 'mapClick'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mapClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the guard stops a second call from touching
      // cleared references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIvMaintainBack = null;
      target.mTvStore = null;
      target.mViewtvStore = null;
      target.mTvMyself = null;
      target.mViewtvMyself = null;
      target.mScrollView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvStoreView.setOnClickListener(null);
      tvStoreView = null;
      tvMyselfView.setOnClickListener(null);
      tvMyselfView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      // Cleared last, so the guard above catches any later call.
      this.target = null;
    }
  }
}
