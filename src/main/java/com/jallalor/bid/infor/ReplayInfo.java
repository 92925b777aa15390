/*
 * Serializable node describing one entry of a fault replay: the fault system, an analysis hint,
 * fault time and code, a list of fault-device maps, and a map of static analysis codes. A node can
 * link to one nested node of the same type, and it carries has-child and expanded flags along with
 * a level number. The class holds no logic beyond getters, setters and toString.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 回放信息
 */
public class ReplayInfo implements Serializable {


    /**
     * 故障系统
     */
    private String systemName;

    /**
     * 分析提示
     */
    private String analyName;


    /**
     * 故障设备
     */
    private List<Map<String, Object>> list_replay;

    /**
     * 故障静态分析码
     */
    private Map<String, Object> map_replay;

    /**
     * 二级目录映射的
     */
    private ReplayInfo ReplayInfo;

    /**
     * 是否有子目录
     */
    private boolean isHasChild = false;

    /**
     * 是否展开
     */
    private boolean isExpanded = false;

    /**
     * 故障发生时间
     */
    private String faultTime;


    /**
     * 故障码
     */
    private String faultCode;

    /**
     * Plain integer with a default of 0; this class only stores and returns it.
     */
    private int level;

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return isExpanded;
    }


    public String getAnalyName() {
        return analyName;
    }

    public void setAnalyName(String analyName) {
        this.analyName = analyName;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }


    public ReplayInfo getReplayInfo() {
        return ReplayInfo;
    }

    /**
     * The unqualified name on the left resolves to the field named ReplayInfo, not the type,
     * because a variable name takes precedence over a type name here.
     */
    public void setReplayInfo(ReplayInfo replayInfo) {
        ReplayInfo = replayInfo;
    }


    public boolean isHasChild() {
        return isHasChild;
    }

    public void setHasChild(boolean isHasChild) {
        this.isHasChild = isHasChild;
    }


    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * Serialization fails if any map value here or in map_replay is not itself serializable, since
     * the values are typed as Object.
     */
    public List<Map<String, Object>> getList_replay() {
        return list_replay;
    }

    public void setList_replay(List<Map<String, Object>> list_replay) {
        this.list_replay = list_replay;
    }

    public Map<String, Object> getMap_replay() {
        return map_replay;
    }

    public void setMap_replay(Map<String, Object> map_replay) {
        this.map_replay = map_replay;
    }


    /**
     * Prints the nested node through its own toString, so a chain of nodes prints in full, while a
     * node linking back to itself would recurse without end; faultTime, faultCode and level are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "ReplayInfo [systemName=" + systemName + ", analyName=" + analyName + ", list_replay=" + list_replay
                + ", map_replay=" + map_replay + ", ReplayInfo=" + ReplayInfo + ", isHasChild=" + isHasChild + ", isExpanded="
                + isExpanded + "]";
    }


}
