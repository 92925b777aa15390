/*
 * Builds the map page's gold-technician cards from a list of GoldTechnicianModel, and gives each
 * technician's coordinates and grade by position. A caller creates it with build, reads getCount,
 * and asks instantiateItem for each position. Each call inflates a new card and binds a new
 * ViewHolderTechnician to it. The card shows the avatar, name, grade title, years of work,
 * signature, star rating, order count, distance and up to five brand chips. Tapping a card opens
 * TechnicianHomeActivity with that technician's model.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.TechnicianHomeActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe:地图页黄金技师item<Br>
 */
public class GoldTechnicianMapAdapter {

    /**
     * Source of the inflater and string resources, and the context for opening the technician
     * page.
     */
    private BaseActivity activity;

    private List<GoldShopsModel> listGoldShops;

    /**
     * May be null. getCount and getLatLng check for this, while instantiateItem and
     * getGoldTechnicianCategory do not.
     */
    private List<GoldTechnicianModel> listGoldTechnician;


    private GoldTechnicianMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops, List<GoldTechnicianModel> listGoldTechnician) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
        this.listGoldTechnician = listGoldTechnician;
    }

    public static GoldTechnicianMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops, List<GoldTechnicianModel> listGoldTechnician) {
        return new GoldTechnicianMapAdapter(activity, listGoldShops, listGoldTechnician);
    }

    /**
     * Splits gps on a comma into two doubles, so "30.5,114.3" gives LatLng(30.5, 114.3). A null or
     * empty list returns null. A parse failure, missing part, null gps or bad position is caught,
     * logged and returns null.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng = null;
        try {
            if (listGoldTechnician != null && listGoldTechnician.size() > 0) {
                latLng = new LatLng(Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[0]),
                        Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latLng;
    }

    public int getCount() {
        // A null list reports zero cards.
        return listGoldTechnician == null ? 0 : listGoldTechnician.size();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View instantiateItem(@NonNull ViewGroup container, int position, LinkedList<View> mViewCache) {

        final GoldTechnicianModel goldTechnicianModel = listGoldTechnician.get(position);
        // A card is always inflated here, with its holder bound straight away, so no earlier
        // content needs clearing.
        View convertView = activity.getLayoutInflater().inflate(R.layout.map_item_gold_technician, null);
        ViewHolderTechnician viewHolderTechnician = new ViewHolderTechnician(convertView);
        final String halfEmpty = activity.getString(R.string.empty_half);
        final String oneEmpty = activity.getString(R.string.empty_one);

        CommonUtils.showShopsHeadIcon(goldTechnicianModel.getHeaderImage(), activity, 4, viewHolderTechnician.mImgUser);
        viewHolderTechnician.mTvUserName.setText(goldTechnicianModel.getNickName());

        // The title is the description of the TechnianGrade value that the grade string maps to.
        TechnianGrade grade = TechnianGrade.GRADE_0.gradeToEum(goldTechnicianModel.getGrade());
        viewHolderTechnician.mTvTitle.setText(grade.getGradeDesc());

        // Starts with the half-width spacer, so a repair age of 5 shows the spacer followed by
        // "5岁工龄".
        String arttris =
                halfEmpty
                + goldTechnicianModel.getRepairAge()
                + "岁工龄";
        viewHolderTechnician.mTvAge.setText(arttris);
        viewHolderTechnician.mTvDesc.setText("技师签名：" + goldTechnicianModel.getAutograph());

        String score = goldTechnicianModel.getEcaluateLevel();
        viewHolderTechnician.mRatingBar.setStarCount(5);
        // An empty or null score shows no stars. A non-numeric score makes Float.parseFloat throw.
        viewHolderTechnician.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        viewHolderTechnician.mTvScore.setText(score);
        // The order count is wrapped in a coloured font tag and rendered through Html.fromHtml, so
        // a count of 8 appears coloured after "总订单" and the spacer.
        String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + goldTechnicianModel.getCount() + "</font>";
        viewHolderTechnician.mTvOrderCount.setText(Html.fromHtml(orderCount));

        // A distance of "1.2" shows "1.2KM", and an empty one leaves the field blank.
        if (!TextUtils.isEmpty(goldTechnicianModel.getDistance())) {
            viewHolderTechnician.mTvDistance.setText(goldTechnicianModel.getDistance() + "KM");
        } else {
            viewHolderTechnician.mTvDistance.setText("");
        }

        viewHolderTechnician.mLayoutFlow.removeAllViews();

        // An empty or null brand leaves the flow layout without chips.
        if (!TextUtils.isEmpty(goldTechnicianModel.getBrand())) {
            String[] scope = goldTechnicianModel.getBrand().split(",");
            int scopeSize = scope.length;
            // With more than five brands, only five chips are shown and the fifth is replaced by
            // an ellipsis. For example, six brands show four names plus "······".
            if (scope.length > 5) {
                scope[4] = "······";
                scopeSize = 5;
            }

            for (int i = 0; i < scopeSize; i++) {
                // Inflated against the flow layout without attaching, so the chip gets that
                // parent's layout params and is then added explicitly.
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope, viewHolderTechnician.mLayoutFlow, false);
                tv.setText(scope[i]);
                viewHolderTechnician.mLayoutFlow.addView(tv);
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model captured when the card was built is passed on, not a fresh lookup by
                // position.
                TechnicianHomeActivity.luanch(activity, goldTechnicianModel);
            }
        });

        return convertView;
    }

    public String getGoldTechnicianCategory(int position) {
        // Returns the technician's grade string. It has no null or bounds check, so a null list or
        // bad position throws.
        return listGoldTechnician.get(position).getGrade();
    }




    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder, and every bound id must exist in the technician card layout.
     */
    class ViewHolderTechnician {

        @BindView(R.id.imgUser)
        ImageView mImgUser;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvAge)
        TextView mTvAge;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tvScore)
        TextView mTvScore;
        @BindView(R.id.tvOrderCount)
        TextView mTvOrderCount;
        @BindView(R.id.tvDesc)
        TextView mTvDesc;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;

        ViewHolderTechnician( View view) {
            ButterKnife.bind(this, view);
        }
    }
}
