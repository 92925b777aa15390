/*
 * Serializable holder for an ECU activation setup: the activation count, the names of the idle and
 * quit functions, and the path of the function XML file. The constructor starts the three strings
 * as "" so their getters return empty text rather than null until set, and the count starts at 0.
 * The setters store values as given, without trimming.
 */
package com.jallalor.mds.sdk.xml.function;

import java.io.Serializable;

public class ECUActivate implements Serializable {
    private int nActiveCount;   //active times
    private String strIdleFunction;   //idle function
    private String strFilePath;    //Function XML file path
    private String strQuitFunction; //quit function

    public ECUActivate(){
        strIdleFunction = "";  // idle function
        strFilePath = ""; //Function XML file path
        strQuitFunction = "";  //quit function
    }

    public void setActiveCount(int nSetActiveCount){
        nActiveCount = nSetActiveCount;
    }

    public int getActiveCount(){
        return nActiveCount;
    }

    public void setIdleFunction(String strIdleFunctionValue){
        strIdleFunction = strIdleFunctionValue;
    }

    public String getIdleFunction(){
        return strIdleFunction;
    }

    public void setFilePath(String strFilePathValue){
        strFilePath = strFilePathValue;
    }

    public String getFilePath(){
        return strFilePath;
    }

    public void setQuitFunction(String strQuitFunctionValue){
        strQuitFunction = strQuitFunctionValue;
    }

    public String getQuitFunction(){
        return strQuitFunction;
    }
}
