/*
 * Connects the views of the activity's layout to its fields and click methods, and later
 * disconnects them. bind creates an InnerUnbinder, whose constructor does every lookup and
 * listener registration at once. Each view that gets a click listener is also kept in a private
 * field, so unbind can detach the listener after clearing the activity's fields. Lookups fail with
 * an exception that names the field or method if the layout lacks the id or holds a different
 * widget type.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * The generic bound lets the same binder serve DrivingLicenseActivity and its subclasses. bind
 * does no work itself: the returned unbinder's constructor has already bound everything by the
 * time bind returns.
 */
public class DrivingLicenseActivity$$ViewBinder<T extends DrivingLicenseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the link between one activity instance and its views. It is usable once: after unbind,
   * the null target marks it as spent.
   */
  protected static class InnerUnbinder<T extends DrivingLicenseActivity> implements Unbinder {
    /**
     * Read by unbind to reach the activity's fields; a null value means the bindings have already
     * been cleared.
     */
    protected T target;

    /**
     * These nine view references exist only so unbind can remove click listeners. For
     * ivMaintainBack, tvNoticeDelete and tvConfirm they are the only reference, since the activity
     * has no field for those views.
     */
    private View imgCardOneView;

    private View tvCardOneView;

    private View imgCardTwoView;

    private View tvCardTwoView;

    private View tvCarNumView;

    private View tvRegisterDateView;

    private View ivMaintainBackView;

    private View tvNoticeDeleteView;

    private View tvConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType combines the lookup and the type check. The quoted description
      // appears in the exception message when the id is missing or the view has another class.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mViewDivider = finder.findRequiredViewAsType(source, R.id.viewDivider, "field 'mViewDivider'", Space.class);
      target.mLayoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
      // Views that have both a field and a click method are looked up once, then cast separately,
      // so the same instance is assigned to the field and receives the listener.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'imgCardOneClick'");
      target.mImgCardOne = (ImageView) finder.castView(view, R.id.imgCardOne, "field 'mImgCardOne'");
      imgCardOneView = view;
      // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
      // calls the activity's method directly, so that method must stay non-private.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
      target.mTvCardOne = (TextView) finder.castView(view, R.id.tvCardOne, "field 'mTvCardOne'");
      tvCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'mImgCardTwo' and method 'imgCardTwoClick'");
      target.mImgCardTwo = (ImageView) finder.castView(view, R.id.imgCardTwo, "field 'mImgCardTwo'");
      imgCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardTwo, "field 'mTvCardTwo' and method 'tvCardTwoClick'");
      target.mTvCardTwo = (TextView) finder.castView(view, R.id.tvCardTwo, "field 'mTvCardTwo'");
      tvCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      target.mLayoutCarTwo = finder.findRequiredViewAsType(source, R.id.layoutCarTwo, "field 'mLayoutCarTwo'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tvCarNum, "field 'mTvCarNum' and method 'tvCarNumClick'");
      // The tvCarNum view is cast to EditText to match the field type; castView fails with the
      // field named in its message if the layout holds another widget there.
      target.mTvCarNum = (EditText) finder.castView(view, R.id.tvCarNum, "field 'mTvCarNum'");
      tvCarNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCarNumClick();
        }
      });
      target.mEdtUserName = finder.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", EditText.class);
      view = finder.findRequiredView(source, R.id.tvRegisterDate, "field 'mTvRegisterDate' and method 'tvRegisterDateClick'");
      target.mTvRegisterDate = (TextView) finder.castView(view, R.id.tvRegisterDate, "field 'mTvRegisterDate'");
      tvRegisterDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegisterDateClick();
        }
      });
      target.linearReneval = finder.findRequiredViewAsType(source, R.id.linearReneval, "field 'linearReneval'", LinearLayout.class);
      target.tvVinDL = finder.findRequiredViewAsType(source, R.id.tvVinDL, "field 'tvVinDL'", EditText.class);
      target.linearNewCar = finder.findRequiredViewAsType(source, R.id.linearNewCar, "field 'linearNewCar'", LinearLayout.class);
      // Click-only binding: the view gets a listener that calls reback, but no field on the
      // activity is set.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
      tvNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNoticeDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here rather than dereferencing null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity drop its references to views from a layout that is
      // being discarded.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mViewDivider = null;
      target.mLayoutNotice = null;
      target.mImgCardOne = null;
      target.mTvCardOne = null;
      target.mImgCardTwo = null;
      target.mTvCardTwo = null;
      target.mLayoutCarTwo = null;
      target.mTvCarNum = null;
      target.mEdtUserName = null;
      target.mTvRegisterDate = null;
      target.linearReneval = null;
      target.tvVinDL = null;
      target.linearNewCar = null;

      // Each anonymous listener captures target, so it is removed before the stored view is
      // dropped. Otherwise a view that outlives the unbinder would still reach the activity.
      imgCardOneView.setOnClickListener(null);
      imgCardOneView = null;
      tvCardOneView.setOnClickListener(null);
      tvCardOneView = null;
      imgCardTwoView.setOnClickListener(null);
      imgCardTwoView = null;
      tvCardTwoView.setOnClickListener(null);
      tvCardTwoView = null;
      tvCarNumView.setOnClickListener(null);
      tvCarNumView = null;
      tvRegisterDateView.setOnClickListener(null);
      tvRegisterDateView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvNoticeDeleteView.setOnClickListener(null);
      tvNoticeDeleteView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      // Cleared last so the guard at the top of unbind rejects any later call.
      this.target = null;
    }
  }
}
