/*
 * Binds the sign-in binding screen's layout to its activity. bind returns an InnerUnbinder whose
 * constructor does all the work at once: it looks up each view by id in source, stores it in the
 * matching activity field, and gives three clickable views debouncing listeners that call the
 * activity's click methods. unbind undoes this by clearing the activity fields, detaching those
 * listeners and dropping the target, so a second unbind throws.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class SignInBindOldAccountActivity$$ViewBinder<T extends com.jallalor.bid.activity.sign.view.SignInBindOldAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Lookups happen in the constructor, so a missing required view fails at bind time, not on
    // first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.sign.view.SignInBindOldAccountActivity> implements Unbinder {
    protected T target;

    /**
     * Views kept only so unbind can detach their click listeners.
     */
    private View bnGetCodeLoginView;

    private View bnBoundLoginView;

    /**
     * bnPricacyLogin has no field on the target, so this reference is the only handle unbind has
     * on that view.
     */
    private View bnPricacyLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvKeyLogin = finder.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
      target.etUsername = finder.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
      target.etPwdLogin = finder.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
      // One lookup serves both the field and the click method; the description names both so a
      // missing-view error mentions each.
      View view = finder.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
      target.bnGetCodeLogin = (TimeCountTextView) finder.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'");
      bnGetCodeLoginView = view;
      // Each listener captures target, so the view keeps the activity reachable until unbind
      // removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnGetCodeLoginClick();
        }
      });
      target.tvForgetPwd = finder.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
      view = finder.findRequiredView(source, R.id.bnBoundLogin, "field 'bnBoundLogin' and method 'bnBoundLoginClick'");
      target.bnBoundLogin = (Button) finder.castView(view, R.id.bnBoundLogin, "field 'bnBoundLogin'");
      bnBoundLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnBoundLoginClick();
        }
      });
      target.linearLoginSwi = finder.findRequiredViewAsType(source, R.id.linearLoginSwi, "field 'linearLoginSwi'", LinearLayout.class);
      // Only a click method is bound here; no activity field receives this view.
      view = finder.findRequiredView(source, R.id.bnPricacyLogin, "method 'bnPricacyLoginClick'");
      bnPricacyLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnPricacyLoginClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check turns a repeated unbind into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.tvKeyLogin = null;
      target.etUsername = null;
      target.etPwdLogin = null;
      target.bnGetCodeLogin = null;
      target.tvForgetPwd = null;
      target.bnBoundLogin = null;
      target.linearLoginSwi = null;

      // Listeners are detached before the references are dropped, so the views stop holding the
      // listeners that capture the activity.
      bnGetCodeLoginView.setOnClickListener(null);
      bnGetCodeLoginView = null;
      bnBoundLoginView.setOnClickListener(null);
      bnBoundLoginView = null;
      bnPricacyLoginView.setOnClickListener(null);
      bnPricacyLoginView = null;

      this.target = null;
    }
  }
}
