/*
 * Holds the result of scanning one system: which system it was, its event, system and code states,
 * a DTC type id and the Dtc list. Only dtcTypeId can be read back; callers set the other parts
 * while building a ScanBean.
 */
package com.jallalor.mds.sdk.model.scan;

import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import java.util.List;

/**
 * 一个系统的扫描结果
 */
public class ScanResultBean {
    private ScanSystemBean scanSystemBean;
    private ScanEventStateBean scanEventStateBean;
    private ScanSystemStateBean scanSystemStateBean;
    private ScanCodeStateBean scanCodeStateBean;
    private String dtcTypeId;
    /**
     * The list elements are Dtc objects.
     */
    private List<Dtc> scanDtcBeenList;

    public void setScanSystemBean(ScanSystemBean scanSystemBean) {
        this.scanSystemBean = scanSystemBean;
    }

    public void setScanEventStateBean(ScanEventStateBean scanEventStateBean) {
        this.scanEventStateBean = scanEventStateBean;
    }

    public void setScanSystemStateBean(ScanSystemStateBean scanSystemStateBean) {
        this.scanSystemStateBean = scanSystemStateBean;
    }

    public void setScanCodeStateBean(ScanCodeStateBean scanCodeStateBean) {
        this.scanCodeStateBean = scanCodeStateBean;
    }

    public String getDtcTypeId() {
        return dtcTypeId;
    }

    public void setDtcTypeId(String dtcTypeId) {
        this.dtcTypeId = dtcTypeId;
    }

    public void setScanDtcBeenList(List<Dtc> scanDtcBeenList) {
        this.scanDtcBeenList = scanDtcBeenList;
    }
}
