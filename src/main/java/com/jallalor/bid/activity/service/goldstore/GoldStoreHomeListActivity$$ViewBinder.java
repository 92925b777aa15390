/*
 * Connects GoldStoreHomeListActivity to its layout for ButterKnife. bind creates an InnerUnbinder,
 * whose constructor looks up each view in source and stores the four field views on the target. It
 * also attaches debounced click handlers that call mapClick, reback and tvSearchClick. The three
 * clicked views are kept so unbind can detach their listeners and null every reference.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class GoldStoreHomeListActivity$$ViewBinder<T extends GoldStoreHomeListActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the bindings for one target and can be used once: unbind clears target, so a second
	 * call throws.
	 */
	protected static class InnerUnbinder<T extends GoldStoreHomeListActivity> implements Unbinder {
		protected T target;

		private View mapClickView;

		private View rebackView;

		private View tvSearchClickView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// One lookup serves both the mTvRight field and the mapClick handler. The description
			// string names them in the error raised if the view is missing from the layout.
			view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
			target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
			mapClickView = view;
			// DebouncingOnClickListener drops rapid repeat clicks that arrive before the previous
			// one has been handled.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.mapClick();
				}
			});
			target.mLvShopList = finder.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvShopList'", ListView.class);
			target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
			target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
			view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
			rebackView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.reback();
				}
			});
			view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearchClick'");
			tvSearchClickView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.tvSearchClick();
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second call finds target already null here, because the first call clears it as
			// its last step.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvRight = null;
			target.mLvShopList = null;
			target.mRefreshLayout = null;
			target.mRealFilterView = null;

			mapClickView.setOnClickListener(null);
			mapClickView = null;

			rebackView.setOnClickListener(null);
			rebackView = null;

			tvSearchClickView.setOnClickListener(null);
			tvSearchClickView = null;

			this.target = null;
		}
	}
}
