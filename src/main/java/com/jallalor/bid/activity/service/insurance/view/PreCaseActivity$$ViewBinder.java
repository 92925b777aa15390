/*
 * Binds a PreCaseActivity's layout views into its fields and connects two debounced click
 * handlers, then undoes both on unbind. bind only creates an InnerUnbinder, whose constructor does
 * every lookup against the source through the Finder and keeps the two clickable views. unbind
 * clears the fields and listeners and may run once; a second call throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class PreCaseActivity$$ViewBinder<T extends PreCaseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and both clickable views for as long as the bindings are live; a null
     * target marks them cleared.
     */
    protected static class InnerUnbinder<T extends PreCaseActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can detach the modify-case listener after the target field is cleared.
         */
        private View view2131298354;

        private View view2131296961;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails if the view is absent, and the description string names the
            // field in that error.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", JbtRefreshLayout.class);
            target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
            // Looked up as a plain View first because it serves both the tvModifyCase field and
            // the click method.
            view2131298354 = finder.findRequiredView(source, R.id.tvModifyCase, "field 'tvModifyCase' and method 'tvModifyCaseClick'");
            target.tvModifyCase = finder.castView(view2131298354, R.id.tvModifyCase, "field 'tvModifyCase'");
            // The debouncing listener collapses rapid repeat taps, so tvModifyCaseClick runs once
            // per burst.
            view2131298354.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvModifyCaseClick();
                }
            });
            // Only a method is bound here, so no target field is assigned for the back view.
            view2131296961 = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            view2131296961.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.reback();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since every field below would already be null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.tvRight = null;
            target.layoutSmart = null;
            target.recycleView = null;
            target.tvModifyCase = null;

            // Listeners are removed before the references are dropped, so the views stop holding
            // handlers that reach the target.
            view2131298354.setOnClickListener(null);
            view2131298354 = null;
            view2131296961.setOnClickListener(null);
            view2131296961 = null;

            // Cleared last; from here a further unbind call hits the guard above.
            this.target = null;
        }
    }
}
