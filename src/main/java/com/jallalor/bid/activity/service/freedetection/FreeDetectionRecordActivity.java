/*
 * Shows the user's single free-inspection reservation and lets them cancel it, reschedule it,
 * navigate to or call the shop, and show the reservation code. Pull-to-refresh is the only loader:
 * initData triggers autoRefresh, the refresh listener calls progressDetect, and a successful
 * response stores the reservation in mProgressDetectBean and calls updateUi to fill the card.
 * updateUi also sets which action buttons are visible according to the reservation state. Cancel
 * and reschedule each post their request, and on a "10000" result call progressDetect again so the
 * card is reloaded. The click handlers all read mProgressDetectBean, which is set only once a
 * reservation has been loaded.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.QRCoderDialogManager;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.rxjava.RxUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are injected by ButterKnife into the package-private fields below, so those fields must
 * not be private or final.
 */
public class FreeDetectionRecordActivity extends BaseWashActivity {
    /**
     * Created on the first navigation click and reused afterwards, so later clicks keep the
     * coordinates read the first time.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Null until progressDetect receives a reservation; replaced on every successful refresh that
     * returns one.
     */
    private ProgressDetectBean mProgressDetectBean;

    /**
     * Opens this screen through the app's activity manager; no extras are passed, as the record is
     * fetched from the server.
     */
    public static void launch(BaseActivity activity) {
        AppActivityManager.getInstance().goTo(activity, FreeDetectionRecordActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutNotice)
    LinearLayout layoutNotice;
    @BindView(R.id.viewLine)
    View mViewLine;
    @BindView(R.id.tvAppointTime)
    TextView mTvAppointTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.ivIconMS)
    ImageView mIvIconMS;
    @BindView(R.id.tvShopsItemMS)
    TextView mTvShopsItemMS;
    @BindView(R.id.rlIconLvS)
    RelativeLayout mRlIconLvS;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tvGradeItemMS)
    TextView mTvGradeItemMS;
    @BindView(R.id.tvRateItemMS)
    TextView mTvRateItemMS;
    @BindView(R.id.tvRateValueItemMS)
    TextView mTvRateValueItemMS;
    @BindView(R.id.rlRateItemSS)
    LinearLayout mRlRateItemSS;
    @BindView(R.id.tvAddressItemMS)
    TextView mTvAddressItemMS;
    @BindView(R.id.tvDistanceItemMS)

    TextView mTvDistanceItemMS;
    @BindView(R.id.rlAdressItemMS)
    LinearLayout mRlAdressItemMS;
    @BindView(R.id.tvNameItemMS)
    TextView mTvNameItemMS;
    @BindView(R.id.tvAgeItemMS)
    TextView mTvAgeItemMS;
    @BindView(R.id.tvCategoryItemMS)
    TextView mTvCategoryItemMS;
    @BindView(R.id.tvAgeExplainItemMS)
    TextView mTvAgeExplainItemMS;
    @BindView(R.id.linearAgeMS)
    LinearLayout mLinearAgeMS;
    @BindView(R.id.linearNameShopsMS)
    RelativeLayout mLinearNameShopsMS;
    @BindView(R.id.flMS)
    FlowLayout mFlMS;
    @BindView(R.id.viewLineMS)
    View mViewLineMS;

    @BindView(R.id.bnItemDistaanceFreeCheckInfo)
    TextView mBnItemDistaanceFreeCheckInfo;
    @BindView(R.id.bnItemPhoneFreeCheckInfo)
    TextView mBnItemPhoneFreeCheckInfo;
    @BindView(R.id.bnReAppoint)
    TextView bnReAppoint;
    @BindView(R.id.bnItemAppointCodeFreeCheckInfo)
    TextView mBnItemAppointCodeFreeCheckInfo;

    @BindView(R.id.layoutNormal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.layoutEmpty)
    RelativeLayout mLayoutEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * 下拉刷新与加载更多
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            //刷新
            progressDetect();

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Only one record is shown, so load-more immediately reports that no more data exists
            // instead of requesting anything.
            mRefreshLayout.setNoMoreData(true);//无更多数据
        }
    };

    /**
     * setContentView must come before ButterKnife.bind, because bind looks the ids up in the
     * content view just set.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_freedetection_record);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * Starts in the empty state with the cancel button hidden; both change only once
     * progressDetect returns a reservation.
     */
    private void initUi() {
        mTvTitle.setText("预约信息");

        mTvRight.setText("取消");
        mTvRight.setVisibility(View.GONE);

        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutNormal.setVisibility(View.GONE);

        // The notice is shown when the stored flag is still true (true is also the default when
        // missing); the flag is then written false, so later visits show the divider line instead.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FreeDetectionRecordActivity", true)) {
            layoutNotice.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);

            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        } else {
            layoutNotice.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);

            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        }

        // Gives the refresh layout a classic header 60 high, the spinner that finishRefresh later
        // stops.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
    }

    @Override
    public void setListener() {
        // Registers the listener that autoRefresh and pull gestures depend on; without it,
        // refreshing would never call progressDetect.
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    public void initData() {
        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * Requires mProgressDetectBean to be non-null; called again on each reload, so every view it
     * touches is rewritten rather than assumed fresh.
     */
    @SuppressLint("SetTextI18n")
    private void updateUi() {
        mTvAppointTime.setText(mProgressDetectBean.getAppointmentTime());

        // The current time is formatted with the same pattern and passed together with the
        // appointment time to CommonUtils.getDateTimeMinus, whose text becomes the time shown.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        DateFormat df = new SimpleDateFormat(pattern);
        String timeNowString = df.format(new Date());//获得当前时间
        mTvEndTime.setText(CommonUtils.getDateTimeMinus(timeNowString, mProgressDetectBean.getAppointmentTime()));

        mTvNameItemMS.setText(mProgressDetectBean.getCompany());//商家名称

        if (!TextUtils.isEmpty(mProgressDetectBean.getFansAge() + "")) {
            mTvAgeItemMS.setText(mProgressDetectBean.getFansAge() + context.getString(R.string.tv_age_unit));
        } else {
            mTvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
        }

        if (!TextUtils.isEmpty(mProgressDetectBean.getCategory() + "")) {
            mTvShopsItemMS.setVisibility(View.VISIBLE);
            mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, mProgressDetectBean.getCategory() + ""));
        }

        ImageLoader.build().load(mProgressDetectBean.getHeaderImage() + "").context(context).placeholder(R.drawable.maintain_service_icon_auto)
                .angle(7).into(mIvIconMS);

        mTvCategoryItemMS.setText(mProgressDetectBean.getLevelDesc());//商家描述

        if (!TextUtils.isEmpty(mProgressDetectBean.getShopLevel())) {
            mTvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, mProgressDetectBean.getShopLevel()));
        }

        // The level is parsed as a decimal and truncated: "4.6" gives 4 and an empty value gives
        // 0; a non-numeric string throws NumberFormatException.
        int evaluateLevel = TextUtils.isEmpty(mProgressDetectBean.getEvaluateLevel()) ? 0
                : (int) Double.parseDouble(mProgressDetectBean.getEvaluateLevel());

        mTvGradeItemMS.setText(evaluateLevel + "");

        // The star count is set before the rating so the bar has 5 slots to fill with
        // evaluateLevel stars.
        mRatingBar.setStarCount(5);
        mRatingBar.setStar(evaluateLevel);

        mTvRateValueItemMS.setText(mProgressDetectBean.getCount() + "");

        mTvAddressItemMS.setText(mProgressDetectBean.getAddress());//商家地址

        if (!TextUtils.isEmpty(mProgressDetectBean.getDistance())) {
            mTvDistanceItemMS.setText(mProgressDetectBean.getDistance() + context.getString(R.string.unit_km1));
        } else {
            mTvDistanceItemMS.setText("");
        }

        // Scope is a comma-separated list shown as chips; the FlowLayout is emptied first so
        // reloads don't duplicate them.
        if (!TextUtils.isEmpty(mProgressDetectBean.getScope())) {
            //种类集合处理
            String s = mProgressDetectBean.getScope();
            String[] stringMajortype = s.split(",");

            mFlMS.removeAllViews();
            int scopeSize = stringMajortype.length;
            int maxScope = 5;
            // With at most 5 chips, a longer list keeps its first 4 items and puts "······" in the
            // fifth: "a,b,c,d,e,f" shows a, b, c, d, ······.
            if (stringMajortype.length > maxScope) {
                stringMajortype[maxScope - 1] = "······";
                scopeSize = maxScope;
            }
            for (int i = 0; i < scopeSize; i++) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlMS, false);
                tv.setText(stringMajortype[i]);
                mFlMS.addView(tv);
            }
        }

        // Buttons are reset to the default first, as a reload may change the state. Any state
        // other than 0, -2 or 1 keeps these defaults, and mTvRight keeps its previous visibility.
        bnReAppoint.setVisibility(View.GONE);
        mBnItemAppointCodeFreeCheckInfo.setVisibility(View.VISIBLE);
        if (mProgressDetectBean.getState() == 0) {
            //已预约
            mBnItemAppointCodeFreeCheckInfo.setText("预约编码");
            mTvRight.setVisibility(View.VISIBLE);
        } else if (mProgressDetectBean.getState() == -2) {
            //已超过预约时间
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(timeNowString, mProgressDetectBean.getAppointmentTime()) + "(已超过预约时间,请重新预约)");

            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);

        } else if (mProgressDetectBean.getState() == 1) {
            //已预约检测完成
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(timeNowString, mProgressDetectBean.getAppointmentTime()) + "(预约检测完成)");

            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 查询预约记录
     * ims.bid.detect.progressDetect
     */
    private void progressDetect() {
        // Request for the current reservation; user, guid and the saved location are sent with the
        // method name the server dispatches on.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.progressDetect");
        params.put("userName", user);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("gps", mSharedFileUtils.getMineAddressLatLon());
        // The request runs on an IO thread and results are delivered on the main thread, so the
        // callbacks may touch views directly.
        getModel().progressDetect(params)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ProgressDetectResponse>(this, null, false) {

                    // Any failure stops both refresh indicators and falls back to the empty layout
                    // with a load-failed message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //需要处理刷新
                        mRefreshLayout.finishRefresh();// 停止刷新
                        mRefreshLayout.finishLoadMore();// 停止加载

                        mLayoutNormal.setVisibility(View.GONE);
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("加载失败");
                    }

                    @Override
                    public void onNext(ProgressDetectResponse progressDetectResponse) {
                        super.onNext(progressDetectResponse);
                        //需要处理刷新
                        mRefreshLayout.finishRefresh();// 停止刷新
                        mRefreshLayout.finishLoadMore();// 停止加载

                        // A null response only stops the indicators; a response without a
                        // reservation shows the empty layout and leaves mProgressDetectBean
                        // unchanged.
                        if (progressDetectResponse != null) {
                            ProgressDetectBean reservation = progressDetectResponse.getReservation();
                            if (reservation == null) {
                                mLayoutNormal.setVisibility(View.GONE);
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutNormal.setVisibility(View.VISIBLE);
                                mLayoutEmpty.setVisibility(View.GONE);
                                mProgressDetectBean = progressDetectResponse.getReservation();
                                updateUi();
                            }
                        }
                    }
                });
    }

    /**
     * ims.bid.detect.cancelDetect
     */
    private void cancelDetect() {
        // Needs a loaded reservation for its id; shows a progress dialog that both callbacks
        // dismiss.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.cancelDetect");
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("reservationId", mProgressDetectBean.getReservationId() + "");//预约id
        showProgressDialog(null, "取消中...");
        getModel().cancelDetect(params)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast("取消失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        dismissProgressDialog();
                        // "10000" is compared as the receiver, so a null result counts as failure
                        // and shows the server's message instead of throwing.
                        if ("10000".equals(baseBean.getResult())) {
                            showToast("取消成功");
                            // Hidden right away, then progressDetect reloads the card, and
                            // updateUi sets the buttons again from the new state.
                            mTvRight.setVisibility(View.GONE);

                            //刷新数据
                            progressDetect();

                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 重新预约
     * ims.bid.detect.reschedule
     */
    private void reschedule(String appointment) {
        // appointment is the string delivered by DayPickerSdk's pick callback, sent unchanged with
        // the loaded reservation's id.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.reschedule");
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("reservationId", mProgressDetectBean.getReservationId() + "");//预约id
        params.put("appointment", appointment);
        showProgressDialog(null, "正在预约...");
        getModel().reschedule(params)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast("重新预约失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        dismissProgressDialog();
                        if ("10000".equals(baseBean.getResult())) {
                            showToast("重新预约成功");

                            //刷新数据
                            progressDetect();

                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Closes the screen; any request still running was composed with bindToLifecycle.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * Confirmation dialog for the cancel button: the button_prompt_no button cancels the
     * reservation, button_prompt_yes opens the reschedule picker, and each closes the dialog
     * first.
     */
    @OnClick(R.id.tv_right)
    public void canclClick() {
        CancleDialog.showDialog(context, getResources().getString(R.string.cancle_appoint_message),
                getResources().getString(R.string.appoint_dialog_no),
                getResources().getString(R.string.appoint_dialog_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                cancelDetect();
                                break;
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                reAppointClick();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Opens the shop page using the reservation's id, converted to a string.
     */
    @OnClick(R.id.layoutCompany)
    public void layoutCompanyClick() {
        GoldStoreActivity.launch(activity, mProgressDetectBean.getId() + "");
    }

    /**
     * The shop's gps value is split at commas, and its first two parts are passed to the
     * navigation popup, which opens at the bottom of the window.
     */
    @OnClick(R.id.bnItemDistaanceFreeCheckInfo)
    public void navicationClick() {
        if (menuWindow == null) {
            String[] points = mProgressDetectBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, points[0], points[1]);
        }
        menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.bnItemPhoneFreeCheckInfo)
    public void phoneClick() {
        // Passes the shop's phone number to CommonUtils.phoneRelate.
        CommonUtils.phoneRelate(context, mProgressDetectBean.getTel());
    }

    /**
     * Shop hours bound the picker; when the shop has none, "8:00-20:30" is used.
     * TimeUtils.initAppointTime turns the hours into a map whose startHour, endHour, startMinute
     * and endMinute values are read as Integers.
     */
    @OnClick(R.id.bnReAppoint)
    public void reAppointClick() {
        String initTime = "8:00-20:30";
        if (!TextUtils.isEmpty(mProgressDetectBean.getShopHours())) {
            initTime = mProgressDetectBean.getShopHours();
        }
        HashMap<String, Object> hashMap = TimeUtils.initAppointTime(initTime);
        DayPickerSdk.build(activity)
                .startHour((Integer) (hashMap.get("startHour")))
                .endHour((Integer) hashMap.get("endHour"))
                .startMinute((Integer) hashMap.get("startMinute"))
                .endMinute((Integer) hashMap.get("endMinute"))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String time) {
                        reschedule(time);
                    }
                })
                .build()
                .onDateTimePicker();
    }

    @OnClick(R.id.bnItemAppointCodeFreeCheckInfo)
    public void checkCodeClick() {

        // Shows the loaded reservation's code in a dialog from QRCoderDialogManager, with a notice
        // asking the user to present it to the shop.
        QRCoderDialogManager.builder()
                .withContext(activity)
                .withNoticeWords("将预约编码展示给预约商家，进行免费检测")
                .withCodeDesc("预约编码")
                .withCode(mProgressDetectBean.getReservationCode())
                .build()
                .showDialog();
    }

}
