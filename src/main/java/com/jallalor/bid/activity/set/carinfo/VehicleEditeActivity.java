/*
 * Edits a car's model, plate, mileage and purchase date, then submits them to the server. The
 * launcher passes an action code and an optional CarChildMaintainInfo; onGetBundle reads them,
 * initView binds the views, and initData prefills the form from the passed info. The model comes
 * back from CarVehicleMaintainServiceActivity through onActivityResult, the plate is typed on a
 * PlatePopupWindow keypad, and the date comes from a DateLastPicker. saveClick validates the form
 * and sends it. On success the values are written to shared settings, a vehicleUpdate event is
 * posted, and the activity finishes with RESULT_OK.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆信息编辑
 */
public class VehicleEditeActivity extends BaseWashActivity {

    /**
     * These fields are filled by the generated view binder during ButterKnife.bind in initView,
     * and cleared by its unbind.
     */
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tvMainTainTitle)
    TextView mTvMainTainTitle;
    @BindView(R.id.tvMaintainRight)
    TextView tvMaintainRight;
    @BindView(R.id.tvCarVehicleMCE)
    TextView mTvCarVehicleMCE;
    @BindView(R.id.imageView_set_carpeople_phone)
    ImageView mImageViewSetCarpeoplePhone;
    @BindView(R.id.linearCarVehicleMCE)
    LinearLayout mLinearCarVehicleMCE;
    @BindView(R.id.tvCarNumMCE)
    EditText mTvCarNumMCE;
    @BindView(R.id.linearCarNumMCE)
    LinearLayout mLinearCarNumMCE;
    @BindView(R.id.etCarMilesMCE)
    EditText mEtCarMilesMCE;
    @BindView(R.id.tvCarTimeMCE)
    TextView mTvCarTimeMCE;
    @BindView(R.id.linearCarTimeMCE)
    LinearLayout mLinearCarTimeMCE;
    /**
     * Intent extra keys that luanch writes and onGetBundle reads back. REQUEST_CODE is the request
     * code luanch uses, so the caller can match its onActivityResult on it.
     */
    public static final String ACTION_CODE = "actionCode";
    public static final String VEHICLE = "vehicle";
    public static final int REQUEST_CODE = 1086;
    /**
     * Defaults to INDEX_EDIT and is replaced in onGetBundle. When a save succeeds with no passed
     * vehicle, its target class decides where to navigate.
     */
    private ServiceType mServiceType = ServiceType.INDEX_EDIT;
    private CarChildMaintainInfo mCarChildMaintainInfo;
    /**
     * modelName and modelNum come from the passed info or from the chooser's result. buyTime holds
     * the date as year-month-day joined by hyphens and stays null until a date is known; checkForm
     * refuses to save while it is empty.
     */
    private String modelName, modelNum, vehicleNum, buyTime;

    @OnClick(R.id.linearMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.linearCarVehicleMCE)
    public void carVehicleClick() {
        gotoVehicleChoose();
    }

    @OnClick(R.id.linearCarNumMCE)
    public void linearCarNumMCEClick() {
        carNumEdite();
    }

    @OnClick(R.id.tvCarNumMCE)
    public void tvCarNumMCEClick() {
        carNumEdite();
    }

    @OnClick(R.id.linearCarTimeMCE)
    public void timeClick() {
        onYearMonthDayPicker();
    }

    /**
     * Starts the editor for a result through AppActivityManager. A null vehicle leaves the form
     * empty and switches on the navigation after a successful save.
     */
    public static void luanch(Activity activity, int actionCode, CarChildMaintainInfo vehicle) {
        Intent intent = new Intent(activity, VehicleEditeActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(VEHICLE, vehicle);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * 获取启动Activity时传递过来的数据
     *
     * @param bundle The bundle passed through the activity.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing vehicle extra leaves this null. initData then skips prefilling, and a
        // successful save navigates to the service type's target class.
        mCarChildMaintainInfo = (CarChildMaintainInfo) getIntent().getSerializableExtra(VEHICLE);
        // A missing action code falls back to 1000 before it is mapped to a ServiceType.
        int type = getIntent().getIntExtra(ACTION_CODE, 1000);
        mServiceType = mServiceType.typeToEum(type);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_maintain_carinfo_edit);
        // Binding must happen before initUi, which uses the bound views.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        ivMaintainBack.setImageResource(R.drawable.back_new_maintain);
        ivMaintainBack.setVisibility(View.VISIBLE);
        mTvMainTainTitle.setText("车辆信息编辑");
        tvMaintainRight.setText("保存");
        tvMaintainRight.setVisibility(View.VISIBLE);
        // The plate field starts unfocusable and with no cursor, so the system keyboard stays away
        // and input comes from PlatePopupWindow. carNumEdite makes the field focusable again only
        // when there is text to replace.
        mTvCarNumMCE.setCursorVisible(false);
        mTvCarNumMCE.setFocusable(false);
        mTvCarNumMCE.setFocusableInTouchMode(false);
        // Caps the plate at 8 characters, the same limit the keypad listener checks.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        mTvCarNumMCE.setFilters(filters);
        // If the field still gains focus, the soft keyboard is hidden again so that only the plate
        // keypad is used.
        mTvCarNumMCE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mTvCarNumMCE.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Without passed info the form stays empty and buyTime stays null.
        if (mCarChildMaintainInfo != null) {
            mTvCarVehicleMCE.setText(mCarChildMaintainInfo.getModelName() == null ? "" : mCarChildMaintainInfo.getModelName());
            mTvCarNumMCE.setText(mCarChildMaintainInfo.getVehicleNum() == null ? "" : mCarChildMaintainInfo.getVehicleNum());
            // Moves the cursor to the end of the prefilled mileage, so typing appends to it.
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getMileage())) {
                mEtCarMilesMCE.setText(mCarChildMaintainInfo.getMileage());
                mEtCarMilesMCE.setSelection(mCarChildMaintainInfo.getMileage().length());
            }
            modelName = mCarChildMaintainInfo.getModelName();
            modelNum = mCarChildMaintainInfo.getModelNum();
            // Only a date that splits into exactly three hyphen parts is shown and kept. For parts
            // Y, M and D the label reads Y年M月D日, and buyTime keeps the original string. Any other
            // format leaves buyTime null, so saving asks for a date.
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getBuyingTime()) && mCarChildMaintainInfo.getBuyingTime().split("-").length == 3) {
                String time = mCarChildMaintainInfo.getBuyingTime().split("-")[0] + "年" +
                        mCarChildMaintainInfo.getBuyingTime().split("-")[1] + "月" +
                        mCarChildMaintainInfo.getBuyingTime().split("-")[2] + "日";
                mTvCarTimeMCE.setText(time);
                buyTime = mCarChildMaintainInfo.getBuyingTime();
            }
        }
    }

    /**
     * Shows a date wheel. Picking a date sets both buyTime and the label; cancelling changes
     * nothing.
     */
    public void onYearMonthDayPicker() {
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
        // Years run from 1990 to the current year, and the wheel opens on today. Calendar.MONTH is
        // zero-based, hence the +1.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public
            @SuppressLint("SetTextI18n")
            void onDatePicked(String year, String month, String day) {
                // buyTime uses the same hyphenated three-part form that initData accepts, and the
                // label uses the same 年月日 form.
                buyTime = year + "-" + month + "-" + day;
                mTvCarTimeMCE.setText(year + "年" + month + "月" + day + "日");
            }
        });
        picker.show();
    }

    /**
     * 选择车辆跳转
     */
    private void gotoVehicleChoose() {
        // Opens the model chooser with request code 1000, the code onActivityResult handles. The
        // two bundle ints are passed to it as they stand.
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);

    }

    /**
     * Called from both the plate field and its row, and it acts only when InputMethodManager is
     * available. On an empty field the keypad opens with state_press 1, so keys append. On
     * existing text, that text is selected, the field is made focusable and focused, and the
     * keypad opens with state_press 0, so the first key clears it.
     */
    private void carNumEdite() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTvCarNumMCE.getWindowToken(), 0);
            mTvCarNumMCE.setEnabled(true);
            if (TextUtils.isEmpty(mTvCarNumMCE.getText().toString())) {
                showPopupPlate(0, 1);
            } else {
                mTvCarNumMCE.setSelection(0, mTvCarNumMCE.getText().length());
                mTvCarNumMCE.setFocusable(true);
                mTvCarNumMCE.setSelectAllOnFocus(true);
                mTvCarNumMCE.setFocusableInTouchMode(true);
                mTvCarNumMCE.requestFocus();
                showPopupPlate(0, 0);
            }
        }
    }

    /**
     * The current keypad popup, or null. It is replaced on every showPopupPlate call.
     */
    PlatePopupWindow platePopupWindow;

    /**
     * 显示车牌弹框
     */
    public void showPopupPlate(int switchProvince, int state_press) {
        // A popup that is still showing is dismissed first, so only one keypad is open. The new
        // one is anchored to the plate field.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, switchProvince, state_press);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(mTvCarNumMCE);
    }

    /**
     * Applies one keypad press to the plate field. The key "-" deletes the last character, and any
     * other key appends while the text is shorter than 8.
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String num, int stateNum, int state_press) {
            // The keypad opened over existing text reports state_press 0. The first press
            // therefore clears the field, and the empty-field branch below starts a new plate.
            if (state_press == 0) {
                mTvCarNumMCE.setText("");
            }
            // Example: with 8 characters, a letter key fails both tests and the popup is
            // dismissed, while "-" still passes and deletes one character.
            if ("-".equals(num) || mTvCarNumMCE.getText().toString().length() < 8) {
                if (!TextUtils.isEmpty(mTvCarNumMCE.getText().toString())) {
                    // Deleting the only character empties the field and reopens the keypad with 0
                    // and 1, the same arguments carNumEdite uses for an empty field.
                    if (mTvCarNumMCE.getText().toString().length() == 1) {
                        if ("-".equals(num)) {
                            mTvCarNumMCE.setText("");
                            showPopupPlate(0, 1);
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(mTvCarNumMCE.getText().toString()).append(num);
                            mTvCarNumMCE.setText(builder.toString());
                        }
                    } else {
                        if ("-".equals(num)) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(mTvCarNumMCE.getText().toString().substring(0, mTvCarNumMCE.getText().toString().length() - 1));
                            mTvCarNumMCE.setText(builder.toString());
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(mTvCarNumMCE.getText().toString()).append(num);
                            mTvCarNumMCE.setText(builder.toString());
                        }
                    }
                } else {
                    // On an empty field "-" is ignored. The first real key becomes the text, and
                    // the keypad is reopened with switchProvince 1 for the characters that follow.
                    if (!"-".equals(num)) {
                        mTvCarNumMCE.setText(num);
                        showPopupPlate(1, 1);
                    }
                }
            } else {
                platePopupWindow.dismiss();
            }
        }

        @Override
        public void setOnPlateButtonClick(int plateButton) {
            // Drops focus and makes the field unfocusable again, back to the state initUi sets up.
            mTvCarNumMCE.clearFocus();
            mTvCarNumMCE.setFocusable(false);
            mTvCarNumMCE.setFocusableInTouchMode(false);
            mTvCarNumMCE.requestFocus();
        }
    };

    @OnClick(R.id.linearMaintainRight)
    public void saveClick() {
        checkForm();
    }

    /**
     * 保存新车辆信息（新增/修改）
     */
    private void checkForm() {
        // The checks run in order, and only the first failure shows its toast. Example: a
        // 7-character plate whose second character fails CommonUtils.isLetter gets the same
        // message as a plate shorter than 7. substring(1, 2) cannot go out of range, because the
        // check before it guarantees at least 7 characters.
        if (TextUtils.isEmpty(mTvCarVehicleMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_vehicle));
        } else if (TextUtils.isEmpty(mTvCarNumMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum));
        } else if (mTvCarNumMCE.getText().toString().length() < 7) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
        } else if (!CommonUtils.isLetter(mTvCarNumMCE.getText().toString().substring(1, 2))) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
        } else if (TextUtils.isEmpty(mEtCarMilesMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_miles));
        } else if (TextUtils.isEmpty(buyTime)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_buytime));
        } else {
            // The plate and mileage are read from the views. The model and the date come from the
            // fields set by the chooser, the picker or initData.
            getMatainServiceSaveCarinfo(user, modelName, modelNum, mTvCarNumMCE.getText().toString(), mEtCarMilesMCE.getText().toString(), buyTime);
        }
    }

    public void getMatainServiceSaveCarinfo(String username, final String modelName, final String modelNum, final String vehicleNum, String mileage, String buyingTime) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // view updates and finish below happen on the UI thread.
        getModel().getMaintainServiceSaveCarinfo(username, modelName, modelNum, vehicleNum, mileage, buyingTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, "") {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Dismisses the progress dialog and shows a generic error toast. The form stays
                // open so the user can try again.
                CustomProgress.dismissDialog();
                showToast("未知错误!");
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                // Only the result "10000" counts as success. Any other result shows the server's
                // message and keeps the form open.
                if ("10000".equals(baseBean.getResult())) {
                    if (mCarChildMaintainInfo == null) {
                        //没有车辆信息时根据传进来的Class跳转
                        if (!MainActivity.class.equals(mServiceType.getTargetClass())) {
                            AppActivityManager.getInstance().goTo(activity, mServiceType.getTargetClass());
                        }
                    }
                    // Posts a vehicleUpdate event and writes the saved model name, model code and
                    // plate to shared settings. Then it closes with RESULT_OK for the launcher.
                    EventBus.getDefault().post(EvenTag.build("vehicleUpdate", null));
                    mSharedFileUtils.setCarVehicle(modelName);
                    mSharedFileUtils.setCarVehicleId(modelNum);
                    mSharedFileUtils.setMainCarNum(vehicleNum);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(baseBean.getMessage());
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the chooser is left with back, is ignored, and the model
        // stays unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    // Only the chooser's RESULT_C0DE with extras updates the model. The name fills
                    // the label, and the code is kept for saving.
                    if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
                        if (data.getExtras() != null) {
                            modelName = data.getExtras().getString("maintainVehicle");
                            modelNum = data.getExtras().getString("maintainVehicleCode");
                            mTvCarVehicleMCE.setText(modelName);
                        }
                    }
                    break;
            }
        }
    }
}
