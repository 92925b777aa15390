/*
 * Fills ListView rows from GoldTechnicianModel entries: name, age, rating, service count,
 * signature, distance, certificate badge, rank label, avatar and brand tags. Rows are recycled
 * through a ViewHolder kept in the view tag. The list and context it reads come from MBaseAdapter.
 * Every field is rewritten on each bind, so a recycled row never keeps values from its previous
 * position.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 服务特约技师列表适配器
 *
 */

public class ServicePeopleAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {

    /**
     * 品牌按逗号拆分后的结果
     */
    String[] stringMajortype;

    public ServicePeopleAdapter(Context context, List<GoldTechnicianModel> list) {
        super(context, list);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_people_service, null);


            mHolder.tvRepairItemPS = (TextView) convertView.findViewById(R.id.tvRepairItemPS);
            mHolder.tvNameItemPS = (TextView) convertView.findViewById(R.id.tvNameItemPS);
            mHolder.tvNameItemPS = (TextView) convertView.findViewById(R.id.tvNameItemPS);
            mHolder.tvAgeItemPS = (TextView) convertView.findViewById(R.id.tvAgeItemPS);
            mHolder.tvGradeItemPS = (TextView) convertView.findViewById(R.id.tvGradeItemPS);
            mHolder.tvServiceGradeItemPS = (TextView) convertView.findViewById(R.id.tvServiceGradeItemPS);
            mHolder.tvAutoGrapItemPS = (TextView) convertView.findViewById(R.id.tvAutoGrapItemPS);
            mHolder.tvDistanceItemPS = (TextView) convertView.findViewById(R.id.tvDistanceItemPS);
            mHolder.ivCerIconItemPS = (ImageView) convertView.findViewById(R.id.ivCerIconItemPS);
            mHolder.ivHeadIconItemPS = (ImageView) convertView.findViewById(R.id.ivHeadIconItemPS);
            mHolder.flPS = (FlowLayout) convertView.findViewById(R.id.flPS);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }

        mHolder.tvNameItemPS.setText(list.get(position).getNickName());
        // The unit text comes from resources and is appended to the age, for example 5 becomes 5
        // followed by the age unit.
        mHolder.tvAgeItemPS.setText(list.get(position).getFansAge() + context.getString(R.string.tv_age_unit));
        // The rating is wrapped in parentheses, for example 4.5 is shown as "(4.5)".
        mHolder.tvGradeItemPS.setText("(" + list.get(position).getEcaluateLevel() + ")");
        mHolder.tvServiceGradeItemPS.setText(list.get(position).getCount() + context.getString(R.string.unit_ci));
        mHolder.tvAutoGrapItemPS.setText(list.get(position).getAutograph());
        // A null or empty distance clears the text, so a recycled row does not keep an earlier
        // distance. A value such as "3.2" is shown with the km unit appended.
        if (!TextUtils.isEmpty(list.get(position).getDistance())) {
            mHolder.tvDistanceItemPS.setText(list.get(position).getDistance() + context.getString(R.string.unit_km));
        } else {
            mHolder.tvDistanceItemPS.setText("");
        }
        // INVISIBLE hides the badge but keeps its space, so the layout does not shift between
        // certified and uncertified rows.
        if (LogicUtils.isCertificateShopsD(list.get(position).getCertifiedState())) {
            mHolder.ivCerIconItemPS.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivCerIconItemPS.setVisibility(View.INVISIBLE);
        }
        // Both the rank text and its background come from the same grade value, so they always
        // match.
        mHolder.tvRepairItemPS.setText(LogicUtils.getRankRepairGoldTechnician(context, list.get(position).getGrade()));
        mHolder.tvRepairItemPS.setBackgroundResource(LogicUtils.getRankRepairBackGoldTechnician(list.get(position).getGrade()));

        // A remote avatar is resized to 170x170 and falls back to shops_auto on error. With no
        // URL, a bundled drawable is loaded instead.
        if (!TextUtils.isEmpty(list.get(position).getHeaderImage())) {
            Picasso.with(context).load(list.get(position).getHeaderImage()).error(
                    R.drawable.shops_auto).resize(170, 170).into(mHolder.ivHeadIconItemPS);
        } else {
            Picasso.with(context).load(R.drawable.auto_chain_shops).placeholder(
                    R.drawable.shops_auto).error(R.drawable.shops_auto).into(mHolder.ivHeadIconItemPS);
        }
        if (!TextUtils.isEmpty(list.get(position).getBrand())) {
            // Splitting on commas turns "A,B" into two tags. A string of only commas, such as ",",
            // splits to an empty array and so takes the hidden branch.
            stringMajortype = list.get(position).getBrand().split(",");
            if (stringMajortype != null && stringMajortype.length != 0) {
                mHolder.flPS.setVisibility(View.VISIBLE);
                mHolder.flPS.addData(stringMajortype, false);
            } else {
                mHolder.flPS.setVisibility(View.INVISIBLE);
            }
        } else {
            // A row with no brand hides the tag layout while keeping its space.
            mHolder.flPS.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    /**
     * Caches the row's child views so that binding does not call findViewById again.
     */
    private class ViewHolder {
        private TextView tvNameItemPS;
        private TextView tvServiceGradeItemPS;
        private TextView tvRepairItemPS;
        private TextView tvAgeItemPS;
        private FlowLayout flPS;
        private TextView tvGradeItemPS;

        private TextView tvAutoGrapItemPS;
        private TextView tvDistanceItemPS;

        private ImageView ivCerIconItemPS;
        private ImageView ivHeadIconItemPS;
        private LinearLayout rlVehicleItemPS;
    }

}
