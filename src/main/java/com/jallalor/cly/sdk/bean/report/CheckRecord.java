/*
 * Holds one check record: summary fields such as counts, brand, time and fault level, plus a list
 * of SystemBean entries in SYSTEMS. The derived methods read SYSTEMS afresh on each call and split
 * it by each entry's DTCCOUNT: zero goes to the normal list, above zero to the fault list, and
 * getDtcCount sums every count. faults() and normals() turn those two lists into JSON strings
 * through GsonUtils. faults() does this by copying each fault system's name and code translations
 * into the nested FaultSystem and FaultCode types. CmdType chooses between the full check and the
 * custom check.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.common.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 体检项目
 */
public class CheckRecord extends BaseBean {

    private String diagnose_type;

    /**
     * Starts false; only setAnalysed changes it.
     */
    private boolean isAnalysed = false;
    private int normalCount;
    private String brand;
    private int errorCount;

    private boolean payment;
    private String time;
    //故障等级
    private int faultLevel;
    //故障等级描述
    private String levelDescription;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
    }

    private boolean checked=false;

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDiagnose_type() {
        return diagnose_type;
    }

    public void setDiagnose_type(String diagnose_type) {
        this.diagnose_type = diagnose_type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public boolean isAnalysed() {
        return isAnalysed;
    }

    public void setAnalysed(boolean analysed) {
        isAnalysed = analysed;
    }

    private String ID;
    private String TIME;
    private int STATE;
    private int SYSTEMCOUNT;
    /**
     * Starts at -1 instead of 0, so a record whose score was never set reads as -1 rather than as
     * a zero score.
     */
    private int SCORE = -1;
    /**
     * May be null; every derived method below checks for null and then behaves as if the list were
     * empty.
     */
    private List<SystemBean> SYSTEMS;
    private String SN;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public int getSYSTEMCOUNT() {
        return SYSTEMCOUNT;
    }

    public void setSYSTEMCOUNT(int SYSTEMCOUNT) {
        this.SYSTEMCOUNT = SYSTEMCOUNT;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public List<SystemBean> getSYSTEMS() {
        return SYSTEMS;
    }

    public void setSYSTEMS(List<SystemBean> SYSTEMS) {
        this.SYSTEMS = SYSTEMS;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    //正常的项目
    public List<SystemBean> getNormalSystems(){
        // A system is normal only when its DTCCOUNT is exactly 0; for counts [0, 3, 0] this
        // returns the first and third entries in their original order. A new list is built on each
        // call, so changes to it don't reach SYSTEMS.
        ArrayList<SystemBean> normal=new ArrayList<>();
        if(getSYSTEMS()!=null){
            for (SystemBean bean : getSYSTEMS()) {
                if(bean.getDTCCOUNT()==0){
                    normal.add(bean);
                }
            }
        }
        return normal;
    }
    //正常的项目 的数量
    public int getNormalSystemsCount(){
        List<SystemBean> data = getNormalSystems();
        // Rebuilds the filtered list on every call, so the count always follows the current
        // contents of SYSTEMS.
        return data!=null?data.size():0;
    }
    //故障的项目
    public List<SystemBean> getFaultSystems(){
        ArrayList<SystemBean> fault=new ArrayList<>();
        if(getSYSTEMS()!=null){
            for (SystemBean bean : getSYSTEMS()) {
                // Only a strictly positive DTCCOUNT marks a fault; a negative count would land in
                // neither the fault nor the normal list.
                if(bean.getDTCCOUNT()>0){
                    fault.add(bean);
                }
            }
        }
        return fault;
    }
    //故障的项目 的数量
    public int getFaultSystemsCount(){
        List<SystemBean> data = getFaultSystems();
        return data!=null?data.size():0;
    }

    //故障个数
    public int getDtcCount(){
        // Totals DTCCOUNT across all systems, with normal ones adding 0; for counts [0, 3, 2] the
        // result is 5. Returns 0 when SYSTEMS is null or empty.
        int count=0;
        if(getSYSTEMS()!=null){
            for (SystemBean bean : getSYSTEMS()) {
                count+=bean.getDTCCOUNT();
            }
        }
        return count;
    }

    //全系检测
    public boolean isAllCheck(){
        // A null CmdType, or any value other than "1" and "2", makes both isAllCheck and
        // isCustomCheck return false.
        return "1".equals(CmdType);
    }
    //设备自选
    public boolean isCustomCheck(){
        return "2".equals(CmdType);
    }

    /**
     * Defaults to "1", so a record reads as a full check until setCmdType says otherwise.
     */
    private String CmdType="1";//检测类型：1全系检测，2设备自选

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    //故障信息(json)
    public String faults(){
        List<SystemBean> faultSystems = getFaultSystems();

        // Each fault system yields one FaultSystem entry, in the same order as SYSTEMS.
        List<FaultSystem> result=new ArrayList<>();
        if(faultSystems!=null&&faultSystems.size()>0){

            for (SystemBean systemBean : faultSystems) {
                FaultSystem data=new FaultSystem();
                data.setFalutsystem(systemBean.getSYSTEMNAME());
                List<FaultcodeTranslation> falutcodeTranslations = systemBean.getFalutcodeTranslations();
                // A system with no translations still gets an entry, but its data stays null
                // rather than an empty list.
                if(falutcodeTranslations!=null&&falutcodeTranslations.size()>0){
                    List<FaultSystem.FaultCode>faultCodes=new ArrayList<>();
                    for (FaultcodeTranslation translation : falutcodeTranslations) {
                        FaultSystem.FaultCode code=new FaultSystem.FaultCode();
                        code.setFalutcode(translation.getCHECKCODE());
                        code.setFalutcodedescribe(translation.getTEXT());
                        faultCodes.add(code);
                    }
                    data.setData(faultCodes);
                }
                result.add(data);
            }
        }
        // With no fault systems an empty list is still passed to toJsonStr, so the method returns
        // its output for an empty list instead of null.
        return GsonUtils.toJsonStr(result);
    }
    //正常信息(json)
    public String normals(){

        // Only the system names go into the JSON, not the SystemBean objects, and they keep
        // SYSTEMS order.
        List<String> result=new ArrayList<>();
        List<SystemBean> normalSystems = getNormalSystems();
        if(normalSystems!=null&&normalSystems.size()>0){
            for (SystemBean systemBean : normalSystems) {
                result.add(systemBean.getSYSTEMNAME());
            }
        }
        return GsonUtils.toJsonStr(result);
    }

    /**
     * Shape of one element in the faults() JSON: the system name in falutsystem and its codes in
     * data.
     */
    public static class FaultSystem implements Serializable{

        private String falutsystem;
        private List<FaultCode> data;

        public String getFalutsystem() {
            return falutsystem;
        }

        public void setFalutsystem(String falutsystem) {
            this.falutsystem = falutsystem;
        }

        public List<FaultCode> getData() {
            return data;
        }

        public void setData(List<FaultCode> data) {
            this.data = data;
        }

        /**
         * One code of a fault system: faults() fills falutcode from the translation's CHECKCODE
         * and falutcodedescribe from its TEXT.
         */
        public static class FaultCode implements Serializable{

            private String falutcode;
            private String falutcodedescribe;

            public String getFalutcode() {
                return falutcode;
            }

            public void setFalutcode(String falutcode) {
                this.falutcode = falutcode;
            }

            public String getFalutcodedescribe() {
                return falutcodedescribe;
            }

            public void setFalutcodedescribe(String falutcodedescribe) {
                this.falutcodedescribe = falutcodedescribe;
            }
        }
    }

}
