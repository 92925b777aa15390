/*
 * Shows one maintenance order handed over in the host activity's intent: a header with the order
 * number, times and summed prices sits above a non-refreshable list of the order's detail items.
 * initView reads the order and its list position, builds the views and fills them, and setListener
 * then wires the four bottom buttons to onClick. The action button branches on the order's state
 * string to payment, a reminder, a completion-code dialog, a time picker that resubmits the order,
 * a refund screen or the shop's service page. Deletion hands the list position back to the calling
 * activity through a result intent and finishes it.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity;
import com.jallalor.bid.activity.service.maintain.MaintainServiceDetailActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceDetailAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.SelectNavPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimePicker;

import de.greenrobot.event.EventBus;

import java.net.URISyntaxException;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约清单
 */
public class OrderFormDetailFragment extends BaseFragment{
    /**
     * Root view inflated in initView; also the anchor the navigation popup is shown against.
     */
    private View viewFragment;

    /**
     * Kept in a field so MyOnClickListener can dismiss it after either map choice is tapped.
     */
    private SelectNavPopupWindow menuWindow;//选择地图popwindow

    /**
     * Built from the order's detail list and set on the list once, in initCurrentView.
     */
    MainTainServiceDetailAdapter mMainTainServiceDetailAdapter;
    /**
     * Bottom bar buttons looked up in the fragment's own layout; setListener gives each this
     * fragment as click listener, so they must be found before that call.
     */
    private TextView
            bnItemDistaanceOFD,//距离
            bnItemPhoneOFD,//联系
            bnItemDeletFormOFD,//取消
            bnItemPayOFD;//去支付

    /**
     * Header labels looked up in the separate header layout, not the fragment layout, and written
     * once by initCurrentData.
     */
    private TextView
            tvValueFormNumOFD,//订单号
            tvValueFormCreatTimeOFD,//下单时间
            tvValueFormGoShopsTimeOFD,//到店时间
            tvPriceValueMaterialOFD,//材料费
            tvPriceOriValueMaterialOFD,//原价材料费
            tvValueWorkTimeOFD,//工时费
            tvPriceOriWorkTimeOFD,//原价工时费
            tvValueTotalPriceOFD,//总费用
            tvValueOriTotalPriceOFD,//原价总费用
            tvProjectCountOFD;//项目个数

    //订单实体
    private OrderFormListResponseChild mOrderFormListResponseChild;

    private PullableListView mListView;
    /**
     * Both pull directions are switched off right after lookup, so this layout only hosts the list
     * and never triggers a refresh or a load.
     */
    private PullToRefreshLayout prlRefresh;

    //状态
    private String stateOrder;
    //位置
    private int positionOrder;

    //订单选择号码窗口唯一标识
    private boolean isShowOrderCode = false;


    /**
     * Reads the serializable order under "orderInfo" and the list position under "positionOrder"
     * from the host activity's intent; nothing here checks the extras or the order for null. The
     * order is read before initCurrentView because the header and the adapter are filled from it,
     * and its state is copied once into stateOrder, which later setState calls on the order do not
     * change.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        viewFragment = inflater.inflate(R.layout.fragment_order_form_detail, null);
        mOrderFormListResponseChild = (OrderFormListResponseChild) getActivity().getIntent().getExtras().getSerializable("orderInfo");
        stateOrder = mOrderFormListResponseChild.getState();
        positionOrder = getActivity().getIntent().getExtras().getInt("positionOrder");
        initCurrentView(viewFragment);
        return viewFragment;
    }


    /**
     * Left empty; all data comes from the intent in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Relies on initView having run, since the four buttons are only looked up in initCurrentView.
     */
    @Override
    public void setListener() {
        bnItemDistaanceOFD.setOnClickListener(this);
        bnItemPhoneOFD.setOnClickListener(this);
        bnItemDeletFormOFD.setOnClickListener(this);
        bnItemPayOFD.setOnClickListener(this);
    }

