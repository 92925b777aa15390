/*
 * Connects SignInActivity's layout to its fields and click handlers. bind builds an InnerUnbinder,
 * and its constructor looks up each view by id in source through the Finder. It stores typed views
 * into the activity's package-visible fields and attaches click listeners that call the activity's
 * handler methods. The unbinder keeps the target and every clickable view so that unbind can later
 * null those fields and detach the listeners. unbind may run only once, after bind.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

@SuppressWarnings("all") // Generated sources always include unchecked and unused types.
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  /**
   * All binding work happens in the InnerUnbinder constructor, so the returned object is the only
   * handle for undoing it.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SignInActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }
  /**
   * Holds everything needed to reverse one binding: the activity whose fields were filled and the
   * views that received listeners.
   */
  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind, and that null is what marks the binding as already cleared.
     */
    protected T target;
    /**
     * These views are kept only so unbind can remove their listeners. The last three have no
     * matching field on the activity at all.
     */
    private View bnGetCodeLoginView;
    private View bnBoundLoginView;
    private View bnOtherLoginView;
    private View imgExistView;
    private View bnVisitorLoginView;
    private View bnPricacyLoginView;
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType fails if the id is absent from source or the view has another type.
      // The quoted text names the member in that failure message.
      target.tvKeyLogin = finder.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
      target.etUsername = finder.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
      target.logView1 = finder.findRequiredView(source, R.id.log_view1, "field 'logView1'");
      target.etPwdLogin = finder.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
      // A single lookup serves both the field and the click handler, so the same View is cast for
      // the field, remembered for unbind and given the listener.
      View view = finder.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
      target.bnGetCodeLogin = (TimeCountTextView) finder.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'");
      bnGetCodeLoginView = view;
      // DebouncingOnClickListener ignores further taps on any such listener until the main thread
      // has run again after a click, so a rapid double tap calls bnGetCodeLoginClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnGetCodeLoginClick();
        }
      });
      target.lineVerPwdLogin = finder.findRequiredView(source, R.id.line_ver_pwd_login, "field 'lineVerPwdLogin'");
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
      view = finder.findRequiredView(source, R.id.bnOtherLogin, "field 'bnOtherLogin' and method 'bnOtherLoginClick'");
      target.bnOtherLogin = (Button) finder.castView(view, R.id.bnOtherLogin, "field 'bnOtherLogin'");
      bnOtherLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnOtherLoginClick();
        }
      });
      // imgExist, bnVisitorLogin and bnPricacyLogin are looked up for their clicks only, so
      // nothing is stored on the activity for them.
      view = finder.findRequiredView(source, R.id.imgExist, "method 'imgExistClick'");
      imgExistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgExistClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnVisitorLogin, "method 'bnVisitorLoginClick'");
      bnVisitorLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnVisitorLoginClick();
        }
      });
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
      // A second unbind fails here, rather than on the listener views that the first call already
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the views of this layout.
      target.tvKeyLogin = null;
      target.etUsername = null;
      target.logView1 = null;
      target.etPwdLogin = null;
      target.bnGetCodeLogin = null;
      target.lineVerPwdLogin = null;
      target.tvForgetPwd = null;
      target.bnBoundLogin = null;
      target.bnOtherLogin = null;

      // Removing each listener cuts the path from the view back to the target through the
      // anonymous listener, which captured target.
      bnGetCodeLoginView.setOnClickListener(null);
      bnGetCodeLoginView = null;
      bnBoundLoginView.setOnClickListener(null);
      bnBoundLoginView = null;
      bnOtherLoginView.setOnClickListener(null);
      bnOtherLoginView = null;
      imgExistView.setOnClickListener(null);
      imgExistView = null;
      bnVisitorLoginView.setOnClickListener(null);
      bnVisitorLoginView = null;
      bnPricacyLoginView.setOnClickListener(null);
      bnPricacyLoginView = null;

      // Clearing target last makes any later unbind stop at the check above.
      this.target = null;
    }
  }
}
