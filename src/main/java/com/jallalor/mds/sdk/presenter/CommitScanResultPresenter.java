/*
 * Uploads a diagnostic scan result. It picks the checked systems, makes sure a VIN route is stored
 * locally, attaches a GPS position and posts the JSON to the server. commitResult validates input
 * and builds the ActivateInfo list. commitVciPath saves a new route and VCI paths when none is
 * stored for the VIN. addLocationGpsToResult waits for a location fix, and uploadResult sends the
 * result. The upload starts inside the location callback, not before commitResult returns;
 * validation and upload failures reach commitFailure, and a good reply reaches commitSuccess.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CommitScanResultPresenter {

    private ISaveOrCommitScanResultPresenter mCallBack;
    private Context mContext;

    public CommitScanResultPresenter(ISaveOrCommitScanResultPresenter commitPresenterCallBack, Context context) {
        this.mCallBack = commitPresenterCallBack;
        this.mContext = context;
    }

    /**
     * 上传服务器 扫描结果
     */
    public void commitResult(String vin, List<Object> showResultList, ScanResult scanResult) {

        // The VIN needs at least 8 characters because its first 8 become the vds; a 17-character
        // VIN keeps characters 0 to 7.
        if (vin == null || vin.length() < 8 || showResultList == null) {
            mCallBack.commitFailure("上传数据无效");
            return;
        }

        List<ActivateInfo> activateInfoList = new ArrayList<>();

        String vds = vin.substring(0, 8);

        // Only checked ScanSystemInfo entries are collected, each stamped with the vds. One entry
        // of any other type aborts the whole commit, even if earlier entries were already stamped.
        for (Object showResultObject : showResultList) {
            if (showResultObject instanceof ScanSystemInfo) {
                ScanSystemInfo showResult = (ScanSystemInfo) showResultObject;

                if (showResult.isCheck()) {
                    ActivateInfo activateInfo = showResult.getActivateInfo();
                    activateInfo.getActivateFunctionPath().setVds(vds);
                    activateInfoList.add(activateInfo);

                }
            } else {
                mCallBack.commitFailure("上传数据格式无效");
                return;
            }
        }
        // A null scanResult is caught only after the loop, so the vds stamping above has already
        // changed those paths.
        if (scanResult != null) {
            scanResult.setActivateInfoList(activateInfoList);
            commitVciPath(vin, scanResult);
        } else {
            mCallBack.commitFailure("上传数据格式无效");
        }

    }

    private void commitVciPath(String vin, ScanResult scanResult) {

        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
        // An empty selection, such as nothing checked, stops here before any route lookup.
        if (activateInfoList.size() == 0) {
            mCallBack.commitFailure("未选择要上传的数据");
            return;
        }
        RouteRow routeRow = VinUtils.getRouteByVin(vin);
        // With no stored route, or one with an empty vds, each path gets scope "\\d{2}". A new
        // route, named from the first entry's country and brand, is then saved together with the
        // paths.
        if (routeRow == null || routeRow.getVds() == null || routeRow.getVds().equals("")) {
            List<ActivateFunctionPath> activateFunctionPathList = new ArrayList<>();
            for (ActivateInfo activateInfo : activateInfoList) {
                ActivateFunctionPath path = activateInfo.getActivateFunctionPath();
                path.setScope("\\d{2}");
                activateFunctionPathList.add(path);
            }
            RouteRow routeRow2 = new RouteRow();

            String country = activateFunctionPathList.get(0).getCountry();
            String brand = activateFunctionPathList.get(0).getBrand();
            routeRow2.setName(country, brand);
            routeRow2.setVdsFromVin(vin);
            // Save errors are only printed, and the location step and upload still run.
            try {
                VinUtils.saveRouteRow(routeRow2);
                VinUtils.saveVciPaths(country, brand, activateFunctionPathList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches continue to the location step; only the route saving differs.
            addLocationGpsToResult(scanResult);
        } else {
            addLocationGpsToResult(scanResult);
        }
    }

    private List<ActivateInfo> clearPathInfo(List<ActivateInfo> activateInfoList) {
        if (activateInfoList != null && activateInfoList.size() > 0) {
            for (ActivateInfo activateInfo : activateInfoList) {
                activateInfo.setActivateFunctionPath(null);
                activateInfo.setFunctionPath(null);
            }
        }
        return activateInfoList;
    }

    private void uploadResult(ScanResult scanResult) {

        scanResult.setVehicleNum(getScanResultModelNum(scanResult.getVehicleNum()));
        // The whole ScanResult, including GPS and the activate list, is serialized to JSON and
        // logged at error level.
        String serverThreadRequest = GsonUtils.toJsonStr(scanResult);
        Log.e("TAG", "scanResult:" + serverThreadRequest);
        VinUtils.diagnoseUpload(serverThreadRequest, new BaseOkHttpCallback<RspDiagnoseUpload>() {

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallBack.commitFailure("数据提交失败");
                Log.e("TAG", "requestFailure:" + request.toString());
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, RspDiagnoseUpload rspDiagnoseUpload) {
                Log.e("TAG", "success:" + GsonUtils.toJsonStr(rspDiagnoseUpload));
                // A null body or any result other than "10000" counts as a server-side failure.
                if (rspDiagnoseUpload != null && "10000".equals(rspDiagnoseUpload.getResult())) {
                    mCallBack.commitSuccess(rspDiagnoseUpload);
                } else {
                    mCallBack.commitFailure("服务器返回结果失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mCallBack.commitFailure("数据提交失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                mCallBack.commitFailure("数据提交失败");
            }
        });
    }

    private String getScanResultModelNum(String vehicleNum) {
        // A null or non-numeric vehicle number becomes "0" before serializing; "12A" becomes "0",
        // while "42" stays "42".
        if (vehicleNum == null || !vehicleNum.matches("[0-9]+")) {
            return "0";
        } else {
            return vehicleNum;
        }
    }

    /**
     * 添加位置信息
     *
     * @param scanResult 扫描结果
     */
    private void addLocationGpsToResult(final ScanResult scanResult) {

        BDLocationUtils.getInstance(mContext).startGetLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();

                // bd09towgs84 takes longitude first and returns longitude at index 0 and latitude
                // at index 1. The gps string then puts latitude first, as in "39.9,116.4".
                double[] doubles = CoordinateTransformUtils.bd09towgs84(longitude, latitude);

                longitude = doubles[0];
                latitude = doubles[1];

                String gps = String.valueOf(latitude) + "," + String.valueOf(longitude);
                scanResult.setGps(gps);
                uploadResult(scanResult);
                // Location updates are stopped after the first received fix has started the
                // upload.
                BDLocationUtils.getInstance(mContext).stopGetLocation();
            }
        });

    }

}
