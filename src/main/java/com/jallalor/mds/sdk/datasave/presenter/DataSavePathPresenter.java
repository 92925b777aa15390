/*
 * Creates the directory tree for saved data and returns the folder to save into. initDataSavePath
 * builds mMdsPath/DATASAVE/productId/username/ one level at a time, stores the product level in
 * WorkPath.mDataSavePath as a side effect, then adds function folders under the user folder. It
 * returns null when there is no view or no stored login. setPathIfInitFailed makes a fallback
 * initFailed folder instead.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataSavePathPresenter implements IDataSavePathPresenter {
    private final String dataSaveDir = "DATASAVE";
    private final String dataSaveDirInitFailed = "initFailed";

    @Override
    public String initDataSavePath(IBaseView baseView, String productId) {
        String path = null;
        if (null != baseView) {
            SharedFileUtils sharedFileUtils = baseView.getSharedFileUtils();
            String mLoginInfo = sharedFileUtils.getLoginUser();
            if (!TextUtils.isEmpty(mLoginInfo)) {
                LoginUser loginUser = GsonUtils.fromJson(mLoginInfo, LoginUser.class);
                //a.create DATASAVE
                String dataSavePath = WorkPath.mMdsPath + File.separator + dataSaveDir + File.separator;
                // Each level is made in turn because mkDir creates at most the parent and the
                // directory itself, not a deeper chain.
                mkDir(dataSavePath);
                //b.create product
                WorkPath.mDataSavePath = dataSavePath + productId + File.separator;
                mkDir(WorkPath.mDataSavePath);
                //c.create userName
                path = WorkPath.mDataSavePath + loginUser.getUsername() + File.separator;
                mkDir(path);

                mkDirAll(path);
            }
        }
        return path;
    }

    @Override
    public String setPathIfInitFailed() {
        String path = "";
        path = WorkPath.mMdsPath + dataSaveDir + File.separator;
        mkDir(path);
        path = WorkPath.mMdsPath + dataSaveDir + File.separator + dataSaveDirInitFailed + File.separator;
        mkDir(path);
        return path;
    }

    @Override
    public String getDirPathFromFunction(String itemDirPth, String function) {
        // E.g. (REPORT, DTC) gives /REPORT/DTC/; in mkDirAll it follows a path that already ends
        // in a separator, and File collapses the doubled separator.
        return File.separator + itemDirPth + File.separator + function + File.separator;
    }

    /**
     * mkdir results are ignored, so if more than one level above is missing, the directory is not
     * created and no error is reported.
     */
    private void mkDir(String path) {
        File dir = new File(path);
        if (null != dir) {

            if (!dir.getParentFile().exists()) {
                dir.getParentFile().mkdir();
            }

            if (!dir.exists()) {
                dir.mkdir();
            }
        }
    }

    /**
     * For a user folder U this makes U/SCREENSHOT/ and U/REPORT/, each with DATA_STREAM, DTC and
     * VEHICLE, plus U/REPLAY/DATA_STREAM/, seven leaf folders in all.
     */
    private void mkDirAll(String path) {
        List<String> listItemDirs = new ArrayList<>();
        List<String> listChildDirs = new ArrayList<>();
        listItemDirs.add("SCREENSHOT");
        listItemDirs.add("REPORT");
        listItemDirs.add("REPLAY");

        listChildDirs.add("DATA_STREAM");
        listChildDirs.add("DTC");
        listChildDirs.add("VEHICLE");

        for (int i = 0; i < listItemDirs.size(); i++) {
            for (int j = 0; j < listChildDirs.size(); j++) {
                String itemchildPath = path + getDirPathFromFunction(listItemDirs.get(i), listChildDirs.get(j));
                mkDir(itemchildPath);

                // the replay directory only gets the first function subdirectory
                if (listItemDirs.get(i) == "REPLAY") {
                    break;
                }
            }
        }
    }
}
