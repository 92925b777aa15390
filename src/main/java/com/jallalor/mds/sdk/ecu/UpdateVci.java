/*
 * Checks a Bluetooth-connected device for firmware images that need sending and starts a transfer
 * thread, or else posts a delayed message 91 to the handler. startUpdateVci asks
 * ReadBINAndVCI.isUpdateVCI for the "SDK" list first and then the "APP" list; the first non-empty
 * list is passed to start(), and the returned Thread is started. ReadBINAndVCI reports back
 * through getUpdatePro, registered by setInface in the constructor. OnlyOneTime gates message 91,
 * but only the state 0 callback sets it.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateVci implements ReadBINAndVCI.BroadUpdatePro, ReadBINAndVCI.UpdateVciInter {


    private ReadBINAndVCI readBINAndVCI;

    private BluetoothSocket mSocket;
    private Handler mhandler;
    private static final String TAG = "==" + UpdateVci.class.getName();
    private Context mContext;
    /**
     * Once true, no path in this class posts message 91 again; only getUpdatePro state 0 sets it.
     */
    private boolean OnlyOneTime = false; //发送过一次就不再发送了

    public UpdateVci(Context mContext, BluetoothSocket Socket, Handler handler) {
        this.mContext = mContext;
        this.mSocket = Socket;
        this.mhandler = handler;
        readBINAndVCI = new ReadBINAndVCI();
        // Registers this object so the reader can call getUpdatePro.
        readBINAndVCI.setInface(this);
        OnlyOneTime = false;
    }

    /**
     * 开始执行升级任务
     */
    public void startUpdateVci() {

        String vCITypeString = "IMS_HJG";

        List<Map<String, BinInfo>> lst = new ArrayList<Map<String, BinInfo>>();
        try {
            if (mSocket != null) {
                // The "SDK" list is checked first; the "APP" list is tried only when this returns
                // null or an empty list.
                lst = readBINAndVCI.isUpdateVCI(vCITypeString, mSocket,"SDK");
                if (lst != null && lst.size() > 0) {
                    Thread thd = readBINAndVCI.start(lst,mSocket);
                    thd.start();
                } else {

                    lst = readBINAndVCI.isUpdateVCI(vCITypeString, mSocket,"APP");
                    if (lst != null && lst.size() > 0) {
                        Thread thd = readBINAndVCI.start(lst,mSocket);
                        thd.start();
                    } else {
                        if (!OnlyOneTime) {
                            // Message 91 is posted with a 1000 ms delay whenever no list is found,
                            // the socket is null, or the check throws.
                            mhandler.sendEmptyMessageDelayed(91, 1000);
                        }
                    }
                }
            } else {
                if (!OnlyOneTime) {
                    mhandler.sendEmptyMessageDelayed(91, 1000);
                }
            }

        } catch (Exception e) {
            if (!OnlyOneTime) {
                mhandler.sendEmptyMessageDelayed(91, 1000);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (!OnlyOneTime) {
                mhandler.sendEmptyMessageDelayed(91, 1000);
            }
        }
    }

    /**
     * 是否需要升级的监听
     */
    @Override
    public void getUpdatePro(int states) {
        // State 0 ends the flow and state 1 runs the "APP" check again; any other value is
        // ignored.
        switch (states) {
            case 0:

                if (!OnlyOneTime) {
                    mhandler.sendEmptyMessageDelayed(91, 1000);
                    // Setting the flag here keeps every later path in this class from posting
                    // message 91 a second time.
                    OnlyOneTime = true;
                }
                // The reader is released after the flag is set, so this instance does no further
                // checks through it.
                readBINAndVCI = null;
                break;
            case 1:
                List<Map<String, BinInfo>> lst = new ArrayList<Map<String, BinInfo>>();
                String vCITypeString ="IMS_HJG";
                try {
                    lst = readBINAndVCI.isUpdateVCI(vCITypeString, mSocket,"APP");
                    if (lst != null && lst.size() > 0) {
                        Thread thd = readBINAndVCI.start(lst,mSocket);
                        thd.start();
                    } else {
                        if (!OnlyOneTime) {
                            mhandler.sendEmptyMessageDelayed(91, 1000);
                        }
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (!OnlyOneTime) {
                        mhandler.sendEmptyMessageDelayed(91, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }
}
