/*
 * Edits a car's maintenance details (model, plate number, mileage and purchase date) and saves
 * them to the server. initData fills the fields from a CarChildMaintainInfo passed in the activity
 * intent. The model comes back from a chooser activity through onActivityResult, the plate is
 * typed on a popup keypad that calls setOnPlateClick, and the date comes from a wheel picker.
 * Tapping save runs netPost, which validates the fields and only then calls the save request. On
 * success, the diffEnter value read in initView decides whether the result is returned to the
 * caller or the maintenance service screen is opened.
 */
package com.jallalor.bid.activity.service.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the plate popup's listener, so each key press on the PlatePopupWindow comes back to
 * setOnPlateClick and its button press to setOnPlateButtonClick.
 */
public class MaintainCarInfoEditFragment extends BaseFragment implements PlatePopupWindow.OnPlateClickListener {

    private LinearLayout linearCarTimeMCE, linearCarVehicleMCE, linearCarNumMCE;
    private TextView tvCarTimeMCE, tvCarVehicleMCE;
    private EditText tvCarNumMCE, etCarMilesMCE;

    PlatePopupWindow platePopupWindow;
    View view;

    /**
     * Kept in year-month-day dash form; set by initData or by the date picker, and save is refused
     * while it is empty.
     */
    private String buyTime;
    private String modelName;
    private String modelNum;
    private String vehicleNum;
    private CarChildMaintainInfo mCarChildMaintainInfo;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; initView(View) then binds the widgets and the title bar.
        view = inflater.inflate(R.layout.fragment_maintain_carinfo_edit, null);
        try {
            // If the intent has no extras, the exception is caught; with no extras or no such key,
            // diffEnter keeps its default of 1.
            diffEnter = getActivity().getIntent().getExtras().getInt("maintiancarinfo", 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        setBFMainTainTitle(getString(R.string.maintain_service_car_edit), view);
        setBFMaintainRightText(getString(R.string.tv_save), view);
        setBFMainTainBack(R.drawable.back_new_maintain, view);
        setBFRightMaintainListener(view);
        setBFBackMaintainListener(view);
        linearCarTimeMCE = (LinearLayout) view.findViewById(R.id.linearCarTimeMCE);
        linearCarVehicleMCE = (LinearLayout) view.findViewById(R.id.linearCarVehicleMCE);
        linearCarNumMCE = (LinearLayout) view.findViewById(R.id.linearCarNumMCE);
        tvCarTimeMCE = (TextView) view.findViewById(R.id.tvCarTimeMCE);
        tvCarVehicleMCE = (TextView) view.findViewById(R.id.tvCarVehicleMCE);
        tvCarNumMCE = (EditText) view.findViewById(R.id.tvCarNumMCE);
        // The plate field has no input type and is made unfocusable, so a tap fires onClick at
        // once instead of focusing and opening the system keyboard; the popup keypad does the
        // typing.
        tvCarNumMCE.setInputType(InputType.TYPE_NULL);
        tvCarNumMCE.setOnClickListener(this);
        tvCarNumMCE.clearFocus();
        tvCarNumMCE.setFocusable(false);
        tvCarNumMCE.setFocusableInTouchMode(false);
        tvCarNumMCE.requestFocus();

        etCarMilesMCE = (EditText) view.findViewById(R.id.etCarMilesMCE);
        etCarMilesMCE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 0 means a successful save opens MaintainServiceActivity; any other value, including the
     * default 1, returns the edited info to the caller.
     */
    private int diffEnter =1;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the car under "maintaincarinfo"; when it is absent, every field stays blank and
        // buyTime stays null, so save asks for all of them.
        mCarChildMaintainInfo =(CarChildMaintainInfo)getActivity().getIntent().getExtras().get("maintaincarinfo");
        if(mCarChildMaintainInfo!=null) {
            tvCarVehicleMCE.setText(mCarChildMaintainInfo.getModelName()==null?"":mCarChildMaintainInfo.getModelName());
            tvCarNumMCE.setText(mCarChildMaintainInfo.getVehicleNum()==null?"":mCarChildMaintainInfo.getVehicleNum());
            if(!TextUtils.isEmpty(mCarChildMaintainInfo.getMileage())) {
                etCarMilesMCE.setText(mCarChildMaintainInfo.getMileage());
                etCarMilesMCE.setSelection(mCarChildMaintainInfo.getMileage().length());
            }
            // modelName and modelNum are kept separately from the text view because they, not the
            // label, are sent on save.
            modelName =mCarChildMaintainInfo.getModelName();
            modelNum=mCarChildMaintainInfo.getModelNum();
            // Only a value with exactly three dash-separated parts is shown and kept; parts a, b
            // and c are displayed as a年b月c日. Any other form leaves the date empty, so the picker
            // must be used before saving.
            if(!TextUtils.isEmpty(mCarChildMaintainInfo.getBuyingTime())&&mCarChildMaintainInfo.getBuyingTime().split("-").length==3){
                String time =mCarChildMaintainInfo.getBuyingTime().split("-")[0]+"年"+mCarChildMaintainInfo.getBuyingTime().split("-")[1]+"月"+ mCarChildMaintainInfo.getBuyingTime().split("-")[2]+"日";
                tvCarTimeMCE.setText(time);
                buyTime =mCarChildMaintainInfo.getBuyingTime();
            }


        }
    }

    @Override
    public void setListener() {
        linearCarTimeMCE.setOnClickListener(this);
        linearCarVehicleMCE.setOnClickListener(this);
        linearCarNumMCE.setOnClickListener(this);
    }

    /**
     * 日期选择
     */
    public void onYearMonthDayPicker() {
        DateLastPicker picker = new DateLastPicker(getActivity(), 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years run from 1990 to the current year. Calendar.MONTH is zero-based, hence the +1, so
        // today is preselected.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DATE));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored in the same dash form that initData splits, while the label uses the 年月日
                // form.
                buyTime = year + "-" + month + "-" + day;
                tvCarTimeMCE.setText(year + "年" + month + "月" + day + "日");
            }
        });
        picker.show();
    }

    private void gotoVehicleChoose() {
        Intent intent = new Intent(getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        // These two extras are read by the chooser; request code 1000 is what onActivityResult
        // matches to take the chosen model back.
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    // The model is taken only for the chooser's RESULT_C0DE; any other result code
                    // keeps the earlier choice.
                    if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
                        modelName = data.getExtras().getString("maintainVehicle");
                        modelNum = data.getExtras().getString("maintainVehicleCode");
                        tvCarVehicleMCE.setText(modelName);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearCarNumMCE:
            case R.id.tvCarNumMCE:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the plate keypad pops up so the two do not
                // overlap.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // An empty plate opens the keypad with statePress 1. A filled one is selected in
                // full and made focusable, then the keypad opens with statePress 0, and
                // setOnPlateClick clears the text on the next key.
                if (TextUtils.isEmpty(tvCarNumMCE.getText().toString())) {
                    showPopupPlate(0, 1);
                } else {
                    tvCarNumMCE.setSelection(0, tvCarNumMCE.getText().length());
                    tvCarNumMCE.setFocusable(true);
                    tvCarNumMCE.setSelectAllOnFocus(true);
                    tvCarNumMCE.setFocusableInTouchMode(true);
                    tvCarNumMCE.requestFocus();
                    showPopupPlate(0, 0);
                }
                break;
            case R.id.linearCarTimeMCE:
                onYearMonthDayPicker();
                break;
            case R.id.linearMaintainBack:
                getActivity().finish();
                break;
            case R.id.linearMaintainRight:
                netPost();
                break;
            case R.id.linearCarVehicleMCE:
                gotoVehicleChoose();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first one that fails shows its toast and stops. The request is
     * sent only when model, plate, mileage and buyTime are all present.
     */
    private void netPost() {
        if(TextUtils.isEmpty(tvCarVehicleMCE.getText().toString())){
            ToastView.setToast(context, getString(R.string.toast_maintain_service_vehicle));
        }else if (TextUtils.isEmpty(tvCarNumMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum));
        }else if (tvCarNumMCE.getText().toString().length() < 7) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
        }else if (!CommonUtils.isLetter(tvCarNumMCE.getText().toString().substring(1, 2))) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
        }else if(TextUtils.isEmpty(etCarMilesMCE.getText().toString())){
            ToastView.setToast(context, getString(R.string.toast_maintain_service_miles));
        }else if(TextUtils.isEmpty(buyTime)){
            ToastView.setToast(context, getString(R.string.toast_maintain_service_buytime));
        }else{
            getMatainServiceSaveCarinfo(user,modelName, modelNum, tvCarNumMCE.getText().toString(),etCarMilesMCE.getText().toString(),buyTime);
        }
    }

    /**
     * 显示车牌添加框
     *
     * @param switchProvince：0：通过点击空处显示，1：通过输入改变车牌汉字显示
     * @param statePress：         0：输入框获取焦点,1:其他
     */
    public void showPopupPlate(int switchProvince, int statePress) {
        // An open keypad is dismissed and replaced, so only one popup is held in platePopupWindow
        // at a time.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(getActivity(), switchProvince, statePress);
        platePopupWindow.setOnPlateListener(this);
        platePopupWindow.showPopupWindow(view);
    }

    /**保养服务保存车型信息
     * @param username
     * @param modelName
     * @param modelNum
     * @param vehicleNum
     * @param mileage
     * @param buyingTime
     */
    public void getMatainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage , String buyingTime) {

        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can update views and start activities.
        getModel().getMaintainServiceSaveCarinfo(username,modelName, modelNum, vehicleNum, mileage, buyingTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismisses the progress dialog on failure.
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The screen leaves only when the result equals "10000"; any other result
                        // keeps the user on the form.
                        if ("10000".equals(baseBean.getResult())) {
                            if(diffEnter==0){
                                 gotoFirstMaintainService();
                            }else{
                                gotoResultMaintainService();
                            }
                        }
                    }
                });
    }

    private void gotoResultMaintainService() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A new CarChildMaintainInfo is created when none came in the intent, so the caller always
        // receives an object.
        if(mCarChildMaintainInfo==null){
            mCarChildMaintainInfo =new CarChildMaintainInfo();
        }
        mCarChildMaintainInfo.setModelName(modelName);
        mCarChildMaintainInfo.setModelNum(modelNum);
        mCarChildMaintainInfo.setUsername(user);
        mCarChildMaintainInfo.setBuyingTime(tvCarTimeMCE.getText().toString());
        mCarChildMaintainInfo.setMileage(etCarMilesMCE.getText().toString());
        mCarChildMaintainInfo.setVehicleNum(tvCarNumMCE.getText().toString());
        // Sets the buying time from buyTime, in dash form.
        mCarChildMaintainInfo.setBuyingTime(buyTime);
        bundle.putSerializable("maintainedit", mCarChildMaintainInfo);
        intent.putExtras(bundle);
        // The caller gets result code 200 with the car under "maintainedit".
        getActivity().setResult(200, intent);
        getActivity().finish();
    }

    /**
     * 直接进入保养服务页面
     */
    private void gotoFirstMaintainService() {
        // Opens the service screen directly and closes this one.
        Intent intent = new Intent(context, MaintainServiceActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void setOnPlateClick(String car, int district, int statePress) {
        // statePress 0 clears the plate first, so the first key after a tap on a filled plate
        // replaces the whole plate instead of appending to it.
        if (statePress == 0) {
            tvCarNumMCE.setText("");
        }
        // "-" works as a delete key. Any other key on a plate that is already 8 or more characters
        // long only closes the keypad; for example, "6" on a 7-character plate appends to make 8,
        // and the next letter closes the popup.
        if ((!car.equals("-")) && (tvCarNumMCE.getText().toString().length() >= 8)) {
            platePopupWindow.dismiss();
        } else {
            if ((!TextUtils.isEmpty(tvCarNumMCE.getText().toString()))) {
                // With one character left, "-" empties the field and reopens the keypad with
                // switchProvince 0; any other key is appended.
                if (tvCarNumMCE.getText().toString().length() == 1) {
                    if (car.equals("-")) {
                        tvCarNumMCE.setText("");
                        showPopupPlate(0, 1);
                    } else {
                        StringBuffer sb = new StringBuffer();
                        sb.append(tvCarNumMCE.getText().toString());
                        sb.append(car);
                        tvCarNumMCE.setText(sb.toString());
                    }
                } else {
                    if (car.equals("-")) {
                        StringBuffer sb = new StringBuffer();
                        // Removes only the last character.
                        sb.append(tvCarNumMCE.getText().toString().substring(0, tvCarNumMCE.getText().toString().length() - 1));
                        tvCarNumMCE.setText(sb.toString());
                    } else {
                        StringBuffer sb = new StringBuffer();
                        sb.append(tvCarNumMCE.getText().toString());
                        sb.append(car);
                        tvCarNumMCE.setText(sb.toString());
                    }
                }
            } else {
                // On an empty plate the first key becomes the whole text, and the keypad is
                // reopened with switchProvince 1; "-" on an empty plate does nothing.
                if (!car.equals("-")) {
                    tvCarNumMCE.setText(car);
                    showPopupPlate(1, 1);
                }
            }
        }
    }

    @Override
    public void setOnPlateButtonClick(int position) {
        // Returns the plate field to the unfocusable state from initView, so the next tap goes to
        // onClick again.
        tvCarNumMCE.clearFocus();
        tvCarNumMCE.setFocusable(false);
        tvCarNumMCE.setFocusableInTouchMode(false);
        tvCarNumMCE.requestFocus();
    }
}
