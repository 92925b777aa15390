/*
 * Drives the first form of a car-insurance bid. The user picks a city, vehicle, insurer and
 * insurance items, enters a phone number and owner name, captures both sides of a driving licence
 * through an OCR SDK, and picks a register date, then submits a quote request. initData first
 * restores the last inputs from a Gson cache stored under TAG. When the host activity reports a
 * re-push of an order of type "10", it then overwrites those inputs with that order's values. Each
 * picker result and OCR callback updates the view and writes the same value back into the cached
 * InsuranceBasicBean. quotePriceRequest validates with checkForm, confirms in a dialog and sends
 * through the presenter; on success, a re-push also cancels the old order before the success
 * dialog and the delayed finish.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * View half of an MVP pair. The presenter built in createPresenter performs the network calls and
 * reports back through addBaseNewCarInfosResult and quoteCancleResult.
 */
public class InsuranceBasicRenewalFragment extends BaseMVPFragment<InsuranceBasicRenewalPresenter> implements InsuranceBasicRenewalView {
    /**
     * Request code for the city picker launched in goToCityChoose; its result is read in the first
     * case of onActivityResult.
     */
    private static final int REQUEST_CODE = 300;

    /**
     * Filled by the generated view binder in initUI. Several of these views carry a tag holding
     * the id that goes with the shown text: tvVehicleValueRBI's tag is sent as vehicleNum, and
     * tvCompanyValueRBI's tag as insuranceNum.
     */
    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvCarNum)
    EditText tvCarNum;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtPlateValueRBI)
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

    /**
     * Assigned in createPresenter rather than at construction. addBaseNewCarInfos and quoteCancel
     * both read the user name from it.
     */
    private SharedFileUtils mSharedFileUtils;
    /**
     * JSON string of the selected insurance items. It is filled from the cache, from a re-pushed
     * order, or from the selection screen, and checkForm requires it to be non-empty.
     */
    private String insuranceItems;
    /**
     * Base64 of the two licence images, without a data URI prefix; addBaseNewCarInfos adds that
     * prefix when sending.
     */
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;
    /**
     * Set only in re-push mode, and read by quoteCancel to cancel that order.
     */
    private String orderNumber;
    /**
     * True once initRePushBiz has accepted a re-push order. It relaxes the image checks in
     * checkForm and makes a successful quote also cancel the old order.
     */
    private boolean isActionRePush;
    private ORCSdkManager mORCSdkManager;
    /**
     * The order being re-pushed. addBaseNewCarInfos falls back to its stored file values when no
     * new image is held.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;
    /**
     * At most one plate popup exists at a time; showPopupPlate dismisses the old one before
     * creating another.
     */
    private PlatePopupWindow platePopupWindow;
    /**
     * Message what used for the delayed close that qutoedPushSuccessDialog schedules.
     */
    private final int QUTOED_SUCCESS = 10000;


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }


    @Override
    protected InsuranceBasicRenewalPresenter createPresenter() {
        // Besides building the presenter, this initializes mSharedFileUtils, so every later read
        // of the user name depends on createPresenter having run.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicRenewalPresenter(this, lifecycleSubject, mSharedFileUtils);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_renewal_basic_insurance;
    }

    @Override
    public void initUI() {
        // Binding must come first, because every view field is null until ButterKnife.bind fills
        // it.
        ButterKnife.bind(this, contentView);

        // The plate field is kept out of focus so the system keyboard does not edit it; input
        // comes from the plate popup instead. The LengthFilter of 8 matches the 8-character limit
        // the popup listener checks.
        tvCarNum.setCursorVisible(false);
        tvCarNum.setFocusable(false);
        tvCarNum.setFocusableInTouchMode(false);
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        tvCarNum.setFilters(filters);
    }

    @Override
    public void initData() {
        // Order matters here. Cached values load first and initRePushBiz then overwrites them, so
        // a re-pushed order wins; fields it does not set, such as the two base64 strings, keep
        // their cached values.
        initCacheData();
        initRePushBiz();
        // The OCR manager is built last. tvCardOneClick, tvCardTwoClick and onActivityResult use
        // mORCSdkManager without a null check, so they assume initData has already run. Appending
        // "" turns each configuration value into a String.
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK)+"")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK)+"")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    // Both the success and the error callback deliver a bean and update the card;
                    // the error path additionally shows the message.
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
     * Restores the form from the cached bean, putting the matching ids (city id, vehicle model,
     * company number) into the view tags next to the shown names. On a cache miss an empty bean is
     * saved instead, so later read-modify-write steps have a bean to update.
     */
    private void initCacheData() {
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        if (bean != null) {
            tvCityValueRBI.setText(bean.getCityName());
            tvCityValueRBI.setTag(bean.getCityId());
            tvVehicleValueRBI.setText(bean.getVehicleName());
            tvVehicleValueRBI.setTag(bean.getVehicleModel());
            edtPlateValueRBI.setText(bean.getPhoneNum());
            tvCompanyValueRBI.setText(bean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(bean.getInsuranceCompanyNum());
            this.insuranceItems = bean.getInsuranceItems();
            tvInsuranceDesc.setText(bean.getInsuranceDesc());
            imgDrivingLicenseFrontBase64 = bean.getImgDrivingLicenseFrontBase64();
            imgDrivingLicenseBackBase64 = bean.getImgDrivingLicenseBackBase64();
            // An image is shown only if its base64 string is non-empty and decodes to a bitmap.
            // Otherwise the card's text prompt stays visible, while the base64 field still holds
            // the cached string.
            if (!TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                Bitmap frontBitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseFrontBase64);
                if (frontBitmap != null) {
                    imgCardOne.setImageBitmap(frontBitmap);
                    imgCardOne.setVisibility(View.VISIBLE);
                    tvCardOne.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                Bitmap backBitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseBackBase64);
                if (backBitmap != null) {
                    imgCardTwo.setImageBitmap(backBitmap);
                    imgCardTwo.setVisibility(View.VISIBLE);
                    tvCardTwo.setVisibility(View.GONE);
                }
            }
            tvCarNum.setText(bean.getCarNumName());
            edtUserName.setText(bean.getCarPeopleName());
            tvRegisterDate.setText(bean.getCarRegisterDate());
        } else {
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    /**
     * 渲染重新上传车险订单详情
     */
    private void initRePushBiz() {
        // The cast assumes the host is InsuranceBasicInfoActivity; any other host throws
        // ClassCastException. Re-push mode needs both the activity flag and an order of type "10",
        // the same type this screen sends in addBaseNewCarInfos.
        InsuranceBasicInfoActivity insuranceBasicInfoActivity = (InsuranceBasicInfoActivity) getActivity();
        if (insuranceBasicInfoActivity != null && insuranceBasicInfoActivity.getIsActionRepush()) {
            orderInsuranceItem = insuranceBasicInfoActivity.getInsuranceItemsBean();
            if (orderInsuranceItem != null && "10".equals(orderInsuranceItem.getType())) {
                isActionRePush = true;
                this.orderNumber = insuranceBasicInfoActivity.getOrderNumber();
                //组装页面
                tvCityValueRBI.setText(orderInsuranceItem.getCity());
                if (orderInsuranceItem.getVehicleDetails() != null) {
                    tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                    tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
                }
                edtPlateValueRBI.setText(orderInsuranceItem.getTel());
                if (orderInsuranceItem.getInsuranceCompany() != null) {
                    tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                    tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
                }
                //box
                List<CarInsuranceItemsParams> insuranceSelectItems = new ArrayList<>();
                StringBuilder insuranceDesc = new StringBuilder();
                // Builds the selection in the CarInsuranceItemsParams shape and a description text
                // side by side. For example, item A with property x followed by item B with no
                // property gives the text A(x)B.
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
                this.insuranceItems = new Gson().toJson(insuranceSelectItems);
                tvInsuranceDesc.setText(insuranceDesc);
                //fileFront
                ImageLoader.build().load(orderInsuranceItem.getFileFront() + "")
                        .context(activity)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardOne);
                // The cards switch to the image view whatever the load result. The base64 fields
                // are not touched here, so unless new images were captured or cached,
                // addBaseNewCarInfos later sends the order's own getFileFront and getFileVerso
                // values.
                imgCardOne.setVisibility(View.VISIBLE);
                tvCardOne.setVisibility(View.GONE);

                //fileVerso
                ImageLoader.build().load(orderInsuranceItem.getFileVerso() + "")
                        .context(activity)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardTwo);
                imgCardTwo.setVisibility(View.VISIBLE);
                tvCardTwo.setVisibility(View.GONE);
                tvCarNum.setText(orderInsuranceItem.getPlateNum());
                edtUserName.setText(orderInsuranceItem.getOwnerName());
                tvRegisterDate.setText(orderInsuranceItem.getRegisterTime());
            }
        }
    }

    /**
     * Handles keys from the plate popup, where "-" acts as delete. It keeps tvCarNum within the 8
     * characters that initUI also enforces.
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String value, int index, int statePress) {
            // When statePress is 0, the field is cleared before the key is applied, so the key
            // starts a new plate instead of extending the old one.
            if (statePress == 0) {
                tvCarNum.setText("");
            }
            // A delete is always processed, but other keys only while the text is under 8
            // characters. For example, an 8-character plate plus the key B falls to the else
            // branch and just dismisses the popup.
            if ("-".equals(value) || tvCarNum.getText().toString().length() < 8) {
                if (!TextUtils.isEmpty(tvCarNum.getText().toString())) {
                    // Deleting the only character empties the field and reopens the popup with
                    // switchProvince 0, the same call goToChooseCarNum makes for an empty field.
                    // With longer text, a delete drops the last character and any other key is
                    // appended.
                    if (tvCarNum.getText().toString().length() == 1) {
                        if ("-".equals(value)) {
                            tvCarNum.setText("");
                            showPopupPlate(0, 1);
                        } else {
                            String mValue = tvCarNum.getText().toString() + value;
                            tvCarNum.setText(mValue);
                        }
                    } else {
                        if ("-".equals(value)) {
                            tvCarNum.setText(tvCarNum.getText().toString().substring(0, tvCarNum.getText().toString().length() - 1));
                        } else {
                            String mValue = tvCarNum.getText().toString() + value;
                            tvCarNum.setText(mValue);
                        }
                    }
                } else {
                    // On an empty field, the first key becomes the text and the popup reopens with
                    // switchProvince 1; a delete on an empty field does nothing.
                    if (!"-".equals(value)) {
                        tvCarNum.setText(value);
                        showPopupPlate(1, 1);
                    }
                }
            } else {
                platePopupWindow.dismiss();
            }
        }

        @Override
        public void setOnPlateButtonClick(int status) {
            // Restores the non-focusable state set in initUI, undoing the
            // setFocusableInTouchMode(true) that goToChooseCarNum applies while a plate is being
            // replaced.
            tvCarNum.clearFocus();
            tvCarNum.setFocusable(false);
            tvCarNum.setFocusableInTouchMode(false);
            tvCarNum.requestFocus();
        }
    };

    /**
     * Shows an OCR result and stores its base64. When isBack() is true, the picture goes into the
     * first card and imgDrivingLicenseFrontBase64, and any non-empty plate, owner name and
     * register date from the result also fill the form. Otherwise the picture goes into the second
     * card and only imgDrivingLicenseBackBase64 changes. Glide skips both caches, so the file is
     * read fresh on each capture.
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean drivingLicenseBean) {
        if (drivingLicenseBean.isBack()) {
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardOne);
            tvCardOne.setVisibility(View.GONE);
            imgCardOne.setVisibility(View.VISIBLE);
            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());
            //cache
            InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            // The bean read just above is used without a null check, so this relies on
            // initCacheData having stored one under TAG. The same read-modify-write pattern recurs
            // in every cache update below.
            bean.setImgDrivingLicenseFrontBase64(imgDrivingLicenseFrontBase64);
            if (!TextUtils.isEmpty(drivingLicenseBean.getCarNum())) {
                tvCarNum.setText(drivingLicenseBean.getCarNum());
                bean.setCarNumName(drivingLicenseBean.getCarNum());
            }
            if (!TextUtils.isEmpty(drivingLicenseBean.getName())) {
                edtUserName.setText(drivingLicenseBean.getName());
                bean.setCarPeopleName(drivingLicenseBean.getName());
            }
            if (!TextUtils.isEmpty(drivingLicenseBean.getRegisterDate())) {
                tvRegisterDate.setText(drivingLicenseBean.getRegisterDate());
                bean.setCarRegisterDate(drivingLicenseBean.getRegisterDate());
            }
            CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
        } else {
            Glide.with(activity)
                    .load(new File(drivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardTwo);
            tvCardTwo.setVisibility(View.GONE);
            imgCardTwo.setVisibility(View.VISIBLE);
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(drivingLicenseBean.getImagePath());
            //cache
            InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            bean.setImgDrivingLicenseBackBase64(imgDrivingLicenseBackBase64);
            CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
        }
    }

    /**
     * Any popup already showing is dismissed and replaced, so only one is on screen and the new
     * one is wired to mOnPlateClickListener and anchored to tvCarNum.
     */
    public void showPopupPlate(int switchProvince, int statePress) {
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, switchProvince, statePress);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(tvCarNum);
    }

    /**
     * Nothing is sent unless checkForm passes and the user confirms with the right-hand dialog
     * button, which calls addBaseNewCarInfos.
     */
    public void quotePriceRequest() {
        if (checkForm()) {
            CommDialogHelper.builder().
                    withNoticeWords("请仔细核对资料是否正确,确定是否报价")
                    .withLeftWords("再看看")
                    .withRightWords("立即报价").withCenterRightWords(true).
                    withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            addBaseNewCarInfos();
                        }
                    }).build().showDialog(activity);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing its toast. The order is:
     * vehicle, phone number, insurance items, both licence images, plate, owner name, register
     * date. City and company are not checked.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return false;
        }
        String phoneNo = edtPlateValueRBI.getText().toString().trim();
        if (!PhoneNumUtils.isMobilePhone(phoneNo)) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(insuranceItems)) {
            showToast("请选择预投车险");
            return false;
        }
        // In re-push mode the images may stay empty, because addBaseNewCarInfos then falls back to
        // the order's stored files.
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
        return true;
    }


    @Override
    public void addBaseNewCarInfos() {
        // Builds the fields for the ims.carInsurance.addBaseNewCarInfos call, with the
        // address-related fields sent as the literal "0". Ids are read from view tags with + "",
        // so a view with no tag sends the string "null".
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
        params.put("items", insuranceItems);
        // On a re-push with no image string, the order's stored value is sent unchanged; in every
        // other case the base64 is sent behind a JPEG data URI prefix. Outside re-push, checkForm
        // has already ensured both strings are non-empty.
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
        // The plate is the only text field sent without trimming.
        params.put("plateNum", tvCarNum.getText().toString());
        params.put("ownerName", edtUserName.getText().toString().trim());
        params.put("registerTime", tvRegisterDate.getText().toString().trim());
        params.put("type", "10");
        // The loading dialog opens after the request is handed to the presenter, and is closed by
        // the result callbacks.
        mvpPresenter.addBaseNewCarInfos(params);
        showLoading("正在报价...");
    }

    @Override
    public void addBaseNewCarInfosResult(boolean success, String msg, String number) {
        // On success, the plate and owner name are cached. In re-push mode the loading dialog
        // stays up while quoteCancel runs; quoteCancleResult then hides it, so the success dialog
        // appears only after the old order is cancelled.
        if (success) {
            //cache
            InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            bean.setCarNumName(tvCarNum.getText().toString().trim());
            bean.setCarPeopleName(edtUserName.getText().toString().trim());
            CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
            //catche end
            if (isActionRePush) {
                quoteCancel();
                return;
            } else {
                hideLoading();
                qutoedPushSuccessDialog();
            }
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    @Override
    public void quoteCancel() {
        // Cancels the order being re-pushed, using the orderNumber set in initRePushBiz.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.quoteCancle(params);
    }

    @Override
    public void quoteCancleResult(boolean success, String msg) {
        // Hides the loading dialog in both cases; only success shows the success dialog and
        // schedules the close.
        hideLoading();
        if (success) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * Uses the looper of the thread that constructs the fragment. On QUTOED_SUCCESS it dismisses
     * the prompt, posts insuranceBidOrderListUpdate on EventBus, and finishes the host activity.
     */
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
            }
        }
    };

    /**
     * Shows the success prompt; 1500 ms later mHandler closes it and finishes the screen.
     */
    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Each case's result code must match what its launched
                // screen returns, such as 2000 for 108 and 200 for 1001.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // picked_city_id becomes both the tag and the cached cityId, next to the shown
                    // city name.
                    String city = data.getStringExtra("picked_city");
                    String regionId = data.getStringExtra("picked_city_id");
                    tvCityValueRBI.setText(city);
                    tvCityValueRBI.setTag(regionId);
                    //cache
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setCityName(city);
                    bean.setCityId(regionId);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case CarVehicleMaintainServiceActivity.REQUEST_CODE:
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    tvVehicleValueRBI.setText(data.getStringExtra("maintainVehicle"));
                    tvVehicleValueRBI.setTag(data.getStringExtra("maintainVehicleCode"));
                    //cache
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setVehicleName(data.getStringExtra("maintainVehicle"));
                    bean.setVehicleModel(data.getStringExtra("maintainVehicleCode"));
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;

            case InsuranceCompanyActivity.REQUEST_CODE:
                if (resultCode == InsuranceCompanyActivity.RRESULT_CODE && data != null) {
                    String companyName = data.getStringExtra("companyName");
                    String companyNum = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(companyName);
                    tvCompanyValueRBI.setTag(companyNum);
                    //cache
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceCompanyName(companyName);
                    bean.setInsuranceCompanyNum(companyNum);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;

            case CarInsuranceSelectActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Replaces insuranceItems from the selection screen, so a selection built by
                    // initRePushBiz is discarded once the user reselects.
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceItemsDesc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceItemsDesc);
                    //cache
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceItems(insuranceItems);
                    bean.setInsuranceDesc(insuranceItemsDesc);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
        }
    }


    @OnClick(R.id.rlCityRBI)
    public void goToCityChoose() {
        // The city picker opens only after both storage permissions are granted; a denial shows a
        // toast and nothing opens.
        String[] permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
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


    @OnClick(R.id.rlVehicleRBI)
    public void goToChooseVehicle() {
        // The chosen vehicle comes back in the CarVehicleMaintainServiceActivity.REQUEST_CODE case
        // of onActivityResult; the company choice in goToCompany comes back in the
        // InsuranceCompanyActivity.REQUEST_CODE case.
        CarVehicleMaintainServiceActivity.launch(this);
    }

    @OnClick(R.id.rlCompanyRBI)
    public void goToCompany() {
        InsuranceCompanyActivity.launch(this);
    }

    @OnClick({R.id.rlCarNumRBI, R.id.tvCarNum})
    public void goToChooseCarNum() {
        // If no InputMethodManager is returned, nothing happens. Otherwise the keyboard is hidden.
        // An empty field opens the popup with statePress 1; a field with a plate has its text
        // selected and made focusable, and the popup opens with statePress 0.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tvCarNum.getWindowToken(), 0);
            if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
                showPopupPlate(0, 1);
            } else {
                tvCarNum.setSelection(0, tvCarNum.getText().length());
                tvCarNum.setSelectAllOnFocus(true);
                tvCarNum.setFocusableInTouchMode(true);
                tvCarNum.requestFocus();
                showPopupPlate(0, 0);
            }
        }
    }

    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // Passes the current insuranceItems, which is still null or empty before any selection;
        // the result arrives in the CarInsuranceSelectActivity.REQUEST_CODE case.
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }

    @OnClick({R.id.tvCardOne, R.id.imgCardOne})
    public void tvCardOneClick() {
        // The first card starts capture with false and the second with true. The captured image
        // returns through the DriverLicenseCallback set up in initData.
        mORCSdkManager.startDrivingLicense(false);
    }

    @OnClick({R.id.tvCardTwo, R.id.imgCardTwo})
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }

    @OnClick(R.id.tvRegisterDate)
    public void tvRegisterDateClick() {
        // Years run from 1990 to the current year, and today is preselected; Calendar.MONTH is
        // zero-based, hence the + 1. The picked parts are joined as year-month-day, shown, and
        // cached; checkForm only requires this text to be non-empty.
        DateLastPicker picker = new DateLastPicker(activity, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));//当前日期
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                tvRegisterDate.setText(date);
                //cache
                InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                bean.setCarRegisterDate(date);
                CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
            }
        });
        picker.show();
    }


}
