/*
 * Plain holder of scan diagnosis values: a manual flag, a label and active name, a quit method, a
 * program path, an action path, a title descriptor and a scan branch. Each value is read and
 * written through its own getter and setter, with no other logic.
 */
package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.model.IntentTitleLeader;

public class ScanDiagnosisResultBean {


    /**
     * Exposed as isManual and setManual, so bean-style tools see the property as manual.
     */
    private boolean isManual;
    private String label;
    private String activeName;
    /**
     * The field, getter and setter all keep the quitFuntion spelling, so renaming any one of them
     * changes the property name that callers see.
     */
    private String quitFuntion;//退出方式
    private String diagnosisProgramPath;//动态执行的程序
    private String actionPath;
    private IntentTitleLeader titleLeader;
    private String scanBranch;

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getQuitFuntion() {
        return quitFuntion;
    }

    public void setQuitFuntion(String quitFuntion) {
        this.quitFuntion = quitFuntion;
    }

    public String getDiagnosisProgramPath() {
        return diagnosisProgramPath;
    }

    public void setDiagnosisProgramPath(String diagnosisProgramPath) {
        this.diagnosisProgramPath = diagnosisProgramPath;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader titleLeader) {
        this.titleLeader = titleLeader;
    }

    public String getScanBranch() {
        return scanBranch;
    }

    public void setScanBranch(String scanBranch) {
        this.scanBranch = scanBranch;
    }
}
