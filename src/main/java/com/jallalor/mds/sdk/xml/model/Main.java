/*
 * Holds the top-level entry of a configuration: the list of include files, the root menu, and a
 * function to call together with its ID. All values are stored by reference without checks.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

public class Main {
    private List<String> listIncludeFile;
    private MDSMenu mainMenu;

    public List<String> getListIncludeFile() {
        return listIncludeFile;
    }

    public void setListIncludeFile(List<String> listIncludeFile) {
        this.listIncludeFile = listIncludeFile;
    }

    public MDSMenu getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(MDSMenu mainMenu) {
        this.mainMenu = mainMenu;
    }
    /**
     * The call function fields start null and are independent of the menu; nothing here keeps the
     * ID and the function string consistent.
     */
    private String mCallFunctionId;
    public String getCallFunctionId() {
        return mCallFunctionId;
    }

    public void setCallFunctionId(String callFunctionId) {
        mCallFunctionId = callFunctionId;
    }
    private String mCallFunction;
    public String getCallFunction() {
        return mCallFunction;
    }

    public void setCallFunction(String callFunction) {
        mCallFunction = callFunction;
    }
}
