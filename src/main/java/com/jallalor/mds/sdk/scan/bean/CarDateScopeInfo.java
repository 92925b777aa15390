/*
 * Holds a model code, a VDS and a date scope string, and turns the date scope into a readable list
 * of ranges.
 */
package com.jallalor.mds.sdk.scan.bean;

public class CarDateScopeInfo {
    private String dateScope;//数据记录时间范围
    private String modelNum;//机型码
    private String vds;

    public String getDateScope() {
        return dateScope;
    }

    public void setDateScope(String dateScope) {
        this.dateScope = dateScope;
    }

    /**
     * Each |-separated entry is a prefix, optionally followed by [a-b] or [a]. For
     * "2010[01-06]|2012" the first entry yields 2010, 01 and 06, written as "201001-201006"; the
     * second has no bracket and stays "2012"; the result is "201001-201006,2012". "2015[03]" gives
     * "201503", and null input returns null.
     */
    public String getDateScopeName() {
        String scopeName = null;
        if (dateScope != null) {
            StringBuilder builder = new StringBuilder();
            // The bar is escaped because split takes a regular expression.
            String[] scopeNum = dateScope.split("\\|");
            String subScopeNum;
            for (int i = 0; i < scopeNum.length; i++) {
                subScopeNum = scopeNum[i];
                String[] subLeftScopeNum = subScopeNum.split("\\[");
                if (subLeftScopeNum.length > 0) {
                    //年份
                    String firstDateNum = subLeftScopeNum[0];
                    builder.append(firstDateNum);
                    if (subLeftScopeNum.length > 1) {
                        String[] subRightScopeNum = subLeftScopeNum[1].split("]");
                        String[] dateNum = subRightScopeNum[0].split("-");
                        if (dateNum.length > 1) {
                            builder.append(dateNum[0]);
                            builder.append("-");
                            // The prefix is repeated before the upper bound so both ends of the
                            // range carry it.
                            builder.append(firstDateNum);
                            builder.append(dateNum[1]);
                        } else {
                            builder.append(dateNum[0]);
                        }
                    }
                    // A comma goes between entries, never after the last one.
                    if (i + 1 < scopeNum.length) {
                        builder.append(",");
                    }
                }
            }
            scopeName = builder.toString();
        }
        return scopeName;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }
}
