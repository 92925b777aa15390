/*
 * Wires the order-list screen's views to the fields and click handlers of SprayOrderListActivity
 * through Butter Knife's Finder. bind returns an InnerUnbinder, whose constructor looks up each
 * view by id in the source and stores it on the target. It also attaches a debouncing click
 * listener to the back arrow and to the five tab labels: the back arrow calls reback, and every
 * tab calls switchTabsClick with the clicked view. unbind reverses this by clearing the target's
 * fields, detaching the six listeners and dropping its own references, and it can run only once.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class SprayOrderListActivity$$ViewBinder<T extends SprayOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the six clickable views so that unbind can detach exactly the listeners
   * the constructor attached.
   */
  protected static class InnerUnbinder<T extends SprayOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields first and still needs
     * these views to remove their listeners.
     */
    private View ivMaintainBackView;

    private View tvAllView;

    private View tvPayedView;

    private View tvWaitPayView;

    private View tvCancelView;

    private View tvFinishView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, with this description naming the field and method, if the id is
      // absent from the source, so a renamed or removed id shows up at bind time rather than as a
      // later null.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      ivMaintainBackView = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a quick
      // double tap on back does not call reback twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
      target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
      tvAllView = view;
      // All five tab labels share switchTabsClick, which tells them apart by the id of the clicked
      // view passed to it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.switchTabsClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
      target.mTvPayed = finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
      tvPayedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.switchTabsClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
      target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
      tvWaitPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.switchTabsClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
      target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      tvCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.switchTabsClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
      target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
      tvFinishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.switchTabsClick(clickedView);
        }
      });
      // The pager is typed as NoScrollViewPager, so a view of another type under this id fails the
      // cast here at bind time.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of reaching the already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvAll = null;
      target.mTvPayed = null;
      target.mTvWaitPay = null;
      target.mTvCancel = null;
      target.mTvFinish = null;
      target.mScrollView = null;

      // Removing the listeners means these views no longer hold the handlers, which capture the
      // target activity.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvAllView.setOnClickListener(null);
      tvAllView = null;
      tvPayedView.setOnClickListener(null);
      tvPayedView = null;
      tvWaitPayView.setOnClickListener(null);
      tvWaitPayView = null;
      tvCancelView.setOnClickListener(null);
      tvCancelView = null;
      tvFinishView.setOnClickListener(null);
      tvFinishView = null;

      this.target = null;
    }
  }
}
