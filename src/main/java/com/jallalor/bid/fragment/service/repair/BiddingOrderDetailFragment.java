/*
 * Shows a repair bid's order detail: the bid's main projects listed under a header of price
 * totals, and a bottom bar whose buttons track the order, navigate to or phone the technician,
 * agree to the bid, or pay for it. onGetBundle must supply a BiddingRecordModel and a
 * GoldTechnicianModel before the views are built, because initUi, initOrderState and initData all
 * dereference both. The record's state string decides which buttons show, and the pay button's
 * label then decides what a click does. Agreeing moves the state to "1"; a successful Alipay
 * result or a success broadcast moves it to "3" and posts EventBus events so other screens can
 * refresh.
 */
package com.jallalor.bid.fragment.service.repair;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.repair.BiddingOrderComfirmAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

//Repair 竞价 订单信息
public class BiddingOrderDetailFragment extends BaseFragment {
	@BindView(R.id.projectList)
	RecyclerView mProjectList;
	@BindView(R.id.btnEmpty)
	TextView mBtnEmpty;
	@BindView(R.id.bnItemDistaanceOFM)
	TextView mBnItemDistaanceOFM;
	@BindView(R.id.bnItemPhoneOFM)
	TextView mBnItemPhoneOFM;
	@BindView(R.id.bnItemDeletFormOFM)
	TextView mBnItemDeletFormOFM;
	@BindView(R.id.bnItemPayOFM)
	TextView mBnItemPayOFM;
	@BindView(R.id.viewLine)
	View viewLine;
	@BindView(R.id.layoutController)
	LinearLayout layoutController;

	private BiddingOrderComfirmAdapter mOrderComfirmAdapter;
	/**
	 * The same list instance is handed to the adapter, so it must be changed in place rather than
	 * reassigned.
	 */
	private List<MainProject> mMainProjectList = new ArrayList<>();
	private ViewHolder mViewHolder;
	/**
	 * Built on the first distance click and reused afterwards, so later clicks keep the first
	 * coordinates.
	 */
	private SelectNavPopupWindow2 menuWindow;
	private GoldTechnicianModel goldTechnicianModel;
	private BiddingRecordModel biddingRecordModel;

	//支付宝
	public static final int REQUEST_CODE = 1008;
	/**
	 * Message.what value that routes the Alipay result from the worker thread to the matching case
	 * in mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	//微信支付
	private IWXAPI api;
	/**
	 * Set when registering and nulled on unregister, so unRegisterBroadcast skips the call when
	 * nothing is registered.
	 */
	private RequestBroadcast requestBroadcast;

	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		// Projects are appended, not replaced, so a second call with the same bundle would list
		// each project twice.
		if (bundle != null) {
			biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("BiddingRecordModel");
			goldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable("GoldTechnicianModel");
			if(goldTechnicianModel!=null && goldTechnicianModel.getListMainProject()!=null){
				mMainProjectList.addAll(goldTechnicianModel.getListMainProject());
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frag_bidding_order_detail2, container, false);
		ButterKnife.bind(this, view);
		initUi();
		return view;
	}

