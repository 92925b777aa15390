/*
 * Binds offer rows of a sectioned list: each row shows a shop's name, rating, order count,
 * address, distance, insurer and price from the section's entity, plus a confirm button. The
 * button's label and visibility depend on the order state set through setOrderState and on the
 * entity's own state. Section header rows are inflated but get no data. Taps on the row, company
 * name, phone and confirm button go to one optional OnListItemClickListener, which is read at tap
 * time. It can therefore be set before or after binding, and with none set, taps do nothing.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.bid.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class OfferMessageAdapter extends BaseSectionQuickAdapter<OfferMessageSection, BaseViewHolder> {

    private OnListItemClickListener mOnListItemClickListener;
    /**
     * Read only while a row is bound, so after it changes, rows already on screen keep their old
     * button until they are bound again.
     */
    private int orderState;

    public OfferMessageAdapter(List<OfferMessageSection> data) {
        // The first layout is used for offer rows and the second for section header rows.
        super(R.layout.item_offermessage_list, R.layout.item_offermessage_list_tittle, data);
    }
    public void setOrderState(int orderState){
        this.orderState=orderState;
    }
    /**
     * Header rows show only what their layout inflates, because no header data is set here.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, OfferMessageSection item) {

    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OfferMessageSection item) {
        RelativeLayout layoutMain=(RelativeLayout) helper.getView(R.id.layoutMain);
        TextView tvCompanyName=(TextView) helper.getView(R.id.tvCompanyName);
        RatingBar ratingBar=(RatingBar) helper.getView(R.id.ratingBar);
        TextView tvScore=(TextView) helper.getView(R.id.tvScore);
        TextView tvOrderCountVal=(TextView) helper.getView(R.id.tvOrderCountVal);
        TextView tvCompanyAddress=(TextView) helper.getView(R.id.tvCompanyAddress);
        TextView tvCompanyDistance=(TextView) helper.getView(R.id.tvCompanyDistance);
        TextView tvInsuranceName=(TextView) helper.getView(R.id.tvInsuranceName);
        TextView tvInsurancePrice=(TextView) helper.getView(R.id.tvInsurancePrice);
        TextView tvPhone=(TextView) helper.getView(R.id.tvPhone);
        TextView tvInsureConfirm=(TextView) helper.getView(R.id.tvInsureConfirm);


        tvCompanyName.setText(item.getEntity().getAbbreviation());
        // The bar has five stars, and the evaluate level fills them. Non-empty text that is not a
        // number makes Float.parseFloat below throw NumberFormatException while the row is being
        // bound.
        ratingBar.setStarCount(5);
        // An empty evaluate level, as a new shop has, shows no stars. The same text is then shown
        // as the score.
        ratingBar.setStar(TextUtils.isEmpty(item.getEntity().getEvaluateLevel()) ? 0
                : Float.parseFloat(item.getEntity().getEvaluateLevel()));
        tvScore.setText(item.getEntity().getEvaluateLevel());
        // Concatenating with an empty string turns the count into text, since a bare int passed to
        // setText would be taken as a string resource id.
        tvOrderCountVal.setText(""+item.getEntity().getCount());
        tvCompanyAddress.setText(item.getEntity().getAddress());
        // A distance of "5.2" is shown as "5.2KM". Empty or null text clears the field so that a
        // recycled row does not keep an earlier shop's distance.
        if (!TextUtils.isEmpty(item.getEntity().getDistance())){
            tvCompanyDistance.setText(item.getEntity().getDistance()+"KM");
        }else {
            tvCompanyDistance.setText("");
        }

        tvInsuranceName.setText(item.getEntity().getInsuranceCompany().getName());
        // The price is wrapped in a BigDecimal, and its string form is passed to
        // NumberUtils.sacleNumber; the result is shown after a yen sign.
        BigDecimal bigDecimal=new BigDecimal(item.getEntity().getPrice());
        tvInsurancePrice.setText("￥"+ NumberUtils.sacleNumber(bigDecimal.toString()));

        helper.getView(R.id.viewDivider).setVisibility(View.VISIBLE);
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        // The button is hidden first because row views are recycled, and only the two cases below
        // show it again. For example, orderState 30 with entity state 10 leaves it hidden, and so
        // does any orderState other than 10 or 30.
        helper.getView(R.id.tvInsureConfirm).setVisibility(View.GONE);
        // The confirm button shows "accept offer" or "pay now" depending on the order and offer state
        if (orderState==10){
            helper.getView(R.id.tvInsureConfirm).setVisibility(View.VISIBLE);
            tvInsureConfirm.setText("接受报价");
        }else if(orderState==30){
            if (item.getEntity().getState() == 20) {
                helper.getView(R.id.tvInsureConfirm).setVisibility(View.VISIBLE);
                tvInsureConfirm.setText("立即支付");
            }
        }

        // Each bind attaches new listeners that capture this row's item, replacing the ones a
        // recycled view kept from its previous item.
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener!=null){
                    mOnListItemClickListener.onBidInfoClick(item);
                }
            }
        });
        tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener!=null){
                    mOnListItemClickListener.onCompanyClick(item);
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener!=null){
                    mOnListItemClickListener.onPhoneClick(item);
                }
            }
        });
        tvInsureConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListItemClickListener!=null){
                    // The action is chosen from the button's current text, so these strings must
                    // stay identical to the labels set above. The first check compares the text
                    // untrimmed and the second compares it trimmed.
                    if ("接受报价".equals(tvInsureConfirm.getText().toString())){
                        mOnListItemClickListener.onBidInsureConfirm(item);
                    }else if ("立即支付".equals(tvInsureConfirm.getText().toString().trim())){
                        mOnListItemClickListener.onOrderPayClick(item);
                    }
                }
            }
        });


    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * Each callback receives the section item of the row that was tapped. A tap on the whole row
     * calls onBidInfoClick.
     */
    public interface OnListItemClickListener {


        void onCompanyClick(OfferMessageSection item);
        void onBidInsureConfirm(OfferMessageSection item);
        void onPhoneClick(OfferMessageSection item);
        void onOrderPayClick(OfferMessageSection item);

        void onBidInfoClick(OfferMessageSection item);
    }
}
