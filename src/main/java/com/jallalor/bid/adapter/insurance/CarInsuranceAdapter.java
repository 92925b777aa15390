/*
 * Binds each insurance order into one row of a recycled list, showing the brand icon and names,
 * the plate, the order number, the creation time and a state label. The row's state code picks the
 * label and decides which action buttons show. Every bind first hides the cancel,
 * electronic-policy and pay buttons, so a recycled row never keeps buttons from the order it
 * showed before. Each button tap and each tap on the row body goes to the IInsuranceItemClick
 * given at construction, along with the order bound to that row.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.IInsuranceItemClick;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class CarInsuranceAdapter extends BaseQuickAdapter<GetInsuranceListResponse.DataBean, BaseViewHolder> {

    /**
     * State codes as returned by getState(); the switch in convert matches on these values, and
     * any other code leaves the label empty and all three state buttons hidden.
     */
    private static final int STATE_CANCLE = 1;
    private static final int STATE_OVERTIME = 5;
    private static final int STATE_WAIT_BID = 10;
    private static final int STATE_WAIT_COMFIRM = 20;
    private static final int STATE_WAIT_PAY = 30;
    private static final int STATE_PAY_SUCCESS = 40;
    private static final int STATE_BIT_SUCCESS = 50;
    private static final int STATE_BIT_POLICY_ERROR = 55;
    private static final int STATE_SUCCESS = 60;

    /**
     * Receives every tap from every row; convert calls it without a null check, so it must be
     * non-null whenever a row can be tapped.
     */
    private IInsuranceItemClick mIInsurenceIteClick;

    public CarInsuranceAdapter(@Nullable List<GetInsuranceListResponse.DataBean> data, IInsuranceItemClick iInsurenceIteClick) {
        super(R.layout.adapter_car_insurance, data);
        // Rows animate with CustomAnimation, and isFirstOnly(true) limits the animation to the
        // first time each position appears rather than every rebind.
        openLoadAnimation(new CustomAnimation());
        isFirstOnly(true);
        this.mIInsurenceIteClick = iInsurenceIteClick;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, final GetInsuranceListResponse.DataBean dataBean) {

        // Without vehicle details, the brand icon is reset to the placeholder and both name views
        // are cleared for this row.
        if (dataBean.getVehicleDetails() != null) {
            String url = "http://api.vendor.example/v1/?method=ims.vehicle.brand.image.byName.get&brandName=";
            // The brand name is URI-encoded before it is appended as a query value, so spaces and
            // non-ASCII characters stay intact in the request.
            String getIconUrl = url + Uri.encode(dataBean.getVehicleDetails().getBrandName());
            // The car-logo drawable shows while the image loads and stays in place if the load
            // fails.
            ImageLoader.build().load(getIconUrl).context(mContext)
                    .placeholder(com.jallalor.ui.R.drawable.icon_car_logo)
                    .error(com.jallalor.ui.R.drawable.icon_car_logo)
                    .into(helper.<ImageView>getView(R.id.ivIconBrandItemCI));

            helper.<TextView>getView(R.id.tvBrandNameItemCI).setText(dataBean.getVehicleDetails().getBrandName());
            helper.<TextView>getView(R.id.tvVehicleNameItemCI).setText(dataBean.getVehicleDetails().getSeriesName());

        } else {
            helper.<ImageView>getView(R.id.ivIconBrandItemCI).setImageResource(com.jallalor.ui.R.drawable.icon_car_logo);
            helper.<TextView>getView(R.id.tvBrandNameItemCI).setText("");
            helper.<TextView>getView(R.id.tvVehicleNameItemCI).setText("");
        }

        // New cars show a fixed label in place of the plate number.
        if (dataBean.isNewCar()) {
            helper.<TextView>getView(R.id.tvPlateNameItemCI).setText("新车");
        } else {
            helper.<TextView>getView(R.id.tvPlateNameItemCI).setText(dataBean.getPlateNum());
        }

        helper.<TextView>getView(R.id.tvOrderNumItemCI).setText(mContext.getString(R.string.text_order_num_repair_record) + dataBean.getOrderNumber());
        // The label prefix comes from string resources and is followed by the creation timestamp
        // formatted through DateUtils.stampToDate.
        helper.<TextView>getView(R.id.tvOrderTimeItemCI).setText(mContext.getString(R.string.order_form_detail_key_creat_time2) + DateUtils.stampToDate(dataBean.getCreateTime()));

        // These resets must come before the switch. A recycled row may still carry the visibility
        // of an earlier state, so each bind starts with all three buttons hidden and the switch
        // turns on only what the current state needs.
        helper.getView(R.id.bnCancleItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnPricePayItemCI).setVisibility(View.GONE);

        String stateShow = "";
        // Worked cases: state 30 sets the state_bidding_8 label and shows only the pay button,
        // state 10 shows only cancel, and states 50, 55 and 60 show only the electronic-policy
        // button. INVISIBLE, used for states 1, 5, 20 and 40, hides a button but keeps its space
        // in the layout, unlike GONE.
        switch (dataBean.getState()) {
            case STATE_CANCLE:
                stateShow = mContext.getString(R.string.state_bidding_5);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_OVERTIME:
                stateShow = mContext.getString(R.string.state_bidding_18);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.INVISIBLE);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                break;
            case STATE_WAIT_BID:
                stateShow = mContext.getString(R.string.state_bidding_7);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_WAIT_COMFIRM:
                stateShow = mContext.getString(R.string.state_bidding_4);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_WAIT_PAY:
                stateShow = mContext.getString(R.string.state_bidding_8);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                helper.getView(R.id.bnPricePayItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_PAY_SUCCESS:
                stateShow = mContext.getString(R.string.state_bidding_19);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_BIT_SUCCESS:
                stateShow = mContext.getString(R.string.state_bidding_20);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_BIT_POLICY_ERROR:
                // This state uses a literal label instead of a string resource, unlike the other
                // states.
                stateShow = "保单有误";
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                stateShow = mContext.getString(R.string.state_bidding_21);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
        }

        helper.<TextView>getView(R.id.tvStateItemCI).setText(stateShow);

        // Listeners are set again on every bind so each closure captures the order now bound to
        // this row; without this, a recycled view would report the order it showed before.
        helper.getView(R.id.bnCancleItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickCancleOrder(dataBean);
            }
        });

        helper.getView(R.id.bnElecItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickElecOrder(dataBean);
            }
        });

        helper.getView(R.id.bnOrderTrackItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickTrackOrder(dataBean);
            }
        });

        helper.getView(R.id.bnSchemeItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickScheme(dataBean);
            }
        });

        helper.getView(R.id.bnPriceInfoItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPriceInfo(dataBean);
            }
        });

        helper.getView(R.id.bnPricePayItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPayOrder(dataBean);
            }
        });

        // Taps on the row body outside the buttons are reported through clickOrderInfo.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickOrderInfo(dataBean);
            }
        });

    }
}
