/*
 * Static entry point for the VIN features. init prepares the dbutils extension, creates the shared
 * VinService and registers an alarm for ACTION_UPDATE. The ActivatePathList lookups wrap
 * VciDBManager queries and return an empty list, never null, when the query gives nothing or a
 * guarded key is null. The network methods forward to the shared service, so init must run first
 * or they dereference a null service. UpdateReceiver runs an update check with no listener
 * whenever it receives a broadcast.
 */
package com.jallalor.mds.sdk.vin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jallalor.dbutils.x;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.RouteMenu;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.util.List;

public class VinUtils {

    /**
     * Assigned only in init and shared by every static method and by each VciUpdateManager created
     * below.
     */
    private static IVinService mVinService;

    /**
     * Action string handed to AlarmManagerUtil when the update alarm is registered.
     */
    public static final String ACTION_UPDATE = "com.jallalor.vci.update";

    public static void init(Context context){
        // The cast requires getApplicationContext() to return an Application, which holds for any
        // context inside an Android app.
        x.Ext.init((Application) context.getApplicationContext());
        mVinService = new VinService();

        AlarmManagerUtil.setAlarm(context,ACTION_UPDATE, AlarmManagerUtil.Flag.DAY,23,59,0,0,0,"定时更新",0);
    }

    /**
     * Copies every path the database returns for this VIN; a null or empty result leaves the list
     * empty.
     */
    public static ActivatePathList findActivatePaths(String vin) {
        System.out.println("###findActivatePaths:" + vin);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> list = VciDBManager.getVciPaths(vin);
        if (list != null && list.size() > 0) {
            activatePathList.addAll(list);
        }
        return activatePathList;
    }

    /**
     * Keeps paths whose brand equals the argument exactly and case-sensitively; a null brand
     * matches nothing, so the result is empty.
     */
    public static ActivatePathList findActivatePathsFilterBrand(String vin, String brand) {
        System.out.println("###findActivatePaths:" + vin);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> list = VciDBManager.getVciPaths(vin);
        if (list != null && list.size() > 0) {
            for (ActivateFunctionPath path : list) {
                if (path.getBrand().equals(brand)) {
                    activatePathList.add(path);
                }
            }
        }
        return activatePathList;
    }

    /**
     * Keeps only paths for which hasSecureId() is true.
     */
    public static ActivatePathList findActivatePathsBySecure(String vin) {
        System.out.println("###findActivatePaths:" + vin);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> list = VciDBManager.getVciPaths(vin);
        if (list != null && list.size() > 0) {
            for (ActivateFunctionPath path : list) {
                if (path.hasSecureId()) {
                    activatePathList.add(path);
                }
            }
        }
        return activatePathList;
    }

    /**
     * Unlike findActivatePathsByID, there is no null check on id here; it is passed straight to
     * the database query.
     */
    public static ActivatePathList findActivatePathsLikeID(String id, String country, String brand) {
        System.out.println("###findActivatePathsLikeID:" + id);
        ActivatePathList activatePathList = new ActivatePathList();
        List<ActivateFunctionPath> list = VciDBManager.getVciPathsLikeID(id, country, brand);
        if (list != null && list.size() > 0) {
            activatePathList.addAll(list);
        }

        return activatePathList;
    }

