package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.VCICfg;

/**
 * 加载VCI配置（VCICfg.xml 与协议库）的界面
 */
public interface ILoadVciConfigView extends IBaseView {
    void checkConnectAndLogin();

    void startLoadVciConfig();

    void showLoadingVciConfig();

    void loadVciConfigSuccess(VCICfg vciCfg, FunctionUnit functionUnit, String quitFunction, String activePath);

    void loadVciConfigFailed();
}
