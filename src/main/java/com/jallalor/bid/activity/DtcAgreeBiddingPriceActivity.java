/*
 * Shows one shop's quote for a bidding record and, when the user confirms, sends an agree request
 * for the bid and record ids it was started with. The shop and record models arrive through
 * onGetBundle and are used only to fill the views. The request goes through HttpClientHelper,
 * which reports back to this activity through onStart, onFinish, onFailure and onSuccess. On a
 * "0000" reply it posts OnBiddingSuccessEvent and finishes with RESULT_AGREE, which
 * DtcBiddingShopsRecordActivity checks before fetching its shops again.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 同意竞价：显示商家的报价（店铺、价格、维修项目），确认后接受该报价。
 * 成功时以 200 返回，带回 "position" 和新的竞价状态 "biddingState"（"1" 待支付）。
 */
public class DtcAgreeBiddingPriceActivity extends BaseWashActivity {
    /**
     * DtcBiddingShopsRecordActivity.onActivityResult checks this value together with its own
     * request code. Leaving through back never calls setResult, so the caller does nothing.
     */
    public static final int RESULT_AGREE = 200;

    private String bidId;
    private String idRecord;
    private int position;
    private GoldTechnicianModel goldTechnicianModel;
    private BiddingRecordModel biddingRecordModel;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A key missing from the bundle leaves its field null, or position at 0. The views then
        // keep their layout text, and a null id is handed to ParamsPostData.
        if (bundle != null) {
            bidId = bundle.getString("bid_id");
            idRecord = bundle.getString("idRecord");
            position = bundle.getInt("position");
            goldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable("shopsInfo");
            biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("recordInfo");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bidb_activity_dtc_agree_price);
        setBack(R.drawable.icon_reback);
        setTitleLeftListener();
        setBAMainTitle("同意竞价");
        // The price is shown with the currency unit string in front of it; for example, a price of
        // 300 becomes the unit text followed by 300.
        if (goldTechnicianModel != null) {
            ((TextView) findViewById(R.id.tvNameShopDtcShops)).setText(goldTechnicianModel.getCompany());
            ((TextView) findViewById(R.id.tvScalePriceDtcShops)).setText(getString(R.string.unit_money_en) + goldTechnicianModel.getPrice());
            ((TextView) findViewById(R.id.tvValueDescribeDBS)).setText(goldTechnicianModel.getRepairs_item());
        }
        if (biddingRecordModel != null) {
            ((TextView) findViewById(R.id.tvDescribeDetail)).setText(biddingRecordModel.getDescription());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        findViewById(R.id.bnAgreeBiddingPrice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                finish();
                break;
            case R.id.bnAgreeBiddingPrice:
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    // The leading "7" is passed as it stands. true asks onStart for the progress
                    // dialog, and the final 0 is the request code handed back to onSuccess, which
                    // here does not look at it.
                    HttpClientHelper.getNetContent(ParamsPostData.paramsDtcBiddingAgree("7",
                            mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), bidId, idRecord), true, this, 0);
                } else {
                    ToastView.setToast(context, getString(R.string.no_network));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(boolean isShowPregress) {
        super.onStart(isShowPregress);
        // Only requests made with the progress flag open the dialog, but onFinish and onFailure
        // dismiss it either way.
        if (isShowPregress) {
            showProgressDialog(null, "");
        }
    }

    @Override
    public void onFinish(boolean isShowPregress) {
        super.onFinish(isShowPregress);
        dismissProgressDialog();
    }

    @Override
    public void onFailure(boolean isShowPregress) {
        super.onFailure(isShowPregress);
        dismissProgressDialog();
        ToastView.setToast(context, getString(R.string.net_noresponse));
    }

    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        // Concatenating with an empty string turns a null result into the text "null". The
        // comparisons below therefore never see null, and an unrecognised reply shows as code
        // null.
        String result = "" + JsonHelper.getMapResultDtc(jsonString);
        if ("0000".equals(result)) {
            ToastView.setToast(context, "竞价确认成功");
            // Posted before finish so that screens registered on the default bus learn of the
            // agreement.
            EventBus.getDefault().post(new OnBiddingSuccessEvent());
            Intent intent = new Intent();
            intent.putExtra("position", position);
            // "1" is the new bidding state, which the caller stores on its record before fetching
            // its shops again.
            intent.putExtra("biddingState", "1");
            setResult(RESULT_AGREE, intent);
            finish();
        } else {
            // Known error codes map to their own message; any other code falls back to a generic
            // toast that includes the code.
            Map<String, String> map = Config.setNetReturnToastDtc();
            if (map.containsKey(result)) {
                ToastView.setToast(context, map.get(result));
            } else {
                showToast("操作异常code:" + result);
            }
        }
    }
}
