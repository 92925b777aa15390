/*
 * View contract for the diagnosis screen's save features: it exposes the class name, Context and
 * shared file helper, takes a show-type class and function name in initPathForFunction, and starts
 * each kind of save through its own method, with dataStreamWaveMix switching mixed wave display.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.content.Context;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 诊断界面上的数据保存（截图、报告、回放、波形）
 */
public interface IDataSaveView {
    String getClassName();

    Context getContext();

    SharedFileUtils getSharedFileUtils();

    void initPathForFunction(int showTypeClass, String function);

    void screenShotDataSaveView();

    void creatReportDataSaveView();

    void creatTxtForReplayDataSaveView(Integer type);

    void showDataStreamWave();

    void dataStreamWaveMix(boolean isMix);
}
