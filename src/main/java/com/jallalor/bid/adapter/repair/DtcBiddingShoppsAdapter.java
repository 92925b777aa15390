/*
 * Fills ListView rows from GoldTechnicianModel items that belong to one BiddingRecordModel, and
 * wires up each row's buttons. getView reuses a ViewHolder kept in the row tag and writes the text
 * fields. It then enables the action and phone buttons and picks their icons by combining the
 * row's bid_state with the record's state. An action click with bid_state "1" saves the row in
 * tempPositionPay and opens a PayPopupWindow. Its choices go to onClickListener, which sends an
 * order request whose response goes to netResponseCallBack. An action click with bid_state "0"
 * starts DtcAgreeBiddingPriceActivity for a result.
 */
package com.jallalor.bid.adapter.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.DtcAgreeBiddingPriceActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.DetailActivity;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.PayPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.phillipcalvin.iconbutton.IconButton;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows are read from the inherited list field and resources from the inherited context field.
 * Every row lookup indexes that list by the position passed to getView, or by the position stored
 * in a view tag.
 */
public class DtcBiddingShoppsAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {

    /**
     * Only changes the place button's label and icon. The place button itself is always disabled.
     */
    private boolean isPlaceRepair ;
    /**
     * When true, the record's price replaces the row's price, both in the price field and as the
     * amount shown in the pay popup.
     */
    private boolean isPriceRepair;
    private String idRecord;
    /**
     * A new popup is built on every pay click and kept here, so onClickListener can dismiss the
     * one currently open.
     */
    PayPopupWindow payPopupWindow;
    private NetResponseCallBack netResponseCallBack;
    private SharedFileUtils mShareUtils;
    /**
     * Written by a pay click and read later by onClickListener. It is shared by all rows, so the
     * request always uses the row whose popup was opened last.
     */
    private int tempPositionPay;
    private BiddingRecordModel biddingRecordModel;
    private Activity activity;

