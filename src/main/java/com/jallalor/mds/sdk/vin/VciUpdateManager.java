/*
 * Compares the route versions stored locally with those a remote route query returns, and
 * downloads every route that is missing or has a different version. checkUpdate runs the query,
 * needUpdateInfo computes the difference, and startUpdate creates one VciPathDownLoadTask per
 * route, registers it in the OkHttpDownloadManager singleton and starts it. The progress listener
 * drops each task's record and registration once it fails or finishes. It then asks
 * isAllTaskFinish, which reports completion once no VciPathDownLoadTask remains registered, and at
 * that point onFinish fires. Because the download manager is shared, tasks of this type registered
 * by any other caller also hold back onFinish.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class VciUpdateManager {

    /**
     * Service that performs the route query; the no-argument constructor supplies a new
     * VinService.
     */
    private IVinService mVinService;
    /**
     * A process-wide singleton, so the task list read by isAllTaskFinish is shared by every
     * VciUpdateManager instance.
     */
    private OkHttpDownloadManager mDownloadManager;

    public VciUpdateManager(IVinService vinService){
        this.mVinService = vinService;
        mDownloadManager = OkHttpDownloadManager.getInstance();
    }

    public VciUpdateManager(){
        this(new VinService());
    }

    public void checkUpdate(final OnVciUpdateListener listener){
        // Only onSuccess is overridden here, so when isSuccess() is false the listener gets no
        // onStart, onError or onFinish from this method.
        routeQuery(new SimpleOkHttpCallback<RspRouteQuery>(){
            @Override
            public void onSuccess(Response response, RspRouteQuery rspRouteQuery) {
                super.onSuccess(response, rspRouteQuery);
                if(rspRouteQuery.isSuccess()){
                    // Local routes come from the database and server routes from the response, so
                    // only routes that are new or have changed get downloaded.
                    List<RouteInfo> needUpdate = needUpdateInfo(VciDBManager.getRouteInfos(),rspRouteQuery.getData());
                    startUpdate(needUpdate,listener);
                }
            }
        });
    }

    /**
     * onStart fires once before any task is created. A null or empty list skips onStart and goes
     * straight to onFinish, so a listener always receives onFinish when nothing needs updating.
     */
    public void startUpdate(List<RouteInfo> needUpdate,final OnVciUpdateListener listener){
        System.out.println("####startUpdate:"+ (needUpdate != null? needUpdate.size() : 0) );
        if(needUpdate != null && needUpdate.size() > 0){
            if(listener != null) listener.onStart();
            for(RouteInfo info : needUpdate){
                startUpdate(info,listener);
            }
        }else{
            if(listener != null) listener.onFinish();
        }
    }

    /**
     * Each route gets its own task and listener. Several calls share the one download manager, so
     * onFinish fires from whichever task leaves no VciPathDownLoadTask registered.
     */
    public void startUpdate(RouteInfo info,final OnVciUpdateListener listener){
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(info);
        builder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                System.out.println("###onProgress:" + progress.tag +"->"+progress.status);
                if(listener != null) listener.onProgress(progress);
                // status 4: download failed
                if(progress.status == Progress.ERROR){
                    // The failed task's record and registration are dropped, so it no longer holds
                    // back isAllTaskFinish. If it was the last one, this branch calls onFinish.
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    mDownloadManager.removeDownloadTask(progress.tag);
                    if(progress.exception != null) progress.exception.printStackTrace();
                    if(listener != null) listener.onError(progress,progress.exception);
                    if(isAllTaskFinish()){
                        if(listener != null) listener.onFinish();
                    }
                // status 5: download finished
                }else if(progress.status == Progress.FINISH){
                        // A successful task gets the same cleanup as a failed one, so that
                        // isAllTaskFinish can reach true; only the error callback is skipped.
                        OkHttpDownloadDB.getInstance().delete(progress.tag);
                        mDownloadManager.removeDownloadTask(progress.tag);

                    if(isAllTaskFinish()){
                        if(listener != null) listener.onFinish();
                    }
                }
            }
        });
        VciPathDownLoadTask task = builder.build();
        // The task is registered before start so that it counts as pending from the moment it can
        // report progress.
        mDownloadManager.addDownloadTask(task.getUrl(),task);
        task.start();
    }

    /**
     * Returns false at the first registered VciPathDownLoadTask; other DownloadTask types are
     * ignored, and an empty list yields true.
     */
    public boolean isAllTaskFinish(){
        List<DownloadTask> tasks = mDownloadManager.getDownLoadTaskList();
        for(DownloadTask task : tasks){
            if(task != null && task instanceof VciPathDownLoadTask){
                return false;
            }
        }
        return true;
    }

    public void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback){
        mVinService.routeQuery(callback);
    }

    /**
     * Local {A v1, B v2} and server {A v1, B v3, C v1} give [B v3, C v1]. Versions are compared
     * with equals, so any difference counts, not only newer ones. A null server list gives an
     * empty result, a null local list returns every server route, and local-only routes are
     * ignored.
     */
    public static List<RouteInfo> needUpdateInfo(List<RouteInfo> local,List<RouteInfo> server){
        List<RouteInfo> need = new ArrayList<RouteInfo>();
        if(server != null){
            for(RouteInfo serverRoute : server){
                RouteInfo localRoute = findRouteByName(local,serverRoute.getName());
                if(localRoute == null || !localRoute.getVersion().equals(serverRoute.getVersion())){
                    need.add(serverRoute);
                }
            }
        }

        return need;
    }

    /**
     * Exact, case-sensitive name match returning the first hit; a null list or no match gives
     * null.
     */
    private static RouteInfo findRouteByName(List<RouteInfo> infos,String name) {
        RouteInfo routeInfo = null;
        if(infos != null){
            for(RouteInfo info : infos){
                if(info.getName().equals(name)){
                    routeInfo = info;
                    break;
                }
            }
        }
        return routeInfo;
    }
}
