/*
 * Binds FreeDetectionRecordActivity's annotated view fields and click handlers to the views found
 * in a source, and can undo that binding. bind hands all the work to InnerUnbinder, whose
 * constructor looks up each view by id, stores it in the activity's field, and attaches a
 * DebouncingOnClickListener that forwards clicks to the matching activity method. Views that only
 * carry a click handler are kept as private fields so their listeners can be removed later. unbind
 * nulls every activity field, detaches every listener it set, and then forgets the target, so it
 * may be called only once per binding.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

/**
 * Entry point for one binding: bind does no lookups itself, and the returned Unbinder owns every
 * reference it creates.
 */
public class FreeDetectionRecordActivity$$ViewBinder<T extends FreeDetectionRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus each view that got a click listener; unbind needs these views
   * because several of them have no matching activity field.
   */
  protected static class InnerUnbinder<T extends FreeDetectionRecordActivity> implements Unbinder {
    protected T target;

    private View canclView;

    private View navicationView;

    private View phoneView;

    private View reAppointView;

    private View checkCodeView;

    private View rebackView;

    private View layoutCompanyView;

    /**
     * Each findRequired* call fails with an error that includes the quoted description if the id
     * is missing from source, so the layout must contain every id listed here. castView reports
     * the named field if the view has a different type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      canclView = view;
      // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
      // re-enables it, so a quick double tap calls canclClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.canclClick();
        }
      });
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", LinearLayout.class);
      // Bound as a plain View with no cast, so any view type is accepted for this id.
      target.mViewLine = finder.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
      target.mTvAppointTime = finder.findRequiredViewAsType(source, R.id.tvAppointTime, "field 'mTvAppointTime'", TextView.class);
      target.mTvEndTime = finder.findRequiredViewAsType(source, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mRlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvGradeItemMS = finder.findRequiredViewAsType(source, R.id.tvGradeItemMS, "field 'mTvGradeItemMS'", TextView.class);
      target.mTvRateItemMS = finder.findRequiredViewAsType(source, R.id.tvRateItemMS, "field 'mTvRateItemMS'", TextView.class);
      target.mTvRateValueItemMS = finder.findRequiredViewAsType(source, R.id.tvRateValueItemMS, "field 'mTvRateValueItemMS'", TextView.class);
      target.mRlRateItemSS = finder.findRequiredViewAsType(source, R.id.rlRateItemSS, "field 'mRlRateItemSS'", LinearLayout.class);
      target.mTvAddressItemMS = finder.findRequiredViewAsType(source, R.id.tvAddressItemMS, "field 'mTvAddressItemMS'", TextView.class);
      target.mTvDistanceItemMS = finder.findRequiredViewAsType(source, R.id.tvDistanceItemMS, "field 'mTvDistanceItemMS'", TextView.class);
      target.mRlAdressItemMS = finder.findRequiredViewAsType(source, R.id.rlAdressItemMS, "field 'mRlAdressItemMS'", LinearLayout.class);
      target.mTvNameItemMS = finder.findRequiredViewAsType(source, R.id.tvNameItemMS, "field 'mTvNameItemMS'", TextView.class);
      target.mTvAgeItemMS = finder.findRequiredViewAsType(source, R.id.tvAgeItemMS, "field 'mTvAgeItemMS'", TextView.class);
      target.mTvCategoryItemMS = finder.findRequiredViewAsType(source, R.id.tvCategoryItemMS, "field 'mTvCategoryItemMS'", TextView.class);
      target.mTvAgeExplainItemMS = finder.findRequiredViewAsType(source, R.id.tvAgeExplainItemMS, "field 'mTvAgeExplainItemMS'", TextView.class);
      target.mLinearAgeMS = finder.findRequiredViewAsType(source, R.id.linearAgeMS, "field 'mLinearAgeMS'", LinearLayout.class);
      target.mLinearNameShopsMS = finder.findRequiredViewAsType(source, R.id.linearNameShopsMS, "field 'mLinearNameShopsMS'", RelativeLayout.class);
      target.mFlMS = finder.findRequiredViewAsType(source, R.id.flMS, "field 'mFlMS'", FlowLayout.class);
      target.mViewLineMS = finder.findRequiredView(source, R.id.viewLineMS, "field 'mViewLineMS'");
      // One lookup serves both the field and the click handler: the same view is cast into the
      // field and kept in navicationView for unbind.
      view = finder.findRequiredView(source, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo' and method 'navicationClick'");
      target.mBnItemDistaanceFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo'");
      navicationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navicationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo' and method 'phoneClick'");
      target.mBnItemPhoneFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo'");
      phoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnReAppoint, "field 'bnReAppoint' and method 'reAppointClick'");
      target.bnReAppoint = (TextView) finder.castView(view, R.id.bnReAppoint, "field 'bnReAppoint'");
      reAppointView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reAppointClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo' and method 'checkCodeClick'");
      target.mBnItemAppointCodeFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo'");
      checkCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkCodeClick();
        }
      });
      target.mLayoutNormal = finder.findRequiredViewAsType(source, R.id.layoutNormal, "field 'mLayoutNormal'", LinearLayout.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mLayoutEmpty'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      // ivMaintainBack has a click method but no activity field, so rebackView is the only
      // reference through which its listener can later be removed.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      rebackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      // Same pattern as ivMaintainBack: layoutCompany is kept only in layoutCompanyView so unbind
      // can clear its listener.
      view = finder.findRequiredView(source, R.id.layoutCompany, "method 'layoutCompanyClick'");
      layoutCompanyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutCompanyClick();
        }
      });
    }

    /**
     * Must follow a successful constructor; a second call finds target null and throws instead of
     * clearing fields twice.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The null check is what makes unbind a one-shot operation, since target is nulled at the
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields stops them from pointing at views after unbinding; any
      // activity code that reads them afterwards sees null.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutNotice = null;
      target.mViewLine = null;
      target.mTvAppointTime = null;
      target.mTvEndTime = null;
      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mRlIconLvS = null;
      target.mRatingBar = null;
      target.mTvGradeItemMS = null;
      target.mTvRateItemMS = null;
      target.mTvRateValueItemMS = null;
      target.mRlRateItemSS = null;
      target.mTvAddressItemMS = null;
      target.mTvDistanceItemMS = null;
      target.mRlAdressItemMS = null;
      target.mTvNameItemMS = null;
      target.mTvAgeItemMS = null;
      target.mTvCategoryItemMS = null;
      target.mTvAgeExplainItemMS = null;
      target.mLinearAgeMS = null;
      target.mLinearNameShopsMS = null;
      target.mFlMS = null;
      target.mViewLineMS = null;
      target.mBnItemDistaanceFreeCheckInfo = null;
      target.mBnItemPhoneFreeCheckInfo = null;
      target.bnReAppoint = null;
      target.mBnItemAppointCodeFreeCheckInfo = null;
      target.mLayoutNormal = null;
      target.mLayoutEmpty = null;
      target.tvEmpty = null;
      target.mRefreshLayout = null;

      // Each listener's anonymous class captures target, so removing it breaks the link from the
      // view back to the activity before the view reference is dropped.
      canclView.setOnClickListener(null);
      canclView = null;
      navicationView.setOnClickListener(null);
      navicationView = null;
      phoneView.setOnClickListener(null);
      phoneView = null;
      reAppointView.setOnClickListener(null);
      reAppointView = null;
      checkCodeView.setOnClickListener(null);
      checkCodeView = null;
      rebackView.setOnClickListener(null);
      rebackView = null;
      layoutCompanyView.setOnClickListener(null);
      layoutCompanyView = null;

      // Cleared last so the guard at the top rejects any later unbind call.
      this.target = null;
    }
  }
}
