/*
 * Asks the server for the VCI SDK and APP bin files and tells the view which of them still need
 * downloading. The GET request sends a service number and the customer number, and a
 * DialogOkhttpCallback built from the view's activity and progress object handles the reply. Only
 * result code "0000" leads to parsing: each SDK and APP entry becomes a BinInfo with a local
 * target path, ReadBINAndVCI.isDownloadBIN filters the list, and any existing file at a kept
 * entry's path is deleted. Every other outcome reports a code to the view with a null list.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.ecu.ReadBINAndVCI;
import com.jallalor.mds.sdk.httpbean.NetDeviceDataBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.view.IGetNetDeviceDataView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetNetDeviceDataPresenter implements IGetNetDeviceDataPresenter {

    /**
     * The view receives all results and also supplies the activity and progress object for the
     * request dialog.
     */
    private IGetNetDeviceDataView mView;
    private OkHttpRequest mOkHttpRequest;

    public GetNetDeviceDataPresenter(IGetNetDeviceDataView view) {
        this.mView = view;
        this.mOkHttpRequest = OkHttpRequest.getInstance();
    }

    @Override
    public void getNetDeviceData(String serverAddr, String clientType) {
        // Both values are turned into strings by concatenating with "", so a null clientType is
        // sent as the text "null".
        Map<String, Object> params = new HashMap<>();
        params.put("serviceno", "" + Config.MDS_SM_VCI_LIST_NOLOGIN);
        params.put("customerno", "" + clientType);
        mOkHttpRequest.get(serverAddr, params, new DialogOkhttpCallback<NetDeviceDataBean>(mView.getActivity(),
                mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, NetDeviceDataBean netDeviceDataBean) {
                String resultCode = netDeviceDataBean.getResultcode();
                // "0022", "0019" and "0001" are passed on unchanged with the server version and a
                // null list. Any other code is reported to the view as "0001".
                if (resultCode.equals("0000")) {
                    handleGetNetDeviceSuccess(netDeviceDataBean);
                } else if (resultCode.equals("0022")) {
                    mView.getNetDeviceDataResult("0022", netDeviceDataBean.getVersion(), null);
                } else if (resultCode.equals("0019")) {
                    mView.getNetDeviceDataResult("0019", netDeviceDataBean.getVersion(), null);
                } else if (resultCode.equals("0001")) {
                    mView.getNetDeviceDataResult("0001", netDeviceDataBean.getVersion(), null);
                } else {
                    mView.getNetDeviceDataResult("0001", netDeviceDataBean.getVersion(), null);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // The superclass handler runs first, and then the view is asked to log in again.
                // No result code is reported on this path.
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // A transport failure is reported as "10000" with a null version and a null list.
                super.onRequestFailure(request, e);
                mView.getNetDeviceDataResult("10000", null, null);
            }
        });
    }

    /**
     * 请求网络成功，分析网络下载的VCI的SDK与APP数据
     *
     * @param netDeviceDataBean 网络下载的VCI的SDK与APP实体数据
     */
    private void handleGetNetDeviceSuccess(NetDeviceDataBean netDeviceDataBean) {
        // SDK entries are added before APP entries, and this order is kept when the list goes to
        // isDownloadBIN.
        List<BinInfo> listDeviceLoadUrl = new ArrayList<>();
        for (int i = 0; i < netDeviceDataBean.getSdkdata().size(); i++) {//解析SDK.bin文件
            BinInfo info = new BinInfo();
            info.setDownloadurl(netDeviceDataBean.getSdkdata().get(i).getUrl());
            info.setSDKBINVer(netDeviceDataBean.getSdkdata().get(i).getVersionnum());
            info.setPCBVer(netDeviceDataBean.getSdkdata().get(i).getPcbversionnum());
            info.setDescription(netDeviceDataBean.getSdkdata().get(i).getDescription());
            info.setFileLength(netDeviceDataBean.getSdkdata().get(i).getFilesize());
            String url = netDeviceDataBean.getSdkdata().get(i).getUrl();
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            // WorkPath.mVciDataPath is joined to "IMS_HJG" with no separator added, so that path
            // must already end with one. The result has the form
            // <mVciDataPath>IMS_HJG/SDK/<filename>.
            String appUrlPath = WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "SDK" + File.separator + filename;
            info.setURLVer(appUrlPath);
            info.setBINType("SDK");
            info.setFileName(filename);
            listDeviceLoadUrl.add(info);
        }

        for (int i = 0; i < netDeviceDataBean.getAppdata().size(); i++) {//解析App.bin文件
            BinInfo info = new BinInfo();
            info.setDownloadurl(netDeviceDataBean.getAppdata().get(i).getUrl());
            info.setAPPBINVer(netDeviceDataBean.getAppdata().get(i).getVersionnum());
            // For APP entries, the SDK version field holds the server's minimum SDK version, and
            // no PCB version is set.
            info.setSDKBINVer(netDeviceDataBean.getAppdata().get(i).getMinsdkversionnum());
            info.setDescription(netDeviceDataBean.getAppdata().get(i).getDescription());
            info.setFileLength(netDeviceDataBean.getAppdata().get(i).getFilesize());
            String url = netDeviceDataBean.getAppdata().get(i).getUrl();
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            String dllUrlPath = WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "APP" + File.separator + filename;
            info.setURLVer(dllUrlPath);
            info.setBINType("APP");
            info.setFileName(filename);
            listDeviceLoadUrl.add(info);
        }

        List<BinInfo> binInfos = new ArrayList<>();
        // When the server lists no entries, the filter and deletion steps are skipped and binInfos
        // stays the new empty list.
        if (listDeviceLoadUrl.size() != 0) {
            try {
                // If this check fails, the error is printed and every parsed entry is treated as
                // needing download.
                binInfos = ReadBINAndVCI.isDownloadBIN(listDeviceLoadUrl, "IMS_HJG");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                binInfos = listDeviceLoadUrl;
            }

            // A null or empty result from the filter reports the original result code and version
            // with a null list, not an empty one. The view can use this to tell "nothing to
            // download" apart from "server sent nothing".
            if (binInfos == null || binInfos.size() == 0) {
                mView.getNetDeviceDataResult(netDeviceDataBean.getResultcode(), netDeviceDataBean.getVersion(), null);
                return;
            }

            String vciDescription = "";
            long filelengthTotal = 0;
            // For each entry kept for download, any file already at its local target path is
            // deleted. The return value of delete is not checked.
            for (int i = 0; i < binInfos.size(); i++) {
                vciDescription = vciDescription + binInfos.get(i).getDescription() + " ";
                filelengthTotal = filelengthTotal + binInfos.get(i).getFileLength();
                File zipPath = new File(binInfos.get(i).getURLVer());
                if (zipPath.exists()) {
                    zipPath.delete();
                }
            }
        }
        // The view gets only the entries that need downloading; if the
        // server sent no entries, this is an empty list rather than null.
        mView.getNetDeviceDataResult(netDeviceDataBean.getResultcode(), netDeviceDataBean.getVersion(), binInfos);
    }
}
