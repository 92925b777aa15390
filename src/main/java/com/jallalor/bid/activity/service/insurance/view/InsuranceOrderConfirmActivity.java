/*
 * Runs the insurance order confirmation screen, which loads an order's vehicle details and a bid's
 * quote, shows the insured party, itemized prices and totals, and lets the user accept the quote
 * and move on to payment. orderNumber and biddingId come from the intent built by launch, and the
 * insured party's data is read as JSON from GuiglobalService into orderInfo. initData fires two
 * presenter requests whose replies arrive in insuranceOrderDetailResult and
 * quotedPriceDetailsResult. Accepting posts an EventBus tag and opens PayActivity, and a matching
 * payment-success event later closes this screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceOrderConfirmPresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class InsuranceOrderConfirmActivity extends BaseMVPActivity<InsuranceOrderConfirmPresenter> implements InsuranceOrderConfirmView {
    /**
     * Compared with orderInfo.getPapersType() to choose the insured labels; values 1 and 2 are the
     * only ones handled.
     */
    private final static int PAPGERS_TYPE_P = 1;
    private final static int PAPGERS_TYPE_B = 2;


    /**
     * Intent extra keys shared by launch and onGetBundle; both must use the same strings.
     */
    private static final String ORDER_NUM = "orderNumber";
    private static final String BID_ID = "biddingId";


    private String orderNumber;
    private String biddingId;


    /**
     * Null until a successful quote result; tvConfirmClick relies on that to ignore taps before
     * the quote is shown, and confirmQuotedResult reads its price for payment.
     */
    private QuotedPriceDetailsResponse.QuotedDetailsBean quotedDetailsBean;
    /**
     * Parsed from the global "orderInfo" JSON in onGetBundle; the quote result and confirmQuoted
     * both read it, so it must be set by then.
     */
    private GetSureOrderInfosResponse.DataBean.InsureInfoBean orderInfo;


    /**
     * Filled by quotedPriceDetailsResult: items whose type is not 4 feed the itemized price rows,
     * and type 4 items feed the deductibles line.
     */
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceList = new ArrayList<>();
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceListDeductibles = new ArrayList<>();


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvPlateNumKey)
    TextView tvPlateNumKey;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvInsuredType)
    TextView tvInsuredType;
    @BindView(R.id.tvInsured)
    TextView tvInsured;
    @BindView(R.id.tvPapersType)
    TextView tvPapersType;
    @BindView(R.id.tvPapers)
    TextView tvPapers;

    @BindView(R.id.tvInsuranceName)
    TextView tvInsuranceName;
    @BindView(R.id.tvInsuranceSelect)
    TextView mTvInsuranceSelect;


    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;


    @BindView(R.id.layoutBusinessList)
    LinearLayout mLayoutBusinessList;
    @BindView(R.id.layoutInsuranceList)
    LinearLayout layoutInsuranceList;
    @BindView(R.id.tvDeductiblesDesc)
    TextView tvDeductiblesDesc;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;


    public static void launch(Activity activity, String orderNumber, String biddingId) {
        Intent intent = new Intent(activity, InsuranceOrderConfirmActivity.class);
        intent.putExtra(ORDER_NUM, orderNumber);
        intent.putExtra(BID_ID, biddingId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        biddingId = getIntent().getStringExtra(BID_ID);
        // Appending "" converts the stored object to its string form before the emptiness check,
        // and Gson then maps the JSON fields onto InsureInfoBean.
        String json = GuiglobalService.getGlobalGuiService("orderInfo") + "";
        if (!TextUtils.isEmpty(json)) {
            orderInfo = new Gson().fromJson(json, GetSureOrderInfosResponse.DataBean.InsureInfoBean.class);
        }
    }

    @Override
    protected InsuranceOrderConfirmPresenter createPresenter() {
        return new InsuranceOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind resolves the annotated
        // views, and the views must be bound before initUI and initData touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_order_confirm);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy, and lets onEvent receive the payment-success tag
        // while this screen lives.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        insuranceOrderDetail();
        quotedPriceDetails();
        // The spinner is hidden only in quotedPriceDetailsResult, so it stays up until the quote
        // reply arrives, whatever the order detail reply does.
        showLoading("");
    }

    /**
     * 获取订单信息（被保险人）
     */
    @Override
    public void getSureOrderInfos() {
        // Each request is a map whose "method" entry names the remote operation, plus its id
        // parameters; the presenter sends it and reports back through the matching Result method.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.getSureOrderInfos");
        params.put("biddingId", biddingId);
        mvpPresenter.getSureOrderInfos(params);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void getSureOrderInfosResult(boolean success, String msg, GetSureOrderInfosResponse getSureOrderInfosResponse) {

    }


    /**
     * 订单详情信息
     */
    @Override
    public void insuranceOrderDetail() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.order.detail");
        params.put("orderNumber", orderNumber);
        mvpPresenter.insuranceOrderDetail(params);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void insuranceOrderDetailResult(boolean success, String msg, GetInsuranceOrderResponse.OrderDetailsBean orderDetailsBean) {
        // On failure nothing is shown. On success, a license type of 10 labels the row as plate
        // number and shows plateNum, and any other type shows the VIN; without license info the
        // row keeps its layout text.
        if (success) {
            if (orderDetailsBean.getLicenseInfo() != null) {
                if (orderDetailsBean.getLicenseInfo().getType() == 10) {
                    tvPlateNumKey.setText("车牌号码");
                    tvPlateNum.setText(orderDetailsBean.getLicenseInfo().getPlateNum());
                } else {
                    tvPlateNumKey.setText("车架号码");
                    tvPlateNum.setText(orderDetailsBean.getLicenseInfo().getVin());
                }
            }

        }
    }


    /**
     * 报价详情
     */
    @Override
    public void quotedPriceDetails() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.quotedPriceDetails");
        params.put("biddingId", biddingId);
        mvpPresenter.quotedPriceDetails(params);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void quotedPriceDetailsResult(boolean success, String msg, QuotedPriceDetailsResponse.QuotedDetailsBean quotedDetailsBean) {
        hideLoading();
        if (success) {
            this.quotedDetailsBean = quotedDetailsBean;

            // papersType 1 and 2 pick the individual or company labels; any other value keeps the
            // layout's labels, while the name and number are still filled in.
            if (PAPGERS_TYPE_P == orderInfo.getPapersType()) {
                tvInsuredType.setText("被保险人");
                tvPapersType.setText("被保险身份证号码");
            } else if (PAPGERS_TYPE_B == orderInfo.getPapersType()) {
                tvInsuredType.setText("被保险企业");
                tvPapersType.setText("被保险企业营业执照");
            }

            tvInsured.setText(orderInfo.getPaperworkName());
            tvPapers.setText(orderInfo.getPaperworkNum());
            tvInsuranceName.setText(quotedDetailsBean.getInsuranceCompany().getName());

            // Set when any item has type 3; the summary then lists three insurance kinds instead
            // of two.
            boolean isHasBussniessInsurance=false;

            // One pass sorts the items: type 4 goes only to the deductibles list and everything
            // else to the itemized list, while the type 3 check is independent of that split.
            for (QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean itemPriceBean : quotedDetailsBean.getItemPrice()) {
                if (itemPriceBean.getType() != 4) {
                    businessInsuranceList.add(itemPriceBean);
                } else {
                    businessInsuranceListDeductibles.add(itemPriceBean);
                }
                if (itemPriceBean.getType()==3){
                    isHasBussniessInsurance=true;
                }

            }
            if (isHasBussniessInsurance){
                mTvInsuranceSelect.setText("交强险,车船险,商业险");
            }else {
                mTvInsuranceSelect.setText("交强险,车船险");
            }

            // Each non-deductible item becomes an inflated row appended to layoutInsuranceList; a
            // non-empty property is added in brackets, so item "X" with property "Y" reads "X
            // (Y)".
            for (QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean itemPriceBean : businessInsuranceList) {
                View itemView = getLayoutInflater()
                        .inflate(R.layout.item_insurance_detail, null);
                TextView tvInsuranceName = itemView.findViewById(R.id.tvInsuranceName);
                TextView tvInsurancePrice = itemView.findViewById(R.id.tvInsurancePrice);
                if (!TextUtils.isEmpty(itemPriceBean.getProperty())) {
                    tvInsuranceName.setText(itemPriceBean.getInsuranceItem() + " (" + itemPriceBean.getProperty() + ")");
                } else {
                    tvInsuranceName.setText(itemPriceBean.getInsuranceItem());
                }
                tvInsurancePrice.setText("￥" + itemPriceBean.getPrice());
                layoutInsuranceList.addView(itemView);

            }
            // Builds one line of deductible entries with a comma between entries and none after
            // the last: items A at 50 and B at 30 give "A不计免赔 (50元),B不计免赔 (30元)". An empty list
            // leaves the builder empty, which hides the view below.
            StringBuilder deductiblesDesc = new StringBuilder();
            for (int i = 0; i < businessInsuranceListDeductibles.size(); i++) {
                deductiblesDesc.append(businessInsuranceListDeductibles.get(i).getInsuranceItem())
                        .append("不计免赔 (")
                        .append(businessInsuranceListDeductibles.get(i).getPrice())
                        .append("元)");

                if (i != businessInsuranceListDeductibles.size() - 1) {
                    deductiblesDesc.append(",");
                }

            }
            if (!TextUtils.isEmpty(deductiblesDesc.toString())) {
                tvDeductiblesDesc.setVisibility(View.VISIBLE);
                tvDeductiblesDesc.setText(deductiblesDesc);
            } else {
                tvDeductiblesDesc.setVisibility(View.GONE);
            }
            tvSelectPrice.setText("￥" + quotedDetailsBean.getOriginalPrice());

            // Both prices arrive as strings, and Double.parseDouble throws on null or non-numeric
            // text. The discount shown is the NumberUtils.subtract result for the original and pay
            // prices, printed through double-to-string conversion, so a whole amount ends in ".0".
            double oldPrice=Double.parseDouble(quotedDetailsBean.getOriginalPrice());
            double payPrice=Double.parseDouble(quotedDetailsBean.getPrice());
            double discount= NumberUtils.subtract(oldPrice,payPrice);
            tvDiscount.setText("￥" + discount);
            tvPayPrice.setText("￥" + quotedDetailsBean.getPrice());
        }

    }


    /**
     * 确认报价
     */
    @Override
    public void confirmQuoted() {
        // Sends the bid acceptance with both ids plus the insured party's document and paperwork
        // fields from orderInfo; the spinner shown after it is hidden in confirmQuotedResult.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.confirmQuoted");
        params.put("orderNumber", orderNumber);
        params.put("biddingId", biddingId);
        params.put("cardFront", orderInfo.getCardFront());
        params.put("cardReverse", orderInfo.getCardReverse());
        params.put("businessLicense", orderInfo.getBusinessLicense());
        params.put("paperworkName", orderInfo.getPaperworkName());
        params.put("paperworkNum", orderInfo.getPaperworkNum());
        params.put("paperworkType", orderInfo.getPaperworkType());
        mvpPresenter.confirmQuoted(params);
        showLoading("同意报价中...");
    }

    @Override
    public void confirmQuotedResult(boolean success, String msg) {
        // The server message is toasted on either outcome. On success the "insuranceBidAgree" tag
        // goes to other subscribers, and payment starts for the quoted pay price with the
        // insurance action code.
        hideLoading();
        showToast(msg);
        if (success) {
            EventBus.getDefault().post(EvenTag.build("insuranceBidAgree", null));
            PayActivity.launch(activity, quotedDetailsBean.getPrice(), biddingId,PayActivity.ACTION_CODE_INSURANCE_HOME);
        }
    }

    /**
     * EventBus calls this on the posting thread for each EvenTag posted; only a tag of
     * "insurancePaySuccess" with the value "actionSuccess" closes this screen.
     */
    public void onEvent(EvenTag onEvent) {
        if ("insurancePaySuccess".equals(onEvent.getTag()) && "actionSuccess".equals(onEvent.getVal())) {
            finish();
        }
    }

    /**
     * Toggles the breakdown under the select-price row and swaps its arrow: hiding the breakdown
     * shows the up icon, and showing it shows the down icon.
     */
    @OnClick(R.id.tvSelectPrice)
    public void tvSelectPriceClick() {
        Drawable drawableRight;
        if (mLayoutBusinessList.getVisibility() == View.VISIBLE) {
            mLayoutBusinessList.setVisibility(View.GONE);
            drawableRight = getResources().getDrawable(R.drawable.ico_precase_up);
        } else {
            mLayoutBusinessList.setVisibility(View.VISIBLE);
            drawableRight = getResources().getDrawable(R.drawable.ico_precase_down);
        }

        // 这一步必须要做,否则不会显示.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumWidth());
        tvSelectPrice.setCompoundDrawables(null, null, drawableRight, null);

    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    /**
     * Ignored until a quote has loaded, since confirmQuoted and the payment step need its data.
     */
    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        if (quotedDetailsBean == null) {
            return;
        }
        confirmQuoted();
    }
}
