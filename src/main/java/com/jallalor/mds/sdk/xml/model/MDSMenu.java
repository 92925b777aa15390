/*
 * Represents one node of the menu tree: an ID, the function string it runs, a caption, a
 * permission level, a DTC clearing count, and a list of child nodes of the same type. Children are
 * set and read as a whole list, stored by reference. toString includes the children through the
 * list's own toString, which calls each child's toString, so the output covers the whole subtree
 * below this node.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

public class MDSMenu
{
    private String strID;
    private String strFunction;// 功能函数
    private String strCaption;// 显示的内容
    /**
     * Both int fields read 0 until they are set.
     */
    private int clearDtcNumber;
    private int nPermission;
    /**
     * Stays null until setChildrenList is called, so getVectorChildren returns null, not an empty
     * list, for a node whose children were never set.
     */
    private List<MDSMenu> listChildren; // 子菜单列表。

    @Override
    public String toString() {
        return "MDSMenu{" +
                "strID='" + strID + '\'' +
                ", strFunction='" + strFunction + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", clearDtcNumber=" + clearDtcNumber +
                ", nPermission=" + nPermission +
                ", listChildren=" + listChildren +
                '}';
    }

    public void setID(String strSetID)
    {
        strID = strSetID;
    }

    public String getID()
    {
        return strID;
    }

    public void setPermission(int nValue)
    {
        nPermission = nValue;
    }

    public int getPermission()
    {
        return nPermission;
    }

    public void setFunction(String strSetFunction)
    {
        strFunction = strSetFunction;
    }

    public String getFunction()
    {
        return strFunction;
    }

    public void setCaption(String strSetCaption)
    {
        strCaption = strSetCaption;
    }

    public String getCaption()
    {
        return strCaption;
    }
    /**
     * 设置子菜单列表
     */
    public void setChildrenList(List<MDSMenu> vMDSMenu)
    {
        listChildren = vMDSMenu;
    }
    /**
     * 获取子菜单列表
     */
    public List<MDSMenu> getVectorChildren()
    {
        return listChildren;
    }

    public int getClearDtcNumber() {
        return clearDtcNumber;
    }

    public void setClearDtcNumber(int clearDtcNumber) {
        this.clearDtcNumber = clearDtcNumber;
    }
}
