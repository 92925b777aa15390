/*
 * Uploads a diagnostic report together with the device's current location. reportUpload first asks
 * for a single location fix, then turns it into a Position with address parts and WGS84
 * coordinates. It then sends the user, duration, report and position through the model. The
 * request runs on the IO scheduler, reports back on the main thread and is tied to the view's
 * lifecycle. A successful response routes the view to the report screen, while an unsuccessful
 * response or an error shows the retry dialog.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadReportPresenter extends AbsPresenter<IUploadReportContract.IView, IModel> implements IUploadReportContract.IPresenter {

    public UploadReportPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void reportUpload(final String userInfo, final String timeConsumption, final String info) {
        BDLocationUtils.requestOnceLocation(getIView().getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Position position = new Position();
                position.setCity(bdLocation.getCity());
                position.setDistrict(bdLocation.getDistrict());
                position.setProvince(bdLocation.getProvince());
                position.setStreet(bdLocation.getStreet());
                // The fix arrives in BD09 coordinates and is converted to WGS84 before upload;
                // when no usable pair comes back, the position is sent without gps.
                double[] gps = CoordinateTransformUtils.bd09towgs84(bdLocation.getLongitude(), bdLocation.getLatitude());
                if (gps!=null && gps.length>=2){
                    // Stored as the two converted values joined by a comma, in the order the
                    // converter returns them.
                    position.setGps(String.format("%s,%s",gps[0],gps[1]));
                }
                getIModel().reportUpload(userInfo,timeConsumption,info, position).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new HttpSubscriber<BluetoothReportUploadResp>(getIView(), null){

                            @Override
                            public void onNext(BluetoothReportUploadResp rsp) {
                                super.onNext(rsp);
                                // Only a success flag leads to the report screen, and the server's
                                // report number is used as the uuid.
                                if (rsp.isSuccess()){
                                    getIView().gotoSelfDiagnosisReport(rsp.getDiagnosisReport().getDiagnosisReportNum());
                                }else {
                                    getIView().showRetryDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                getIView().showRetryDialog();
                            }
                        });
            }
        });
    }
}
