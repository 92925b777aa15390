/*
 * Holds the names used for one automatic log upload: date directory, time point, diagnostic log
 * and operation log. Each starts as an empty string, setters accept null, and getters return "" in
 * place of null.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagLogModel {
    private String nameDateDir = "";
    private String nameTimePoint = "";
    private String nameDiagLog = "";
    private String nameDiagOperaLog = "";

    public void setNameDateDir(String nameDateDir) {
        this.nameDateDir = nameDateDir;
    }


    public void setNameDiagLog(String nameDiagLog) {
        this.nameDiagLog = nameDiagLog;
    }


    public void setNameDiagOperaLog(String nameDiagOperaLog) {
        this.nameDiagOperaLog = nameDiagOperaLog;
    }

    public String getNameTimePoint() {
        return nameTimePoint == null ? "" : nameTimePoint;
    }

    public void setNameTimePoint(String nameTimePoint) {
        this.nameTimePoint = nameTimePoint;
    }

    public String getNameDateDir() {
        return nameDateDir == null ? "" : nameDateDir;
    }


    public String getNameDiagLog() {
        return nameDiagLog == null ? "" : nameDiagLog;
    }


    public String getNameDiagOperaLog() {
        return nameDiagOperaLog == null ? "" : nameDiagOperaLog;
    }

    /**
     * nameTimePoint is not reset here, so it keeps its last value after a clear.
     */
    public void clear() {
        this.nameDateDir = "";
        this.nameDiagLog = "";
        this.nameDiagOperaLog = "";
    }
}
