/*
 * Drives the navigation screen: it loads and clears saved navigation history, reads the stored
 * "home" and "company" addresses from DataDb, and sends clicks either to a place-search or
 * map-picker screen or straight to a driving route plan. Each picker is opened with one of the
 * four request codes, and the pick comes back through onActivityResult, which uses that code to
 * decide what to do. A picked destination is added to the view's list, persisted as history and
 * routed at once. A home or company pick is shown and saved under its key. Every model observable
 * is composed with bindToLifecycle and RxUtils.transformer1 before subscribing.
 */
package com.jallalor.cly.module.main.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.List;

import rx.Subscriber;

public class NaviPresenter extends AbsPresenter<INaviContract.IView, IModel> implements INaviContract.IPresenter {

    /**
     * Request codes handed to gotoPlaceSearch or gotoPlaceMapPicker and matched again in
     * onActivityResult, so all four values must stay distinct.
     */
    public static final int REQ_NAVI_SERACH = 1;
    public static final int REQ_NAVI_MAP = 2;
    public static final int REQ_HOME_SERACH = 3;
    public static final int REQ_COMPANY_SERACH = 4;

    public NaviPresenter(IModel iModel) {
        super(iModel);
    }


    @Override
    public void getHistroy() {
        // Only onNext reaches the view; onError and onCompleted are empty, so a failed load leaves
        // the history list as it was.
        getIModel().getNaviHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<List<JBTNaviHistroy>>transformer1())
                .subscribe(new Subscriber<List<JBTNaviHistroy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JBTNaviHistroy> jbtNaviHistroys) {
                        getIView().showHistroy(jbtNaviHistroys);
                    }
                });
    }

    @Override
    public void clearHistroy() {
        getIModel().clearNaviHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A true result clears the on-screen list, while false keeps it and shows
                        // a toast instead.
                        if (aBoolean)
                            getIView().clearHistroy();
                        else getIView().showToast("删除失败");

                    }
                });
    }

    @Override
    public void getHome() {
        // The default passed as the last argument is null, so a key that was never saved yields
        // null and the view is told there is no home address.
        JBTAddress jbtAddress = getIModel().readValue(DataDb.getInstance(),
                "home", JBTAddress.class, null);
        if (jbtAddress != null) {
            getIView().showHomeAddress(jbtAddress.getName());
        } else getIView().showHomeAddress(null);
    }

    @Override
    public void getCompany() {
        JBTAddress jbtAddress = getIModel().readValue(DataDb.getInstance(),
                "company", JBTAddress.class, null);
        if (jbtAddress != null) {
            getIView().showCompanyAddress(jbtAddress.getName());
        } else getIView().showCompanyAddress(null);
    }

    @Override
    public void onHomeClick() {
        // Once a home address is stored, a tap routes to it. Otherwise the search is opened with
        // REQ_HOME_SERACH, so the pick is saved as home in onActivityResult.
        JBTAddress jbtAddress = getIModel().readValue(DataDb.getInstance(),
                "home", JBTAddress.class, null);
        if (jbtAddress != null) {
            startRoutePlanDriving(jbtAddress);
        } else getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
    }

    @Override
    public void onCompanyClick() {
        JBTAddress jbtAddress = getIModel().readValue(DataDb.getInstance(),
                "company", JBTAddress.class, null);
        if (jbtAddress != null) {
            startRoutePlanDriving(jbtAddress);
        } else getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
    }

    @Override
    public void onHomeEditClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
    }

    @Override
    public void onCompanyEditClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
    }

    @Override
    public void startRoutePlanDriving(final JBTAddress jbtAddress) {
        // Guards the direct call from onActivityResult and from history items. A null destination
        // stops here with a toast before any permission is requested.
        if (jbtAddress == null) {
            getIView().showToast("请先设置终点");
            return;
        }
        // Both location permissions are requested. Only onSucceed continues, and a denial does
        // nothing.
        String[] permiss = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permiss, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                // Location can still be unknown after the grant (null), and then no route is
                // planned.
                LatLng start = BDLocationUtils.getMyLocationLatLng();
                if (start == null) {
                    getIView().showToast("获取我的位置失败");
                    return;
                }
                // The start is the current location and the end is built from the stored lat and
                // lng of the destination.
                BDNaviUtils.getInstance().startRoutePlanDriving(
                        getIView().getActivity(), start,
                        new LatLng(jbtAddress.getLat(), jbtAddress.getLng()));
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
            }
        });

    }

    @Override
    public void onPlaceSerachClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.placenavi", REQ_NAVI_SERACH);
    }

    @Override
    public void onPlaceMapClick() {
        getIView().gotoPlaceMapPicker("com.jallalor.action.placenavi", REQ_NAVI_MAP);
    }

    @Override
    public void onHistroyItemClick(final JBTNaviHistroy histroy) {
        // Storage permissions are asked for here as well. On success the history item is passed as
        // the destination to startRoutePlanDriving, which then runs its own location-permission
        // check.
        String[] permiss = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permiss, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                startRoutePlanDriving(histroy);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. An OK result is expected to carry an "address" extra on a
        // non-null intent.
        if(resultCode == Activity.RESULT_OK){
            JBTAddress jbtAddress = data.getParcelableExtra("address");
            switch (requestCode){

                // A search pick is shown in the list first, then persisted, then routed. The map
                // pick below follows the same order.
                case REQ_NAVI_SERACH:
                    JBTNaviHistroy jbtNaviHistroy = new JBTNaviHistroy(jbtAddress);
                    getIView().addHistroy(jbtNaviHistroy);
                    addHistroy(jbtNaviHistroy);
                      startRoutePlanDriving(jbtAddress);
                    break;

                case REQ_NAVI_MAP:
                    JBTNaviHistroy mapHistroy = new JBTNaviHistroy(jbtAddress);
                    getIView().addHistroy(mapHistroy);
                    addHistroy(mapHistroy);
                     startRoutePlanDriving(jbtAddress);
                    break;

                // The view shows the new name straight away, and the address is saved under
                // "home", which getHome and onHomeClick read back later.
                case REQ_HOME_SERACH:
                    getIView().showHomeAddress(jbtAddress.getName());
                    getIModel().saveValue(DataDb.getInstance(), "home",jbtAddress);
                    break;

                case REQ_COMPANY_SERACH:
                    getIView().showCompanyAddress(jbtAddress.getName());
                    getIModel().saveValue(DataDb.getInstance(), "company",jbtAddress);
                    break;
            }

        }
    }


    /**
     * Persists one history entry. The Boolean result and any error are not passed on, since the
     * view has already added the item itself.
     */
    private void addHistroy(JBTNaviHistroy jbtNaviHistroy){
        getIModel().addNaviHistroy(jbtNaviHistroy)
                .compose(bindToLifecycle())
                .compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }



}
