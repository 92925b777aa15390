/*
 * Butter Knife binder for SprayShopActivity. bind hands the work to an InnerUnbinder, whose
 * constructor looks up six required views in source by resource id and writes them into the
 * activity's package-visible fields. unbind later sets those same fields back to null. Calls must
 * come in the order bind, then unbind once.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class SprayShopActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayShopActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind (Finder finder, T target, Object source) {
        // All lookups run at once in the constructor, so a missing view fails at bind time rather
        // than at first use, and the quoted field name describes it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayShopActivity> implements Unbinder {
        /**
         * This is the only reference to the activity, and unbind clears it. Its null state is how
         * a second unbind is detected.
         */
        protected T target;
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The list field is bound from the pullRefreshMainTainService id, not from an id named
            // after the field.
            target.smoothListView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
            target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
            target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
            target.prlRefresh = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);
            target.tvMainTainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'tvMainTainTitle'", TextView.class);
            target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
        }

        @Override
        public void unbind () {
            T target = this.target;
            // A repeated unbind fails here, because the first call already dropped the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.smoothListView = null;
            target.layoutNetError = null;
            target.realFilterView = null;
            target.prlRefresh = null;
            target.tvMainTainTitle = null;
            target.ivMaintainBack = null;

            // Clearing the reference releases the activity and marks this unbinder as used.
            this.target = null;
        }
    }
}
