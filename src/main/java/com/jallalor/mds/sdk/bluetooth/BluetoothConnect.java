/*
 * Keeps one shared record of the Bluetooth link to a VciDevice and steers discovery, bonding and
 * the RFCOMM socket connection, reporting results to the registered IBluetoothConnectView.
 * connectDevice(VciDevice) records the target and asks BluetoothService to discover devices.
 * discoveryOver then either hands off to the service's delayed auto-connect or shows the found
 * devices. connectDevice(device, pin) bonds an unbonded device first and otherwise opens the
 * socket. The state flags are shared across threads through synchronized accessors, and
 * isAutoConnect decides whether failures and dialogs reach the view: in auto mode they are silent.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.httpbean.VciDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BluetoothConnect {

    private static final String TAG = BluetoothConnect.class.getSimpleName();
    /**
     * Shared instance handed out by getInstance; other code reaches connection state through it.
     */
    private static BluetoothConnect mInstance;

    private BluetoothService mBluetoothService;

    private IBluetoothConnectView mConnectView;
    private AnalysePresenter mAnalysePresenter;
    private ILoadVciConfigView mLoadVciConfigView;

    /**
     * Filled by addFoundDevices during discovery and emptied by clearFoundDevices; getFoundDevices
     * returns this live list rather than a copy.
     */
    private ArrayList<BluetoothDevice> mFoundDevices = new ArrayList<>();

    private BluetoothDevice mConnectBluetoothDevice;
    private VciDevice mConnectVciDevice;
    private BluetoothSocket mBluetoothSocket;

    /**
     * PIN saved by connectDevice(device, pin) and read back through getBandPin.
     */
    private String mBandPin;

    private boolean isDiscovering;
    private boolean isConnected;
    private boolean isAutoConnect;
    private boolean isBandAction;
    private boolean isEnable;
    private boolean isUpdating;
    private boolean isFoundDefaultDevice;

    /**
     * Starts in auto-connect mode with the view enabled; every other flag starts false.
     */
    public BluetoothConnect() {
        isDiscovering = false;
        isConnected = false;
        isAutoConnect = true;
        isBandAction = false;
        isEnable = true;
        isUpdating = false;
        isFoundDefaultDevice = false;
    }

    /**
     * Creates the shared instance on the first call and returns the same one after that.
     */
    public static BluetoothConnect getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothConnect.class) {
                mInstance = new BluetoothConnect();
            }
        }
        return mInstance;
    }

    public void setBluetoothService(BluetoothService bluetoothService) {
        mBluetoothService = bluetoothService;
    }

    public BluetoothService getBluetoothService() {
        return mBluetoothService;
    }

    public ILoadVciConfigView getLoadVciConfigView() {
        return mLoadVciConfigView;
    }

    public void setLoadVciConfigView(ILoadVciConfigView loadVciConfigView) {
        this.mLoadVciConfigView = loadVciConfigView;
    }

    public AnalysePresenter getAnalysePresenter() {
        return mAnalysePresenter;
    }

    public void setAnalysePresenter(AnalysePresenter analysePresenter) {
        this.mAnalysePresenter = analysePresenter;
    }

    public void setConnectVciDevice (VciDevice vciDevice) {
        mConnectVciDevice = vciDevice;
    }

    public VciDevice getConnectVciDevice() {
        return mConnectVciDevice;
    }

    public synchronized boolean isAutoConnect() {
        return isAutoConnect;
    }

    public synchronized void setAutoConnect(boolean autoConnect) {
        isAutoConnect = autoConnect;
    }

    public synchronized boolean isConnected() {
        return isConnected;
    }

    /**
     * Writes the same isConnected flag as setConnected.
     */
    public synchronized void setBluetoothConnectStatus(boolean connectStatus) {
        this.isConnected = connectStatus;
    }

    public synchronized void setConnected(boolean connected) {
        isConnected = connected;
    }

    public synchronized boolean isDiscovering() {
        return isDiscovering;
    }

    public synchronized void setDiscovering(boolean discovering) {
        isDiscovering = discovering;
    }

    /**
     * Only asks the service to drop its pending delayed auto-connect; isDiscovering is not changed
     * and mBluetoothService must already be set.
     */
    public void cancelDiscovering() {
        mBluetoothService.clearAutoConnectDelayed();
    }

    public boolean isBandAction() {
        return isBandAction;
    }

    public void setBandAction(boolean bandAction) {
        isBandAction = bandAction;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getBandPin() {
        return mBandPin;
    }

    public void setBandPin(String bandPin) {
        this.mBandPin = bandPin;
    }

    public void clearFoundDevices() {
        mFoundDevices.clear();
    }

    public void addFoundDevices(BluetoothDevice device) {
        mFoundDevices.add(device);
    }

    public List<BluetoothDevice> getFoundDevices() {
        return mFoundDevices;
    }

    public boolean isFoundDefaultDevice() {
        return isFoundDefaultDevice;
    }

    public void setFoundDefaultDevice(boolean foundDefaultDevice) {
        isFoundDefaultDevice = foundDefaultDevice;
    }

    /**
     * Runs when a discovery pass ends. In auto mode the service schedules the connect; in manual
     * mode the user picks from the found devices, so mConnectView must be set by then.
     */
    public synchronized void discoveryOver() {
        Log.i(TAG, "discoveryOver");
        setDiscovering(false);
        if (isAutoConnect()) {
            Log.i(TAG, "BBB");
            mBluetoothService.setAutoConnectDelayed();
        } else {
            Log.i(TAG, "CCC");
            mConnectView.showFoundDevices();
        }
    }

    /**
     * Converts the VciDevice's stored address with BluetoothUtils and returns the first found
     * device whose address matches exactly; returns null for a null vciDevice or when nothing
     * matches.
     */
    private BluetoothDevice checkBluetoothDeviceWhetherConnectVciDevice(VciDevice vciDevice) {
        if (vciDevice != null) {
            String bluetoothAddr = BluetoothUtils.changeAddrStringToBluetoothAddr(vciDevice.getBluetoothadd());
            for (int i = 0; i < mFoundDevices.size(); i++) {
                BluetoothDevice device = mFoundDevices.get(i);
                if (device.getAddress().equals(bluetoothAddr)) {
                    return device;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public void setConnectView(IBluetoothConnectView connectView) {
        Log.e(TAG, "setBluetoothContenct : " + connectView.getClass().getSimpleName());
        mConnectView = connectView;
    }

    /**
     * The PIN is stored before branching. BOND_NONE starts bonding and raises the bond-action flag
     * instead of opening a socket; a device that is bonded or still bonding goes straight to the
     * socket connect.
     */
    public synchronized void connectDevice(BluetoothDevice device, String devicePIN) {
        this.mBandPin = devicePIN;
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            setBandAction(true);
            // 先绑定再配对
            BluetoothUtils.createBond(device.getClass(), device);
        } else {
            connectDevice(device);
        }
    }

    /**
     * The socket is stored before connect() so that disconnect() can close it while connect is
     * pending. Success is not reported here; connectSuccess is a separate call. Any failure closes
     * the socket and goes to connectFailed.
     */
    public synchronized void connectDevice(BluetoothDevice device) {
        BluetoothSocket temp = null;
        try {
            temp = device.createRfcommSocketToServiceRecord(BluetoothUtils.MY_UUID);
            mBluetoothSocket = temp;
            // This is a blocking call and will only return on a successful connection or an exception
            mBluetoothSocket.connect();
        } catch (Exception e1) {
            e1.printStackTrace();
            if (temp != null) {
                try {
                    temp.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            connectFailed();
        }
    }

    /**
     * A null device is ignored. If equals reports the same device as the current target,
     * auto-connect is only switched back on. A new target is recorded and a fresh discovery is
     * started, which later leads to discoveryOver and the auto-connect path.
     */
    public synchronized void connectDevice(VciDevice vciDevice) {
        if (vciDevice != null) {
            BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
            if (vciDevice.equals(bluetoothConnect.getConnectVciDevice())) {
                bluetoothConnect.setAutoConnect(true);
            } else {
                bluetoothConnect.setConnectVciDevice(vciDevice);
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.getBluetoothService().startDiscoveryBluetoothDevice();
            }
        }
    }

    /**
     * Does nothing until a view has been registered.
     */
    public void connectSuccess() {
        if (mConnectView != null) {
            mConnectView.connectSuccess();
            mConnectView.closeDisconnectDialog();
        }
    }

    /**
     * In auto mode failures stay silent. In manual mode mConnectView is used without a null check.
     */
    public void connectFailed() {
        if (!isAutoConnect()) {
            mConnectView.connectFailed();
        }
    }

    public void showDisconnectDialog() {
        if (mConnectView != null) {
            Log.e(TAG, "showDisconnectDialog : " + mConnectView.getClass().getSimpleName());
            mConnectView.showDisconnectDialog();
        }
    }

    /**
     * Closes the socket if there is one; the field still references it afterwards.
     */
    public void disconnect() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public BluetoothSocket getBluetoothSocket() {
        return mBluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket socket) {
        this.mBluetoothSocket = socket;
    }

    /**
     * Manual connect entry: auto-connect is switched off first. If there is no service, or a
     * discovery is already running, it only re-enables the view. Otherwise it cancels any pending
     * auto-connect and starts a new discovery. The searching UI appears only when isEnable is
     * true; on the else branch that flag may still be false from setBluetoothPermission.
     */
    public void startConnect() {
        setAutoConnect(false);
        if (mBluetoothService == null || isDiscovering()) {
            setEnable(true);
        } else {
            mBluetoothService.clearAutoConnectDelayed();
            mBluetoothService.startDiscoveryBluetoothDevice();
        }
        if (isEnable()) {
            mConnectView.showSearchingVciDevice();
        }
    }

    /**
     * Returns the address string as stored on the VciDevice, unconverted, or null when no target
     * is set.
     */
    public String getConnectedAddress() {
        return mConnectVciDevice != null ? mConnectVciDevice.getBluetoothadd() : null;
    }

    public synchronized boolean isUpdating() {
        return isUpdating;
    }

    public synchronized void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    public void showUpdateVci() {
        if (!isAutoConnect()) {
            mConnectView.showUpdateVci();
        }
    }

    /**
     * Manual mode only: clearing isEnable keeps startConnect from showing the searching UI while
     * the permission dialog is up.
     */
    public void setBluetoothPermission() {
        if (!isAutoConnect()) {
            setEnable(false);
            mConnectView.showBluetoothPermissionDialog();
        }
    }

    /**
     * Stops the service first, then closes the socket.
     */
    public void stop() {
        if (mBluetoothService != null) {
            mBluetoothService.stop();
        }
        disconnect();
    }
}
