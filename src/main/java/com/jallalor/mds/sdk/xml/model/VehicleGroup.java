/*
 * Models one vehicle group, as in the class comment's example. It holds name, caption, icon, path,
 * count and type strings, the group's VehicleData and VehicleMenu lists, and new-load and up-load
 * counters. getCaption prefers a localized caption from captionStr, chosen by the static language
 * in StrTableParse, over the plain caption. The ITEM_TYPE values describe the kind of row stored
 * in gourpItemType.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系分组
 * 如 
 *  <p>name="FS" caption="FS"  path="" icon="" ></p>
 *  
 */
public class VehicleGroup {
    /**
     * Type strings for groups. setType accepts any string and does not check it against these.
     */
    public static final String TYPE_HAWTAI_ELECTRIC = "HAWTAI_ELECTRIC";
    public static final String TYPE_HAWTAI_TRADITION = "HAWTAI_TRADITION";
    public static final String TYPE_ISUZU_ENG = "ISUZU";
    public static final String TYPE_ISUZU_UINON = "UINON";
    public static final String TYPE_YUCHAI = "YUCHAI";
    public static final String TYPE_BAIC_ENG = "BAIC";
    public static final String TYPE_CFMOTO = "CFMOTO";
    public static final String TYPE_ISUZU_CAR = "ISUZU_CAR";
    public static final String TYPE_SDT929_VW = "FAWVW";
    public static final String TYPE_MATCH = "MATCH";
    public static final String TYPE_LANDWIND = "LANDWIND";
    public static final String TYPE_BAOYA = "BAOYA";
    public static final String TYPE_DATA_SAVE = "dataSave";
    public static final String TYPE_TECH_MODE = "tech_mode";
    public static final String TYPE_REMOTE_ASSISTANCE = "remote";
    public static final String TYPE_UPDATE_MANAGER = "upgrade";
    public static final String TYPE_DIAGNOSIS = "DIAGNOSIS";
    public static final String TYPE_SHOPPING = "shopping";
    public static final String TYPE_REPAIR_INFO = "repairInfo";
    public static final String TYPE_DIESEL_VEHICLE = "DieselVehicle";
    public static final String TYPE_NEW_ENERGY = "NewEnergy";

    /**
     * 分组车型列表
     */
    private List<VehicleData> mVehicleDatas = new ArrayList<VehicleData>();
    /**
     * 分组车型菜单
     */
    private List<VehicleMenu> mVehicleVehicleMenus = new ArrayList<VehicleMenu>();

    private String name;
    private String caption;
    private String icon;
    private String path;
    /**
     * count is kept as text, while countNewLoad and countUpLoad are ints that start at 0.
     */
    private String count;
    private String type;

    private StrTable captionStr;

    private int countNewLoad;

    private int countUpLoad;

    /**
     * 分组条目类型
     */
    private int gourpItemType;
    /**
     * Possible values for gourpItemType. That field starts at 0, which equals ITEM_TYPE_TITLE
     * until it is set.
     */
    public static int ITEM_TYPE_TITLE = 0;
    public static int ITEM_TYPE_VCI_DEVICE = 1;
    public static int ITEM_TYPE_VEHICLE = 2;
    public static int ITEM_TYPE_APP = 3;


    /**
     * The two lists start as empty ArrayLists, so their getters return non-null until a setter
     * passes null.
     */
    public VehicleGroup() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCountNewLoad() {
        return countNewLoad;
    }

    public void setCountNewLoad(int countNewLoad) {
        this.countNewLoad = countNewLoad;
    }

    public int getCountUpLoad() {
        return countUpLoad;
    }

    public void setCountUpLoad(int countUpLoad) {
        this.countUpLoad = countUpLoad;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Once captionStr is set, it wins even if its text is empty. "zh_CN" gives the Chinese text,
     * "en_US" the English text, and any other language falls back to Chinese. For example, "fr_FR"
     * returns getStrChinese().
     */
    public String getCaption() {
        String strCaption = "";

        if (null != captionStr) {        //国际化添加
            if (StrTableParse.strLanguage.equals("zh_CN")) {
                strCaption = captionStr.getStrChinese();
            } else if (StrTableParse.strLanguage.equals("en_US")) {
                strCaption = captionStr.getStrEnglish();
            } else {
                strCaption = captionStr.getStrChinese();
            }
        } else {
            // With no captionStr, the raw caption is returned, which is null if setCaption never
            // ran.
            strCaption = caption;
        }

        return strCaption;
    }

    /**
     * Changes the result of getCaption only while captionStr is null.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public StrTable getCaptionStr() {
        return captionStr;
    }

    public void setCaptionStr(StrTable captionStr) {
        this.captionStr = captionStr;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the live list, so adding entries through it changes this group.
     */
    public List<VehicleData> getVehicleDatas() {
        return mVehicleDatas;
    }

    public void setVehicleDatas(List<VehicleData> vehicleDatas) {
        this.mVehicleDatas = vehicleDatas;
    }

    public List<VehicleMenu> getVehicleVehicleMenus() {
        return mVehicleVehicleMenus;
    }

    public void setVehicleVehicleMenus(List<VehicleMenu> vehicleVehicleMenus) {
        this.mVehicleVehicleMenus = vehicleVehicleMenus;
    }

    public int getGourpItemType() {
        return gourpItemType;
    }

    public void setGourpItemType(int gourpItemType) {
        this.gourpItemType = gourpItemType;
    }

    @Override
    public String toString() {
        // Prints the raw caption field, not the localized one. The vehicle lists appear only as
        // the fixed text "listVehicleInfoTables", not their contents.
        return "VehicleGroup{" +
                "name='" + name + '\'' +
                ", caption='" + caption + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", count='" + count + '\'' +
                ", type='" + type + '\'' +
                ", listVehicleInfoTables=" + "listVehicleInfoTables" +
                ", countNewLoad=" + countNewLoad +
                ", countUpLoad=" + countUpLoad +
                '}';
    }
}
