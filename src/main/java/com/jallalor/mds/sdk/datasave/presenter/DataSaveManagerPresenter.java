/*
 * Turns a directory into menu entries for browsing saved data and supplies the fixed top-level
 * entries. parseStepFirstTitle lists only one level, marking each child as file or folder and
 * recording its own path and its parent's path. parseStepSecondTitle returns the same two named
 * entries on every call. The view given to the constructor is stored but not used by these
 * methods.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataSaveManagerPresenter implements IDataSaveManagerPresenter {
    private IDataSaveManagerView mIDataSaveManagerView;
    private List<DataSaveMenu> listTitle;

    public DataSaveManagerPresenter(IDataSaveManagerView iDataSaveManagerView) {
        mIDataSaveManagerView = iDataSaveManagerView;
    }


    @Override
    public List<DataSaveMenu> parseStepFirstTitle(String path) {
        // Returns null, not an empty list, for an empty path, an unlistable path or an empty
        // directory, so callers must check for null.
        List<DataSaveMenu> list = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            File[] fileChild = file.listFiles();
            // listFiles() returns null when the path is not a readable directory
            if (fileChild != null && fileChild.length != 0) {
                list = new ArrayList<>();
                // Walks the array backwards, so entries come out in reverse of listFiles order,
                // which is not guaranteed to be sorted.
                for (int i = fileChild.length - 1; i >= 0; i--) {
                    DataSaveMenu dataSaveMenuChild = new DataSaveMenu();
                    // Anything that is not a regular file is marked as a folder.
                    if (fileChild[i].isFile()) {
                        dataSaveMenuChild.setFile(true);
                    } else {
                        dataSaveMenuChild.setFile(false);
                    }
                    dataSaveMenuChild.setHasParent(true);
                    dataSaveMenuChild.setMenuParentPath(path);
                    dataSaveMenuChild.setMenuPath(fileChild[i].getAbsolutePath());
                    dataSaveMenuChild.setMenuName(fileChild[i].getName());
                    list.add(dataSaveMenuChild);
                }
            }
        }
        return list;
    }

    @Override
    public List<DataSaveMenu> parseStepSecondTitle() {
        List<DataSaveMenu> list = new ArrayList<>();
        DataSaveMenu dataSaveMenuChild = new DataSaveMenu();
        // Only names are set here; no path or parent is given to these two entries.
        dataSaveMenuChild.setMenuName("LOCAL");
        list.add(dataSaveMenuChild);

        dataSaveMenuChild = new DataSaveMenu();
        dataSaveMenuChild.setMenuName("SERIVCE");
        list.add(dataSaveMenuChild);

        return list;
    }

}
