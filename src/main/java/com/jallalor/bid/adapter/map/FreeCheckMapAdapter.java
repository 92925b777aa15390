/*
 * Builds the card views for a map screen listing repair shops, and books a free check at the shop
 * a user picks. instantiateItem fills one card from the shop list. The card's button first parses
 * that shop's hours into the four hour and minute fields through initAppointTime, then opens a
 * date-time picker bounded by those fields, so the two calls must stay in that order. When a time
 * is picked, the action code chooses the path. Create-bid mode adds the time and shop id to the
 * request map and uploads it through getNetContent. Re-appoint and no-data modes send the old and
 * new shop ids through getAgainFreeCheck, which on success opens the bidding record screen and
 * finishes the host activity.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeCheckMapAdapter {

	/**
	 * Host activity that supplies the context for inflating views, dialogs and toasts, the shared
	 * user settings read when re-appointing, and the finish() call made after a re-appointment
	 * succeeds.
	 */
	private BaseActivity activity;
	/**
	 * Every position passed to getLatLng, getGoldShopsCategory, instantiateItem and the picker is
	 * an index into this list.
	 */
	private List<GoldShopsModel> listGoldShops;
	/**
	 * Checked against the GoldMapActivity action codes when a time is picked; any value other than
	 * the three checked codes makes a pick do nothing.
	 */
	private int actionCode;
	/**
	 * Supplies both the request parameter map and the upload payload (getDrr) used by
	 * getNetContent.
	 */
	private RepairFreeCheck mRepairFreeCheck;
	/**
	 * Receives a delayed ACTION_CODE_GOLDSHOP message 1500 ms after a new booking succeeds.
	 */
	private Handler mHandler;
	/**
	 * faultId and oldBusinessId are sent unchanged with every re-appointment, whichever shop is
	 * picked.
	 */
	private String faultId;
	private String oldBusinessId;

	/**
	 * Opening-hour window of the shop whose button was last tapped, written by initAppointTime and
	 * read by onDateTimePicker; start and end hours both 0 means no limit.
	 */
	private int startHour = 0;
	private int endHour = 0;
	private int startMinute;
	private int endMinute;
	
	/**
	 * Private, so instances are created only through build.
	 */
	private FreeCheckMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops, int actionCode, RepairFreeCheck repairFreeCheck, Handler handler, String faultId, String oldBusinessId) {
		this.activity = activity;
		this.listGoldShops = listGoldShops;
		this.actionCode = actionCode;
		this.mRepairFreeCheck = repairFreeCheck;
		this.mHandler = handler;
		this.faultId = faultId;
		this.oldBusinessId = oldBusinessId;
	}

	public static FreeCheckMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops, int actionCode, RepairFreeCheck repairFreeCheck, Handler handler, String faultId, String oldBusinessId) {
		return new FreeCheckMapAdapter(activity, listGoldShops, actionCode, repairFreeCheck, handler, faultId, oldBusinessId);
	}

	/**
	 * Throws for a position outside the list, whereas getLatLng catches such errors and returns
	 * null.
	 */
	public String getGoldShopsCategory(int pos) {
		return listGoldShops.get(pos).getCategory();
	}

	/**
	 * The gps string is split on the comma, and its first and second parts become the two LatLng
	 * arguments in that order, e.g. "31.2,121.4" gives LatLng(31.2, 121.4). The result is null
	 * when the list is null or empty, and also when the position or the parsing fails, because
	 * every exception is caught and only printed.
	 */
	public LatLng getLatLng(int position) {
		LatLng ll = null;
		try {
			if (null != listGoldShops && listGoldShops.size() > 0) {
				ll = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ll;
	}

	public int getCount() {
		return listGoldShops == null ? 0 : listGoldShops.size();
	}

	/**
	 * Parses hours shaped "HH:MM-HH:MM", e.g. "08:30-18:00" gives startHour 8, startMinute 30,
	 * endHour 18, endMinute 0. All four fields are reset first, so a previous shop's hours never
	 * carry over. Any other shape leaves the window at 0/0, meaning no limit, and a non-numeric
	 * part throws NumberFormatException out of this method.
	 */
	private void initAppointTime(String time) {
		startHour = 0;
		endHour = 0;
		startMinute = 0;
		endMinute = 0;
		if (!TextUtils.isEmpty(time)) {
			String[] StringTime = time.split("-");
			if (StringTime.length == 2) {
				String[] startTime = StringTime[0].split(":");
				String[] endTime = StringTime[1].split(":");
				if (startTime.length == 2 && endTime.length == 2) {
					// Only hours are compared, so "22:00-06:00" and "09:00-09:30" both fall back
					// to the unlimited 0/0 window.
					if (Integer.parseInt(startTime[0]) >= Integer.parseInt(endTime[0])) {
						startHour = 0;
						endHour = 0;
					} else {
						startHour = Integer.parseInt(startTime[0]);
						endHour = Integer.parseInt(endTime[0]);
						startMinute = Integer.parseInt(startTime[1]);
						endMinute = Integer.parseInt(endTime[1]);
					}
				}
			}
		}
	}

	/**
	 * Offers dates from the current year through the next one; pos is the shop index used when the
	 * pick is handled.
	 */
	public void onDateTimePicker(final int pos) {
		DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
		// A 0/0 window turns time limiting off; otherwise the range is set and then limiting is
		// switched on.
		if (startHour == 0 && endHour == 0) {
			picker.setLimitTime(false);
			picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
		} else {
			picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
			picker.setLimitTime(true);
		}
		// Preselects the current time when there is no limit or the current hour lies strictly
		// inside the window. Example with the 8:30-18:00 window: at 12:10 it selects now, at 7:50
		// today 8:30, and at 19:05 today 18:00.
		if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
			picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
		} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
			// Within the opening hour itself, the current minute is kept once it is past the start
			// minute (8:45 stays 8:45); earlier than that, the selection moves to the start minute
			// (8:10 becomes 8:30).
			if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour && startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, Calendar.getInstance().get(Calendar.MINUTE));
			} else {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, startMinute);
			}
		} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
			// After the end hour, or in the end hour at or past its minute, the end time is
			// selected; earlier in the end hour the current minute is kept.
			if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour || endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, endMinute);
			} else {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, Calendar.getInstance().get(Calendar.MINUTE));
			}
		}
		picker.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black), ContextCompat.getColor(activity, R.color.color_text_little_gray));
		picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.color_text_middle_gray));
		picker.setTopLineVisible(false);
		picker.setContentBackColor(ContextCompat.getColor(activity, com.jallalor.bid.activity.R.color.color_line_little_gray));
		picker.setTopContentBackVisible(true);
		picker.setTextSize(14);
		picker.setLineVisible(false);
		picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
				// Joined as "year-month-day hour:minute" from the picker's own strings, with
				// whatever padding the picker applies.
				final String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				if (actionCode == GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID) {
					// The shared map is updated in place; when it is null the upload is still made
					// with a null map.
					Map<String, Object> map = mRepairFreeCheck.getStringObjectMap();
					if (null != map) {
						map.put("appointment_time", time);
						map.put("business_id", listGoldShops.get(pos).getId());
					}
					getNetContent(map);
				} else if (actionCode == GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT || actionCode == GoldMapActivity.ACTION_CODE_FREECHCK_NODATA) {
					// Identifies the user with the guid and user name held in the activity's
					// shared settings.
					getAgainFreeCheck(activity.mSharedFileUtils.getGuid(), activity.mSharedFileUtils.getUserName(), faultId, oldBusinessId, listGoldShops.get(pos).getId(), time);
				}
			}
		});
		picker.show();
	}

	/**
	 * Sends the payload and the map fields in one upload request. The progress dialog is shown
	 * before the request and dismissed on failure and on completion. Exceptions thrown while
	 * starting the request are only printed.
	 */
	private void getNetContent(Map<String, Object> map) {
		try {
			OkHttpHelper.getInstance().uploadImg("http://api.backend.example:8080/bid/Service/", mRepairFreeCheck.getDrr(), map, new BaseCallback<String>() {

				@Override
				public void onRequestBefore(Request request) {
					CustomProgress.show(activity, "\u6b63\u5728\u52a0\u8f7d....", false, false, null);
				}

				@Override
				public void onFailure(Request request, IOException e) {
					CustomProgress.dismissDialog();
					ToastView.setToast(activity, activity.getString(com.jallalor.bid.activity.R.string.fail_commit));
				}

				@Override
				public void onSuccess(Response response, String data) {
					String resultCode = JsonHelper.getMapResultDtc(data);
					// "0000" is the success code here, the same one checked for re-appointment.
					if (resultCode.equals("0000")) {
						setFreeCheckOrderFinishDialog();
						// The delay lets the finish dialog show before the activity's handler acts
						// on ACTION_CODE_GOLDSHOP.
						mHandler.sendEmptyMessageDelayed(GoldMapActivity.ACTION_CODE_GOLDSHOP, 1500);
						// Lets any EventBus subscriber react to a successful booking.
						EventBus.getDefault().post(new OnBiddingSuccessEvent());
					} else {
						// Other codes are looked up in a code-to-message table; a code missing
						// from the table shows no toast.
						Map<String, String> values = Config.setNetReturnToastDtc();
						Set<String> keys = values.keySet();
						for (String key : keys) {
							if (resultCode.equals(key)) {
								ToastView.setToast(activity, values.get(key));
							}
						}
					}
				}

				@Override
				public void onError(Response response, int errorCode, Exception e) {
					ToastView.setToast(activity, activity.getString(com.jallalor.bid.activity.R.string.fail_commit));
				}

				@Override
				public void onRequestComplete(Response response) {
					CustomProgress.dismissDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 再次预约
	 *
	 * @param guid
	 * @param user_name
	 */
	public void getAgainFreeCheck(String guid, String user_name, String faultId, String oldBusinessId, String newBusinessId, String appointmentTime) {
		// The request runs on the IO scheduler and results are delivered on the main thread, so
		// onNext can show toasts and start activities. The HttpSubscriber base handles each
		// callback first through super.
		BaseActivity.getModel().getAgainFreeCheck(guid, user_name, faultId, oldBusinessId, newBusinessId, appointmentTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(activity, "") {
			@Override
			public void onError(Throwable t) {
				super.onError(t);
			}

			@Override
			public void onNext(BaseBean baseBean) {
				super.onNext(baseBean);
				// Success opens the bidding record screen; any other code toasts the server's
				// message.
				if ("0000".equals(baseBean.getResult_code())) {// 成功
					gotoAgainBiddingRecord();
				} else {
					ToastView.setToast(activity, baseBean.getMessage());
				}
			}
		});
	}

	/**
	 * 预约成功
	 */
	private void setFreeCheckOrderFinishDialog() {
		PromptDialog.showFreeCheckOrderFinish(activity, activity.getString(com.jallalor.bid.activity.R.string.free_check_shops_appoint_success));
	}

	/**
	 * 页面跳转 （竞价界面）
	 */
	private void gotoAgainBiddingRecord() {
		// Passes 0 under "iconFunctionActivity". Finishing the host afterwards takes the map
		// screen off the back stack.
		Intent in = new Intent(activity, BiddingRecordActivity.class);
		Bundle bl = new Bundle();
		bl.putInt("iconFunctionActivity", 0);
		in.putExtras(bl);
		activity.startActivity(in);
		activity.finish();
	}

	@SuppressLint({"InflateParams", "SetTextI18n"})
	public View instantiateItem(@NonNull ViewGroup container, final int position, LinkedList<View> lls) {
		ViewHolderFreeCheck mHolder = new ViewHolderFreeCheck();
		View view = LayoutInflater.from(activity).inflate(com.jallalor.bid.activity.R.layout.adapter_lv_free_check, null);
		mHolder.flMS = (FlowLayout) view.findViewById(com.jallalor.bid.activity.R.id.flMS);
		mHolder.tvNameItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvNameItemMS);
		mHolder.tvAgeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeItemMS);
		mHolder.tvCategoryItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvCategoryItemMS);
		mHolder.tvAgeExplainItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeExplainItemMS);
		mHolder.tvGradeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvGradeItemMS);
		mHolder.tvRateValueItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvRateValueItemMS);
		mHolder.tvAddressItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAddressItemMS);
		mHolder.tvDistanceItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvDistanceItemMS);
		mHolder.tvShopsItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvShopsItemMS);
		mHolder.ivIconMS = (ImageView) view.findViewById(com.jallalor.bid.activity.R.id.ivIconMS);
		mHolder.linearMS = (LinearLayout) view.findViewById(com.jallalor.bid.activity.R.id.linearMS);
		mHolder.bnAppointFreeCheck = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.bnAppointFreeCheck);
		view.setTag(mHolder);
		mHolder.linearMS.setVisibility(View.VISIBLE);
		// A shop with an empty id is a placeholder: its content row is hidden with INVISIBLE, so
		// the card keeps its space, and no button listener is set.
		if (TextUtils.isEmpty(listGoldShops.get(position).getId())) {//没有Id，代表没有数据则INVISIBLE
			mHolder.linearMS.setVisibility(View.INVISIBLE);
		} else {
			mHolder.tvNameItemMS.setText(listGoldShops.get(position).getAbbreviation());
			if (!TextUtils.isEmpty(listGoldShops.get(position).getCategory())) {
				mHolder.tvShopsItemMS.setVisibility(View.VISIBLE);
				mHolder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, listGoldShops.get(position).getCategory()));
			} else {
				mHolder.tvShopsItemMS.setVisibility(View.GONE);
			}
			// An empty fans_age shows 0; a non-numeric value throws from parseInt.
			mHolder.tvAgeItemMS.setText(CommonUtils.formatInteger(TextUtils.isEmpty(listGoldShops.get(position).getFans_age()) ? 0 : Integer.parseInt(listGoldShops.get(position).getFans_age())) + activity.getString(com.jallalor.bid.activity.R.string.tv_age_unit));
			if (!TextUtils.isEmpty(listGoldShops.get(position).getLevel())) {
				mHolder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(activity, listGoldShops.get(position).getLevel()));
			} else {
				mHolder.tvCategoryItemMS.setText(activity.getString(com.jallalor.bid.activity.R.string.bn_category_third_shops));
			}
			if (!TextUtils.isEmpty(listGoldShops.get(position).getShop_level())) {
				mHolder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(activity, listGoldShops.get(position).getShop_level()));
			}
			mHolder.tvGradeItemMS.setText(listGoldShops.get(position).getEvaluate_level());
			mHolder.tvRateValueItemMS.setText(listGoldShops.get(position).getCount());
			if (!TextUtils.isEmpty(listGoldShops.get(position).getAddress())) {
				mHolder.tvAddressItemMS.setText(listGoldShops.get(position).getAddress());
			}
			if (!TextUtils.isEmpty(listGoldShops.get(position).getDistance())) {
				mHolder.tvDistanceItemMS.setText(listGoldShops.get(position).getDistance() + activity.getString(com.jallalor.bid.activity.R.string.unit_km1));
			} else {
				mHolder.tvDistanceItemMS.setText("");
			}
			// Cleared first so the scope tags from an earlier bind never pile up.
			mHolder.flMS.removeAllViews();
			String[] scopes = listGoldShops.get(position).getScope().split(",");
			int linlength = scopes.length;
			int scopeLength = 5;
			// At most five tags are shown. With seven scopes, the first four are shown and the
			// fifth is replaced by an ellipsis tag; with exactly five, all five are shown.
			if (scopes.length > scopeLength) {
				scopes[4] = "······";
				linlength = scopeLength;
			}
			for (int i = 0; i < linlength; i++) {
				TextView tvItemFlow = (TextView) activity.getLayoutInflater().inflate(com.jallalor.bid.activity.R.layout.item_wash_shop_scope, mHolder.flMS, false);
				tvItemFlow.setText(scopes[i]);
				mHolder.flMS.addView(tvItemFlow);
			}
			// A remote image is resized to 200x200 and rounded. Without a URL, the bundled default
			// image is loaded with the same rounding and placeholders.
			if (!TextUtils.isEmpty(listGoldShops.get(position).getHeader_image())) {
				Picasso.with(activity).load(listGoldShops.get(position).getHeader_image())
						.placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.error(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.resize(200, 200)
						.transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))
						.into(mHolder.ivIconMS);
			} else {
				Picasso.with(activity).load(com.jallalor.bid.activity.R.drawable.img_jbt_def)
						.placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.error(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))
						.into(mHolder.ivIconMS);
			}
			// The position is stored on the button and read back on click, so the listener takes
			// its index from the tag.
			mHolder.bnAppointFreeCheck.setTag(position);
			mHolder.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int temp = (int) v.getTag();
					// Must run before onDateTimePicker, which reads the hour and minute fields
					// this call sets.
					initAppointTime(listGoldShops.get(temp).getShop_hours());
					onDateTimePicker(temp);
				}
			});
		}
		return view;
	}

	/**
	 * Holds one card's child views, attached to the card through setTag.
	 */
	private class ViewHolderFreeCheck {
		private FlowLayout flMS;
		private TextView tvNameItemMS, tvAgeItemMS, tvCategoryItemMS, tvAgeExplainItemMS, tvGradeItemMS, tvRateValueItemMS, tvAddressItemMS, tvDistanceItemMS, tvShopsItemMS, bnAppointFreeCheck;
		private ImageView ivIconMS;
		private LinearLayout linearMS;
	}

}
