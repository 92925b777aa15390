/*
 * Connects WashOrderListActivity to its layout through ButterKnife. bind creates an InnerUnbinder,
 * whose constructor looks up each required view in the source, stores it on the activity's fields
 * and attaches debounced click listeners that call back into the activity. unbind later reverses
 * both steps. The six View fields keep the clickable views so their listeners can be detached.
 * Construction must run after the activity's content view is set, because every lookup here is
 * required.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderListActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.wash.WashOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) { return new InnerUnbinder<>(target, finder, source); }

  /**
   * One instance exists per bind call and holds the target plus every view given a listener, so
   * that unbind can undo exactly what the constructor set up.
   */
  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.wash.WashOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can clear its click listener; the five fields below do the
     * same for the five tab views.
     */
    private View view2131296961;

    private View view2131298610;

    private View view2131298679;

    private View view2131298730;

    private View view2131298614;

    private View view2131298643;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so an error for a missing view says
      // what needed it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      view2131296961 = view;
      // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables,
      // so one rapid double tap does not call reback twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      // The title and right-hand text views are only assigned to fields and get no listener, so no
      // View reference is kept for them.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
      target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
      view2131298610 = view;
      // Each of the five tab listeners passes the clicked view p0 to switchTabsClick, which
      // chooses the tab from that view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
      target.mTvPayed = finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
      view2131298679 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
      target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
      view2131298730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
      target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      view2131298614 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
      target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
      view2131298643 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      // The pager is looked up and type-checked as NoScrollViewPager, matching the activity's
      // field type.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field so the activity no longer holds the views.
      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvAll = null;
      target.mTvPayed = null;
      target.mTvWaitPay = null;
      target.mTvCancel = null;
      target.mTvFinish = null;
      target.mScrollView = null;

      // Listeners are removed through the references kept in the constructor; all six are set
      // there, so none is null at this point.
      view2131296961.setOnClickListener(null);
      view2131296961 = null;
      view2131298610.setOnClickListener(null);
      view2131298610 = null;
      view2131298679.setOnClickListener(null);
      view2131298679 = null;
      view2131298730.setOnClickListener(null);
      view2131298730 = null;
      view2131298614.setOnClickListener(null);
      view2131298614 = null;
      view2131298643.setOnClickListener(null);
      view2131298643 = null;

      // Clearing target last marks this unbinder as used, which makes the check above throw on any
      // later call.
      this.target = null;
    }
  }
}
