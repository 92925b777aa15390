/*
 * Carries one command record as six strings: ID, index, buffer offset, reserved field, length and
 * command text. FunctionList keeps these records in a map and looks them up by ID string;
 * GetCommandIndexById reads the index of each record it finds.
 */
package com.jallalor.mds.sdk.xml.model;

public class Command
{
    private String strID;
    private String strIndex;
    private String strBufferOffset;
    private String strReserved;
    private String strLength;
    private String strCommand;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        // Only the ID is trimmed of surrounding whitespace. A null ID is stored as null instead of
        // throwing.
        this.strID = strID != null ? strID.trim() : strID;
    }

    public String getStrIndex() {
        return strIndex;
    }

    public void setStrIndex(String strIndex) {
        this.strIndex = strIndex;
    }

    public String getStrBufferOffset() {
        return strBufferOffset;
    }

    public void setStrBufferOffset(String strBufferOffset) {
        this.strBufferOffset = strBufferOffset;
    }

    public String getStrReserved() {
        return strReserved;
    }

    public void setStrReserved(String strReserved) {
        this.strReserved = strReserved;
    }

    public String getStrLength() {
        return strLength;
    }

    public void setStrLength(String strLength) {
        this.strLength = strLength;
    }

    public String getStrCommand() {
        return strCommand;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

}
