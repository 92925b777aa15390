/*
 * Binds the tvCarType view of a CarTypeViewHolder to its mTvCarType field and sends its debounced
 * clicks to tvCarTypeClick. unbind removes the listener and clears both references, and calling it
 * twice throws.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class GoldStoreHomeListActivity$CarTypeViewHolder$$ViewBinder<T extends GoldStoreHomeListActivity.CarTypeViewHolder> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends GoldStoreHomeListActivity.CarTypeViewHolder> implements Unbinder {
		protected T target;

		private View tvCarTypeClickView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// The same view backs the field and the click handler, so it is looked up once and
			// kept for unbind.
			view = finder.findRequiredView(source, R.id.tvCarType, "field 'mTvCarType' and method 'tvCarTypeClick'");
			target.mTvCarType = finder.castView(view, R.id.tvCarType, "field 'mTvCarType'");
			tvCarTypeClickView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.tvCarTypeClick();
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvCarType = null;

			tvCarTypeClickView.setOnClickListener(null);
			tvCarTypeClickView = null;

			// Clearing target last is what makes a later unbind call fail its null check.
			this.target = null;
		}
	}
}
