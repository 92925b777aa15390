/*
 * Shows the details of one free check-up appointment at a shop and lets the user navigate there,
 * call, track the order, open the shop page, cancel or rebook. initView inflates and finds views,
 * setListener routes clicks to onClick, and initData reads position, fault_id and order_num from
 * the launching intent before requesting the shop details. A reply with result code "0000" is
 * stored in mFreeCheckInfoModelParent, which the click handlers read, so navigation, phone and
 * shop-detail clicks do nothing until it arrives. Cancelling, or a successful rebooking, closes
 * this screen with result code 201.
 */
package com.jallalor.bid.activity.service.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 免费体检预约详情
 *
 */
public class FreeCheckAppointInfoActivity  extends BaseWashActivity {


    // 店铺名称
    private TextView tvNameItemMS;
    // 粉丝年限
    private TextView tvAgeItemMS;
    // 商家类别
    private TextView tvCategoryItemMS;
    //店铺等级说明
    private  TextView tvAgeExplainItemMS;
    // 星级
    private TextView tvGradeItemMS;
    // 好评率
    private TextView tvRateValueItemMS;
    // 店铺详细地址
    private TextView tvAddressItemMS;
    // 距离
    private TextView tvDistanceItemMS;
    // 店铺类型
    private TextView tvShopsItemMS;

    // 店铺图标
    private ImageView ivIconMS;
    // 商铺擅长列表
    private FlowLayout flMS;
    // 跳转到店铺详情Lay
    private LinearLayout linearMS;


    /**
     * Request code for the rebooking screen; onActivityResult only reacts to results carrying it.
     */
    public static final int REQUEST_CODE_CHECK = 10001;
    /**
     * List position from the launching intent, returned to the caller in the cancel result.
     */
    private int position;

    /**
     * Fault id from the intent; it keys the detail request, the cancellation and the rebooking.
     */
    private String falut_id;
    /**
     * Order number from the intent, handed to OrderTrackingActivity as "trackorder".
     */
    private String order_num;

    //剩余时间
    @ViewInject(R.id.tvRemainTimeFreeCheckInfo)
    private TextView tvRemainTimeFreeCheckInfo;
    //预约时间
    @ViewInject(R.id.tvAppointTimeFreeCheckInfo)
    private TextView tvAppointTimeFreeCheckInfo;

    //查看订单页面提示
    @ViewInject(R.id.layoutNotice)
    LinearLayout layoutNotice;

    //导航
    private TextView bnItemDistaanceFreeCheckInfo;
    //联系电话
    private TextView bnItemPhoneFreeCheckInfo;

