/*
 * An event that carries one picked JBTAddress; the setter can replace the address after
 * construction.
 */
package com.jallalor.cly.event;

import com.jallalor.cly.bean.JBTAddress;

public class PlacePickerEvent extends BaseEvent {
    private JBTAddress mJBTAddress;

    public PlacePickerEvent(JBTAddress JBTAddress) {
        mJBTAddress = JBTAddress;
    }

    public JBTAddress getJBTAddress() {
        return mJBTAddress;
    }

    public void setJBTAddress(JBTAddress JBTAddress) {
        mJBTAddress = JBTAddress;
    }
}
