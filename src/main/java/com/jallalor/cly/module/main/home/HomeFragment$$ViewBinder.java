/*
 * Binds HomeFragment's map view and five image buttons from a source view, and routes each
 * button's click to a fragment method through Butter Knife's debouncing listener. bind only
 * creates an InnerUnbinder, whose constructor does every lookup, cast and listener hookup. The
 * unbinder keeps the target and each clickable view so that unbind can null the fragment's fields,
 * detach the listeners and drop its own references. Each bind supports one unbind: after that the
 * target is cleared, and a second call throws.
 */
package com.jallalor.cly.module.main.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.jallalor.bid.activity.R;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus every view that got a click listener, which is the state unbind
   * needs to undo the binding.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here as well as in the fragment's fields, so their listeners can
     * still be removed after those fields have been nulled.
     */
    private View view2131296775;

    private View view2131296771;

    private View view2131296774;

    private View view2131296773;

    private View view2131296776;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw when the id is absent from the source, so every one of these ids
      // must exist in the fragment's layout.
      target.mBmapView = finder.findRequiredViewAsType(source, R.id.bmapView_main, "field 'mBmapView'", MapView.class);
      // The same view serves both as the field and as the click source, so it is fetched once and
      // then cast for the field.
      view = finder.findRequiredView(source, R.id.imageView_main_refresh, "field 'mRefresh' and method 'refreshClick'");
      target.mRefresh = (ImageView) finder.castView(view, R.id.imageView_main_refresh, "field 'mRefresh'");
      view2131296775 = view;
      // The debouncing listener ignores a second rapid click until the first has been handled, so
      // a double tap does not call refreshClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refreshClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_main_findcar, "field 'mFindcar' and method 'findCarClick'");
      target.mFindcar = (ImageView) finder.castView(view, R.id.imageView_main_findcar, "field 'mFindcar'");
      view2131296771 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.findCarClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_main_record, "field 'mRecord' and method 'gotoCarConditionRecord'");
      target.mRecord = (ImageView) finder.castView(view, R.id.imageView_main_record, "field 'mRecord'");
      view2131296774 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoCarConditionRecord();
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_main_manager, "field 'mManager' and method 'gotoRouteManage'");
      target.mManager = (ImageView) finder.castView(view, R.id.imageView_main_manager, "field 'mManager'");
      view2131296773 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoRouteManage();
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_main_test, "field 'mTest' and method 'gotoSafetyCheck'");
      target.mTest = (ImageView) finder.castView(view, R.id.imageView_main_test, "field 'mTest'");
      view2131296776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoSafetyCheck();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of touching views
      // that are no longer tracked.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBmapView = null;
      target.mRefresh = null;
      target.mFindcar = null;
      target.mRecord = null;
      target.mManager = null;
      target.mTest = null;

      // Listeners are removed from the views held here, because the fragment's copies were already
      // nulled above.
      view2131296775.setOnClickListener(null);
      view2131296775 = null;
      view2131296771.setOnClickListener(null);
      view2131296771 = null;
      view2131296774.setOnClickListener(null);
      view2131296774 = null;
      view2131296773.setOnClickListener(null);
      view2131296773 = null;
      view2131296776.setOnClickListener(null);
      view2131296776 = null;

      // Clearing the target last is what makes a later unbind call hit the guard.
      this.target = null;
    }
  }
}
