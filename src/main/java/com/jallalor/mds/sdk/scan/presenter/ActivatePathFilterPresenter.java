/*
 * Narrows a list of activation paths down to those whose attachment conditions match what the
 * connected ECU reports. filterPath copies the input, and filterPathFromGroup picks the first path
 * of each group on a pool thread. FilterHandler then drives a message loop: activate a path, read
 * ECU info for each of its attachments, parse the value, compare it, quit the system and move on
 * to the next path. Results from ScanActionEcuPresenter and ReadFunctionInfoPresenter come back
 * through executeEcuSuccess, executeEcuFailure and notiyQuitResult, while the two indexes and the
 * current-path fields carry state between steps.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class ActivatePathFilterPresenter extends BaseActivatePresenter {
    /**
     * Attachments of the path being checked, set in activateEcu and indexed by
     * mAttachmentIdListIndex in both the handler and compareAttachment.
     */
    private List<AttachmentBean> mAttachmentIdList;
    /**
     * First path of each group, walked in order by mAttachmentGroupIndex.
     */
    private List<ActivateFunctionPath> mAttachmentGroup;
    private ScanActionEcuPresenter mActionEcuPresenter;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    /**
     * 所有funcPathNum相等的功能路径选集合所有的attachmentBean集合的下标变量
     */
    private int mAttachmentIdListIndex = 0;
    /**
     * attachmentBean集合集合的下标变量
     */
    private int mAttachmentGroupIndex = 0;
    /**
     * 筛选最终得到的激活路径信息集合
     */
    private ActivatePathList mActivatePathListFromDb;
    /**
     * 当前筛选到的激活路径信息
     */
    private ActivateFunctionPath mCurrentFunctionPath;
    /**
     * 基础诊断公用UI路径
     */
    private final String mBaseDiagnosisProgressPath;
    private FilterHandler mFilterHandler;
    private UIShowData mUiShowData;
    private IExecuteEcuCallback mEcuCallback;
    /**
     * The msg.what of the last handled message, passed to the activation and read calls.
     */
    private int mCurrentTask;
    /**
     * Task id given to filterPath; every report to mEcuCallback carries this id instead of the
     * internal step ids.
     */
    private int mCallerTask;
    private List<ECUInfo> mEcuInfoList;
    /**
     * Group of the path being activated, used to drop that whole group when activation fails.
     */
    private String mCurrentGroupNum;
    /**
     * Expected value last stored by compareAttachment and compared again in
     * handlerQuitFunctionResult.
     */
    private String mAttachmentValue;
    //读取到的附属条件
    private String mParseAttachmentStr;
    /**
     * Created once and only ever added to, so it keeps the digests of mismatched paths across
     * later filterPath calls on this instance.
     */
    private List<String> mFailurePathDigestList;

    /**
     * Both helper presenters get this instance as their callback, so their results arrive in the
     * executeEcu methods below.
     */
    public ActivatePathFilterPresenter(Activity activity, IExecuteEcuCallback callback,
                                       String channel, DiagManager diagManager, BluetoothService bluetooth, String baseDiagnosisProgressPath) {
        super(activity,bluetooth);
        mFilterHandler = new FilterHandler(this);
        mEcuCallback = callback;
        mBaseDiagnosisProgressPath = baseDiagnosisProgressPath;
        mActionEcuPresenter = new ScanActionEcuPresenter(mActivity, this, diagManager, bluetooth);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this, bluetooth, channel);
        mFailurePathDigestList = new ArrayList<>();
    }

    /**
     * @param activatePathList 待筛选的功能路径列表
     * @param channel          构建渠道标识（如IMS_SCAN/IMS_BID/IMS_SECURE）
     */
    public void filterPath(int callerTask, ActivatePathList activatePathList, String channel) {
        mCallerTask = callerTask;
        //复制这个组的功能路径信息
        mActivatePathListFromDb = new ActivatePathList();

        //过滤掉路径memo为0的功能路径
        for (ActivateFunctionPath path : activatePathList) {
            // For example, channel "IMS_BID" with mask code "0" drops the path, while any other
            // channel keeps it, and a null mask code is always kept; channel must not be null.
            if((channel.equals("IMS_SCAN") || channel.equals("IMS_BID") || channel.equals("IMS_SECURE"))&&path.getMaskCode()!=null&&path.getMaskCode().equals("0")){
                //IMS诊断，多车型系统，MEMO为0的菜单路径过滤掉
            }else{
                mActivatePathListFromDb.add(path);
            }
        }

        mBluetoothConnect.setConnectView(this);
        filterPathFromGroup();
    }

    /**
     * 执行ECU成功的通知
     *
     * @param currentTask   当前任务
     * @param resultObj 返回结果
     */
    private void handleExecuteEcuSuccessResult(int currentTask, Object resultObj) {
        switch (currentTask) {
            case ACTIVATE_ATTACHMENT://激活
            case ACTIVATE_ATTACHMENT_AGAIN:
                parseUiShowData((UIShowData) resultObj);
                mEcuCallback.executeEcuProgress(mCallerTask,"激活成功", 0, -1);
                // The handler has already reset mAttachmentIdListIndex to 0, so this read starts
                // with the path's first attachment.
                mFilterHandler.sendEmptyMessageDelayed(READ_ATTACHMENT_ECU_INFO, 0);
                break;
            case READ_ATTACHMENT_ECU_INFO://读取激活路径选集附属条件
                mEcuCallback.executeEcuProgress(mCallerTask,"正在读取附属条件", 0, -1);
                ActivateInfo activateInfo = (ActivateInfo) resultObj;
                mEcuInfoList = activateInfo.getObdEcuInfoList();
                Log.e("TAG","正在读取附属条件 ");
                mFilterHandler.sendEmptyMessage(READ_ATTACHMENT_INFO);
                break;
            case READ_ATTACHMENT_INFO:
                mEcuCallback.executeEcuProgress(mCallerTask,"正在读取附属条件信息", 0, -1);
                mParseAttachmentStr = (String) resultObj;
                Log.e("TAG","读取到附属条件："+mParseAttachmentStr);
                // When the special type is something other than null or "0", compareAttachment is
                // skipped, so the quit handler compares the parsed value against whatever
                // mAttachmentValue last held.
                if (FunctionList.getSpecialType() != null && !FunctionList.getSpecialType().equals("0")) {//特殊系统（配置文件type不为0的系统）
                    //退出当前系统，如果匹配不成功，重新激活
                    mActionEcuPresenter.onQuitFunction();
                } else {
                    //非特殊系统，筛选出唯一的功能路径
                    compareAttachment(mParseAttachmentStr);
                }
                break;

        }
    }


    /**
     *  筛选出几个系统的第一个功能路径选集
     */
    private void filterPathFromGroup() {
        // The empty case calls executeEcuSuccess directly on a pool thread, whereas the non-empty
        // case goes back through the handler.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty result means no group is left to check, so the list is reported
                // as it stands, possibly emptied by earlier group removals.
                mAttachmentGroup = mActivatePathListFromDb.findFirstAttachmentGroup();//筛选出几个系统的第一个功能路径选集

                if (mAttachmentGroup != null && mAttachmentGroup.size() > 0) {
                    mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT);
                } else {//筛选成功
                    mEcuCallback.executeEcuSuccess(mCallerTask,mActivatePathListFromDb);//执行成功
                }
            }
        });
    }


    /**
     * 循环激活各个系统选集的第一个功能路径
     */
    private void activateEcu() {
        // This branch is reached when the last path has no attachments. With two paths, for
        // example, path 1 bumps the index to 2 and posts AGAIN, and the index then equals the
        // size, so only path 1's group is kept.
        if (mAttachmentGroup == null || mAttachmentGroupIndex >= mAttachmentGroup.size()) {//所有的attachment组激活完成
            mActivatePathListFromDb.retainGroup(mCurrentFunctionPath.getGroupNum());
            mEcuCallback.executeEcuSuccess(mCallerTask,mActivatePathListFromDb);//执行成功
        } else {
            //获取一个系统下第一个功能路径选集
            mCurrentFunctionPath = mAttachmentGroup.get(mAttachmentGroupIndex);
            mCurrentGroupNum = mCurrentFunctionPath.getGroupNum();
            //若激活失败的路径List包含当前功能路径，直接删除整个功能路径组
            for (String digest : mFailurePathDigestList) {
                if (mCurrentFunctionPath.getDigest().equals(digest)) {
                    mActivatePathListFromDb.removeGroup(mCurrentGroupNum);
                    filterPathFromGroup();
                    return;
                }
            }

            mAttachmentIdList = mCurrentFunctionPath.getAttachments();
            // Incrementing before activation leaves the index pointing at the next path, which the
            // later "< size" checks depend on.
            mAttachmentGroupIndex++;
            // A path without attachments is not activated; AGAIN moves straight to the next path,
            // so the path passes with no ECU check.
            if (mAttachmentIdList != null && mAttachmentIdList.size() != 0) {
                //先读取该激活路径选集中的第一个功能路径
                mActionEcuPresenter.activateEcu(mCurrentTask,mBaseDiagnosisProgressPath, mCurrentFunctionPath, this);
            } else {
                mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT_AGAIN);
            }
        }
    }


    /**
     * 解析选集中的attachment值是否成功
     *
     * @param parseAttachmentStr 读取到的附属条件值
     */
    private void compareAttachment(String parseAttachmentStr) {
        // Example: attachments [A, B]. A matches, the index becomes 1 and B is read; B matches,
        // the index becomes 2, and the system is quit. Every branch below ends in a quit, and the
        // next step is chosen in handlerQuitFunctionResult.
        mAttachmentValue = mCurrentFunctionPath.getAttachments().get(mAttachmentIdListIndex).getValue();
        //比对附属条件是否是一样的，就是传进来的变量和数据库读取出的变量
        if (parseAttachmentStr.equals(mAttachmentValue)) {//附属条件成功
            mAttachmentIdListIndex++;
            if (mAttachmentIdListIndex < mAttachmentIdList.size())//该系统的所有功能路径还未筛选完
                //读取下一个附属条件
                mFilterHandler.sendEmptyMessage(READ_ATTACHMENT_ECU_INFO);
            else if (mAttachmentGroupIndex < mAttachmentGroup.size()) {//其他系统的功能路径还未筛选完
                //下个系统开始激活之前，先退出该系统
                mActionEcuPresenter.onQuitFunction();
            } else {//所有系统完成筛选
                //下个系统开始激活之前，先退出该系统
                mActionEcuPresenter.onQuitFunction();
            }
        } else {//附属条件不成功，退出当前系统
            mActionEcuPresenter.onQuitFunction();
        }
    }

    private void parseUiShowData(UIShowData uiShowData) {
        mUiShowData = uiShowData;
        // This writes a static field of ProtocolDataMap, so the parsed protocol map is shared
        // beyond this presenter.
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        Log.e("TAG",mUiShowData.getFunctionPathName()+" 激活成功 ");
    }

    /**
     * 处理退出当前系统的结果
     *
     * @param resultValue 退出结果
     */
    private void handlerQuitFunctionResult(int resultValue) {
        // Only 15 is acted on; any other value ends the flow here with no callback.
        if (15 == resultValue) {
            Log.e("TAG", "成功退出当前系统 ");
            // On a mismatch, type "2" looks up similar paths and type "1" looks up exact ones,
            // using the parsed value plus the path's country and brand. A non-empty result
            // replaces the filtered list; otherwise the user is asked to choose a brand.
            if (!mParseAttachmentStr.equals(mAttachmentValue)) {
                // 对带VIN码功能附加条件功能，若错误，索取其他的功能
                if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("2")) {//激活成功的选集附属条件值不正确时，若type为2，查找与该型号相似的激活路径
                    ActivatePathList activatePathList = VinUtils.findActivatePathsLikeID(mParseAttachmentStr, mCurrentFunctionPath.getCountry(),mCurrentFunctionPath.getBrand());
                    if (activatePathList != null && activatePathList.size() > 0) {
                        mEcuCallback.executeEcuSuccess(mCallerTask,activatePathList);
                    } else {
                        mEcuCallback.chooseCarBrand();
                    }
                } else if (FunctionList.getSpecialType() != null && FunctionList.getSpecialType().equals("1")) {//激活成功的选集附属条件值不正确时，若type为1，查找该型号的激活路径
                    ActivatePathList activatePathList = VinUtils.findActivatePathsByID(mParseAttachmentStr, mCurrentFunctionPath.getCountry(),mCurrentFunctionPath.getBrand());
                    if (activatePathList != null && activatePathList.size() > 0) {
                        mEcuCallback.executeEcuSuccess(mCallerTask,activatePathList);
                    } else {
                        mEcuCallback.chooseCarBrand();
                    }
                } else {
                    // Other types record the path's digest so activateEcu drops the group if it
                    // comes up again, then remove the group and restart filtering.
                    mFailurePathDigestList.add(mCurrentFunctionPath.getDigest());
                    mActivatePathListFromDb.removeGroup(mCurrentFunctionPath.getGroupNum());
                    filterPathFromGroup();
                }
            } else {
                // On a match, the index has already moved past the current path, so "<" means a
                // later path still needs checking.
                if (mAttachmentGroupIndex < mAttachmentGroup.size()) {//还有其他组未激活
                    mFilterHandler.sendEmptyMessage(ACTIVATE_ATTACHMENT_AGAIN);//重新激活，保证一个系统下激活成功的是正确路径
                } else {
                    mActivatePathListFromDb.retainGroup(mCurrentFunctionPath.getGroupNum());
                    mEcuCallback.executeEcuSuccess(mCallerTask,mActivatePathListFromDb);
                }
            }
        }
    }

    /**
     * 执行ECU失败的通知
     *
     * @param currentTask 当前任务
     */
    private void handleExecuteEcuFailureResult(int currentTask) {
        // An activation failure removes the group without recording a digest; failures of the
        // other steps are ignored here.
        switch (currentTask) {
            case ACTIVATE_ATTACHMENT://激活
            case ACTIVATE_ATTACHMENT_AGAIN:
                mActivatePathListFromDb.removeGroup(mCurrentGroupNum);
                filterPathFromGroup();
                break;
        }
    }

    @Override
    public void executeEcuProgress(int callTask, String progressTitle, int progressValue, int progressCount) {
        // The helper's task id is replaced by mCallerTask, so the caller only sees its own id.
        mEcuCallback.executeEcuProgress(mCallerTask,progressTitle, progressValue, progressCount);
    }

    @Override
    public void executeEcuSuccess(int currentTask, Object resultObj) {
        handleExecuteEcuSuccessResult(currentTask, resultObj);
    }

    @Override
    public void executeEcuFailure(int currentTask) {
        handleExecuteEcuFailureResult(currentTask);
    }

    @Override
    public void executeEcuError(int currentTask, String message) {
        mEcuCallback.executeEcuError(mCallerTask,message);
    }

    @Override
    public void executeBluetoothDisConnected() {
        mEcuCallback.executeBluetoothDisConnected();
    }

    @Override
    public void chooseCarBrand() {
        mEcuCallback.chooseCarBrand();
    }

    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int nTag) {
    }

    @Override
    protected void dialogBluetoothDisConnectCallBack() {
        mEcuCallback.executeBluetoothDisConnected();
    }

    @Override
    public void showDisconnectDialog() {
        Log.e("TAG", "show蓝牙连接断开");
        // This clears the connection flag both on this presenter and in the BluetoothConnect
        // singleton; the caller is told separately through dialogBluetoothDisConnectCallBack.
        mBluetoothConnected = false;
        BluetoothConnect.getInstance().setBluetoothConnectStatus(false);
    }

    @Override
    public void notiyQuitResult(int resultValue) {
        handlerQuitFunctionResult(resultValue);
    }

    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }

    private static class FilterHandler extends BaseHandler<ActivatePathFilterPresenter> {
        /**
         * Field initializers run after super(presenterReference), so getRef already returns the
         * presenter passed in.
         */
        private ActivatePathFilterPresenter mPresenter = getRef();

        FilterHandler(ActivatePathFilterPresenter presenterReference) {
            super(presenterReference);
        }

        @Override
        public void handleMessage(Message msg) {
            int currentTask = msg.what;
            // The step id is stored before dispatch so the ECU calls below receive it through
            // getCurrentTask.
            mPresenter.setCurrentTask(currentTask);

            switch (currentTask) {
                case ACTIVATE_ATTACHMENT:
                    // A fresh filter round starts again from the first path of the recomputed
                    // group.
                    mPresenter.mAttachmentGroupIndex = 0;//筛选出系统的第一个功能路径后，把mAttachmentGroupIndex清0，重新激活选集1中第一个路径
                    mPresenter.mAttachmentIdListIndex = 0;
                    mPresenter.activateEcu();//激活一个路径，读附属条件
                    break;
                case ACTIVATE_ATTACHMENT_AGAIN://重新激活一个系统
                    mPresenter.mAttachmentIdListIndex = 0;//重置附属条件下标
                    mPresenter.activateEcu();//激活一个路径，读附属条件
                    break;
                case READ_ATTACHMENT_ECU_INFO://读取选集附属条件
                    // This needs mUiShowData from the activation result and the attachment at the
                    // current index, so it only works after a successful activation.
                    mPresenter.mReadFunctionInfoPresenter.readEcuInfo(mPresenter.getCurrentTask(), mPresenter.mUiShowData.getActivePath(), mPresenter.mAttachmentIdList.get(mPresenter.mAttachmentIdListIndex).getSystemIdAttachmentFunctionId());
                    break;
                case READ_ATTACHMENT_INFO://返回读取附属条件值
                    // mEcuInfoList comes from the preceding READ_ATTACHMENT_ECU_INFO result.
                    mPresenter.mReadFunctionInfoPresenter.parseAttachmentValue(mPresenter.getCurrentTask(), mPresenter.mEcuInfoList, mPresenter.mAttachmentIdList.get(mPresenter.mAttachmentIdListIndex).getSystemIdAttachmentItemId());
                    break;
            }
        }
    }
}
