/*
 * Holds one byte array reference, reachable both directly and through accessors, without copying
 * it.
 */
package com.jallalor.mds.sdk.model;

public class ByteArray {

    public byte[] byteArray;

    public void setByteArray(byte[] btArray){
        this.byteArray = btArray;
    }
    public byte[] getByteArray(){
        return this.byteArray;
    }
}
