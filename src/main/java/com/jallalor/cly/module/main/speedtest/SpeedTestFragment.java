/*
 * Start page of the acceleration test. The user picks a target speed of 60, 80 or 100 in a radio
 * group and confirms a warning dialog. The chosen value is then pushed to SpeedTestingFragment
 * under the key "param". A separate link opens SpeedTestRecordFragment. There is no presenter; all
 * work happens in click handlers.
 */
package com.jallalor.cly.module.main.speedtest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.module.main.speedtest.record.SpeedTestRecordFragment;
import com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.HashMap;

/**
 * 加速测试首页：选择0-60/0-80/0-100，确认提示后开始测试
 */
public class SpeedTestFragment extends BaseFragment<IBasePresenter> {

    private RadioGroup mRadioGroupParam;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_speedtest, null, false);
        return view;
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "加速测试";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRadioGroupParam = (RadioGroup) view.findViewById(R.id.radioGroup_speedtest_param);
        view.findViewById(R.id.textView_speedtest_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushView(new SpeedTestRecordFragment(), null);
            }
        });
        view.findViewById(R.id.button_speedtest_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSpeedTestWarning(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The radio selection is read when the warning is confirmed, not when the
                        // start button is tapped.
                        dialog.dismiss();
                        gotoSpeedTesting(getParam());
                    }
                });
            }
        });
    }

    /**
     * 选中的目标速度，默认100
     */
    private int getParam() {
        // Any id other than the 60 and 80 buttons falls through to 100. This includes -1, which is
        // returned when nothing is checked.
        int checkedId = mRadioGroupParam.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_speedtest_sixty) {
            return 60;
        } else if (checkedId == R.id.radio_speedtest_eighty) {
            return 80;
        }
        return 100;
    }

    /**
     * The target speed is boxed to an Integer under the key "param" in the args map given to
     * pushView.
     */
    public void gotoSpeedTesting(int param) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("param", param);
        pushView(new SpeedTestingFragment(), args);
    }
}
