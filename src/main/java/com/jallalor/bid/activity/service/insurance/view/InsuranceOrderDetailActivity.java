/*
 * Shows one insurance order's details, fetched by its order number. launch stores the number in
 * the intent, and onGetBundle reads it back. onCreate inflates the layout, binds the views, sets
 * the title and calls insuranceOrderDetail, which builds the request parameters, hands them to the
 * presenter and shows a loading state. The presenter answers through insuranceOrderDetailResult,
 * which fills the text fields, picks one of two license layouts and fills mThumbViewInfoList with
 * the license image URLs. The two image click handlers preview from that list, so they do nothing
 * until a result with license type 10 has filled it.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceOrderDetailPresenter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class InsuranceOrderDetailActivity extends BaseMVPActivity<InsuranceOrderDetailPresenter> implements InsuranceOrderDetailView {

    /**
     * Intent extra key. launch writes it and onGetBundle reads it, so both must use this same
     * constant.
     */
    private static final String ORDER_NUMBER = "orderNumber";

    /**
     * Passes orderNumber through unchanged, even if it is null or empty. Navigation goes through
     * AppActivityManager rather than a direct startActivity.
     */
    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, InsuranceOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsuranceOrderDetailPresenter createPresenter() {
        // The presenter receives this activity as its view plus lifecycleSubject from the base
        // class.
        return new InsuranceOrderDetailPresenter(this, lifecycleSubject);
    }

    /**
     * Bound fields are package-visible so the binder can assign them, and the binder clears them
     * again on unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_tip)
    TextView tvEmptyNotice;

    @BindView(R.id.tvOrderMessage)
    TextView tvOrderMessage;
    @BindView(R.id.tvOrderNoKey)
    TextView tvOrderNoKey;
    @BindView(R.id.tvOrderNoVal)
    TextView tvOrderNoVal;
    @BindView(R.id.tvCreateTimeTimeKey)
    TextView tvCreateTimeTimeKey;
    @BindView(R.id.tvCreateTimeVal)
    TextView tvCreateTimeVal;
    @BindView(R.id.tvBidTypeKey)
    TextView tvBidTypeKey;
    @BindView(R.id.tvBidTypeVal)
    TextView tvBidTypeVal;
    @BindView(R.id.tvBasicMessage)
    TextView tvBasicMessage;
    @BindView(R.id.tvInsuranceTypKey)
    TextView tvInsuranceTypKey;
    @BindView(R.id.tvInsuranceTypVal)
    TextView tvInsuranceTypVal;
    @BindView(R.id.tvCityKey)
    TextView tvCityKey;
    @BindView(R.id.tvCityKeyVal)
    TextView tvCityKeyVal;
    @BindView(R.id.tvCarKey)
    TextView tvCarKey;
    @BindView(R.id.tvCarKeyVAl)
    TextView tvCarKeyVAl;
    @BindView(R.id.tvPhoneKey)
    TextView tvPhoneKey;
    @BindView(R.id.tvPhoneKeyVal)
    TextView tvPhoneKeyVal;
    @BindView(R.id.tvInsuranceNameKey)
    TextView tvInsuranceNameKey;
    @BindView(R.id.tvInsuranceNameVal)
    TextView tvInsuranceNameVal;
    @BindView(R.id.tvLicenseMessage)
    TextView tvLicenseMessage;
    @BindView(R.id.tvCarNoKey)
    TextView tvCarNoKey;
    @BindView(R.id.tvCarNoKeyVal)
    TextView tvCarNoKeyVal;
    @BindView(R.id.tvCarOwnerNameKey)
    TextView tvCarOwnerNameKey;
    @BindView(R.id.tvCarOwnerNameVal)
    TextView tvCarOwnerNameVal;
    @BindView(R.id.tvCarRegisterKey)
    TextView tvCarRegisterKey;
    @BindView(R.id.tvCarRegisterVal)
    TextView tvCarRegisterVal;
    @BindView(R.id.imgLicenseFont)
    ImageView imgLicenseFont;
    @BindView(R.id.imgLicenseReverse)
    ImageView imgLicenseReverse;
    @BindView(R.id.layoutInsuranceTypeReNew)
    RelativeLayout layoutInsuranceTypeReNew;
    @BindView(R.id.tvCarGetTimeKey)
    TextView tvCarGetTimeKey;
    @BindView(R.id.tvCarGetTimeKeyVal)
    TextView tvCarGetTimeKeyVal;
    @BindView(R.id.tvCarPriceKey)
    TextView tvCarPriceKey;
    @BindView(R.id.tvCarPriceVal)
    TextView tvCarPriceVal;
    @BindView(R.id.tvCarVinKey)
    TextView tvCarVinKey;
    @BindView(R.id.tvCarVinVal)
    TextView tvCarVinVal;
    @BindView(R.id.layoutInsuranceTypeNew)
    RelativeLayout layoutInsuranceTypeNew;

    /**
     * Index 0 holds the front license image and index 1 the reverse, which matches the indexes the
     * two click handlers pass to the preview.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Read from the intent. It is sent in the request and also displayed directly, instead of a
     * value taken from the response.
     */
    private String orderNumber;


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read from the activity's intent, not from the bundle argument.
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind, because bind requires every id. bind must run
        // before initUI, which uses the bound views.
        setContentView(R.layout.act_insurance_order_detail);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("订单详情");
        // The right-hand title action is not used on this screen.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        insuranceOrderDetail();
    }

    @Override
    public void insuranceOrderDetail() {
        // "method" selects the server operation and "orderNumber" identifies the order to fetch.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.order.detail");
        params.put("orderNumber", orderNumber);
        mvpPresenter.insuranceOrderDetail(params);
        // Loading is shown after the request is handed off, and the result callback hides it on
        // both success and failure.
        showLoading("");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void insuranceOrderDetailResult(boolean success, String msg, GetInsuranceOrderResponse.OrderDetailsBean orderDetailsBean) {
        hideLoading();
        if (success) {
            tvOrderNoVal.setText(orderNumber);
            tvCreateTimeVal.setText(TimeUtils.longToTime(orderDetailsBean.getCreateTime(), -1));
            tvInsuranceTypVal.setText(orderDetailsBean.getTypeDesc());
            tvCityKeyVal.setText(orderDetailsBean.getCity());
            tvCarKeyVAl.setText(orderDetailsBean.getVehicleInfo());
            tvPhoneKeyVal.setText(orderDetailsBean.getTel());
            // Default two-item label. It is replaced by the three-item label below if any item has
            // type 3. For example, items with types [1, 3, 2] switch the label at the second item
            // and stop the loop. A null item list keeps the default.
            tvInsuranceNameVal.setText("交通强制险，车船险");
            if (orderDetailsBean.getItems() != null) {
                for (GetInsuranceOrderResponse.OrderDetailsBean.ItemsBean itemsBeans : orderDetailsBean.getItems()) {
                    if (itemsBeans.getType() == 3) {
                        tvInsuranceNameVal.setText("交通强制险，车船险，商业险");
                        break;
                    }
                }
            }
            // If license info is null, neither license layout's visibility is changed, so both
            // keep their layout defaults.
            if (orderDetailsBean.getLicenseInfo() != null) {
                // Type 10 shows the license layout: plate, owner, registration time and the two
                // license photos. Any other type shows the VIN layout: pickup time, price and VIN.
                if (orderDetailsBean.getLicenseInfo().getType() == 10) {
                    tvLicenseMessage.setText("行驶证信息");
                    layoutInsuranceTypeReNew.setVisibility(View.VISIBLE);
                    layoutInsuranceTypeNew.setVisibility(View.GONE);
                    //行驶证信息
                    tvCarNoKeyVal.setText(orderDetailsBean.getLicenseInfo().getPlateNum());
                    tvCarOwnerNameVal.setText(orderDetailsBean.getLicenseInfo().getOwnerName());
                    tvCarRegisterVal.setText(TimeUtils.longToTime(orderDetailsBean.getLicenseInfo().getRegisterTime(), 5));
                    // The same default drawable is used while loading and on failure.
                    ImageLoader.build()
                            .load(orderDetailsBean.getLicenseInfo().getFrontImg())
                            .context(activity)
                            .placeholder(R.drawable.img_def)
                            .error(R.drawable.img_def)
                            .into(imgLicenseFont);
                    ImageLoader.build()
                            .load(orderDetailsBean.getLicenseInfo().getReverseImg())
                            .context(activity)
                            .placeholder(R.drawable.img_def)
                            .error(R.drawable.img_def)
                            .into(imgLicenseReverse);
                    // The front image is added first so it lands at index 0, which
                    // imgLicenseFontClick opens. The reverse image lands at index 1.
                    mThumbViewInfoList.add(new ThumbViewInfo(orderDetailsBean.getLicenseInfo().getFrontImg()));
                    mThumbViewInfoList.add(new ThumbViewInfo(orderDetailsBean.getLicenseInfo().getReverseImg()));
                } else {
                    tvLicenseMessage.setText("车架号信息");
                    layoutInsuranceTypeReNew.setVisibility(View.GONE);
                    layoutInsuranceTypeNew.setVisibility(View.VISIBLE);
                    //车架号信息
                    tvCarGetTimeKeyVal.setText(orderDetailsBean.getLicenseInfo().getGetCarTime());
                    tvCarPriceVal.setText("￥" + orderDetailsBean.getLicenseInfo().getCarPrices());
                    tvCarVinVal.setText(orderDetailsBean.getLicenseInfo().getVin());
                }
            }
        } else {
            // On failure the message is shown as a toast and the empty layout is revealed with a
            // failure notice. The detail fields are left as they were.
            showToast(msg);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmptyNotice.setText("加载失败");
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.imgLicenseFont)
    public void imgLicenseFontClick() {
        // A size above 0 guarantees index 0 exists before the preview opens at it.
        if (mThumbViewInfoList.size() > 0)
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 0, true);
    }

    @OnClick(R.id.imgLicenseReverse)
    public void imgLicenseReverseClick() {
        // A size above 1 is needed because the preview opens at index 1.
        if (mThumbViewInfoList.size() > 1)
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 1, true);
    }
}
