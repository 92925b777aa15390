/*
 * Lists technicians in a ListView, drawing each GoldTechnicianModel as one of three row kinds
 * chosen by its nickname: a no-data view for the "-1" marker, a placeholder row for a null or
 * empty nickname, or a full card. checkEmptyData pads the list inherited from MBaseAdapter with
 * default-constructed models whenever it holds between one and four entries. Full cards recycle
 * their view through a tagged ViewHolder and forward taps to the listener stored by
 * setOnItemClickListener.
 */
package com.jallalor.bid.adapter.technician;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;

import java.util.List;

public class TechnicianHomeListAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {
    private OnItemClickListener mOnItemClickListener;

    public TechnicianHomeListAdapter(Context context, List<GoldTechnicianModel> goldTechnicianModels) {
        super(context, goldTechnicianModels);
    }

    /**
     * 设置空的默认数据
     */
    public void checkEmptyData() {
        // Example: three technicians gain two padding models; the lone "-1" marker gains four,
        // giving the no-data row plus four more; an empty list or one with five or more rows is
        // left unchanged.
        int emptySize = 5;
        boolean isEmpty = list.size() == 1 && "-1".equals(list.get(0).getNickName());
        boolean dataNotEnough = list.size() > 0 && list.size() < emptySize;
        if (isEmpty || dataNotEnough) {  //列表为空或者数据不够
            createEmptyList(emptySize - list.size());
        }
        // Runs even when nothing was added, so the ListView redraws the current list either way.
        notifyDataSetChanged();
    }


    /**
     * 向list里面添加空数据
     */
    public void createEmptyList(int intervals) {
        // Each padding item is a default-constructed model, and getView draws it as a placeholder
        // only if its nickname is null or empty. A zero or negative count adds nothing.
        for (int i = 0; i < intervals; i++) {
            GoldTechnicianModel technicianModel = new GoldTechnicianModel();
            list.add(technicianModel);
        }
    }


    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View itemView, ViewGroup group) {
        View view;
        ViewHolder viewHolder;
        final GoldTechnicianModel model = getItem(position);
        // The no-data row is always inflated fresh. The cast requires context to be an Activity,
        // and the row height comes from DensityUtil.getEmptyLayoutHeight.
        if ("-1".equals(model.getNickName())) {
            view = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams paramNoData = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) view.findViewById(R.id.ralNoDataFra);
            TextView tcNoDataFra = (TextView) view.findViewById(R.id.tcNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(paramNoData);
        } else if (("").equals(model.getNickName()) || model.getNickName() == null) {
            view = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            // Only a recycled LinearLayout is reused, and its tag is taken to be the ViewHolder;
            // any other recycled view is dropped and a new card is inflated.
            if (itemView != null && itemView instanceof LinearLayout) {
                view = itemView;
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.item_gold_technician, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }

            String halfEmpty = context.getString(R.string.empty_half);
            String oneEmpty = context.getString(R.string.empty_one);

            CommonUtils.showShopsHeadIcon(model.getHeaderImage(),
                    context, 4, viewHolder.mImgUser);
            viewHolder.mTvUserName.setText(model.getNickName());
            TechnianGrade grade = TechnianGrade.GRADE_0.gradeToEum(model.getGrade());
            viewHolder.mTvTitle.setText(grade.getGradeDesc());
            String arttris = halfEmpty + model.getRepairAge() + "岁工龄";
            viewHolder.mTvAge.setText(arttris);
            viewHolder.mTvDesc.setText("技师签名：" + model.getAutograph());
            //评分以五颗星显示
            String score = model.getEcaluateLevel();
            viewHolder.mRatingBar.setStarCount(5);
            // A null or empty score shows no stars; other text must parse as a float. It is drawn
            // on a five-star bar.
            viewHolder.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
            viewHolder.mTvScore.setText(score);
            String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + model.getCount() + "</font>";
            viewHolder.mTvOrderCount.setText(Html.fromHtml(orderCount));
            // Both branches set the text, so a reused card never keeps the previous row's
            // distance.
            if (!TextUtils.isEmpty(model.getDistance())) {
                viewHolder.mTvDistance.setText(model.getDistance() + "KM");
            } else {
                viewHolder.mTvDistance.setText("");
            }
            // Chips are rebuilt on every bind, because a reused card would otherwise keep the old
            // ones. More than five brands show the first four plus an ellipsis chip, so
            // "a,b,c,d,e,f" becomes a, b, c, d, ······, while exactly five brands are all shown.
            viewHolder.mLayoutFlow.removeAllViews();
            if (!TextUtils.isEmpty(model.getBrand())) {
                String[] scope = model.getBrand().split(",");
                int count = scope.length;
                if (scope.length > 5) {
                    scope[4] = "······";
                    count = 5;
                }
                for (int i = 0; i < count; i++) {
                    TextView scopeView = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
                    scopeView.setText(scope[i]);
                    viewHolder.mLayoutFlow.addView(scopeView);
                }
            }
            // A new listener is attached on each bind to capture this row's model. The field is
            // read at tap time, so a listener set later still receives taps.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(model);
                    }
                }
            });

        }
        return view;
    }

    /**
     * Holds the card's views, which ButterKnife.bind fills through the matching ViewBinder. The
     * constructor expects an inflated item_gold_technician view.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the model of a tapped full card; placeholder and no-data rows get no click
     * listener.
     */
    public interface OnItemClickListener {
        void onClick(GoldTechnicianModel model);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