    /**
     * Finds the list and buttons, inflates the header layout, fills it through initCurrentData,
     * then adds the header and sets the adapter, in that order.
     */
    private void initCurrentView(View view){
        mListView = (PullableListView) view.findViewById(R.id.pullRefreshMainTainService);
        prlRefresh = (PullToRefreshLayout) view.findViewById(R.id.prlRefresh);
        prlRefresh.setPullUpMore(false);
        prlRefresh.setPullUpDown(false);
        bnItemDistaanceOFD = (TextView) view.findViewById(R.id.bnItemDistaanceOFD);
        bnItemPhoneOFD = (TextView) view.findViewById(R.id.bnItemPhoneOFD);
        bnItemDeletFormOFD = (TextView) view.findViewById(R.id.bnItemDeletFormOFD);
        bnItemPayOFD = (TextView) view.findViewById(R.id.bnItemPayOFD);
        View headview = LayoutInflater.from(context).inflate(R.layout.headview_order_form_detail, null);
        tvValueFormNumOFD = (TextView) headview.findViewById(R.id.tvValueFormNumOFD);
        tvValueFormCreatTimeOFD = (TextView) headview.findViewById(R.id.tvValueFormCreatTimeOFD);
        tvValueFormGoShopsTimeOFD = (TextView) headview.findViewById(R.id.tvValueFormGoShopsTimeOFD);
        tvPriceValueMaterialOFD = (TextView) headview.findViewById(R.id.tvPriceValueMaterialOFD);
        tvPriceOriValueMaterialOFD = (TextView) headview.findViewById(R.id.tvPriceOriValueMaterialOFD);
        tvValueWorkTimeOFD = (TextView) headview.findViewById(R.id.tvValueWorkTimeOFD);
        tvPriceOriWorkTimeOFD = (TextView) headview.findViewById(R.id.tvPriceOriWorkTimeOFD);
        tvValueTotalPriceOFD = (TextView) headview.findViewById(R.id.tvValueTotalPriceOFD);
        tvValueOriTotalPriceOFD = (TextView) headview.findViewById(R.id.tvValueOriTotalPriceOFD);
        tvProjectCountOFD = (TextView) headview.findViewById(R.id.tvProjectCountOFD);

        // Must run after every header label is found, since it writes into them and also sets the
        // bottom buttons' visibility.
        initCurrentData();

        // The header goes in before setAdapter; it is passed as selectable with no data object.
        mListView.addHeaderView(headview, null, true);
        mMainTainServiceDetailAdapter = new MainTainServiceDetailAdapter(context, mOrderFormListResponseChild.getDetails(),false);
        mListView.setAdapter(mMainTainServiceDetailAdapter);

    }
    /**
     * Each of six totals starts at 0.0 and adds the matching price string of every detail item,
     * skipping empty ones; a non-numeric string would make parseDouble throw. With a null or empty
     * detail list every total stays 0.0 and the project-count label is left unset.
     */
    @SuppressLint("SetTextI18n")
    private void initCurrentData(){
        tvValueFormNumOFD.setText(mOrderFormListResponseChild.getOrderNum());
        tvValueFormCreatTimeOFD.setText(mOrderFormListResponseChild.getCreateTime());
        tvValueFormGoShopsTimeOFD.setText(mOrderFormListResponseChild.getArriveTime());
        double
                martalPrice = 0.0,
                martalOriPrice = 0.0,
                worktimePrice = 0.0,
                worktimeOriPrice = 0.0,
                totalPrice = 0.0,
                totalOriPrice = 0.0;
        if(mOrderFormListResponseChild.getDetails()!=null && mOrderFormListResponseChild.getDetails().size()!=0){
            for(int i = 0 ;i<mOrderFormListResponseChild.getDetails().size();i++){
                // Example: material prices "12.5", "" and "30" give 12.5 + 30 = 42.5, the empty
                // one being skipped.
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getMaterialPrice())){
                    martalPrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getMaterialPrice());
                }
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getMaterialOriginalPrice())){
                    martalOriPrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getMaterialOriginalPrice());
                }
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getHourPrice())){
                    worktimePrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getHourPrice());
                }
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getHourOriginalPrice())){
                    worktimeOriPrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getHourOriginalPrice());
                }
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getTotalPrice())){
                    totalPrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getTotalPrice());
                }
                if(!TextUtils.isEmpty(mOrderFormListResponseChild.getDetails().get(i).getTotalOriginalPrice())){
                    totalOriPrice+=Double.parseDouble(mOrderFormListResponseChild.getDetails().get(i).getTotalOriginalPrice());
                }
            }
            //项目个数
            tvProjectCountOFD.setText(context.getString(R.string.order_pay_detail_project_info1) +  mOrderFormListResponseChild.getDetails().size() + context.getString(R.string.order_pay_detail_project_info2));
        }
        //材料费
        tvPriceValueMaterialOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(martalPrice));
        // Strike-through is added to the original price's other paint flags.
        tvPriceOriValueMaterialOFD.getPaint().setFlags(tvPriceOriValueMaterialOFD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Every price shown is the unit_money_en string followed by the total as formatted by
        // DateNow.bumberDouble2.
        tvPriceOriValueMaterialOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(martalOriPrice));
        //工时
        tvValueWorkTimeOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(worktimePrice));
        // OR-ing in the strike flag keeps the paint's other flags, the same as for the material
        // price.
        tvPriceOriWorkTimeOFD.getPaint().setFlags(tvPriceOriWorkTimeOFD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceOriWorkTimeOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(worktimeOriPrice));
        //总费用
        tvValueTotalPriceOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(totalPrice));
        tvValueOriTotalPriceOFD.getPaint().setFlags(tvValueOriTotalPriceOFD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvValueOriTotalPriceOFD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(totalOriPrice));

        // LogicUtils maps the state to the action button's label; an empty label hides the button,
        // otherwise the label is shown. The same state string picks the branch in onClick, so a
        // label and its action come from one value.
        if(TextUtils.isEmpty(LogicUtils.getOrderButtonState(context,mOrderFormListResponseChild.getState()))){
            bnItemPayOFD.setVisibility(View.GONE);
        }else{
            bnItemPayOFD.setVisibility(View.VISIBLE);
            bnItemPayOFD.setText(LogicUtils.getOrderButtonState(context,mOrderFormListResponseChild.getState()));
        }
        // The cancel button's visibility comes from a separate boolean that LogicUtils derives
        // from the same state.
        if(LogicUtils.getOrderDeleteButtonState(context,mOrderFormListResponseChild.getState())){
            bnItemDeletFormOFD.setVisibility(View.VISIBLE);
        }else{
            bnItemDeletFormOFD.setVisibility(View.GONE);
        }
    }
    /**
     * 点击取消
     * @param position
     */
    private void setCancleCheck(final int position){
        // Two-button confirm: "no" only closes it, while "yes" closes it and then sends the delete
        // request with the order's id, carrying the list position along.
        CancleDialog.showDialog(context,getResources().getString(R.string.order_form_message_delete), getResources().getString(R.string.dialog_no_cancle),getResources().getString(R.string.dialog_yes_cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.button_prompt_no:
                        CancleDialog.dismissDialog();
                        break;
                    case R.id.button_prompt_yes:
                        CancleDialog.dismissDialog();
                        getDeleteForm(mOrderFormListResponseChild.getId(),position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 手机地图
     * @param mEndLat
     * @param mEndLng
     */
    private void startBaiduMap(String mEndLat,String mEndLng) {
        // Builds an intent from an intent-URI string whose location is the end latitude then
        // longitude; a parse failure is only printed.
        Intent intent = null;
        try {
            intent = Intent.getIntent("intent://map/navi?location="+mEndLat+","+mEndLng+"&type=TIME&src="+"thirdapp.navi.hndist.sydt"+"#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Starts the map client only if its package is installed, otherwise shows a toast.
        if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            context.startActivity(intent);
        }else{
            ToastView.setToast(context,"没有安装百度地图客户端");
        }
    }

    /**
     * 删除预约单
     */
    public void getDeleteForm(String oid,int position){
        // Runs the delete request on an IO thread and handles the reply on the main thread; errors
        // are left to HttpSubscriber. Only a reply whose result equals "10000" shows the success
        // toast and returns to the list; other results do nothing more here.
        getModel().deleteOrderForm(oid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this,"") {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(BaseBean me) {
                        super.onNext(me);
                        if ("10000".equals(me.getResult())) {//请求成功
                            ToastView.setToast(context, context.getString(R.string.toast_delete_order_form_success));
                            gotoDeleteOrderFormRecord();
                        }

                    }
                });
    }
    /**
     * 删除后跳订单管理
     */
    private void gotoDeleteOrderFormRecord(){
        // Returns the position with result code 2001 and finishes the activity; the intent serves
        // only as result data for the caller.
        Intent intent = new Intent(getActivity(), MineOrderFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("positionOrder",positionOrder);
        intent.putExtras(bundle);
        getActivity().setResult(2001,intent);
        getActivity().finish();

    }
    /**
     * 支付跳订单管理
     */
    public void gotoOrderFormRecord(){
        // Same return path with result code 2002, carrying the position, the state copied in
        // initView and whether the completion-code dialog was shown.
        Intent intent = new Intent(getActivity(), MineOrderFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("positionOrder",positionOrder);
        bundle.putString("stateOrder",stateOrder);
        bundle.putBoolean("isShowOrderCode",isShowOrderCode);
        intent.putExtras(bundle);
        getActivity().setResult(2002,intent);
        getActivity().finish();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch runs on the clicked view's id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.bnItemDeletFormOFD://取消
                setCancleCheck(positionOrder);
                break;
            case R.id.bnItemDistaanceOFD:
                // Expects the shop's GPS as exactly two comma-separated parts, the first passed as
                // latitude and the second as longitude; "30.1,120.2" gives lat "30.1" and lon
                // "120.2". An empty string or any other part count shows nothing.
                String gps = mOrderFormListResponseChild.getBusinessInfo().getGps();
                if(!TextUtils.isEmpty(gps)){
                    if(gps.split(",").length == 2){
                        menuWindow = new SelectNavPopupWindow(context, new MyOnClickListener(gps.split(",")[0],gps.split(",")[1]));
                        menuWindow.showAtLocation(viewFragment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.bnItemPhoneOFD:
                // Hands the shop's phone number to CommonUtils.phoneRelate.
                CommonUtils.phoneRelate(context,mOrderFormListResponseChild.getBusinessInfo().getTel());
                break;
            case R.id.bnItemPayOFD:
                // getState() is compared with equals, so a null state would throw here. States not
                // listed, such as "5", fall through with no action.
                if(mOrderFormListResponseChild.getState().equals("1")){
                    // Payment only starts when the price string is non-empty; it is parsed as a
                    // double and sent with the order number.
                    if(!TextUtils.isEmpty(mOrderFormListResponseChild.getPrice())){
                        gotoPay(Double.parseDouble(mOrderFormListResponseChild.getPrice()),mOrderFormListResponseChild.getOrderNum());
                    }
                }else if(mOrderFormListResponseChild.getState().equals("2")){
                    setOrderPayDialog();
                }else if(mOrderFormListResponseChild.getState().equals("3")) {
                    setOrderFormFinishCheck();
                }else if(mOrderFormListResponseChild.getState().equals("4")) {
                    onDateTimePicker();
                }else if(mOrderFormListResponseChild.getState().equals("6")
                        ||mOrderFormListResponseChild.getState().equals("7")
                        ||mOrderFormListResponseChild.getState().equals("8")
                        ||mOrderFormListResponseChild.getState().equals("9")) {
                    gotoRefund();
                }else if(mOrderFormListResponseChild.getState().equals("10")) {
                    Intent intent = new Intent(context, MaintainServiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopsid", mOrderFormListResponseChild.getBusinessId());
                    bundle.putString("schemeNumber", mOrderFormListResponseChild.getSchemeNumber());
                    // Vehicle info is a comma-separated string; fields 0, 1, 2, 3 and 7 are copied
                    // only when it splits into more than eight parts, so nine parts is the
                    // minimum. With fewer parts only the shop id and scheme number are sent.
                    if(mOrderFormListResponseChild.getVehicleInfo().split(",").length>8){
                        bundle.putString("distance", mOrderFormListResponseChild.getVehicleInfo().split(",")[7]);
                        bundle.putString("mileage", mOrderFormListResponseChild.getVehicleInfo().split(",")[2]);
                        bundle.putString("buytime", mOrderFormListResponseChild.getVehicleInfo().split(",")[3]);
                        bundle.putString("iconName", mOrderFormListResponseChild.getVehicleInfo().split(",")[0]);
                        bundle.putString("carnum", mOrderFormListResponseChild.getVehicleInfo().split(",")[1]);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 退款中
     */
    private void gotoRefund() {
        // Forwards reason, refund time, refund state and the current order state as strings; the
        // refund screen is started without asking for a result.
        Intent intent = new Intent(context,OrderFormRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reason", mOrderFormListResponseChild.getReason());
        bundle.putString("refundTime", mOrderFormListResponseChild.getRefundTime());
        bundle.putString("refundState", mOrderFormListResponseChild.getRefundState());
        bundle.putString("orderState", mOrderFormListResponseChild.getState());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 订单完成
     */
    private void setOrderFormFinishCheck() {
        // Confirm dialog; only "yes" goes on to show the order's knot code.
        CancleDialog.showDialog(context,getResources().getString(R.string.order_form_finish), getResources().getString(R.string.order_statement_dialog_unfinish),getResources().getString(R.string.order_statement_dialog_finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_prompt_no:
                        CancleDialog.dismissDialog();
                        break;
                    case R.id.button_prompt_yes:
                        CancleDialog.dismissDialog();
                        setCodeStatement(mOrderFormListResponseChild.getKnotCode());
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * 设置完成编码窗口
     *
     * @param code
     */
    private void setCodeStatement(String code) {
        // Set before the dialog appears and never reset in this class; gotoOrderFormRecord reports
        // it back. The dismiss listener does nothing.
        isShowOrderCode = true;
        StateMentCodeDialog.showDialog(this.getActivity(),code).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
    /**
     * 订单进行中
     */
    private void setOrderPayDialog() {
        // Single-button reminder whose button only closes the dialog.
        PromptDialog.showOrderReminder(this.getActivity(),context.getString(R.string.dialog_device_title), context.getString(R.string.order_statement_dialog_message), context.getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog.dismissDialog();
            }
        });
    }

    //菜单实现
    public class MyOnClickListener implements View.OnClickListener{

        /**
         * Both coordinates arrive as strings from the shop's GPS split; emptiness is checked again
         * for each map choice.
         */
        String lat,lon;
        public MyOnClickListener(String lat,String lon){
            this.lat = lat;
            this.lon = lon;
        }
        @Override
        public void onClick(View v) {
            // The popup is dismissed first on every click, including ids not handled below.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.bnBaiduMap:
                    if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)){
                        startBaiduMap(lat,lon);
                    }else{
                        ToastView.setToast(context,"终点坐标不明确，请确认");
                    }
                    break;
                case R.id.bnGaodeMap://高德地图
                    if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)){
                        // Coordinates go into the URI query; setPackage limits resolution to that
                        // one package, and installation is checked before launching.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=税源地图&lat="+lat+"&lon="+lon+"&dev=0&style=2"));
                        i.setPackage("com.autonavi.minimap");
                        if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
                            context.startActivity(i);
                        }else{
                            ToastView.setToast(context,"没有安装该客户端");
                        }
                    }else{
                        ToastView.setToast(context,"终点坐标不明确，请确认");
                    }
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * 点击预约修改时间dialog
     */
    public void onDateTimePicker(){
        // The picker opens at the current moment, with years limited to this year and the next.
        // Calendar.MONTH is zero-based, hence the +1, and each Calendar.getInstance() call reads
        // the clock anew.
        DateFutureTimePicker picker = new DateFutureTimePicker(getActivity(), 3);
        //设置时间范围
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1);
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black), getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);

        // Hour and minute are set again from the clock after the styling calls.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));

        picker.setOnDateTimePickListener(new DateFutureTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked parts as year-month-day hour:minute, keeping whatever padding
                // the picker supplies, and submits the result.
                String time = year + "-" + month + "-" + day + " " + hour + ":"+minute;
                netPost(time);
            }
        });
        picker.show();
    }
    /**
     * 提交时间
     */
    private void netPost(String appointTime) {
        // Sends the order's id together with the new time.
        this.getAddOrderForm(mOrderFormListResponseChild.getId(), appointTime);
    }

    /**
     * 修改预约时间
     */
    public void getAddOrderForm(String oid,String newTime) {
        // Same thread handling as the delete request. On a reply with result "10000" the local
        // order's state becomes "1" and payment opens; parseDouble reads getPrice directly here,
        // so an empty or non-numeric price throws.
        getModel().againAddOrderForm(oid, newTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this,"") {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }


                    @Override
                    public void onNext(BaseBean me) {
                        super.onNext(me);
                        if ("10000".equals(me.getResult())) {//请求成功
                            mOrderFormListResponseChild.setState("1");
                            gotoPay(Double.parseDouble(mOrderFormListResponseChild.getPrice()),mOrderFormListResponseChild.getOrderNum());
                        }

                    }
                });
    }

    /**
     * 跳转支付
     * @param price
     */
    private void gotoPay(double price,String orderNum) {
        // The price becomes a string by concatenation, so 42.5 becomes "42.5", and 1004 is passed
        // with the order number to PayActivity.launch.
        PayActivity.launch(this,price + "",orderNum, 1004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 100 with result 2004 and non-null data: it posts a
        // "maintainOrderUpdate" event with "-1" on the default EventBus, then finishes.
        if (100 == requestCode) {
            if (resultCode == 2004) {
                if (data != null) {
                    EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate","-1"));
                    finish();
                }
            }
        }
    }
}
