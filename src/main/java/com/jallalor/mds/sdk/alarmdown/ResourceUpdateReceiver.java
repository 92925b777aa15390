/*
 * When the alarm broadcast arrives, runs an unattended update chain. It checks for a newer client
 * APK and installs or downloads it; if none is needed, it queries vehicle data, fetches the menu
 * table when its version changed, reloads the local vehicle groups and queues downloads for the
 * diagnostic programs of the "汽车诊断" group. Each step is started from a presenter callback
 * implemented here, so the order comes from the callback chain rather than from one method.
 * Progress from APK, menu and vehicle downloads all arrives at onProgress, which tells them apart
 * by substrings of the URL. State set in onReceive and the callbacks is shared through fields.
 */
package com.jallalor.mds.sdk.alarmdown;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.download.ZipInfo;
import com.jallalor.mds.sdk.download.mdsframe.DownloadMdsFramePresenter;
import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.presenter.DownloadMenuPresenter;
import com.jallalor.mds.sdk.presenter.DownloadVehiclePresenter;
import com.jallalor.mds.sdk.presenter.GetNetVehicleDataPresenter;
import com.jallalor.mds.sdk.presenter.IDownloadMenuPresenter;
import com.jallalor.mds.sdk.presenter.LoadLocalVehicleGroupDataPresenter;
import com.jallalor.mds.sdk.settings.presenters.CheckApkUpdatePresenter;
import com.jallalor.mds.sdk.settings.views.ICheckApkUpdateView;
import com.jallalor.mds.sdk.view.IDownloadMenuView;
import com.jallalor.mds.sdk.view.IGetNetVehicleDataView;
import com.jallalor.mds.sdk.view.ILoadLocalVehicleGroupView;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceUpdateReceiver extends AlarmManagerUtil.AlarmReceiver
        implements ICheckApkUpdateView, IGetNetVehicleDataView, IDownloadMenuView,
        ProgressListener, ILoadLocalVehicleGroupView{
    /**
     * The message "what" for the self-rescheduling chain in startDownloadAllHandler, whose arg1
     * carries the next list index.
     */
    private static final int MSG_DOWNLOAD_ITEM = 0;
    private String mClientAppId;
    private Context mContext;
    private SharedFileUtils mSharedFileUtils;
    //查询升级
    private CheckApkUpdatePresenter mCheckApkUpdatePresenter;
    /**
     * Kept from checkApkUpdateResult so onProgress can store its version once the APK download
     * finishes.
     */
    private CheckApkUpdateBean mApkUpdateBean;
    private GetNetVehicleDataPresenter mGetNetVehicleDataPresenter;
    private IDownloadMenuPresenter mDownloadMenuPresenter;
    //菜单表升级信息
    private int mMenuMasterVersion;
    private int mMenuSecondVersion;
    //下载子线程
    private DownloadTask mDownloadTask;
    private DownloadMdsFramePresenter mDownloadMdsFrame;//下载菜单表
    //下载所有车型
    private List<VehicleGroup> mUpdateVehicleGroups;
    /**
     * Work list walked by index by the download chain; refilled by initData on each load.
     */
    private List<DownloadVehicleData> listUiContent = new ArrayList<>();

    public ResourceUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The shared-file name and client id come from the alarm intent and are reused by every
        // later step of the chain.
        String sharedFileName = intent.getStringExtra("sharedFileName");
        mClientAppId = intent.getStringExtra("clientAppId");
        mSharedFileUtils = SharedFileUtils.getInstance(context,sharedFileName);
        this.mContext = context;
        ToastUtils.show(context, "时间到了！！", Toast.LENGTH_SHORT);

        //查询升级
        mCheckApkUpdatePresenter = new CheckApkUpdatePresenter(this);
        // Starts the chain; the result comes back through checkApkUpdateResult.
        mCheckApkUpdatePresenter.checkApkUpdate(Config.CLIENT_SERVER_URL,mClientAppId, Config.MDS_SM_QUERY_CLIENT_VERSION_NEW,"0");
        mUpdateVehicleGroups = new ArrayList<>();
    }

    @Override
    public Dialog getHttpRequestProgress() {
        return CustomProgress.show(mContext, "正在更新程序...", false, false, null);
    }

    @Override
    public Activity getActivity() {
        // Casts the receiver's context, which is used for toasts, the network check, the
        // presenters and starting the install activity.
        return (Activity) mContext;
    }

    /**
     * Does nothing, so a re-login request from a presenter has no effect here.
     */
    @Override
    public void loginAgain() {
    }


    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    @Override
    public void checkApkUpdateResult(boolean isNeedUpdate, CheckApkUpdateBean apkUpdateBean) {
        mApkUpdateBean = apkUpdateBean;
        if (isNeedUpdate) {
            String downloadVersion = mSharedFileUtils.getDownloadVersion();
            // The file name is the path after the last '/', e.g. ".../pkg/app.apk" gives
            // "app.apk"; the same name is used to save and to install.
            int i = apkUpdateBean.getPath().lastIndexOf("/");
            String fileName = apkUpdateBean.getPath().substring(i + 1);
            // A stored download version equal to the server version means this APK was already
            // fully downloaded, because onProgress stores it only on FINISH.
            if (downloadVersion != null && downloadVersion.equals(apkUpdateBean.getVersion())) {//表示已经下载过
                ToastUtils.show(getActivity(), "已下载直接安装。", Toast.LENGTH_SHORT);
                installNewAPK(fileName);//开启安装
            } else {//直接下载
                ToastUtils.show(getActivity(), "开始下载apk。", Toast.LENGTH_SHORT);
                downLoadNow(apkUpdateBean, fileName);
            }
        }else {
            //查询车型
            mGetNetVehicleDataPresenter = new GetNetVehicleDataPresenter(this);
            // No APK update is needed, so the chain moves to the vehicle data query, passing the
            // stored MD5; the result arrives in getNetVehicleDataResult.
            mGetNetVehicleDataPresenter.getNetVehicleData(mSharedFileUtils.getNetVehicleDataMd5(),Config.CLIENT_SERVER_URL_New,mClientAppId);
        }
    }

    private void downLoadNow(CheckApkUpdateBean apkUpdateBean, String fileName) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        builder.setUrl(apkUpdateBean.getPath())
                .setSavePath(WorkPath.mDownloadPath)
                .setFileName(fileName)
                .setProgressListener(this);
        mDownloadTask = builder.build();
        // 5: 已下载完成
        if (mDownloadTask.progress.status == Progress.FINISH) {
            mDownloadTask.restart();
        } else {
            mDownloadTask.start();
        }
    }

    protected void installNewAPK(String fileName) {
        // Sets a static flag read by the accessibility service before the installer is opened.
        MyAccessibilityService.INVOKE_TYPE = 2;
        String filePath = WorkPath.mDownloadPath + File.separator + fileName;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The intent is started from a receiver-supplied context, so it is given its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(filePath);
        if (apkFile.exists()) {
            Uri uri = Uri.parse("file://" + filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".bidshared.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }else {
            ToastUtils.show(getActivity(),"找不到安装文件");
            // Clearing the stored version makes the next check download the APK again instead of
            // retrying the missing file.
            mSharedFileUtils.setDownloadVersion("");
            return;
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void getNetVehicleDataResult(int getVehicleDataState, List<VehicleData> vehicleDatas) {
        // Only states 0 and 1 continue to the menu download; any other state ends the chain here.
        switch (getVehicleDataState) {
            case 0:
            case 1:
                // 下载菜单表
                mDownloadMenuPresenter = new DownloadMenuPresenter(this);
                mDownloadMenuPresenter.downloadMenu(Config.CLIENT_SERVER_URL_New, mClientAppId);
                break;

        }
    }

    @Override
    public void downloadMenuResult(int downloadMenuState, DownloadMenuBean downloadMenuBean) {
        // States 0 and 2 stop the chain; any other state is treated as carrying a valid menu bean.
        if (downloadMenuState == 0 ||
                downloadMenuState == 2) {
        } else {
            mMenuMasterVersion = downloadMenuBean.getMasterversion();
            mMenuSecondVersion = downloadMenuBean.getSecondversion();
            int localMasterVersion = mSharedFileUtils.getMenuMasterVersion();
            int localSecondVersion = mSharedFileUtils.getMenuSecondVersion();
            // A download starts if either version differs from the local one, not only if it is
            // newer.
            if (localMasterVersion != mMenuMasterVersion || localSecondVersion != mMenuSecondVersion) {
                // Joined with "&#", e.g. master 3 and second 7 give "3&#7".
                String menuVersion = mMenuMasterVersion + "&#" + mMenuSecondVersion;
                String urlMenu = downloadMenuBean.getUrl();
                ZipInfo info = new ZipInfo();
                info.setDownloadUrl(downloadMenuBean.getUrl());
                info.setTargetpath(WorkPath.mMenuPath);
                info.setMenuVersion(menuVersion);
                info.setZipname(urlMenu.substring(urlMenu.lastIndexOf("/") + 1, urlMenu.length()));
                Intent i = new Intent();
                i.putExtra("Zipname", info.getZipname());
                i.putExtra("DownloadUrl", info.getDownloadUrl());
                i.putExtra("targetpath", info.getTargetpath());
                // Downloads the zip into the download path and targets the menu path; this
                // receiver gets its progress, and onProgress routes it by the "menu" URL
                // substring.
                mDownloadMdsFrame = new DownloadMdsFramePresenter(info.getZipname(), WorkPath.mDownloadPath, info.getTargetpath(), info.getDownloadUrl(), this);
                mDownloadMdsFrame.startDownload();
            }
        }
    }

    @Override
    public void onProgress(Progress progress) {
        switch (progress.status) {
            case Progress.FINISH:
                // The checks run in order, so a URL containing both "menu" and "apk" is handled as
                // the menu; anything matching neither is counted as a diagnostic program.
                if (progress.url.contains("menu")) {
                    downloadMenuFinish(true);
                }else if (progress.url.contains("apk") || progress.url.contains("APK")){
                    ToastUtils.show(getActivity(), "apk下载完成。", Toast.LENGTH_SHORT);
                    // The version is stored before installing so a later alarm installs directly
                    // instead of downloading again.
                    mSharedFileUtils.setDownloadVersion(mApkUpdateBean.getVersion());
                    installNewAPK(progress.fileName);
                }else {
                    ToastUtils.show(getActivity(), "完成一个诊断程序下载。", Toast.LENGTH_SHORT);
                }
                break;
            case Progress.ERROR:
                // Only a menu error is routed; APK and program errors are ignored here, and
                // downloadMenuFinish(false) changes nothing.
                if (progress.url.contains("menu")) {
                    downloadMenuFinish(false);
                }
                break;
        }
    }

    private void downloadMenuFinish(boolean isFinish) {
        if (isFinish) {
            mSharedFileUtils.setMenuMasterVersion(mMenuMasterVersion);
            mSharedFileUtils.setMenuSecondVersion(mMenuSecondVersion);
            // The local vehicle groups are reloaded only after the new menu is in place; the
            // result comes back through loadLocalVehicleGroupResult.
            loadLocalVehicleGroupData();
        }
    }

    private void loadLocalVehicleGroupData() {
        LoadLocalVehicleGroupDataPresenter myPresenter = new LoadLocalVehicleGroupDataPresenter(this);
        myPresenter.loadLocalVehicleGroup();
    }

    @Override
    public void showLoadProgress() {

    }

    @Override
    public void LoadProgressDismiss() {

    }

    @Override
    public void loadLocalVehicleGroupResult(boolean loadState, List<VehicleGroup> groupList) {
        mUpdateVehicleGroups.clear();
        mUpdateVehicleGroups.addAll(groupList);
        List<VehicleData> vehicleDatas = new ArrayList<>();
        // The last group captioned "汽车诊断" wins; if none matches, an empty list is passed on and
        // nothing is downloaded.
        for (int i = 0; i < mUpdateVehicleGroups.size(); i++) {
            if (mUpdateVehicleGroups.get(i).getCaption().equals("汽车诊断")){
                vehicleDatas = mUpdateVehicleGroups.get(i).getVehicleDatas();
            }
        }
        initData(vehicleDatas);
    }

    private void initData(List<VehicleData> vehicleDatas) {
        listUiContent.clear();
        OkHttpDownloadDB downloadDB = OkHttpDownloadDB.getInstance();
        for (VehicleData v : vehicleDatas) {
            DownloadVehicleData bean = new DownloadVehicleData(v);

            // The stored progress is keyed by vehicle number. If the server's max version counts
            // as newer than the downloaded file version, the record is deleted so the program is
            // fetched fresh; otherwise the old progress is attached to the bean.
            Progress progress = downloadDB.get(v.getVehiclenum());
            if (progress != null) {
                boolean isUpdate = VersionUtils.checkVersionNew(progress.fileVersion, v.getMaxver());
                if (isUpdate) {
                    downloadDB.delete(v.getVehiclenum());
                } else {
                    bean.setProgress(progress);
                }
            }

            listUiContent.add(bean);
        }
        startDownloadAll();
    }

    private void startDownloadAll() {
        // Without a network the whole batch is skipped until the next alarm.
        if (NetWorkUtils.isNetworkAvailable(getActivity()) == NetWorkUtils.NETWORK_NONE) {
            return;
        }
        ToastUtils.show(getActivity(), "开始下载诊断程序！！", Toast.LENGTH_SHORT);
        startDownloadAllHandler(0);
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that built this
     * receiver.
     */
    private Handler mDownloadAllHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOWNLOAD_ITEM:
                    startDownloadAllHandler(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    private void startDownloadAllHandler(int position) {
        OkHttpDownloadManager downloadManager = OkHttpDownloadManager.getInstance();
        // The next index is scheduled 100 ms ahead before the current item is handled, so items
        // start one by one. With three items, indexes 0 to 2 are processed, and index 3 fails this
        // check and ends the chain.
        if (position < listUiContent.size()) {
            Message message = new Message();
            message.what = MSG_DOWNLOAD_ITEM;
            message.arg1 = position + 1;
            mDownloadAllHandler.sendMessageDelayed(message, 100);

            VehicleData bean = listUiContent.get(position);
            DownloadTask task = downloadManager.getDownloadTask(bean.getVehiclenum());
            // No task for this vehicle yet, so the presenter requests a new download.
            if (task == null) {
                DownloadVehiclePresenter presenter = new DownloadVehiclePresenter(getActivity(), this);
                presenter.downloadVehicle(bean, Config.CLIENT_SERVER_URL_New, mClientAppId, true);
            } else {
                // An existing task is re-attached to this receiver so its completion reaches
                // onProgress.
                task.setProgressListener(this);
                // NONE and PAUSE resume with start and ERROR uses restart; other statuses, such as
                // running or finished, are left alone.
                switch (task.progress.status) {
                    case Progress.NONE:
                    case Progress.PAUSE:
                        task.start();
                        break;
                    case Progress.ERROR:
                        task.restart();
                        break;
                }
            }
        }
    }
}
