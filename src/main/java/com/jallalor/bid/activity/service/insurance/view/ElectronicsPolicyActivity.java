/*
 * Shows the documents of an insurance order's electronic policy and lets the user accept or reject
 * them. launch passes the order number and state as intent extras, which onGetBundle reads;
 * onCreate then binds views, builds the list and asks the presenter for the policy. The
 * presenter's callback adds one row for each non-empty document URL. Tapping a row requests
 * storage permissions and then opens a PDF viewer. Each bottom button shows a confirmation dialog
 * whose right button sends a request; on success, the buttons are hidden and an order-list update
 * event is posted.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.PdfLookActivity;
import com.jallalor.bid.activity.service.insurance.presenter.ElectronicsPolicyPresenter;
import com.jallalor.bid.adapter.insurance.ElectronicsPolicyAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.ElectronicsPolicyBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.linxz.permissionlib.LinxzPermissionUtils;
import com.linxz.permissionlib.listener.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ElectronicsPolicyActivity extends BaseMVPActivity<ElectronicsPolicyPresenter> implements ElectronicsPolicyView {

    /**
     * Extra keys shared by launch and onGetBundle; changing one without the other would lose the
     * value.
     */
    private static final String ORDER_NO = "orderNumber";
    private static final String ORDER_STATE = "orderState";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.viewDivider)
    View mViewDivider;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;

    /**
     * The adapter receives this same list instance, which is refilled in place on each successful
     * load and then passed to setNewData.
     */
    private List<ElectronicsPolicyBean> data = new ArrayList<>();
    private ElectronicsPolicyAdapter mElectronicsPolicyAdapter;
    //<editor-fold description="邀标订单参数">
    private String orderNumber;
    private int orderState;//邀标订单状态
    //</editor-fold>


    public static void launch(Activity activity, String orderNo, int orderState) {
        Intent intent = new Intent(activity, ElectronicsPolicyActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
        // A missing extra yields 0, so the notice and bottom buttons never appear for that launch.
        orderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    protected ElectronicsPolicyPresenter createPresenter() {
        return new ElectronicsPolicyPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up views. initUI must run
        // before setListener, because setListener uses the adapter that initUI creates.
        setContentView(R.layout.act_electronincs_policy);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("电子保单");
        // The notice and bottom buttons start hidden and are shown only after a successful load
        // when orderState is 50.
        mTvRight.setVisibility(View.GONE);
        mLayoutNotice.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);

        mElectronicsPolicyAdapter = new ElectronicsPolicyAdapter(data);
        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView, mElectronicsPolicyAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mElectronicsPolicyAdapter.setOnElectronicsItemClickListener(new ElectronicsPolicyAdapter.OnElectronicsItemClickListener() {
            @Override
            public void onURLClick(ElectronicsPolicyBean electronicsPolicyBean) {
                lookPdf(electronicsPolicyBean);
            }
        });
    }

    @Override
    protected void initData() {
        getInsurancePolicy();
    }

    /**
     * 保险订单电子保单查看
     */
    @Override
    public void getInsurancePolicy() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The method entry names the remote operation; the presenter receives the whole map.
        params.put("method", "ims.carInsurance.getInsurancePolicy");
        params.put("orderNumber", orderNumber);
        mvpPresenter.getInsurancePolicy(params);
        showLoading("");
    }

    @Override
    public void getInsurancePolicyResult(boolean success, String result, GetInsurancePolicyResponse.InsurancePolicyBean bean) {
        // Loading is hidden first on both paths, so a failed load does not leave the indicator
        // over a closing screen.
        hideLoading();
        if (success) {
            // 50: order awaiting confirmation of the electronic policy
            if (orderState == 50) {
                mLayoutNotice.setVisibility(View.VISIBLE);
                mViewDivider.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
            }

            // Clearing prevents a repeated load from appending duplicate rows. Rows keep the order
            // commercial policy, traffic policy, commercial invoice, traffic invoice; for example,
            // if only the traffic policy and commercial invoice URLs are set, two rows appear in
            // that order.
            data.clear();

            // TextUtils.isEmpty is true for both null and "", so a missing URL adds no row.
            if (!TextUtils.isEmpty(bean.getCommercialMonadUrl())) {
                data.add(ElectronicsPolicyBean.build("商业险电子保单", bean.getCommercialMonadUrl()));
            }
            if (!TextUtils.isEmpty(bean.getTrafficMonadUrl())) {
                data.add(ElectronicsPolicyBean.build("交通强制险电子保单", bean.getTrafficMonadUrl()));
            }
            if (!TextUtils.isEmpty(bean.getCommercialInvoiceUrl())) {
                data.add(ElectronicsPolicyBean.build("商业险发票", bean.getCommercialInvoiceUrl()));
            }
            if (!TextUtils.isEmpty(bean.getTrafficInvoiceUrl())) {
                data.add(ElectronicsPolicyBean.build("交通强制保险发票", bean.getTrafficInvoiceUrl()));
            }

            mElectronicsPolicyAdapter.setNewData(data);
        } else {
            // On failure the screen closes, because there is no policy to show.
            showToast("加载失败");
            finish();
        }
    }


    /**
     * 完成订单-电子保单信息确认无误
     */
    @Override
    public void completeOrder() {
        // Unlike getInsurancePolicy, loading is shown here before the request is sent.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.completeOrder");
        // The user name comes from the shared settings helper and is sent with the order number.
        params.put("userName", SharedFileUtils.getInstance(this).getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.completeOrder(params);
    }

    @Override
    public void completeOrderResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        // On success the bottom buttons are hidden so the same order cannot be submitted again
        // from this screen. The posted tag carries a null payload.
        if (success) {
            layoutBottom.setVisibility(View.GONE);
            EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
        }
    }


    /**
     * 完成订单-电子保单信息不匹配，误单结束订单
     */
    @Override
    public void wrongOrder() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The parameters match completeOrder; only the method name differs, marking the order as
        // wrong.
        params.put("method", "ims.carInsurance.business.wrong");
        params.put("userName", SharedFileUtils.getInstance(this).getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.wrongOrder(params);
    }

    @Override
    public void wrongOrderResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        if (success) {
            layoutBottom.setVisibility(View.GONE);
            EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
        }
    }

    /**
     * A row's name and URL reach the PDF viewer only after both storage permissions are granted; a
     * denial shows a toast and opens nothing.
     */
    private void lookPdf(final ElectronicsPolicyBean policyBean) {
        String[] perms = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        LinxzPermissionUtils.checkPermission(this, perms, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                PdfLookActivity.launch(activity, policyBean.getName(), policyBean.getUrl());
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvNoticeDelete)
    public void tvNoticeDeleteClick() {//删除公告
        // Reverses what a successful load did for state 50: the notice is hidden and the divider
        // shown again.
        mLayoutNotice.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvNoConfirm)
    public void tvNoConfirmClick() {//误单
        // No request is sent unless the dialog's right button is pressed, which then calls
        // wrongOrder.
        CommDialogHelper.builder().withTitleWords("提示")
                .withNoticeWords("是否确认电子保单与实际订单不符！")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        wrongOrder();
                    }
                })
                .build()
                .showDialog(activity);
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {//完成订单
        // Mirrors tvNoConfirmClick, but the right button calls completeOrder.
        CommDialogHelper.builder().withTitleWords("提示")
                .withNoticeWords("是否确认电子保单与实际订单相符！")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        completeOrder();
                    }
                })
                .build()
                .showDialog(activity);
    }

}
