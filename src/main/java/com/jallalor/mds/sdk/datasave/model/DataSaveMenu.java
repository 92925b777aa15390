package com.jallalor.mds.sdk.datasave.model;

/**
 * 数据管理中的一项：目录或文件，本地路径或远程地址
 */
public class DataSaveMenu {
    private String menuName;
    private String menuPath;
    private String menuParentPath;
    private DataSaveMenu menuParent;
    private int menuType;
    private int fileNums;
    private boolean hasParent;
    private String fileType;
    private String url;
    private boolean file;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public String getMenuParentPath() {
        return menuParentPath;
    }

    public void setMenuParentPath(String menuParentPath) {
        this.menuParentPath = menuParentPath;
    }

    public void setMenuParent(DataSaveMenu menuParent) {
        this.menuParent = menuParent;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getFileNums() {
        return fileNums;
    }

    public void setFileNums(int fileNums) {
        this.fileNums = fileNums;
    }

    public boolean getHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isFile() {
        return file;
    }
}
