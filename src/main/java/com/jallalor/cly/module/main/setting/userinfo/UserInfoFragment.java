/*
 * Shows and edits the user's name, gender, address and phone. The initial values come from ClySDK
 * when the view is created. Name and address are edited in a text dialog and gender in a choice
 * dialog, and each change is sent to the presenter, which answers through showName, showGender or
 * showAddress. The phone is changed on SetPhoneFragment, which is pushed with request code
 * REQ_PHONE. On an OK result the number is read again from ClySDK rather than taken from the
 * result intent.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.setting.userinfo.phone.SetPhoneFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.DialogUtils;

/**
 * Description：个人信息：姓名、性别、地址、手机号
 */
public class UserInfoFragment extends BaseFragment<IUserInfoContract.IPresenter> implements IUserInfoContract.IView, View.OnClickListener {

    /**
     * Request code that ties SetPhoneFragment's result to onResult.
     */
    private static final int REQ_PHONE = 1;
    /**
     * Indexed by the position chosen in the gender dialog, so its order must match the choices
     * that dialog lists. For example, position 1 sends "女".
     */
    private static final String[] GENDERS = new String[]{"男", "女", "保密"};

    private TextView mTextViewName;
    private TextView mTextViewGender;
    private TextView mTextViewAddress;
    private TextView mTextViewPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_userinfo, null, false);
        return view;
    }

    @Override
    public IUserInfoContract.IPresenter providerPresenter() {
        return new UserInfoPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "个人信息";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewName = (TextView) view.findViewById(R.id.textView_userinfo_name);
        mTextViewGender = (TextView) view.findViewById(R.id.textView_userinfo_gender);
        mTextViewAddress = (TextView) view.findViewById(R.id.textView_userinfo_address);
        mTextViewPhone = (TextView) view.findViewById(R.id.textView_userinfo_phone);
        view.findViewById(R.id.linear_userinfo_name).setOnClickListener(this);
        view.findViewById(R.id.linear_userinfo_gender).setOnClickListener(this);
        view.findViewById(R.id.linear_userinfo_address).setOnClickListener(this);
        view.findViewById(R.id.linear_userinfo_phone).setOnClickListener(this);
        // The show methods are reused here with values from ClySDK. The phone has no show method
        // in the contract, so its text is set directly.
        showName(ClySDK.getInstance().getName());
        showGender(ClySDK.getInstance().getGender());
        showAddress(ClySDK.getInstance().getAddress());
        mTextViewPhone.setText(ClySDK.getInstance().getPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_userinfo_name:
                // The dialog opens with the text currently displayed, so confirming without
                // changes sends the same name again.
                showEditDialog("姓名", mTextViewName.getText().toString(), new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        getIPresenter().setName(text);
                    }
                });
                break;
            case R.id.linear_userinfo_gender:
                DialogUtils.showGenderDialog(getContext(), mTextViewGender.getText().toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is used as an index into GENDERS, so it must be between 0 and 2.
                        getIPresenter().setGender(GENDERS[which]);
                    }
                });
                break;
            case R.id.linear_userinfo_address:
                showEditDialog("地址", mTextViewAddress.getText().toString(), new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        getIPresenter().setAddress(text);
                    }
                });
                break;
            case R.id.linear_userinfo_phone:
                // Pushed with REQ_PHONE so that its result comes back to onResult.
                pushView(new SetPhoneFragment(), null, REQ_PHONE);
                break;
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only an OK result for the phone request refreshes the number, and the result intent
        // itself is not read.
        if (requestCode == REQ_PHONE && resultCode == Activity.RESULT_OK) {
            mTextViewPhone.setText(ClySDK.getInstance().getPhone());
        }
    }

    @Override
    public void showName(String name) {
        mTextViewName.setText(name);
    }

    @Override
    public void showGender(String gender) {
        mTextViewGender.setText(gender);
    }

    @Override
    public void showAddress(String address) {
        mTextViewAddress.setText(address);
    }

    /**
     * Callback for showEditDialog, which receives the trimmed, non-empty text.
     */
    interface OnInputListener {
        void onInput(String text);
    }

    /**
     * 输入框对话框，内容为空时不提交
     */
    private void showEditDialog(String title, String value, final OnInputListener listener) {
        // A plain EditText is the dialog's only content, filled in advance with the current value.
        final EditText editText = new EditText(getContext());
        editText.setText(value);
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed first. For example, "  abc  " is submitted as "abc",
                        // while input of only spaces counts as empty.
                        String text = editText.getText().toString().trim();
                        // On empty input a toast is shown and nothing is submitted. The positive
                        // button of an AlertDialog still closes the dialog, so the user has to
                        // reopen it to try again.
                        if (TextUtils.isEmpty(text)) {
                            showToast("输入不能为空");
                        } else {
                            listener.onInput(text);
                        }
                    }
                })
                .show();
    }
}
