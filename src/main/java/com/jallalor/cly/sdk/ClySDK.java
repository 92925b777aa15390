package com.jallalor.cly.sdk;

/**
 * 车联网SDK入口，全局只有一个 ClySDKImp
 * 使用前在 Application 中调用 ClySDK.getInstance().init(context)
 */
public final class ClySDK {

    private static final IClySDK INSTANCE = new ClySDKImp();

    private ClySDK() {
    }

    public static IClySDK getInstance() {
        return INSTANCE;
    }
}
