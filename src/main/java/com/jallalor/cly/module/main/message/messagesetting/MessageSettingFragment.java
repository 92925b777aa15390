/*
 * Shows a screen where the user turns push-message categories on or off and picks a vibration
 * level. On view creation it displays the locally stored setting at once, then asks the presenter
 * for the server copy, which comes back through updateSetting. Every switch or radio change is
 * written into the working copy mSetting, and onPause hands that copy to the presenter to save and
 * send. Listeners are detached while showSetting fills in the controls, so that filling them does
 * not run the change handlers. The clear-messages row asks for confirmation before the presenter
 * clears messages.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.Jpush;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment extends SpinnerFragment<IMessageSettingContract.IPresenter>
        implements IMessageSettingContract.IView, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.switchNewMessage)
    JBTSwitch mSwitchNewMessage;

    @BindView(R.id.switchNightPush)
    JBTSwitch mSwitchNightPush;

    @BindView(R.id.switchStart)
    JBTSwitch mSwitchStart;

    @BindView(R.id.switchStop)
    JBTSwitch mSwitchStop;

    @BindView(R.id.switchAccident)
    JBTSwitch mSwitchAccident;

    @BindView(R.id.switchTrans)
    JBTSwitch mSwitchTrans;

    @BindView(R.id.switchShock)
    JBTSwitch mSwitchShock;

    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;

    @BindView(R.id.layout_clear)
    LinearLayout mLayoutClear;

    /**
     * Working copy of the settings: it starts as a default object, is overwritten by
     * updateSetting, is edited by the listeners, and is sent on every pause.
     */
    private JBTMessageSetting mSetting = new JBTMessageSetting();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.mvpfragment_messagesetting,
                null, false);
        return view;
    }

    @Override
    public IMessageSettingContract.IPresenter providerPresenter() {
        return new MessageSettingPresenter((OkttpModel.getInstance()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The local value fills the screen straight away; the server request is asynchronous, and
        // its answer later replaces these values through updateSetting.
        JBTMessageSetting setting = getIPresenter().getLocalMessageSetting();
        updateSetting(setting);
        getIPresenter().getPushMessageSetting();
    }

    @Override
    public CharSequence getTitle() {
        return "消息设置";
    }

    /**
     * The fragment itself handles all seven switches and tells them apart by view id in
     * onCheckedChanged.
     */
    private void registListener() {
        mSwitchNewMessage.setOnCheckedChangeListener(this);
        mSwitchNightPush.setOnCheckedChangeListener(this);
        mSwitchStart.setOnCheckedChangeListener(this);
        mSwitchStop.setOnCheckedChangeListener(this);
        mSwitchAccident.setOnCheckedChangeListener(this);
        mSwitchTrans.setOnCheckedChangeListener(this);
        mSwitchShock.setOnCheckedChangeListener(this);
        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    private void unRegistListener() {
        mSwitchNewMessage.setOnCheckedChangeListener(null);
        mSwitchNightPush.setOnCheckedChangeListener(null);
        mSwitchStart.setOnCheckedChangeListener(null);
        mSwitchStop.setOnCheckedChangeListener(null);
        mSwitchAccident.setOnCheckedChangeListener(null);
        mSwitchTrans.setOnCheckedChangeListener(null);
        mSwitchShock.setOnCheckedChangeListener(null);
        mRadioGroupShock.setOnCheckedChangeListener(null);
    }

    @Override
    public void showSetting(JBTMessageSetting setting) {
        // Without this, each setChecked or check call below would run the change handlers, and the
        // new-message switch would start or stop push again.
        unRegistListener();
        mSwitchNewMessage.setChecked(setting.isRecvMessage());
        mSwitchNightPush.setChecked(setting.isNotPushNight());
        mSwitchStart.setChecked(setting.isPushStart());
        mSwitchStop.setChecked(setting.isPushStop());
        mSwitchAccident.setChecked(setting.isPushAccident());
        mSwitchTrans.setChecked(setting.isPushTrans());
        mSwitchShock.setChecked(setting.isPushVibration());

        // Levels map 0 to radioMl, 1 to radioMm and 2 to radioMh; any other value leaves the
        // group's current selection as it was.
        switch (setting.getVibrationLevel()) {
            case 0:
                mRadioGroupShock.check(R.id.radioMl);
                break;
            case 1:
                mRadioGroupShock.check(R.id.radioMm);
                break;
            case 2:
                mRadioGroupShock.check(R.id.radioMh);
                break;
        }


        // Listeners are attached again after every call, so user edits are tracked from here on.
        // showSetting itself never touches mSetting.
        registListener();
    }

    @Override
    public void updateSetting(final JBTMessageSetting setting) {
        // Copies the values field by field into mSetting, so later edits made on screen do not
        // change the caller's object.
        mSetting.setRecvMessage(setting.isRecvMessage());
        mSetting.setNotPushNight(setting.isNotPushNight());
        mSetting.setPushStart(setting.isPushStart());
        mSetting.setPushStop(setting.isPushStop());
        mSetting.setPushAccident(setting.isPushAccident());
        mSetting.setPushVibration(setting.isPushVibration());
        mSetting.setPushTrans(setting.isPushTrans());
        mSetting.setVibrationLevel(setting.getVibrationLevel());
        // Push delivery is resumed or stopped to match the receive-message flag; this takes effect
        // at once, before anything is sent to the server.
        if (setting.isRecvMessage())
            Jpush.resumeJpush(getContext());
        else
            Jpush.onStopJpush(getContext());

        // At this point mSetting and setting hold the same values, so the controls match the
        // working copy.
        showSetting(setting);
    }

    /**
     * The reverse of the mapping in showSetting. For example, selecting radioMh stores level 2. An
     * unknown id leaves the level unchanged.
     */
    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioMh:
                    mSetting.setVibrationLevel(2);
                    break;
                case R.id.radioMl:
                    mSetting.setVibrationLevel(0);
                    break;
                case R.id.radioMm:
                    mSetting.setVibrationLevel(1);
                    break;
            }
        }
    };


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes only its own field. The new-message switch also starts or stops push
        // delivery at once, while the other switches take effect only when onPause sends the
        // setting.
        switch (buttonView.getId()) {
            case R.id.switchAccident:
                mSetting.setPushAccident(isChecked);
                break;
            case R.id.switchNewMessage:
                mSetting.setRecvMessage(isChecked);
                if (isChecked)
                    Jpush.resumeJpush(getContext());
                else
                    Jpush.onStopJpush(getContext());
                break;
            case R.id.switchNightPush:
                mSetting.setNotPushNight(isChecked);
                break;
            case R.id.switchShock:
                mSetting.setPushVibration(isChecked);
                break;
            case R.id.switchStart:
                mSetting.setPushStart(isChecked);
                break;
            case R.id.switchStop:
                mSetting.setPushStop(isChecked);
                break;
            case R.id.switchTrans:
                mSetting.setPushTrans(isChecked);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The whole working copy is saved and sent on every pause, even if nothing was changed.
        getIPresenter().setPushMessageSetting(mSetting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown and detaches every listener that points back to this
        // fragment.
        unRegistListener();
    }

    @OnClick(R.id.layout_clear)
    void onClearMessageClick() {
        // Only the positive button starts the clear; the negative button just dismisses the
        // dialog.
        DialogUtils.showClearMessagePromptDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        getIPresenter().clearMessage();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
}
