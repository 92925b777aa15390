/*
 * Binds each view field of a FilterView to the view with the matching resource id inside a given
 * source, and later clears those fields again. bind hands all the work to an InnerUnbinder, whose
 * constructor performs every lookup at once, so binding either fully succeeds or throws. The
 * returned Unbinder keeps the target until unbind nulls every bound field and then drops its own
 * reference. A second unbind call throws.
 */
package com.jallalor.bid.widget.drop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * The type parameter is bounded by FilterView, so the binder can assign its package-private view
 * fields directly without reflection.
 */
public class FilterView$$ViewBinder<T extends com.jallalor.bid.widget.drop.FilterView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No view work happens here; all lookups run in the InnerUnbinder constructor before the
    // Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.widget.drop.FilterView> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect that the bindings
     * were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is not found in source or the view is not of the
      // given class, and the quoted string names the field in that error.
      target.layoutShopSelect = finder.findRequiredViewAsType(source, R.id.layoutShopSelect, "field 'layoutShopSelect'", LinearLayout.class);
      target.layoutService = finder.findRequiredViewAsType(source, R.id.layoutService, "field 'layoutService'", LinearLayout.class);
      target.linearCityDropMenu = finder.findRequiredViewAsType(source, R.id.linearCityDropMenu, "field 'linearCityDropMenu'", LinearLayout.class);
      target.tvCityDropMenu = finder.findRequiredViewAsType(source, R.id.tvCityDropMenu, "field 'tvCityDropMenu'", TextView.class);
      target.ivIconCityDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconCityDropMenu, "field 'ivIconCityDropMenu'", ImageView.class);
      target.linearTypeDropMenu = finder.findRequiredViewAsType(source, R.id.linearTypeDropMenu, "field 'linearTypeDropMenu'", LinearLayout.class);
      target.tvTypeDropMenu = finder.findRequiredViewAsType(source, R.id.tvTypeDropMenu, "field 'tvTypeDropMenu'", TextView.class);
      target.ivIconTypeDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconTypeDropMenu, "field 'ivIconTypeDropMenu'", ImageView.class);
      target.tvTitleNameDropMenu = finder.findRequiredViewAsType(source, R.id.tvTitleNameDropMenu, "field 'tvTitleNameDropMenu'", TextView.class);
      target.linearCompreDropMenu = finder.findRequiredViewAsType(source, R.id.linearCompreDropMenu, "field 'linearCompreDropMenu'", LinearLayout.class);
      target.tvCompreDropMenu = finder.findRequiredViewAsType(source, R.id.tvCompreDropMenu, "field 'tvCompreDropMenu'", TextView.class);
      target.ivIconCompreDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconCompreDropMenu, "field 'ivIconCompreDropMenu'", ImageView.class);
      target.linearFilterDropMenu = finder.findRequiredViewAsType(source, R.id.linearFilterDropMenu, "field 'linearFilterDropMenu'", LinearLayout.class);
      target.linearItemFilterDropMenu = finder.findRequiredViewAsType(source, R.id.linearItemFilterDropMenu, "field 'linearItemFilterDropMenu'", LinearLayout.class);
      target.tvFilterDropMenu = finder.findRequiredViewAsType(source, R.id.tvFilterDropMenu, "field 'tvFilterDropMenu'", TextView.class);
      target.ivFilterArrow = finder.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
      target.lvRight = finder.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
      target.llHeadLayout = finder.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
      target.llContentListView = finder.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
      // These two fields are declared as plain View, so the untyped lookup is enough and no class
      // check is made.
      target.viewMaskBg = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
      target.selectItemLine = finder.findRequiredView(source, R.id.selectItemLine, "field 'selectItemLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes unbind single-use: a second call fails loudly instead of silently nulling
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the fields the constructor set, so the FilterView holds no references to
      // its old views after unbinding.
      target.layoutShopSelect = null;
      target.layoutService = null;
      target.linearCityDropMenu = null;
      target.tvCityDropMenu = null;
      target.ivIconCityDropMenu = null;
      target.linearTypeDropMenu = null;
      target.tvTypeDropMenu = null;
      target.ivIconTypeDropMenu = null;
      target.tvTitleNameDropMenu = null;
      target.linearCompreDropMenu = null;
      target.tvCompreDropMenu = null;
      target.ivIconCompreDropMenu = null;
      target.linearFilterDropMenu = null;
      target.linearItemFilterDropMenu = null;
      target.tvFilterDropMenu = null;
      target.ivFilterArrow = null;
      target.lvRight = null;
      target.llHeadLayout = null;
      target.llContentListView = null;
      target.viewMaskBg = null;
      target.selectItemLine = null;

      // Cleared after the fields so the null check above triggers on any later call.
      this.target = null;
    }
  }
}
