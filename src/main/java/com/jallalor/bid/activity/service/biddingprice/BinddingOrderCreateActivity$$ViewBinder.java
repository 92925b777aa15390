/*
 * Connects a BinddingOrderCreateActivity to its layout. bind hands the finder, the activity and
 * the view source to InnerUnbinder, whose constructor looks up each view by id, stores it in the
 * activity's package-visible fields and attaches click handlers that call the activity's methods.
 * The returned Unbinder keeps the activity and the four clickable views so that unbind can later
 * null the fields and detach the listeners. unbind may run only once per binding.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;

public class BinddingOrderCreateActivity$$ViewBinder<T extends BinddingOrderCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call creates a new InnerUnbinder, so every binding keeps its own record of the views it
    // has to release.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BinddingOrderCreateActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener. The other three View fields serve the
     * same purpose for their views.
     */
    private View imgNoticeDeleteView;

    private View tvAdressView;

    private View ivMaintainBackView;

    private View bnCommitSRView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or the view has another type, and the
      // message includes the description string. A layout that lacks any of these ids therefore
      // fails at bind time.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
      // This view is both stored in a field and clicked, so it is fetched untyped first, then
      // cast, and the raw reference is kept for unbind.
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'imgNoticeDeleteClick'");
      target.imgNoticeDelete = (ImageView) finder.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'");
      imgNoticeDeleteView = view;
      // The debouncing listener ignores a click that follows another too closely, so a quick
      // double tap calls imgNoticeDeleteClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgNoticeDeleteClick();
        }
      });
      target.mTvCarNo = finder.findRequiredViewAsType(source, R.id.tvCarNu, "field 'mTvCarNo'", TextView.class);
      target.mTvCarType = finder.findRequiredViewAsType(source, R.id.tvCarType, "field 'mTvCarType'", TextView.class);
      target.mEtPhoneSR = finder.findRequiredViewAsType(source, R.id.etPhoneSR, "field 'mEtPhoneSR'", EditText.class);
      target.tbPhoneSR = finder.findRequiredViewAsType(source, R.id.tbPhoneSR, "field 'tbPhoneSR'", ToggleButton.class);
      target.tvPhoneSR = finder.findRequiredViewAsType(source, R.id.tvPhoneSR, "field 'tvPhoneSR'", TextView.class);
      target.tvIndoor = finder.findRequiredViewAsType(source, R.id.tvIndoor, "field 'tvIndoor'", TextView.class);
      target.mTbPlaceGoHomeSR = finder.findRequiredViewAsType(source, R.id.tbPlaceGoHomeSR, "field 'mTbPlaceGoHomeSR'", ToggleButton.class);
      view = finder.findRequiredView(source, R.id.tvAdress, "field 'mTvAdress' and method 'tvAdressClick'");
      target.mTvAdress = (TextView) finder.castView(view, R.id.tvAdress, "field 'mTvAdress'");
      tvAdressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvAdressClick();
        }
      });
      target.mEtPrice = finder.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
      target.mEdtDesc = finder.findRequiredViewAsType(source, R.id.edtDesc, "field 'mEdtDesc'", EditText.class);
      target.tvDescWordsCount = finder.findRequiredViewAsType(source, R.id.tvDescWordsCount, "field 'tvDescWordsCount'", TextView.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
      // ivMaintainBack and bnCommitSR have no matching field in the activity. They are looked up
      // only to wire reback and bnCommitSRClick.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.bnCommitSR, "method 'bnCommitSRClick'");
      bnCommitSRView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnCommitSRClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because the first call cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields drops the activity's references to its views. Any later use of them
      // in the activity sees null.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutNotice = null;
      target.imgNoticeDelete = null;
      target.mTvCarNo = null;
      target.mTvCarType = null;
      target.mEtPhoneSR = null;
      target.tbPhoneSR = null;
      target.tvPhoneSR = null;
      target.tvIndoor = null;
      target.mTbPlaceGoHomeSR = null;
      target.mTvAdress = null;
      target.mEtPrice = null;
      target.mEdtDesc = null;
      target.tvDescWordsCount = null;
      target.gridview = null;

      // The listeners are removed too, because each anonymous listener holds the target and would
      // keep it reachable from the view.
      imgNoticeDeleteView.setOnClickListener(null);
      imgNoticeDeleteView = null;
      tvAdressView.setOnClickListener(null);
      tvAdressView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      bnCommitSRView.setOnClickListener(null);
      bnCommitSRView = null;

      this.target = null;
    }
  }
}
