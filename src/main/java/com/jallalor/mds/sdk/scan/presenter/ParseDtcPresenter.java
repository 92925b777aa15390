/*
 * Collects the distinct DTC ID strings found in a scan result into a DtcInfo and reports it
 * through the callback. parseDtc stores its inputs, creates a fresh DtcInfo and runs parseData on
 * the inherited thread pool. parseData fills that object and posts LOADING_OVER, and the handler
 * then passes mDtcInfo to the callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ParseDtcPresenter extends BaseFunctionPresenter {

    private IParseFunctionDataCallback mDataCallback;

    /**
     * Shared between the worker thread that fills it and the handler that reports it; each
     * parseDtc call replaces it, and the handler reads the field only when its message is handled.
     */
    private DtcInfo mDtcInfo;
    private MainScanMenu mMainScanMenu;
    private UIShowData mUIShowData;
    private Handler mHandler = new ParseHandler(this);

    private static final int LOADING_OVER = 1;

    public ParseDtcPresenter(IParseFunctionDataCallback callback, BluetoothService bluetoothService) {
        super(bluetoothService);
        mDataCallback = callback;
    }

    public void parseDtc(MainScanMenu mainScanMenu, UIShowData uiShowData) {
        this.mMainScanMenu = mainScanMenu;
        this.mUIShowData = uiShowData;
        mDtcInfo = new DtcInfo();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parseData();
            }
        });
    }

    private void parseData() {
        // Either input may be null: a null menu leaves the type ID unset, null UI data leaves the
        // code list unset, and the finish message is still sent.
        if (mMainScanMenu != null) {
            mDtcInfo.setDtcTypeId(mMainScanMenu.getId());
        }
        if(mUIShowData != null) {
            List<String> dtcList = new ArrayList<>();
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(mUIShowData.getVectorValue().get(i));
                // Only parameters of type 0 are looked up in the protocol data map; all others are
                // skipped.
                if (paramInfo.getType() == 0) {

                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<>();
                    // The decode fills header and vecProtocolTowBody; a false result skips this
                    // parameter.
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    if (bGet) {
                        int nCount = vecProtocolTowBody.size();

                        for (int n = 0; n < nCount; n++) {
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            String strNumber = Function.byteArrayToString(protocolID.getVectorValue());
                            // Keeps the first occurrence of each code string in the order it is
                            // met, so an ID found in two parameters appears only once.
                            if (!dtcList.contains(strNumber)) {
                                dtcList.add(strNumber);
                            }
                        }
                    }
                }
            }
            mDtcInfo.setDtcIdCodeList(dtcList);
        }
        // Sent on every pass, even when no codes were found, so the callback fires once per
        // parseDtc.
        mHandler.sendEmptyMessage(LOADING_OVER);
    }


    private static class ParseHandler extends BaseHandler<ParseDtcPresenter> {
        /**
         * Resolved once, when the handler is built, after BaseHandler's constructor has run.
         */
        ParseDtcPresenter mDtcPresenter = getRef();

        ParseHandler(ParseDtcPresenter cls) {
            super(cls);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING_OVER:
                    mDtcPresenter.mDataCallback.parseDtcInfoSuccess(mDtcPresenter.mDtcInfo);
                    break;

                default:
                    break;
            }
        }
    }

}
