/*
 * Shows a waiting page after a full check is requested. On view creation it asks the presenter to
 * wait for the checking state. The view offers startAnim, gotoChecking and showTipDialog for
 * reporting progress, and the spinning image is stopped when the view is destroyed.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.JBTAnimationUtils;

/**
 * 发起检测后等待设备响应，设备开始检测后进入检测页面
 */
public class CheckLoadingFragment extends BaseFragment<ICheckLoadingContract.IPresenter> implements ICheckLoadingContract.IView {

    private ImageView mImageViewLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_checkloading, null, false);
        return view;
    }

    @Override
    public ICheckLoadingContract.IPresenter providerPresenter() {
        return new CheckLoadingPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageViewLoading = (ImageView) view.findViewById(R.id.imageView_check_loading);
        // Called after the image view is found, since startAnim uses it.
        getIPresenter().waitCheckingState();
    }

    @Override
    public void startAnim() {
        // Swaps in the start image before rotating it.
        mImageViewLoading.setImageResource(R.drawable.check_start);
        JBTAnimationUtils.rotateAnimation(getContext(), mImageViewLoading);
    }

    @Override
    public void gotoChecking() {
        AllCheckingFragment fragment = new AllCheckingFragment();
        pushView(fragment, null);
    }

    @Override
    public void showTipDialog(String content) {
        DialogUtils.showTip(getContext(), content, "知道了", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rotation begun in startAnim so it does not keep running once the view is gone.
        if (mImageViewLoading != null) {
            mImageViewLoading.clearAnimation();
        }
    }
}
