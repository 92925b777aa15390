/*
 * Extends Vehicle with one node of a menu tree: a parent link, a child list, sort letter, version,
 * display, update and download flags, a key, and a SlideView reference. Several getters replace
 * missing values with defaults: display reads "true" when null, vw_key reads "" when null, and
 * flag reads "0" when null or empty. Parent and child links are set independently, so callers must
 * keep both sides consistent.
 */
package com.jallalor.mds.sdk.xml.model;

import android.text.TextUtils;

import com.jallalor.mds.sdk.view.listview.SlideView;

import java.util.List;

/**
 * <p>VehicleMenu</p>
 * <p/>
 * 车型菜单
 */
public class VehicleMenu extends Vehicle {

    /**
     * Tag name string for the active note. The note itself reaches this object only through
     * setActiveNote.
     */
    public static final String ACTIVE_NOTE_XML_TAG = "active_note";

    /**
     * 车型菜单
     */
    private List<VehicleMenu> childs;

    /**
     * 车型菜单父对象
     */
    private VehicleMenu parent;

    private SlideView slideView;

    /**
     * 车型VIN
     */
    private String scanVin;

    /**
     * 菜单主键id
     */
    private String mMunuId = "";

    /**
     * A-Z或#
     */
    private String sortLetter;

    private String version;

    private String display;
    /**
     * 车型统计节点名称
     */
    private String vehicleNum;

    /**
     * 统计节点数
     */
    private String count;

    /**
     * 下载更新订阅标识
     */
    private String flag = "";

    /**
     * Permission, release and new-download flags all start false.
     */
    private boolean isHavePermission = false;


    /**
     * An int marker that starts at 0, kept apart from the boolean isNewDownLoad.
     */
    private int isupdate = 0;
    private boolean isNewDownLoad;

    /**
     * 激活Note
     */
    private String mActiveNote;

    /**
     * 节点key,公共车型(共享，更新文件)用到的
     */
    private String vw_key;

    private String clearAllDtc;

    private boolean isRelease;


    /**
     * 是否有二级车型菜单
     */
    private int lifeCycle = 1;

    public String getActiveNote() {
        return mActiveNote;
    }

    public void setActiveNote(String activeNote) {
        this.mActiveNote = activeNote;
    }

    /**
     * A node with display never set reads as "true", so it counts as shown by default.
     */
    public String getDisplay() {
        return display == null ? "true" : display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Null becomes "", so callers can compare the key without a null check.
     */
    public String getVw_key() {
        return vw_key == null ? "" : vw_key;
    }

    public void setVw_key(String vw_key) {
        this.vw_key = vw_key;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public boolean isNewDownLoad() {
        return isNewDownLoad;
    }

    public void setNewDownLoad(boolean newDownLoad) {
        isNewDownLoad = newDownLoad;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so both read as "0". Any other value, such as
     * "2", is returned unchanged.
     */
    public String getFlag() {
        return TextUtils.isEmpty(flag) ? "0" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public VehicleMenu getParent() {
        return parent;
    }

    /**
     * Only this node's link is set. The parent's childs list is not updated.
     */
    public void setParent(VehicleMenu parent) {
        this.parent = parent;
    }

    public List<VehicleMenu> getChilds() {
        return childs;
    }

    /**
     * The given list is stored as it is, and the children's parent links are left unchanged.
     */
    public void setChilds(List<VehicleMenu> childs) {
        this.childs = childs;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public String getMunuId() {
        return mMunuId;
    }

    public void setMunuId(String munuId) {
        this.mMunuId = munuId;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }


    public int getLifeCycle() {
        return lifeCycle;
    }

    public void setLifeCycle(int lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public String getScanVin() {
        return scanVin;
    }

    public void setScanVin(String scanVin) {
        this.scanVin = scanVin;
    }

    public String getClearAllDtc() {
        return clearAllDtc;
    }

    public void setClearAllDtc(String clearAllDtc) {
        this.clearAllDtc = clearAllDtc;
    }

    public boolean isHavePermission() {
        return isHavePermission;
    }

    public void setHavePermission(boolean havePermission) {
        isHavePermission = havePermission;
    }
}
