/*
 * Builds a repair price request form, sends it on to a shop list screen, and finishes its host
 * activity when a bidding-success event arrives. The form collects plate, vehicle model, phone,
 * location, a problem description and up to six photos. The caller sets the mode, and the record
 * or self-diagnosis it needs, before the view is created, because initData reads them once to
 * decide where the fault text comes from. A RECORD or REALTIME mode uses a CheckRecord, SELFREPORT
 * fetches a report over HTTP by its uuid, and NORMAL lets the user pick a record later. A one-shot
 * location result and the place picker both write city and region into SharedFileUtils, and
 * gotoFreeCheck reads them back to validate and package the request.
 */
package com.jallalor.bid.activity.service.pricerepair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.JudgeTemp;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectPicPopupWindow;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the view of IPriceRepairContract, and every click on the form goes through the single
 * onClick switch below.
 */
public class PriceRepairFragment extends BaseFragment<IPriceRepairContract.IPresenter> implements IPriceRepairContract.IView, View.OnClickListener {
    public static final int REQUEST_CODE = 1008611;
    /**
     * Passed to the image picker as its request code. onActivityResult does not switch on it; it
     * hands every result's data to ImagePickerHelper.obtainMultipleResult.
     */
    public static final int REQ_ALBUM = 1086;
    /**
     * Set in initData. It holds the city, region, province and "lat,lon" string, and gotoFreeCheck
     * reads city and region from here rather than from the address text field.
     */
    SharedFileUtils mSharedFileUtils;
    FrameLayout layoutNotice;
    private Button bnCommitSR;//提交验车
    private TextView tvCarTypeSR;//车牌号
    private TextView tvCarVehicleSR;//车辆型号
    private TextView tvPlaceHomeSP;//当前位置
    private TextView tvQuesDes;//问题描述(描述字数)
    private EditText etPhoneSR;//电话
    private EditText etSRQuestion;//问题描述
    private TextView tvSystemFaultSR;//系统诊断(fault)
    private ImageButton ivLocationSR;//刷新位置
    private ToggleButton tbReplainSR;//维修反馈
    private ToggleButton tbPlaceGoHomeSR;//是否送达上门
    private RelativeLayout rlPlaceMapSR;//地区选择
    private LinearLayout rlSystemReportSR;//系统诊断报告
    private TextView tvRelainSR;//维修反馈info

    private SelectPicPopupWindow menuWindow = null;

    private IconGridView gridview;
    private ImageAdapter mAdapter;
    private ImageView imgNoticeDelete;
    private ImageView imgPhone;
    private Button deleteSelect;
    private ImageView imgServiceType;
    private TextView tvGoHomeService;
    /**
     * Chooses how the fault summary is filled: RECORD and REALTIME from a CheckRecord, SELFREPORT
     * from a uuid, NORMAL through a record picker.
     */
    public enum ViewModel {RECORD, SELFREPORT, NORMAL, REALTIME}
    private ViewModel mViewModel = ViewModel.NORMAL;

    /**
     * Set by the caller or by the picker callback in gotoCheckRecord; when it is non-null, its
     * faults() and normals() are included in the submitted parameters.
     */
    private CheckRecord record;
    /**
     * Set only through setSelfDiagnosis, and handed to SelfDiagnosisReportActivity when the report
     * row is tapped.
     */
    private SelfDiagnosis selfDiagnosis;

    public ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Must be called before onViewCreated, since initData reads the mode once; a later change only
     * alters what a tap on the report row does.
     */
    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public IPriceRepairContract.IPresenter providerPresenter() {
        return new PriceRepairPresenter(OkttpModel.getInstance());
    }

    public CheckRecord getRecord() {
        return record;
    }

