/*
 * Runs one shared FTDI D2xx serial link and turns incoming bytes into length-prefixed frames for
 * an IUsbEventListener. init gets the D2xx manager, registers a receiver for USB attach and detach
 * broadcasts, and counts devices. checkAndConnectUsbUartDevice then opens device 0, configures it
 * and starts a ReadThread. That thread polls the device every 150 ms and passes each complete
 * frame to the listener. Reads and the swap or close of mFTDevice synchronize on the device
 * object, isUsbOpened is read and written through synchronized accessors, and clearing
 * isReadThreadGoing stops the reader.
 */
package com.jallalor.uart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

public class UsbDevice {

    /**
     * Largest number of bytes taken from the device per poll, and the size of both ReadThread
     * buffers; any bytes beyond it stay queued for the next poll.
     */
    public static final int mMaxLength = 10 * 1024;

    /**
     * The single shared instance; getInstance creates it once and returns it on every later call.
     */
    static private UsbDevice mInstance = null;

    private int mBaudRate = 115200;
    private byte mStopBit = 1; // 1:1stop bits, 2:2 stop bits
    private byte mDataBit = 8; // 8:8bit, 7: 7bit
    private byte mParity = 0;  // 0: none, 1: odd, 2: even, 3: mark, 4: space
    private byte mFlowControl = 0;

    private D2xxManager mD2xxManager;
    private FT_Device mFTDevice =null;
    private boolean isEnableRead = true;
    private boolean isReadThreadGoing = false;
    /**
     * ReadThread compares itself with this field and exits once a newer thread replaces it;
     * volatile makes the replacement visible to the old thread.
     */
    private volatile ReadThread mReadThread;
    /**
     * Stays -1 until the first scan, then holds the device count from createDeviceInfoList.
     */
    private int mDevCount = -1;
    private int mPortNumber;
    /**
     * Set when init starts and cleared if the D2xx manager cannot be obtained;
     * checkAndConnectUsbUartDevice and the broadcast receiver do nothing while it is false.
     */
    private boolean isUse = false;
    private boolean isUsbOpened = false;
    /**
     * Set by an attach broadcast, so checkAndConnectUsbUartDevice attempts a connection even when
     * a scan reports zero devices.
     */
    private boolean isUsbAttached = false;
    private Context mContext;

    private UsbDevice(Context context){
        mContext = context;
    }

    /**
     * The context only matters on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static UsbDevice getInstance(Context context){

        if (mInstance==null) {
            synchronized(UsbDevice.class) {
                mInstance = new UsbDevice(context);
            }
        }
        return mInstance;
    }

    /**
     * init only prepares the link and opens no device; call checkAndConnectUsbUartDevice
     * afterwards to connect. On a D2xx failure it returns before registering the receiver and
     * leaves isUse false.
     */
    public void init(Context context){
        isUse = true;

        try {
            // Uses the context stored at construction, not the argument; the argument is only used
            // to register the receiver.
            mD2xxManager = D2xxManager.getInstance(mContext);
        } catch (D2xxManager.D2xxException e) {
            e.printStackTrace();
            isUse = false;
            return;
        }

        initUsbUartBroadcastReceiver(context);

        createDeviceList();
    }

    /**
     * Opens only the first device (index 0), and only when the last scan found one. It stops early
     * if the open returned null, so setConfig and enableRead never see a null device.
     */
    private void connectUSBUartDevice(){
        if (0<mDevCount){
            openUsbDevice(0);
            if (null == mFTDevice) return;
            //Configure the parameters for FTDI chip
            setConfig();
            //Open the data receiving thread
            enableRead();
        }else {
            //Reset connection status
            isUsbOpened = false;
        }
    }

    private void createDeviceList() {
        //Scan for serial port
        mDevCount = mD2xxManager.createDeviceInfoList(mContext);
    }

    /**
     * Does nothing unless the port is open; otherwise it writes fixed literal settings: bit mode
     * 0, 115200 baud, data characteristics 8/0/0 and flow control.
     */
    private void setConfig(){

        if(mFTDevice.isOpen()){
            //Turn off bitbang mode
            mFTDevice.setBitMode((byte) 0, (byte) 0);
            //Set baud rate
            mFTDevice.setBaudRate(115200);

            mFTDevice.setDataCharacteristics((byte) 8, (byte) 0, (byte) 0);

            mFTDevice.setFlowControl((short) 0, (byte) 0x0b, (byte) 0x0d);
        }
    }

    /**
     * With isEnableRead true it purges the device and restarts its input task; with it false it
     * stops that task.
     */
    private void enableRead(){
        if(isEnableRead){
            //Reset device serial port
            mFTDevice.purge((byte) 2);
            //Enable data receiving thread.
            mFTDevice.restartInTask();
        }else{
            //Disable data receiving thread
            mFTDevice.stopInTask();
        }
    }

    /**
     * Converts text with the platform default charset before sending.
     */
    public void sendMessage(String sendMsg) {
        byte[] OutData = sendMsg.getBytes();
        sendMessage(OutData, OutData.length);
    }

