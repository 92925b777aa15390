/*
 * Static helpers that turn MDSMenu entries into MyTreeElement rows for the function list.
 * getTreeItem marks a row as having children when its menu has direct children, or when its
 * function id is not a function unit but names a menu in FunctionList's menu map that has
 * children. measureTreeElement uses getTreeItem to build the child rows of one row when analysis
 * output asks for a submenu, and leaves inserting them to the caller.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能:选择诊断功能的工具类
 *
 */
public class ChooseFunctionUtils {
    public static MyTreeElement getTreeItem(MDSMenu mdsMenu, String parent, int nLevel) {
        MyTreeElement ie = null;
        // A null menu yields a null row, which callers check for before adding it.
        if (mdsMenu == null) return ie;
        else {
            boolean bHasChild = false;
            List<MDSMenu> listMenu = mdsMenu.getVectorChildren();
            if (listMenu != null && listMenu.size() > 0) {
                bHasChild = true;
            } else {
                // A menu with no direct children can still be a branch when its function id points
                // to another menu instead of a function unit.
                FunctionUnit function = FunctionList.GetFunctionUnitById(mdsMenu.getFunction());
                if (function == null) {
                    Map<String, MDSMenu> menuMap = FunctionList.getMapMenu();
                    if (menuMap != null) {
                        MDSMenu item = menuMap.get(mdsMenu.getFunction());
                        if (item != null) {
                            listMenu = item.getVectorChildren();
                            if (listMenu != null && listMenu.size() > 0) {
                                bHasChild = true;
                            }
                        }
                    }

                }
            }
            ie = new MyTreeElement(mdsMenu.getID(), mdsMenu.getCaption(), true, bHasChild, parent, nLevel, false);
            // strData holds the function id used for later lookups and expansion, and strID holds
            // the menu ID that child rows take as their parent.
            ie.setStrData(mdsMenu.getFunction());
            ie.setStrID(mdsMenu.getID());
            return ie;
        }
    }

    /**
     * Each value in uiShowData is parsed as a ParamInfo. For a type-21 entry with a non-null
     * value, row nCol in treeElement is marked expanded, and the children of the menu found by
     * that row's function data are returned at level + 1. Only the value's presence is checked; it
     * does not pick the menu. Null uiShowData gives an empty list.
     */
    public static List<MyTreeElement> measureTreeElement(UIShowData uiShowData, List<MyTreeElement> treeElement, int nCol) {
        List<MyTreeElement> newTreeElementList = new ArrayList<MyTreeElement>();
        if (uiShowData == null) {
            return newTreeElementList;
        }
        for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {

            ParamInfo mainMenu = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
            // type 21: call sub menu
            if (mainMenu.getType() == 21) {
                String ID = mainMenu.getValue();
                if (ID != null) {
                    // This changes the caller's row directly, so the row is flagged expanded
                    // before the caller inserts the returned children.
                    treeElement.get(nCol).setExpanded(true);
                    int level = treeElement.get(nCol).getLevel();
                    String strFunction = treeElement.get(nCol).getStrData();
                    String parent = treeElement.get(nCol).getStrID();
                    MDSMenu item = FunctionList.getMapMenu().get(strFunction);
                    if (item != null) {
                        List<MDSMenu> listMdsMenu = item.getVectorChildren();
                        if (listMdsMenu != null) {
                            for (int j = 0; j < listMdsMenu.size(); j++) {
                                MyTreeElement ie = ChooseFunctionUtils.getTreeItem(listMdsMenu.get(j), parent, level + 1);
                                newTreeElementList.add(ie);
                            }
                        }

                    }

                }
            }
        }
        return newTreeElementList;
    }
}
