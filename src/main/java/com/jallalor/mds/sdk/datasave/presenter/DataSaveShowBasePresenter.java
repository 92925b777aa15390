/*
 * Shared base for presenters that show saved data; parseFileSuffix recognises only .png, .pdf and
 * .txt endings, case-sensitively, so a.PNG gives an empty string, as do null and empty names.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.datasave.DataSaveType;

public abstract class DataSaveShowBasePresenter extends BasePresenter implements DataSaveType {

    protected String parseFileSuffix(String filename) {
        String suffix = "";
        if (TextUtils.isEmpty(filename)) {
            return suffix;
        }

        if (filename.endsWith(".png")) {
            suffix = ".png";
        } else if (filename.endsWith(".pdf")) {
            suffix = ".pdf";
        } else if (filename.endsWith(".txt")) {
            suffix = ".txt";
        }

        return suffix;
    }

}
