/*
 * Connects the offer-detail activity's fields to views in the layout and wires three click
 * targets. The two tab titles are each found once, cast into their field and given a listener that
 * passes the tapped view to switchTabs, while the back view only gets a listener that calls
 * reback. The three clicked views are also kept in this unbinder so unbind can remove their
 * listeners after nulling every field, and a second unbind throws because target has been cleared.
 */
package com.jallalor.bid.activity.service.insurance.view;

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

/**
 * Module : Butterknife 的视图绑定类.
 */
public class OfferDetailActivity$$ViewBinder<T extends OfferDetailActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends OfferDetailActivity> implements Unbinder {
		protected T target;
		/**
		 * These views are held only so their listeners can be removed in unbind, and where a field
		 * exists they are the same instances as that field.
		 */
		private  View tvMainTainTitleDetailView;
		private  View tvMainTainTitleShopsInfoView;
		private  View ivMaintainBackView;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			// finder 和 source 用于为属性赋值
			this.target = target;
			View view;
			// One view variable is reused for each clickable lookup, and the field is assigned
			// from it before the next lookup overwrites it.
			view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
			target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
			this.tvMainTainTitleDetailView = view;
			// Both titles pass the clicked view itself, so switchTabs tells them apart by view id.
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.switchTabs(p0);
				}
			});
			// The underline views are kept as plain View, so no cast is needed.
			target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
			view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
			target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
			this.tvMainTainTitleShopsInfoView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.switchTabs(p0);
				}
			});
			target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
			target.mLinearOrderRight = finder.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
			target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
			// Bound to the custom pager type, so a layout view of another type makes this lookup
			// fail.
			target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
			view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
			this.ivMaintainBackView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.reback();
				}
			});
		}

		@Override
		public void unbind() {
			// Guards against releasing the bindings twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.mTvMainTainTitleDetail = null;
			target.mViewOrderForm = null;
			target.mTvMainTainTitleShopsInfo = null;
			target.mViewShopsInfoMine = null;
			target.mLinearOrderRight = null;
			target.mLinearMaintainTitle = null;
			target.mScrollView = null;

			tvMainTainTitleDetailView.setOnClickListener(null);
			tvMainTainTitleDetailView = null;
			tvMainTainTitleShopsInfoView.setOnClickListener(null);
			tvMainTainTitleShopsInfoView = null;
			ivMaintainBackView.setOnClickListener(null);
			ivMaintainBackView = null;

			this.target = null;
		}
	}
}
