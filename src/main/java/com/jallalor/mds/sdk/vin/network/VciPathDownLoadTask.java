/*
 * Downloads a route package zip for one RouteInfo, checks it against the response's Content-MD5
 * header, unzips it and hands the unzipped folder to VciDBManager.updateDB. Both the zip and the
 * unzip folder are then deleted, whatever the result. The Builder looks up a stored Progress by
 * the route URL, so an earlier task can be reused, or it creates a new Progress with paths derived
 * from country, brand and version. Requests go through VinService's shared OkHttpClient, so that
 * client's interceptors apply to the download too. The route info must be set before run, because
 * run and unzipFile dereference it.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VciPathDownLoadTask extends DownloadTask {
    private String url;
    /**
     * Set by the Builder on every path, and used for logging and for the database update after
     * unzipping.
     */
    private RouteInfo mRouteInfo;

    public String getUrl() {
        return url;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.mRouteInfo = routeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private VciPathDownLoadTask(Progress progress, ProgressListener listener) {
        super(progress, listener);
    }

    public void run() {
        System.out.println("###VciPathDownLoadTask run:" + mRouteInfo.getName() + " " + mRouteInfo.getVersion());
        super.run();
    }

    public void unzipFile(Progress progress, File file) {
        postUnzippingFile(progress);
        String unzip = progress.unzipPath.toString();
        // Turns every backslash in the stored unzip path into the platform separator before the
        // path is used.
        unzip = unzip.replaceAll("\\\\", File.separator);
        // Without a response there is no MD5 header to check, so the task fails here and the
        // cleanup below is not reached.
        if (getResponse() == null) {
            System.out.println("###VciDBManager.getResponse():" + getResponse());
            postOnError(progress, new JbtOkHttpException("文件更新失败"));
        } else {
            String respMd5=getResponse().header("Content-MD5");
            final String fileMd5 = MD5Utils.getMd5Hex(file);
            System.out.println("###unzipFile:"+file.getPath()+" unzip:"+unzip+" md5:"+fileMd5+" "+respMd5);
            // A missing header, a failed hash or a mismatch all fail the check; case is ignored,
            // so an upper-case hex header still matches a lower-case file hash.
            if (respMd5 == null || fileMd5 == null || !respMd5.equalsIgnoreCase(fileMd5)) {
                postOnError(progress, new JbtOkHttpException("文件校验失败!"));
            } else {
                try {
                    unzipFile(file, unzip);
                    // The database is updated only after extraction succeeds; a false result is
                    // reported as an error even though the files were extracted.
                    boolean reply = VciDBManager.updateDB(mRouteInfo,unzip);
                    System.out.println("###VciDBManager.updateDB:"+reply);
                    if (!reply) {
                        postOnError(progress, new JbtOkHttpException("文件更新失败"));
                    } else {
                        postOnFinish(progress, file);
                    }
                } catch (JbtOkHttpException e) {
                    e.printStackTrace();
                    postOnError(progress, e);
                }
            }
            // Runs after success and after failure alike, so updateDB must take whatever it needs
            // from the unzip folder before it returns.
            FileUtils.deleteFile(file);
            FileUtils.deleteFile(unzip);
            System.out.println("###VciDBManager.delete cache:"+progress.tag);
        }
    }

    @Override
    protected Response doRequest(Request request) throws IOException {
        // Reuses the singleton client, so the token, AES, signing and config interceptors also see
        // the download request; execute blocks the calling thread until headers arrive.
        OkHttpClient okHttpClient = VinService.getInstance().getOkHttpClient();
        final Call call = okHttpClient.newCall(request);
        return call.execute();
    }

    /**
     * setRouteInfo must be called before build, because getUrl and the path helpers dereference
     * the route info.
     */
    public static class Builder {
        private RouteInfo mRouteInfo;
        private ProgressListener mProgressListener;

        public RouteInfo getRouteInfo() {
            return mRouteInfo;
        }

        public Builder setRouteInfo(RouteInfo routeInfo) {
            this.mRouteInfo = routeInfo;
            return this;
        }

        public String getUrl() {
            return mRouteInfo.getUrl();
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.mProgressListener = progressListener;
            return this;
        }

        public VciPathDownLoadTask build() {
            String url = getUrl();
            // Download records are keyed by URL, so a second build for the same route URL picks up
            // the earlier folder, file name and unzip path.
            Progress progress = OkHttpDownloadDB.getInstance().get(url);
            VciPathDownLoadTask task = null;
            if (progress != null) {
                // Unfinished states are reset so the task can be started again; finished or failed
                // records keep their status.
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE) {
                    //未完成的任务,重置状态位
                    progress.status = Progress.NONE;
                }
                task = new VciPathDownLoadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
            } else {
                Progress progressNew = new Progress();
                progressNew.tag = url;
                progressNew.url = url;
                progressNew.status = Progress.NONE;
                // -1 marks the size as unknown until the response reports a length.
                progressNew.totalSize = -1;
                progressNew.folder = getDownLoadDir();
                // For country JP, brand B and version 7 this gives "JP_B_7.zip".
                progressNew.fileName = getFileName();
                // The version is not part of this path, so every version for one country and brand
                // unzips into the same folder, for example "<project>VCI_UNZIP/JP_B/".
                progressNew.unzipPath = getUnzipPath();
                task = new VciPathDownLoadTask(progressNew, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progressNew.url);
            }
            return task;
        }

        public String getDownLoadDir() {
            // Plain concatenation, so WorkPath.mProjectPath must already end with a separator.
            return WorkPath.mProjectPath + "VCI_DOWNLOAD" + File.separator;
        }

        public String getFileName() {
            return String.format("%s_%s_%s.zip", mRouteInfo.getCountry(), mRouteInfo.getBrand(), mRouteInfo.getVersion());
        }

        public String getUnzipPath() {
            return WorkPath.mProjectPath + "VCI_UNZIP" + File.separator + mRouteInfo.getCountry() + "_" + mRouteInfo.getBrand() + File.separator;
        }
    }
}