	@SuppressLint("InflateParams")
	private void initUi() {
		mProjectList.setLayoutManager(new LinearLayoutManager(activity));
		// Inflated with no parent because the adapter, not container, hosts it as a header; the
		// ViewHolder binds its nine total fields from it.
		View headerView = getLayoutInflater().inflate(R.layout.header_bidding_order_confirm, null);
		mViewHolder = new ViewHolder(headerView);

		mOrderComfirmAdapter = new BiddingOrderComfirmAdapter(mMainProjectList);
		mOrderComfirmAdapter.addHeaderView(headerView);
		mProjectList.setAdapter(mOrderComfirmAdapter);
		// Must run before the accept check below, which may then hide the whole bottom bar
		// whatever the state showed.
		initOrderState();

		//已接受竞价且竞价状态为"0"时隐藏底部操作栏
		if (biddingRecordModel.isAcceptPrice()) {
			if ("0".equals(goldTechnicianModel.getBid_state())) {
				viewLine.setVisibility(View.GONE);
				layoutController.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * States "0" and "1" show the action button with the label that bnItemPayOFMClick later
	 * matches on. INVISIBLE keeps the tracking button's space in the bar. States "3" to "8", "-5"
	 * and "-6" all show the tracking button and remove the action button. Any other value leaves
	 * the views as they currently are.
	 */
	private void initOrderState() {
		if (biddingRecordModel.getState().equals("0")) {    //待我同意
			mBtnEmpty.setVisibility(View.INVISIBLE);
			mBnItemPayOFM.setVisibility(View.VISIBLE);
			// This exact text is compared in bnItemPayOFMClick, so changing it changes which
			// action a click runs.
			mBnItemPayOFM.setText("同意竞价");

		} else if (biddingRecordModel.getState().equals("1")) {      //待支付
			mBtnEmpty.setVisibility(View.INVISIBLE);
			mBnItemPayOFM.setVisibility(View.VISIBLE);
			mBnItemPayOFM.setText("立即支付");

		} else if (biddingRecordModel.getState().equals("3")) {      //已支付
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if (biddingRecordModel.getState().equals("4")) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if (biddingRecordModel.getState().equals("5")) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if (biddingRecordModel.getState().equals("6")) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if (biddingRecordModel.getState().equals("7")) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if ("-6".equals(biddingRecordModel.getState())) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if ("-5".equals(biddingRecordModel.getState())) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);

		} else if ("8".equals(biddingRecordModel.getState())) {
			mBtnEmpty.setVisibility(View.VISIBLE);
			mBtnEmpty.setText("订单跟踪");
			mBnItemPayOFM.setVisibility(View.GONE);
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initData(Bundle savedInstanceState) {
		// Done here so api exists before any WeChat pay response reaches onSuccess.
		registerWX("WX_APP_ID_PLACEHOLDER");
		// Registers the receiver each time initData runs; onDestroyView unregisters it.
		registerBroadcast();
		int projectCount = 0;
		double timeTotal = 0;
		double materialTotal = 0;
		// Sums per-project prices; e.g. work prices 100 and 50 with material prices 20 and 30 give
		// projectCount 2, timeTotal 150.0 and materialTotal 50.0. An empty list leaves all three
		// at zero.
		if (mMainProjectList != null && mMainProjectList.size() != 0) {
			for (int i = 0; i < mMainProjectList.size(); i++) {
				projectCount++;
				timeTotal = timeTotal + mMainProjectList.get(i).getWorkPrice();
				materialTotal = materialTotal + mMainProjectList.get(i).getMaterialPrices();
			}
		}
		mViewHolder.mTvProjectCount.setText(new StringBuilder().append("共计").append(projectCount).append("项").toString());
		mViewHolder.mTvMaterialTotalDiscountPrice.setText(new StringBuilder().append("¥").append(NumberUtils.sacleNumber(materialTotal + "")).toString());
		mViewHolder.mTvWorkingTotalDiscountPrice.setText(new StringBuilder().append("¥").append(NumberUtils.sacleNumber(timeTotal + "")).toString());
		String price = goldTechnicianModel.getPrice();
		// Discount type "0" hides the saving line. Any other value, including null, computes
		// original_price minus price, so both must then parse as doubles.
		if (goldTechnicianModel.getDiscount_type() != null && "0".equals(goldTechnicianModel.getDiscount_type())) {
			mViewHolder.mTvDiscountPrice.setVisibility(View.INVISIBLE);
		} else {
			String originalPrice = goldTechnicianModel.getOriginal_price();

			// e.g. original_price "300" and price "250" subtract to 50.0, which is formatted by
			// NumberUtils.sacleNumber from the text "50.0".
			double discountPrice = NumberUtils.subtract(Double.parseDouble(originalPrice), Double.parseDouble(price));
			String discountPriceDesc = NumberUtils.sacleNumber(discountPrice + "");
			mViewHolder.mTvDiscountPrice.setVisibility(View.VISIBLE);
			mViewHolder.mTvDiscountPrice.setText(new StringBuilder().append("(共优惠¥").append(discountPriceDesc).append(")").toString());
		}

		// The grand total shows price as given, whatever the discount type.
		mViewHolder.mTvTotalDiscountPrice.setText(new StringBuilder().append("¥").append(NumberUtils.sacleNumber(price)).toString());
		mViewHolder.mTvProjectDesc.setText(goldTechnicianModel.getRepairs_item());
		// Redraws the list and its header with the values set above.
		mOrderComfirmAdapter.notifyDataSetChanged();

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Paired with registerBroadcast in initData, so the receiver does not outlive the
		// fragment's view.
		unRegisterBroadcast();
	}

	/**
	 * 注册微信
	 */
	private void registerWX(String appid) {
		api = WXAPIFactory.createWXAPI(context, appid, false);
		api.registerApp(appid);
	}

	/**
	 * 注册广播
	 */
	private void registerBroadcast() {
		if (requestBroadcast == null) {
			requestBroadcast = new RequestBroadcast();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
		activity.registerReceiver(requestBroadcast, intentFilter);
	}

	private void unRegisterBroadcast() {
		if (requestBroadcast != null) {
			activity.unregisterReceiver(requestBroadcast);
			requestBroadcast = null;
		}
	}

	/**
	 * 接收广播信息
	 */
	public class RequestBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing Code extra falls back to 10, which matches no case and is ignored. Code 0
			// takes the same success path as the Alipay handler.
			int code = intent.getIntExtra("Code", 10);
			switch (code) {
				case 0:    //支付成功
					biddingRecordModel.setState("3");
					EventBus.getDefault().post(new OnBiddingSuccessEvent());
					EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
					initOrderState();
					break;
				case -1:
				case -2: //支付失败
					showToast("支付失败");
					break;
			}
		}
	}

	/**
	 * 支付请求
	 *
	 * @param goldTechnicianModel
	 * @param payType
	 */
	private void payRequestInbackground(GoldTechnicianModel goldTechnicianModel, final int payType) {
		if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
			// payType 1 sends order-form action "32" and any other value sends "34". payType is
			// also passed to HttpClientHelper, and onSuccess branches on the same 1 and 0. The
			// progress dialog shown below is closed in onSuccess or onFailure.
			if (1 == payType) {   // 支付宝支付请求
				HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("32", Config.ClientNUM, mSharedFileUtils.getGuid(),
						mSharedFileUtils.getUserName(), biddingRecordModel.getOrderNum(), goldTechnicianModel.getBid_id()), true, this, payType);
			} else {   //微信支付请求
				HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, mSharedFileUtils.getGuid(),
						mSharedFileUtils.getUserName(), biddingRecordModel.getOrderNum(), goldTechnicianModel.getBid_id()), true, this, payType);
			}
			showProgressDialog(null, "正在起调支付...");
		} else {
			ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
		}
	}

	@Override
	public void onSuccess(String jsonString, int refresh) {
		super.onSuccess(jsonString, refresh);
		dismissProgressDialog();
		// For 1, a "0000" result code means data.orderString is handed to alipay. Other codes are
		// looked up in the toast map, and a code not in the map shows nothing. Parse errors are
		// only printed.
		if (refresh == 1) {       //子线程调用支付宝支付
			try {
				String result = "" + JsonHelper.getMapResultDtc(jsonString);
				if (result.equals("0000")) {
					JSONObject object = new JSONObject(jsonString).getJSONObject("data");
					String payString = object.getString("orderString");
					alipay(payString);
				} else {
					Map<String, String> map = Config.setNetReturnToastDtc();
					Set<String> keys = map.keySet();
					for (String key : keys) {
						if (result.equals(key)) {
							ToastView.setToast(activity, map.get(key));
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (refresh == 0) {//微信支付
			try {
				boolean sIsWXAppInstalledAndSupported = false;
				// Installation and pay API level are checked before the result code, so a missing
				// or too-old app shows only the not-installed toast even when the server
				// succeeded.
				if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
					sIsWXAppInstalledAndSupported = true;
				}
				String result = "" + JsonHelper.getMapResultDtc(jsonString);
				if (sIsWXAppInstalledAndSupported) {
					if (result.equals("0000")) {
						// Every PayReq field is copied from data. A missing key throws
						// JSONException, which is caught below and shown as a toast.
						PayReq req = new PayReq();
						JSONObject jsonObject = new JSONObject(jsonString);
						JSONObject object = jsonObject.getJSONObject("data");
						req.appId = object.getString("appid");
						req.partnerId = object.getString("partnerid");
						req.prepayId = object.getString("prepayid");
						req.nonceStr = object.getString("noncestr");
						req.timeStamp = object.getString("timestamp");
						req.packageValue = object.getString("package");
						req.sign = object.getString("sign");
						// This branch never sees the payment outcome; the state changes only when
						// RequestBroadcast or mHandler reports success.
						api.sendReq(req);
					} else {
						Map<String, String> map = Config.setNetReturnToastDtc();
						Set<String> keys = map.keySet();
						for (String key : keys) {
							if (result.equals(key)) {
								ToastView.setToast(activity, map.get(key));
							}
						}
					}
				} else {
					Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastView.setToast(context, e.getMessage());
			}
		}
	}

	@Override
	public void onFailure(boolean isShowLoading) {
		super.onFailure(isShowLoading);
		// This override adds only closing the progress dialog; the order state is left unchanged.
		dismissProgressDialog();
	}


	/**
	 * 同意竞价
	 */
	private void confirmBidingPriceInbackground(RequestParams params, final GoldTechnicianModel goldTechnicianModel) {
		// Uses its own AsyncHttpClient rather than HttpClientHelper, so progress is shown through
		// CustomProgress in onStart and closed in onFinish. A "0000" result sets state "1" and
		// reruns initOrderState, which turns the button into the pay action. "9999" shows the raw
		// code, and other codes go through the toast map.
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("Content-Type", "text/html");
		client.addHeader("charset", "UTF-8");
		client.post(com.jallalor.okhttp.HttpConfig.resolve("http://info.example:8080/bid/Service/"), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Bytes are decoded with the platform default charset.
				String jsonString = new String(responseBody);
				String result = "" + JsonHelper.getMapResultDtc(jsonString);
				if (result.equals("0000")) {
					ToastView.setToast(context, "竞价确认成功");
					EventBus.getDefault().post(new OnBiddingSuccessEvent());
					EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
					biddingRecordModel.setState("1");
					initOrderState();
				} else if (result.equals("9999")) {
					showToast("操作异常code:" + result);
				} else {
					Map<String, String> mapReturn = Config.setNetReturnToastDtc();
					Set<String> keys = mapReturn.keySet();
					for (String key : keys) {
						if (result.equals(key)) {
							ToastView.setToast(context, mapReturn.get(key));
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				CustomProgress.dismissDialog();
				Toast.makeText(context, getResources().getString(R.string.net_noresponse), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStart() {
				super.onStart();
				CustomProgress.show(context, "", true, false, null);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				CustomProgress.dismissDialog();
			}
		});
	}

	/**
	 * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is sent
	 * to mHandler as SDK_PAY_FLAG, and state and views are updated on the handler's thread.
	 */
	protected void alipay(final String payInfo) {

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(payInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// Only resultStatus "9000" counts as success; any other status shows the
					// failure toast and leaves the state unchanged.
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
						biddingRecordModel.setState("3");
						EventBus.getDefault().post(new OnBiddingSuccessEvent());
						EventBus.getDefault().post(EvenTag.build("repairRecordUpdate", "confirmPrice"));
						initOrderState();
					} else {
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

					}
					break;
				}
				default:
					break;
			}
		}
	};

	static class ViewHolder {
		@BindView(R.id.tvMaterialTotalDiscountPrice)
		TextView mTvMaterialTotalDiscountPrice;
		@BindView(R.id.tvMaterialTotalPrice)
		TextView mTvMaterialTotalPrice;
		@BindView(R.id.tvWorkingTotalDiscountPrice)
		TextView mTvWorkingTotalDiscountPrice;
		@BindView(R.id.tvWorkingTotalPrice)
		TextView mTvWorkingTotalPrice;
		@BindView(R.id.tvTotalDiscountPrice)
		TextView mTvTotalDiscountPrice;
		@BindView(R.id.tvDiscountPrice)
		TextView mTvDiscountPrice;
		@BindView(R.id.tvProjectDesc)
		TextView mTvProjectDesc;
		@BindView(R.id.tvProjectContent)
		TextView mTvProjectContent;
		@BindView(R.id.tvProjectCount)
		TextView mTvProjectCount;

		/**
		 * Fills the nine header fields through the ViewHolder's own binder; all nine ids must
		 * exist in the view passed in.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@OnClick(R.id.btnEmpty)
	public void btnEmptyClick() {
		//订单跟踪
		Intent intent = new Intent(activity, OrderTrackingActivity.class);
		// The tracking screen receives the order number under the "trackorder" extra.
		intent.putExtra("trackorder", biddingRecordModel.getOrderNum());
		startActivity(intent);
	}

	@OnClick(R.id.bnItemDistaanceOFM)
	public void bnItemDistaanceOFMClick() {
		//距离
		if (menuWindow == null) {
			// getGps must hold at least two comma-separated parts; e.g. "a,b" passes "a" and "b"
			// to the popup.
			String[] points = goldTechnicianModel.getGps().split(",");
			menuWindow = new SelectNavPopupWindow2(activity, points[0], points[1]);
		}
		menuWindow.showAtLocation(mProjectList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@OnClick(R.id.bnItemPhoneOFM)
	public void bnItemPhoneOFMClick() {
		CommonUtils.phoneRelate(context, goldTechnicianModel.getContact());
	}

	@OnClick(R.id.bnItemPayOFM)
	public void bnItemPayOFMClick() {
		// The action comes from the label set by initOrderState. The agree label posts action "7"
		// with the bid and record ids. The pay label opens a popup whose Alipay and WeChat choices
		// call payRequestInbackground with 1 and 0. Any other label does nothing.
		if ("同意竞价".equals(mBnItemPayOFM.getText().toString().trim())) {
			confirmBidingPriceInbackground(ParamsPostData.paramsDtcBiddingAgree("7", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), goldTechnicianModel.getBid_id(), biddingRecordModel.getId()), goldTechnicianModel);

		} else if ("立即支付".equals(mBnItemPayOFM.getText().toString().trim())) {
			PayPopupWindowHelper.builder()
					.withActivity(activity)
					.withMoney(goldTechnicianModel.getPrice())
					.withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
						@Override
						public void onAlipay() {
							payRequestInbackground(goldTechnicianModel, 1);
						}
					})
					.withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
						@Override
						public void onWeChatPay() {
							payRequestInbackground(goldTechnicianModel, 0);
						}
					})
					.builder()
					.showPayWindow();
		}
	}
}
