/*
 * Creates the folders where screenshots, reports and replays are saved for one diagnostic module,
 * under a base path supplied by a presenter. initDataSavePath asks the presenter for the base path
 * once and caches it. initPathForFunction then maps the current module type and the function name
 * to a sub path, stores it in the matching protected field for subclasses, and makes the folder on
 * disk. Every folder path starts with the cached base path, so initDataSavePath has to run first.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.presenter.DataSavePathPresenter;
import com.jallalor.mds.sdk.datasave.presenter.IDataSavePathPresenter;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;

/**
 * 描述     功能截屏通信的动态监测
 */

public abstract class DataSavePath implements DataSaveType {

    /**
     * Set by getInitPath when the function is SCREENSHOT; reportPath and replayPath are set the
     * same way for REPORT and REPLAY.
     */
    protected String screenShotPath;

    protected String reportPath;

    protected String replayPath;

    /**
     * Builds both the base path and each module and function sub path; it is created in the
     * constructor.
     */
    private IDataSavePathPresenter mDataSavePathPresenter;

    /**
     * Base path, fetched from the presenter on the first initDataSavePath call and reused after
     * that.
     */
    private String mCurrentPath;

    /**
     * Uses the runtime subclass name, so log lines show the concrete class.
     */
    private String TAG = getClass().getSimpleName();

    // 当前需创建文件夹的模块分类
    private int nShowTypeClass;

    /**
     * Passed to the presenter when the base path is first built; this class never assigns it.
     */
    protected IBaseView baseView;

    public DataSavePath() {
        if (mDataSavePathPresenter == null) {
            mDataSavePathPresenter = new DataSavePathPresenter();
        }
    }

    /**
     * 开始创建path
     *
     * @param projectName
     */
    protected void initDataSavePath(String projectName) {
        if (mDataSavePathPresenter != null) {
            // Only the first call builds the path. For example, a call with project "A" followed
            // by one with "B" keeps A's path.
            if (mCurrentPath == null) {
                mCurrentPath = mDataSavePathPresenter.initDataSavePath(baseView, projectName);
            }
            LogMds.i(TAG, "mCurrentPath--" + mCurrentPath);
        }
    }

    /**
     * 初始化
     *
     * @param showType
     * @param function
     */
    public void initPathForFunction(int showType, String function) {
        // Kept in a field because getInitPath reads the module type from here, not from a
        // parameter.
        nShowTypeClass = showType;
        // An unmatched module type or function name gives an empty path here.
        File file = new File(getInitPath(function));
        if (file != null) {
            // mkdir creates only one level and its boolean result is ignored, so the folder exists
            // afterwards only if its grandparent already existed.
            if (file.getParentFile() != null && file.getParentFile().exists() == false) {
                file.getParentFile().mkdir();
            }
            if (file.exists() == false) {

                file.mkdir();
            }
        }
    }

    private String getInitPath(String function) {

        //  SCREENSHOT REPORT REPLAY
        String path = "";

        // Module types 0, 2, 3 and 4 map to VEHICLE, DTC, DATA_STREAM and FROZEN_DATA_STREAM.
        // Function names match case-insensitively, so type 2 with "report" stores the DTC report
        // path in reportPath. Type 1 and any other value leave the path empty and change no field.
        switch (nShowTypeClass) {
            case 0:
                if (function.equalsIgnoreCase("SCREENSHOT")) {
                    path = getDirPathFromFunction(function, "VEHICLE");
                    screenShotPath = path;
                } else if (function.equalsIgnoreCase("REPORT")) {
                    path = getDirPathFromFunction(function, "VEHICLE");
                    reportPath = path;
                } else if (function.equalsIgnoreCase("REPLAY")) {
                    path = getDirPathFromFunction(function, "VEHICLE");
                    replayPath = path;
                }
                break;
            case 2:
                if (function.equalsIgnoreCase("SCREENSHOT")) {
                    path = getDirPathFromFunction(function, "DTC");
                    screenShotPath = path;
                } else if (function.equalsIgnoreCase("REPORT")) {
                    path = getDirPathFromFunction(function, "DTC");
                    reportPath = path;
                } else if (function.equalsIgnoreCase("REPLAY")) {
                    path = getDirPathFromFunction(function, "DTC");
                    replayPath = path;
                }
                break;
            case 3:
                if (function.equalsIgnoreCase("SCREENSHOT")) {
                    path = getDirPathFromFunction(function, "DATA_STREAM");
                    screenShotPath = path;
                } else if (function.equalsIgnoreCase("REPORT")) {
                    path = getDirPathFromFunction(function, "DATA_STREAM");
                    reportPath = path;
                } else if (function.equalsIgnoreCase("REPLAY")) {
                    path = getDirPathFromFunction(function, "DATA_STREAM");
                    replayPath = path;
                }
                break;
            case 4:
                if (function.equalsIgnoreCase("SCREENSHOT")) {
                    path = getDirPathFromFunction(function, "FROZEN_DATA_STREAM");
                    screenShotPath = path;
                } else if (function.equalsIgnoreCase("REPORT")) {
                    path = getDirPathFromFunction(function, "FROZEN_DATA_STREAM");
                    reportPath = path;
                } else if (function.equalsIgnoreCase("REPLAY")) {
                    path = getDirPathFromFunction(function, "FROZEN_DATA_STREAM");
                    replayPath = path;
                }
                break;
            default:
                break;
        }

        // Joining the base path and the sub path can produce a doubled slash, so "base//DTC"
        // becomes "base/DTC".
        path = path.replace("//", "/");
        return path;
    }

    /**
     * The first argument carries the function name and the second the module folder name, and they
     * reach the presenter in that order.
     */
    private String getDirPathFromFunction(String dir, String function) {
        return mCurrentPath + mDataSavePathPresenter.getDirPathFromFunction(dir, function);
    }

}
