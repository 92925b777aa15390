/*
 * Shows a web page that drives Bluetooth diagnosis and bridges it to native downloads and
 * detection. The page URL carries user and vehicle values read from cached maintenance info and
 * shared preferences, and the page calls back through the "AppClient" JavaScript object.
 * OneKeyDetection asks the presenter for diagnosis info, which returns through showDownloadInfo.
 * The listed files are downloaded one after another in a modal dialog driven by onProgress, and
 * when the list is empty or the last file finishes, presenter.findScanVin leads to gotoDetection,
 * which pushes DetectionFragment. EventBus registration lasts from onViewCreated to onDestroyView,
 * where an unfinished download is removed and the dialog is dismissed.
 */
package com.jallalor.bid.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.CompleteInfoActivity;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisRecordActivity;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.NetWorkManager;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class BluetoothDiagnosisFragment extends BaseFragment<IBluetoothDiagnosticContract
        .IPresenter> implements IBluetoothDiagnosticContract.IView, ProgressListener {


    public static final String URL = "https://www" +
            ".vendor-shop.example" + ":9005/bluetooth/home?userInfo=%s&vehicle=%s&vehicleId=%s&vinNum=%s&plateNum=%s";

    private WebView mWebView;


    /**
     * Last Progress status seen in onProgress; the dialog's download button uses it to choose
     * between start, pause, resume and restart.
     */
    private int progressStatus = 0;
    private List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo> mDownLoadInfoList;
    /**
     * 当前下载车系在列表中的位置
     */
    private int mCurrentDownLoadPosition = 0;


    /**
     * 下载弹窗相关UI
     */
    private TextView tvName;
    private TextView tvSize;
    private TextView tvSpeed;
    private ProgressBar progressBar;
    private Button btDownload;
    private Button btCancel;
    private Dialog mDownloadDialog;

    /**
     * 当前下载车系名称
     */
    private String mVehicleName = null;
    /**
     * Task for the file now downloading; it is replaced for each file and set to null on cancel or
     * teardown.
     */
    private DownloadTask mDownloadTask;
    /**
     * mTotalSize is the sum of every listed file's size, and mDownLoadedSize holds the bytes of
     * files already finished, so progress is shown across the whole list rather than per file.
     */
    private long mTotalSize = 0L;
    private long mDownLoadedSize = 0L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vci_binding, null, false);
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with unregister in onDestroyView; while registered, SelfDiagnosis events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        initWebView(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A task that already reached FINISH is left as it is. An unfinished one is removed and
        // its reference cleared, and the dialog is dismissed so it does not outlive the view.
        if(mDownloadTask!=null && mDownloadTask.progress.status != Progress.FINISH){
            mDownloadTask.remove(true);
            mDownloadTask = null;
        }
        if(mDownloadDialog!=null){
            mDownloadDialog.dismiss();
            mDownloadDialog = null;
        }
    }


    /**
     * EventBus calls this on the main thread for each SelfDiagnosis event, and the page is
     * reloaded so it shows current data.
     */
    public void onEventMainThread(SelfDiagnosis selfDiagnosis) {
        System.out.println("###onEventMainThread SelfDiagnosis");
        if(mWebView != null){
            mWebView.reload();
        }


    }



    private void initWebView(View view) {
        mWebView = (WebView) view.findViewById(R.id.webView);


        String sn = null;
        String vehicleName = null;
        String systems = null;


        // The VIN comes from shared preferences, not from the cached maintenance info, so it can
        // be set even when that cache is missing.
        String vinNum = SharedFileUtils.getInstance(getContext()).getFrameSn();

        String plateNum = null;

        // The cache entry is keyed by ServiceFragment's class name; when it or its data is
        // missing, sn, vehicle name, model number and plate stay null and are sent as empty
        // strings.
        CarParentMaintainInfo carParentMaintainInfo = CacheUtils.getInstance()
                .readGson(getContext(), ServiceFragment.class.getName(), CarParentMaintainInfo.class);
        if(carParentMaintainInfo !=null && carParentMaintainInfo.getData()!=null){
            CarChildMaintainInfo carInfos = carParentMaintainInfo.getData();
            sn = carInfos.getUsername();
            vehicleName = carInfos.getModelName();
            systems = carInfos.getModelNum();

            plateNum = carInfos.getVehicleNum();

        }

        // The five values fill the %s slots in order: userInfo, vehicle, vehicleId (the model
        // number), vinNum and plateNum. Each value is URL-encoded first, so a name like "A B" is
        // sent as "A+B".
        String url = String.format(URL, encodeValue(sn),encodeValue(vehicleName),encodeValue(systems),encodeValue(vinNum),encodeValue(plateNum));


        Log.e("TAG", "VciBinding url:"+url);
        // The JavaScript bridge is added before the URL is handed to DateNow.setWebStyle, so the
        // page can call AppClient methods.
        mWebView.addJavascriptInterface(new AppClientImp(), "AppClient");
        DateNow.setWebStyle(mWebView, url, getContext());
    }

    public String safeValue(String value){
        // Turns null into an empty string, so the URL never contains the text "null".
        return value==null?"":value;
    }

    private String encodeValue(String value){
        // Form-encodes the value as UTF-8. If encoding fails, the unencoded value is used instead.
        try {
            return URLEncoder.encode(safeValue(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return safeValue(value);
        }
    }

    @Override
    public IBluetoothDiagnosticContract.IPresenter providerPresenter() {
        return new BluetoothDiagnosticPresenter(OkttpModel.getInstance());
    }

    @Override
    public boolean onBackPressed() {
        // Back moves through the web page's history first and returns true when it did. Only when
        // there is no history left does the fragment's default handling decide.
        boolean result = false;
        if (mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
            result = true;
        }else{
            result = super.onBackPressed();
        }
        return result;
    }


    @Override
    public void showDownloadInfo(String vehicleName, List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo>
            downLoadInfos) {
        // Keeps the list and vehicle name for the sequential download methods, and resets both
        // counters before a new batch is summed.
        mDownLoadInfoList = downLoadInfos;
        mVehicleName = vehicleName;

        mTotalSize = 0L;
        mDownLoadedSize = 0L;

        if (downLoadInfos != null && downLoadInfos.size() > 0) {

            for (GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo : downLoadInfos) {
                // Adds up all file sizes for overall progress; for example, files of 300 and 700
                // bytes give mTotalSize 1000.
                mTotalSize += downLoadInfo.getFileSize();
            }

            // When not on Wi-Fi, the user must confirm a prompt that shows the total size. Cancel
            // only closes the prompt, and the download button starts from the first file.
            if (!NetWorkManager.isWifiByType(getContext())) {
                DialogUtils.showPromptDialog(getContext(),
                        String.format(getString(R.string.btbox_download_no_wifi), FileUtils
                                .displayFileSize(mTotalSize)), getString(com.jallalor.ui.R.string.cancel),
                        getString(R.string.download), new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialogInterface.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialogInterface.dismiss();
                                        startDownLoad();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else {
                startDownLoad();
            }

        } else {
            // With no files to download, the flow goes straight to reading the scan VIN.
            getIPresenter().findScanVin();
        }
    }

    @Override
    public void onProgress(Progress progress) {

        // The status is saved before the UI update so the dialog button's next click acts on the
        // latest state.
        progressStatus = progress.status;
        switch (progress.status) {
            case Progress.WAITING: //开始,断点
                tvSpeed.setText(R.string.connecting);
                btDownload.setText(R.string.pause);
                btDownload.setEnabled(true);
                btCancel.setEnabled(true);

                tvName.setText(getString(R.string.btbox_downloading)+progress.fileName);
                break;
            case Progress.LOADING: //进度
                tvSpeed.setText(String.format("%s/S", FileUtils.displayFileSize(progress.speed)));
                // Overall size is the finished files plus the current file's bytes. With a
                // 300-byte file done and 200 bytes of the next loaded out of 1000, this shows
                // 500/1000 and the bar at 50.
                tvSize.setText(String.format("%s/%s", FileUtils.displayFileSize(mDownLoadedSize +
                        progress.currentSize), FileUtils.displayFileSize(mTotalSize)));

                progressBar.setProgress((int) ((mDownLoadedSize + progress.currentSize) * 100f /
                        mTotalSize));

                btDownload.setText(R.string.pause);
                break;
            case Progress.PAUSE: //暂停
                tvSpeed.setText(R.string.paused);
                btDownload.setText(R.string.btbox_continue);
                break;
            case Progress.ERROR: //错误
                btDownload.setEnabled(true);
                tvSpeed.setText(R.string.btbox_error);
                btDownload.setText(R.string.btbox_retry);
                break;
            case Progress.FINISH: //完成
                btDownload.setEnabled(false);
                btCancel.setEnabled(true);
                btDownload.setText(R.string.btbox_done);

                // The finished file's full size is added so the next file's progress continues
                // from this total, and the next file is then started.
                mDownLoadedSize += progress.totalSize;
                // When no file is left, the dialog is closed and the scan VIN lookup starts.
                if (!startDownLoadNext()) {
                    tvSpeed.setText(R.string.btbox_download_done);

                    if(mDownloadDialog!=null){
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }

                    getIPresenter().findScanVin();
                }
                break;
            // Status value 6 is not one of the named Progress constants handled here; for it the
            // dialog shows the unzipping text and the download button is disabled.
            case 6: //解压
                tvSpeed.setText(R.string.btbox_unziping);
                btDownload.setEnabled(false);
                btDownload.setText(R.string.btbox_unziping);
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoDetection(String scanVin, String vciSn, String vciCode) {
        // Hands the scan VIN, VCI serial and VCI code to a new DetectionFragment and pushes it
        // onto the navigation stack.
        DetectionFragment detectionFragment = new DetectionFragment();

        detectionFragment.setScanVin(scanVin);
        detectionFragment.setVciSn(vciSn);
        detectionFragment.setVciCode(vciCode);

        pushView(detectionFragment, null);
    }


    /**
     * 开始下载:即开始下载第一条，其他条目下载完成后自动开始
     */
    public void startDownLoad() {
        // The position is reset to 0 so a new batch always starts from the first file; later files
        // are started from the FINISH branch of onProgress.
        mCurrentDownLoadPosition = 0;
        startDownLoad(mVehicleName, mCurrentDownLoadPosition);
    }

    /**
     * 下载完成后下载下一条
     */
    public boolean startDownLoadNext() {
        // The position moves forward before the attempt. The result is false once it passes the
        // end of the list, which tells onProgress the batch is done.
        mCurrentDownLoadPosition++;
        return startDownLoad(mVehicleName, mCurrentDownLoadPosition);
    }

    public boolean startDownLoad(String vehicleName, int currenDownLoadPosition) {
        boolean shouldStart = false;
        // A null list or an out-of-range position starts nothing and returns false.
        if (mDownLoadInfoList != null && mDownLoadInfoList.size() > currenDownLoadPosition) {
            GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo = mDownLoadInfoList.get
                    (currenDownLoadPosition);
            startDownLoad(vehicleName, downLoadInfo);
            shouldStart = true;
        }

        return shouldStart;


    }

    public void startDownLoad(String vehicleName, GetDiagnosisInfoResp.DiagnosisDownLoadInfo
            downLoadInfo) {
        // The dialog and its views are built only once and reused for every file in the batch; the
        // click listeners capture the downLoadInfo from that first call.
        if(mDownloadDialog == null){

            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_dialog_download, null, false);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvSize = (TextView) view.findViewById(R.id.tvSize);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
            btDownload = (Button) view.findViewById(R.id.btPostive);
            btCancel = (Button) view.findViewById(R.id.btNegative);

            btDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 0 未开始, 1/2 下载中, 3 暂停, 4 错误
                    if (progressStatus == Progress.NONE && mDownloadTask == null) {
                        mDownloadTask = getIPresenter().startDownLoad(downLoadInfo, BluetoothDiagnosisFragment.this);
                    } else if (progressStatus == Progress.WAITING || progressStatus == Progress.LOADING) {
                        mDownloadTask.pause();
                    } else if (progressStatus == Progress.PAUSE) {
                        mDownloadTask.start();
                    } else if (progressStatus == Progress.ERROR) {
                        mDownloadTask.restart();
                    }
                }
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel removes the current task and closes the dialog, so the files left in
                    // the list are not started.
                    if(mDownloadTask!=null){
                        mDownloadTask.remove(true);
                        mDownloadTask = null;
                    }

                    if(mDownloadDialog!=null){
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }
                }
            });

            tvName.setText(vehicleName);

             // Not cancelable, so back or a tap outside cannot close it. Only cancel, the last
             // file finishing, or the view being destroyed dismisses it.
             mDownloadDialog = new AlertDialog.Builder(getContext()).setCancelable(false).setView(view)
                    .create();

        }
        mDownloadDialog.show();

        // The dialog is shown first, and then a new task for this file replaces mDownloadTask.
        mDownloadTask = getIPresenter().startDownLoad(downLoadInfo, BluetoothDiagnosisFragment.this);


    }

    /**
     * 诊断页面：一键诊断 js 接口
     */
    class AppClientImp{

        @JavascriptInterface
        public void OneKeyDetection(){
            // Requests diagnosis info for the current user; the presenter passes the result to
            // showDownloadInfo.
            getIPresenter().imsBluetoothGetDiagnosisInfo(ClySDK.getInstance().getUser());
        }

        @JavascriptInterface
        public void BackToAppClient(){
            // Skipped when the fragment is no longer attached to an activity.
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
            }
        }

        @JavascriptInterface
        public void ToDetectionRecord(){
            Intent intentReport = new Intent();
            SharedFileUtils mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
            // With no saved frame number, the user is sent to fill in vehicle info; otherwise to
            // the self-diagnosis records.
            if(TextUtils.isEmpty(mSharedFileUtils.getFrameSn())){
                intentReport.setClass(getActivity(), CompleteInfoActivity.class);
            }else {
                intentReport.setClass(getActivity(), SelfDiagnosisRecordActivity.class);
            }

            startActivity(intentReport);
        }
    }
}
