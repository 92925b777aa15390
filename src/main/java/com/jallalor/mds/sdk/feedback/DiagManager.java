/*
 * Collects diagnosis and operation log files from the local work directories and uploads them to
 * FTP, either automatically or when the user submits a problem report. Automatic upload only runs
 * when the Bluetooth status is not connect-success, the network is not NETWORK_NONE and no manual
 * feedback is set. Each upload has two stages. LogUpLoadUtils.upLoadProblemInfo sends the files to
 * a remote directory built from user name, date, kind and time point, then calls
 * resultCallFunction with a service number. That triggers a second request that posts a parameter
 * map, and its outcome arrives in resultCallFunctionInfo. The file lists, remote path, upload type
 * and parameter map are fields reused by every upload, so one upload should finish before the next
 * starts.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.MD5FileNameGenerator;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DiagManager extends AbsDiagManager implements IFeedbackResult {

    private String TAG = getClass().getSimpleName();

    /**
     * Last status passed to onNetChange; startUpAuto proceeds only while it differs from
     * NETWORK_NONE.
     */
    private int nStatusNet;                             //网络变化
    /**
     * Starts at the normal state so the first automatic check is not blocked, and is set back to
     * it after every finished upload.
     */
    private int nStatusBlue = BLUETOOTH_CONNECT_NORMAL;                        //诊断仪蓝牙变化

    // 蓝牙处于连接状态
    private boolean bluetoothConnected = false;

    private File file;

    // FTP上的保存路径
    private String remouteProblemSavePath;

    /**
     * One map reused by both server requests and cleared before each is filled.
     */
    private HashMap<String, Object> param;

    private MD5FileNameGenerator md5FileNameGenerator;
    // 客户号标识
    private String appClientId;

    private LogUpLoadUtils logUpLoadUtils;
    private SharedFileUtils mSharedFileUtils;

    // 反馈界面
    private IFeedbackView feedbackView;

    /**
     * 构造方法
     */
    public DiagManager(int uploadType, String appClientId, SharedFileUtils sharedFileUtils, Context context) {
        super(context);
        this.uploadType = uploadType;
        this.appClientId = appClientId;
        this.mSharedFileUtils = sharedFileUtils;
        // Must run after the fields above are assigned, because init hands mSharedFileUtils to
        // LogUpLoadUtils.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The null checks let setUploadType call init again without replacing the helpers already
        // built.
        if (param == null) {
            param = new HashMap<String, Object>();
        }
        if (md5FileNameGenerator == null) {
            md5FileNameGenerator = new MD5FileNameGenerator();
        }
        if (logUpLoadUtils == null) {
            logUpLoadUtils = new LogUpLoadUtils(mSharedFileUtils);
        }
        // Types other than these two prepare no data.
        if (uploadType == UPLOAD_LOG_AUTO) {
            initDataForAuto();
        } else if (uploadType == UPLOAD_PROBLEM_MANUAL) {
            initDataForManual();
        }
    }


    /**
     * 设定上传标识
     * @param uploadType 0自动  1手动反馈
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
        init();
        // After switching type an automatic upload is tried at once; with the manual type the
        // check in startUpAuto turns it away.
        startUpAuto();
    }

    /**
     * 设置蓝牙连接状态
     * @param status 0连接成功  1连接失败  2蓝牙关闭
     */
    public void setConnectStatus(int status) {
        this.nStatusBlue = status;
        // Repeated success reports only log once, but nStatusBlue is still updated above, which
        // holds automatic uploads back while the device is connected.
        if (status == BLUETOOTH_CONNECT_SUCCESS && !bluetoothConnected) {
            LogMds.i(TAG, "connected success");
            bluetoothConnected = true;	// 蓝牙连接成功
        } else if (status == BLUETOOTH_CONNECT_FAILED) {
            LogMds.i(TAG, "connected failed");
            bluetoothConnected = false;	// 蓝牙连接失败
            // Losing the link lifts the connect-success block, so pending logs are offered for
            // upload right away.
            startUpAuto();
        } else if (status == BLUETOOTH_CLOSE) {
            LogMds.i(TAG, "bluetooth close");
            bluetoothConnected = false;	// 蓝牙关闭
            startUpAuto();
        }
    }


    private void startUpAuto() {
        if (isAllowUpdateFile()) {
            // 1. 读取文件
            getTodayLogFile(diagLogModel.getNameDateDir());
            // 2. 上传文件
            UploadTypeAutoStart();
        }
    }


    /**
     * Fills listFile with every file under the date subdirectory of both log roots, then keeps
     * only paths containing the time point; for example, with time point "1030",
     * ".../DL_x_1030.txt" stays and ".../DL_x_0900.txt" is dropped.
     */
    private void getCurrentTimeLogFile(String nameDateDir, String nameTimePoint) {
        listFile.clear();
        FileUtil.countFileS(listFile, WorkPath.mDiagnosisLogPath + nameDateDir);
        FileUtil.countFileS(listFile, WorkPath.mDiagOperaLogPath + nameDateDir);
        if (!nameTimePoint.equals("")) {
            // 倒序遍历，删除元素时不会跳过后面的文件
            for (int i = listFile.size() - 1; i >= 0; i--) {
                if (!listFile.get(i).contains(nameTimePoint)) {
                    listFile.remove(i);
                }
            }
        } else {
            // With no time point and nothing in the date subdirectory, the search widens to the
            // whole of both log roots.
            if (listFile == null || listFile.size() == 0) {
                FileUtil.countFileS(listFile, WorkPath.mDiagnosisLogPath);
                FileUtil.countFileS(listFile, WorkPath.mDiagOperaLogPath);
            }
        }
    }

    private void getTodayLogFile(String nameDateDir) {
        getCurrentTimeLogFile(nameDateDir, "");
    }

    // 自动上传LOG
    private void UploadTypeAutoStart() {
        LogMds.i(TAG, "Log上传开始");
        // Nothing is sent and no callback follows when no login user is stored.
        String loin = mSharedFileUtils.getLoginUser();
        if(!TextUtils.isEmpty(loin)){
            uploadType = UPLOAD_LOG_AUTO;
            // 上传log
            if (listFile.size() == 0) {
                remouteProblemSavePath = "";
            } else {
                // "/"+用户名+"/"+日期+"/Log/"+时间点+"/"
                remouteProblemSavePath = File.separator + mSharedFileUtils.getLoginUserName() + File.separator + dat.format(new Date()) + File.separator + "Log" + File.separator + getTimePoint() + File.separator;
            }
            // 上传全部log文件
            logUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_LOG_UPLOAD, listFile, remouteProblemSavePath, this);
        }
    }

    // 手动点击提交按钮
    public void UploadTypeManualStart() {
        LogMds.i(TAG, "问题反馈开始");
        uploadType = UPLOAD_PROBLEM_MANUAL;
        // Uses the time point stored by setDiagLogInfoFinish, so only the files of that logging
        // session are picked.
        getCurrentTimeLogFile(diagLogModel.getNameDateDir(), diagLogModel.getNameTimePoint());
        // The log files are appended after whatever listAttachment already holds.
        listAttachment.addAll(listFile);
        if (listAttachment.size() == 0) {
            remouteProblemSavePath = "";
        } else{
            // Same layout as the automatic path but under "ProblemFeedBack" and a directory chosen
            // from the problem type.
            remouteProblemSavePath = File.separator + mSharedFileUtils.getLoginUserName() + File.separator + dat.format(new Date()) + File.separator + "ProblemFeedBack" + File.separator + getNewDirName(diagLogProblemInfo.getProblemType()) + File.separator + getTimePoint() + File.separator;
        }
        // 上传问题文件
        logUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD, listAttachment, remouteProblemSavePath, this);
    }



    /**
     * Needs diagLogVehicleInfo filled first, since the file names are built from its vehicle id
     * and VCI serial; it then passes the date directory and time point to LogSaveFun, so new log
     * files are written where getCurrentTimeLogFile later looks.
     */
    public void setDiagLogInfoFinish() {
        setDiagLogName();
        setDiagOperaLogName();
        diagLogModel.setNameDateDir(getCurrentDateLog());
        diagLogModel.setNameTimePoint(getTimePoint());
        LogSaveFun.getInstance().setDateFileDirForLog(diagLogModel.getNameDateDir(), diagLogModel.getNameTimePoint());
        LogSaveFun.getInstance().setbNewFileDiagLog(true);
    }

    /**
     * 网络变化
     *
     * @param statusNet
     */
    public void onNetChange(int statusNet) {
        this.nStatusNet = statusNet;
        startUpAuto();
    }

    private void setDiagLogName() {
        // For vehicle id "V01" and serial "SN9", this gives "DL_V01_SN9"; the operation log gets
        // the "OP_" prefix the same way.
        diagLogModel.setNameDiagLog("DL_" + diagLogVehicleInfo.getVehicleid() + "_" + diagLogVehicleInfo.getVciSN());
        LogSaveFun.getInstance().setFileNameDia(diagLogModel.getNameDiagLog());
    }

    private void setDiagOperaLogName() {
        diagLogModel.setNameDiagOperaLog("OP_" + diagLogVehicleInfo.getVehicleid() + "_" + diagLogVehicleInfo.getVciSN());
        LogSaveFun.getInstance().setFileNameDiaOpera(diagLogModel.getNameDiagOperaLog());
    }

    //蓝牙不处于连接成功状态、网络状态不为0且不是手动反馈时允许上传
    private boolean isAllowUpdateFile() {
        // True only when the Bluetooth status is not connect-success, the network is not
        // NETWORK_NONE and the current type is not manual feedback.
        return ((nStatusBlue != BLUETOOTH_CONNECT_SUCCESS && nStatusNet != NETWORK_NONE && uploadType != UPLOAD_PROBLEM_MANUAL)
                || (nStatusBlue != BLUETOOTH_CONNECT_SUCCESS && nStatusNet != NETWORK_NONE && uploadType != UPLOAD_PROBLEM_MANUAL));
    }

    //上传问题描述信息到服务器
    private void problemFeedbackToServer() {
        param.clear();
        setParamsToServer(param);
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD);
        param.put("problem_type", diagLogProblemInfo.getProblemType());
        param.put("problem_description", diagLogProblemInfo.getProblemDescribe());
        // The go-home value is turned into a string by concatenation.
        param.put("tohome", diagCommuniteInfo.getIsGoHome() + "");
        param.put("province", diagCommuniteInfo.getProvince());
        param.put("city", diagCommuniteInfo.getCity());
        param.put("area", diagCommuniteInfo.getDistrict());
        param.put("street", diagCommuniteInfo.getStreet());
        param.put("address", diagCommuniteInfo.getDetailAddr());
        param.put("tel", diagCommuniteInfo.getTel());
        // The server's answer arrives in resultCallFunctionInfo.
        logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, this);
    }

    //上传log信息到服务器
    private void problemLogToServer() {
        param.clear();
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_LOG_UPLOAD);
        setParamsToServer(param);
        if (!"".equals("IMS_SCAN") || !"".equals("IMS_SECURE")) {
            logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, this);
        }
    }

    private void setParamsToServer(HashMap<String, Object> param) {
        param.put("customerno", appClientId);
        param.put("username", mSharedFileUtils.getLoginUserName());
        //sn
        param.put("sn", diagLogVehicleInfo.getVciSN());
        param.put("vehicle_type", diagLogVehicleInfo.getVehicle());
        param.put("record_time", diagLogModel.getNameTimePoint());
        param.put("country", diagLogVehicleInfo.getCountry());
        param.put("brand", diagLogVehicleInfo.getBrand());
        param.put("local_path", diagLogVehicleInfo.getDiagOperaPath());
        param.put("ftp_path", remouteProblemSavePath);
        // "files" lists the base names from listAttachment, and falls back to listFile only when
        // listAttachment is null.
        param.put("files", getFileNameFromFilePath(listAttachment == null ? listFile : listAttachment));
        // "sign" is "0" for automatic uploads and "1" for any other type.
        param.put("sign", (uploadType == UPLOAD_LOG_AUTO ? 0 : 1) + "");
        param.put("extend", "");
        // A non-empty VIN is sent upper-cased, and a null or empty one is passed on unchanged.
        if (diagLogVehicleInfo.getVIN() != null && !diagLogVehicleInfo.getVIN().equals("")) {
            param.put("vin", diagLogVehicleInfo.getVIN().toUpperCase());
        } else {
            param.put("vin", diagLogVehicleInfo.getVIN());
        }
        // Without a serial, it is taken from the first file path's second-to-last "_" segment; for
        // ".../DL_V01_SN9_1030.txt" this is "SN9", stored on diagLogVehicleInfo after "sn" was
        // already put above.
        if (TextUtils.isEmpty(diagLogVehicleInfo.getVciSN())) {
            try {
                if (listFile != null && listFile.size() > 0) {
                    String[] names = listFile.get(0).split("_");
                    diagLogVehicleInfo.setVciSn(names[names.length - 2]);
                }
            } catch (Exception e) {
                // A path with no "_" throws an ArrayIndexOutOfBoundsException on names.length - 2,
                // which is caught here and logged.
                e.printStackTrace();
            }
        }
    }


    private String getFileNameFromFilePath(@NonNull List<String> filelist) {
        if (listFile == null) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer("");
            stringBuffer.setLength(0);
            for (int i = 0; i < filelist.size(); i++) {
                // Keeps the text after the last "/", or the whole string when there is none, since
                // lastIndexOf gives -1 and the start becomes 0; ["/a/x.log","/b/y.log"] yields
                // "x.log,y.log".
                stringBuffer.append(filelist.get(i).substring((filelist.get(i).lastIndexOf("/") + 1), filelist.get(i).length()));
                if (i < filelist.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            return stringBuffer.toString();
        }
    }

    /**
     * FTP上传完成Callback
     * @param no
     */
    @Override
    public void resultCallFunction(String no) {
        // The first stage is done, and its service number picks the matching second request; other
        // numbers are ignored.
        if (no.equals(ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD)) {
            problemFeedbackToServer();
        } else if (no.equals(ConfigProblemFeedback.SERVICENO_LOG_UPLOAD)) {
            problemLogToServer();
        }
    }

    /**
     * 上传完成Callback
     */
    @Override
    public void resultCallFunctionInfo(RESULT status, String errorinfo) {
        try {
            // Manual feedback reports the outcome to the view, while automatic upload only deletes
            // files on success.
            if (uploadType == UPLOAD_PROBLEM_MANUAL) {
                if (status == RESULT.SUCCESS) {
                    if (feedbackView != null) {
                        feedbackView.uploadResult(true);
                    }
                    // Deletes the entries of listFile only, so attachments that did not come from
                    // the log search stay on disk.
                    delFile();
                } else if (status == RESULT.FAIL) {
                    if (feedbackView != null) {
                        feedbackView.uploadResult(false);
                    }
                }
                uploadType = UPLOAD_NONE;
            } else if (uploadType == UPLOAD_LOG_AUTO) {
                if (status == RESULT.SUCCESS) {
                    delFile();
                }
            }
            uploadType = UPLOAD_NONE;
        } catch (Exception e) {

        } finally {
            // Runs even if reporting or deletion throws, so the Bluetooth block is cleared and the
            // view always learns the upload ended.
            nStatusBlue = BLUETOOTH_CONNECT_NORMAL;
            if (feedbackView != null) {
                feedbackView.uploadFinish();
            }
        }
    }

    private void delFile() throws Exception{
        // 删除已上传的LOG文件
        for(String f:listFile){
            FileUtil.deleteFile(f);
        }

    }


    public IFeedbackView getFeedbackView() {
        return feedbackView;
    }

    public void setFeedbackView(IFeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }
}
