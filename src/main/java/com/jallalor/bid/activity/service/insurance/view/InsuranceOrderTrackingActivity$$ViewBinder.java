/*
 * Connects the tracking activity's fields to views in the inflated layout and routes back-button
 * taps to its reback method. bind hands the work to InnerUnbinder, whose constructor looks up each
 * id through the Finder on the given source, stores the result in the target, and keeps the back
 * view so its listener can be removed later. unbind undoes all of this and may run only once per
 * bind, because it clears target and a second call throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Module : Butterknife 的视图绑定类.
 */
public class InsuranceOrderTrackingActivity$$ViewBinder<T extends InsuranceOrderTrackingActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The returned unbinder is the only handle for releasing these bindings, so the caller has
		// to keep it and call unbind when the views go away.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends InsuranceOrderTrackingActivity> implements Unbinder {
		protected T target;
		/**
		 * Kept only so unbind can detach the click listener, because the back view has no matching
		 * field on the activity.
		 */
		private  View ivMaintainBackView;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			// finder 和 source 用于为属性赋值
			this.target = target;
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
			target.orderNumValue = finder.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
		    target.layoutFinishCode = finder.findRequiredViewAsType(source, R.id.layoutFinishCode, "field 'layoutFinishCode'", LinearLayout.class);
			target.tvOrderFinishTrack = finder.findRequiredViewAsType(source, R.id.tvOrderFinishTrack, "field 'tvOrderFinishTrack'", TextView.class);
			target.tvOrderAppointTrack = finder.findRequiredViewAsType(source, R.id.tvOrderAppointTrack, "field 'tvOrderAppointTrack'", TextView.class);
			target.bnBiddingFlowPath = finder.findRequiredViewAsType(source, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath'", Button.class);
			target.listviewOrder = finder.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
			View view;
			// Looked up without a type cast, because only its click is used and no field receives
			// it.
			view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
			this.ivMaintainBackView = view;
			// The debouncing listener ignores a burst of rapid clicks after the first, so a double
			// tap does not run reback twice.
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.reback();
				}
			});
		}

		@Override
		public void unbind() {
			// A null target marks the bindings as already released, so a repeated unbind fails
			// fast instead of touching the activity again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.tvTitle = null;
			target.tvRight = null;
			target.orderNumValue = null;
		    target.layoutFinishCode = null;
			target.tvOrderFinishTrack = null;
			target.tvOrderAppointTrack = null;
			target.bnBiddingFlowPath = null;
			target.listviewOrder = null;

			ivMaintainBackView.setOnClickListener(null);
			ivMaintainBackView = null;

			this.target = null;
		}
	}
}
