/*
 * Wires SprayOrderInfoActivity's views and click handlers to its layout through ButterKnife. bind
 * passes the finder, target and source to InnerUnbinder, whose constructor looks up each view by
 * id, stores it in the activity's field and attaches debounced click listeners that call
 * switchTabs, orderCancle or reback. The clickable views are also kept in private fields so unbind
 * can detach their listeners later. unbind then nulls the activity's fields and its own target, so
 * it can succeed only once per bind.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class SprayOrderInfoActivity$$ViewBinder<T extends SprayOrderInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and the four clickable views between binding and unbind; a null
     * target means the bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends SprayOrderInfoActivity> implements Unbinder {
        protected T target;

        private View viewTabDetail;
        private View viewTabShopsInfo;
        private View viewOrderCancle;
        private View viewBack;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string names the field and handler; findRequiredView puts it in the
            // error it raises when the layout has no view with this id, so a missing view fails
            // here at binding time.
            view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
            target.mTvMainTainTitleDetail = (TextView) finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
            viewTabDetail = view;
            // DebouncingOnClickListener drops a click that comes too soon after another. Both tab
            // titles call the same switchTabs(View), which tells them apart by the clicked view's
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.switchTabs(p0);
                }
            });
            target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
            view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
            target.mTvMainTainTitleShopsInfo = (TextView) finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
            viewTabShopsInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.switchTabs(p0);
                }
            });
            target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
            view = finder.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
            target.mLinearOrderRight = (LinearLayout) finder.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'");
            viewOrderCancle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.orderCancle();
                }
            });
            target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
            // The back icon has no field in the activity, so viewBack is its only reference, and
            // it is kept only to clear its listener on unbind.
            view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            viewBack = view;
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
            // A second unbind finds target already nulled at the end of the first call and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mTvMainTainTitleDetail = null;
            target.mViewOrderForm = null;
            target.mTvMainTainTitleShopsInfo = null;
            target.mViewShopsInfoMine = null;
            target.mLinearOrderRight = null;
            target.mLinearMaintainTitle = null;
            target.mScrollView = null;

            // Listeners are removed before the references are dropped, because the anonymous
            // listeners capture the activity.
            viewTabDetail.setOnClickListener(null);
            viewTabDetail = null;
            viewTabShopsInfo.setOnClickListener(null);
            viewTabShopsInfo = null;
            viewOrderCancle.setOnClickListener(null);
            viewOrderCancle = null;
            viewBack.setOnClickListener(null);
            viewBack = null;

            this.target = null;
        }
    }
}
