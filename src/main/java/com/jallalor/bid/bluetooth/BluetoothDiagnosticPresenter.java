/*
 * Loads diagnosis info from the model, starts per-file downloads and, after downloading, reads the
 * scan VIN from the client's Menu.xml. imsBluetoothGetDiagnosisInfo stores mDiagnosisInfo and
 * hands the download list to the view. findScanVin needs that stored info, and calling it before a
 * successful response only shows a toast. startDownLoad delegates to a DownloadVehiclePresenter
 * that is created on first use. Menu.xml is read decrypted or as plain text depending on
 * DebugState.
 */
package com.jallalor.bid.bluetooth;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.presenter.DownloadVehiclePresenter;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BluetoothDiagnosticPresenter extends AbsPresenter<IBluetoothDiagnosticContract.IView,
        IModel> implements IBluetoothDiagnosticContract.IPresenter {

    /**
     * Last successful diagnosis response; it supplies the vehicle name, the client path for
     * Menu.xml, and the sn and check code passed to detection.
     */
    private GetDiagnosisInfoResp.DiagnosisInfo mDiagnosisInfo;
    /**
     * Created on the first startDownLoad with that call's listener. Later calls reuse it, so a
     * listener passed later is not used.
     */
    private DownloadVehiclePresenter downloadPresenter;

    public BluetoothDiagnosticPresenter(IModel model) {
        super(model);
    }

    @Override
    public void imsBluetoothGetDiagnosisInfo(String userId) {
        // The request is bound to the view's lifecycle, runs on the io scheduler and delivers on
        // the main thread. Only a response with isOk updates mDiagnosisInfo and calls
        // showDownloadInfo; any other response changes nothing here.
        getIModel().imsBluetoothGetDiagnosisInfo(userId).compose(getIView().bindToLifecycle
                ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GetDiagnosisInfoResp>(getIView(), "正在获取数据..") {
                    @Override
                    public void onNext(GetDiagnosisInfoResp getDiagnosisInfoResp) {
                        super.onNext(getDiagnosisInfoResp);
                        if (getDiagnosisInfoResp.isOk()) {
                            mDiagnosisInfo = getDiagnosisInfoResp.getDiagnosisInfo();

                            getIView().showDownloadInfo(mDiagnosisInfo.getVehicleName(),
                                    getDiagnosisInfoResp.getNeedDownLoadInfoList());
                        }
                    }
                });
    }

    @Override
    public DownloadTask startDownLoad(GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo,
                                      ProgressListener progressListener) {
        if (downloadPresenter == null) {
            downloadPresenter = new DownloadVehiclePresenter(getIView().getContext(),
                    progressListener);
        }

        // Converts the entry to vehicle data and returns the task, so the view can pause, resume,
        // restart or remove it.
        return downloadPresenter.startDownLoad(downLoadInfo.toVehicleData());
    }

    @Override
    public void findScanVin() {

        // Without a successful diagnosis response there is no client path, so a toast is shown
        // instead.
        if (mDiagnosisInfo != null) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onStart();

                    // The directory is the diagnosis program path plus the client path plus a
                    // separator.
                    String clientDir = WorkPath.mDiagnosisProgramPath + mDiagnosisInfo
                            .getClientPath() + File.separator;
                    String scanVin = findScanVin(clientDir, "Menu.xml");
                    // scanVin may be null when Menu.xml has no matching tag or could not be read,
                    // and gotoDetection still receives it.
                    subscriber.onNext(scanVin);

                    subscriber.onCompleted();
                }
            })
                    .compose(getIView().bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The loading dialog opens here; both onCompleted and onError close
                            // it.
                            getIView().showProgressDialog(null, "正在加载资源...");
                        }

                        @Override
                        public void onCompleted() {
                            getIView().dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getIView().dismissProgressDialog();
                            getIView().showToast("加载资源失败");
                        }

                        @Override
                        public void onNext(String scanVin) {
                            getIView().gotoDetection(scanVin,mDiagnosisInfo.getSn(),mDiagnosisInfo.getCheckCode());
                        }
                    });
        } else {
            getIView().showToast("加载数据失败,请重试");
        }

    }

    /**
     * Returns the scan_vin attribute of the first "menu" start tag, or null. Every exception is
     * caught and logged, so a read or parse failure also gives null.
     */
    public String findScanVin(String clientDir, String menuFileName) {
        InputStream inputStream = null;
        String scanVin = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            // In encrypted mode the file is read as bytes, the encrypt state is set up from the
            // client directory, and the bytes are decrypted with Config.SECRETKEY. An empty file
            // or a failed decryption leaves the stream null, so parsing is skipped.
            if (DebugState.getInstance().isEncrypted()) {
                byte[] byEncrypted = ImportDataFile.readFromFileByte(clientDir, menuFileName);
                String decryptData = null;
                if (null != byEncrypted && byEncrypted.length > 0) {
                    try {
                        SystemActivationDecrypt.getInstance().initEncryptState(clientDir);
                        decryptData = FunctionCrypto.Decrypt(byEncrypted, Config.SECRETKEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != decryptData) {
                        inputStream = new StringInputStream(decryptData);
                    }
                }

            } else {
                inputStream = new FileInputStream(clientDir + File.separator + menuFileName);
            }

            if (inputStream != null) {
                xmlPullParser.setInput(inputStream, "UTF-8");
                int type = xmlPullParser.getEventType();
                // The loop stops at the document end or once a non-empty scan_vin is found.
                // nextTag throws on non-whitespace text, and that ends parsing through the catch
                // with scanVin as found so far.
                while (type != XmlPullParser.END_DOCUMENT && TextUtils.isEmpty(scanVin)) {
                    String name = xmlPullParser.getName();
                    switch (type) {
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(name)) {
                                scanVin = xmlPullParser.getAttributeValue(null, "scan_vin");
                            }
                            break;
                        default:
                            break;
                    }
                    type = xmlPullParser.nextTag();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream from either branch is closed here whether parsing succeeded or not.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        Log.e("TAG", "findScanVin:" + scanVin);

        return scanVin;
    }
}
