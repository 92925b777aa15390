package com.jallalor.bid.activity.sign.view;

import com.jallalor.core.base.view.BaseView;

/**
 * 设置通行证密码: the presenter reports a stored password or the server's message.
 */
public interface LoginTrafficPermitPwdSetView extends BaseView {
    void setTrafficPermitPwd();

    void setTrafficPermitPwdSuccess(boolean success);

    void setTrafficPermitPwdFail(String msg);
}
