/*
 * Looks up the fragment's five tab labels and its pager in a source view by id, stores them in the
 * fragment's fields, and sends a click on any tab to the fragment's switchTabsClick. bind does no
 * work of its own: the InnerUnbinder constructor does all lookups and wiring, and the same object
 * keeps each tab view so its listener can be removed later. unbind clears the fragment's fields,
 * detaches the listeners and drops the target, so one unbinder can be unbound only once.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class MaintainOrderHomeFragment$$ViewBinder<T extends MaintainOrderHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Because all lookups run in the constructor, a missing required view fails here during
    // binding rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MaintainOrderHomeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mTvAll so that unbind can still reach the view to remove its listener
     * after the fragment's field has been nulled.
     */
    private View tvAllView;

    private View tvPayedView;

    private View tvWaitPayView;

    private View tvCancelView;

    private View tvFinishView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from source, and the description string names
      // the binding in that failure's message.
      view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
      target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
      tvAllView = view;
      // A DebouncingOnClickListener ignores further clicks until a posted reset runs, so a burst
      // of taps calls switchTabsClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      // Each tab follows the same pattern and passes its own view, so switchTabsClick can tell the
      // tabs apart by the view's id.
      view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
      target.mTvPayed = finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
      tvPayedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
      target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
      tvWaitPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
      target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      tvCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
      target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
      tvFinishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      // The pager id comes from com.jallalor.ui.R, unlike the tab ids. It must match the id on
      // mScrollView's annotation.
      target.mScrollView = finder.findRequiredViewAsType(source, com.jallalor.ui.R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // anything twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvAll = null;
      target.mTvPayed = null;
      target.mTvWaitPay = null;
      target.mTvCancel = null;
      target.mTvFinish = null;
      target.mScrollView = null;

      // The anonymous listeners capture target, so removing them stops the tab views from keeping
      // the fragment reachable.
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

      // This is cleared last, and the guard above checks it on the next call.
      this.target = null;
    }
  }
}
