/*
 * Holds one selectable entry of a drop-down list: the caption shown, the value behind it, and
 * whether it is selected. Setters store values as given, with no checks.
 */
package com.jallalor.mds.sdk.xml.model;

import java.io.Serializable;

public class ComboBoxItem implements Serializable{
    /**
     * Fixed serialization id. Changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5207682665809226958L;
    private String strCaption;
    private String strValue;
    private boolean bSelected;

    public void setCaption(String strSetCaption)
    {
        strCaption = strSetCaption;
    }

    public String getCaption()
    {
        return strCaption;
    }

    public void setValue(String strSetValue)
    {
        strValue = strSetValue;
    }

    public String getValue()
    {
        return strValue;
    }

    public void setSelected(boolean bSetSelected)
    {
        bSelected = bSetSelected;
    }

    public boolean getSelected()
    {
        return bSelected;
    }
}