    public void setRecord(CheckRecord record) {
        this.record = record;
    }


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sprice_repair_service, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so onEventMainThread receives OnBiddingSuccessEvent;
        // onDestroyView unregisters it, so each register is paired with one unregister per view.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData(){
        mSharedFileUtils = SharedFileUtils.getInstance(getContext());
        // Seeds the stored city from the shops city; a location fix or a place pick overwrites it
        // afterwards.
        mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
        // Silent location request: with tip false, neither the "locating" nor the "failed" toast
        // is shown.
        refreshAddress(false);
        showPlate(ClySDK.getInstance().getCarPlate());
        //使用配置中的车辆型号
        if (!TextUtils.isEmpty(ClySDK.getInstance().getCarModel())){
            showVehicleInfo(ClySDK.getInstance().getCarModel());
        }else if (!TextUtils.isEmpty(mSharedFileUtils.getCarVehicle())){
            showVehicleInfo(mSharedFileUtils.getCarVehicle());
        }
        showPhone(ClySDK.getInstance().getPhone());
        // The record may still be null here, in which case showReportSketchByRecord leaves the
        // summary and description untouched.
        if (mViewModel == ViewModel.RECORD||mViewModel ==ViewModel.REALTIME) {
            showReportSketchByRecord(record);
        } else if (mViewModel == ViewModel.SELFREPORT) {
            // The uuid comes from setSelfDiagnosis, so in SELFREPORT mode that setter must run
            // before the view is created.
            showReportSketchByUUID(uuid);
            //根据UUID在自主检测中调用接口查询故障码
            getSelftChckPreport(uuid);
        }
    }


    @Override
    public void showPlate(String plate) {
        // An empty plate shows a placeholder string instead of blank text.
        if (TextUtils.isEmpty(plate))
            // 车牌号
            tvCarTypeSR.setText(getString(R.string.tv_carnum_repair_dtc_shops));
        else
            tvCarTypeSR.setText(plate);
    }

    @Override
    public void showPhone(String phone) {
        etPhoneSR.setText(phone);
    }

    @Override
    public void showVehicleInfo(String vehicle) {
        // An empty model is ignored, so a previously shown model stays on screen.
        if (!TextUtils.isEmpty(vehicle))
            tvCarVehicleSR.setText(vehicle);
    }

    @Override
    public void showAddress(String address) {
        tvPlaceHomeSP.setText(address);
    }


    /**
     * Report id copied from the SelfDiagnosis; it is used for the fault-code fetch and is sent as
     * the last submission parameter.
     */
    private String uuid;



    /**
     * Holds the district from a location fix or the address from the place picker, and is passed
     * to PlaceSelectActivity as "detailplace"; it starts empty before either arrives.
     */
    private String placeDetail="";

    @Override
    public void refreshAddress(boolean tip) {
        // Wraps the one-shot location callback in an Observable that emits one BDLocation and then
        // completes. bindToLifecycle ties the subscription to the fragment's lifecycle, and
        // observeOn moves the UI updates in onNext onto the main thread.
        Observable.create(new Observable.OnSubscribe<BDLocation>() {
            @Override
            public void call(Subscriber<? super BDLocation> subscriber) {
                BDLocationUtils.requestOnceLocation(getContext(), new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        subscriber.onNext(bdLocation);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BDLocation>() {
                    @Override
                    public void onStart() {
                        // The toasts appear only for a user-initiated refresh (tip true, from the
                        // location button).
                        if(tip){
                            showToast("正在定位...");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(tip){
                            showToast("定位失败!");
                        }
                    }

                    @Override
                    public void onNext(BDLocation location) {
                        // Shows the address and stores the fix. For example, latitude 31.2 and
                        // longitude 121.4 are stored as "31.2,121.4". City and district also go
                        // into storage, where gotoFreeCheck's door-to-door check reads them.
                        String address = location.getAddrStr();
                        showAddress(address);
                        mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                        mSharedFileUtils.setProvince(location.getProvince());
                        mSharedFileUtils.setCity(location.getCity());
                        mSharedFileUtils.setRegion(location.getDistrict());
                        // Keeps the district so the place picker opens with it as its starting
                        // detail.
                        placeDetail=location.getDistrict();
                    }
                });
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_repair_sprice);
    }

    private void initView(View view) {
        layoutNotice = (FrameLayout) view.findViewById(R.id.layoutNotice);
        tvPlaceHomeSP = (TextView) view.findViewById(R.id.tvPlaceHomeSP);
        tvPlaceHomeSP.setOnClickListener(this);
        tvQuesDes = (TextView) view.findViewById(R.id.tvQuesDes);

        etPhoneSR = (EditText) view.findViewById(R.id.etPhoneSR);
        etSRQuestion = (EditText) view.findViewById(R.id.etSRQuestion);
        tvSystemFaultSR = (TextView) view.findViewById(R.id.tvSystemFaultSR);
        tbReplainSR = (ToggleButton) view.findViewById(R.id.tbReplainSR);
        tbPlaceGoHomeSR = (ToggleButton) view.findViewById(R.id.tbPlaceGoHomeSR);
        tvCarTypeSR = (TextView) view.findViewById(R.id.tvCarTypeSR);
        tvRelainSR = (TextView) view.findViewById(R.id.tvRelainSR);
        tvCarVehicleSR = (TextView) view.findViewById(R.id.tvCarVehicleSR);
        tvCarVehicleSR.setOnClickListener(this);
        ivLocationSR = (ImageButton) view.findViewById(R.id.ivLocationSR);
        bnCommitSR = (Button) view.findViewById(R.id.bnCommitSR);
        rlPlaceMapSR = (RelativeLayout) view.findViewById(R.id.rlPlaceMapSR);
        rlSystemReportSR = (LinearLayout) view.findViewById(R.id.rlSystemReportSR);
        gridview = (IconGridView) view.findViewById(R.id.noScrollgridview);
        imgNoticeDelete = (ImageView) view.findViewById(R.id.imgNoticeDelete);
        imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
        imgServiceType = (ImageView) view.findViewById(R.id.imgServiceType);
        deleteSelect = (Button) view.findViewById(R.id.deleteSelect);
        deleteSelect.setOnClickListener(this);

        // Enlarges the clear button's touch area by 20 on each side, so the small button is easier
        // to hit.
        CommonUtils.expandViewTouchDelegate(deleteSelect, 20, 20, 20, 20);
        tvGoHomeService = (TextView) view.findViewById(R.id.tvGoHomeService);

        rlSystemReportSR.setOnClickListener(this);
        ivLocationSR.setOnClickListener(this);
        bnCommitSR.setOnClickListener(this);
        imgNoticeDelete.setOnClickListener(this);
        // 设置输入框可滚动-->DefaultSet
        etSRQuestion.setMovementMethod(ScrollingMovementMethod.getInstance());
        // TYPE_NULL keeps the keyboard away while the contact toggle is off; the toggle listener
        // switches it to TYPE_CLASS_TEXT when turned on.
        etPhoneSR.setInputType(InputType.TYPE_NULL);

        // 维修方是否可电话联系-->ClickSet
        tbReplainSR.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning contact on makes the phone editable and moves the cursor to its end;
                // turning it off greys it out and blocks input again.
                if (isChecked) {// true
                    imgPhone.setImageResource(R.drawable.icon_phone_surppot_bid_big);
                    tvRelainSR.setTextColor(getResources().getColor(R.color.black));
                    etPhoneSR.setTextColor(getResources().getColor(R.color.bn_company_color));
                    etPhoneSR.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPhoneSR.setSelection(etPhoneSR.getText().length());
                } else {// false
                    imgPhone.setImageResource(R.drawable.icon_phone_surppot_bid_big2);
                    tvRelainSR.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                    etPhoneSR.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                    etPhoneSR.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        // 维修方是否可上门-->ClickSet
        tbPlaceGoHomeSR.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Door-to-door shows the place row. gotoFreeCheck checks city, region and address
                // only while this toggle is checked.
                if (isChecked) {// true
                    imgServiceType.setImageResource(R.drawable.icon_door2door_bid_big);
                    rlPlaceMapSR.setVisibility(View.VISIBLE);
                    tvGoHomeService.setTextColor(getResources().getColor(R.color.black));
                } else {// false
                    imgServiceType.setImageResource(R.drawable.icon_door2door_bid_big2);
                    rlPlaceMapSR.setVisibility(View.GONE);
                    tvGoHomeService.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                }
            }
        });
        etSRQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the description has text.
                if (s.length() != 0)
                    deleteSelect.setVisibility(View.VISIBLE);
                else
                    deleteSelect.setVisibility(View.GONE);

                // Shows the current length against 250; for example, 12 characters display as
                // "12/250".
                tvQuesDes.setText(s.length() + "/250");
            }
        });
        // A transparent selector hides the grid's default press highlight on thumbnails.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageAdapter(getContext());
        mAdapter.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onRemove(int i,String path) {
                // Removing a thumbnail also deletes its file at that path.
                FileUtil.delFile(path);
            }

            @Override
            public void onAdd(int i,String path) {

            }

            @Override
            public void onAddClick() {
                // 选择图片
                String[] permission={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        SystemUtils.hideKeyboard(getActivity());
                        // Remaining slots are 6 minus the images already added. For example, 4
                        // images leave a picker limit of 2, and 6 images give 0, which stops with
                        // a toast.
                        int count=6-mAdapter.getDataCount();
                        if(count==0){
                            showToast("最多上传6张图片");
                            return;
                        }
                        // The picked images come back through onActivityResult, which appends each
                        // compressed path to the adapter.
                        ImagePickerHelper.builder().withFragment(PriceRepairFragment.this)
                                .withCrop(false).withShowCamera(true).withSelectLimit(count).withRequestCode(REQ_ALBUM).build().starPicker();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        ToastUtils.show(activity,"没有权限不能使用该功能");
                    }
                });
            }

            @Override
            public void onPreViewClick(int i,ArrayList<ThumbViewInfo> tempData) {
                // Opens a full-screen preview starting at the tapped thumbnail.
                PhotoActivity.startActivity(activity,tempData,i,true);
            }
        });

        gridview.setAdapter(mAdapter);
    }

    @Override
    public void gotoPlaceSelect() {
        Intent intent;
        Bundle bundle;
        // Request code 100 is handled in onActivityResult, which stores the picked city and region
        // and rebuilds the address text.
        intent = new Intent(getContext(), PlaceSelectActivity.class);
        bundle = new Bundle();
        bundle.putString("detailplace", placeDetail);
        bundle.putInt("placeselect", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id.
        switch (v.getId()) {

            case R.id.tvPlaceHomeSP:
                gotoPlaceSelect();
                break;
            case R.id.tvCarVehicleSR:
                gotoVehicleChoose();
                break;
            case R.id.imgNoticeDelete:
                layoutNotice.setVisibility(View.GONE);
                break;
            case R.id.deleteSelect:
                // Clearing the text also fires afterTextChanged, which hides the clear button and
                // resets the counter to "0/250".
                etSRQuestion.setText("");
                etSRQuestion.setFocusable(true);
                deleteSelect.setVisibility(View.GONE);
                break;
            case R.id.ivLocationSR:
                refreshAddress(true);
                break;

            case R.id.bnCommitSR:
                gotoFreeCheck();
                break;
            case R.id.rlSystemReportSR:
                // RECORD and REALTIME open the current record's detail. NORMAL calls
                // BindUtils.assertSn first and opens the record picker only on success. SELFREPORT
                // opens the self-diagnosis report.
                if (mViewModel == ViewModel.RECORD||mViewModel ==ViewModel.REALTIME) {
                    gotoCheckReport();
                } else if (mViewModel == ViewModel.NORMAL) {
                    BindUtils.assertSn(PriceRepairFragment.this, new BindUtils.OnAssertSuccessListener() {
                        @Override
                        public void onAssertSuccess() {
                            gotoCheckRecord();
                        }
                    });
                } else if (mViewModel == ViewModel.SELFREPORT) {
                    gotoSelfCheckReport();
                }
                break;
            default:
                break;

        }

    }

    private void gotoVehicleChoose() {
        Intent intent;
        Bundle bundle;
        // Request code 1000 is handled in onActivityResult, which shows the chosen model.
        intent = new Intent(getActivity(), CarVehicleMaintainServiceActivity.class);
        bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);

        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message and stops: phone, then
     * door-to-door place, then vehicle, then description. Only when all pass is the parameter map
     * built and the shop list started.
     */
    private void gotoFreeCheck() {
        System.out.println("###gotoFreeCheck");
        // Applies only when contact is allowed. For example, a 7-character phone is rejected,
        // while 11 or more characters pass.
        if (tbReplainSR.isChecked() && (etPhoneSR.getText().toString().length() < 11)) {
            showToast(getString(R.string.toast_set_phoneele));
            return;
        }
        if (tbPlaceGoHomeSR.isChecked()) {

            // Validates the stored city and region (from a location fix or the place picker), not
            // the address field text.
            if (TextUtils.isEmpty(mSharedFileUtils.getCity())
                    || TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
                DialogUtils.showPromptDialog(getContext(), getString(R.string.str_dia_message_place),
                        getString(R.string.dialog_no)
                        , getString(R.string.str_dia_bnright_place), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:// "确认"按钮
                                        gotoPlaceSelect();

                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                // Submission stops after the dialog; after picking a place, the user has to tap
                // submit again.
                return;
            } else if (TextUtils.isEmpty(tvPlaceHomeSP.getText().toString())) {
                DialogUtils.showTip(getContext(), getString(R.string.toast_set_place_dtc), "确定", null);
                return;
            }
        }
        // An empty vehicle field blocks submission before the description check runs.
        if (TextUtils.isEmpty(tvCarVehicleSR.getText().toString())) {
            showToast(getString(R.string.toast_vehicle_service));

        } else if (TextUtils.isEmpty(tvSystemFaultSR.getText().toString()) && etSRQuestion.getText().toString().length() < 5) {
            showToast(getString(R.string.toast_repair_describe_service));
        } else {
            Intent intent;
            Bundle bundle;
            String userName,certinumber,vehicleInfo,allowConnect,repairMode,clySn,plate,realname,sex,tel,province,city,region,address,description,repairService,faluts,normals,uuid;
            userName=ClySDK.getInstance().getUser();
            certinumber=mSharedFileUtils.getGuid();
            vehicleInfo=tvCarVehicleSR.getText().toString();
            // Toggle states are sent as "1" for on and "0" for off.
            allowConnect=tbReplainSR.isChecked()?"1":"0";
            repairMode=tbPlaceGoHomeSR.isChecked()?"1":"0";
            clySn=ClySDK.getInstance().getSn();
            plate=ClySDK.getInstance().getCarPlate();
            realname=ClySDK.getInstance().getName();
            sex=ClySDK.getInstance().getGender();
            tel=etPhoneSR.getText().toString();
            // Province is sent as an empty string; only city and region come from storage.
            province="";
            city=mSharedFileUtils.getCity();
            region=mSharedFileUtils.getRegion();
            address=tvPlaceHomeSP.getText().toString();
            description=etSRQuestion.getText().toString();
            repairService="维修服务";
            // Without a record (SELFREPORT, or NORMAL before a pick), faults and normals are
            // passed as null.
            faluts=record!=null?record.faults():null;
            normals=record!=null?record.normals():null;
            uuid=this.uuid;

            // Arguments are positional, so their order must match paramsSpriceService's parameter
            // list.
            Map<String,Object> mapParams= ParamsPostData.paramsSpriceService("26",userName,certinumber,vehicleInfo,allowConnect,repairMode,clySn,plate,realname,sex,tel,province,city,region,address,description,repairService,faluts,normals,uuid);

            intent = new Intent(getContext(), FreeCheckServiceShopsActivity.class);
            bundle = new Bundle();
            // Bundles the parameter map and the image paths into one serializable object under
            // "freecheck" for FreeCheckServiceShopsActivity.
            RepairFreeCheck repairFreeCheck=new RepairFreeCheck();
            repairFreeCheck.setStringObjectMap(mapParams);
            System.out.println("##mapParams:"+mapParams);
            List<String> drr = mAdapter.getImages();
            repairFreeCheck.setDrr(drr);
            System.out.println("##drr:"+drr);
            bundle.putSerializable("freecheck", repairFreeCheck);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BindUtils sees every result first, before the image and request-code handling below.
        BindUtils.handleResult(requestCode,resultCode,data);
        // Runs for every request code, and each returned item's compressed path is appended to the
        // photo grid.
        List<ImagePickerLocalMedia> list=ImagePickerHelper.obtainMultipleResult(data);
        for (ImagePickerLocalMedia photoInfo:list){
            mAdapter.add(photoInfo.getCompressPath());
        }
        switch (requestCode) {
            case 100:// 地点选择
                // The place picker answers with 200 and the extras "address", "city" and "regin".
                // The shown text joins them, e.g. "A" + "B" + "C" gives "ABC". placeDetail keeps
                // only the address. The picked city and region are stored in mSharedFileUtils,
                // and those are what gotoFreeCheck checks and submits.
                if (resultCode == 200) {
                    if (data != null) {
                        // 取得地点类型
                        String address = data.getStringExtra("address");
                        String city = data.getStringExtra("city");
                        String regin = data.getStringExtra("regin");
                        placeDetail = address;
                        mSharedFileUtils.setCity(city);
                        mSharedFileUtils.setRegion(regin);
                        showAddress(city + regin + address);
                    }
                }
                break;
            case 1000:
                // The vehicle chooser answers with RESULT_C0DE and the model under "maintainVehicle".
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null)
                    showVehicleInfo(data.getExtras().getString("maintainVehicle"));
                break;
        }
        // The superclass gets the result last, after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void gotoCheckRecord() {
        // Opens the record list in PICK mode limited to fault records. The chosen record replaces
        // the current one and refreshes the summary. The mode stays NORMAL, so later taps open the
        // picker again.
        CheckRecordFragment fragment =new CheckRecordFragment();
        fragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
        fragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
        fragment.setCallBack(new CheckRecordFragment.CallBack() {
            @Override
            public void onChoose(CheckRecord record) {
                PriceRepairFragment.this.setRecord(record);
                showReportSketchByRecord(record);
            }
        });
        pushView(fragment,null);
    }

    @Override
    public void gotoCheckReport() {
        // Shows the selected record's detail with the bidding option hidden.
        CheckRecordDetailFragment fragment =new CheckRecordDetailFragment();
        fragment.setRecord(record);
        fragment.setShowBidding(false);
        pushView(fragment,null);
    }

    @Override
    public void gotoSelfCheckReport() {
        // Passes the stored SelfDiagnosis along with a marker naming this screen as the source.
        SelfDiagnosisReportActivity.navigate(getContext(), selfDiagnosis, JudgeTemp.INTENT_VALUE_SELF_REPORT_FROM_SREPAIR);
    }

    @Override
    public void getSelftChckPreport(String uuid) {
        // 检测报告参数拼接
        RequestParams params = ParamsPostData.paramsCheckReport(uuid);
        // 联网部分
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("https://api.vendor.example/v1/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {// 请求成功
                // The body is decoded with the platform default charset.
                String json = new String(bytes);
                // 将服务器返回结果进行解析
                GetDetailResponse report = new Gson().fromJson(json, GetDetailResponse.class);
                StringBuilder faultMessage = new StringBuilder();
                if (report != null) {
                    if (report.getReportDetail() != null) {
                        if (report.getReportDetail().getSystems() != null) {
                            for (GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : report.getReportDetail().getSystems()) {
                                // Systems with a null or empty code list are skipped entirely, so
                                // no header line is written for them.
                                if (systemsBean.getFaultcodes()!=null&&systemsBean.getFaultcodes().size()!=0){
                                    faultMessage.append("故障系统：" + systemsBean.getSystemName() + "\n");
                                    for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeanX : systemsBean.getFaultcodes()) {
                                        if (faultcodesBeanX.getFaultcodes() != null) {
                                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeanX.getFaultcodes()) {
                                                // Literal backslash-n sequences in the explanation
                                                // are turned into real line breaks.
                                                String message = "故障码：" + faultcodesBean.getDisplayCode() + "\n" + "故障解析："+faultcodesBean.getExplainCn().replace("\\n", "\n") + "\n";
                                                faultMessage.append(message);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The description is replaced only when at least one fault line was built;
                // otherwise the user's text stays.
                if (!TextUtils.isEmpty(faultMessage.toString())){
                    etSRQuestion.setText(faultMessage.toString());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a failed request, only a toast is shown and the description is left as it is.
                showToast("获取诊断报告故障码失败");
            }

            @Override
            public void onStart() {
                // Only delegates to the superclass.
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Only delegates to the superclass.
                super.onFinish();
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReportSketchByRecord(CheckRecord record) {
        // A null record changes nothing. A custom check omits the score; otherwise a score of 85
        // with 2 faulty systems shows "85分 2个系统存在故障".
        if (record != null) {
            if (record.isCustomCheck()){
                tvSystemFaultSR.setText(record.getFaultSystemsCount() + "个系统存在故障");
            }else {
                tvSystemFaultSR.setText(record.getSCORE() + "分 " + record.getFaultSystemsCount() + "个系统存在故障");
            }

            StringBuilder errorMessage = new StringBuilder();
            // Rebuilds the description from the record's fault systems, one header per system
            // followed by its codes, replacing any text the user typed.
            for (SystemBean systemBean : record.getFaultSystems()) {
                errorMessage.append("故障系统：" + systemBean.getSYSTEMNAME() + "\n");
                for (FaultcodeTranslation faultcodeTranslation : systemBean.getFalutcodeTranslations()){
                    String msg ="故障码："+faultcodeTranslation.getFAULTCODE()+ "\n" + "故障解析："+faultcodeTranslation.getTEXT().replace("\\n", "\n") + "\n";
                    errorMessage.append(msg);
                }

            }
            etSRQuestion.setText(errorMessage.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReportSketchByUUID(String uuid) {
        // In SELFREPORT mode the summary shows only the report id; the fault text comes from the
        // HTTP fetch.
        tvSystemFaultSR.setText("检测报告编号:" + uuid);
    }

    public SelfDiagnosis getSelfDiagnosis() {
        return selfDiagnosis;
    }

    /**
     * Also copies the uuid, so it must be called with a non-null SelfDiagnosis before the view is
     * created in SELFREPORT mode.
     */
    public void setSelfDiagnosis(SelfDiagnosis selfDiagnosis) {
        this.selfDiagnosis = selfDiagnosis;
        this.uuid=selfDiagnosis.getUuid();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and deletes the FileUtils.SDPATH directory each time the view
        // is destroyed.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        FileUtils.deleteDir(FileUtils.SDPATH);
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread. A bidding success sets
     * RESULT_OK and finishes the host activity.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        System.out.println("###onEventMainThread OnBiddingSuccess");
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
