// Stand-in for the FTDI D2xx driver (com.ftdi.j2xx.FT_Device): an FTDI USB serial device. The
// stand-in D2xxManager never opens one, so a device is always closed: nothing is written or read.
package com.ftdi.j2xx;

public class FT_Device {

    FT_Device() {
    }

    public boolean isOpen() {
        return false;
    }

    public boolean setBitMode(byte mask, byte bitMode) {
        return false;
    }

    public boolean setBaudRate(int baudRate) {
        return false;
    }

    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return false;
    }

    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return false;
    }

    public boolean purge(byte flags) {
        return false;
    }

    public void restartInTask() {
    }

    public void stopInTask() {
    }

    public boolean setLatencyTimer(byte latency) {
        return false;
    }

    public int write(byte[] data, int length) {
        return -1;
    }

    public int read(byte[] data, int length) {
        return -1;
    }

    public int getQueueStatus() {
        return 0;
    }

    public void close() {
    }
}
