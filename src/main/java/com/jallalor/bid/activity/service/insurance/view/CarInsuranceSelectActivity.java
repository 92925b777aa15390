/*
 * Lists every insurance item from the server, lets the user pick a value for an item from its
 * comma-separated options, and returns the selected items to the opening fragment. Control runs
 * launch, then onGetBundle reads the prior selection, then onCreate builds the list and asks the
 * presenter for items. getAllInsuranceItemsResult fills mList, and goChooseInsurance turns the
 * selected rows into the result. mList is the one list shared with the adapter, so every change to
 * it is followed by notifyDataSetChanged. The presenter receives the prior selection string
 * unchanged and decides how to apply it.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.CarInsuranceSelectPresenter;
import com.jallalor.bid.adapter.insurance.CarInsuranceSelectAdapter;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 选择投保险种：列出全部险种，已选的险种（insuranceSelect）预先勾选，确定后把所选险种
 * 以 CarInsuranceItemsParams 列表的 json 和文字描述返回给调用页（请求码 1009，RESULT_OK）。
 */
public class CarInsuranceSelectActivity extends BaseMVPActivity<CarInsuranceSelectPresenter> implements CarInsuranceSelectView {

    /**
     * The opening fragment must check for this value in its onActivityResult, because launch
     * always starts the screen with it.
     */
    public static final int REQUEST_CODE = 1009;
    /**
     * The same key is used both ways: the incoming extra holds the prior selection and the
     * outgoing result holds the new selection as JSON.
     */
    private static final String INSURANCE_SELECT = "insuranceSelect";
    /**
     * Used only in the result, for the readable summary built in goChooseInsurance.
     */
    private static final String INSURANCE_SELECT_DESC = "insuranceSelectDesc";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;

    private CarInsuranceSelectAdapter mAdapter;
    /**
     * Handed to the adapter in initUI. Results are written into this same list in place and it is
     * never swapped for a new object.
     */
    private List<GetAllInsuranceItemsResponse.DataBean> mList = new ArrayList<>();
    /**
     * The prior selection from the launching intent. It is null when the extra was not given, and
     * it is forwarded to the presenter as is.
     */
    private String insuranceSelects;

    /**
     * 从表单页打开，结果回到该 fragment 的 onActivityResult
     */
    public static void launch(Fragment fragment, String insuranceItems) {
        Intent intent = new Intent(fragment.getActivity(), CarInsuranceSelectActivity.class);
        intent.putExtra(INSURANCE_SELECT, insuranceItems);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read from getIntent(), not from the bundle parameter.
        insuranceSelects = getIntent().getStringExtra(INSURANCE_SELECT);
    }

    @Override
    protected CarInsuranceSelectPresenter createPresenter() {
        return new CarInsuranceSelectPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidb_activity_car_insurance_select);
        ButterKnife.bind(this);
        // initUI must run before initData, because the server reply uses mAdapter and initUI
        // creates it.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("选择险种");
        mTvRight.setText(getString(R.string.dialog_yes));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CarInsuranceSelectAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnInsuranceItemClickListener(new CarInsuranceSelectAdapter.OnInsuranceItemClickListener() {
            @Override
            public void onInsuranceClick(final GetAllInsuranceItemsResponse.DataBean item) {
                // 保额等可选值，逗号分隔
                final String[] values = item.getPropertys().split(",");
                // Each comma-separated option becomes one dialog row. For properties "a,b,c" there
                // are three rows, and tapping the second stores "b" as the item's selected value.
                new AlertDialog.Builder(activity)
                        .setTitle(item.getName())
                        .setItems(values, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                item.setSelectVal(values[which]);
                                // The whole list is redrawn because the adapter is not told which
                                // row changed.
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initData() {
        getAllInsuranceItems();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void getAllInsuranceItems() {
        // hideLoading at the top of getAllInsuranceItemsResult closes this on both success and
        // failure.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The request map carries only the server method name; the prior selection goes to the
        // presenter as a separate argument.
        params.put("method", "ims.carInsurance.getAllInsuranceItems");
        mvpPresenter.getAllInsuranceItems(params, insuranceSelects);
    }

    @Override
    public void getAllInsuranceItemsResult(boolean isSuccess, String msg, List<GetAllInsuranceItemsResponse.DataBean> list) {
        hideLoading();
        // On failure the existing rows stay and the adapter gets the empty layout.
        if (!isSuccess) {
            showToast(msg);
            mAdapter.setEmptyView(R.layout.layout_empty);
            return;
        }
        // 必选险种总是勾选
        for (GetAllInsuranceItemsResponse.DataBean bean : list) {
            // This runs before the rows reach mList, so required items are drawn as selected the
            // first time. Other items keep whatever selection state the presenter gave them.
            if (bean.getRequired() == 1) {
                bean.setSelect(true);
            }
        }
        // Clearing and then adding keeps the adapter's list reference while replacing its
        // contents.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCarInsuranceItemsResult(boolean isSuccess, String msg) {
        // Only shows the message; nothing on this screen changes.
        showToast(msg);
    }

    @OnClick(R.id.tv_right)
    public void goChooseInsurance() {
        List<CarInsuranceItemsParams> insuranceSelectItems = new ArrayList<>();
        StringBuilder insuranceDesc = new StringBuilder();
        // Rows are walked in display order, so the result list and the description follow the
        // on-screen order.
        for (GetAllInsuranceItemsResponse.DataBean bean : mList) {
            if (!bean.isSelect()) {
                continue;
            }
            CarInsuranceItemsParams params = new CarInsuranceItemsParams();
            params.setItemName(bean.getName());
            params.setProperty(bean.getSelectVal());
            params.setType(bean.isDeductible() ? 1 : 0);
            insuranceSelectItems.add(params);

            // Entries are joined with no separator. Item A with value "x" and the waiver, followed
            // by item B with no value, gives "A(x)(不计免赔)B".
            insuranceDesc.append(bean.getName());
            if (!TextUtils.isEmpty(bean.getSelectVal())) {
                insuranceDesc.append("(").append(bean.getSelectVal()).append(")");
            }
            if (bean.isDeductible()) {
                insuranceDesc.append("(不计免赔)");
            }
        }
        // With nothing selected the screen stays open and no result is set.
        if (insuranceSelectItems.isEmpty()) {
            showToast("请选择险种");
            return;
        }
        Intent intent = new Intent();
        // The selection is sent as a Gson JSON array of CarInsuranceItemsParams, one element per
        // selected row, with type 1 marking the deductible waiver.
        intent.putExtra(INSURANCE_SELECT, new Gson().toJson(insuranceSelectItems));
        intent.putExtra(INSURANCE_SELECT_DESC, insuranceDesc.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
