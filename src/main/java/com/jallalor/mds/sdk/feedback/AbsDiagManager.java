/*
 * Keeps the state for diagnostic log uploads: automatic uploads use the log model, vehicle info
 * and file list, and manual problem feedback adds problem info, communication info and
 * attachments. initDataForManual lazily creates the manual objects, empties the attachments and
 * then calls initDataForAuto, which creates the automatic objects and calls clearModel. The public
 * setters write into these objects, so the matching init must run first. getProblemTypeList fills
 * seven localized type labels and a map from label to directory name, which getNewDirName reads.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;

import com.jallalor.mds.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsDiagManager {


    /**
     * Set by getProblemTypeList; clearModel resets vehicle info only when this equals "set"
     * (ignoring case) during a manual upload.
     */
    private String mComeIn = "";
    private Context mContext;
    //自动上传
    protected DiagLogModel diagLogModel;
    protected DiagLogVehicleInfo diagLogVehicleInfo;
    protected List<String> listFile; //文件列表
    //手动上传
    //问题总揽
    protected DiagLogProblemInfo diagLogProblemInfo;
    //通讯信息
    protected DiagCommuniteInfo diagCommuniteInfo;
    //附件路径
    protected List<String> listAttachment;
    //问题类型(ArrayList<String> list)
    private List<String> listType;
    //问题类型与目录名对应map
    private Map<String, String> mapType;


    //网络
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    //蓝牙连接状态
    public static final int BLUETOOTH_CONNECT_SUCCESS = 0;
    public static final int BLUETOOTH_CONNECT_FAILED = 1;
    public static final int BLUETOOTH_CLOSE = 2;
    public static final int BLUETOOTH_CONNECT_NORMAL = 3;




    // 自动上传日志 0
    public static final int UPLOAD_LOG_AUTO = 0;
    // 手动上传问题反馈 1
    public static final int UPLOAD_PROBLEM_MANUAL = 1;
    // 不上传 2
    public static final int UPLOAD_NONE = 2;

    /**
     * Defaults to 0, which equals UPLOAD_LOG_AUTO, until it is assigned.
     */
    protected int uploadType;

    //日期与时间格式
    protected SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    protected SimpleDateFormat time = new SimpleDateFormat("HHmmss");
    protected String ftpRemote;

    public AbsDiagManager(Context context) {
        mContext = context;
    }

    /**
     * 自动上传前初始化
     */
    protected void initDataForAuto() {
        if (diagLogModel == null)
            diagLogModel = new DiagLogModel();
        if (diagLogVehicleInfo == null)
            diagLogVehicleInfo = new DiagLogVehicleInfo();
        if (listFile == null)
            listFile = new ArrayList<>();
        // In manual mode clearModel also clears the problem and communication objects, which
        // initDataForManual creates before calling here.
        clearModel();
    }

    /**
     * 手动上传前初始化
     */
    protected void initDataForManual() {
        if (listType == null)
            listType = new ArrayList<>();
        if (diagLogProblemInfo == null)
            diagLogProblemInfo = new DiagLogProblemInfo();
        if (diagCommuniteInfo == null)
            diagCommuniteInfo = new DiagCommuniteInfo();
        if (listAttachment == null)
            listAttachment = new ArrayList<>();
        // Attachments are emptied on every manual init, even when the list already existed.
        listAttachment.clear();
        initDataForAuto();
    }


    /**
     * 清除相关model(手动上传时同时清空问题与通讯信息)
     */
    private void clearModel() {
        diagLogModel.clear();
        listFile.clear();
        if (uploadType == UPLOAD_PROBLEM_MANUAL) {
            diagLogProblemInfo.clear();
            diagCommuniteInfo.clear();

            // Vehicle info survives unless the feedback was opened from the "set" entry.
            if (mComeIn.equalsIgnoreCase("set"))
                diagLogVehicleInfo.clear();
        }
    }


    /**
     * 返回附件路径列表
     */
    public List<String> getListAttachment() {
        return listAttachment;
    }

    /**
     * 设置附件路径列表
     */
    public void setListAttachment(List<String> listAttachment) {
        // Copies the entries into the existing list, so later changes to the caller's list are not
        // seen; listAttachment must exist first, through initDataForManual.
        this.listAttachment.clear();
        this.listAttachment.addAll(listAttachment);
    }


    /**
     * 生成当前时间的日期字符串
     */
    protected String getCurrentDateLog() {
        return dat.format(new Date());
    }

    /**
     * 生成当前时间的时间字符串
     */
    protected String getTimePoint() {
        return time.format(new Date());
    }

    /**
     * 增加车辆ID
     */
    public void setIVehicleId(String id) {
        // diagLogVehicleInfo exists only after initDataForAuto or initDataForManual has run.
        diagLogVehicleInfo.setVehicleid(id);
    }

    /**
     * 设置序列号
     */
    public void setIVCISn(String sn) {
        diagLogVehicleInfo.setVciSn(sn);
    }

    /**
     * 国家信息
     */
    public void setICountry(String country) {
        diagLogVehicleInfo.setCountry(country);
    }

    /**
     * 品牌
     */
    public void setIBrand(String brand) {
        diagLogVehicleInfo.setBrand(brand);
    }


    /**
     * 车辆诊断方式
     */
    public void setIDiagLogOperaPath(String path) {
        diagLogVehicleInfo.setDiagOperaPath(path);
    }


    /**
     * 故障类型
     */
    public void setIProblemType(String type) {
        // The problem and communication setters need initDataForManual to have run first.
        diagLogProblemInfo.setProblemType(type);
    }


    /**
     * 故障描述
     */
    public void setIProblemDescribe(String describe) {
        diagLogProblemInfo.setProblemDescribe(describe);
    }


    /**
     * 所属省份
     */
    public void setIProvince(String province) {
        diagCommuniteInfo.setProvince(province);
    }

    /**
     * 所属市
     */
    public void setICity(String city) {
        diagCommuniteInfo.setCity(city);
    }


    /**
     * 所属地区
     */
    public void setIDistrict(String district) {
        diagCommuniteInfo.setDistrict(district);
    }

    /**
     * 所属街道
     */
    public void setIStreet(String street) {
        diagCommuniteInfo.setStreet(street);
    }

    /**
     * 详细地址
     */
    public void setIDetaAddr(String detailaddr) {
        diagCommuniteInfo.setDetailAddr(detailaddr);
    }


    /**
     * 维修店电话
     */
    public void setITel(String tel) {
        diagCommuniteInfo.setTel(tel);
    }


    /**
     * 是否回访
     */
    public void setIGoHome(int gohome){
        diagCommuniteInfo.setIsGoHome(gohome);
    }


    /**
     * 车型
     */
    public void setIProblemVehicle(String vehicle) {
        diagLogVehicleInfo.setVehicle(vehicle);
    }


    /**
     * 车辆VIN码
     */
    public void setIProblemVin(String vin){
        diagLogVehicleInfo.setVIN(vin);
    }



    /**
     * 根据入口获取问题类型列表
     */
    public List<String> getProblemTypeList(String comeIn) {
        // A null comeIn throws at equalsIgnoreCase below; both branches build the same seven
        // entries.
        mComeIn = comeIn;
        if (listType == null) {
            listType = new ArrayList<>();
        }
        listType.clear();
        if (comeIn.equalsIgnoreCase("set")) { //7项

            ComeInFromSet();
        }else{
            ComeInFromSet(); //7项
        }
        return listType;
    }

    private void ComeInFromSet() {
        listType.add(mContext.getString(R.string.problem_feedback_type_active_system));
        listType.add(mContext.getString(R.string.problem_feedback_type_dtc));
        listType.add(mContext.getString(R.string.problem_feedback_type_read_data_stream));
        listType.add(mContext.getString(R.string.problem_feedback_type_actuator_test));
        listType.add(mContext.getString(R.string.problem_feedback_type_special_function));
        listType.add(mContext.getString(R.string.problem_feedback_type_no_test_model));
        listType.add(mContext.getString(R.string.problem_feedback_type_other));
        setMapType();
    }

    /**
     * Keys are localized labels, so lookups must use strings from the same Context resources to
     * match.
     */
    private void setMapType() {
        if (mapType == null)
            mapType = new HashMap<>();
        mapType.clear();
        mapType.put(mContext.getString(R.string.problem_feedback_type_active_system), "active_system");
        mapType.put(mContext.getString(R.string.problem_feedback_type_dtc), "fault_code");
        mapType.put(mContext.getString(R.string.problem_feedback_type_read_data_stream), "data_stream");
        mapType.put(mContext.getString(R.string.problem_feedback_type_actuator_test), "action_test");
        mapType.put(mContext.getString(R.string.problem_feedback_type_special_function), "special_function");
        mapType.put(mContext.getString(R.string.problem_feedback_type_no_test_model), "vehicle_not_found");
        mapType.put(mContext.getString(R.string.problem_feedback_type_other), "other_problem");

    }

    /**
     * 获取问题类型对应的目录名称
     */
    protected String getNewDirName(String in){
        // Returns null if no type list was built yet or the label is unknown; for example, the
        // problem_feedback_type_dtc label maps to "fault_code".
        String newDirName = null;
        if (mapType != null)
            newDirName = mapType.get(in);
        return newDirName;
    }
}
