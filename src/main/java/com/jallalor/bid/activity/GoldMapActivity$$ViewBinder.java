/*
 * Connects a GoldMapActivity to its layout. The constructor looks up six required views through
 * the Finder, stores them on the activity's fields, and wires three of them to debounced click
 * handlers that call the activity's click methods. The three clickable views are also kept on the
 * unbinder so that unbind can detach their listeners. unbind then clears the activity fields and
 * drops the target, so a second call throws.
 */
package com.jallalor.bid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;

public class GoldMapActivity$$ViewBinder<T extends com.jallalor.bid.activity.GoldMapActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh unbinder that owns this binding; the caller must keep it to
    // release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.GoldMapActivity> implements Unbinder {

    /**
     * Kept only so unbind can remove the click listener, since the activity's own field is cleared
     * separately.
     */
    private View ibLocationGoldMapView;

    private View ivMaintainBackView;

    private View tvSearchView;

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the source, and this description names
      // both the field and the method in that error.
      view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'tvSearchClick'");
      target.tvSearch = (TextView) finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSearchClick();
        }
      });
      // Views without click handlers are looked up and cast in one step and are not kept on the
      // unbinder.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.mapViewGoldMap = finder.findRequiredViewAsType(source, R.id.mapViewGoldMap, "field 'mapViewGoldMap'", MapView.class);
      target.vpGoldMap = finder.findRequiredViewAsType(source, R.id.vpGoldMap, "field 'vpGoldMap'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap' and method 'ibLocationGoldMapClick'");
      target.ibLocationGoldMap = (ImageButton) finder.castView(view, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap'");
      ibLocationGoldMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ibLocationGoldMapClick();
        }
      });
      // The field name differs from the id here: the ivMaintainBack view is stored in
      // ivBackGoldMap.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivBackGoldMap' and method 'ivMaintainBackClick'");
      target.ivBackGoldMap = (ImageView) finder.castView(view, R.id.ivMaintainBack, "field 'ivBackGoldMap'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails instead of touching
      // listeners that were already removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSearch = null;
      target.tvTitle = null;
      target.mapViewGoldMap = null;
      target.vpGoldMap = null;
      target.ibLocationGoldMap = null;
      target.ivBackGoldMap = null;

      tvSearchView.setOnClickListener(null);
      tvSearchView = null;
      ibLocationGoldMapView.setOnClickListener(null);
      ibLocationGoldMapView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
