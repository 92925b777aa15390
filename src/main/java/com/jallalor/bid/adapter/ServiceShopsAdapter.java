/*
 * Fills ListView rows from GoldShopsModel entries: short name, age, address, level label, category
 * tag and colour, service count, shop-level state, distance, rating and shop image. Rows are
 * recycled through a tag-held ViewHolder. The list and context come from MBaseAdapter. The image
 * fallback drawable is chosen from the shop's category, so a row whose image fails to load still
 * shows an icon for its category.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceShopsAdapter extends MBaseAdapter<GoldShopsModel, ListView> {

    /**
     * Fallback drawable for the row being bound. It is overwritten on every getView call, so it
     * only holds the value for the most recent row.
     */
    private int autoIcon;

    private boolean isServiceNear;
    private boolean locationfail;

    /**
     * Stores both flags as given. locationfail can be changed later through setlocationFail.
     */
    public ServiceShopsAdapter(Context context, List<GoldShopsModel> list, boolean isServiceNear, boolean locationfail) {
        super(context, list);
        this.isServiceNear = isServiceNear;
        this.locationfail = locationfail;
    }

    public void setlocationFail(boolean locationfail) {
        this.locationfail = locationfail;
    }

    /**
     * Replaces the list reference without notifying the view, so the caller must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setShopsList(List<GoldShopsModel> list) {
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // A new row is inflated and its views are cached in a holder. A recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_shops_service, null);

            mHolder.tvNameItemSS = (TextView) convertView.findViewById(R.id.tvNameItemSS);
            mHolder.tvAgeItemSS = (TextView) convertView.findViewById(R.id.tvAgeItemSS);
            mHolder.tvAdressItemLvS = (TextView) convertView.findViewById(R.id.tvAdressItemLvS);
            mHolder.tvCategoryItemSS = (TextView) convertView.findViewById(R.id.tvCategoryItemSS);
            mHolder.tvShopsItemSS = (TextView) convertView.findViewById(R.id.tvShopsItemSS);
            mHolder.tvRateValueItemSS = (TextView) convertView.findViewById(R.id.tvRateValueItemSS);
            mHolder.tvCategoryStateItemSS = (TextView) convertView.findViewById(R.id.tvCategoryStateItemSS);
            mHolder.tvDistancetemSS = (TextView) convertView.findViewById(R.id.tvDistancetemSS);
            mHolder.tvGradeItemSS = (TextView) convertView.findViewById(R.id.tvGradeItemSS);

            mHolder.ivIconSShops = (ImageView) convertView.findViewById(R.id.ivIconSShops);


            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }

        mHolder.tvNameItemSS.setText(list.get(position).getAbbreviation());
        mHolder.tvAgeItemSS.setText(list.get(position).getFans_age() + context.getString(R.string.tv_age_unit));
        mHolder.tvAdressItemLvS.setText(list.get(position).getAddress());
        // A null or empty level removes the label with GONE, so no space is kept for it. The
        // category tag below uses INVISIBLE and keeps its space.
        if (list.get(position).getLevel() != null && !list.get(position).getLevel().equals("")) {
            mHolder.tvCategoryItemSS.setVisibility(View.VISIBLE);
            mHolder.tvCategoryItemSS.setText(LogicUtils.getCategoryGoldShops(context, list.get(position).getLevel()));
        } else
            mHolder.tvCategoryItemSS.setVisibility(View.GONE);
        // The category drives both the tag text and its background colour, each mapped through
        // LogicUtils.
        if (list.get(position).getCategory() != null && !list.get(position).getCategory().equals("")) {
            mHolder.tvShopsItemSS.setVisibility(View.VISIBLE);
            mHolder.tvShopsItemSS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
            mHolder.tvShopsItemSS.setBackgroundColor(LogicUtils.getShopsBackGoldShops(context, list.get(position).getCategory()));
        } else
            mHolder.tvShopsItemSS.setVisibility(View.INVISIBLE);
        // The service count is shown with a unit appended, for example 12 becomes 12 followed by
        // the unit string.
        mHolder.tvRateValueItemSS.setText(list.get(position).getCount() + context.getString(R.string.unit_ci));
        // The shop level is mapped to display text for every row, with no empty check.
        mHolder.tvCategoryStateItemSS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, list.get(position).getShop_level()));
        // An empty distance clears the field, so a recycled row does not show the previous shop's
        // distance.
        if (!TextUtils.isEmpty(list.get(position).getDistance())) {
            mHolder.tvDistancetemSS.setText(list.get(position).getDistance() + context.getString(R.string.unit_km));
        } else {
            mHolder.tvDistancetemSS.setText("");
        }
        // The rating is wrapped in parentheses, for example 4 is shown as "(4)".
        mHolder.tvGradeItemSS.setText("(" + list.get(position).getEvaluate_level() + ")");

        if (!TextUtils.isEmpty(list.get(position).getHeader_image())) {
            // The category icon serves as the error image, so a failed download still shows a
            // category-specific picture.
            autoIcon = LogicUtils.getShopsIconGoldShops(list.get(position).getCategory());
            Picasso.with(context).load(list.get(position).getHeader_image()).error(
                    autoIcon).resize(170, 170).into(mHolder.ivIconSShops);
        } else {
            // With no header image, a bundled drawable is loaded and the category icon is used as
            // both placeholder and error image.
            autoIcon = LogicUtils.getShopsIconGoldShops(list.get(position).getCategory());
            Picasso.with(context).load(R.drawable.auto_chain_shops).placeholder(autoIcon).error(autoIcon).into(mHolder.ivIconSShops);
        }
        return convertView;
    }

    /**
     * Defers to the superclass unchanged, so this override does not add any view types.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the row's cached child views.
     */
    private class ViewHolder {

        private TextView tvNameItemSS;
        private TextView tvAgeItemSS;
        private TextView tvAdressItemLvS;
        private TextView tvCategoryItemSS;
        private TextView tvShopsItemSS;
        private TextView tvRateValueItemSS;
        private TextView tvCategoryStateItemSS;
        private TextView tvDistancetemSS;
        private TextView tvGradeItemSS;


        private ImageView ivIconSShops;

    }
}
