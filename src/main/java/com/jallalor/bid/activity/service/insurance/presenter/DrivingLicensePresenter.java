/*
 * Submits driving license information through DrivingLicenseModel, either with two base64 images
 * added or with the map alone. Both overloads report each outcome to addlicenseInfosResult as a
 * flag plus the text from the model.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.DrivingLicenseModel;
import com.jallalor.bid.activity.service.insurance.view.DrivingLicenseView;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class DrivingLicensePresenter extends BasePresenter<DrivingLicenseView,DrivingLicenseModel> {
    public DrivingLicensePresenter(DrivingLicenseView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public DrivingLicenseModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new DrivingLicenseModel(lifecycleSubject);
    }

    public void addlicenseInfos(WeakHashMap<String, Object> map, String front, String verso){
        // The prefix turns raw base64 strings into JPEG data URIs, so front and verso must arrive
        // without a prefix of their own. For example, front "abc" is sent as
        // data:image/jpeg;base64,abc.
        mModel.addlicenseInfos(map, "data:image/jpeg;base64,"+front, "data:image/jpeg;base64,"+verso, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // On success the string from the model is shown rather than a fixed text. On
                // failure the message takes its place, so the view tells the two apart only by the
                // flag.
                mView.addlicenseInfosResult(true,model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.addlicenseInfosResult(false,msg);
            }
        });
    }

    /**
     * This overload sends only the map, with no image data added by the presenter.
     */
    public void addlicenseInfos(WeakHashMap<String, Object> map){
        mModel.addlicenseInfos(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.addlicenseInfosResult(true,model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.addlicenseInfosResult(false,msg);
            }
        });
    }

}
