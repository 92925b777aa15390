/*
 * Wraps the Baidu location SDK: it builds default client options, runs one-shot or repeating
 * location requests, converts between GPS and Baidu coordinates, and keeps the last location in a
 * static field. Both kinds of request write each accepted fix to that field. getMyLocation falls
 * back to the copy that saveMyLocation stored in DataDb under "mylocation", and getDistance
 * measures from that location. The persisted copy changes only when saveMyLocation is called.
 */
package com.jallalor.cly.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.jallalor.cly.db.DataDb;

import java.math.BigDecimal;

/**
 * 百度定位工具类
 *
 */
public class BDLocationUtils {

    /**
     * A shared cache of the latest fix; it is null until a request delivers one or readMyLocation
     * loads one, and access to it is not synchronized.
     */
    private static BDLocation mMyLocation = null;


    /**
     * 默认参数设置
     *
     * @return
     */
    public static LocationClientOption defaultOption() {

        // A 5000 ms scan span makes the client report again and again; requestOnceLocation stops
        // its client itself and does not rely on a span of 0.
        LocationClientOption option = new LocationClientOption();

        //设置定位模式 高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        //打开定位
        option.setOpenGps(true);
        //设置扫描时间
        option.setScanSpan(1000*5);    //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setCoorType("bd09ll");    //可选，默认gcj02，设置返回的定位结果坐标系
        //获取定位详细信息
        option.setIsNeedAddress(true);
        // addrType 定位信息中需要返回的信息 all表示详细
        option.setAddrType("all");

        return option;
    }

    /**
     * 单次定位请求
     *
     * @param mContext
     * @param option
     * @param locationListener
     */
    public static void requestOnceLocation(Context mContext, LocationClientOption option, final BDLocationListener locationListener) {
        // Each call creates its own client, which stops only after it accepts a fix.
        final LocationClient locationClient = new LocationClient(mContext, option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // 只获取一次定位信息
                if (bdLocation != null&& bdLocation.getAddrStr()!=null&&bdLocation.getProvince()!=null&&bdLocation.getCity()!=null&&bdLocation.getDistrict()!=null) {
                    // A fix is accepted only when the address, province, city and district are all
                    // non-null. Other fixes are dropped and the client keeps scanning, so without
                    // a complete fix the listener never fires and the client never stops.
                    mMyLocation = bdLocation;
                    if (locationListener != null) {
                        locationListener.onReceiveLocation(bdLocation);
                    }
                    // Unregistering and stopping right after delivery gives the caller exactly one
                    // callback.
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                }
            }
        });
        locationClient.start();
    }

    /**
     * 单次定位请求，开始
     *
     * @param mContext
     * @param locationListener
     */
    public static void requestOnceLocation(Context mContext, BDLocationListener locationListener) {
        requestOnceLocation(mContext, defaultOption(), locationListener);
    }


    // 定时请求开始  定时获取定位信息  需要再onDestroy的时候调用 LocationClient.stop()
    public static LocationClient requestScheduleLocation(Context mContext, LocationClientOption option, final BDLocationListener locationListener) {
        // The caller owns the returned client and must stop it; nothing here does.
        final LocationClient locationClient = new LocationClient(mContext, option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //实时定位信息
                if (bdLocation != null) {
                    // A null fix leaves the cache alone, but the listener below still receives the
                    // null.
                    mMyLocation = bdLocation;
                }
                if (locationListener != null) {
                    locationListener.onReceiveLocation(bdLocation);
                }
            }
        });
        locationClient.start();
        return locationClient;
    }

    /**
     * 定时循环请求定位信息，注意： 循环请求，在不用的时候，执行 LocationClient.stop();
     *
     * @param mContext
     * @param locationListener
     * @return
     */
    public static LocationClient requestScheduleLocation(Context mContext, BDLocationListener locationListener) {
        return requestScheduleLocation(mContext, defaultOption(), locationListener);
    }

    /**
     * GPS坐标转换成百度0911坐标系
     *
     * @param lat
     * @param lng
     * @return
     */
    public static com.baidu.mapapi.model.LatLng gpsToBd0911(double lat, double lng) {
        com.baidu.mapapi.model.LatLng sourceLatLng = new com.baidu.mapapi.model.LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        // The result is in Baidu's coordinate system, converted from a GPS (WGS-84) point.
        return converter.convert();
    }

    /**
     * 百度0911坐标转换GPS坐标
     *
     * @param bdlat
     * @param bdlng
     * @return
     */
    public static com.baidu.mapapi.model.LatLng bd0911ToGps(double bdlat, double bdlng) {


        // 中间变量 以及在转换结果
        com.baidu.mapapi.model.LatLng sourceLatLng = new LatLng(bdlat, bdlng);
        // Approximates the inverse by running the forward GPS-to-Baidu conversion on the Baidu
        // point and reflecting it. Example: input latitude 39.915000 converted to 39.921000 gives
        // 2 x 39.915000 - 39.921000 = 39.909000. This assumes the offset is nearly the same at
        // nearby points.
        CoordinateConverter converter = new CoordinateConverter();
        // The source type is GPS here too, because the reflection below needs the forward
        // transform.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        com.baidu.mapapi.model.LatLng desLatLng = converter.convert();

        // 反推：LAT*2-B_LAT
        double latitude_1_ = sourceLatLng.latitude * 2 - desLatLng.latitude;
        double longitude_1_ = sourceLatLng.longitude * 2 - desLatLng.longitude;

        // 保留6位小数
        BigDecimal bdLatitude = new BigDecimal(latitude_1_);
        BigDecimal bdLongitude = new BigDecimal(longitude_1_);
        bdLatitude = bdLatitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        bdLongitude = bdLongitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        return new com.baidu.mapapi.model.LatLng(bdLatitude.doubleValue(), bdLongitude.doubleValue());
    }


    /**
     * 我的位置
     */
    public static BDLocation getMyLocation() {
        // The DB is read only when the cache is null; if nothing was ever saved, this returns null
        // and reads the DB again on each call.
        if (mMyLocation == null) {
            mMyLocation = readMyLocation();
        }
        return mMyLocation;
    }

    public static com.baidu.mapapi.model.LatLng getMyLocationLatLng() {
        com.baidu.mapapi.model.LatLng result = null;
        BDLocation mylocation = getMyLocation();
        if (mylocation != null) {
            result = new com.baidu.mapapi.model.LatLng(mylocation.getLatitude(), mylocation.getLongitude());
        }

        return result;
    }

    public static void saveMyLocation() {

        if (mMyLocation != null) {
            // Gson serializes the BDLocation fields by reflection; readMyLocation parses them back
            // from the same key.
            String vaule = new Gson().toJson(mMyLocation);
            DataDb.getInstance().saveValue("mylocation", vaule);
        }
    }

    public static BDLocation readMyLocation() {
        BDLocation result = null;
        String value = DataDb.getInstance().readValue("mylocation", null);
        if (value != null) {
            try {
                // Malformed stored JSON is caught and yields null, just as a missing value does.
                result = new Gson().fromJson(value, BDLocation.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 单位米
     *
     * @param destionLatlng
     * @return
     */
    public static double getDistance(com.baidu.mapapi.model.LatLng destionLatlng) {

        // -1 means there is no known current location or the destination is null.
        double result = -1;
        com.baidu.mapapi.model.LatLng myLocation = getMyLocationLatLng();
        if (myLocation != null && destionLatlng != null) {

            // The cast to int cuts off the fraction, so 1234.9 m is returned as 1234.0.
            result = (int) DistanceUtil.getDistance(myLocation, destionLatlng);

        }

        return result;


    }

}