    /**
     * A null id returns an empty list without touching the database.
     */
    public static ActivatePathList findActivatePathsByID(String id, String country, String brand) {
        System.out.println("###findActivatePathsLikeID:" + id);
        ActivatePathList activatePathList = new ActivatePathList();

        if (id != null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByID(id, country, brand);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    /**
     * A null modelInfo returns an empty list without a query.
     */
    public static ActivatePathList findActivatePathsByModelNum(ModelCaptionInfo modelInfo) {
        System.out.println("###modelInfo:" + modelInfo);
        ActivatePathList activatePathList = new ActivatePathList();

        if (modelInfo != null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByModelNum(modelInfo);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    /**
     * Only modelNum is guarded; vin, country and brand go to the query as given.
     */
    public static ActivatePathList findActivatePathsByModelNum(String vin,String modelNum,String country,String brand) {
        ActivatePathList activatePathList = new ActivatePathList();

        if (modelNum != null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByModelNum(vin,modelNum,country,brand);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    public static ActivatePathList findActivatePathsByModelNumNoVin(String modelNum,String country,String brand) {
        ActivatePathList activatePathList = new ActivatePathList();

        if (modelNum != null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByModelNumNoVin(modelNum,country,brand);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    /**
     * The query runs when modelNum is set, or when scope is null even if modelNum is null. It is
     * skipped only for a null modelNum with a non-null scope: (null, "x") gives an empty list,
     * while (null, null) still queries.
     */
    public static ActivatePathList findActivatePathsByModelNumAndScope(String vin, String modelNum, String scope,String country,String brand) {
        ActivatePathList activatePathList = new ActivatePathList();

        if (modelNum != null || scope == null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByModelNumAndScope(vin, modelNum, scope,country,brand);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    /**
     * Uses the same guard as the VIN variant above, only without the vin argument.
     */
    public static ActivatePathList findActivatePathsByModelNumAndScopeNoVin(String modelNum, String scope,String country,String brand) {
        ActivatePathList activatePathList = new ActivatePathList();

        if (modelNum != null || scope == null) {
            List<ActivateFunctionPath> list = VciDBManager.getVciPathsByModelNumAndScopeNoVin(modelNum, scope,country,brand);
            if (list != null && list.size() > 0) {
                activatePathList.addAll(list);
            }
        }

        return activatePathList;
    }

    /**
     * Returns null for a null model; otherwise whatever VciDBManager returns.
     */
    public static ModelCaptionInfo findModelCaption(String model,String country,String brand) {
        ModelCaptionInfo modelInfo = null;
        if (model != null) {
            modelInfo = VciDBManager.getCaptionPathsModelNum(model,country,brand);
        }

        return modelInfo;
    }

    /**
     * 获取管理的车型信息
     * **/
    public static List<ModelCaptionInfo> findModelInfoList(String country,String brand) {
        // Passed straight through with no null guard, so the result is exactly what VciDBManager
        // returns.
        return  VciDBManager.getVehicleAllModelList(country, brand);
    }

    public static boolean saveRouteRow(RouteRow routeRow) {
        return VciDBManager.saveRouteRow(routeRow);
    }
    public static boolean saveVciPaths(String country,String brand, List<ActivateFunctionPath> paths) {
        return VciDBManager.saveVciPaths(country,brand, paths);
    }

    public static List<RouteMenu> getRouteMenus() {
        return VciDBManager.getRouteMenus();
    }

    /**
     * Delegates to VciDBManager.checkContainsVin and returns its RouteRow as is.
     */
    public static RouteRow getRouteByVin(String vin) {
        return VciDBManager.checkContainsVin(vin);
    }

    /**
     * Each call builds a fresh manager, but the download manager is a singleton, so overlapping
     * checks share one task list. Either listener's onFinish therefore waits for the other's
     * downloads too.
     */
    public static void checkUpdate(OnVciUpdateListener listener) {
        System.out.println("###checkUpdate");
        VciUpdateManager vciUpdateManager = new VciUpdateManager(mVinService);
        vciUpdateManager.checkUpdate(listener);
    }

    /**
     * Runs only the route query; nothing is compared or downloaded, and the raw response goes to
     * the caller's callback.
     */
    public static void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback) {
        System.out.println("###routeQuery");
        VciUpdateManager vciUpdateManager = new VciUpdateManager(mVinService);
        vciUpdateManager.routeQuery(callback);
    }

    public static void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback){
        mVinService.diagnoseUpload(info,callback);
    }

    public static void payCreate(String reportSn,String channel, BaseOkHttpCallback<RspPayCreate> callback){
        mVinService.payCreate(reportSn,channel,callback);
    }

    /**
     * Overload without a channel argument; the service decides what is sent instead.
     */
    public static void payCreate(String reportSn,BaseOkHttpCallback<RspPayCreate> callback){
        mVinService.payCreate(reportSn,callback);
    }

    public static void payQuery(String orderNo, BaseOkHttpCallback<RspPayQuery> callback){
        mVinService.payQuery(orderNo, callback);
    }

    public static void statUpload(String statInfo, BaseOkHttpCallback<RspStatUpload> callback){
        mVinService.statUpload(statInfo,callback);
    }

    /**
     * Relies on init having already set mVinService in this process, since checkUpdate hands that
     * field to the new VciUpdateManager.
     */
    public static class UpdateReceiver extends AlarmManagerUtil.AlarmReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            System.out.println("### UpdateReceiver onReceive");
            // A null listener is accepted because VciUpdateManager null-checks it before every
            // callback, so downloads proceed silently.
            checkUpdate(null);
        }
    }

    /**
     * 获取车型的信息
     * @param brandName 品牌名
     * @param callback 返回结果
     * **/
    public static void getVehicleModel(String brandName,BaseOkHttpCallback<RspGetVehicleModel> callback){
        // Forwards the brand name unchanged; the result arrives only through the callback.
        mVinService.getVehicleModel(brandName,callback);
    }
}
