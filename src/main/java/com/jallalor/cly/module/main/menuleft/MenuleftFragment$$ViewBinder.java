/*
 * Connects five menu rows in the fragment's layout to MenuleftFragment click handlers and later
 * undoes that link. bind builds an InnerUnbinder, whose constructor looks up each row by id, keeps
 * a reference to it and sets a debounced listener that calls the matching show method on the
 * target. unbind is meant to run once after bind: it clears every listener and reference, then
 * drops the target.
 */
package com.jallalor.cly.module.main.menuleft;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class MenuleftFragment$$ViewBinder<T extends MenuleftFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All wiring happens in the InnerUnbinder constructor, so the returned object is the only
    // handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MenuleftFragment> implements Unbinder {
    protected T target;

    /**
     * Each row view is kept only so unbind can remove its listener.
     */
    private View relativeMenuMain;

    private View relativeMenuRoadnav;

    private View relativeMenuMessagecenter;

    private View relativeMenuHundred;

    private View relativeMenuSet;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is not found in source; the quoted method name only
      // labels that error.
      view = finder.findRequiredView(source, R.id.relative_menu_main, "method 'showHome'");
      relativeMenuMain = view;
      // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap fires
      // showHome once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showHome();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_menu_roadnav, "method 'showNavi'");
      relativeMenuRoadnav = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showNavi();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_menu_messagecenter, "method 'showMessage'");
      relativeMenuMessagecenter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showMessage();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_menu_hundred, "method 'showSpeedTest'");
      relativeMenuHundred = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSpeedTest();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_menu_set, "method 'showSetting'");
      relativeMenuSet = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSetting();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      relativeMenuMain.setOnClickListener(null);
      relativeMenuMain = null;
      relativeMenuRoadnav.setOnClickListener(null);
      relativeMenuRoadnav = null;
      relativeMenuMessagecenter.setOnClickListener(null);
      relativeMenuMessagecenter = null;
      relativeMenuHundred.setOnClickListener(null);
      relativeMenuHundred = null;
      relativeMenuSet.setOnClickListener(null);
      relativeMenuSet = null;

      target = null;
    }
  }
}
