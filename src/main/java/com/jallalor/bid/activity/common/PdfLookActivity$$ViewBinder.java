/*
 * Binds the file viewer screen's title, right-hand label and file view to its fields. It wires the
 * right label to tvRightClick and the back icon to reback. The InnerUnbinder constructor does all
 * lookups, and unbind nulls the fields, detaches both listeners and rejects a second call.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.linxz.readlib.SuperFileView;

public class PdfLookActivity$$ViewBinder<T extends PdfLookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PdfLookActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can clear the two click listeners after the target's fields are
     * nulled.
     */
    private View viewTvRight;

    private View viewIvMaintainBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing, and it also casts the view to the
      // given class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRightClick'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      viewTvRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick();
        }
      });
      target.mSuperFileView = finder.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mSuperFileView'", SuperFileView.class);
      // The back icon is located only to attach the listener. It is not stored on the target.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      viewIvMaintainBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.mSuperFileView = null;

      viewTvRight.setOnClickListener(null);
      viewTvRight = null;
      viewIvMaintainBack.setOnClickListener(null);
      viewIvMaintainBack = null;

      this.target = null;
    }
  }
}