    //订单跟踪
    private TextView bnItemAppointCodeFreeCheckInfo;
    //重新预约
    private TextView bnAppointFreeCheck;




    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_check_appoint_info);
        // xUtils fills the @ViewInject fields here, and the private initView that follows looks up
        // the other views, so both must run after setContentView.
        x.view().inject(this);
        initView();
    }




    private  void initView() {
        // Configures the title bar through the base class with the back icon, the
        // cancel-appointment text on the right and the title, then calls the base-class right and
        // left title-bar listener setters.
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBAMaintainRightText(getString(R.string.appoint_cancle));
        setBAMainTainTitle(getString(R.string.title_dtc_bidding_record_shops_appoint));

        //取消预约
        setBARightMaintainListener();
        //返回预约记录页面
        setBALeftMaintainListener();

        flMS = (FlowLayout)findViewById(R.id.flMS);

        // 店铺名称
        tvNameItemMS = (TextView)findViewById(R.id.tvNameItemMS);
        // 粉丝年限
        tvAgeItemMS = (TextView)findViewById(R.id.tvAgeItemMS);
        // 商家类别
        tvCategoryItemMS = (TextView)findViewById(R.id.tvCategoryItemMS);
        //店铺等级说明
        tvAgeExplainItemMS = (TextView)findViewById(R.id.tvAgeExplainItemMS);
        // 星级
        tvGradeItemMS = (TextView)findViewById(R.id.tvGradeItemMS);
        // 好评率
        tvRateValueItemMS = (TextView)findViewById(R.id.tvRateValueItemMS);
        // 店铺详细地址
        tvAddressItemMS = (TextView)findViewById(R.id.tvAddressItemMS);
        // 距离
        tvDistanceItemMS = (TextView)findViewById(R.id.tvDistanceItemMS);
        // 店铺类型
        tvShopsItemMS = (TextView) findViewById(R.id.tvShopsItemMS);

        // 店铺图标
        ivIconMS = (ImageView)findViewById(R.id.ivIconMS);
        // 跳转到店铺详情Lay
        linearMS = (LinearLayout)findViewById(R.id.linearMS);

        bnAppointFreeCheck = (TextView)findViewById(R.id.bnAppointFreeCheck);
        //导航
        bnItemDistaanceFreeCheckInfo = (TextView)findViewById(R.id.bnItemDistaanceFreeCheckInfo);
        //联系电话
        bnItemPhoneFreeCheckInfo= (TextView)findViewById(R.id.bnItemPhoneFreeCheckInfo);

        //订单跟踪
        bnItemAppointCodeFreeCheckInfo = (TextView)findViewById(R.id.bnItemAppointCodeFreeCheckInfo);

        findViewById(R.id.layoutController).setVisibility(View.GONE);


    }


    /**
     * The activity itself is the listener for all four views, so their clicks arrive in onClick
     * keyed by view id.
     */
    @Override
    public void setListener() {
        //导航
        bnItemDistaanceFreeCheckInfo.setOnClickListener(this);
        //联系电话
        bnItemPhoneFreeCheckInfo.setOnClickListener(this);

        //订单跟踪
        bnItemAppointCodeFreeCheckInfo.setOnClickListener(this);


        //查看供应商
        linearMS.setOnClickListener(this);




    }

    @Override
    public void initData() {
        // The notice is shown only the first time this screen opens: the flag defaults to true
        // when absent and is written false straight away, so every later visit hides it.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FreeCheckAppointInfoActivity", true)) {
            layoutNotice.setVisibility(View.VISIBLE);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeCheckAppointInfoActivity", false);
        } else {
            layoutNotice.setVisibility(View.GONE);
        }

        // The launching intent must carry extras; getExtras() returns null otherwise and these
        // reads would throw.
        position = getIntent().getExtras().getInt("position");
        falut_id = getIntent().getExtras().getString("fault_id");
        order_num = getIntent().getExtras().getString("order_num");
        // User guid, name and stored location come from mSharedFileUtils, and the reply drives
        // updateFreeCheckInfo.
        getFreeCheckShopsInfo(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                falut_id, mSharedFileUtils.getMineAddressLatLon());
    }



    /**
     * 免费体检供应商详情
     * @param guid
     * @param username
     * @param fault_id
     * @param gps
     */
    public void getFreeCheckShopsInfo(String guid, String username, String fault_id, String gps) {
        // Runs the request on the io scheduler and delivers on the main thread, so onNext may
        // touch views. Only result code "0000" fills the screen; any other code shows the server
        // message as a toast.
        getModel().getFreeCheckShopsInfo(guid, username, fault_id, gps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<FreeCheckInfoModelParent>(this, "") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FreeCheckInfoModelParent data) {
                        super.onNext(data);
                        if ("0000".equals(data.getResult_code())) {
                            updateFreeCheckInfo(data);
                        } else {
                            ToastView.setToast(context, data.getMessage());
                        }
                    }
                });


    }


    /**
     * 取消预约
     * @param guid
     * @param username
     * @param id
     */
    public void getCancleFreeCheck(String guid, String username,  String id) {
        // Same threading as the detail request: on "0000" the screen closes with the cancel
        // result, otherwise the server message is toasted and the screen stays.
        getModel().getCancleFreeCheck(guid, username, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        if ("0000".equals(data.getResult_code())) {
                            gotoBiddingRecord();
                        } else {
                            ToastView.setToast(context, data.getMessage());
                        }
                    }
                });


    }


    /**
     *
     * 更新预约详情
     * @param data
     */
    @SuppressLint("SetTextI18n")
    private void updateFreeCheckInfo(FreeCheckInfoModelParent data) {
        // Stored before the views are filled; the navigation, phone, shop-detail and rebook
        // handlers read it.
        mFreeCheckInfoModelParent = data;
        // The current time is formatted as yyyy-MM-dd HH:mm:ss text and passed with the
        // appointment time to CommonUtils.getDateTimeMinus, whose result fills the remaining-time
        // view.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNowString = df.format(new Date());
        tvRemainTimeFreeCheckInfo.setText(CommonUtils.getDateTimeMinus(timeNowString, data.getData().getAppointment_time()));
        tvAppointTimeFreeCheckInfo.setText(data.getData().getAppointment_time());
        tvNameItemMS.setText(data.getData().getAbbreviation());


        if(!TextUtils.isEmpty(data.getData().getCategory())) {
            tvShopsItemMS.setVisibility(View.VISIBLE);
            tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, data.getData().getCategory()));
        } else {
            tvShopsItemMS.setVisibility(View.GONE);
        }



        // An empty fans_age falls back to "0" plus the tv_age_unit string; a value such as "3"
        // becomes "3" followed by that unit.
        if(!TextUtils.isEmpty(data.getData().getFans_age()))
        {
            tvAgeItemMS.setText(data.getData().getFans_age()+context.getString(R.string.tv_age_unit));
        } else {
            tvAgeItemMS.setText("0"+context.getString(R.string.tv_age_unit));
        }
        // An empty level shows the bn_category_third_shops text instead of a mapped category.
        if(!TextUtils.isEmpty(data.getData().getLevel())) {
            tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, data.getData().getLevel()));
        }else
        {
            tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
        }

        // With no shop_level, the explanation view keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.getData().getShop_level())) {
            tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, data.getData().getShop_level()));
        }
        tvGradeItemMS.setText(data.getData().getEvaluate_level());
        tvRateValueItemMS.setText(data.getData().getCount());
        if (!TextUtils.isEmpty(data.getData().getAddress())) {
            tvAddressItemMS.setText(data.getData().getAddress());
        }




        // Distance gets the unit_km1 string appended; an empty distance clears the text rather
        // than showing a bare unit.
        if (!TextUtils.isEmpty(data.getData().getDistance())) {
            tvDistanceItemMS.setText(data.getData().getDistance()+context.getString(R.string.unit_km1));
        } else {
            tvDistanceItemMS.setText("");
        }
        // Shows at most five scope tags. For "a,b,c,d,e,f" the six parts exceed five, so index 4
        // becomes the dotted tag and imax drops to 5, giving a, b, c, d and the dots; exactly five
        // parts show unchanged. Old tags are removed first so a repeated reply does not stack
        // them.
        if (!TextUtils.isEmpty(data.getData().getScope())) {
            String[] stringMajortype=data.getData().getScope().split(",");
            flMS.removeAllViews();
            int imax=stringMajortype.length;
            if (stringMajortype.length>5) {
                stringMajortype[4] = "······";
                imax = 5;
            }
            for (int i=0;i<imax;i++) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, flMS, false);
                tv.setText(stringMajortype[i]);
                flMS.addView(tv);
            }
        }

        // A header URL is loaded, resized to 200 by 200 and rounded. Without one, the local
        // img_jbt_def drawable gets the same rounding but no resize. Both cases use
        // shop_loading_auto as placeholder and error image.
        if (!TextUtils.isEmpty(data.getData().getHeader_image())) {
            Picasso.with(context).load(data.getData().getHeader_image())
                    .placeholder(R.drawable.shop_loading_auto)
                    .error(R.drawable.shop_loading_auto)
                    .resize(200,200)
                    .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                    .into(ivIconMS);
        } else {
            Picasso.with(context).load(R.drawable.img_jbt_def)
                    .placeholder(R.drawable.shop_loading_auto)
                    .error(R.drawable.shop_loading_auto)
                    .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                    .into(ivIconMS);
        }

    }


    /**
     * 返回竞价记录页面
     */
    private void gotoBiddingRecord() {
        // Returns result code 201 with the list position under "positionFreeCheckAppointInfo" and
        // closes the screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("positionFreeCheckAppointInfo", position);
        intent.putExtras(bundle);
        setResult(201, intent);
        finish();
    }
    /**
     * Navigation popup, built on the first navigation click and reused afterwards, so it keeps the
     * first coordinates it was given.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Last successful detail reply; null until updateFreeCheckInfo runs.
     */
    private FreeCheckInfoModelParent mFreeCheckInfoModelParent;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //导航
            case R.id.bnItemDistaanceFreeCheckInfo:
                // While the details are missing, the click breaks out before creating the popup
                // and nothing is shown; a later click tries again.
                if (menuWindow == null) {
                    // 详情尚未加载时不弹出导航
                    if (mFreeCheckInfoModelParent == null || mFreeCheckInfoModelParent.getData() == null) {
                        break;
                    }
                    // getGps() must contain a comma: its first two comma-separated parts go to the
                    // popup, and points[1] needs at least two parts to exist.
                    String[] points =  mFreeCheckInfoModelParent.getData().getGps().split(",");
                    menuWindow = new SelectNavPopupWindow2(activity,points[0], points[1]);
                }
                menuWindow.showAtLocation(tvAppointTimeFreeCheckInfo, Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            //联系电话
            case R.id.bnItemPhoneFreeCheckInfo:
                if (mFreeCheckInfoModelParent != null && mFreeCheckInfoModelParent.getData() != null) {
                    CommonUtils.phoneRelate(context, mFreeCheckInfoModelParent.getData().getTel());
                }
                break;

            //订单跟踪
            case R.id.bnItemAppointCodeFreeCheckInfo:
                // Order tracking needs no detail reply; order_num is null if the intent lacked it.
                Intent intent = new Intent(context, OrderTrackingActivity.class);
                intent.putExtra("trackorder", order_num);
                startActivity(intent);
                break;

            //返回
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
                //取消预约
            case R.id.linearMaintainRight:
                setCancleAppoint();
                break;

            //跳转到店铺详情
            case R.id.linearMS:
                // Opens the shop page with the shop id from the detail reply; the click is ignored
                // until that reply has arrived.
                if (mFreeCheckInfoModelParent != null && mFreeCheckInfoModelParent.getData() != null) {
                    GoldStoreActivity.launch(activity,mFreeCheckInfoModelParent.getData().getId());
                }


                break;
            default:
                break;
        }



    }


    /**
     * 重新预约免费体检
     */
    private void gotoFreeCheckAgain() {
        // Rebooking needs the shop id from the detail reply, sent as old_business_id together with
        // fault_id and freecheckshop 1; without it a no-data toast is shown instead.
        if (mFreeCheckInfoModelParent != null && mFreeCheckInfoModelParent.getData() != null
                && mFreeCheckInfoModelParent.getData().getId() != null) {
            Intent intent = new Intent(context, FreeCheckServiceShopsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fault_id", falut_id);
            bundle.putString("old_business_id", mFreeCheckInfoModelParent.getData().getId());
            bundle.putInt("freecheckshop", 1);
            intent.putExtras(bundle);
            // Started for a result so that onActivityResult can close this screen when the
            // rebooking screen returns RESULT_OK.
            startActivityForResult(intent, REQUEST_CODE_CHECK);
        } else {
            ToastView.setToast(context, getString(R.string.no_data_fail));
        }
    }

    /**
     * In this dialog, button_prompt_no sends the cancellation request and button_prompt_yes starts
     * rebooking; both dismiss the dialog first, and any other view id is ignored.
     */
    private void setCancleAppoint(){
        CancleDialog.showDialog(context, getResources().getString(R.string.cancle_appoint_message),
                getResources().getString(R.string.appoint_dialog_no),
                getResources().getString(R.string.appoint_dialog_yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                getCancleFreeCheck(mSharedFileUtils.getGuid(),mSharedFileUtils.getUserName(),falut_id);
                                break;

                            //重新预约
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                gotoFreeCheckAgain();
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the rebooking screen counts. This screen then passes 201 on without
        // the position extra and finishes, while any other result leaves it open.
        if (REQUEST_CODE_CHECK == requestCode
                && Activity.RESULT_OK == resultCode) {
            setResult(201);
            finish();

        }



    }

}