    /**
     * Drops the data without error unless the link is marked open and the device reports open;
     * nLen must not exceed bytes.length.
     */
    public void sendMessage(byte[] bytes, int nLen){

        if(isUsbOpened() && mFTDevice.isOpen()){
            //Set latency timer
            mFTDevice.setLatencyTimer((byte) 16);
            //Write data to serial port
            mFTDevice.write(bytes, nLen);
        }
    }

    /**
     * Forwards only when a listener is set and peripheral mode is off.
     */
    public void closeUsbDisconnectDialog(){
        if (null!= mUsbEventListener && !isPeripheral){
            mUsbEventListener.closeUsbDisconnectDialog();
        }
    }

    //Close serial port
    private synchronized void closeFTDevice(){

        //Disable data receiving thread first
        isReadThreadGoing= false;

        // isReadThreadGoing is cleared before this pause, so the reader leaves its loop at its
        // next check of the flag.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Closes while holding the device lock, which ReadThread holds for each read, so the close
        // cannot land in the middle of a read.
        if(mFTDevice != null){
            synchronized (mFTDevice){
                if(true == mFTDevice.isOpen())
                    mFTDevice.close();
            }
        }

    }

    //Open serial port
    private void openUsbDevice(int openIndex){

        //The driver of serial or USB
        if (mFTDevice == null){
            // First open, when no device object exists yet and ReadThread has nothing to lock on.
            mFTDevice = mD2xxManager.openByIndex(mContext, openIndex);
        }else {
            // Holding the old device's lock keeps the swap from happening while ReadThread is
            // inside its synchronized read.
            synchronized(mFTDevice){
                mFTDevice = mD2xxManager.openByIndex(mContext, openIndex);
            }
        }

        //Get serial port status
        if (null==mFTDevice){
            // A null result means the open failed, so the link is marked closed.
            setUsbOpened(false);
        } else if(true == mFTDevice.isOpen()){
            setUsbOpened(true);
            // Starts a reader only when none is running. After closeFTDevice clears the flag, a
            // reconnect starts a new thread and the old one exits through its mReadThread check.
            if(!isReadThreadGoing){
                mReadThread = new ReadThread();
                mReadThread.start();
                isReadThreadGoing = true;
            }
        } else {
            setUsbOpened(false);
        }

    }

    public void setUsbEventListener(IUsbEventListener listener){
        mUsbEventListener = listener;
    }

    /**
     * The listener receives ReadThread's own buffer, which the next frame overwrites; a listener
     * that keeps data must copy the first frameLen bytes.
     */
    private void sendData(byte[] frameData, int frameLen){

        if (null!= mUsbEventListener){
            mUsbEventListener.receiverData(frameData, frameLen);
        }
    }

    //Data receiving thread

    private class ReadThread extends Thread {

        ReadThread(){

            // Minimum priority, so polling yields to other threads.
            this.setPriority(Thread.MIN_PRIORITY);
        }
        /**
         * Parse state lives outside the loop, so a frame split across several polls is put back
         * together in buffer. readHeadLen counts header bytes so far (0 to 3), readFrameLen counts
         * all frame bytes so far, and frameLen is the declared total length, header included.
         */
        public void run(){

            byte[] buffer = new byte[mMaxLength];

            int i = 0;
            int frameLen = 0;
            int readFrameLen = 0;
            int readHeadLen = 0;
            byte[] mReadData = new byte[mMaxLength];

            // Runs until closeFTDevice or a detach clears the flag.
            while (true == isReadThreadGoing)
            {
                try {
                    //Set data receiving interval
                    Thread.sleep(150);
                } catch (InterruptedException e) {

                }

                // Exits if openUsbDevice has started a newer reader.
                if (mReadThread != this) break;

                // The lock is held across the queue check, the read and the frame dispatch, so
                // listener callbacks run while the device is locked.
                synchronized (mFTDevice) {

                    // Number of bytes waiting in the device's receive queue.
                    i = mFTDevice.getQueueStatus();
                    if ( i > 0) {
                        //Shorten the data too long
                        if(i > mMaxLength){
                            i = mMaxLength;
                        }

                        //Serial port read
                        mFTDevice.read(mReadData, i);

                        UsbDeviceLog.i("ReadThread()==>> 串口数据长度:"+i);
                        UsbDeviceLog.i("ReadThread() 串口数据:"+Utils.bytesToHexString(mReadData, 0, i));


                        // len is how many bytes of mReadData this pass has used so far.
                        int len = 0;

                        // Frames start with a 3-byte header; bytes 1-2 hold the total frame length
                        do{
                            if (readHeadLen < 3){
                                // The header is still incomplete after this chunk. Example:
                                // readHeadLen 0, len 0, i 2 gives 3 > 2, so both bytes are stored,
                                // readHeadLen becomes 2, and the next poll supplies the third.
                                if (3-readHeadLen+len> i){
                                    System.arraycopy(mReadData, len, buffer, readHeadLen, i-len);
                                    readHeadLen += (i-len);
                                    readFrameLen = readHeadLen;
                                    break;
                                }
                                else {
                                    System.arraycopy(mReadData, len, buffer, readHeadLen, 3-readHeadLen);
                                    len += (3-readHeadLen);

                                    readHeadLen = 3;
                                    readFrameLen = readHeadLen;
                                    // Length is big-endian in header bytes 1 and 2, and it
                                    // includes the 3 header bytes. Example: 0x00 0x0A gives 10,
                                    // which is 3 header bytes plus 7 more.
                                    frameLen = (0xFF & buffer[2]);
                                    frameLen |= ((buffer[1]<<8)&0xFF00);

                                    // Only lengths from 4 to 1024 are accepted. Otherwise the
                                    // header is discarded and the rest of this read is dropped by
                                    // the break; for example 0x05 0x00 gives 1280 and is rejected.
                                    if( (frameLen>3) && (frameLen<=1024)){

                                    }
                                    else {
                                        frameLen = 0;
                                        readFrameLen = 0;
                                        readHeadLen = 0;
                                        break;
                                    }
                                }
                            }

                            // The rest of the frame is not all in this chunk, so the bytes that
                            // are here are stored and the frame stays partial for the next poll.
                            if ((frameLen-readFrameLen)+len > i){
                                System.arraycopy(mReadData, len, buffer, readFrameLen, i-len);
                                readFrameLen += (i-len);
                                break;
                            }
                            else {
                                // Completes the frame. Example: frameLen 10, readFrameLen 3, len
                                // 3, i 20 needs 7 more, and 3 + 7 ≤ 20, so 7 bytes are copied, len
                                // becomes 10, the frame is dispatched, and the loop parses a new
                                // header from offset 10.
                                System.arraycopy(mReadData, len, buffer, readFrameLen, frameLen-readFrameLen);
                                len +=(frameLen-readFrameLen);

                                sendData(buffer, frameLen);

                                readFrameLen = 0;
                                readHeadLen = 0;
                            }
                        }while(len<i);

                    }
                }
            }
        }
    }

