/*
 * Wraps the Baidu location client so a caller gets location fixes through a single callback
 * interface. The nested builder gathers the settings, and the private constructor copies them and
 * immediately creates and configures the client. The lifecycle methods start and stop that client.
 * Each fix goes through the private listener to the caller's callback, after which the client is
 * stopped, so every start yields one delivered result.
 */
package com.jallalor.bid.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BdLocationHelper {

	/**
	 * Created inside the constructor through onCreate, so it is set on every built helper; the
	 * null checks below only guard it.
	 */
	private LocationClient locationClient;
	private Context mContext;
	private boolean openGps;
	private int scanSpan;
	private String coorType;
	private boolean isNeedAddress;
	private String addrType;
	private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

	private BDLocationListener mBDLocationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (mOnReceiveLocationCallBack != null) {
				mOnReceiveLocationCallBack.onReceiveLocation(bdLocation);
				// Stopping here ends the request after one delivered fix; a later onStart or
				// onResume begins a new one. With no callback set, nothing is delivered and the
				// client is not stopped, so it keeps locating at the scan span.
				locationClient.stop();
			}
		}
	};

	/**
	 * The Context must be set on the builder before build, because onCreate hands it straight to
	 * LocationClient.
	 */
	private BdLocationHelper(Context mContext, boolean openGps, int scanSpan, String coorType, boolean isNeedAddress, String addrType, OnReceiveLocationCallBack mOnReceiveLocationCallBack) {
		this.mContext = mContext;
		this.openGps = openGps;
		this.scanSpan = scanSpan;
		this.coorType = coorType;
		this.isNeedAddress = isNeedAddress;
		this.addrType = addrType;
		this.mOnReceiveLocationCallBack = mOnReceiveLocationCallBack;
		onCreate();
	}

	public static BdLocationBuilder builder() {
		return new BdLocationBuilder();
	}

	/**
	 * Defaults are GPS on, scan span 5000, coordinate type "bd09ll", address wanted, and address
	 * type "all"; openGps has no setter, so it always stays true.
	 */
	public static class BdLocationBuilder {
		private Context mContext;
		private boolean openGps = true;
		private int scanSpan = 5000;
		private String coorType = "bd09ll";
		private boolean isNeedAddress = true;
		private OnReceiveLocationCallBack mOnReceiveLocationCallBack;
		private String addrType = "all";

		public BdLocationBuilder withContext(Context mContext) {
			this.mContext = mContext;
			return this;
		}

		public BdLocationBuilder withScanSpan(int scanSpan) {
			this.scanSpan = scanSpan;
			return this;
		}

		public BdLocationBuilder withCoorType(String coorType) {
			this.coorType = coorType;
			return this;
		}

		public BdLocationBuilder withIsNeedAddress(boolean isNeedAddress) {
			this.isNeedAddress = isNeedAddress;
			return this;
		}

		public BdLocationBuilder withOnReceiveLocationCallBack(OnReceiveLocationCallBack mOnReceiveLocationCallBack) {
			this.mOnReceiveLocationCallBack = mOnReceiveLocationCallBack;
			return this;
		}

		public BdLocationBuilder withAddrType(String addrType) {
			this.addrType = addrType;
			return this;
		}

		public BdLocationHelper build() {
			return new BdLocationHelper(mContext, openGps, scanSpan, coorType, isNeedAddress, addrType, mOnReceiveLocationCallBack);
		}
	}

	/**
	 * The listener is registered before the options are applied. High-accuracy mode is fixed here,
	 * and the other options come from the builder values.
	 */
	private void onCreate() {
		locationClient = new LocationClient(mContext);
		locationClient.registerLocationListener(mBDLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(openGps);
		option.setScanSpan(scanSpan);
		option.setCoorType(coorType);
		option.setIsNeedAddress(isNeedAddress);
		option.setAddrType(addrType);
		locationClient.setLocOption(option);
	}

	public void onStart() {
		if (locationClient != null) {
			locationClient.start();
		}
	}

	/**
	 * Restarts exactly as onStart does, so a fix is requested again after each resume.
	 */
	public void onResume() {
		if (locationClient != null) {
			locationClient.start();
		}
	}

	public void onPause() {
		// isStarted keeps stop from being called on a client that the listener or an earlier pause
		// already stopped.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	public void onDestroyView() {
	}

	public interface OnReceiveLocationCallBack {
		void onReceiveLocation(BDLocation bdLocation);
	}
}
