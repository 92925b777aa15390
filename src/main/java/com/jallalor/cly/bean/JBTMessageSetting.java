/*
 * Exposes MessageSetting's integer push switches as booleans. Each setter stores 1 for true and 0
 * for false. Each getter reports on only when the stored value is exactly 1, so a value such as 2
 * or -1 from the inherited field reads as off. It also adds a local receive-message flag that is
 * separate from the inherited switches.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.MessageSetting;

public class JBTMessageSetting extends MessageSetting {

    /**
     * Defaults to true and is stored only here, not in any inherited switch.
     */
    private boolean isRecvMessage = true;

    public boolean isRecvMessage() {
        return isRecvMessage;
    }

    public void setRecvMessage(boolean recvMessage) {
        isRecvMessage = recvMessage;
    }

    /**
     * Kept in the inherited TRUBOSWITCH field.
     */
    public void setNotPushNight(boolean open) {
        setTRUBOSWITCH(open ? 1 : 0);
    }

    public boolean isNotPushNight() {
        return getTRUBOSWITCH() == 1;
    }

    public void setPushStart(boolean open) {
        setFIREUPSWITCH(open ? 1 : 0);
    }

    public boolean isPushStart() {
        return getFIREUPSWITCH() == 1;
    }

    public void setPushStop(boolean open) {
        setFIREDOWNSWICH(open ? 1 : 0);
    }

    public boolean isPushStop() {
        return getFIREDOWNSWICH() == 1;
    }

    public void setPushAccident(boolean open) {
        setACCIDENTSWITCH(open ? 1 : 0);
    }

    public boolean isPushAccident() {
        return getACCIDENTSWITCH() == 1;
    }

    public void setPushTrans(boolean open) {
        setTRANSSWITCH(open ? 1 : 0);
    }

    public boolean isPushTrans() {
        return getTRANSSWITCH() == 1;
    }

    public void setPushVibration(boolean open) {
        setVIBRATIONSWITCH(open ? 1 : 0);
    }

    public boolean isPushVibration() {
        return getVIBRATIONSWITCH() == 1;
    }

    /**
     * Passed straight through to VIBRATIONLEVEL with no range check.
     */
    public void setVibrationLevel(int level) {
        setVIBRATIONLEVEL(level);
    }

    public int getVibrationLevel() {
        return getVIBRATIONLEVEL();
    }
}
