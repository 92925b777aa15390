package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * 功能中的一个执行步骤
 */
public interface FunctionStep {
    /**
     * 执行本步骤，界面消息发往 handler，界面返回的数据从 queue 取
     *
     * @return 步骤结果，含义由各步骤定义
     */
    int process(Handler handler, UIReturnDataQueue queue, Context context);
}
