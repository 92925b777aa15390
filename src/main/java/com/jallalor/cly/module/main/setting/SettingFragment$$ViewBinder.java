/*
 * Butterknife view binding for SettingFragment. It fills the fragment's two view fields and
 * attaches eight click listeners that call fragment methods, and unbind reverses all of it.
 */
package com.jallalor.cly.module.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  /**
   * All lookups happen right away in the InnerUnbinder constructor; the returned Unbinder is what
   * later releases them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    protected T target;

    /**
     * Each clicked view is kept only so that unbind can detach its listener.
     */
    private View view2131296858;

    private View view2131296465;

    private View view2131297332;

    private View view2131297328;

    private View view2131297323;

    private View view2131297337;

    private View view2131297335;

    private View view2131297316;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws if the id is missing from the layout, and the quoted description
      // names the field or method in that error.
      target.mTextViewOilprice = finder.findRequiredViewAsType(source, R.id.textView_set_oilprice, "field 'mTextViewOilprice'", TextView.class);
      View view;
      // The route image is both a bound field and a click target, so one lookup serves both.
      view = finder.findRequiredView(source, R.id.imageView_set_showorhide_record, "field 'mIvQuestTodayRoute' and method 'onViewClicked'");
      target.mIvQuestTodayRoute = finder.castView(view, R.id.imageView_set_showorhide_record, "field 'mIvQuestTodayRoute'");
      view2131296858 = view;
      // Butterknife's debouncing listener drops further clicks that come in quick succession, so a
      // double tap starts one action, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.button_logout, "method 'onLoginOutClick'");
      view2131296465 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLoginOutClick();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_fuelprice, "method 'gotoSetOilPrice'");
      view2131297332 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.gotoSetOilPrice();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_carrecord, "method 'gotoVehicleArc'");
      view2131297328 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.gotoVehicleArc();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_carpeople, "method 'gotoUserInfo'");
      view2131297323 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.gotoUserInfo();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_safe, "method 'gotoSecurityCenter'");
      view2131297337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.gotoSecurityCenter();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_phone_people, "method 'shareToContacts'");
      view2131297335 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.shareToContacts();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_about, "method 'gotoAbout'");
      view2131297316 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.gotoAbout();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than silently doing nothing, because target is cleared
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulls the fragment's fields so it no longer refers to views of a destroyed layout.
      target.mTextViewOilprice = null;
      target.mIvQuestTodayRoute = null;

      // Each listener is removed because its anonymous class refers to target, which would
      // otherwise stay reachable through the view.
      view2131296858.setOnClickListener(null);
      view2131296858 = null;
      view2131296465.setOnClickListener(null);
      view2131296465 = null;
      view2131297332.setOnClickListener(null);
      view2131297332 = null;
      view2131297328.setOnClickListener(null);
      view2131297328 = null;
      view2131297323.setOnClickListener(null);
      view2131297323 = null;
      view2131297337.setOnClickListener(null);
      view2131297337 = null;
      view2131297335.setOnClickListener(null);
      view2131297335 = null;
      view2131297316.setOnClickListener(null);
      view2131297316 = null;
    }
  }
}
