/*
 * Holds a self-check report, nested four levels deep. The report detail has a list of systems.
 * Each system has a name and a list of FaultcodesBeanX groups, and each group lists FaultcodesBean
 * entries, each with a display code and an explanation. When the JSON lacks a key, Gson leaves
 * that list null, so check each level before you iterate it.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 自检报告详情
 */
public class GetDetailResponse extends BaseBean {
    private ReportDetailBean reportDetail;

    public ReportDetailBean getReportDetail() {
        return reportDetail;
    }

    public static class ReportDetailBean implements Serializable {
        private List<SystemsBean> systems;

        public List<SystemsBean> getSystems() {
            return systems;
        }

        public static class SystemsBean implements Serializable {
            private String systemName;
            /**
             * This list and the one inside FaultcodesBeanX share the JSON key faultcodes, so the
             * key appears twice on one path, one level inside the other.
             */
            private List<FaultcodesBeanX> faultcodes;

            public String getSystemName() {
                return systemName;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }

            public List<FaultcodesBeanX> getFaultcodes() {
                return faultcodes;
            }

            public static class FaultcodesBeanX implements Serializable {
                private List<FaultcodesBean> faultcodes;

                public List<FaultcodesBean> getFaultcodes() {
                    return faultcodes;
                }

                /**
                 * This is the leaf of the report: two strings with getters only, null when the
                 * server leaves them out.
                 */
                public static class FaultcodesBean implements Serializable {
                    private String displayCode;
                    private String explainCn;

                    public String getDisplayCode() {
                        return displayCode;
                    }

                    public String getExplainCn() {
                        return explainCn;
                    }
                }
            }
        }
    }
}
