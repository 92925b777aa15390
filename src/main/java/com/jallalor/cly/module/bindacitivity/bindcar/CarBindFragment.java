/*
 * Lets the user pick brand, series and model in a CarModelView and hands the final choice to a
 * presenter built on the shared OkttpModel instance. The brand and series callbacks return false
 * and do nothing else; only onModelChoose calls carModelBind. The presenter then ends the flow
 * through setActivityResult and finishActivity, both of which act on the host Activity.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.view.carmodelview.CarModelView;

/**
 * mvp v层 ：绑定车型，依次选择品牌、车系、车型
 */
public class CarBindFragment extends BaseFragment<ICarBindContract.IPresenter> implements ICarBindContract.IView {

    private CarModelView mCarModelView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_carbind, null, false);
        return view;
    }

    @Override
    public ICarBindContract.IPresenter providerPresenter() {
        return new CarBindPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "选择车型";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up after super, so ButterKnife binding has already run. The listener is attached
        // again each time the view is created.
        mCarModelView = (CarModelView) view.findViewById(R.id.carmodelview);
        mCarModelView.setOnChooseListener(new CarModelView.OnChooseListener() {
            @Override
            public boolean onBrandChoose(String brand) {
                return false;
            }

            @Override
            public boolean onSeriesChoose(String brand, String series) {
                return false;
            }

            @Override
            public void onModelChoose(String brand, String series, String model, String modelId) {
                // modelId is passed on together with the display names of all three levels.
                getIPresenter().carModelBind(brand, series, model, modelId);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // 车系、车型列表先退回上一级
        if (mCarModelView != null && mCarModelView.back()) {
            return true;
        }
        // At the brand level, or before the view exists, back falls through to the base behaviour.
        // When that returns false, the home button in BaseFragment finishes the page.
        return super.onBackPressed();
    }

    @Override
    public void finishActivity() {
        // Closes the whole host Activity, not only this page. A result set earlier through
        // setActivityResult then reaches the calling Activity.
        getActivity().finish();
    }

    @Override
    public void setActivityResult(int resultCode, Intent inent) {
        // Only records the result, which is delivered when the Activity finishes.
        getActivity().setResult(resultCode, inent);
    }
}