    /**
     * biddingRecordModel must not be null, because getView reads its state on every row. The
     * context passed to the base class is cast to Activity when starting the agree screen, so it
     * has to be an Activity.
     */
    public DtcBiddingShoppsAdapter(Context context, List<GoldTechnicianModel> mList, boolean isPlaceRepair, String idRecord, BiddingRecordModel biddingRecordModel, boolean isPriceRepair, Activity activity, NetResponseCallBack netResponseCallBack
            , SharedFileUtils mShareUtils) {
        super(context, mList);
        this.isPlaceRepair = isPlaceRepair;
        this.idRecord= idRecord;
        this.biddingRecordModel = biddingRecordModel;
        this.isPriceRepair = isPriceRepair;
        this.activity = activity;
        this.netResponseCallBack = netResponseCallBack;
        this.mShareUtils = mShareUtils ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A new view is inflated only when ListView has no recycled view to offer. Otherwise the
        // cached holder is reused, so every field below must be rewritten for each row.
        if(convertView == null){
            mHolder = new ViewHolder();
            // Inflated with a null parent, so layout params from the root element of the layout
            // are not applied against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_dtc_bidding_shops,null);

            mHolder.tvNameDtcShops = (TextView)convertView.findViewById(R.id.tvNameDtcShops);
            mHolder.tvNameShopDtcShops = (TextView)convertView.findViewById(R.id.tvNameShopDtcShops);
            mHolder.tvScaleCountDtcShops = (TextView) convertView.findViewById(R.id.tvScaleCountDtcShops);
            mHolder.tvScalePriceDtcShops = (TextView) convertView.findViewById(R.id.tvScalePriceDtcShops);

            mHolder.tvValueOriPriceDBS = (TextView) convertView.findViewById(R.id.tvValueOriPriceDBS);
            mHolder.tvValueTimeDBS = (TextView) convertView.findViewById(R.id.tvValueTimeDBS);
            mHolder.tvDetailDtcShops = (TextView) convertView.findViewById(R.id.tvDetailDtcShops);
            mHolder.tvValueDescribeDBS = (TextView) convertView.findViewById(R.id.tvValueDescribeDBS);
            mHolder.tvValuePragramCountDBS = (TextView) convertView.findViewById(R.id.tvValuePragramCountDBS);
            mHolder.tvRatingScoreDtcShops = (TextView) convertView.findViewById(R.id.tvRatingScoreDtcShops);

            mHolder.tvDistanceSD = (TextView) convertView.findViewById(R.id.tvDistanceSD);
            mHolder.tvTimeShopsD = (TextView) convertView.findViewById(R.id.tvTimeShopsD);

            mHolder.bnOkShopsDtc = (IconButton) convertView.findViewById(R.id.bnOkShopsDtc);
            mHolder.bnOkPhoneDtc = (IconButton) convertView.findViewById(R.id.bnOkPhoneDtc);
            mHolder.bnOkPlaceDtc = (IconButton) convertView.findViewById(R.id.bnOkPlaceDtc);

            mHolder.ivIcDtcSD = (ImageView) convertView.findViewById(R.id.ivIcDtcSD);
            mHolder.ivCertificateSD = (ImageView) convertView.findViewById(R.id.ivCertificateSD);

            // The phone icon is the same on every row, so it is set only once, when the view is
            // created. setCompoundDrawables draws using the drawable's current bounds, which is
            // why setBounds is called first.
            Drawable phoneDr = context.getResources().getDrawable(R.drawable.phone_drawable_left_dtc_bidding);
            phoneDr.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            mHolder.bnOkPhoneDtc.setCompoundDrawables(phoneDr, null, null, null);


            // The holder is stored in the view's tag so that the else branch can get it back when
            // this view is recycled.
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }
        //商家名称
        mHolder.tvNameDtcShops.setText(list.get(position).getNickName()==null?"":list.get(position).getNickName());
        //维修店
        mHolder.tvNameShopDtcShops.setText(list.get(position).getCompany()==null?"":list.get(position).getCompany());
        //跟据距离
        mHolder.tvDistanceSD.setText(list.get(position).getDistance()!=null?(!TextUtils.isEmpty(list.get(position).getDistance())?(list.get(position).getDistance()+context.getString(R.string.unit_km)):""):"");
        //次数
        mHolder.tvScaleCountDtcShops.setText(list.get(position).getCount()==null?(0+context.getString(R.string.unit_ci)):(list.get(position).getCount()+context.getString(R.string.unit_ci)));

        // The place button only ever changes its label and icon below. It is disabled on every
        // row.
        mHolder.bnOkPlaceDtc.setEnabled(false);

        //服务图片
        if(list.get(position).getHeaderImage()!= null && !list.get(position).getHeaderImage().equals("")){
            // A non-empty header image URL is loaded by Picasso, with shops_auto shown if the load
            // fails. A null or empty URL loads shops_auto directly.
            Picasso.with(context).load(list.get(position).getHeaderImage()).error(R.drawable.shops_auto).into(mHolder.ivIcDtcSD);
        }else {
            Picasso.with(context).load(R.drawable.shops_auto).placeholder(R.drawable.shops_auto).error(R.drawable.shops_auto).into(mHolder.ivIcDtcSD);
        }

        // Visibility is set in both branches, so a recycled row never keeps the previous row's
        // badge.
        if(LogicUtils.isCertificateShopsD(list.get(position).getCertifiedState())){
            mHolder.ivCertificateSD.setVisibility(View.VISIBLE);
        }else{
            mHolder.ivCertificateSD.setVisibility(View.GONE);
        }

        // For example, isPlaceRepair true gives the follow icon with one label, and false gives
        // the place icon with another. The icon size matches the phone icon.
        if (isPlaceRepair) {
            mHolder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_dtc_bidding_shops_record));
            Drawable nav_up = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
            nav_up.setBounds(0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            mHolder.bnOkPlaceDtc.setCompoundDrawables(nav_up, null, null, null);
        } else {
            mHolder.bnOkPlaceDtc.setText(context.getString(R.string.text_address_shops_dtc_bidding_shops_record));
            Drawable nav_up = context.getResources().getDrawable(R.drawable.place_drawable_left_dtc_bidding);
            nav_up.setBounds(0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            mHolder.bnOkPlaceDtc.setCompoundDrawables(nav_up, null, null, null);
        }



        //电话
        mHolder.bnOkPhoneDtc.setTag(position);
        // The click reads the row index from the view tag instead of from the enclosing position,
        // and the tag is refreshed on every getView call.
        mHolder.bnOkPhoneDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempPosition = (int) v.getTag();
                TelephonyManager telservice=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // Devices whose phone type is PHONE_TYPE_NONE get no response to the click.
                if(telservice.getPhoneType()!=TelephonyManager.PHONE_TYPE_NONE){
                    Intent intent1 =new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call. A null contact dials the literal "00".
                    intent1.setAction("android.intent.action.DIAL");
                    intent1.setData(Uri.parse("tel:"+(list.get(tempPosition).getContact()==null?"00":list.get(tempPosition).getContact())));
                    context.startActivity(intent1);
                }
            }
        });

        // When bid_state is null, both buttons are disabled and the pay button's text is cleared,
        // so a recycled row does not keep the previous row's values.
        if(list.get(position).getBid_state()!=null){
            // If the record does not allow phone contact, the phone button is disabled whatever
            // the row's bid_state is.
            if(biddingRecordModel.isPhoneContact()){
                stateRecordPhonePress(list.get(position).getBid_state(),mHolder.bnOkPhoneDtc,biddingRecordModel.getState());
            }else{
                mHolder.bnOkPhoneDtc.setEnabled(false);
            }

            // The button label depends on both states. The enabled flag and icon are then set from
            // the same pair of states, so the label and the look of the button stay consistent.
            mHolder.bnOkShopsDtc.setText(CommonUtils.getStateDtcSR(context,list.get(position).getBid_state(),biddingRecordModel.getState()));

            stateRecordPress(list.get(position).getBid_state(),biddingRecordModel.getState(),mHolder.bnOkShopsDtc);
        }else{
            mHolder.bnOkPhoneDtc.setEnabled(false);
            mHolder.bnOkShopsDtc.setText("");
            // An empty bid_state matches neither "0" nor "1", so stateRecordPress disables the
            // button and gives it the ok icon.
            stateRecordPress("",biddingRecordModel.getState(),mHolder.bnOkShopsDtc);
        }

        //付款
        mHolder.bnOkShopsDtc.setTag(position);
        mHolder.bnOkShopsDtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempPosition = (int) v.getTag();
                // bid_state "1" opens the pay popup, "0" opens the agree screen, and any other
                // value does nothing.
                if(list.get(tempPosition).getBid_state().equals("1"))
                {
                    // Kept so that onClickListener knows which row's bid_id to send once a payment
                    // option is chosen.
                    tempPositionPay = tempPosition;
                    // The amount comes from the record when isPriceRepair is set; otherwise it is
                    // the clicked row's own price.
                    payPopupWindow = new PayPopupWindow(context,onClickListener,isPriceRepair?biddingRecordModel.getPrice():list.get(tempPosition).getPrice(),activity);
                    // The popup is anchored to the bottom of the activity's decor view, so it
                    // shows over the whole screen and not just inside the list row.
                    payPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else if(list.get(tempPosition).getBid_state().equals("0")){
                    // The result comes back to the hosting Activity with request code 100. The
                    // bundle carries the row's bid_id (empty if null), idRecord, the row index,
                    // and both the row and the record as Serializable.
                    Intent intent = new Intent(context, DtcAgreeBiddingPriceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bid_id",(list.get(tempPosition).getBid_id() == null?"": list.get(tempPosition).getBid_id()));
                    bundle.putString("idRecord",idRecord);
                    bundle.putInt("position",tempPosition);
                    bundle.putSerializable("shopsInfo",list.get(tempPosition));
                    bundle.putSerializable("recordInfo", biddingRecordModel);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent,100);
                }
            }
        });

        mHolder.tvDetailDtcShops.setTag(position);
        // The detail link opens DetailActivity and passes the whole row object under the key
        // "detailproject".
        mHolder.tvDetailDtcShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempPosition = (int) v.getTag();
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailproject", list.get(tempPosition));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // In this branch only the price field is written, from the record's price. The original
        // price and project count fields are not set here, so they keep whatever the layout or a
        // recycled row left in them.
        if(isPriceRepair){
            mHolder.tvScalePriceDtcShops.setText(new StringBuilder().append(context.getResources().getString(R.string.unit_money_en)).append(biddingRecordModel.getPrice()==null?"":biddingRecordModel.getPrice()).toString());
        }else{
            // With discount_type "0" the original-price field shows the current price. For any
            // other value, including null, it shows original_price. For example, discount_type "1"
            // with price 80 and original_price 100 shows 100 here, struck through, and 80 as the
            // price.
            if(list.get(position).getDiscount_type()!=null && list.get(position).getDiscount_type().equals("0")){
                mHolder.tvValueOriPriceDBS.setText(new StringBuilder().append(context.getResources().getString(R.string.unit_money_en)).append(list.get(position).getPrice()==null?"":list.get(position).getPrice()).toString());
            }else{
                mHolder.tvValueOriPriceDBS.setText(new StringBuilder().append(context.getResources().getString(R.string.unit_money_en)).append(list.get(position).getOriginal_price()==null?"":list.get(position).getOriginal_price()).toString());
            }

            // This strikes through the original price. The flag is added to those the paint
            // already has.
            mHolder.tvValueOriPriceDBS.getPaint().setFlags(mHolder.tvValueOriPriceDBS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Shows the number of main projects followed by the unit string, and 0 when the list
            // is null.
            mHolder.tvValuePragramCountDBS.setText(list.get(position).getListMainProject()==null?(0+context.getString(R.string.unit_one)):(list.get(position).getListMainProject().size()+context.getString(R.string.unit_one)));

            mHolder.tvScalePriceDtcShops.setText(new StringBuilder().append(context.getResources().getString(R.string.unit_money_en)).append(list.get(position).getPrice()==null?"":list.get(position).getPrice()).toString());
        }
        // A null update time or repair description leaves the field empty rather than showing
        // "null".
        mHolder.tvValueTimeDBS.setText(list.get(position).getUpdatetime()==null?"":list.get(position).getUpdatetime());
        mHolder.tvValueDescribeDBS.setText(list.get(position).getRepairs_item()==null?"":list.get(position).getRepairs_item());

        // A null rating clears the field completely, so the grade unit is not shown on its own.
        mHolder.tvRatingScoreDtcShops.setText(list.get(position).getEcaluateLevel()==null?"":(list.get(position).getEcaluateLevel()+context.getString(R.string.unit_grade)));
        return convertView;
    }

    /**
     * Handles the two payment choices in the popup, matched by view id. Each builds an order form
     * from the user's guid and name, the record's order number and the bid_id of the row in
     * tempPositionPay, and sends it with netResponseCallBack. The first choice passes "32" with a
     * trailing 1; the second passes "34" with a trailing 0.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payLi:
                    // With no network this choice leaves the popup open and only shows a toast.
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        if (payPopupWindow != null) {
                            payPopupWindow.dismiss();
                        }
                        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32", Config.ClientNUM
                                , mShareUtils.getGuid()
                                , mShareUtils.getUserName()
                                , biddingRecordModel.getOrderNum()
                                ,list.get(tempPositionPay).getBid_id()
                                ), true, netResponseCallBack, 1);
                    } else
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    break;
                case R.id.wechatMoney:
                    // This choice closes the popup before checking the network, so with no network
                    // the popup is gone and only the toast remains.
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM
                                , mShareUtils.getGuid()
                                , mShareUtils.getUserName()
                                , biddingRecordModel.getOrderNum()
                                ,list.get(tempPositionPay).getBid_id()
                                ), true, netResponseCallBack, 0);
                    } else
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    break;
            }
        }
    };


    /**
     * The button is enabled in only four cases. When bin_state is "0", it is enabled only for
     * record states "0", "4" and "7", always with the ok icon. When bin_state is "1", it is
     * enabled only for record state "1", with the pay icon; record states "0" and "6" give the ok
     * icon, and all other states give the pay icon. Any other bin_state disables the button and
     * gives it the ok icon. For example, "1" with "1" gives an enabled pay button, which matches
     * the click handler opening the popup.
     */
    private void stateRecordPress(String bin_state,String falut_state,IconButton ib){
        // Every branch below assigns a drawable, so the variable is never null when its bounds are
        // set at the end.
        Drawable nav_up = null;
        if (bin_state.equals("0")) {
            if (falut_state.equals("0")) {
                ib.setEnabled(true);
            } else if (falut_state.equals("1")) {
                ib.setEnabled(false);
            } else if (falut_state.equals("3")) {
                ib.setEnabled(false);
            } else if (falut_state.equals("4")) {
                ib.setEnabled(true);
            } else if (falut_state.equals("5")) {
                ib.setEnabled(false);
            } else if (falut_state.equals("6")) {
                ib.setEnabled(false);
            } else if (falut_state.equals("7")) {
                ib.setEnabled(true);
            }else{
                ib.setEnabled(false);
            }

            nav_up = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
        } else if (bin_state.equals("1")) {
            if (falut_state.equals("0")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (falut_state.equals("1")) {
                ib.setEnabled(true);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (falut_state.equals("3")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (falut_state.equals("4")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (falut_state.equals("5")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else if (falut_state.equals("6")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
            } else if (falut_state.equals("7")) {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            } else {
                ib.setEnabled(false);
                nav_up = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
            }
        } else {
            ib.setEnabled(false);
            nav_up = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
        }

        // Bounds have to be set before setCompoundDrawables, because that call does not size the
        // drawable itself.
        nav_up.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ib.setCompoundDrawables(nav_up, null, null, null);
    }

    /**
     * Enables the phone button only when the row state and the record state are both "0", or both
     * "1". Row states "3" through "6" disable it.
     */
    private void stateRecordPhonePress(String state,IconButton ib,String stateTotal){


        if (state.equals("0")) {
            if(stateTotal.equals("0")){
                ib.setEnabled(true);
            }else{
                ib.setEnabled(false);
            }
        } else if (state.equals("1")) {
            if(stateTotal.equals("1")){
                ib.setEnabled(true);
            }else{
                ib.setEnabled(false);
            }
        } else if(state.equals("3")){
            ib.setEnabled(false);
        }else if(state.equals("4")){
            ib.setEnabled(false);
        }else if(state.equals("5")){
            ib.setEnabled(false);
        }else if(state.equals("6")){
            ib.setEnabled(false);
        }
    }

    /**
     * Holds the row's child views so that a recycled row does not repeat the findViewById lookups.
     */
    private class ViewHolder {
        private TextView tvNameDtcShops;
        private TextView tvNameShopDtcShops;
        private TextView tvScaleCountDtcShops;
        private TextView tvScaleDtcShops;
        private TextView tvScalePriceDtcShops;
        private TextView tvValueOriPriceDBS;//原始费用
        private TextView tvValueTimeDBS;//时间
        private TextView tvDetailDtcShops;
        private TextView tvValueDescribeDBS;
        private TextView tvValuePragramCountDBS;
        private TextView tvRatingScoreDtcShops;
        private TextView tvDistanceSD;
        private TextView tvTimeShopsD;

        private IconButton bnOkShopsDtc;
        private IconButton bnOkPhoneDtc;
        private IconButton bnOkPlaceDtc;

        private ImageView ivIcDtcSD;
        private ImageView ivCertificateSD;
    }
}
