/*
 * Relays calls between two registered views: each method forwards its arguments unchanged to
 * either the IDataSaveManagerView or the IDataSaveShowView and adds no logic of its own. Both
 * register methods must run before the matching forwarding calls, because the fields start null
 * and calling through an unregistered one throws NullPointerException. Registering again replaces
 * the earlier view.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowView;

/**
 *
 * describe: FragmentForDataInterChange
 */
public class FragmentForDataInterChange implements IFragmentForDataInterChange {
    /**IDataSaveManagerView接口对象**/
    private IDataSaveManagerView mIDataSaveManagerView;
    /**IDataSaveShowView接口对象**/
    private IDataSaveShowView mIDataSaveShowView;

    /**
     * 注册DataSaveManagerFragment
     * @param iDataSaveManagerView
     */
    @Override
    public void registerForDataSaveManagerFragment(IDataSaveManagerView iDataSaveManagerView){
        // Title, operate view, count and no-data calls all go to this manager view.
        mIDataSaveManagerView = iDataSaveManagerView;
    }
    /**
     * 注册DataSaveShowFragment
     * @param iDataSaveShowView
     */
    @Override
    public void registerForDataSaveShowFragment(IDataSaveShowView iDataSaveShowView){
        // Path, list, check box, upload, download, delete and clear calls all go to this show
        // view.
        mIDataSaveShowView = iDataSaveShowView;
    }
    /**
     * 更新ManagerFragment标题
     * @param type
     * @param title
     */
    @Override
    public void updateManagerFragmentTitleView(int type, String title){
        mIDataSaveManagerView.updateTitleView(type, title);
    }
    /**
     * 隐藏DataSaveManagerFragment操作显示
     */
    @Override
    public void hideMangerOperateView(){
        mIDataSaveManagerView.hideOperateView();
    }
    /**
     * 更新DataSaveManagerFragment所有选中个数和总个数显示
     * @param chooseNum 所有选中个数
     * @param allNum 所有总个数
     */
    @Override
    public void updateChooseAllNums(int chooseNum, int allNum){
        // Both counts pass through as given, e.g. 3 of 10, with no checking here.
        mIDataSaveManagerView.updateChooseAllNumsView(chooseNum, allNum);
    }
    /**
     * 更新DataSaveManagerFragment总个数显示
     * @param allNum
     */
    @Override
    public void updateAllNums(int allNum){
        mIDataSaveManagerView.updateAllNumsView(allNum);
    }
    /**
     * 设置DataSaveShowFragment路径显示
     * @param path 路径
     */
    @Override
    public void setPathShowFragment(String path){
        mIDataSaveShowView.setPath(path);
    }
    /**
     * 更新本地数据显示
     * @param dataSaveMenu 显示网格安利
     * @param isUpdate 是否有更新
     */
    @Override
    public void updateDataLocalShowFragment(DataSaveMenu dataSaveMenu, boolean isUpdate){
        // isUpdate is passed straight to updateDataLocal; this class keeps no record of the shown
        // menu.
        mIDataSaveShowView.updateDataLocal(dataSaveMenu, isUpdate);
    }
    @Override
    public void updateDataLocalOrServiceShowFragment(boolean isService) {
        mIDataSaveShowView.updateDataLocalOrService(isService);
    }

    /**
     * 更新DataSaveShowFragment选择项显示
     * @param isShow 是否显示
     */
    @Override
    public void updateCheckBoxView(boolean isShow){
        mIDataSaveShowView.updateCheckBoxViewStatus(isShow);
    }

    /**
     * 更新DataSaveShowFragment全选项显示
     * @param isShow 是否显示
     */
    @Override
    public void updateCheckBoxAllView(boolean isShow) {
        mIDataSaveShowView.updateCheckBoxAllViewStatus(isShow);
    }
    /**
     * 将本地数据上传至服务器
     */
    @Override
    public void upLoadLocalDatas(){
        mIDataSaveShowView.upLoadLocalDatasView();
    }

    @Override
    public void downLoadServerDatas() {
        mIDataSaveShowView.downLoadServerDatasView();

    }

    /**
     * 删除数据
     */
    @Override
    public void deleteDatas(){
        mIDataSaveShowView.deleteDatasView();
    }

    /**
     * 无数据管理界面显示
     * @param isShow Fragment管理界面是否显示
     */
    @Override
    public void noDataManagerShow(boolean isShow) {
        mIDataSaveManagerView.isNoDataViewShow(isShow);
    }

    @Override
    public void clearList() {
        mIDataSaveShowView.clearList();
    }
}
