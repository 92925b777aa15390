/*
 * Shows a vehicle's live monitoring data: a map with a car marker and a panel of trip figures. The
 * presenter polls while the fragment is resumed and calls showMonitor with each record.
 * startSchedule runs in onResume, and stopSchedule runs in onPause and onDestroyView. showMonitor
 * decides what to display from two values. GPS validity drives the marker and the current-values
 * row. STATUS 0 fills every figure, and STATUS 1 resets them to "--". The map view's lifecycle is
 * forwarded by hand, and the marker icon is cached until the view is destroyed.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;

public class MonitorFragment extends SpinnerFragment<IMonitorContract.IPresenter> implements IMonitorContract.IView {
   private TextureMapView mMapView;
   /**
    * Row holding current fuel, current speed and record time, shown or hidden according to GPS
    * validity and STATUS.
    */
   private LinearLayout mLayoutNow;
   private LinearLayout mLayoutStartTime;
   private BaiduMap mBaiduMap;
   private TextView mTextViewEndurance;
   private TextView mTextViewMaxspeed;
   private TextView mTextViewTopSpeed;
   private TextView mTextViewNowTime;
   private TextView mTextViewRewingUp;
   private TextView mTextViewRewingDown;
   private TextView mTextViewMileage;
   private TextView mTextViewSpeed;
   private TextView mTextViewOil100Km;
   private TextView mTextViewVoltage;
   private TextView mTextViewTemperature;
   private TextView mTextViewIdle;
   private TextView mTextViewOil;
   private TextView mTextViewStartTime;
   private TextView mTextViewSpeedNow;
   private TextView mTextViewFuelevery;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.mvpfragment_monitor, container, false);
      return view;
   }

   @Override
   public IMonitorContract.IPresenter providerPresenter() {
      // Data comes from the OkttpModel singleton.
      return new MonitorPresenter(OkttpModel.getInstance());
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      mMapView = (TextureMapView) view.findViewById(R.id.bmapView);
      initView(view);
      // initView runs before the map is obtained, so all text views are bound before polling can
      // start in onResume.
      mBaiduMap = mMapView.getMap();
      mMapView.showZoomControls(false);
      mBaiduMap.setTrafficEnabled(true);
      mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
      mMapView.removeViewAt(1);
      // Starting zoom level is 14.
      BDMapUtils.zoomTo(mBaiduMap
            , 14.f
      );
   }

   @Override
   public void onResume() {
      super.onResume();
      mMapView.onResume();
      // Polling starts only once the map view is resumed; the presenter's first tick fires at
      // once.
      getIPresenter().startSchedule();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Polling stops before the map is paused, so no new request is started while the map is
      // paused.
      getIPresenter().stopSchedule();
      mMapView.onPause();
   }

   /**
    * Binds every figure's view; all of them must be bound before showMonitor is first called.
    */
   public void initView(View view) {
      mTextViewEndurance = (TextView) view.findViewById(R.id.textView_real_endurancekm);
      mTextViewMaxspeed = (TextView) view.findViewById(R.id.textView_real_maxspeed);
      mTextViewOil100Km = (TextView) view.findViewById(R.id.textView_real_oil100km);
      mTextViewSpeed = (TextView) view.findViewById(R.id.textView_real_speed);
      mTextViewMileage = (TextView) view.findViewById(R.id.textView_real_mileage);
      mTextViewVoltage = (TextView) view.findViewById(R.id.textView_real_voltage);
      mTextViewTopSpeed = (TextView) view.findViewById(R.id.textView_real_carspeed);
      mTextViewTemperature = (TextView) view.findViewById(R.id.textView_real_temperature);
      mTextViewRewingUp = (TextView) view.findViewById(R.id.textView_real_rewingup);
      mTextViewFuelevery = (TextView) view.findViewById(R.id.textView_fragment_monitor_fuelevery);
      mTextViewRewingDown = (TextView) view.findViewById(R.id.textView_real_rewingdown);
      mTextViewIdle = (TextView) view.findViewById(R.id.textView_real_idlelong);
      mTextViewOil = (TextView) view.findViewById(R.id.textView_real_oil);
      mTextViewStartTime = (TextView) view.findViewById(R.id.textView_monitor_starttime);
      mTextViewNowTime = (TextView) view.findViewById(R.id.textView_fragment_monitor_nowtime);
      mTextViewSpeedNow = (TextView) view.findViewById(R.id.textView_fragment_monitor_speednow);
      mLayoutNow = (LinearLayout) view.findViewById(R.id.linearLayout_monitor_nowshow);
      mLayoutStartTime = (LinearLayout) view.findViewById(R.id.linear_routemanager_starttime2);
   }

   @Override
   public CharSequence getTitle() {
      return "实时监控";
   }

   @Override
   public void showMonitor(Monitor monitor) {

      // With valid GPS the row is shown and the marker moves to the car. Speed gets its unit, and
      // an empty time shows "--".
      if (monitor.isGpsVaild()) { // gps是否有效
         mLayoutNow.setVisibility(View.VISIBLE);
         addCarOverlay(monitor.getLATITUDE(), monitor.getLONGITUDE());
         mTextViewFuelevery.setText(monitor.getOILREALTIME());
         mTextViewSpeedNow.setText(monitor.getSPEED() + getResources().getString(R.string.unit_kmh));
         mTextViewNowTime.setText(TextUtils.isEmpty(monitor.getTIME()) ? "--" : monitor.getTIME());
      } else{
         // Without GPS but with STATUS 0 the row shows a "locating" text and blank speed and time;
         // with any other status the row is hidden.
         if (monitor.getSTATUS()==0){
            mLayoutNow.setVisibility(View.VISIBLE);
            mTextViewFuelevery.setText("定位中...");
            mTextViewSpeedNow.setText("");
            mTextViewNowTime.setText("");
         }else{
            mLayoutNow.setVisibility(View.INVISIBLE);
         }
      }
      if (monitor.getSTATUS()==0) { // 如果在运行状态
         mLayoutStartTime.setVisibility(View.VISIBLE);
         double oil100km = monitor.getOIL100KM();
         double oil = monitor.getOIL();
         double enduranceKm=0.f;
         // Range is fuel left divided by consumption per 100 km. Consumption outside (0, 30] is
         // replaced by 30. E.g. oil 45 and oil100km 9 give 100*45/9 = 500 km, while oil100km 0
         // gives 100*45/30 = 150 km.
         if (oil100km>0 && oil100km<=30){
            enduranceKm = 100 * oil / oil100km;
         }else{
            enduranceKm = 100 * oil / 30;
         }
         mTextViewEndurance.setText(ConvertUtils.doubleScale(enduranceKm,2) + getResources().getString(R.string.unit_km));
         // Negative acceleration and deceleration counts are shown as 0.
         mTextViewRewingUp.setText((monitor.getHARDACCELERATIONTIMES() > 0
                                    ? monitor.getHARDACCELERATIONTIMES() : 0) + getResources().getString(R.string.unit_ci));
         mTextViewRewingDown.setText((monitor.getRAPIDDECELERATIONTIMES() > 0
                                      ? monitor.getRAPIDDECELERATIONTIMES() : 0) + getResources().getString(R.string.unit_ci));
         mTextViewMileage.setText(monitor.getMILEAGE() + getResources().getString(R.string.unit_km));
         // A negative RPM shows "--" without a unit.
         mTextViewSpeed.setText(monitor.getRPM() < 0 ? "--" :
                                monitor.getRPM() + getResources().getString(R.string.unit_rpm));
         // Displayed consumption is capped at 30, matching the range calculation above.
         mTextViewOil100Km.setText((monitor.getOIL100KM() < 30 ? monitor.getOIL100KM() : 30) + getResources().getString(R.string.unit_l));
         mTextViewVoltage.setText(monitor.getVOLTAGE() + getResources().getString(R.string.unit_v));
         mTextViewTemperature.setText(monitor.getTEMPERATURE() + getResources().getString(R.string.unit_c));
         mTextViewIdle.setText(ConvertUtils.secondToTimeStr(monitor.getIDLELONG()));
         mTextViewOil.setText(monitor.getOIL() + getResources().getString(R.string.unit_l));
         // A departure time of "0" is shown as "----".
         mTextViewStartTime.setText("0".equals(monitor.getDEPARTURETIME()) ? "----" : monitor.getDEPARTURETIME());
         mTextViewMaxspeed.setText(monitor.getMAXIMUMSPEED() + getResources().getString(R.string.unit_rpm));
         mTextViewTopSpeed.setText(monitor.getTOPSPEED() + getResources().getString(R.string.unit_kmh));
      } else if (monitor.getSTATUS() == 1) {
         mLayoutNow.setVisibility(View.INVISIBLE);
         mTextViewMaxspeed.setText("--");
         mTextViewTopSpeed.setText("--");

         mTextViewEndurance.setText("--");
         mTextViewRewingUp.setText("--");
         mTextViewRewingDown.setText("--");
         mTextViewMileage.setText("--");
         mTextViewSpeed.setText("--");
         mTextViewOil100Km.setText("--");
         mTextViewVoltage.setText("--");
         mTextViewTemperature.setText("--");
         mTextViewIdle.setText("--");
         mTextViewOil.setText("--");
      }

   }

   BitmapDescriptor mBitmapDescriptor = null;

   @Override
   public void addCarOverlay(double geoLat, double geoLng) {
      // Calls before onViewCreated has obtained the map are ignored.
      if (mBaiduMap != null) {
         // The icon is created once and reused for every later marker until onDestroyView recycles
         // it.
         mBitmapDescriptor = (mBitmapDescriptor == null) ? BitmapDescriptorFactory.fromResource(R.drawable.main_mycar) : mBitmapDescriptor;
         // Device GPS coordinates are converted by BDLocationUtils.gpsToBd0911 before being placed
         // on the map.
         LatLng latLng = BDLocationUtils.gpsToBd0911(geoLat, geoLng);
         OverlayOptions option = new MarkerOptions()
               .position(latLng)
               .icon(mBitmapDescriptor);
         // Clearing all overlays first keeps only one car marker on the map.
         mBaiduMap.clear();
         mBaiduMap.addOverlay(option);
         // Re-centres the map on the car at every update.
         MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(
               new MapStatus.Builder()
               .target(latLng)
               .build()
         );
         mBaiduMap.setMapStatus(mapStatus);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Polling is stopped here too; stopSchedule does nothing when it is already stopped.
      getIPresenter().stopSchedule();
      mMapView.onDestroy();
      if (mBitmapDescriptor != null) {
         // Nulling the icon after recycling makes the next addCarOverlay create a fresh one.
         mBitmapDescriptor.recycle();
         mBitmapDescriptor = null;
      }
   }
}
