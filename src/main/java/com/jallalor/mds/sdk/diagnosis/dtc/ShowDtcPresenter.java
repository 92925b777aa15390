/*
 * Loads diagnostic trouble codes on a worker thread and hands them to an IShowDtcView as table
 * rows, together with a filtered menu list. startPrase stores its arguments in fields and starts a
 * thread whose run calls parseData. parseData posts LOADING_START, then looks up each code read
 * from protocol data in a private, built-in or public code library. It then parses the active
 * path's menu and posts LOADING_OVER. The Handler handles both messages on the looper of the
 * thread that created the presenter, where it reads listItems, isUsePublicDtc, strFunctionID,
 * strLabel and listMdsMenu, which the worker sets before posting LOADING_OVER.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ShowDtcPresenter implements Runnable {
    private Context mContext;
    private static final int LOADING_START = 0;
    private static final int LOADING_OVER = 1;
    private UIShowData mUiShowData;
    private IShowDtcView mDtcView;
    private List<Object> listItems;
    private List<MDSMenu> listMdsMenu;
    private Thread mPraseDtcThread;
    private String mSystemLanguage;
    private boolean isUsePublicDtc = false; // 是否有故障码来自公共库
    /**
     * Value of the last type-1 parameter in the current load, or null if there is none; passed to
     * the view unchanged.
     */
    private String strFunctionID;
    /**
     * Label of the last type-2 parameter in the current load, or null if there is none; passed to
     * the view unchanged.
     */
    private String strLabel;
    private List<MyTreeElement> myElement = new ArrayList<>();

    /**
     * Each call starts a new thread, and each load builds its own list before it is handed to
     * listItems, so rows from an earlier call are not carried into the next.
     */
    public void startPrase(Context context, UIShowData uiShowData, String systemLanguage, IShowDtcView dtcView) {
        mContext = context;
        mUiShowData = uiShowData;
        mDtcView = dtcView;
        mSystemLanguage = systemLanguage;
        // The fields set above are read by run on the new thread, so they must be assigned before
        // start.
        mPraseDtcThread = new Thread(this);
        mPraseDtcThread.start();
    }

    @Override
    public void run() {
        parseData(mUiShowData, mSystemLanguage);
    }

    @SuppressWarnings("unchecked")
    private synchronized void parseData(UIShowData uiShowData, String systemLanguage) {
        List<Object> items = new ArrayList<>();
        isUsePublicDtc = false;
        strFunctionID = null;
        strLabel = null;
        listMdsMenu = null;
        // Sent through mHandler so that showLoading runs on the handler's thread and not on this
        // worker.
        mHandler.sendEmptyMessage(LOADING_START);
        // Computed once per load by sampling the built-in code map, not the codes being read.
        boolean isPcbuCode = getDtcCodeTypeFormDtcLib();
        DtcLibXmlParse dtcLibXmlParse = DtcLibXmlParse.getInstance();

        {
            // Row 0 is a header row of localized column titles; code rows follow it in the order
            // they are read.
            Dtc listHeader = new Dtc();
            listHeader.setId(mContext.getString(R.string.str_header_serial_number));
            listHeader.setFaultCode(mContext.getString(R.string.str_header_trouble_code));
            listHeader.setDescription(mContext.getString(R.string.str_header_description));
            listHeader.setStatus(mContext.getString(R.string.str_header_status));
            listHeader.setType(mContext.getString(R.string.str_header_type));
            items.add(listHeader);
        }

        if (uiShowData != null) {
            // Parameter types: 1 gives the function id, 2 gives the label, and 0 gives a protocol
            // label whose data holds code/state pairs. Other types are skipped, and a later
            // parameter of type 1 or 2 overwrites an earlier one.
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 1) {
                    strFunctionID = paramInfo.getValue();
                } else if (paramInfo.getType() == 2) {
                    strLabel = paramInfo.getLabel();
                } else if (paramInfo.getType() == 0) {
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(
                            paramInfo.getValue());
                    vecProtocol.size();

                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<>();
                    // Fills header and vecProtocolTowBody from the raw bytes; when it returns
                    // false, no rows are added for this parameter.
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    // 获取数据
                    if (bGet) {
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++) {
                            Dtc dtc = new Dtc();
                            // Numbering restarts at 1 for each type-0 parameter, so two protocol
                            // labels give repeated serial numbers.
                            dtc.setId(String.valueOf(n + 1));
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            // 字节数组转成hex字符串
                            String strNumber = Function.byteArrayToString(protocolID.getVectorValue());
                            dtc.setFaultCode(strNumber);

                            Dtc dtcLib = null;
                            boolean isUsePublicLib = false; // 正在使用公共库里的故障码
                            // Lookup order: the private library when it is enabled, otherwise the
                            // built-in map from FunctionList. The public library is tried only if
                            // that found nothing and public lookup is enabled.
                            if (dtcLibXmlParse.usePrivateLibDtc()) {
                                dtcLib = dtcLibXmlParse.getPrivateLibDtc(strNumber, systemLanguage);
                            } else {
                                dtcLib = FunctionList.getMapDTC().get(strNumber);
                            }
                            if (dtcLib == null && dtcLibXmlParse.usePubicLibDtc()) {
                                dtcLib = dtcLibXmlParse.getPublicLibDtc(strNumber, systemLanguage);
                                isUsePublicLib = true;
                            }

                            if (dtcLib != null) {
                                dtc.setFaultCode(dtcLib.getFaultCode());
                                dtc.setDescription(dtcLib.getDescription());
                            } else {
                                // Clears the flag that was set when the public lookup was tried
                                // but also found nothing, so an unknown code is typed as private.
                                isUsePublicLib = false;
                                // Only unknown codes are rewritten, and only if the built-in
                                // library itself uses P/C/B/U codes; the length check keeps
                                // substring(2) in the conversion from failing on a one-byte code.
                                if (isPcbuCode && strNumber != null && strNumber.length() > 2) {
                                    dtc.setFaultCode(changeDtcIdToPcbuStr(strNumber));
                                }
                            }

                            ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                            String strStateID = Function.byteArrayToString(protocolState.getVectorValue());

                            // The state bytes become a string id, which is looked up in the string
                            // table to give the displayed status text.
                            String strState = Function.changeToStringID(strStateID, FunctionList.getMapStrTable());
                            dtc.setStatus(strState);

                            if (isUsePublicLib == false) {
                                dtc.setType(mContext.getString(R.string.str_privateLibDtc));
                            } else {
                                // Once any code comes from the public library this stays true for
                                // the rest of this load.
                                isUsePublicDtc = true;
                                dtc.setType(mContext.getString(R.string.str_pubicLibDtc));
                            }
                            items.add(dtc);
                        }
                    }
                }
            }
        }
        if (uiShowData != null) {
            // The menu list is parsed afresh from StrTable.txt and the main file under the active
            // path on every load; if uiShowData is null, listMdsMenu stays null.
            String mCurrentPath = uiShowData.getActivePath();
            Map<String, StrTable> strTable = StrTableParse.parse(mCurrentPath, "StrTable.txt",
                    DebugState.getInstance().isEncrypted());
            MainXmlParse mainXmlParse = new MainXmlParse(strTable);
            getMenuList(mainXmlParse.parseMain(mCurrentPath));
        }
        // Published only once complete and just before LOADING_OVER, so the handler never sees a
        // partly built list.
        listItems = items;
        mHandler.sendEmptyMessage(LOADING_OVER);
    }

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the presenter, and that thread must have one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING_START:
                    mDtcView.showLoading();
                    break;
                case LOADING_OVER:
                    mDtcView.showLoadFinish(listItems, isUsePublicDtc, strFunctionID, strLabel, listMdsMenu);
                    break;
            }
        }
    };

    /**
     * 通过查看故障码库来得知故障码是否要以PCBU开头。
     *
     * @return 如果故障码库前几个故障码中有以P/C/B/U(或p/c/b/u)开头的，则返回true
     */
    private boolean getDtcCodeTypeFormDtcLib() {
        boolean ret = false;
        int count = 0;
        Map<String, Dtc> mapDtc = FunctionList.getMapDTC();
        if (mapDtc != null) {
            for (Map.Entry<String, Dtc> entry : mapDtc.entrySet()) {
                Dtc dtc = entry.getValue();
                if (dtc != null) {
                    // Each non-null entry needs a non-empty fault code, because substring(0, 1)
                    // throws on an empty string.
                    String captionString = dtc.getFaultCode().substring(0, 1);
                    if (captionString.equalsIgnoreCase("P") || captionString.equalsIgnoreCase("C")
                            || captionString.equalsIgnoreCase("B") || captionString.equalsIgnoreCase("U")) {
                        ret = true;
                        break;
                    }
                    count++;
                    // Stops after five non-null entries without a P/C/B/U prefix, so at most the
                    // first five in the map's iteration order are sampled; with five or fewer
                    // entries the loop simply runs out.
                    if (count > 4 && count < mapDtc.size()) {
                        break;
                    }
                }
            }
        }
        return ret;
    }

    private String changeDtcIdToPcbuStr(String dtcID) {
        final String PCBU_CHAR = "PCBU";
        String dtcResult = "";
        if (dtcID == null) {
            return dtcResult;
        }
        // Worked example: "9A12" gives bytes 0x9A and 0x12. 0x9A is 154, and 154 / 64 = 2 selects
        // 'B'. 0x9A & 0x3F = 0x1A becomes hex text through toHexString1, and substring(2) appends
        // "12". The result is 'B' plus that text plus "12", upper-cased.
        byte[] dtcCodeOrg = Hex2StrUtils.hexStringToByte(dtcID);
        // 首字节高两位决定前缀字母，低六位作为首个hex字节
        char prefixChar = PCBU_CHAR.charAt((dtcCodeOrg[0] & 0xff) / 64);
        byte dtcOrgChar0 = (byte) (dtcCodeOrg[0] & 0x3f);
        String dtcChar0 = Hex2StrUtils.toHexString1(dtcOrgChar0);
        // substring(2) drops the first byte's two hex digits, which the prefix and the masked byte
        // have replaced.
        dtcResult = prefixChar + dtcChar0 + dtcID.substring(2);
        dtcResult = dtcResult.toUpperCase();

        return dtcResult;
    }


    /**
     * Keeps in listMdsMenu only the main menu's children whose clear-DTC number is 4; if main or
     * its main menu is null, listMdsMenu stays null.
     */
    private void getMenuList(Main main) {
        if (main != null) {
            MDSMenu mainMenu = main.getMainMenu();
            if (mainMenu != null) {
                listMdsMenu = mainMenu.getVectorChildren();
                Iterator<MDSMenu> iterator = listMdsMenu.iterator();
                while (iterator.hasNext()) {
                    MDSMenu mMainMenu = iterator.next();
                    if (mMainMenu.getClearDtcNumber() != 4) {
                        // Removal goes through the iterator of the list returned by
                        // getVectorChildren, so that list itself is changed, not a copy made here.
                        iterator.remove();
                    }
                }
            }
        }
    }
}