    //Get usb connection status
    public synchronized boolean isUsbOpened(){
        return isUsbOpened;
    }

    //Set usb connection status
    private synchronized void setUsbOpened(boolean usbOpened){
        isUsbOpened = usbOpened;
    }

    /**
     * Unlike isUsbOpened, this flag has no synchronized accessor.
     */
    private void setUsbAttached(boolean usbAttached){
        isUsbAttached = usbAttached;
    }

    /**
     * Rescans the devices on every call and connects only when a device is counted or attached and
     * the link is not already open. It is a no-op before init or after init fails.
     */
    public void checkAndConnectUsbUartDevice(){

        if (isUse){
            mDevCount = mD2xxManager.createDeviceInfoList(mContext);
            if ((0<mDevCount || isUsbAttached)&& !isUsbOpened){
                connectUSBUartDevice();
            }
        }
    }

    /**
     * Detach marks the link closed, closes the device and asks the listener to show a disconnect
     * dialog. Attach only rescans and marks the device attached; the device is opened by the next
     * checkAndConnectUsbUartDevice call. Dialog callbacks are skipped in peripheral mode.
     */
    private BroadcastReceiver mUsbUartReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (!isUse){
                        return;
                    }

                    String action = intent.getAction();

                    if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){
                        setUsbOpened(false);
                        setUsbAttached(false);

                        closeFTDevice();

                        if (null!= mUsbEventListener && !isPeripheral){
                            mUsbEventListener.showUsbDisconnectDialog();
                        }

                    }else if(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)){
                        createDeviceList();

                        setUsbAttached(true);

                        if (null!= mUsbEventListener && !isPeripheral){
                            mUsbEventListener.showOtgAttachedDialog();
                        }
                    }

                }
    };

    private IUsbEventListener mUsbEventListener;

    /**
     * Keeps repeat init calls from registering the receiver twice.
     */
    private boolean isReceiverRegistered = false;

    private void initUsbUartBroadcastReceiver(Context context){

        if (isReceiverRegistered){
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);  //监听OTG设备扩展
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);  //监听OTG设备拔出
        //intent-filter priority set to 500
        filter.setPriority(500);
        // Registered on the application context, so it stays registered after the calling activity
        // is gone.
        context.getApplicationContext().registerReceiver(mUsbUartReceiver, filter);
        isReceiverRegistered = true;
    }

    /**
     * When true, the attach, detach and close-dialog callbacks to the listener are suppressed.
     */
    private boolean isPeripheral = false;

    public boolean isPeripheral() {
        return isPeripheral;
    }

    public void setPeripheral(boolean peripheral) {
        isPeripheral = peripheral;
    }

    /**
     * Only stored and returned by the code here.
     */
    private boolean isOtgData = false;

    public boolean isOtgData() {
        return isOtgData;
    }

    public void setOtgData(boolean otgData) {
        isOtgData = otgData;
    }
}
