/*
 * onSuccess and onComplete are each overloaded for four message types, and Java picks the overload
 * from the argument's compile-time type, so passing a plain null needs a cast. onFailed takes no
 * parameters, so failures of all four kinds look the same.
 */
package com.jallalor.mds.sdk.remote.view;

import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRequest;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRespond;
import com.jallalor.mds.sdk.remote.model.RemoteDiagnosisMessage;
import com.jallalor.mds.sdk.remote.model.ServiceResponse;

/**
 * 远程诊断消息的结果
 */
public interface IBaseRemoteMessageView {
    void onSuccess(RemoteAssistanceRequest remoteAssistanceRequest);

    void onSuccess(RemoteAssistanceRespond remoteAssistanceRespond);

    void onSuccess(RemoteDiagnosisMessage remoteDiagnosisMessage);

    void onSuccess(ServiceResponse serviceResponse);

    void onComplete(RemoteAssistanceRequest remoteAssistanceRequest);

    void onComplete(RemoteAssistanceRespond remoteAssistanceRespond);

    void onComplete(RemoteDiagnosisMessage remoteDiagnosisMessage);

    void onComplete(ServiceResponse serviceResponse);

    void onFailed();
}
