/*
 * Describes one check record: ID, TIME, STATE, SCORE, SN, a command type and the list of
 * SystemBean results. Derived views split SYSTEMS by DTCCOUNT into normal systems (count 0) and
 * fault systems (count above 0), and also total the counts. faults() and normals() turn those
 * views into JSON strings through GsonUtils, with the nested FaultSystem and FaultCode objects
 * shaping the fault output. Each derived method rebuilds its lists from SYSTEMS on every call, so
 * nothing is cached and changes to SYSTEMS show up at once.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable directly and does not extend BaseBean, unlike the list wrapper
 * CheckRecords that holds it.
 */
public class CheckRecord implements Serializable {

    /**
     * Local flag that starts false; no method here reads or changes it apart from its own
     * accessors.
     */
    private boolean isAnalysed = false;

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
     * Starts at -1, so a record whose score was never set reads -1 rather than 0.
     */
    private int SCORE = -1;
    private List<SystemBean> SYSTEMS;
    private String SN;
    /**
     * Defaults to "1", so isAllCheck is true until set otherwise; any value other than "1" or "2"
     * makes both isAllCheck and isCustomCheck false.
     */
    private String CmdType = "1"; // 1，全部 2，自定义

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

    /**
     * Returns a new list of systems whose DTCCOUNT is exactly 0; a null SYSTEMS gives an empty
     * list, never null.
     */
    public List<SystemBean> getNormalSystems() {
        List<SystemBean> data = new ArrayList<>();
        if (getSYSTEMS() != null) {
            for (SystemBean bean : getSYSTEMS()) {
                if (bean.getDTCCOUNT() == 0) {
                    data.add(bean);
                }
            }
        }
        return data;
    }

    /**
     * Counts by running a fresh filter pass, so each call rescans SYSTEMS.
     */
    public int getNormalSystemsCount() {
        List<SystemBean> data = getNormalSystems();
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps only systems with DTCCOUNT above 0. A negative count falls in neither view: with
     * counts 0, 2 and -1, there is one normal system and one fault system.
     */
    public List<SystemBean> getFaultSystems() {
        List<SystemBean> data = new ArrayList<>();
        if (getSYSTEMS() != null) {
            for (SystemBean bean : getSYSTEMS()) {
                if (bean.getDTCCOUNT() > 0) {
                    data.add(bean);
                }
            }
        }
        return data;
    }

    public int getFaultSystemsCount() {
        List<SystemBean> data = getFaultSystems();
        return data == null ? 0 : data.size();
    }

    /**
     * Sums DTCCOUNT over all systems, returning 0 for null SYSTEMS; counts 0, 2 and 3 give 5, and
     * a negative count lowers the total.
     */
    public int getDtcCount() {
        int count = 0;
        if (getSYSTEMS() != null) {
            for (SystemBean bean : getSYSTEMS()) {
                count += bean.getDTCCOUNT();
            }
        }
        return count;
    }

    public boolean isAllCheck() {
        return "1".equals(CmdType);
    }

    public boolean isCustomCheck() {
        return "2".equals(CmdType);
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    /**
     * Builds one FaultSystem per fault system, named by getSYSTEMNAME. Each translation's
     * CHECKCODE becomes falutcode and its TEXT becomes falutcodedescribe. A system with a null or
     * empty translation list is still added, but with data left unset.
     */
    public String faults() {
        List<SystemBean> falutSystemsBeanList = getFaultSystems();
        List<CheckRecord.FaultSystem> faultSystems = new ArrayList<CheckRecord.FaultSystem>();

        CheckRecord.FaultSystem faultSystem;
        if (falutSystemsBeanList != null && falutSystemsBeanList.size() > 0) {
            for (SystemBean systemBean : falutSystemsBeanList) {
                faultSystem = new CheckRecord.FaultSystem();
                faultSystem.setFalutsystem(systemBean.getSYSTEMNAME());
                List<FaultcodeTranslation> falutcodeTranslationList = systemBean
                        .getFalutcodeTranslations();
                if (falutcodeTranslationList != null && falutcodeTranslationList
                        .size() > 0) {
                    List<CheckRecord.FaultSystem.FaultCode> faultCodeList =
                            new ArrayList<FaultSystem.FaultCode>();
                    CheckRecord.FaultSystem.FaultCode faultCode;
                    for (FaultcodeTranslation faultcodeTranslation : falutcodeTranslationList) {
                        faultCode = new CheckRecord.FaultSystem.FaultCode();
                        faultCode.setFalutcode(faultcodeTranslation.getCHECKCODE());
                        faultCode.setFalutcodedescribe(faultcodeTranslation.getTEXT());
                        faultCodeList.add(faultCode);
                    }

                    faultSystem.setData(faultCodeList);
                }
                faultSystems.add(faultSystem);
            }
        }
        return GsonUtils.toJsonStr(faultSystems);
    }

    /**
     * Serializes just the names of the normal systems as a JSON list of strings, in SYSTEMS order.
     */
    public String normals() {
        List<SystemBean> normalSystemsBeanList = getNormalSystems();
        List<String> normalSysNames = new ArrayList<String>();
        if (normalSystemsBeanList != null && normalSystemsBeanList.size() > 0) {
            for (SystemBean systemBean : normalSystemsBeanList) {
                normalSysNames.add(systemBean.getSYSTEMNAME());
            }
        }
        return GsonUtils.toJsonStr(normalSysNames);
    }

    //{
    //	"falutsystem": "故障系统a",
    //    "data": [
    //    {
    //        "falutcode": "故障码code1",
    //            "falutcodedescribe": "故障码描述1"
    //    },
    //    {
    //        "falutcode": "故障码code2",
    //            "falutcodedescribe": "故障码描述2"
    //    }
    //      ]
    //}
    public static class FaultSystem {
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

        public static class FaultCode {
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
