/*
 * Collects a device serial and a code through SnView and forwards them to the presenter. Whether
 * it sends a first bind or a rebind depends on whether ClySDK already reports a serial. After a
 * first bind, the presenter can call gotoCarBrand to continue to CarBindFragment in the same host
 * Activity. Activity results received by this fragment are passed on to SnView.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.bindcar.CarBindFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.view.SnView;

/**
 * mvp v层 ：绑定设备，已绑定过设备时为更换设备
 */
public class SnBindFragment extends BaseFragment<ISnBindContract.IPresenter> implements ISnBindContract.IView {

    private SnView mSnView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_snbind, null, false);
        return view;
    }

    @Override
    public ISnBindContract.IPresenter providerPresenter() {
        // The presenter shares the single OkttpModel instance.
        return new SnBindPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "绑定设备";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnView = (SnView) view.findViewById(R.id.snview);
        mSnView.setFragment(this);
        mSnView.setNextButtonText("绑定");
        mSnView.setCallback(new SnView.Callback() {
            @Override
            public void onNext(String sn, String code) {
                // 没有绑定过设备为首次绑定，否则为换绑
                if (TextUtils.isEmpty(ClySDK.getInstance().getSn())) {
                    // The choice is made at click time, so once a serial is bound, later clicks
                    // send a rebind.
                    getIPresenter().snBind(sn, code);
                } else {
                    getIPresenter().snReBind(sn, code);
                }
            }
        });
    }

    @Override
    public void gotoCarBrand() {
        // Pushed within the same host, so BindActivity continues to car model selection without
        // starting a new Activity.
        pushView(new CarBindFragment(), null);
        finishPrevious();
    }

    @Override
    public void finishActivity() {
        // Closes the whole host Activity. Any result set through setActivityResult is delivered to
        // the caller at that point.
        getActivity().finish();
    }

    @Override
    public void setActivityResult(int resultCode, Intent intent) {
        // Only records the result; it takes effect when the Activity finishes.
        getActivity().setResult(resultCode, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super still hands the result to BindUtils before SnView receives it.
        super.onActivityResult(requestCode, resultCode, data);
        // 二维码扫描结果回填到sn输入框
        if (mSnView != null) {
            mSnView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
