/*
 * Collects a car-insurance bid request for a new car or a renewal and submits it through
 * InsuranceBasicRenewalPresenter. The insurance type chosen by the two tabs decides which form
 * rows show, which checks checkForm runs, and which date field the shared picker fills. Other
 * screens supply the city, vehicle, company and coverage items through onActivityResult, and OCR
 * of the driving licence fills the two card images and some owner fields. When the bundle carries
 * an earlier order item, the form is prefilled. Submitting then first sends the new request and,
 * once that succeeds, cancels the old order. On success a prompt shows, the order list is told to
 * refresh, and the activity finishes.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicRenewalPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.RMBEditTextView;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

public class InsurancePushFragment extends BaseMVPFragment<InsuranceBasicRenewalPresenter> implements InsuranceBasicRenewalView {
    /**
     * Request code for the city picker only; the vehicle, company and coverage screens use request
     * codes declared on their own classes.
     */
    private static final int REQUEST_CODE = 300;
    public static final String ORDER_NUMBER = "orderNumber";
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvTabTypeNew)
    TextView tvTabTypeNew;
    @BindView(R.id.tvTabTypeReNew)
    TextView tvTabTypeReNew;
    @BindView(R.id.viewLayoutBuyCarPrice)
    View viewLayoutBuyCarPrice;
    @BindView(R.id.layoutBuyCarPrice)
    RelativeLayout layoutBuyCarPrice;
    @BindView(R.id.layoutLicenseNew)
    LinearLayout layoutLicenseNew;
    @BindView(R.id.layoutLicenseReNew)
    LinearLayout layoutLicenseReNew;
    @BindView(R.id.viewLayoutGetCarTime)
    View viewLayoutGetCarTime;
    @BindView(R.id.layoutGetCarTime)
    RelativeLayout layoutGetCarTime;
    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvCarNum)
    EditText tvCarNum;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.tvPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;
    @BindView(R.id.imgCardOne)
    ImageView imgCardOne;
    @BindView(R.id.tvCardOne)
    TextView tvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView imgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView tvCardTwo;
    @BindView(R.id.tvRegisterDate)
    TextView tvRegisterDate;
    @BindView(R.id.tvGetCarTime)
    TextView tvGetCarTime;
    @BindView(R.id.edtCarPrice)
    RMBEditTextView edtCarPrice;
    @BindView(R.id.tvCarFrameNo)
    TextView tvCarFrameNo;
    @BindView(R.id.viewRlCarNumRBI)
    View viewRlCarNumRBI;

    /**
     * Holds "10" or "20"; switchUiForType rewrites it on every tab change, and it is sent as the
     * "type" parameter.
     */
    private String insuranceType = "10";//20新车 10续保
    private static final String INSURANCE_TYPE_NEW = "20";
    private static final String INSURANCE_TYPE_RENEW = "10";
    private String orderNumber;
    /**
     * Non-null only when the bundle passed an earlier order, which puts the screen in re-push
     * mode.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;
    /**
     * Once true it is never reset; it relaxes the photo check and makes a successful submit cancel
     * the old order.
     */
    private boolean isActionRePush;

    public static final String INSURANCE_TYPE = "insuranceType";
    /**
     * Bundle key for the serializable earlier order, unrelated to the insuranceItems JSON field
     * below.
     */
    private static final String INSURANCE_ITEMS = "insuranceItems";

    /**
     * Built on first use and reused for both date fields.
     */
    private DateLastPicker picker;
    private PlatePopupWindow platePopupWindow;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Created in initData; card clicks and onActivityResult use it, so initData must have run
     * first.
     */
    private ORCSdkManager mORCSdkManager;

    /**
     * 行驶证照片主页base64
     */
    private String imgDrivingLicenseFrontBase64;
    /**
     * 行驶证照片副页base64
     */
    private String imgDrivingLicenseBackBase64;
    /**
     * 保险选项信息
     */
    private String insuranceItems;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing type key falls back to renewal.
            insuranceType = bundle.getString(INSURANCE_TYPE, INSURANCE_TYPE_RENEW);
            orderNumber = bundle.getString(ORDER_NUMBER);
            // The cast assumes the serializable under this key is an InsuranceItemsBean; an absent
            // key leaves the field null, so no re-push happens.
            orderInsuranceItem = (GetInsuranceItemsResponse.InsuranceItemsBean) bundle.getSerializable(INSURANCE_ITEMS);
        }
    }

    @Override
    protected InsuranceBasicRenewalPresenter createPresenter() {
        // Set here as a side effect, so mSharedFileUtils is only usable after the base class has
        // created the presenter.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicRenewalPresenter(this, lifecycleSubject, mSharedFileUtils);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_insurance_push;
    }

    @Override
    public void initUI() {
        // Every bound field is null until this runs, so it must stay first.
        ButterKnife.bind(this, contentView);
        tvCarNum.setCursorVisible(false);
        // The plate field cannot take focus or show the system keyboard; input comes only from the
        // plate popup.
        tvCarNum.setFocusable(false);
        tvCarNum.setFocusableInTouchMode(false);
        // Caps the plate text at 8 characters, the same limit the plate key handler uses.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        tvCarNum.setFilters(filters);

        InputFilter[] filtersFrameNo = FilterUtils.vinFilters();
        tvCarFrameNo.setFilters(filtersFrameNo);

        // Any type other than "10" selects the new-car tab, which also sets insuranceType to "20".
        if (INSURANCE_TYPE_RENEW.equals(insuranceType)) {
            switchUiForType(R.id.tvTabTypeReNew);
        } else {
            switchUiForType(R.id.tvTabTypeNew);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void initData() {
        // Runs before the OCR manager exists; in re-push mode it may switch the tab again from the
        // order's own type, overriding the bundle value.
        initRePushBiz();
        //百度callback回调处理
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                    }

                    @Override
                    public void onError(String errorMsg, DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                        if (!drivingLicenseBean.isBack()) {
                            showToast("证件图片识别失败");
                        }
                    }
                })
                .build();
    }

    private void initRePushBiz() {
        // Without an earlier order nothing is prefilled and the form starts empty.
        if (orderInsuranceItem != null) {
            isActionRePush = true;
            // Only type "20" is treated as new car; any other order type prefills the renewal
            // rows.
            if (INSURANCE_TYPE_NEW.equals(orderInsuranceItem.getType())) {
                switchUiForType(R.id.tvTabTypeNew);
                tvGetCarTime.setText(orderInsuranceItem.getGetCarTime());
                edtCarPrice.setText(orderInsuranceItem.getCarPrices());
                tvCarFrameNo.setText(orderInsuranceItem.getVin());
            } else {
                switchUiForType(R.id.tvTabTypeReNew);
                // The stored images are shown, but the base64 fields stay empty, so
                // addBaseNewCarInfos sends the order's stored file values unless a new photo is
                // taken.
                ImageLoader.build().load(orderInsuranceItem.getFileFront() + "")
                        .context(activity)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardOne);
                imgCardOne.setVisibility(View.VISIBLE);
                tvCardOne.setVisibility(View.GONE);
                ImageLoader.build().load(orderInsuranceItem.getFileVerso() + "")
                        .context(activity)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardTwo);
                imgCardTwo.setVisibility(View.VISIBLE);
                tvCardTwo.setVisibility(View.GONE);
                tvCarNum.setText(orderInsuranceItem.getPlateNum());
                edtUserName.setText(orderInsuranceItem.getOwnerName());
                // The stored register time is parsed as a long and formatted by TimeUtils with
                // format code 5; an empty value leaves the date field blank.
                if (!TextUtils.isEmpty(orderInsuranceItem.getRegisterTime()))
                    tvRegisterDate.setText(TimeUtils.longToTime(Long.parseLong(orderInsuranceItem.getRegisterTime()), 5));
            }
            tvCityValueRBI.setText(orderInsuranceItem.getCity());
            if (orderInsuranceItem.getVehicleDetails() != null) {
                tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                // The tag carries the vehicle code that addBaseNewCarInfos sends as vehicleNum.
                tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
            }
            edtPlateValueRBI.setText(orderInsuranceItem.getTel());
            if (orderInsuranceItem.getInsuranceCompany() != null) {
                tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
            }
            // Rebuilds the coverage list into the same JSON field that the coverage screen fills,
            // so checkForm sees it as selected and that screen opens with it.
            List<CarInsuranceItemsParams> insuranceSelectItems = new ArrayList<>();
            StringBuilder insuranceDesc = new StringBuilder();
            for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean itemsBean : orderInsuranceItem.getItems()) {
                CarInsuranceItemsParams carInsuranceItemsParams = new CarInsuranceItemsParams();
                carInsuranceItemsParams.setItemId(itemsBean.getInsuranceItemId());
                carInsuranceItemsParams.setItemName(itemsBean.getInsuranceItem());
                carInsuranceItemsParams.setProperty(itemsBean.getProperty());
                carInsuranceItemsParams.setType(itemsBean.getType());
                insuranceSelectItems.add(carInsuranceItemsParams);
                // Type 4 items get a fixed suffix, and a non-empty property is appended in
                // parentheses. Item "A" of type 4 with property "50" gives "A" + suffix + "(50)",
                // and entries are joined with no separator.
                if (itemsBean.getType() != 4)
                    insuranceDesc.append(itemsBean.getInsuranceItem());
                else {
                    insuranceDesc
                            .append(itemsBean.getInsuranceItem())
                            .append("不计免赔");
                }
                if (!TextUtils.isEmpty(itemsBean.getProperty())) {
                    insuranceDesc
                            .append("(")
                            .append(itemsBean.getProperty())
                            .append(")");
                }
            }
            insuranceItems = new Gson().toJson(insuranceSelectItems);
            tvInsuranceDesc.setText(insuranceDesc);
        }
    }

    /**
     * 设置行驶证照片显示
     *
     * @param drivingLicenseBean
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean drivingLicenseBean) {
        // When isBack() is true the photo fills the first card slot and the front base64, and the
        // OCR fields are copied in; otherwise only the second slot and the back base64 change.
        if (drivingLicenseBean.isBack()) {
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardOne);
            tvCardOne.setVisibility(View.GONE);
            imgCardOne.setVisibility(View.VISIBLE);
            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());
            // Only non-empty recognized values overwrite the form, so a partial result keeps what
            // the user already typed.
            if (!TextUtils.isEmpty(drivingLicenseBean.getCarNum())) {
                tvCarNum.setText(drivingLicenseBean.getCarNum());
            }
            if (!TextUtils.isEmpty(drivingLicenseBean.getName())) {
                edtUserName.setText(drivingLicenseBean.getName());
            }
            if (!TextUtils.isEmpty(drivingLicenseBean.getRegisterDate())) {
                tvRegisterDate.setText(drivingLicenseBean.getRegisterDate());
            }
        } else {
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardTwo);
            tvCardTwo.setVisibility(View.GONE);
            imgCardTwo.setVisibility(View.VISIBLE);
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());
        }
    }

    /**
     * 添加新车询价、续险询价
     */
    @Override
    public void addBaseNewCarInfos() {
        // Runs only from the confirm button of the dialog in checkForm, so the form has already
        // been checked for the current type.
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
        // The vehicle code comes from the tag set by onActivityResult or initRePushBiz; with no
        // tag, the string "null" is sent.
        params.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        params.put("tel", edtPlateValueRBI.getText().toString().trim());
        params.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        params.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        params.put("items", insuranceItems);
        // In re-push mode without a new photo, the stored file value is resent; otherwise the
        // base64 gets a JPEG data URI prefix.
        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
            params.put("fileFront", orderInsuranceItem.getFileFront());
        } else {
            params.put("fileFront", "data:image/jpeg;base64," + imgDrivingLicenseFrontBase64);
        }
        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
            params.put("fileVerso", orderInsuranceItem.getFileVerso());
        } else {
            params.put("fileVerso", "data:image/jpeg;base64," + imgDrivingLicenseBackBase64);
        }
        params.put("plateNum", tvCarNum.getText().toString());
        params.put("ownerName", edtUserName.getText().toString().trim());
        params.put("registerTime", tvRegisterDate.getText().toString().trim());
        params.put("getCarTime", tvGetCarTime.getText().toString().trim());
        params.put("vin", tvCarFrameNo.getText().toString().trim());
        // The price is read only when the text contains "￥", and the first character is dropped.
        // For example, "￥125000.5" is sent as "125000.5". Text without "￥" is sent as "0.0". A
        // remainder that is not a plain decimal is refused with the price hint.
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
        // The price goes out as the double's string form, so 125000.5 is sent as "125000.5" and 0
        // as "0.0".
        params.put("carPrices", carPrice.doubleValue() + "");
        params.put("type", insuranceType);
        Log.d("TAG", new Gson().toJson(params));
        // The answer arrives through addBaseNewCarInfosResult; the loading indicator shown next
        // stays up until that result, or the cancel result, hides it.
        mvpPresenter.addBaseNewCarInfos(params);
        showLoading("正在发起竞价");
    }

    @Override
    public void addBaseNewCarInfosResult(boolean success, String msg, String orderNumber) {
        // In re-push mode the loading indicator is kept up and the old order is cancelled before
        // success is shown; a failed cancel shows its message, and the new request has already
        // been sent.
        if (success) {
            if (isActionRePush) {
                quoteCancel();
            } else {
                hideLoading();
                qutoedPushSuccessDialog();
            }
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * 报价取消
     */
    @Override
    public void quoteCancel() {
        // Cancels the order named by the bundle's orderNumber, not the number returned for the new
        // request.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.quoteCancle(params);
    }

    @Override
    public void quoteCancleResult(boolean success, String msg) {
        // Ends the loading indicator shown at submit time in both branches.
        hideLoading();
        if (success) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * Created lazily on the first keyboard show and reused afterwards.
     */
    private Handler handler;

    /**
     * 根据当前情况，弹出车牌键盘
     */
    public void showPopupPlate(int switchProvince, int statePress) {
        // Only one plate popup exists at a time; an open one is closed and replaced, because its
        // mode arguments may differ.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
            viewRlCarNumRBI.setVisibility(View.GONE);
        }
        platePopupWindow = new PlatePopupWindow(activity, switchProvince, statePress);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.setOnDismissListener(mOnDismissListener);
        platePopupWindow.showPopupWindow(tvCarNum);
        // The overlay row stays visible while the popup is open; the dismiss listener and the
        // confirm button hide it again.
        viewRlCarNumRBI.setVisibility(View.VISIBLE);
        if (handler == null) {
            handler = new Handler();
        }
        // Posted so the scroll runs after the popup and overlay have been laid out, bringing the
        // plate field into view above the keyboard.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * 提交之前表单校验
     */
    public boolean checkForm() {
        // New-car requests need the pickup date, price and a 17-character VIN but no licence
        // photos; renewals need plate, owner, register date and, outside re-push mode, both
        // photos.
        if (!INSURANCE_TYPE_RENEW.equals(insuranceType)) {
            // Checks stop at the first failure, so the toast always names the topmost missing
            // field.
            if (TextUtils.isEmpty(tvCityValueRBI.getText().toString().trim())) {
                showToast("请选择行驶城市");
                return false;
            }
            if (TextUtils.isEmpty(tvGetCarTime.getText().toString().trim())) {
                showToast(getString(R.string.hint_insurance_time));
                return false;
            }
            if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
                showToast(getString(R.string.toast_insurance_vehicle));
                return false;
            }
            if (TextUtils.isEmpty(edtCarPrice.getText().toString().trim())) {
                showToast(getString(R.string.hint_insurance_car_price));
                return false;
            }
            String phoneNo = edtPlateValueRBI.getText().toString().trim();
            // The phone number comes from edtPlateValueRBI, despite its name.
            if (!PhoneNumUtils.isMobilePhone(phoneNo)) {
                showToast("请输入正确的手机号");
                return false;
            }
            if (TextUtils.isEmpty(tvCompanyValueRBI.getText().toString().trim())) {
                showToast("请选择投保公司");
                return false;
            }
            if (TextUtils.isEmpty(insuranceItems)) {
                showToast("请选择预投车险");
                return false;
            }

            String vinData = tvCarFrameNo.getText().toString().trim();
            // Only the length is checked here; the characters themselves are limited by the VIN
            // input filters set in initUI.
            if (TextUtils.isEmpty(vinData) || vinData.length() != 17) {
                showToast("请输入17位车架号");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(tvCityValueRBI.getText().toString().trim())) {
                showToast("请选择行驶城市");
                return false;
            }
            if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
                showToast(getString(R.string.toast_insurance_vehicle));
                return false;
            }
            String phoneNo = edtPlateValueRBI.getText().toString().trim();
            if (!PhoneNumUtils.isMobilePhone(phoneNo)) {
                showToast("请输入正确的手机号");
                return false;
            }
            if (TextUtils.isEmpty(tvCompanyValueRBI.getText().toString().trim())) {
                showToast("请选择投保公司");
                return false;
            }
            if (TextUtils.isEmpty(insuranceItems)) {
                showToast("请选择预投车险");
                return false;
            }
            // In re-push mode the stored images can be resent, so new photos are optional.
            if (!isActionRePush) {
                if (TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                    showToast("请上传行驶证主页");
                    return false;
                }
                if (TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                    showToast("请上传行驶证副业信息");
                    return false;
                }
            }
            if (TextUtils.isEmpty(tvCarNum.getText().toString().trim())) {
                showToast(getString(R.string.toast_insurance_carnum));
                return false;
            }
            if (TextUtils.isEmpty(edtUserName.getText().toString().trim())) {
                showToast(getString(R.string.toast_insurance_peoplename));
                return false;
            }
            if (TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())) {
                showToast("请选择行驶证注册日期");
                return false;
            }
        }

        // A true return means only that the confirm dialog was shown; the request goes out only if
        // the user presses its right button.
        CommDialogHelper.builder()
                .withNoticeWords("请仔细核对资料是否正确,确定是否竞价")
                .withLeftWords("再看看")
                .withRightWords("立即竞价")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        addBaseNewCarInfos();
                    }
                })
                .build()
                .showDialog(activity);
        return true;
    }

    /**
     * Any id other than tvTabTypeNew selects renewal; insuranceType set here is read by checkForm,
     * addBaseNewCarInfos and the date picker.
     */
    private void switchUiForType(int resId) {
        if (resId == R.id.tvTabTypeNew) {
            tvTabTypeNew.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvTabTypeNew.setBackgroundResource(R.drawable.bn_tab_bg_tab_def);
            tvTabTypeReNew.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
            tvTabTypeReNew.setBackgroundResource(R.drawable.bn_tab_edt_tab_select);
            insuranceType = INSURANCE_TYPE_NEW;
            viewLayoutGetCarTime.setVisibility(View.VISIBLE);
            layoutGetCarTime.setVisibility(View.VISIBLE);
            viewLayoutBuyCarPrice.setVisibility(View.VISIBLE);
            layoutBuyCarPrice.setVisibility(View.VISIBLE);
            layoutLicenseNew.setVisibility(View.VISIBLE);
            layoutLicenseReNew.setVisibility(View.GONE);
        } else {
            tvTabTypeNew.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
            tvTabTypeNew.setBackgroundResource(R.drawable.bn_tab_edt_tab_def);
            tvTabTypeReNew.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvTabTypeReNew.setBackgroundResource(R.drawable.bn_tab_bg_tab_select);
            insuranceType = INSURANCE_TYPE_RENEW;
            viewLayoutGetCarTime.setVisibility(View.GONE);
            layoutGetCarTime.setVisibility(View.GONE);
            viewLayoutBuyCarPrice.setVisibility(View.GONE);
            layoutBuyCarPrice.setVisibility(View.GONE);
            layoutLicenseNew.setVisibility(View.GONE);
            layoutLicenseReNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 报价发起成功弹框
     */
    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        // After 1.5 seconds mHandler closes the prompt, posts the list refresh and finishes the
        // activity.
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the OCR manager first, then matched against this screen's own
        // request codes.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CarVehicleMaintainServiceActivity.REQUEST_CODE:
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    tvVehicleValueRBI.setText(data.getStringExtra("maintainVehicle"));
                    // The tag keeps the vehicle code sent later as vehicleNum; a result without
                    // the extra sets a null tag.
                    tvVehicleValueRBI.setTag(data.getStringExtra("maintainVehicleCode"));
                }
                break;
            case InsuranceCompanyActivity.REQUEST_CODE:
                if (resultCode == InsuranceCompanyActivity.RRESULT_CODE && data != null) {
                    String companyName = data.getStringExtra("companyName");
                    String companyNum = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(companyName);
                    tvCompanyValueRBI.setTag(companyNum);
                }
                break;
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String city = data.getStringExtra("picked_city");
                    String regionId = data.getStringExtra("picked_city_id");
                    tvCityValueRBI.setText(city);
                    tvCityValueRBI.setTag(regionId);
                }
                break;
            case CarInsuranceSelectActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Replaces the coverage JSON wholesale, including any list rebuilt from an
                    // earlier order.
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceItemsDesc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceItemsDesc);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUTOED_SUCCESS:
                    PromptDialog.dismissDialog();
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message id shared by qutoedPushSuccessDialog and mHandler.
     */
    private final int QUTOED_SUCCESS = 10000;

    /**
     * 车牌键盘点击回调事件
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {

        @Override
        public void setOnPlateClick(String character, int position, int statePress) {
            if (statePress == 0) {
                tvCarNum.setText("");
            }
            // "-" acts as backspace; any other key at 8 or more characters closes the popup
            // without typing.
            if (!"-".equals(character) && tvCarNum.getText().toString().length() >= 8) {
                platePopupWindow.dismiss();
                return;
            }
            //判断tvCarNum是否为空，为空时点击非“-”字符则写入该字符并切换到字母数字键盘
            if (!TextUtils.isEmpty(tvCarNum.getText().toString())) {
                // A plate of one character returns to the first keyboard mode when deleted. From
                // "X", "-" gives "" and reopens with (0,1), while "A" gives "XA".
                if (tvCarNum.getText().toString().length() == 1) {
                    if ("-".equals(character)) {
                        tvCarNum.setText("");
                        showPopupPlate(0, 1);
                        return;
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(tvCarNum.getText().toString()).append(character);
                        tvCarNum.setText(stringBuilder.toString());
                    }
                } else {
                    if ("-".equals(character)) {
                        tvCarNum.setText(tvCarNum.getText().toString().substring(0, tvCarNum.getText().toString().length() - 1));
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(tvCarNum.getText().toString()).append(character);
                        tvCarNum.setText(stringBuilder.toString());
                    }
                }
            } else {
                // On an empty plate "-" does nothing; any other key becomes the first character
                // and reopens the popup with (1,1).
                if (!"-".equals(character)) {
                    tvCarNum.setText(character);
                    showPopupPlate(1, 1);
                }
            }

        }

        @Override
        public void setOnPlateButtonClick(int result) {
            // Focus is taken away and the field made non-focusable again, undoing the select-all
            // focus set by goToChooseCarNum, and the overlay row is hidden.
            tvCarNum.clearFocus();
            tvCarNum.setFocusable(false);
            tvCarNum.setFocusableInTouchMode(false);
            tvCarNum.requestFocus();
            viewRlCarNumRBI.setVisibility(View.GONE);
        }

    };

    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Any dismissal, including a tap outside, hides the overlay row.
            viewRlCarNumRBI.setVisibility(View.GONE);
        }
    };

    @OnClick({R.id.tvTabTypeNew, R.id.tvTabTypeReNew})
    public void insuranceTypeClick(View view) {
        switchUiForType(view.getId());
    }

    @OnClick(R.id.rlCityRBI)
    public void goToCityChoose() {
        // The chosen city comes back under REQUEST_CODE with the picked_city extras.
        startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), REQUEST_CODE);
    }

    @OnClick(R.id.rlVehicleRBI)
    public void goToChooseVehicle() {
        CarVehicleMaintainServiceActivity.launch(this);
    }

    @OnClick(R.id.rlCompanyRBI)
    public void goToCompany() {
        InsuranceCompanyActivity.launch(this);
    }

    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // The current JSON is passed in so the coverage screen opens with the existing selection.
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }

    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Card one starts recognition with false and card two with true; the result comes back to
        // setDrivingLicenseIcon through the OCR callback, which places it by isBack().
        mORCSdkManager.startDrivingLicense(false);
    }

    @OnClick({R.id.imgCardTwo, R.id.tvCardTwo})
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }

    @OnClick({R.id.rlCarNumRBI, R.id.tvCarNum})
    public void goToChooseCarNum() {
        // If the input manager is unavailable, nothing happens and no popup opens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tvCarNum.getWindowToken(), 0);
            if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
                // Empty plate: the popup opens in its first mode with statePress 1, so keys
                // append.
                showPopupPlate(0, 1);
            } else {
                // Existing plate: the text is selected and statePress 0 is used, so the next key
                // replaces the whole plate.
                tvCarNum.setSelection(0, tvCarNum.getText().length());
                tvCarNum.setSelectAllOnFocus(true);
                tvCarNum.setFocusableInTouchMode(true);
                tvCarNum.requestFocus();
                showPopupPlate(0, 0);
            }
        }
    }

    /**
     * 手机号输入框获取焦点并弹出软键盘
     */
    @OnClick(R.id.tvPlateValueRBI)
    public void tvPlateValueRBIClick() {
        // The cursor is placed at the end of the trimmed text before focus is given, so typing
        // continues after the current number.
        edtPlateValueRBI.setSelection(edtPlateValueRBI.getText().toString().trim().length());
        edtPlateValueRBI.setFocusableInTouchMode(true);
        edtPlateValueRBI.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edtPlateValueRBI, 0);
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.tvRegisterDate, R.id.tvGetCarTime})
    public void tvRegisterDateClick() {
        // Built once; the pick listener reads insuranceType when a date is picked, so later tab
        // switches still send the date to the right field.
        if (picker == null) {
            picker = new DateLastPicker(activity, 0);
            picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
            picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
            picker.setTopLineVisible(false);
            picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
            picker.setTopContentBackVisible(true);
            picker.setTextSize(20);
            picker.setTextNormalSize(20);
            picker.setTextSizeSame(false);
            picker.setLineVisible(false);
            // Years run from 1990 to the current year, and the first selection is today;
            // Calendar.MONTH is zero-based, hence the +1.
            picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    String date = year + "-" + month + "-" + day;
                    if (INSURANCE_TYPE_RENEW.equals(insuranceType)) {
                        tvRegisterDate.setText(date);
                    } else {
                        tvGetCarTime.setText(date);
                    }
                }
            });
        }
        // Stops a second tap from showing the same picker twice.
        if (!picker.isShowing()) {
            picker.show();
        }
    }
}
