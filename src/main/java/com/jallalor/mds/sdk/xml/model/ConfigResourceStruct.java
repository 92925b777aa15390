/*
 * Pairs an ID and a template number with an ordered list of configuration strings. The list grows
 * only by appending through AddConfig.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.ArrayList;
import java.util.List;

public class ConfigResourceStruct
{
    private String strID;
    private String strTemplateNumber;
    private List<String> configsList = new ArrayList<>();

    public void AddConfig(String strData)
    {
        configsList.add(strData);
    }

    public int GetConfigCount()
    {
        return configsList.size();
    }

    public String GetConfig(int nIndex)
    {
        // Throws IndexOutOfBoundsException when nIndex is negative or not below GetConfigCount().
        return configsList.get(nIndex);
    }

    public List<String> GetConfigList()
    {
        // Returns the backing list itself, so additions or removals made through it change this
        // object's configs.
        return configsList;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrTemplateNumber() {
        return strTemplateNumber;
    }

    public void setStrTemplateNumber(String strTemplateNumber) {
        this.strTemplateNumber = strTemplateNumber;
    }
}
