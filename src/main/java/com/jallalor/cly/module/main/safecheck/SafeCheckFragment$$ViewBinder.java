/*
 * Binds the safe-check fragment's three icons, three labels and three tab layouts to its fields,
 * and sends clicks on the three layouts to onViewClicked. Binding runs in the InnerUnbinder
 * constructor. unbind clears every field and listener and may run only once.
 */
package com.jallalor.cly.module.main.safecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SafeCheckFragment$$ViewBinder<T extends com.jallalor.cly.module.main.safecheck.SafeCheckFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views between bind and unbind so their listeners can
   * be removed later.
   */
  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.safecheck.SafeCheckFragment> implements Unbinder {
    protected T target;

    private View view2131297250;

    private View view2131297251;

    private View view2131297248;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is required: a view missing from source makes binding fail instead of leaving
      // the field null, and the quoted field text names it in the error.
      target.mImageViewRealCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_today, "field 'mImageViewRealCheck'", ImageView.class);
      target.mImageViewAllCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_total, "field 'mImageViewAllCheck'", ImageView.class);
      target.mImageViewCustomCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_custom, "field 'mImageViewCustomCheck'", ImageView.class);
      target.mTextViewReal = finder.findRequiredViewAsType(source, R.id.tv_check_today, "field 'mTextViewReal'", TextView.class);
      target.mTextViewAll = finder.findRequiredViewAsType(source, R.id.tv_check_total, "field 'mTextViewAll'", TextView.class);
      target.mTextViewCustom = finder.findRequiredViewAsType(source, R.id.tv_check_custom, "field 'mTextViewCustom'", TextView.class);
      // One lookup both fills mLayoutReal and receives the click listener; the view is also kept
      // in a field so unbind can detach the listener.
      view = finder.findRequiredView(source, R.id.linear_check_today, "field 'mLayoutReal' and method 'onViewClicked'");
      target.mLayoutReal = (LinearLayout) finder.castView(view, R.id.linear_check_today, "field 'mLayoutReal'");
      view2131297250 = view;
      // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat taps,
      // before reaching onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_check_total, "field 'mLayoutAll' and method 'onViewClicked'");
      target.mLayoutAll = (LinearLayout) finder.castView(view, R.id.linear_check_total, "field 'mLayoutAll'");
      view2131297251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_check_custom, "field 'mLayoutCustom' and method 'onViewClicked'");
      target.mLayoutCustom = (LinearLayout) finder.castView(view, R.id.linear_check_custom, "field 'mLayoutCustom'");
      view2131297248 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewRealCheck = null;
      target.mImageViewAllCheck = null;
      target.mImageViewCustomCheck = null;
      target.mTextViewReal = null;
      target.mTextViewAll = null;
      target.mTextViewCustom = null;
      target.mLayoutReal = null;
      target.mLayoutAll = null;
      target.mLayoutCustom = null;

      // Removes the listeners from the saved views so they no longer reach the fragment through
      // target.
      view2131297250.setOnClickListener(null);
      view2131297250 = null;
      view2131297251.setOnClickListener(null);
      view2131297251 = null;
      view2131297248.setOnClickListener(null);
      view2131297248 = null;

      this.target = null;
    }
  }
}
