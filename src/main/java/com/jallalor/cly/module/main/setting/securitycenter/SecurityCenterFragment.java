/*
 * Password-change screen: it inflates the change-password layout and builds a
 * SecurityCenterPresenter over the shared OkttpModel instance. On submit it passes the trimmed
 * old, new and confirm entries to the presenter, which checks them and sends the request.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;

/**
 * 功能：密码修改
 */
public class SecurityCenterFragment extends BaseFragment<ISecurityCenterContract.IPresenter> implements ISecurityCenterContract.IView {


    @BindView(R.id.et_set_safe_uoldpassword)
    EditText mEditTextOldPwd;
    @BindView(R.id.et_set_safe_newpassword)
    EditText mEditTextNewPwd;
    @BindView(R.id.et_set_safe_sure)
    EditText mEditTextPwdSure;
    @BindView(R.id.button_safeset_sure)
    Button mButtonSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and no attachment, so the root's XML layout parameters are
        // not resolved against the container.
        View veiw = inflater.inflate(R.layout.mvpfragment_changepwd, null, false);
        return veiw;
    }

    @Override
    public ISecurityCenterContract.IPresenter providerPresenter() {
        // The model comes from OkttpModel.getInstance(), so every presenter created here uses that
        // same model.
        return new SecurityCenterPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "修改密码";
    }

    @OnClick(R.id.button_safeset_sure)
    public void onViewClicked() {
        // Trimming means leading and trailing spaces do not count toward the presenter's 6 to 15
        // character limits.
        getIPresenter().changePwd(mEditTextOldPwd.getText().toString().trim(), mEditTextNewPwd.getText().toString().trim(), mEditTextPwdSure.getText().toString().trim());
    }

}
