/*
 * A single callback that delivers the token bean produced by a token application.
 */
package com.jallalor.mds.sdk.token;

/**
 * 申请访问令牌的结果
 */
public interface IApplyTokenCallback {
    void applyTokenResult(TokenInfoBean tokenInfoBean);
}
