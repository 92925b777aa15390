/*
 * Checks password-change input locally, then sends the old and new passwords to the model.
 * checkInfo returns the message of the first failing rule, or null when all rules pass. Only null
 * leads to the request; any other value is shown as a toast. On an OK response, the password
 * stored in AppDb is replaced with the SDK's current password and the view is finished.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class SecurityCenterPresenter extends AbsPresenter<ISecurityCenterContract.IView, IModel> implements ISecurityCenterContract.IPresenter {

    public SecurityCenterPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void changePwd(final String oldPwd, final String newPwd, String pwdSure) {
        // Example: an old password of "12345" has 5 characters, so it fails the first rule
        // whatever the other fields hold.
        String erro = checkInfo(oldPwd, newPwd, pwdSure);
        if (erro == null) {
            getIModel()
                    .changePwd(oldPwd, newPwd)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<ChangePwd>transformer1())
                    .subscribe(new HttpSubscriber<ChangePwd>(getIView(), "正在提交...") {
                        @Override
                        public void onNext(ChangePwd changePwd) {
                            super.onNext(changePwd);
                            if (changePwd.isOk()) {
                                getIView().showToast("密码修改成功!");
                                // 更新本地密码
                                getIModel().saveValue(AppDb.getInstance(), "password", ClySDK.getInstance().getPwd());
                                getIView().finish();
                            }
                        }
                    });
        } else {
            getIView().showToast(erro);
        }

    }

    /**
     * Rules run in order and stop at the first failure. The old and new passwords each need 6 to
     * 15 characters, and then the confirmation must exactly equal the new password.
     */
    private String checkInfo(String old, String pwd, String pwd2) {
        String erro = null;
        if (TextUtils.isEmpty(old) || old.length() < 6 || old.length() > 15) {
            erro = "请输入您的旧密码";
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 15) {
            erro = getContext().getResources().getString(R.string.toast_regeist_password);
        } else if (TextUtils.isEmpty(pwd2) || (!pwd2.equals(pwd))) {
            erro = getContext().getResources().getString(R.string.toast_sure);
        }
        return erro;
    }
}
