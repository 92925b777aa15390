/*
 * Shows a technician's profile from a GoldTechnicianModel carried in the launching Intent. luanch
 * stores the model under TECHNICIAN, onGetBundle reads it back, initView inflates the layout,
 * binds the views and attaches the car-type grid adapter, and initData copies the model's fields
 * into the views. initData dereferences the model and the adapter, so it relies on onGetBundle and
 * initView having run first. The three click handlers close the screen, pass the contact to
 * CommonUtils.phoneRelate, or open GoldStoreActivity for the technician's business id.
 */
package com.jallalor.bid.activity.service.technician;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 金牌技师首页
 */
public class TechnicianHomeActivity extends BaseWashActivity {

    /**
     * Extra key written by luanch and read by onGetBundle; the model crosses the Intent as a
     * Serializable extra.
     */
    public static final String TECHNICIAN = "technicianBean";

    @BindView(R.id.ivBanner)
    ConvenientBanner<String> mIvBanner;
    @BindView(R.id.tv_shop_attris)
    TextView mTvShopAttris;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvCertifiedState)
    TextView mTvCertifiedState;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.flGSD)
    FlowLayout mFlGSD;
    @BindView(R.id.tv_adress)
    TextView mTvAdress;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvSign)
    TextView mTvSign;
    @BindView(R.id.tvGoToGoldStore)
    TextView tvGoToGoldStore;
    @BindView(R.id.gvIconShowGoldShops)
    IconGridView mGvIconShowGoldShops;
    @BindView(R.id.layoutCarType)
    LinearLayout mLayoutCarType;
    @BindView(R.id.tvSpeciality)
    TextView mTvSpeciality;
    @BindView(R.id.layoutGoldShopMessage)
    LinearLayout mLayoutGoldShopMessage;
    @BindView(R.id.layoutSmart)
    SmartLayout mLayoutSmart;
    /**
     * Created in initUi and refreshed in initData once carTypeLogs has been filled.
     */
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads back the model that luanch stored under TECHNICIAN.
        mGoldTechnicianModel = (GoldTechnicianModel) getIntent().getSerializableExtra(TECHNICIAN);
    }

    private GoldTechnicianModel mGoldTechnicianModel;

    /**
     * @param fromActivity             发源Activity
     * @param goldTechnicianModel 技师信息
     */
    public static void luanch(BaseActivity fromActivity, GoldTechnicianModel goldTechnicianModel) {
        Intent intent = new Intent(fromActivity, TechnicianHomeActivity.class);
        intent.putExtra(TECHNICIAN, goldTechnicianModel);
        // Navigation goes through AppActivityManager rather than a direct startActivity call.
        AppActivityManager.getInstance().goTo(fromActivity, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_technician_home);
        // Binding must follow setContentView, since the lookups search the layout that call
        // inflated.
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * The adapter holds this same list, so initData appends to it and then notifies instead of
     * building a new adapter.
     */
    private List<String> carTypeLogs = new ArrayList<>();

    private void initUi() {
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
    }

    @Override
    public void setListener() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {

        String oneEmpty = getString(R.string.empty_one);
        // The banner pages come from the model's technician image list, and the same drawable is
        // passed in both drawable slots.
        BannerCreator.setBanner(mIvBanner, R.drawable.auto_detail_shops,
                R.drawable.auto_detail_shops, (ArrayList<String>) mGoldTechnicianModel.getListTechnician(), null);

        // gradeToEum is called through GRADE_0 to map the model's grade to a TechnianGrade whose
        // description is shown.
        TechnianGrade technianGrade = TechnianGrade.GRADE_0.gradeToEum(mGoldTechnicianModel.getGrade());
        // The text joins the grade description, the empty_one string and the repair age followed
        // by 岁工龄.
        mTvShopAttris.setText(technianGrade.getGradeDesc() + oneEmpty +
                mGoldTechnicianModel.getRepairAge() + "岁工龄");

        mTvUserName.setText(mGoldTechnicianModel.getNickName());

        //0：未认证、其他：已认证
        String certifiedState = "0".equals(mGoldTechnicianModel.getCertifiedState()) ? "未认证" : "已认证";
        mTvCertifiedState.setText(certifiedState);

        String score = mGoldTechnicianModel.getEcaluateLevel();
        mRatingBar.setStarCount(5);
        // A null, empty or non-numeric score leaves the rating at zero stars.
        float star = 0f;
        if (!TextUtils.isEmpty(score)) {
            try {
                // For example a score of "4.5" gives four and a half of the five stars.
                star = Float.parseFloat(score);
            } catch (NumberFormatException ignored) {
            }
        }
        mRatingBar.setStar(star);
        // The raw score string is shown as-is, even when it could not be parsed into stars.
        mTvScore.setText(score);
        // Only the order count sits inside the font tag, so Html.fromHtml colours just the number.
        String orderCount = "总订单" + oneEmpty + "<font color='#40b693'>" +
                mGoldTechnicianModel.getCount() +
                "</font>";
        mTvOrder.setText(Html.fromHtml(orderCount));

        //服务范围
        mFlGSD.removeAllViews();
        // Brands are comma separated; the tags are cleared first so each pass of initData rebuilds
        // them from scratch.
        if (!TextUtils.isEmpty(mGoldTechnicianModel.getBrand())) {
            String[] scope = mGoldTechnicianModel.getBrand().split(",");
            int scopeSize = scope.length;
            // With seven brands a to g, scopeSize becomes 5 and scope[4] is replaced, so the tags
            // read a, b, c, d and the ellipsis; exactly five brands are all shown.
            if (scope.length > 5) {
                scope[4] = "······";
                scopeSize = 5;
            }
            for (int i = 0; i < scopeSize; i++) {
                // Inflating against mFlGSD without attaching applies the parent's layout params,
                // and addView then adds the tag.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlGSD, false);
                tv.setText(scope[i]);
                mFlGSD.addView(tv);
            }
        }


        mTvAdress.setText("服务区域：" + mGoldTechnicianModel.getService_area());
        mTvSign.setText("技师签名：" + mGoldTechnicianModel.getAutograph());

        // Brand images are appended to the list the grid adapter shares, and the notify call
        // redraws the grid.
        carTypeLogs.addAll(mGoldTechnicianModel.getBrand_images());
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();

        tvGoToGoldStore.setText("店铺名称：" + mGoldTechnicianModel.getCompany());
        mTvSpeciality.setText(mGoldTechnicianModel.getSpecialty());
    }


    @OnClick(R.id.ivBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvPhone)
    public void tvPhoneClick() {
        // The tapped contact value goes to CommonUtils.phoneRelate, which handles the phone
        // action.
        CommonUtils.phoneRelate(context, mGoldTechnicianModel.getContact());
    }

    /**
     * 去往技师的金牌店铺
     */
    @OnClick(R.id.tvGoToGoldStore)
    public void tvGoToGoldStoreClick() {
        // Opens the store page using the technician's business id from the model.
        GoldStoreActivity.launch(activity, mGoldTechnicianModel.getBusiness_id());
    }
}
