/*
 * Decides from the hosting view's class name which float-button actions are offered, and sends a
 * tapped action back to the view. The constructor reads the class name and context and fills
 * ShowTypeList and nShowTypeClass once, and the float-button methods depend on that setup. A tap
 * stores the chosen code in nOperate for getOperateType. For codes that save a file, it first asks
 * the view to prepare that function's folder. checkLogin caches the stored login string.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.datasave.views.IDataSaveView;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.LinkedList;

public class DataSavePresenter implements IDataSavePresenter {
    private String mLoginInfo;
    private IDataSaveView mDataSaveView;
    private Context mcontext;
    private String mClassName;
    /**
     * Stays -1 when the class name matches no known screen; isShowFloatButton relies on this.
     */
    private int nShowTypeClass = -1;
    /**
     * -1 until floatButtonClickItem is first called.
     */
    private int nOperate = -1;
    private String TAG = getClass().getSimpleName();
    private LinkedList<Integer> ShowTypeList;

    public DataSavePresenter(IDataSaveView iDataSaveView) {
        mDataSaveView = iDataSaveView;
        mClassName = mDataSaveView.getClassName();
        mcontext = mDataSaveView.getContext();

        getShowTypeClassAndList();
    }


    @Override
    public boolean checkLogin() {
        boolean check = true;
        if (TextUtils.isEmpty(mLoginInfo)) {
            SharedFileUtils sharedFileUtils = mDataSaveView.getSharedFileUtils();
            mLoginInfo = sharedFileUtils.getLoginUser();
            if (TextUtils.isEmpty(mLoginInfo)) {
                check = false;
            }
        }

        return check;
    }

    private void getShowTypeClassAndList() {
        if (ShowTypeList == null) {
            ShowTypeList = new LinkedList<Integer>();
        }
        // Cleared before refilling so the list never holds entries from an earlier fill.
        ShowTypeList.clear();

        // Names match ignoring case, and the order of adds sets the positions that
        // floatButtonClickItem receives; an unmatched name leaves the list empty.
        if ("VehicleInfoDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 0;
            ShowTypeList.add(100);
            ShowTypeList.add(102);

        } else if ("ShowDTCActivity".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 2;
            ShowTypeList.add(100);
            ShowTypeList.add(102);
        } else if ("ShowDataStreamDataDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(106);
            ShowTypeList.add(100);
            ShowTypeList.add(101);
            ShowTypeList.add(103);
            ShowTypeList.add(102);
            ShowTypeList.add(105);
            ShowTypeList.add(104);
        } else if ("FreezeFrameDataStreamDataDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(100);
            ShowTypeList.add(102);
        } else if ("DataStreamWaveActivity".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(111);
            ShowTypeList.add(100);
        }

    }

    @Override
    public boolean isShowFloatButton() {
        return nShowTypeClass != -1;
    }

    @Override
    public int getShowTypeClass() {
        return nShowTypeClass;
    }

    @Override
    public LinkedList<Integer> getFloatButtonShowContentItem() {
        return ShowTypeList;
    }

    @Override
    public void floatButtonClickItem(int position) {
        // position indexes ShowTypeList and must be below its size; e.g. on ShowDataStreamDataDlg
        // position 0 gives 106, which opens the wave view without preparing a path.
        LogMds.i(TAG, "" + String.valueOf(ShowTypeList.get(position)));
        nOperate = ShowTypeList.get(position);
        switch (nOperate) {
            case 100:
                mDataSaveView.initPathForFunction(nShowTypeClass, "SCREENSHOT");
                mDataSaveView.screenShotDataSaveView();
                break;
            case 102:
                mDataSaveView.initPathForFunction(nShowTypeClass, "REPORT");
                mDataSaveView.creatReportDataSaveView();
                break;
            case 103:
            case 101:
            case 104:
            case 105:
                // All four text codes share the REPLAY folder, and the exact code is passed on to
                // the view.
                mDataSaveView.initPathForFunction(nShowTypeClass, "REPLAY");
                mDataSaveView.creatTxtForReplayDataSaveView(ShowTypeList.get(position));
                break;
            case 106:
                mDataSaveView.showDataStreamWave();
                break;
            case 111:
                // Like 106, this code prepares no save path.
                mDataSaveView.dataStreamWaveMix(true);
                break;
        }
    }

    @Override
    public int getOperateType() {
        return nOperate;
    }

}
