/*
 * Starts, resumes or pauses the download of one vehicle's program package, with tasks keyed by
 * vehicle number. A task is looked up first in the shared OkHttpDownloadManager and then in
 * OkHttpDownloadDB, and one restored from the database is registered back with the manager. With
 * no record, a task is built from the vehicle data, or download info is first fetched from the
 * server, turned back into vehicle data and started. With a record, the task is rebuilt when
 * checkVersionNew holds or when a finished task's unzip folder is missing; otherwise it is toggled
 * between paused and running.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadBean;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadInfo;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型数据下载管理
 */
public class DownloadVehiclePresenter {

    private Context mContext;
    /**
     * The manager is a shared singleton, so tasks added here are visible under the same vehicle
     * number to any other code using it.
     */
    private OkHttpDownloadManager mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();
    private OkHttpRequest mOkHttpRequest;
    /**
     * This listener is set on every task built here and on every unfinished task this presenter
     * resumes.
     */
    private ProgressListener mProgressListener;

    public DownloadVehiclePresenter(Context context, ProgressListener progressListener) {
        this.mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
        this.mProgressListener = progressListener;
    }

    /**
     * Works as a toggle: a running or waiting task is paused, and a paused or never-started task
     * is started. An errored task is restarted or started, and any other status, such as a
     * finished one, is left alone. The task's progress must be non-null, as its status is read
     * first.
     */
    private void changeDownloadStatus(DownloadTask downloadTask) {
        switch (downloadTask.progress.status) {
            case Progress.LOADING:
                downloadTask.pause();
                break;
            case Progress.PAUSE:
                downloadTask.start();
                break;
            case Progress.WAITING:
                downloadTask.pause();
                break;
            case Progress.NONE:
                downloadTask.start();
                break;
            case Progress.ERROR:
                //若是文件不存在或文件过期则重新下载
                if (downloadTask.progress != null && downloadTask.progress.exception != null && downloadTask.progress.exception.getMessage() != null
                        && ("breakpoint file does not exist!".equals(downloadTask.progress.exception.getMessage())
                        || "breakpoint file has expired!".equals(downloadTask.progress.exception.getMessage()))) {
                    // Only these two exact breakpoint messages lead to restart(); any other error,
                    // or one with no message, goes through start().
                    downloadTask.restart();
                } else {
                    downloadTask.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据客户端车型列表状态，进行下载车型更新或者续传下载车型更新
     *
     * @param vehicle
     * @param serverAddr
     * @param customNo
     */
    public void downloadVehicle(VehicleData vehicle, String serverAddr, String customNo) {
        Progress progress = null;

        // The manager's task wins over the database record. A record restored from the database
        // becomes a task with this presenter's listener and is registered so later calls find it
        // in memory.
        DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(vehicle.getVehiclenum());
        if (downloadTask != null) {
            progress = downloadTask.progress;

        } else {
            progress = OkHttpDownloadDB.getInstance().get(vehicle.getVehiclenum());
            if (progress != null) {
                downloadTask = new DownloadTask(progress, mProgressListener);
                mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
            }
        }

        if (progress == null) { //无下载
            // With nothing recorded, download info is always fetched from the server first, with
            // an empty version.
            getVehicleDataDownloadInfo(serverAddr, customNo, vehicle.getVehiclenum(), "");

        } else {  //有下载
            // When checkVersionNew holds for the recorded file version and the vehicle's max
            // version, the old record and task are dropped. A new task is then built from the
            // vehicle and started, so no partial data is resumed.
            if (VersionUtils.checkVersionNew(progress.fileVersion, vehicle.getMaxver())) { //更新新的版本，不需要续传
                OkHttpDownloadDB.getInstance().delete(vehicle.getVehiclenum());
                mOkHttpDownloadManager.removeDownloadTask(vehicle.getVehiclenum());
                downloadTask = getDownloadTaskFormVehicleData(vehicle);
                mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
                downloadTask.start();

            } else {  //续传
                // A finished task is rebuilt and downloaded again only when its unzip path is
                // gone; if the path exists nothing is done.
                if (downloadTask.progress.status == Progress.FINISH) { //下载完成
                    File file = new File(downloadTask.progress.unzipPath);
                    if (!file.exists()) { //且解压的文件不存在
                        OkHttpDownloadDB.getInstance().delete(vehicle.getVehiclenum());
                        mOkHttpDownloadManager.removeDownloadTask(vehicle.getVehiclenum());
                        downloadTask = getDownloadTaskFormVehicleData(vehicle);
                        mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
                        downloadTask.start();
                    }

                } else { //没有下载完成，继续下载。主要进行判断是否存在下载文件
                    downloadTask.setProgressListener(mProgressListener);
                    changeDownloadStatus(downloadTask);
                }
            }
        }
    }

    /**
     * 第一步：根据客户端车型列表状态，进行下载车型更新或者续传下载车型更新
     * 第二步：当客户端车型列表没有的时候，需要通过服务器判断密码，并进行下载
     * 密码不同的车型，将统一更新成新的车型
     *
     * @param vehicle
     * @param serverAddr
     * @param customNo
     * @param isNeedWifi
     */
    public void downloadVehicle(VehicleData vehicle, String serverAddr, String customNo, boolean isNeedWifi) {
        DownloadTask downloadTask = null;
        Progress progress = null;

        // Decides like the three-argument overload, except that with nothing recorded, a vehicle
        // that already has a versionpath is built and started directly without a server call.
        downloadTask = mOkHttpDownloadManager.getDownloadTask(vehicle.getVehiclenum());
        if (downloadTask != null) {
            progress = downloadTask.progress;

        } else {
            progress = OkHttpDownloadDB.getInstance().get(vehicle.getVehiclenum());
            if (progress != null) {
                downloadTask = new DownloadTask(progress, mProgressListener);
                mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
            }
        }

        if (progress == null) { //无下载

            // If the vehicle carries no download url, the info is fetched from
            // the server. Otherwise the task is built directly from the vehicle.
            if (TextUtils.isEmpty(vehicle.getVersionpath())) {
                getVehicleDataDownloadInfo(serverAddr, customNo, vehicle.getVehiclenum(), "");

            } else {
                downloadTask = getDownloadTaskFormVehicleData(vehicle);
                mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
                downloadTask.start();
            }

        } else {  //有下载
            if (VersionUtils.checkVersionNew(progress.fileVersion, vehicle.getMaxver())) { //更新新的版本，不需要续传
                OkHttpDownloadDB.getInstance().delete(vehicle.getVehiclenum());
                mOkHttpDownloadManager.removeDownloadTask(vehicle.getVehiclenum());
                downloadTask = getDownloadTaskFormVehicleData(vehicle);
                mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
                downloadTask.start();

            } else { //判断是否需要续传
                if (downloadTask.progress.status == Progress.FINISH) { //下载完成
                    File file = new File(downloadTask.progress.unzipPath);
                    if (!file.exists()) { //且解压的文件不存在
                        OkHttpDownloadDB.getInstance().delete(vehicle.getVehiclenum());
                        mOkHttpDownloadManager.removeDownloadTask(vehicle.getVehiclenum());
                        downloadTask = getDownloadTaskFormVehicleData(vehicle);
                        mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), downloadTask);
                        downloadTask.start();
                    }

                } else { //没有下载完成，继续下载。主要进行判断是否存在下载文件
                    downloadTask.setProgressListener(mProgressListener);
                    changeDownloadStatus(downloadTask);
                }
            }
        }
    }

    /**
     * 停止下载
     *
     * @param vehicle
     */
    public void pauseDownload(VehicleData vehicle) {
        DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(vehicle.getVehiclenum());
        // Only tasks known to the manager are paused, and one whose status is 6 is left as it is.
        // A vehicle with only a database record is not touched.
        if (downloadTask != null && downloadTask.progress.status != 6) {
            downloadTask.pause();
        }
    }

    /**
     * 根据网络申请返回的车型数据，获取文件下载链接等有用数据
     *
     * @param vehicle
     * @return
     */
    private DownloadTask getDownloadTaskFormVehicleData(VehicleData vehicle) {

        DownloadTask.Builder builder = new DownloadTask.Builder();

        String url = vehicle.getVersionpath();
        String secret = vehicle.getCiphercode();
        // Backslashes become forward slashes, so a client path "A\B\C" is used as "A/B/C";
        // versionpath and clientpath must be non-null here.
        String path = vehicle.getClientpath().replace("\\", "/");
        String vehicleNum = vehicle.getVehiclenum();

        //tag标签
        builder.setTag(vehicleNum);
        builder.setFileVersion(vehicleNum);
        builder.setUrl(url);

        //文件版本
        String fileVersion = url.substring(0, url.lastIndexOf("/"));
        fileVersion = fileVersion.substring(fileVersion.lastIndexOf("/") + 1, fileVersion.length());
        builder.setFileVersion(fileVersion);

        //文件密码
        builder.setFileSecret(secret);

        //文件名
        String fileName = url.substring(url.lastIndexOf("/"), url.length());
        builder.setFileName(fileName);

        //文件下载路径
        String savePath = WorkPath.mDownloadPath;
        builder.setSavePath(savePath);

        //解压路径
        String unzipPath = WorkPath.mDiagnosisProgramPath + path;
        // The unzip path is checked before the task is built. A client path that leaves the
        // program root throws IllegalArgumentException, which no caller in this class catches, so
        // it propagates out of them.
        if (!isInsideDir(WorkPath.mDiagnosisProgramPath, new File(unzipPath))) {
            throw new IllegalArgumentException("Invalid client path: " + path);
        }
        builder.setUnzipPath(unzipPath);

        //进度监听
        builder.setProgressListener(mProgressListener);

        //生命周期
        builder.setLifeCycle(vehicle.getLifecycle());

        // The task is only built here; callers register it with the manager and start it.
        return builder.build();
    }

    /**
     * Both paths are canonicalized, resolving ".." and links. The target passes only if it equals
     * the base or starts with base plus a separator, so with base "/p", "/p/a" passes while
     * "/p2/a" and "/p/../x" fail. A null base becomes "", and an IOException yields false.
     */
    private static boolean isInsideDir(String baseDir, File target) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 获取车型文件下载链接（无登录）
     *
     * @param serverAddr
     * @param customNo
     * @param vehiclenum
     * @param version
     */
    private void getVehicleDataDownloadInfo(String serverAddr, String customNo, String vehiclenum, String version) {

        Map<String, Object> params = new TreeMap<>();
        params.put("customerno", "" + customNo);
        params.put("vehiclenum", vehiclenum);

        // An empty version selects the new-program no-login service, while a given version is sent
        // with the other service number. Every call in this class passes "", so only the first
        // branch runs here.
        if (TextUtils.isEmpty(version)) {
            params.put("serviceno", "" + Config.MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN);
        } else {
            params.put("versionnum", version);
            params.put("serviceno", "" + Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN);
        }

        mOkHttpRequest.get(serverAddr, params, new SimpleOkHttpCallback<VehicleDownloadInfo>(mContext) {

            @Override
            public void onSuccess(Response response, VehicleDownloadInfo vehicleDownloadInfo) {
                String code = vehicleDownloadInfo.getResultcode();

                // On "0000" the response becomes vehicle data and its download starts; any other
                // code is passed with the context to HttpRespondCode.
                if (code.equals("0000")) { //请求成功
                    getVehicleDownloadZipInfo(vehicleDownloadInfo);
                } else { //请求失败
                    HttpRespondCode.handleRespond(mContext, code);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
            }
        });
    }

    /**
     * 获取车型文件下载链接
     *
     * @param vehicle
     * @param serverAddr
     * @param customNo
     */
    private void getVehicleDataDownloadInfo(VehicleData vehicle, String serverAddr, String customNo) {
        // The request carries a JSON array holding one object with the vehicle number and its max
        // version, sent as the data parameter of a POST.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vehiclenum", vehicle.getVehiclenum());
            jsonObject.put("versionnum", vehicle.getMaxver());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new TreeMap<>();
        params.put("serviceno", "" + Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN);
        params.put("customerno", "" + customNo);
        params.put("data", jsonArray.toString());

        mOkHttpRequest.post(serverAddr, params, new SimpleOkHttpCallback<VehicleDownloadBean>(mContext) {

            @Override
            public void onSuccess(Response response, VehicleDownloadBean vehicleDownloadBean) {
                String code = vehicleDownloadBean.getResultcode();
                if (code.equals("0000")) { //请求成功
                    // Only the first entry of the returned data is used, so the list must be
                    // non-empty.
                    VehicleDownloadInfo vehicleDownloadInfo = vehicleDownloadBean.getData().get(0);
                    getVehicleDownloadZipInfo(vehicleDownloadInfo);
                } else { //请求失败
                    HttpRespondCode.handleRespond(mContext, code);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
            }
        });
    }

    /**
     * 把车型模型进行转换成车型model数据
     *
     * @param vehicleDownloadInfo
     */
    private void getVehicleDownloadZipInfo(VehicleDownloadInfo vehicleDownloadInfo) {
        // Only the five fields the download needs are copied. The rebuilt vehicle has no lifecycle
        // set, so the task gets whatever lifecycle a fresh VehicleData holds.
        VehicleData vehicle = new VehicleData();
        vehicle.setCiphercode(vehicleDownloadInfo.getCiphercode());
        vehicle.setVersionpath(vehicleDownloadInfo.getVersionpath());
        vehicle.setMaxver(vehicleDownloadInfo.getVersionnum());
        vehicle.setClientpath(vehicleDownloadInfo.getClientpath());
        vehicle.setVehiclenum(vehicleDownloadInfo.getVehiclenum());
        startDownLoad(vehicle);
    }

    /**
     * 开始下载文件
     *
     * @param vehicle
     * @return
     */
    public DownloadTask startDownLoad(VehicleData vehicle) {
        // The task is registered under the vehicle number before it starts, so a later
        // downloadVehicle call for the same vehicle finds it in the manager.
        DownloadTask task = getDownloadTaskFormVehicleData(vehicle);
        mOkHttpDownloadManager.addDownloadTask(vehicle.getVehiclenum(), task);
        task.start();
        return task;
    }

}
