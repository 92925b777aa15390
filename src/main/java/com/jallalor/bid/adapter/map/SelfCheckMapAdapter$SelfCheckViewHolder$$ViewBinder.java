/*
 * Binds the six view fields of a self-check view holder by id with ButterKnife and clears them
 * again on unbind. bind only creates the InnerUnbinder, whose constructor does the lookups. Each
 * lookup is required and typed, and the field name string describes the failure when a view is
 * missing or of the wrong type. unbind sets every field and the stored target to null, so a second
 * unbind throws IllegalStateException instead of clearing twice.
 */
package com.jallalor.bid.adapter.map;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SelfCheckMapAdapter$SelfCheckViewHolder$$ViewBinder<T extends SelfCheckMapAdapter.SelfCheckViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelfCheckMapAdapter.SelfCheckViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
      target.tvAdress = finder.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
      target.btnConllection = finder.findRequiredViewAsType(source, R.id.btnConllection, "field 'btnConllection'", TextView.class);
      target.btnNavigation = finder.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
      target.imgLogo = finder.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCompanyName = null;
      target.tvAdress = null;
      target.tvDistance = null;
      target.btnConllection = null;
      target.btnNavigation = null;
      target.imgLogo = null;

      this.target = null;
    }
  }
}
