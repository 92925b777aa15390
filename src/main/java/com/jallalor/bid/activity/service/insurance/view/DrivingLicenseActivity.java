/*
 * Collects vehicle license data for an insurance order and submits it through
 * DrivingLicensePresenter. launch packs an order number and a type into the intent, and
 * onGetBundle reads them back. initUI then shows either the renewal form or the new-car form. For
 * renewals, OCR callbacks from ORCSdkManager fill the two license photos and keep their Base64
 * text, the plate is typed through PlatePopupWindow, and the register date comes from a picker.
 * tvConfirmClick validates the form for the current type, then calls addlicenseInfos;
 * addlicenseInfosResult either finishes the activity or shows the error. onActivityResult must
 * keep forwarding to the OCR manager, or recognition results never arrive.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.DrivingLicensePresenter;
import com.jallalor.bid.share.EditTextInfo;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.WeakHashMap;

public class DrivingLicenseActivity extends BaseMVPActivity<DrivingLicensePresenter> implements DrivingLicenseView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.viewDivider)
    Space mViewDivider;
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.layoutCarTwo)
    RelativeLayout mLayoutCarTwo;
    @BindView(R.id.tvCarNum)
    EditText mTvCarNum;
    @BindView(R.id.edtUserName)
    EditText mEdtUserName;
    @BindView(R.id.tvRegisterDate)
    TextView mTvRegisterDate;
    @BindView(R.id.linearReneval)
    LinearLayout linearReneval;
    @BindView(R.id.tvVinDL)
    EditText tvVinDL;
    @BindView(R.id.linearNewCar)
    LinearLayout linearNewCar;
    /**
     * At most one popup is tracked; showPopupPlate replaces it on each call.
     */
    private PlatePopupWindow platePopupWindow;
    private String orderNum;
    /**
     * Compared against the two constants below. Any other value leaves both form layouts at their
     * layout defaults, and makes tvConfirmClick do nothing.
     */
    private String type;//10 续保；20 新车
    private final String TYPE_RENEWAL = "10";
    private final String TYPE_NEW_CAR = "20";
    private ORCSdkManager mORCSdkManager;
    /**
     * Both stay null until an OCR callback delivers an image; checkForm refuses submission until
     * both are set.
     */
    private String imgDrivingLicenseFrontBase64;//行驶证正面
    private String imgDrivingLicenseBackBase64;//行驶证反面

    /**
     * Passes the order number and type as extras under the same keys onGetBundle reads. The start
     * goes through AppActivityManager rather than a direct startActivity call.
     */
    public static void launch(Activity activity, String orderNum, String type) {
        Intent intent = new Intent(activity, DrivingLicenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", orderNum);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // Values come from the launching intent, not from savedInstanceState; a missing extra
        // leaves the field null.
        orderNum = getIntent().getStringExtra("orderNum");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected DrivingLicensePresenter createPresenter() {
        return new DrivingLicensePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initUI
        // and initData touch the fields.
        setContentView(R.layout.act_driviing_license);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("行驶证信息");
        mTvRight.setVisibility(View.GONE);
        // Making the plate field unfocusable keeps the soft keyboard from opening, so a tap
        // reaches tvCarNumClick and the plate popup.
        mTvCarNum.setCursorVisible(false);
        mTvCarNum.setFocusable(false);
        mTvCarNum.setFocusableInTouchMode(false);
        tvVinDL.setTransformationMethod(new EditTextInfo());
        if (TYPE_RENEWAL.equals(type)) {
            linearReneval.setVisibility(View.VISIBLE);
            linearNewCar.setVisibility(View.GONE);
        } else if (TYPE_NEW_CAR.equals(type)) {
            linearReneval.setVisibility(View.GONE);
            linearNewCar.setVisibility(View.VISIBLE);
            // The new-car form also shows the divider; the renewal branch leaves its visibility
            // unchanged.
            mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The AK and SK configuration values are turned into strings by concatenation before being
        // passed to the builder. Both callbacks route through setDrivingLicenseIcon, so an image
        // is shown even when recognition reports an error; the error path also shows a toast.
        mORCSdkManager = ORCSdkManager.builder()
                .withActivity(activity)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK)+"")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK)+"")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                    }

                    @Override
                    public void onError(String msg, DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                        showToast(msg);
                    }
                }).build();
    }

    /**
     * A bean whose isBack() is true fills the first card slot and imgDrivingLicenseFrontBase64;
     * any other bean fills the second slot and imgDrivingLicenseBackBase64. In each case the
     * placeholder text is hidden and the image shown.
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean drivingLicenseBean) {
        if (drivingLicenseBean.isBack()) {
            // Memory and disk caching are both disabled, so a new capture written to the same file
            // path is reloaded instead of showing the previous picture.
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardOne);
            mTvCardOne.setVisibility(View.GONE);
            mImgCardOne.setVisibility(View.VISIBLE);
            // The Base64 text is built from the same file path that was just displayed, and is
            // later sent by addlicenseInfos.
            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());

        } else {
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardTwo);
            mTvCardTwo.setVisibility(View.GONE);
            mImgCardTwo.setVisibility(View.VISIBLE);
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());
        }
    }

    /**
     * An already showing popup is dismissed before a new one is built, so the two never overlap.
     * statePress is handed to the popup and comes back in setOnPlateClick.
     */
    public void showPopupPlate(int switchProvince, final int statePress) {
        if (null != platePopupWindow && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, switchProvince, statePress);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(mTvCarNum);
    }

    /**
     * Edits the plate text one key at a time, with "-" used as the delete key.
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String plate, int position, int statePress) {
            // A statePress of 0 comes from tvCarNumClick when the field already has text, so the
            // first key press replaces the whole plate.
            if (0 == statePress) {
                mTvCarNum.setText("");
            }

            // Text of 8 or more characters is full. Example: "ABC1234" (7 characters) plus "5"
            // becomes 8 characters, and the next non-delete key only dismisses the popup. Delete
            // is still accepted when the field is full.
            if ("-".equals(plate) || mTvCarNum.getText().toString().length() < 8) {
                if (TextUtils.isEmpty(mTvCarNum.getText().toString())) {  //第一次输入
                    if (!"-".equals(plate)) {
                        mTvCarNum.setText(plate);
                        // After the first character the popup is rebuilt with switchProvince 1,
                        // and each later key appends to the text.
                        showPopupPlate(1, 1);
                    }

                } else {
                    if (mTvCarNum.getText().toString().length() == 1) { //第二次输入
                        // Deleting the only character empties the field and reopens the popup in
                        // its starting mode, as when the field was empty.
                        if ("-".equals(plate)) {
                            mTvCarNum.setText("");
                            showPopupPlate(0, 1);
                        } else {
                            mTvCarNum.setText(mTvCarNum.getText().toString() + plate);
                        }

                    } else {
                        if ("-".equals(plate)) {
                            // Delete drops only the last character once two or more are present.
                            mTvCarNum.setText(mTvCarNum.getText().toString().substring(0, mTvCarNum.getText().toString().length() - 1));
                        } else {
                            mTvCarNum.setText(mTvCarNum.getText().toString() + plate);
                        }
                    }
                }
            } else {
                platePopupWindow.dismiss();
            }
        }

        @Override
        public void setOnPlateButtonClick(int buttonState) {
            // The bottom button of the popup makes the field unfocusable again, reversing what
            // tvCarNumClick enabled for a non-empty plate.
            mTvCarNum.clearFocus();
            mTvCarNum.setFocusable(false);
            mTvCarNum.setFocusableInTouchMode(false);
            mTvCarNum.requestFocus();
        }
    };

    /**
     * Checks run in a fixed order: both photos, then plate, then owner name, then register date.
     * The first failure shows its toast and stops, so only one message appears per attempt.
     */
    private boolean checkForm() {
        if (TextUtils.isHasEmpty(imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64)) {
            showToast("请上传行驶证主页、副业信息");
            return false;
        } else {
            if (TextUtils.isEmpty(mTvCarNum.getText().toString().trim())) {
                showToast("请完善车牌号码信息");
                return false;
            }
            if (TextUtils.isEmpty(mEdtUserName.getText().toString().trim())) {
                showToast("请输入车主姓名");
                return false;
            } else if (TextUtils.isEmpty(mTvRegisterDate.getText().toString().trim())) {
                showToast("请选择注册日期");
                return false;
            }
            return true;
        }
    }

    private boolean checkFormNewCar() {
        if (TextUtils.isEmpty(tvVinDL.getText().toString().trim())) {
            showToast("请输入车架号");
            return false;
        } else {
            // The trimmed VIN must have at least 17 characters; for example, 16 characters is
            // rejected with the 17-digit prompt.
            if (tvVinDL.getText().toString().trim().length()<17) {
                showToast("请输入17位车架号");
                return false;
            } else {
                return true;
            }

        }
    }

    @Override
    public void addlicenseInfos(String type) {
        // Every request carries the method name and order number; fields specific to each type are
        // added below.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.addlicenseInfos");
        params.put("orderNumber", orderNum);
        if (TYPE_RENEWAL.equals(type)) {
            params.put("plateNum", mTvCarNum.getText().toString().trim());
            params.put("ownerName", mEdtUserName.getText().toString().trim());

            try {
                // The picker writes year-month-day text, which DateUtils.dateToStamp parses. On a
                // ParseException, registerTime is left out and the request is still sent.
                params.put("registerTime", DateUtils.dateToStamp(mTvRegisterDate.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only renewals send the two Base64 images; the new-car overload receives the
            // parameter map alone.
            mvpPresenter.addlicenseInfos(params, imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64);
        } else if (TYPE_NEW_CAR.equals(type)) {
            params.put("vin", tvVinDL.getText().toString().trim());
            mvpPresenter.addlicenseInfos(params);
        }
        // The loading indicator is shown after the presenter call starts, and
        // addlicenseInfosResult hides it.
        showLoading("正在提交数据");
    }

    @Override
    public void addlicenseInfosResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            finish();
        } else {
            showToast(msg);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvNoticeDelete)
    public void tvNoticeDeleteClick() {
        // Closing the notice shows the divider in its place.
        mLayoutNotice.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvCardOne)
    public void tvCardOneClick() {
        // Both tapping the label and tapping the image of the first card start OCR with false; the
        // second card uses true.
        mORCSdkManager.startDrivingLicense(false);
    }

    @OnClick(R.id.imgCardOne)
    public void imgCardOneClick() {
        tvCardOneClick();
    }

    @OnClick(R.id.tvCardTwo)
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }

    @OnClick(R.id.imgCardTwo)
    public void imgCardTwoClick() {
        tvCardTwoClick();
    }

    @OnClick(R.id.tvCarNum)
    public void tvCarNumClick() {
        // When the input service is unavailable the tap is ignored entirely and no popup opens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(mTvCarNum.getWindowToken(), 0);  //隐藏键盘
            if (TextUtils.isEmpty(mTvCarNum.getText().toString())) {
                showPopupPlate(0, 1);
            } else {
                // A non-empty plate is fully selected and the popup opens with statePress 0, so
                // the next key replaces it.
                mTvCarNum.setSelection(0, mTvCarNum.getText().length());
                mTvCarNum.setSelectAllOnFocus(true);
                mTvCarNum.setFocusableInTouchMode(true);
                mTvCarNum.requestFocus();
                showPopupPlate(0, 0);
            }
        }
    }

    @OnClick(R.id.tvRegisterDate)
    public void tvRegisterDateClick() {
        DateLastPicker picker = new DateLastPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years range from 1990 to the current year, and today is preselected. One is added to
        // Calendar.MONTH because Calendar months start at zero.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text is stored exactly as year-month-day, the form that addlicenseInfos
                // later parses into registerTime.
                String date = year + "-" + month + "-" + day;
                mTvRegisterDate.setText(date);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // The type fixes which validator runs and which request is sent; a failed check leaves the
        // form open with its toast.
        if (TYPE_RENEWAL.equals(type)) {
            if (checkForm()) {
                addlicenseInfos(TYPE_RENEWAL);
            }
        } else if (TYPE_NEW_CAR.equals(type)) {
            if (checkFormNewCar()) {
                addlicenseInfos(TYPE_NEW_CAR);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OCR capture results come back through this callback, and the manager turns them into the
        // DriverLicenseCallback calls set up in initData.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }
}
