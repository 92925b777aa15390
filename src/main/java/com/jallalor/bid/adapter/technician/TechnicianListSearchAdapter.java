/*
 * Fills the technician card layout for a BaseQuickAdapter list, where the library creates and
 * recycles each row holder and calls convert once per shown item. Unlike the ListView adapter, it
 * has no placeholder or no-data rows: every model is drawn as a full card. The age line also
 * includes the fans age, and no click handler is attached here.
 */
package com.jallalor.bid.adapter.technician;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;

import java.util.List;

public class TechnicianListSearchAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {
    private LayoutInflater mInflater;

    public TechnicianListSearchAdapter(Context context, @Nullable List<GoldTechnicianModel> data) {
        super(R.layout.item_gold_technician, data);
        // The inflater is kept only for building brand chips inside convert.
        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoldTechnicianModel model) {

        // Views are fetched from the helper by id on every bind instead of through a dedicated
        // holder class.
        ImageView mImgUser = helper.getView(R.id.imgUser);
        TextView mTvUserName = helper.getView(R.id.tvUserName);
        TextView mTvTitle = helper.getView(R.id.tvTitle);
        TextView mTvAge = helper.getView(R.id.tvAge);
        TextView mTvDesc = helper.getView(R.id.tvDesc);
        RatingBar mRatingBar = helper.getView(R.id.ratingBar);
        TextView mTvScore = helper.getView(R.id.tvScore);
        TextView mTvOrderCount = helper.getView(R.id.tvOrderCount);
        TextView mTvDistance = helper.getView(R.id.tv_distance);
        FlowLayout mLayoutFlow = helper.getView(R.id.layoutFlow);
        String halfEmpty = mContext.getString(R.string.empty_half);
        String oneEmpty = mContext.getString(R.string.empty_one);

        CommonUtils.showShopsHeadIcon(model.getHeaderImage(),
                mContext, 4, mImgUser);
        mTvUserName.setText(model.getNickName());
        // Maps the model's grade to a TechnianGrade, whose description becomes the title.
        TechnianGrade grade = TechnianGrade.GRADE_0.gradeToEum(model.getGrade());
        mTvTitle.setText(grade.getGradeDesc());
        String arttris = model.getFansAge() + "岁金粉"+ halfEmpty + model.getRepairAge() + "岁工龄";
        mTvAge.setText(arttris);
        mTvDesc.setText("技师签名：" + model.getAutograph());
        //评分以五颗星显示
        String score = model.getEcaluateLevel();
        mRatingBar.setStarCount(5);
        // A null or empty score shows no stars; other text must parse as a float.
        mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        mTvScore.setText(score);
        // The count is wrapped in a font tag and rendered by Html.fromHtml, so only the number is
        // colored.
        String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + model.getCount() + "</font>";
        mTvOrderCount.setText(Html.fromHtml(orderCount));
        // Text is set in both branches, so a recycled row never shows an old distance.
        if (!TextUtils.isEmpty(model.getDistance())) {
            mTvDistance.setText(model.getDistance() + "KM");
        } else {
            mTvDistance.setText("");
        }
        // Chips are cleared first because the row may be recycled. Over five brands become four
        // plus an ellipsis chip; for example, six brands give four names followed by ······.
        mLayoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(model.getBrand())) {
            String[] scope = model.getBrand().split(",");
            int count = scope.length;
            if (scope.length > 5) {
                scope[4] = "······";
                count = 5;
            }
            for (int i = 0; i < count; i++) {
                TextView scopeView = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, mLayoutFlow, false);
                scopeView.setText(scope[i]);
                mLayoutFlow.addView(scopeView);
            }
        }
    }
}
