/*
 * Holds one attachment entry: its value, a slash-separated xpath, a slash-separated systempath and
 * a default-selection string. It splits the two paths into ids: element 0 is the function id and
 * element 1 is the item id. Each id getter returns an empty string when its path is null or too
 * short.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.Arrays;
import java.util.List;

//附属品实体类
public class AttachmentBean {

    private String value;
    private String xpath;//<pathnode nodeName="车型" itemName="车型" xpath="8//45//53" propertyName="ECULink" itemId="9"/>
    private String systempath;
    private String default_vin;//是否选中默认值

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getXpath() {
        return xpath;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    public String getSystempath() {
        return systempath;
    }

    public void setSystempath(String systempath) {
        this.systempath = systempath;
    }

    public String getDefaultVin() {
        return default_vin;
    }

    public void setDefaultVin(String default_vin) {
        this.default_vin = default_vin;
    }

    /**
     * xpath is checked first because getAttachmentList splits it directly and would throw on null;
     * for xpath 8/45 this returns 8.
     */
    public String getAttachmentFunctionId() {
        if (xpath != null) {
            if (getAttachmentList() != null && getAttachmentList().size() > 0) {
                return getAttachmentList().get(0);
            }
        }
        return "";
    }

    /**
     * Second element of the split xpath: 8/45 gives 45, while a one-element path such as 8 gives
     * an empty string.
     */
    public String getAttachmentItemId() {
        if (xpath != null) {
            if (getAttachmentList() != null && getAttachmentList().size() > 1) {
                return getAttachmentList().get(1);
            }
        }
        return "";
    }

    /**
     * Splits the path again on every call, and xpath must not be null.
     */
    public List<String> getAttachmentList() {
        //xpath: 0//18//19//ATS_AD0//1386  这就是路径值
        return Arrays.asList(xpath.split("/"));
    }


    /**
     * Same rule as getAttachmentFunctionId, applied to systempath, whose null check protects
     * getSystemIdAttachment.
     */
    public String getSystemIdAttachmentFunctionId() {
        if (systempath != null) {
            if (getSystemIdAttachment() != null && getSystemIdAttachment().size() > 0) {
                return getSystemIdAttachment().get(0);
            }
        }
        return "";
    }

    /**
     * Second element of the split systempath, or an empty string when there are fewer than two.
     */
    public String getSystemIdAttachmentItemId() {
        if (systempath != null) {
            if (getSystemIdAttachment() != null && getSystemIdAttachment().size() > 1) {
                return getSystemIdAttachment().get(1);
            }
        }
        return "";
    }

    /**
     * Splits systempath on each slash; this throws if systempath is null, so callers check it
     * first.
     */
    public List<String> getSystemIdAttachment() {
        //   <pathnode systempath="123" isfix="1"/>   <pathnode systempath="111" default_vin="0.1388"/>
        return Arrays.asList(systempath.split("/"));
    }

}
