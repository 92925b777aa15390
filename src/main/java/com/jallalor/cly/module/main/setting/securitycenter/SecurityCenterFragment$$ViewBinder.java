/*
 * Binds the password-change fragment's three EditText fields and its submit button from the
 * layout, and routes debounced clicks on the button to onViewClicked. InnerUnbinder keeps the
 * target and the button view, so unbind can null the fields and remove the click listener. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SecurityCenterFragment$$ViewBinder<T extends SecurityCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call returns a new unbinder that owns that one set of bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityCenterFragment> implements Unbinder {
    protected T target;

    private View view2131296470;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType requires each view to exist with the given type. The quoted text
      // names the field in any failure message.
      target.mEditTextOldPwd = finder.findRequiredViewAsType(source, R.id.et_set_safe_uoldpassword, "field 'mEditTextOldPwd'", EditText.class);
      target.mEditTextNewPwd = finder.findRequiredViewAsType(source, R.id.et_set_safe_newpassword, "field 'mEditTextNewPwd'", EditText.class);
      target.mEditTextPwdSure = finder.findRequiredViewAsType(source, R.id.et_set_safe_sure, "field 'mEditTextPwdSure'", EditText.class);
      // A single lookup serves both the field and the click handler, which is why the description
      // names both.
      View view = finder.findRequiredView(source, R.id.button_safeset_sure, "field 'mButtonSubmit' and method 'onViewClicked'");
      target.mButtonSubmit = finder.castView(view, R.id.button_safeset_sure, "field 'mButtonSubmit'");
      // Kept so that unbind can remove the listener from this exact view.
      view2131296470 = view;
      // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
      // double tap calls onViewClicked once.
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
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditTextOldPwd = null;
      target.mEditTextNewPwd = null;
      target.mEditTextPwdSure = null;
      target.mButtonSubmit = null;

      view2131296470.setOnClickListener(null);
      view2131296470 = null;

      // Clearing target last makes any second unbind call fail at the check above.
      this.target = null;
    }
  }
}
