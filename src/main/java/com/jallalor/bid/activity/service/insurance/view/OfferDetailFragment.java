/*
 * Shows the details of one insurance quote. It reads the order number, bidding id and two state
 * codes from its arguments, shows a loading placeholder, and requests the quote by bidding id
 * through the presenter. The result callback fills in the prices, company, plate, model and a
 * collapsible list of commercial items, and stores the pay price and service phone for the click
 * handlers. initUI sets the confirm button's visibility and text from the state codes, and its
 * click action is picked by that text. An EventBus tag closes the host activity; the fragment
 * registers in initUI and unregisters in onDestroy.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.OfferDetailPresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 报价详情
 */
public class OfferDetailFragment extends BaseMVPFragment<OfferDetailPresenter> implements OfferDetailView {

    /**
     * Argument keys read in onGetBundle; callers must store the two state values under their keys
     * as ints.
     */
    public static final String ORDER_NUM = "orderNumber";
    public static final String BID_ID = "biddingId";
    /**
     * 当前保险订单状态
     */
    public static final String ORDER_STATE = "orderState";
    /**
     * 当前竞价状态
     */
    public static final String BID_STATE = "bidState";


    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tvTotalPriceVal)
    TextView tvTotalPriceVal;
    @BindView(R.id.tvTotalNeedPriceVal)
    TextView tvNeedPrice;
    @BindView(R.id.tvInsuranceVal)
    TextView tvInsuranceVal;
    @BindView(R.id.tvPlateNumberVal)
    TextView tvPlateNum;
    @BindView(R.id.tvCarModelVal)
    TextView tvCarModel;
    @BindView(R.id.tvStrongInsurance)
    TextView tvStrongInsurance;
    @BindView(R.id.tvCarInsurance)
    TextView tvCarInsurance;
    @BindView(R.id.tvBusinessInsurance)
    TextView tvBusinessInsurance;
    @BindView(R.id.layoutBusinessListTitle)
    RelativeLayout layoutBusinessListTitle;
    @BindView(R.id.layoutBusinessListContent)
    LinearLayout layoutBusinessListContent;
    @BindView(R.id.layoutBusinessList)
    LinearLayout layoutBusinessList;
    @BindView(R.id.tvDeductiblesDesc)
    TextView tvDeductiblesDesc;
    @BindView(R.id.viewDividerDesc)
    View viewDividerDesc;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.layoutController)
    RelativeLayout layoutController;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Pay price string from the last successful result; tvConfirmClick passes it to PayActivity,
     * so it stays null until a result arrives.
     */
    private String price;
    private String biddingId;
    /**
     * Set only by a successful result; imgPhoneClick does nothing while it is null or empty.
     */
    private String phoneNumber;
    private String orderNumber;
    /**
     * Both default to 0 when absent, which falls into initUI's default branch and hides the
     * confirm button.
     */
    private int orderState;
    private int bidState;

    /**
     * Rows of type 3 and type 4 from the last result; both lists are cleared before each fill so a
     * reload does not append to old rows.
     */
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceList = new ArrayList<>();
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceListDeductibles = new ArrayList<>();

    @Override
    protected OfferDetailPresenter createPresenter() {
        return new OfferDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no bundle all four fields keep their defaults: null ids and state 0.
        if (bundle != null) {
            orderNumber = bundle.getString(ORDER_NUM);
            biddingId = bundle.getString(BID_ID);
            orderState = bundle.getInt(ORDER_STATE, 0);
            bidState = bundle.getInt(BID_STATE, 0);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_offer_detail2;
    }

    @Override
    public void initUI() {
        // Binding must come before any view field is used below; the fields stay null until this
        // call.
        ButterKnife.bind(this, contentView);
        // 注册事件
        EventBus.getDefault().register(this);

        // The empty layout doubles as the loading placeholder until quotedPriceDetailsResult hides
        // it or puts the error into tvTip.
        layoutEmpty.setVisibility(View.VISIBLE);
        tvTip.setText("加载中...");

        // State 10 shows the button with its layout text. State 30 with bid state 20 relabels it
        // so that tvConfirmClick opens payment. Every other combination hides it; for example,
        // orderState 30 with bidState 10 hides the button.
        switch (orderState) {
            case 10:
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case 30:
                if (bidState == 20) {
                    tvConfirm.setText("立即支付");
                } else {
                    tvConfirm.setVisibility(View.GONE);
                }
                break;
            default:
                tvConfirm.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void initData() {
        quotedPriceDetails();
    }

    @Override
    public void quotedPriceDetails() {
        // The request is keyed by bidding id only; the method entry names the service call.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.carInsurance.quotedPriceDetails");
        params.put("biddingId", biddingId);
        mvpPresenter.quotedPriceDetails(params);

        showLoading("");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void quotedPriceDetailsResult(boolean flag, String errorMsg, QuotedPriceDetailsResponse.QuotedDetailsBean quotedPriceDetailsResponse) {
        // Runs for both outcomes, so the indicator shown in quotedPriceDetails is always
        // dismissed.
        hideLoading();
        if (flag) {
            layoutEmpty.setVisibility(View.GONE);
            // 保险公司
            tvInsuranceVal.setText(quotedPriceDetailsResponse.getInsuranceCompany().getName());
            // 总系统报价
            BigDecimal bigDecimal = new BigDecimal(quotedPriceDetailsResponse.getOriginalPrice());
            // This original-price text is replaced further down by the pay-price text.
            tvTotalPriceVal.setText("￥" + NumberUtils.sacleNumber(bigDecimal.toString()));
            price = quotedPriceDetailsResponse.getPrice();
            // 车牌号
            tvPlateNum.setText(quotedPriceDetailsResponse.getPlateNum());
            // 车型
            tvCarModel.setText(quotedPriceDetailsResponse.getVehicleInfo());

            // 报价详情
            // 商业险金额
            BigDecimal bigBusinessPrice = new BigDecimal("0.00");
            businessInsuranceList.clear();
            businessInsuranceListDeductibles.clear();

            // Dispatches on item type: types 1 and 2 fill their own labels, types 3 and 4 both add
            // to the commercial total, and other types are ignored. The loop variable shadows the
            // price field, so the field set above is untouched. new BigDecimal throws
            // NumberFormatException on a non-numeric price. Example: type 3 prices "300.50" and
            // "200" plus a type 4 price of "50" give a total of 550.50.
            for (QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean price : quotedPriceDetailsResponse.getItemPrice()) {
                if (price.getType() == 1) {
                    // 交强险
                    tvStrongInsurance.setText("￥" + price.getPrice());
                } else if (price.getType() == 2) {
                    // 车船税
                    tvCarInsurance.setText("￥" + price.getPrice());
                } else if (price.getType() == 3) {
                    // 商业险
                    businessInsuranceList.add(price);
                    String str = price.getPrice();
                    bigBusinessPrice = bigBusinessPrice.add(new BigDecimal(str));
                } else if (price.getType() == 4) {
                    businessInsuranceListDeductibles.add(price);
                    String str = price.getPrice();
                    bigBusinessPrice = bigBusinessPrice.add(new BigDecimal(str));
                }
            }

            // 商业险
            tvBusinessInsurance.setText("￥" + NumberUtils.sacleNumber(bigBusinessPrice.toString()));
            // With no type-3 rows, the list title and content are hidden and the divider is shown;
            // type-4 rows still count in the total and appear in the deductibles text.
            if (businessInsuranceList.size() == 0) {
                layoutBusinessListTitle.setVisibility(View.GONE);
                layoutBusinessListContent.setVisibility(View.GONE);
                viewDividerDesc.setVisibility(View.VISIBLE);
            } else {
                // Clears rows from a previous result before inflating one row per item.
                layoutBusinessList.removeAllViews();
                for (QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean item : businessInsuranceList) {
                    // Inflating with a null parent means the row root's layout params are ignored;
                    // addView then gives the row default params.
                    View inflate = getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                    TextView tvInsuranceName = inflate.findViewById(R.id.tvInsuranceName);
                    TextView tvInsurancePrice = inflate.findViewById(R.id.tvInsurancePrice);
                    // Example: item "X" with property "Y" shows "X (Y)"; a null or empty property
                    // shows just "X".
                    if (!TextUtils.isEmpty(item.getProperty())) {
                        tvInsuranceName.setText(item.getInsuranceItem() + " (" + item.getProperty() + ")");
                    } else {
                        tvInsuranceName.setText(item.getInsuranceItem());
                    }
                    tvInsurancePrice.setText("￥" + item.getPrice());
                    layoutBusinessList.addView(inflate);
                }
            }

            if (businessInsuranceListDeductibles.size() == 0) {
                tvDeductiblesDesc.setVisibility(View.GONE);
            } else {
                StringBuilder str = new StringBuilder();
                // Joins all type-4 items into one line, comma separated with no trailing comma.
                // Example: items A at 50 and B at 30 give "A不计免赔 (50元),B不计免赔 (30元)".
                for (int i = 0; i < businessInsuranceListDeductibles.size(); i++) {
                    str.append(businessInsuranceListDeductibles.get(i).getInsuranceItem()).append("不计免赔 (").append(businessInsuranceListDeductibles.get(i).getPrice()).append("元)");
                    if (i != businessInsuranceListDeductibles.size() - 1) {
                        str.append(",");
                    }
                }
                if (!TextUtils.isEmpty(str.toString())) {
                    tvDeductiblesDesc.setVisibility(View.VISIBLE);
                    tvDeductiblesDesc.setText(str);
                } else {
                    tvDeductiblesDesc.setVisibility(View.GONE);
                }
            }

            // 优惠金额
            double discount = NumberUtils.subtract(quotedPriceDetailsResponse.getOriginalPrice(), quotedPriceDetailsResponse.getPrice());
            // The discount is the original price minus the pay price, computed as a double.
            // Example: original 1000 and price 900 give 100.0, so the total label shows the pay
            // price followed by the discount in brackets. A zero or negative discount shows the
            // pay price alone.
            String discountText = NumberUtils.sacleNumber(discount + "");
            // 实付金额
            BigDecimal payPrice = new BigDecimal(quotedPriceDetailsResponse.getPrice());
            if (discount > 0.00) {
                tvTotalPriceVal.setText("￥" + NumberUtils.sacleNumber(payPrice.toString()) + "(已优惠￥" + discountText + ")");
            } else {
                tvTotalPriceVal.setText("￥" + NumberUtils.sacleNumber(payPrice.toString()));
            }
            tvNeedPrice.setText("￥" + quotedPriceDetailsResponse.getPrice());
            // The need-price label is filled but kept INVISIBLE, so it still takes up its space in
            // the layout.
            tvNeedPrice.setVisibility(View.INVISIBLE);

            // 补充说明
            tvDescription.setText(quotedPriceDetailsResponse.getDescription());

            // 客服电话
            phoneNumber = quotedPriceDetailsResponse.getTel();
        } else {
            // On failure the placeholder stays visible with the error text in place of the loading
            // text, and values from an earlier result are left as they are.
            showToast(errorMsg);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvTip.setText(errorMsg);
        }
    }

    /**
     * greenrobot EventBus 2 delivers posted events to public onEvent methods by parameter type.
     * Only the tag "insuranceBidAgree" closes the host activity.
     */
    public void onEvent(EvenTag onEvent) {
        if ("insuranceBidAgree".equals(onEvent.getTag())) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initUI, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.tvBusinessInsurance)
    public void tvBusinessInsuranceClick() {
        // The toggle keys off layoutBusinessList's visibility. Collapsing hides the list and its
        // content container, shows the divider and sets the down arrow. Expanding does the reverse
        // and sets the up arrow.
        if (layoutBusinessList.getVisibility() == View.VISIBLE) {
            layoutBusinessList.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ico_precase_down);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.GONE);
            viewDividerDesc.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessList.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ico_precase_up);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.VISIBLE);
            viewDividerDesc.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvPhone)
    public void imgPhoneClick() {
        // Does nothing until a successful result has set a non-empty phone number.
        if (!TextUtils.isEmpty(phoneNumber)) {
            CommonUtils.phoneRelate(activity, phoneNumber);
        }
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // 根据按钮的文字决定操作
        if ("立即支付".equals(tvConfirm.getText().toString().trim())) {
            // biddingId + "" turns a null id into the string "null" rather than passing null.
            PayActivity.launch(activity, price, biddingId + "", PayActivity.ACTION_CODE_INSURANCE_HOME);
        } else if ("接受报价".equals(tvConfirm.getText().toString().trim())) {
            InsuranceInfoActivity.launch(activity, orderNumber, biddingId);
        }
    }

}
