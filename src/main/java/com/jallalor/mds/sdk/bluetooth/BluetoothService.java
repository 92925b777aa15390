/*
 * Runs as a bound Android service that finds, pairs with and connects to a diagnostic VCI over
 * Bluetooth, and carries diagnostic commands and replies over either that link or a USB serial
 * device. The broadcast receiver turns system Bluetooth events into messages on mBluetoothHandler,
 * which drives discovery timeout, auto-connect, transfer start and the VCI update in sequence.
 * Bytes received from either transport are appended to one shared BluetoothDataPool, which send
 * clears and recv polls. Connection state lives in the BluetoothConnect singleton, which this
 * service registers itself with in onCreate and updates from both the receiver and the handler.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.ecu.UpdateVci;
import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.mds.sdk.utils.WriteBinProgressByteUtils;
import com.jallalor.uart.IUsbEventListener;
import com.jallalor.uart.UsbDevice;
import com.jallalor.uart.UsbDisconnectDialog;

public class BluetoothService extends Service implements BluetoothDataListener, IUsbEventListener {
    private static final String TAG = "BluetoothConnect";
    /**
     * Discovery is cancelled after 10 s, and auto-connect restarts discovery 5 s after a
     * disconnect or a setAutoConnectDelayed call.
     */
    private static final long DISCOVERY_TIME_OUT_TIME = 10000;
    private static final long AUTO_CONNECT_DELAYED = 5000;
    private static final int MSG_DISCOVERY_FINISHED = 0;
    private static final int MSG_DISCOVERY_TIME_OUT = 1;
    private static final int MSG_AUTO_CONNECT = 2;
    private static final int MSG_FOUNDE_DEFAULT_DEVICE = 3;
    private static final int MSG_CONNECT_SUCCESS = 4;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDataPool mDataBuffer;
    /**
     * Set by each send from the first command byte and kept until the next send, so recv reports
     * write-progress only for replies to a write-header command.
     */
    private boolean mIsSendWritBin = false;
    private BluetoothConnect mBluetoothConnect;
    private BluetoothDataTransfer mBluetoothDataTransfer;
    private Handler mWriteBinFileProgressHandler;
    private SharedFileUtils mSharedFileUtils;
    private UpdateVci updatevci;
    private String buildFlavors;

    private boolean autoConnectEnable = true;
    private boolean registeredReceiver = false;
    /**
     * Created on the thread that builds the service, so every message here runs on the main
     * thread; the chain after an ACL connect is MSG_CONNECT_SUCCESS at 50 ms, then 90 at 150 ms,
     * then 91 as the update's end.
     */
    private Handler mBluetoothHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISCOVERY_TIME_OUT:
                    Log.i(TAG, "MSG_DISCOVERY_TIME_OUT");
                    // Cancelling discovery makes the system send ACTION_DISCOVERY_FINISHED, so the
                    // receiver, not this case, resets the discovering state.
                    cancelDiscovery();
                    break;
                case MSG_DISCOVERY_FINISHED:
                    Log.i(TAG, "MSG_DISCOVERY_FINISHED");
                    mBluetoothConnect.discoveryOver();
                    break;
                case MSG_AUTO_CONNECT:
                    Log.i(TAG, "MSG_AUTO_CONNECT");
                    startDiscoveryBluetoothDevice();
                    break;
                case MSG_FOUNDE_DEFAULT_DEVICE:
                    Log.i(TAG, "MSG_FOUNDE_DEFAULT_DEVICE");
                    mBluetoothConnect.setDiscovering(false);
                    break;
                case MSG_CONNECT_SUCCESS:
                    Log.i(TAG, "MSG_CONNECT_SUCCESS");
                    // The socket may be null if the connect path stored none; the update is still
                    // scheduled either way.
                    if (mBluetoothConnect.getBluetoothSocket() != null) {
                        startTransferData(mBluetoothConnect.getBluetoothSocket());
                    }
                    // 90: start the VCI update
                    mBluetoothHandler.sendEmptyMessageDelayed(90, 150);
                    break;
                case 90:
                    Log.i(TAG, "UPDATE_VCI_START");
                    updateVci();
                    break;
                // Handled as the end of the VCI update: only then is the connection reported
                // successful to BluetoothConnect and the updating flag cleared.
                case 91:
                    Log.i(TAG, "UPDATE_VCI_OVER");
                    mBluetoothConnect.connectSuccess();
                    mBluetoothConnect.setUpdating(false);
                    updatevci = null;
                    break;
            }
        }
    };
    private BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Adapter-level actions such as ACTION_STATE_CHANGED carry no device extra, so device
            // is null there and is only dereferenced in device-level branches.
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.i(TAG, "ACTION_FOUND device:" + device.getName() + "->" + device.getAddress() + " " + mBluetoothConnect.getConnectVciDevice());
                mBluetoothConnect.addFoundDevices(device);
                // A found device only triggers a connect when a target VCI is set, which
                // setAutoConnectDelayed does from the stored default device.
                if (mBluetoothConnect.getConnectVciDevice() != null && mBluetoothConnect.getConnectVciDevice().isTargetDevice(device)) {
                    Log.i(TAG, "FoundDefaultDevice:" + device.getName() + "->" + device.toString());
                    mBluetoothConnect.setFoundDefaultDevice(true);
                    cancelDiscovery();
                    mBluetoothConnect.connectDevice(device, mBluetoothConnect.getConnectVciDevice().getPairingpwd());
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.i(TAG, "ACTION_DISCOVERY_FINISHED");
                // Ignored while a bond is in progress or when this service did not start the scan,
                // so a cancel caused by pairing does not report discovery as over.
                if (!mBluetoothConnect.isBandAction() && mBluetoothConnect.isDiscovering()) {
                    mBluetoothConnect.setDiscovering(false);
                    mBluetoothHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                    if (mBluetoothConnect.isFoundDefaultDevice()) {
                        mBluetoothConnect.setFoundDefaultDevice(false);
                        // The found-device path only clears the discovering flag, because the
                        // connect was already started from ACTION_FOUND; otherwise
                        // BluetoothConnect is told the scan ended with no match.
                        mBluetoothHandler.sendEmptyMessage(MSG_FOUNDE_DEFAULT_DEVICE);
                    } else {
                        mBluetoothHandler.sendEmptyMessage(MSG_DISCOVERY_FINISHED);
                    }
                }
            } else if (action
                    .equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                if (mBluetoothConnect.isBandAction()) {
                    // Pairing is confirmed and the PIN supplied without user input; abortBroadcast
                    // stops lower-priority receivers because the filter is registered at priority
                    // 1000 for this ordered broadcast.
                    BluetoothUtils.setPairingConfirmation(
                            device.getClass(), device);
                    abortBroadcast();

                    BluetoothUtils.setPin(device.getClass(), device, mBluetoothConnect.getBandPin());
                }

                Log.i(TAG, "ACTION_PAIRING_REQUEST");
            } else if (action
                    .equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                int bandState = device.getBondState();
                Log.i(TAG, "ACTION_BOND_STATE_CHANGED bandState:" + bandState);
                // After bonding succeeds, the connect is retried without a pairing password since
                // the device is now bonded.
                if (bandState == BluetoothDevice.BOND_BONDED) {
                    if (mBluetoothConnect.isBandAction()) {
                        mBluetoothConnect.setBandAction(false);
                        mBluetoothConnect.connectDevice(device);
                        BluetoothUtils.canclePairingUserInput(
                                device.getClass(), device);
                    }
                } else if (bandState == BluetoothDevice.BOND_BONDING) {

                } else if (bandState == BluetoothDevice.BOND_NONE) {
                    // A bond that falls back to none during this service's bonding counts as a
                    // failed connect, and the scan is reported finished so BluetoothConnect can
                    // leave its searching state.
                    if (mBluetoothConnect.isBandAction()) {
                        mBluetoothConnect.setBandAction(false);
                        mBluetoothConnect.connectFailed();
                        BluetoothUtils.canclePairingUserInput(
                                device.getClass(), device);
                        mBluetoothHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                        mBluetoothConnect.setFoundDefaultDevice(false);
                        mBluetoothHandler.sendEmptyMessage(MSG_DISCOVERY_FINISHED);
                    }
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                Log.i(TAG, "ACTION_STATE_CHANGED STATE_ON state:" + state);
                // Turning Bluetooth on from startDiscoveryBluetoothDevice ends here, which
                // re-enters that method now that the adapter is enabled.
                if (state == BluetoothAdapter.STATE_ON) {
                    Log.i(TAG, "ACTION_STATE_CHANGED STATE_ON");
                    startDiscoveryBluetoothDevice();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    Log.i(TAG, "ACTION_STATE_CHANGED STATE_TURNING_OFF");
                    clearAutoConnectDelayed();
                    bluetootDisconnected();
                }
            } else if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                Log.i(TAG, "蓝牙连接断开");
                bluetootDisconnected();
                // Disconnection is handled first so the UI and flags are reset before the
                // auto-connect is scheduled 5 s later.
                setAutoConnectDelayed();
            } else if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                Log.i(TAG, "蓝牙连接成功");
                // The IMS_BID build flavor reports success straight away, skipping the address
                // check, transfer start and VCI update.
                if ("IMS_BID".equals(buildFlavors)) {
                    mBluetoothConnect.connectSuccess();
                } else if (device.getAddress().equals(BluetoothUtils.changeAddrStringToBluetoothAddr(mBluetoothConnect.getConnectedAddress()))) {
                    mBluetoothConnect.setConnected(true);
                    mBluetoothHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 50);
                }
            }
        }
    };

    public BluetoothService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder returns this same service instance.
        return new BluetoothBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before BluetoothConnect is fetched, so an early broadcast can
        // reach it before mBluetoothConnect is set.
        initBluetoothBroadcastReceiver();
        mBluetoothConnect = BluetoothConnect.getInstance();
        mBluetoothConnect.setBluetoothService(this);
        mDataBuffer = new BluetoothDataPool();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps late broadcasts from reaching the receiver while
        // BluetoothConnect tears the link down.
        unRegisterReceiver();
        if (mBluetoothConnect != null) {
            mBluetoothConnect.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Must be called before setAutoConnectDelayed, which reads the login user and default device
     * from it.
     */
    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
    }

    /**
     * Synchronized because it is reached from the handler, the receiver and outside callers.
     */
    public synchronized void startDiscoveryBluetoothDevice() {
        Log.i(TAG, "startDiscoveryBluetoothDevice AA");
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // stop unregisters the receiver, so this puts it back before any scan whose results depend
        // on it.
        if (!registeredReceiver) {
            initBluetoothBroadcastReceiver();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // If enable is refused BluetoothConnect is asked to obtain permission; if accepted,
            // the scan starts later from the STATE_ON broadcast instead of here.
            Boolean isEnbale = mBluetoothAdapter.enable();
            if (!isEnbale) {
                mBluetoothConnect.setBluetoothPermission();
            } else {
                mBluetoothConnect.setEnable(isEnbale);
            }

        } else {
            BluetoothDevice device = BluetoothUtils
                    .getBluetoothConnectDevice();
            // A device already connected at the system level is adopted with its socket, and no
            // scan is started for it.
            if (device != null) {
                mBluetoothConnect.setBluetoothSocket(BluetoothUtils
                        .getConnectBluetoothSocket(device));
                mBluetoothConnect.setConnected(true);
            }
            if (mBluetoothConnect.isConnected()) {
                Log.i(TAG, "startDiscoveryBluetoothDevice isConnected()");
            } else {
                Log.i(TAG, "startDiscoveryBluetoothDevice BB");
                mBluetoothConnect.setDiscovering(true);
                mBluetoothConnect.clearFoundDevices();
                // A pending auto-connect is dropped because this call already does its work; the
                // 10 s timeout then cancels the scan if it has not finished.
                mBluetoothHandler.removeMessages(MSG_AUTO_CONNECT);
                mBluetoothAdapter.startDiscovery();
                mBluetoothHandler.sendEmptyMessageDelayed(
                        MSG_DISCOVERY_TIME_OUT,
                        DISCOVERY_TIME_OUT_TIME);
            }
        }
    }

    public void cancelDiscovery() {
        mBluetoothAdapter.cancelDiscovery();
    }



    public void setAutoConnectDelayed() {
        Log.i(TAG, "setAutoConnectDelayed AAAA");
        // Needs a non-empty login user and autoConnectEnable; otherwise nothing is scheduled and
        // no target device is set.
        if (!TextUtils.isEmpty(mSharedFileUtils.getLoginUser()) && autoConnectEnable) {
            Log.i(TAG, "setAutoConnectDelayed BBBB");
            mBluetoothConnect.setConnectVciDevice(GetDefaultDevcie.getDefualtDevice(mSharedFileUtils));
            mBluetoothHandler.sendEmptyMessageDelayed(MSG_AUTO_CONNECT, AUTO_CONNECT_DELAYED);
        }
    }

    public void clearAutoConnectDelayed() {
        Log.i(TAG, "clearAutoConnectDelayed");
        mBluetoothHandler.removeMessages(MSG_AUTO_CONNECT);
    }

    public void setWriteBinFileListenHandler(Handler handler) {
        mWriteBinFileProgressHandler = handler;
    }

    /**
     * BluetoothDataTransfer is a singleton; it gets the socket and this service as listener, so
     * incoming bytes arrive through bluetoothData.
     */
    public void startTransferData(BluetoothSocket bluetoothSocket) {
        if (bluetoothSocket != null) {
            mBluetoothDataTransfer = BluetoothDataTransfer.getInstace();

            mBluetoothDataTransfer.setBluetoothSocket(bluetoothSocket,
                    this);
            mBluetoothDataTransfer.setStart(true);
            mBluetoothDataTransfer.startTransfer();
        }
    }

    @Override
    public void bluetoothData(int actionCode, byte[] buffer, int nOffset, int nLen) {
        // Action code 1 carries received bytes: the nLen bytes starting at nOffset are appended to
        // the shared pool that recv polls, and a pool exception is logged and those bytes are
        // dropped.
        if (actionCode == 1) {
            try {
                mDataBuffer.addData(buffer, nOffset, nLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionCode == 2) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.NO_BLUETOOTH");
            intent.putExtra("status", "nobluetooth");
        }
    }

    /**
     * Masking with 0xFF keeps negative bytes from sign-extending, and single digits get a leading
     * zero, so {0x0A, (byte) 0xFF} becomes "0AFF"; an empty array gives "".
     */
    public String byte2HexStr(byte[] b) {
        String hs = "";
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }


    /**
     * 发送诊断数据
     *
     * @param btSend 待发送数据
     * @param nLen   待发送数据长度
     * @return 0:成功 其他:失败
     */
    public int send(byte[] btSend, int nLen) {
        int nResult = 0;
        //0xb1 副指令是烧写文件头命令。
        mIsSendWritBin = (btSend[0] & 0Xff) == 0xb1;
        // 发送前，清空数据缓存
        mDataBuffer.clear();
        // In peripheral mode the OTG flag picks a single transport: USB, connected here if needed,
        // or Bluetooth; otherwise an opened USB port wins and Bluetooth is the fallback. The
        // result is -1 only when the chosen link is not up.
        if(UsbDevice.getInstance(getApplicationContext()).isPeripheral()){
            if(UsbDevice.getInstance(getApplicationContext()).isOtgData()){
                UsbDevice.getInstance(getApplicationContext()).checkAndConnectUsbUartDevice();
                if (UsbDevice.getInstance(getApplicationContext()).isUsbOpened()) {
                    LogSaveFun.getInstance().saveDiagLog(btSend, nLen, 0);
                    UsbDevice.getInstance(getApplicationContext()).sendMessage(btSend, nLen);
                } else {
                    nResult = -1;
                }
            }else {
                if (mBluetoothConnect.isConnected()) {
                    mBluetoothDataTransfer.write(btSend, nLen);
                } else {
                    nResult = -1;
                }
            }
        }else {
            if (UsbDevice.getInstance(getApplicationContext()).isUsbOpened()) {
                LogSaveFun.getInstance().saveDiagLog(btSend, nLen, 0);
                UsbDevice.getInstance(getApplicationContext()).sendMessage(btSend, nLen);
            } else {
                if (mBluetoothConnect.isConnected()) {
                    mBluetoothDataTransfer.write(btSend, nLen);
                } else {
                    nResult = -1;
                }
            }
        }
        return nResult;
    }

    /**
     * 判断是否在发送快速发送指令 。E0 00 05 AA 8F
     */
    public boolean isFastSend(byte[] send, int nLen) {
        boolean result;
        // The (byte) casts are needed because Java bytes are signed, so a plain 0xE0 int literal
        // would never equal a stored byte; the length must also be exactly 5.
        result = (nLen == 5) && (send[0] == (byte) 0xE0) && (send[1] == (byte) 0x00)
                && (send[2] == (byte) 0x05) && (send[3] == (byte) 0xAA) && (send[4] == (byte) 0x8F);
        return result;
    }

    /**
     * 接收诊断数据
     *
     * @param nLen     接收数据最小长度
     * @param nTimeOut 接收超时（毫秒）
     * @return 接收到的数据
     */
    public byte[] recv(int nLen, int nTimeOut) {
        byte[] btBuffer = null;
        // The same transport rules as send decide whether any link is up; if none is, an empty
        // array is returned without waiting.
        if(UsbDevice.getInstance(getApplicationContext()).isPeripheral()){
            if(UsbDevice.getInstance(getApplicationContext()).isOtgData()){
                if (!UsbDevice.getInstance(getApplicationContext()).isUsbOpened()){
                    return  new byte[0];
                }
            }else {
                if (!mBluetoothConnect.isConnected()) {
                    return new byte[0];
                }
            }
        }else {
            if (!(UsbDevice.getInstance(getApplicationContext()).isUsbOpened() || mBluetoothConnect.isConnected())) {
                return new byte[0];
            }
        }

        long startTime = System.currentTimeMillis();// 获取开始时间
        boolean bRun = true;
        // Polls the pool until it yields at least nLen bytes or more than nTimeOut ms pass; with
        // nTimeOut 0 the pool is still checked at least once before giving up.
        while (bRun) {
            try {
                btBuffer = mDataBuffer.getData(nLen);
                if (btBuffer != null) {
                    // With fast receive on, a reply longer than 5 bytes also discards whatever
                    // else is buffered so later reads start empty.
                    if (Config.RECFAST && nLen > 5) { //快速发送的时候收到数据以后就要求立即退出接收
                        mDataBuffer.clear();
                    }
                    break;
                }
                long sencond = System.currentTimeMillis() - startTime;
                if (sencond <= nTimeOut) {
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // A timeout or exception yields an empty array, never null.
        if (btBuffer == null) {
            btBuffer = new byte[0];
        } else {
            if (mIsSendWritBin) {
                callbackWriteBinProgress(btBuffer);
            }
        }
        return btBuffer;
    }

    /**
     * 处理烧写文件进度条
     */
    private void callbackWriteBinProgress(byte[] btBuffer) {
        // 通知客户端更新进度条
        int progressContent = WriteBinProgressByteUtils.formatProgress(btBuffer);
        // A formatProgress result of -2 means there is nothing to report; other values are sent to
        // the handler as a boxed Integer with what left at 0.
        if (progressContent != -2 && mWriteBinFileProgressHandler != null) {
            Message message = Message.obtain();
            message.obj = progressContent;
            mWriteBinFileProgressHandler.sendMessage(message);
        }
    }


    /**
     * 延时，单位毫秒
     */
    public void timeDelay(int nTime) {
        // Blocks the calling thread, so calling it on the main thread would also stall
        // mBluetoothHandler and the receiver.
        SystemClock.sleep(nTime);

    }


    private void initBluetoothBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // The high priority lets this receiver get the ordered pairing request before others and
        // abort it.
        intentFilter.setPriority(1000);
        registerReceiver(mBluetoothBroadcastReceiver, intentFilter);
        registeredReceiver = true;
        Log.i(TAG, "Bluetooth  registerReceiver");
    }

    /**
     * The disconnect dialog and analysis stop happen only on a connected-to-disconnected change,
     * while the auto-connect flag is set on every call.
     */
    private void bluetootDisconnected() {
        if (mBluetoothConnect.isConnected()) {
            AnalysePresenter.getmInstance().stopAnalyse();
            mBluetoothConnect.setConnected(false);
            mBluetoothConnect.showDisconnectDialog();
        }
        mBluetoothConnect.setAutoConnect(true);
    }

    /**
     * The handler is passed to UpdateVci so it can post back to mBluetoothHandler; updatevci is
     * released when message 91 is handled.
     */
    public synchronized void updateVci() {
        mBluetoothConnect.setUpdating(true);
        mBluetoothConnect.showUpdateVci();
        updatevci = new UpdateVci(this, mBluetoothConnect.getBluetoothSocket(), mBluetoothHandler);
        updatevci.startUpdateVci();
    }

    public void startUartTransferData() {
        //串口服务
        UsbDevice.getInstance(this.getApplicationContext()).setUsbEventListener(this);
    }

    @Override
    public void receiverData(byte[] buffer, int nLen) {
        sendReceivedDataToProtocol(buffer, nLen);
    }

    /**
     * Every received chunk is logged first. A chunk starting with 0x00 is stored whole; any other
     * chunk loses its first 3 bytes and its last byte, so dataLen 10 stores bytes 3 to 8, six in
     * all.
     */
    private void sendReceivedDataToProtocol(byte[] buffer, int dataLen) {
        LogSaveFun.getInstance().saveDiagLog(buffer, dataLen, 1);
        try {
            if (buffer[0] == 0x00) {
                mDataBuffer.addData(buffer, 0, dataLen);
            } else {
                mDataBuffer.addData(buffer, 3, dataLen - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeUsbDisconnectDialog() {
        // Closing the USB dialog tells AnalysePresenter its quit result, mirroring the analysis
        // stop done when the dialog is shown.
        AnalysePresenter.getmInstance().notiyQuitResult();
    }

    @Override
    public void showUsbDisconnectDialog() {
        AnalysePresenter.getmInstance().stopAnalyse();
        // The dialog is shown over whichever activity ActivityController reports as current.
        UsbDisconnectDialog.show(ActivityController.getCurrentActivity());
    }

    @Override
    public void showOtgAttachedDialog() {
    }


    public boolean isAutoConnectEnable() {
        return autoConnectEnable;
    }

    public void setAutoConnectEnable(boolean autoConnectEnable) {
        this.autoConnectEnable = autoConnectEnable;
    }

    public String getBuildFlavors() {
        return buildFlavors;
    }

    public void setBuildFlavors(String buildFlavors) {
        this.buildFlavors = buildFlavors;
    }

    public void stop() {
        Log.e(TAG, "###stop");
        clearAutoConnectDelayed();
        // Removes all pending messages, including a scheduled VCI update and discovery timeout,
        // before the flags are reset.
        mBluetoothHandler.removeCallbacksAndMessages(null);
        unRegisterReceiver();
        mBluetoothConnect.setDiscovering(false);
        mBluetoothConnect.setConnected(false);
        mBluetoothConnect.setFoundDefaultDevice(false);
    }

    public void unRegisterReceiver() {
        // The registeredReceiver guard lets stop and onDestroy both call this without
        // unregistering twice, which Android rejects with an exception.
        if (mBluetoothBroadcastReceiver != null && registeredReceiver) {
            unregisterReceiver(mBluetoothBroadcastReceiver);
            registeredReceiver = false;
        }
    }

    public class BluetoothBinder extends Binder {
        /**
         * Gives same-process clients a direct reference to the running service.
         */
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

}
