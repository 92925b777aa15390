/*
 * Drives the new-car insurance bidding form. Each field is filled from a cached
 * InsuranceBasicBean, or on a re-push from the order held by the host InsuranceBasicInfoActivity.
 * Every pick from a child screen updates both the view and that cache under TAG; views show
 * display text while ids are kept in view tags. addBaseNewCarInfos validates the form, builds the
 * request map and hands it to the presenter. On success a re-push first cancels the old order
 * through quoteCancel, and either path ends in a prompt and a delayed message that posts a
 * list-refresh event and closes the activity.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicNewCarPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.RMBEditTextView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @decs: 新车险基本信息
 */
public class InsuranceBasicNewCarFragment extends BaseMVPFragment<InsuranceBasicNewCarPresenter> implements InsuranceBasicNewCarView {

    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvGetCarTime)
    TextView tvGetCarTime;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtCarPrice)
    RMBEditTextView edtCarPrice;
    @BindView(R.id.edtPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;
    @BindView(R.id.tvCarFrameNo)
    TextView tvCarFrameNo;

    /**
     * JSON list of selected insurance items, sent as the items parameter. It is set from the
     * cache, from the re-push order or from CarInsuranceSelectActivity, and stays null if none of
     * these supplies it.
     */
    private String insuranceItems;
    /**
     * Set in createPresenter and read for the userName parameter of both the submit request and
     * the cancel request.
     */
    private SharedFileUtils mSharedFileUtils;
    private boolean isActionRePush;//是否是续报
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;//续报数据
    /**
     * Set only in initRePushBiz; quoteCancel sends it to identify the order to cancel.
     */
    private String orderNumber;//订单编号

    /**
     * Request code for CityPickerActivity; the other child screens use codes defined on their own
     * activity classes, and onActivityResult switches on all of them.
     */
    private final static int REQUEST_CODE = 300;
    /**
     * Message what for the delayed close after a successful quote.
     */
    private final int QUTOED_SUCCESS = 10000;
    /**
     * Submission is refused unless the frame number has exactly this many characters.
     */
    private final int VIN_LEN = 17;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUTOED_SUCCESS:
                    PromptDialog.dismissDialog();
                    // 刷新车险订单列表
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", ""));
                    activity.finish();
                    break;
            }
        }
    };

    @Override
    protected InsuranceBasicNewCarPresenter createPresenter() {
        // Created alongside the presenter so the user name is available to both request builders.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicNewCarPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_newcar_insurance;
    }

    @Override
    public void initUI() {
        // The view fields stay null until this binds them to contentView, and every view access
        // below depends on it.
        ButterKnife.bind(this, contentView);
        // 添加车架号过滤器
        InputFilter[] filters = FilterUtils.vinFilters();
        // The VIN filters limit what can be typed into the frame number field; the 17-character
        // length is still checked on submit.
        tvCarFrameNo.setFilters(filters);
    }

    @Override
    public void initData() {
        // Cached values are applied first and a re-push order then overwrites the fields it
        // carries, so the order's data wins wherever both exist.
        initCacheData();
        initRePushBiz();
    }

    /**
     * 初始化缓存数据
     */
    private void initCacheData() {
        // Restores the saved form under TAG; city, vehicle and company ids go back into the view
        // tags so they can be submitted without picking again.
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        if (bean != null) {
            tvCityValueRBI.setText(bean.getCityName());
            tvCityValueRBI.setTag(bean.getCityId());
            tvGetCarTime.setText(bean.getGetCarTime());
            tvVehicleValueRBI.setText(bean.getVehicleName());
            tvVehicleValueRBI.setTag(bean.getVehicleModel());
            edtPlateValueRBI.setText(bean.getPhoneNum());
            edtCarPrice.setText(bean.getCarPrice());
            tvCompanyValueRBI.setText(bean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(bean.getInsuranceCompanyNum());
            insuranceItems = bean.getInsuranceItems();
            tvInsuranceDesc.setText(bean.getInsuranceDesc());
            tvCarFrameNo.setText(bean.getCarFrameNo());
        } else {
            // With no cache yet, an empty bean is saved so that the read-modify-save steps in the
            // pick handlers have a bean to update.
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    /**
     * 初始化续报信息
     */
    private void initRePushBiz() {
        // The host must be an InsuranceBasicInfoActivity or this cast throws; a null host skips
        // the re-push path.
        InsuranceBasicInfoActivity insuranceBasicInfoActivity = (InsuranceBasicInfoActivity) getActivity();
        if (insuranceBasicInfoActivity != null && insuranceBasicInfoActivity.getIsActionRepush()) {
            orderInsuranceItem = insuranceBasicInfoActivity.getInsuranceItemsBean();
            // Only an order whose type is "10" is treated as a re-push; otherwise isActionRePush
            // stays false and the cached values remain.
            if (orderInsuranceItem != null && "10".equals(orderInsuranceItem.getType())) {
                isActionRePush = true;
                orderNumber = insuranceBasicInfoActivity.getOrderNumber();
                tvCityValueRBI.setText(orderInsuranceItem.getCity());
                // Vehicle and company are each applied only when the order carries that object, so
                // cached values stay in place otherwise.
                if (orderInsuranceItem.getVehicleDetails() != null) {
                    tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                    tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
                }
                edtPlateValueRBI.setText(orderInsuranceItem.getTel());
                if (orderInsuranceItem.getInsuranceCompany() != null) {
                    tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                    tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
                }
                // Rebuilds the items JSON in the CarInsuranceItemsParams shape and builds a
                // display string of item names, each followed by its property in parentheses when
                // it has one. For example, item A with property x and item B with none give
                // "A(x)B".
                List<CarInsuranceItemsParams> insuranceSelectItems = new ArrayList<>();
                StringBuilder insuranceDesc = new StringBuilder();
                for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean itemsBean : orderInsuranceItem.getItems()) {
                    CarInsuranceItemsParams carInsuranceItemsParams = new CarInsuranceItemsParams();
                    carInsuranceItemsParams.setItemId(itemsBean.getInsuranceItemId());
                    carInsuranceItemsParams.setItemName(itemsBean.getInsuranceItem());
                    carInsuranceItemsParams.setProperty(itemsBean.getProperty());
                    insuranceSelectItems.add(carInsuranceItemsParams);
                    insuranceDesc.append(itemsBean.getInsuranceItem());
                    if (!TextUtils.isEmpty(itemsBean.getProperty())) {
                        insuranceDesc.append("(").append(itemsBean.getProperty()).append(")");
                    }
                }
                // Unlike the pick handlers, the re-push values are not written to the cache.
                insuranceItems = new Gson().toJson(insuranceSelectItems);
                tvInsuranceDesc.setText(insuranceDesc);
                tvGetCarTime.setText(orderInsuranceItem.getGetCarTime());
                edtCarPrice.setText(orderInsuranceItem.getCarPrices());
                tvCarFrameNo.setText(orderInsuranceItem.getVin());
            }
        }
    }

    @Override
    public void addBaseNewCarInfos(String tabString) {
        // Checks run in order and stop at the first failure with a toast: pickup date, vehicle,
        // price, mobile number, then a 17-character VIN. City, company and items are not checked.
        if (TextUtils.isEmpty(tvGetCarTime.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_time));
            return;
        }
        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return;
        }
        if (TextUtils.isEmpty(edtCarPrice.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_car_price));
            return;
        }
        String phoneNo = edtPlateValueRBI.getText().toString().trim();
        if (!PhoneNumUtils.isMobilePhone(phoneNo)) {
            showToast("请输入正确的手机号");
            return;
        }
        String vinData = tvCarFrameNo.getText().toString().trim();
        // A 16- or 18-character entry fails here just like an empty one.
        if (TextUtils.isEmpty(vinData) || vinData.length() != VIN_LEN) {
            showToast("请输入17位号码");
            return;
        }
        // Fixed "0" values fill the address and location fields. City and company are sent as
        // display text, while vehicleNum and insuranceNum come from the view tags, so a missing
        // tag is sent as the string "null".
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.addBaseNewCarInfos");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("province", "0");
        params.put("city", tvCityValueRBI.getText().toString().trim());
        params.put("region", "0");
        params.put("street", "0");
        params.put("address", "0");
        params.put("addressNum", "0");
        params.put("gps", "0");
        params.put("vehicleInfo", tvVehicleValueRBI.getText().toString().trim());
        params.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        params.put("tel", edtPlateValueRBI.getText().toString().trim());
        params.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        params.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        params.put("getCarTime", tvGetCarTime.getText().toString().trim());
        // The price is parsed only when the text contains "￥", and the first character is dropped
        // as the symbol. "￥12.50" is sent as "12.5"; text without "￥" is sent as "0.0".
        BigDecimal carPrice = new BigDecimal("0.00");
        String priceTemp = edtCarPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(priceTemp) && priceTemp.contains("￥")) {
            priceTemp = priceTemp.substring(1, priceTemp.length());
            try {
                carPrice = carPrice.add(new BigDecimal(priceTemp.trim()));
            } catch (NumberFormatException e) {
                showToast(getString(R.string.hint_insurance_car_price));
                return;
            }
        }
        params.put("carPrices", carPrice.doubleValue() + "");
        params.put("items", insuranceItems);
        params.put("vin", vinData);
        params.put("type", "20");
        Log.d(TAG, new Gson().toJson(params));

        // Only price and VIN are cached at submit time, and the price is stored as the parsed
        // number rather than the ￥-prefixed text.
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        bean.setCarPrice(carPrice.doubleValue() + "");
        bean.setCarFrameNo(vinData);
        // 缓存
        CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
        // 提交报价
        mvpPresenter.addBaseNewCarInfos(params);
        // The loading state shown here is cleared by the error callback, by the success path when
        // this is not a re-push, or by quoteCancleResult after the cancel call.
        showLoading("正在报价...");
    }

    @Override
    public void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean bean) {
        // On success the cached price is replaced by the field's raw text, overwriting the parsed
        // number saved at submit, and the phone number is cached as well.
        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        insuranceBasicBean.setCarPrice(edtCarPrice.getText().toString().trim());
        insuranceBasicBean.setPhoneNum(edtPlateValueRBI.getText().toString().trim());
        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
        // A re-push keeps loading visible and cancels the original order; the success prompt
        // appears only after quoteCancleResult reports success.
        if (isActionRePush) {
            quoteCancel();
        } else {
            qutoedPushSuccessDialog();
            hideLoading();
        }
    }

    @Override
    public void addBaseNewCarInfosError(String msg) {
        // Only hides loading; msg is not shown to the user.
        hideLoading();
    }

    @Override
    public void quoteCancel() {
        // orderNumber is set only in initRePushBiz, so on other paths it is sent as null.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.quoteCancle(params);
    }

    @Override
    public void quoteCancleResult(boolean status, String msg) {
        // If the cancel fails, the new quote has already been accepted, but the page stays open
        // with the error toast.
        hideLoading();
        // 关闭原来报价成功
        if (status) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * 提交报价成功
     */
    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        // The 1500 ms delay keeps the prompt visible before mHandler closes the activity.
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch applies the picked value to its view and tag, then re-reads, updates and
        // re-saves the cached bean so the form is restored on the next visit.
        switch (requestCode) {
            case CarVehicleMaintainServiceActivity.REQUEST_CODE:
                // The vehicle result requires that activity's own result code and non-null data,
                // while the city and item results use RESULT_OK.
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    tvVehicleValueRBI.setText(data.getStringExtra("maintainVehicle"));
                    tvVehicleValueRBI.setTag(data.getStringExtra("maintainVehicleCode"));
                    // 缓存
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setVehicleName(data.getStringExtra("maintainVehicle"));
                    bean.setVehicleModel(data.getStringExtra("maintainVehicleCode"));
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            // The city picker returns its name and id as picked_city and picked_city_id; the id
            // goes into the view tag.
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String city = data.getStringExtra("picked_city");
                        String regionId = data.getStringExtra("picked_city_id");
                        tvCityValueRBI.setText(city);
                        tvCityValueRBI.setTag(regionId);
                        // 缓存
                        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        bean.setCityName(city);
                        bean.setCityId(regionId);
                        CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                    }
                }
                break;
            case InsuranceCompanyActivity.REQUEST_CODE:
                if (resultCode == InsuranceCompanyActivity.RRESULT_CODE) {
                    if (data != null) {
                        String companyName = data.getStringExtra("companyName");
                        String companyNum = data.getStringExtra("companyNum");
                        tvCompanyValueRBI.setText(companyName);
                        tvCompanyValueRBI.setTag(companyNum);
                        // 缓存
                        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        bean.setInsuranceCompanyName(companyName);
                        bean.setInsuranceCompanyNum(companyNum);
                        CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                    }
                }
                break;
            case CarInsuranceSelectActivity.REQUEST_CODE:
                // insuranceSelect carries the JSON that is submitted; insuranceSelectDesc is only
                // the text shown.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceItemsDesc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceItemsDesc);
                    // 缓存
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceItems(insuranceItems);
                    bean.setInsuranceDesc(insuranceItemsDesc);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            default:
        }
    }


    @OnClick(R.id.rlCityRBI)
    public void goToCityChoose() {
        // 跳转到城市选择页面
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The city picker opens only after storage read and write permissions are granted; a
        // denial shows a toast and leaves the city unchanged.
        JBTPermissionUtils.checkPermission(getActivity(), permission, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), REQUEST_CODE);
                    }
                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tvGetCarTime)
    public void tvGetCarTimeClck() {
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
        // Years are limited to 1990 through the current year and the initial selection is today;
        // Calendar.MONTH is zero-based, hence the + 1.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围可以自己设置
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined as year-month-day without reformatting, so any zero padding
                // comes from the picker.
                String date = year + "-" + month + "-" + day;
                tvGetCarTime.setText(date);
                // 缓存
                InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                bean.setGetCarTime(date);
                CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
            }
        });
        picker.show();
    }

    /**
     * onActivityResult handles this screen's reply under
     * CarVehicleMaintainServiceActivity.REQUEST_CODE.
     */
    @OnClick(R.id.tvVehicleValueRBI)
    public void goToChooseVehicle() {
        // 跳转到车型选择页面
        CarVehicleMaintainServiceActivity.launch(this);
    }

    @OnClick(R.id.tvCompanyValueRBI)
    public void tvCompanyValueRBIClick() {
        // 跳转到保险公司页面
        InsuranceCompanyActivity.launch(this);
    }

    /**
     * Passes the current insuranceItems JSON, which is null if nothing was cached, chosen or
     * loaded from a re-push.
     */
    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // 跳转到保险项目选择页面
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }

}
