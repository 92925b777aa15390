/*
 * Screen for creating a priced service request for the current car. It fills in the plate, the
 * vehicle model, the phone number and, through a one-shot location lookup, the address. The user
 * can then toggle phone contact and door-to-door service, type a "¥"-prefixed price and a
 * description, and attach up to six images. setListener wires the toggles, the text watchers and
 * the price input filter. checkForm validates the form on commit and builds the parameter map, and
 * biddingPriceOrderCreate uploads images and parameters in one request. City and region live in
 * SharedFileUtils: location fixes and the place picker write them, and checkForm reads them back.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BinddingOrderCreateActivity extends BaseWashActivity {

    /**
     * Request code for the image picker started from onAddClick and matched in onActivityResult.
     */
    private final static int IMG_REQUEST = 1008;

    /**
     * ButterKnife.bind fills the fields below from the layout. They cannot be private, because the
     * binder class assigns them directly from the same package.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;
    @BindView(R.id.tvCarNu)
    TextView mTvCarNo;
    @BindView(R.id.tvCarType)
    TextView mTvCarType;

    @BindView(R.id.etPhoneSR)
    EditText mEtPhoneSR;

    @BindView(R.id.tbPhoneSR)
    ToggleButton tbPhoneSR;

    @BindView(R.id.tvPhoneSR)
    TextView tvPhoneSR;

    @BindView(R.id.tvIndoor)
    TextView tvIndoor;

    @BindView(R.id.tbPlaceGoHomeSR)
    ToggleButton mTbPlaceGoHomeSR;

    @BindView(R.id.tvAdress)
    TextView mTvAdress;

    @BindView(R.id.etPrice)
    EditText mEtPrice;

    @BindView(R.id.edtDesc)
    EditText mEdtDesc;

    @BindView(R.id.tvDescWordsCount)
    TextView tvDescWordsCount;

    @BindView(R.id.noScrollgridview)
    IconGridView gridview;
    /**
     * Starts false and becomes true the first time the door-to-door toggle is switched off. From
     * then on, every switch back on re-runs the location lookup with toasts.
     */
    private boolean isLocation;
    /**
     * Sent to the place picker as "detailplace". It holds the district from the last location fix,
     * or the street address from the last place pick.
     */
    private String placeDetail = "";
    private String uuid;
    private SharedFileUtils mSharedFileUtils;
    private CheckRecord record;
    /**
     * Holds the picked image paths shown in the grid and supplies them to the upload as the image
     * list.
     */
    private ImageAdapter mAdapter;


    /**
     * Started for a result, so the caller receives RESULT_OK after a successful submit.
     */
    public static void launch(BaseActivity context, int requestCode) {
        Intent intent = new Intent(context, BinddingOrderCreateActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bidding_create);
        // bind must come after setContentView because the views are looked up in the inflated
        // layout. initUi then relies on the bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        mTvTitle.setText("发起定价");
        mTvRight.setVisibility(View.INVISIBLE);

        // 去掉九宫格默认的点击选中背景
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mAdapter = new ImageAdapter(getContext());
        gridview.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        tbPhoneSR.setOnCheckedChangeListener(mPhoneAllowListener);
        mTbPlaceGoHomeSR.setOnCheckedChangeListener(mIndoorAllowListener);
        mEdtDesc.addTextChangedListener(mTextWatcher);

        // The "¥" prefix is set before the price watcher and filter are attached, so this first
        // setText passes through neither of them.
        mEtPrice.setText("¥");
        mEtPrice.setSelection(mEtPrice.getText().length());
        //监听事件，当EditText获得焦点时,即弹出输入框时让游标显示在最后
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Posting defers the cursor move until the focus change has been handled, so
                    // the cursor lands after the last character.
                    mEtPrice.post(new Runnable() {
                        @Override
                        public void run() {
                            mEtPrice.setSelection(mEtPrice.getText().length());
                        }
                    });
                }
            }
        });
        mEtPrice.addTextChangedListener(mPriceTextWatcher);
        mEtPrice.setFilters(new InputFilter[]{lengthFilter});
        mTvCarType.setOnClickListener(this);
        mAdapter.setCallBack(mCallBack);
    }

    @Override
    public void initData() {
        mSharedFileUtils = SharedFileUtils.getInstance(getContext());
        // Seeds the current city from the stored shop city, so checkForm can find a city even
        // before any location fix or place pick.
        mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
        // The plate comes from the SDK, then from the stored main car number, then from a
        // placeholder string resource, whichever is first non-empty.
        String plate = ClySDK.getInstance().getCarPlate();
        if (TextUtils.isEmpty(plate)) {
            if (!TextUtils.isEmpty(mSharedFileUtils.getMainCarNum())) {
                plate = mSharedFileUtils.getMainCarNum();
            } else {
                plate = getString(R.string.tv_carnum_repair_dtc_shops);
            }
        }
        mTvCarNo.setText(plate);

        // If both the SDK and storage are empty, the car-type text is left unchanged. If that text
        // is empty, checkForm stops at the vehicle toast.
        String vehicle = ClySDK.getInstance().getCarModel();

        if (!TextUtils.isEmpty(vehicle)) {
            mTvCarType.setText(vehicle);
        } else if (!TextUtils.isEmpty(mSharedFileUtils.getCarVehicle()))
            mTvCarType.setText(mSharedFileUtils.getCarVehicle());

        mEtPhoneSR.setText(ClySDK.getInstance().getPhone());

        // Silent first lookup: with tip false, no toasts appear, not even on failure.
        location(false);
    }

    /**
     * Wraps the one-shot location callback in an Observable that emits one BDLocation and
     * completes. The Observable is tied to the activity lifecycle through bindToLifecycle and
     * delivered on the main thread, so the view updates in onNext run on the UI thread. tip only
     * controls the start and failure toasts.
     */
    private void location(final boolean tip) {
        Observable.create(new Observable.OnSubscribe<BDLocation>() {

            @Override
            public void call(Subscriber<? super BDLocation> subscriber) {
                BDLocationUtils.requestOnceLocation(getContext(), new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Completing right after the first fix ends the subscription after a
                        // single value.
                        subscriber.onNext(bdLocation);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(this.<BDLocation>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BDLocation>() {
                    @Override
                    public void onStart() {
                        if (tip)
                            showToast("正在定位...");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tip)
                            showToast("定位失败!");
                    }

                    @Override
                    public void onNext(BDLocation location) {
                        // The address, the "latitude,longitude" pair, the province, the city and
                        // the district are all written to shared storage. As a result, the city
                        // and region that checkForm checks come from the latest fix.
                        String address = location.getAddrStr();
                        mTvAdress.setText(address);
                        mSharedFileUtils.setMineAddressLatLon(location.getLatitude()
                                + ","
                                + location.getLongitude());
                        mSharedFileUtils.setProvince(location.getProvince());
                        mSharedFileUtils.setCity(location.getCity());
                        mSharedFileUtils.setRegion(location.getDistrict());
                        // When the value comes from a location fix, placeDetail receives the
                        // district, not the street address.
                        placeDetail = location.getDistrict();
                    }
                });

    }

    private CompoundButton.OnCheckedChangeListener mPhoneAllowListener = new CompoundButton.OnCheckedChangeListener() {
        // Checked: the phone field becomes editable plain text and is highlighted. Unchecked:
        // TYPE_NULL stops keyboard input and both views turn gray. The number is still validated
        // and sent either way; only the allowTelephone flag changes.
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Drawable leftDrawable;
            if (isChecked) {
                leftDrawable = getResources().getDrawable(R.drawable.icon_phone_surppot_bid_big);
                tvPhoneSR.setTextColor(getResources().getColor(R.color.color_normal));
                mEtPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_orage));
                mEtPhoneSR.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtPhoneSR.setSelection(mEtPhoneSR.getText().length());
            } else {
                leftDrawable = getResources().getDrawable(R.drawable.icon_phone_surppot_bid_big2);
                tvPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                mEtPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                mEtPhoneSR.setInputType(InputType.TYPE_NULL);
            }
            // Bounds are set to the minimum size because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with whatever bounds the drawable already has.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvPhoneSR.setCompoundDrawables(leftDrawable, null, null, null);
        }
    };

    private CompoundButton.OnCheckedChangeListener mIndoorAllowListener = new CompoundButton.OnCheckedChangeListener() {
        // Checked: shows the address row and, once isLocation is set, relocates with toasts.
        // Unchecked: hides the row and sets isLocation. checkForm requires a city, region and
        // address only while this toggle is checked.
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Drawable leftDrawable;
            if (isChecked) {
                leftDrawable = getResources().getDrawable(R.drawable.icon_door2door_bid_big);
                tvIndoor.setTextColor(getResources().getColor(R.color.color_normal));
                mTvAdress.setVisibility(View.VISIBLE);
                if (isLocation)
                    location(true);
            } else {
                leftDrawable = getResources().getDrawable(R.drawable.icon_door2door_bid_big2);
                tvIndoor.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                isLocation = true;
                mTvAdress.setVisibility(View.GONE);
            }
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tvIndoor.setCompoundDrawables(leftDrawable, null, null, null);


        }
    };


    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            s.toString();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A lone "." without the prefix is cleared. The watcher runs again for each setText in
            // this method, and afterTextChanged restores "¥".
            if (mEtPrice.getText().toString().length() == 1
                    && ".".equals(mEtPrice.getText().toString())) {

                mEtPrice.setText("");
            }
            // Text that has lost its leading "¥" is reset to "¥" alone, dropping the digits. For
            // example, deleting the prefix of "¥12" leaves "12", which becomes "¥".
            if (!mEtPrice.getText().toString().startsWith("¥")) {
                mEtPrice.setText("¥");
            }
            if (s.toString().contains(".")) {
                // This looks for a second "." after the first one. If found, the last character is
                // removed, so typing a dot at the end of "¥1.2" turns "¥1.2." back into "¥1.2".
                if (mEtPrice.getText().toString().indexOf(".", mEtPrice.getText().toString().indexOf(".") + 1) > 0) {
                    mEtPrice.setText(mEtPrice.getText().toString()
                            .substring(0, mEtPrice.getText().toString().length() - 1));
                    mEtPrice.setSelection(mEtPrice.getText().toString().length());
                }
            }
            String content = mEtPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                if (!content.startsWith("¥")) {
                    mEtPrice.setText("¥" + content);
                }
            }
            // The cursor is moved to the end on every pass, because setText resets the selection.
            mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field completely restores the "¥" prefix.
            if (s.length() < 1) {
                mEtPrice.setText("¥");
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
            }
        }
    };

    /**
     * Limits the price by counted length from getTextLength, where "¥" counts as 1. Without a dot,
     * the whole text may reach 6, so five integer digits at most: "¥12345" rejects a further digit
     * because 6+1 > 6. With a dot, the total may reach 9, and if the part before the dot already
     * counts 6, insertions at index 6 or earlier are refused. Returning "" rejects the input;
     * returning null accepts it unchanged.
     */
    private InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion and is always accepted.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            if (dValue.contains(".") || ".".equals(source.toString())) {
                if (dValue.contains(".")) {
                    String[] splitArray = dValue.split("\\.");
                    if (getTextLength(splitArray[0]) == 6 && dstart <= 6) {
                        return "";
                    }
                }
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 9) {
                    return "";
                }
            } else {
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 6) {
                    return "";
                }
            }
            // For edits after the dot, diff is how many decimal places the result would have
            // beyond two, and the source is shortened by that amount. Example: dest "¥12.3", point
            // 3, typing "45" at the end gives diff = 5-3-1-0+2-2 = 1, so only "4" is inserted,
            // giving "¥12.34".
            int point = dValue.indexOf('.');
            if (point >= 0 && dstart > point) {
                int diff = dValue.length() - point - 1 - (dend - dstart) + (end - start) - 2;
                if (diff > 0) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Shows the trimmed length out of 250. For example, "  hello " shows "5/250". This
            // watcher only reports the length and does not cap it.
            String contentCount = mEdtDesc.getText().toString().trim().length() + "/250";
            tvDescWordsCount.setText(contentCount);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Validates in this order and stops at the first failure with a toast or dialog: non-empty
     * vehicle text; a phone of at least 11 characters; for door-to-door, a stored city and region
     * (otherwise a dialog offers the place picker under request 100) and a non-empty address; a
     * price above zero; a description of at least 5 characters. Only when every check passes does
     * it build the map and submit.
     */
    private void checkForm() {
        System.out.println("###gotoFreeCheck");
        if (TextUtils.isEmpty(mTvCarType.getText().toString())) {
            showToast(getString(R.string.toast_vehicle_service));
        } else if (mEtPhoneSR.getText().toString().length() < 11) {
            showToast(getString(R.string.toast_set_phoneele));
        } else {
            if (mTbPlaceGoHomeSR.isChecked()) {
                if (TextUtils.isEmpty(mSharedFileUtils.getCity())
                        || TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
                    CommDialogHelper.builder()
                            .withNoticeWords("为了方便技师给您提供服务，请选择城市/区")
                            .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                                public void onRightClick() {
                                    Intent intent = new Intent(getContext(), PlaceSelectActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("detailplace", placeDetail);
                                    bundle.putInt("placeselect", 0);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 100);
                                }
                            })
                            .build().showDialog(activity);

                    return;
                } else if (TextUtils.isEmpty(mTvAdress.getText().toString())) {
                    DialogUtils.showTip(getContext(), getString(R.string.toast_set_place_dtc),
                            "确定", null);
                    return;
                }
            }

            if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
                showToast(getString(R.string.toast_price_sf));
            } else {
                String price = mEtPrice.getText().toString().trim();
                // Strips the "¥" prefix: "¥25.5" becomes "25.5". A field holding only "¥" gives
                // "", which parseDouble rejects, so the catch below shows the invalid-price toast.
                price = price.substring(1, price.length());

                try {
                    if (Double.parseDouble(price) <= 0) {
                        showToast(getString(R.string.toast_price_sf2));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请输入正确的价格");
                    return;
                }

                // The description length is measured untrimmed here, while the counter and the
                // submitted value use the trimmed text.
                if (mEdtDesc.getText().toString().length() < 5) {
                    showToast(getString(R.string.toast_repair_describe_service));
                } else {

                    // Both toggles are sent as the strings "1" or "0", for allowTelephone and
                    // allowServing.
                    int isRelain;
                    if (tbPhoneSR.isChecked()) {
                        isRelain = 1;
                    } else {
                        isRelain = 0;
                    }

                    int isGoReplair;
                    if (mTbPlaceGoHomeSR.isChecked()) {
                        isGoReplair = 1;
                    } else {
                        isGoReplair = 0;
                    }

                    // Arguments follow the order of paramsSFprice's parameters. The price goes out
                    // without its "¥" prefix, and a missing city or region is sent as "".
                    Map<String, Object> mapParams = ParamsPostData.paramsSFprice(
                            "24",  //vehicleId
                            mSharedFileUtils.getUserName(),  //username
                            mSharedFileUtils.getGuid(),  // uuid
                            mTvCarType.getText().toString(),   //vehicle
                            "" + isRelain, // allowTelephone
                            "" + isGoReplair, // allowServing
                            mSharedFileUtils.getSN(),   // carDeviceSN
                            mSharedFileUtils.getCarNum(),  // carCode
                            mSharedFileUtils.getRealName(),   // linkMan
                            mSharedFileUtils.getSex(), // linkSex
                            mEtPhoneSR.getText().toString(), // telephoneEle
                            "", // mooringEPCId
                            mSharedFileUtils.getCity() != null ? mSharedFileUtils.getCity() : "", // userEf
                            mSharedFileUtils.getRegion() != null ? mSharedFileUtils.getRegion() : "",  // userEp
                            mTvAdress.getText().toString(), //addressEp
                            mEdtDesc.getText().toString().trim(),  //mooringProblem
                            price  //maxTotalPrice
                    );

                    biddingPriceOrderCreate(mapParams);
                }
            }
        }
    }


    /**
     * Sends the grid images and the form map together in one upload. The progress dialog opens in
     * onRequestBefore and is dismissed on completion, failure or error. A result of "0000" counts
     * as accepted: it shows a toast, posts OnBiddingSuccessEvent on the default EventBus, sets
     * RESULT_OK and finishes.
     */
    private void biddingPriceOrderCreate(Map<String, Object> mapParms) {

        try {
            OkHttpHelper.getInstance().uploadImg("https://api.bidding.example:8080/bid/Service/",
                    mAdapter.getImages(),
                    mapParms,
                    new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore(Request request) {
                            CustomProgress.show(context, "正在提交....", false, false, null);
                        }

                        @Override
                        public void onFailure(Request request, IOException e) {
                            CustomProgress.dismissDialog();
                            ToastView.setToast(context, getString(R.string.fail_commit));
                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            CustomProgress.dismissDialog();
                        }

                        @Override
                        public void onSuccess(Response response, String s) {
                            String result = JsonHelper.getMapResultDtc(s);
                            if (result.equals("0000")) {
                                ToastView.setToast(context, getString(R.string.success_sp));

                                EventBus.getDefault().post(new OnBiddingSuccessEvent());

                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // Any other code is looked up in Config's code-to-message map. A
                                // code that is not in the map shows no message.
                                Map<String, String> map = Config.setNetReturnToastDtc();
                                Set<String> keys = map.keySet();
                                for (String key : keys) {
                                    if (result.equals(key)) {
                                        ToastView.setToast(getApplicationContext(), map.get(key));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            CustomProgress.dismissDialog();
                            ToastView.setToast(context, getString(R.string.fail_commit));
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while starting the upload are only printed, so no toast or dialog
            // follows in that case.
            e.printStackTrace();
        }

    }

    /**
     * Counts each character above code 255 as 2 and the rest as 1. For example, "¥12" gives 3 and
     * two CJK characters give 4. lengthFilter compares these counts with 6 and 9.
     */
    public static double getTextLength(String text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            if ((int) text.charAt(i) > 255) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Place picker result, which signals success with result code 200 rather than
            // RESULT_OK. The shown address is city + region + street. City and region are stored
            // for checkForm, and only the street part goes into placeDetail.
            case 100:
                if (resultCode == 200 && data != null) {
                    String address = data.getStringExtra("address");
                    String city = data.getStringExtra("city");
                    String regin = data.getStringExtra("regin");
                    mTvAdress.setText(city + regin + address);
                    placeDetail = address;
                    mSharedFileUtils.setCity(city);
                    mSharedFileUtils.setRegion(regin);
                }
                break;
            case 1000:
                // Vehicle selection result. The new model name replaces the car-type text that is
                // sent as the vehicle parameter.
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    mTvCarType.setText(data.getExtras().getString("maintainVehicle"));
                }
                break;
            case IMG_REQUEST:
                // Each picked image adds its compressed path to the grid. The picker limit set in
                // onAddClick keeps the total at six.
                if (resultCode == RESULT_OK) {
                    List<ImagePickerLocalMedia> selectList = ImagePickerHelper.obtainMultipleResult(data);
                    for (ImagePickerLocalMedia media : selectList) {
                        mAdapter.add(media.getCompressPath());
                    }
                }
                break;
        }
        // The base class also receives every result, including the request codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ImageAdapter.CallBack mCallBack = new ImageAdapter.CallBack() {
        @Override
        public void onAdd(int position, String path) {

        }

        @Override
        public void onRemove(int position, String path) {
            // Removing an image from the grid also deletes its file from disk.
            FileUtil.delFile(path);
        }

        @Override
        public void onPreViewClick(int position, ArrayList<ThumbViewInfo> tempData) {
            PhotoActivity.startActivity(activity, tempData, position, true);
        }

        @Override
        public void onAddClick() {
            // All three permissions must be granted before the picker opens. If any is denied,
            // only a toast is shown.
            String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                    // The picker limit is the number of free slots out of six. With 2 images
                    // already added, up to 4 more can be picked.
                    int count = 6 - mAdapter.getImages().size();
                    ImagePickerHelper.builder().withActivity(activity)
                            .withCrop(false).withShowCamera(true)
                            .withSelectLimit(count).withRequestCode(IMG_REQUEST).build().starPicker();

                }

                @Override
                public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                    ToastUtils.show(activity, "没有权限不能使用该功能");
                }
            });

        }
    };

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        // Hides the notice banner. Nothing is saved, so the banner shows again the next time the
        // screen opens.
        layoutNotice.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvAdress)
    public void tvAdressClick() {
        // Opens the place picker with the same extras as the dialog in checkForm, and its result
        // comes back under request code 100.
        Intent intent = new Intent(getContext(), PlaceSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detailplace", placeDetail);
        bundle.putInt("placeselect", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.bnCommitSR)
    public void bnCommitSRClick() {
        // Submission goes through checkForm, so the upload starts only when every validation step
        // passes.
        checkForm();
    }
}
