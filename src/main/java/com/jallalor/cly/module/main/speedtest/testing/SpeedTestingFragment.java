/*
 * Runs one speed test on screen and moves to the report when it ends. onViewCreated grabs the
 * spinner animation and asks the presenter to start a test for mParam. The presenter then drives
 * the screen: showPrepare while connecting, showStart once the device reports it is measuring,
 * showErro on any failure, and gotoSpeedTestReport with the final state. The retry button is shown
 * only after an error and repeats the same request.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.utils.JBTAnimationUtils;

import java.util.HashMap;

public class SpeedTestingFragment extends BaseFragment<ISpeedTestingContract.IPresenter> implements ISpeedTestingContract.IView {
    @BindView(R.id.imageView_upspeed_checking)
    ImageView mImageViewStatus;
    @BindView(R.id.tvUpSpeedChicking)
    TextView mTextViewStatus;
    @BindView(R.id.spinnerUpSpeed)
    ImageView mImageViewSpinner;
    @BindView(R.id.tvUpSpeedRecord)
    TextView mTextViewTip;
    @BindView(R.id.buttonAgain)
    Button mButtonAgain;
    private AnimationDrawable mSpinner;
    /**
     * The target used when no "param" argument is given; a retry reuses the same value.
     */
    private int mParam = 100;

    @Override
    public ISpeedTestingContract.IPresenter providerPresenter() {
        return new SpeedTestingPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_speedtesting, null, false);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return "加速测试";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before requestSpeedTest, because the request's start callback calls
        // showPrepare, which starts this drawable. The spinner's background must be an
        // AnimationDrawable or the cast throws.
        mSpinner = (AnimationDrawable) mImageViewSpinner.getBackground();
        Integer param = (Integer) getArg("param");
        if (param != null) {
            mParam = param;
        }
        getIPresenter().requestSpeedTest(mParam);
    }

    /**
     * Error state: the retry button is visible, the spinner is stopped and hidden, and the message
     * goes in the tip line. clearAnimation stops the rotation that showStart put on the status
     * image before the failure icon replaces it.
     */
    @Override
    public void showErro(String msg) {
        mButtonAgain.setVisibility(View.VISIBLE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(msg);
        mTextViewStatus.setVisibility(View.GONE);
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.upspeed_fail);
    }

    @Override
    public void showPrepare() {
        // Connecting state: the spinner runs while the status image stays still.
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.VISIBLE);
        mSpinner.start();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking2));
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.check_pre);
    }

    @Override
    public void showStart() {
        // Measuring state: the spinner is hidden and the status image itself rotates until
        // showErro or the report screen replaces it.
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking));
        mImageViewStatus.setImageResource(R.drawable.check_start);
        JBTAnimationUtils.rotateAnimation(getContext(), mImageViewStatus);
    }

    @OnClick(R.id.buttonAgain)
    public void onViewClicked() {
        getIPresenter().requestSpeedTest(mParam);
    }

    @Override
    public void gotoSpeedTestReport(SpeedTestState result) {
        // Adds the car model and plate from the SDK to the device result, since the state supplies
        // only id, time, parameter, speed samples and ranking.
        JBTSpeedTestReport report = new JBTSpeedTestReport();
        report.setId(result.getID());
        report.setCarModel(ClySDK.getInstance().getCarModel());
        report.setPlate(ClySDK.getInstance().getCarPlate());
        report.setUSEDTIME(result.getUSEDTIME());
        report.setPARAM(result.getPARAM());
        report.setSpeedBeans(result.getSPEEDS());
        report.setRANKING(result.getRANKING());
        // The "report" key must match the key SpeedTestReportFragment reads with getArg.
        HashMap<String, Object> param = new HashMap<>();
        param.put("report", report);
        SpeedTestReportFragment fragment = new SpeedTestReportFragment();
        pushView(fragment, param);
        finish();
    }
}
