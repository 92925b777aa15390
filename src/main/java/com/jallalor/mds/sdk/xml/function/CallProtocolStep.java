/*
 * Encodes a step's parameter list into one byte buffer, calls a native protocol function through
 * ProtocolJNI, and files the checked reply in ProtocolDataMap under the step label. The buffer
 * holds the parameter count as four little-endian bytes, then for each parameter a four-byte
 * little-endian length followed by that many bytes ending in a zero. Each parameter's content is
 * chosen by its type: a literal value, a UI reply from UIReturnDataQueue, a file under
 * Config.System_PATH, data held by the queue, or the system byte vector. The function name and
 * parameter list must be set before process runs, and process also writes Config.RECFAST and
 * Config.functionLabel.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.model.ByteArray;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBtnStatus;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolJNI;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CallProtocolStep extends StepInfo implements FunctionStep {
    private static String TAG = CallProtocolStep.class.getName() ;
    /**
     * Name of the native function passed to ProtocolJNI.callInterface; it is also the key for the
     * button-status pool when a type 26 parameter is met.
     */
    private String strFunction = "";       //function
    /**
     * Parameters are encoded in list order; process reads the list size first, so this must be set
     * before process is called.
     */
    private List<ParamInfo> listParam; //parameter information

    /**
     * Raw bytes sent in place of the value text for a type 32 parameter when the vector is
     * non-empty.
     */
    private Vector<Byte> systemByteVector;

    public void setFunction(String strFunction){
        this.strFunction = (strFunction != null ? strFunction.trim() : strFunction);
    }

    public String getFunction(){
        return strFunction;
    }

    public void setParamInfo(List<ParamInfo> vParam){
        this.listParam = vParam;
    }

    public List<ParamInfo> getParamInfo() {
        return this.listParam;
    }

    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }

    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }

    /**
     * Execute interface function call
     * @param handler
     * @param uiReturnDataQueue
     * @param context
     * @return 0-success -1-failure
     */
    @Override
    public int process(Handler handler, UIReturnDataQueue uiReturnDataQueue, Context context) {
        int nResult = 0;
        byte[] mInputData = new byte[Function.PROTOCOL_INPUT_SIZE];
        ByteArray mOutputData = new ByteArray();
        // The count is written first as four little-endian bytes, so 3 parameters become 03 00 00
        // 00 at offsets 0 to 3.
        int nParamSize = listParam.size();
        int nPos = 0;
        mInputData[0] = (byte)((nParamSize >>  0) & 0xff);
        mInputData[1] = (byte)((nParamSize & 0xff00) >> 8);
        mInputData[2] = (byte)((nParamSize & 0xff0000) >> 16);
        mInputData[3] = (byte)((nParamSize & 0xff000000) >> 24);
        nPos += 4;
        int i = 0;
        for (i=0; i<listParam.size(); i++){
            // Config.RECFAST becomes true as soon as one parameter has a mode other than empty or
            // "false", and false if none has; an empty list leaves it unchanged.
            if (listParam.get(i).getMode().equals("") == false
                    && listParam.get(i).getMode().equals("false") == false
                    && listParam.get(i).getMode() != null){
                Config.RECFAST = true;
                break;
            }else {
                Config.RECFAST = false;
            }
        }
        // Each pass fills strTemp (or, for type 32, the system bytes) and nLen for one parameter,
        // then appends its length and bytes at nPos.
        for(i=0; i<nParamSize; i++){
            int nLen = 0;

            if (null != strLabel && strLabel.equals("active_ecu")) {
                nLen = 0;
            }

            String strTemp = "";
            int nType = listParam.get(i).getType();
            if(nType == 2){   //wait for the data returned by the UI
                // A single entry is taken; one whose type or label does not match this parameter's
                // value is not put back, and the parameter then goes out empty, as a lone
                // terminator.
                UIReturnData uiReturnData = uiReturnDataQueue.get();
                if(uiReturnData != null){
                    if(uiReturnData.getType() == nType && uiReturnData.getLabel().equals(listParam.get(i).getValue())){
                        //  Determined if data_stream is issued
                        if("data_stream_id".equals(listParam.get(i).getValue())) {
                            //layout: 4 hex chars (length of count string) + count string + [4 hex chars (item length) + item + format string] per item

                            int nSize = uiReturnData.getVectorValue().size();
                            // Worked example: two ids "A1" and "B2" give "0006" + "0x0002", then
                            // for each id "0002" + the id + FunctionList.GetDataStreamFormatStr of
                            // that id.
                            StringBuffer sbResult = new StringBuffer();
                            String strTmp = String.format("0x%04X", nSize);
                            sbResult.append(String.format("%04X", strTmp.length()));
                            sbResult.append(strTmp);
                            List<String> vectorValue = uiReturnData.getVectorValue();
                            for (int n = 0; n < nSize; n++) {
                                sbResult.append(String.format("%04X", vectorValue.get(n).length()));
                                sbResult.append(vectorValue.get(n).toString());
                                sbResult.append(FunctionList.GetDataStreamFormatStr(vectorValue.get(n).toString()));
                            }
                            strTemp += sbResult.toString();
                            nLen += strTemp.length();

                        }else {
                            // All returned strings are joined without separators, so ["12", "AB"]
                            // becomes "12AB".
                            int nSize = uiReturnData.getVectorValue().size();
                            List<String> vectorValue = uiReturnData.getVectorValue();
                            for(int n=0; n<nSize; n++) {
                                nLen += vectorValue.get(n).length();
                                strTemp += vectorValue.get(n).toString();
                            }
                        }

                    }
                }
            } else if (nType == 3){
                strTemp = listParam.get(i).getValue();
                nLen = strTemp.length();
            } else if (nType == 4) {
                // Type 4 first asks the UI to show this parameter's label and value as message
                // code 5, then takes the answer from the queue.
                UIShowData uiShowData = new UIShowData();
                List<String> vectorValue = new ArrayList<>();
                uiShowData.setType(nType);
                uiShowData.setLabel(listParam.get(i).getLabel());
                vectorValue.add(listParam.get(i).getValue());
                uiShowData.setVectorValue(vectorValue);
                Message message = Message.obtain();
                message.what = 5;
                message.obj = uiShowData;
                handler.sendMessage(message);

                List<UIReturnData> arrayReturnData = new ArrayList<>();
                // Polls the queue at most 100 times, null results included; the first type 4 entry
                // supplies the value and ends the loop, while entries of other types are set aside
                // and put back afterwards.
                for (int nCount = 0; nCount < 100; nCount++) {
                    UIReturnData uiReturnData = uiReturnDataQueue.get();
                    if (uiReturnData != null) {
                        if (uiReturnData.getType() == nType) {
                            int nSize = uiReturnData.getVectorValue().size();
                            for(int n=0; n<nSize; n++) {
                                Vector<String> vectorReturnValue = uiReturnData.getVectorValue();
                                int nStrLength = vectorReturnValue.get(n).length();
                                nLen += nStrLength;
                                strTemp += vectorReturnValue.get(n).toString();
                            }
                            break;
                        } else {
                            arrayReturnData.add(uiReturnData);
                        }
                    }
                }

                // put back data of other types taken from the queue
                if (arrayReturnData.size() > 0) {
                    for (int m = 0; m < arrayReturnData.size(); m++) {
                        uiReturnDataQueue.put(arrayReturnData.get(m));
                    }
                }
            }else if(nType == 5){
                // A value such as "fopen(cfg/a.txt)" names a file: the text between the first "("
                // and the last ")" is joined to Config.System_PATH, with any "//" collapsed to
                // "/".
                if(listParam.get(i).getValue().contains("fopen")) {
                    try {
                        String mParam = listParam.get(i).getValue();
                        String Scanfile = mParam.substring(mParam.indexOf("(") + 1, mParam.lastIndexOf(")"));
                        String filePath = (Config.System_PATH + "/" + Scanfile).replace("//", "/");
                        File file = new File(filePath);
                        if (file.exists()) {
                            String tmpS;
                            boolean isEncrypt = DebugState.getInstance().isEncrypted();
                            // Content is decrypted with Config.SECRETKEY only when DebugState
                            // reports encryption on and the file itself tests as encrypted;
                            // otherwise it is read as plain text.
                            if (isEncrypt && FunctionCrypto.isEncryptedFile(filePath)) {
                                byte[] data = ImportDataFile.readFromFileByte(filePath, "");
                                tmpS = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                            } else {
                                tmpS = ImportDataFile.readFromFile(filePath, "");
                            }
                            strTemp = tmpS;
                            // If the file is missing or reading throws, strTemp stays empty and
                            // only the terminator is sent.
                            nLen = strTemp.length();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }

            }else if(nType == 29){
                try {
                    // Type 29 loads a file the same way, but the value is the path relative to
                    // Config.System_PATH with no fopen wrapper.
                    String fileName = listParam.get(i).getValue();
                    String filePath = (Config.System_PATH + "/" + fileName).replace("//", "/");
                    File file = new File(filePath);
                    if (file.exists()) {
                        String tmpS;
                        boolean isEncrypt = DebugState.getInstance().isEncrypted();
                        if (isEncrypt && FunctionCrypto.isEncryptedFile(filePath)) {
                            byte[] data = ImportDataFile.readFromFileByte(filePath, "");
                            tmpS = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                        } else {
                            tmpS = ImportDataFile.readFromFile(filePath, "");
                        }
                        strTemp = tmpS;
                        nLen = strTemp.length();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(nType == 24){
                // Type 24 sends the system directory ending in the platform separator.
                strTemp = Config.System_PATH+File.separator;
                nLen = strTemp.length();
            }else if(nType == 30) {
                // Type 30 prefers file data held by the queue and falls back to the parameter's
                // own value when there is none.
                String tmpdata = uiReturnDataQueue.getFileData();
                if(tmpdata == null){
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }else {
                    strTemp = tmpdata;
                    nLen = strTemp.length();
                }
            }else if(nType == 31) {
                byte[] tmpdata = ImportDataFile.readFromFileByte(Config.System_PATH + "/" + listParam.get(i).getValue(), "");
                File file = new File(Config.System_PATH + "/" + listParam.get(i).getValue());
                // Sends the file length in unpadded hex, so a 300-byte file gives "12c", followed
                // by the content as converted by Function.MbytesToHexString.
                String StrData = Long.toHexString(file.length()) + Function.MbytesToHexString(tmpdata);
                if(StrData == null){
                    strTemp = "00";
                    nLen = strTemp.length();
                }else {
                    strTemp = StrData;
                    nLen = strTemp.length();
                }
            } else if(nType == 8 || nType == 23 || nType == 22){
                strTemp = listParam.get(i).getValue();
                nLen = strTemp.length();
            }else if(nType == 25) {  //send VIN
                // Type 25 sends the VIN held by the queue, or the parameter value when that VIN is
                // null or empty.
                String tmpvin = uiReturnDataQueue.getPinVIN();
                if(TextUtils.isEmpty(tmpvin)){
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }else {
                    strTemp = tmpvin;
                    nLen = strTemp.length();
                }
            }else if(nType == 26) {
                // Type 26 stores the function name with the still-empty output holder in the
                // button-status pool and returns 0 at once; later parameters are not encoded and
                // the native function is not called.
                ProtocolBtnStatus.getInstances().setBtnStatusDataPool(strFunction, mOutputData);
                listParam.get(i).getValue().length();
                return 0;
            }else if (nType == 32){
                // With bytes present, nLen is the vector size and strTemp stays empty, so the
                // byte-count step below keeps it and the vector is copied instead of text; with an
                // empty vector the value text is sent.
                if (null != getSystemByteVector() && getSystemByteVector().size() > 0){
                    nLen = getSystemByteVector().size();
                }else {
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }
            }else if(nType == 33) {
                // Types 33 and 34 send the data returned by getEcuBrushData or
                // getECUBrushDriveData, falling back to the parameter value when that data is null
                // or empty.
                String mECUData = uiReturnDataQueue.getEcuBrushData();
                if(TextUtils.isEmpty(mECUData)){
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }else {
                    strTemp = mECUData;
                    nLen = strTemp.length();
                }
            }else if(nType == 34) {
                String mECUDriveData = uiReturnDataQueue.getECUBrushDriveData();
                if(TextUtils.isEmpty(mECUDriveData)){
                    strTemp = listParam.get(i).getValue();
                    nLen = strTemp.length();
                }else {
                    strTemp = mECUDriveData;
                    nLen = strTemp.length();
                }
            }

            // the length sent is the count of encoded bytes, not characters
            if (strTemp.length() > 0) {
                // With an empty strTemp the earlier nLen is kept: 0 in most cases, or the vector
                // size for type 32.
                nLen = strTemp.getBytes().length;
            }
            // one extra byte for the terminating zero
            nLen++;
            // Returns -1 when this record's four length bytes plus nLen would reach the end of the
            // buffer; "abc" needs nLen 4 and 8 bytes in all, so it must start below
            // PROTOCOL_INPUT_SIZE minus 8.
            if(nPos + 4 + nLen >= Function.PROTOCOL_INPUT_SIZE){
                nResult = -1;
                return nResult;
            }
            // The length is written little-endian like the count, so nLen 4 becomes 04 00 00 00.
            mInputData[nPos] = (byte)((nLen >>  0) & 0xff);
            mInputData[nPos + 1] = (byte)((nLen & 0xff00) >> 8);
            mInputData[nPos + 2] = (byte)((nLen & 0xff0000) >> 16);
            mInputData[nPos + 3] = (byte)((nLen & 0xff000000) >> 24);
            nPos += 4;
            byte[] btBuffer;
            if (nType == 32 && null != getSystemByteVector() && getSystemByteVector().size() > 0) {
                byte[] systemByte = new byte[systemByteVector.size()];
                for (int j = 0; j < systemByteVector.size(); j++) {
                    systemByte[j] = systemByteVector.get(j).byteValue();
                }
                btBuffer = systemByte;
            } else {
                btBuffer = strTemp.getBytes();
            }

            // Copies nLen-1 content bytes and sets the last byte to zero, so "abc" lands in the
            // buffer as 61 62 63 00.
            byte[] btTemp = new byte[nLen];
            System.arraycopy(btBuffer, 0, btTemp, 0, nLen-1);
            btTemp[nLen-1] = 0;
            System.arraycopy(btTemp, 0, mInputData, nPos, nLen);
            nPos += nLen;
        }
        Log.i("BluetoothData","----callProtocol----"+strLabel);
        // mInputData is passed at its full PROTOCOL_INPUT_SIZE; every byte after nPos is still
        // zero.
        ProtocolJNI.callInterface(strFunction, mInputData, mOutputData);
        Vector<Byte> protocolData = new Vector<>();
        ProtocolHeader header = new ProtocolHeader();
        byte[] btOutArray = mOutputData.getByteArray();
        // Only a reply whose first byte is 0 to 4 is accepted; any other first byte makes process
        // return -1.
        if (btOutArray[0] == 0 || btOutArray[0] == 1 || btOutArray[0] == 2 || btOutArray[0] == 3 || btOutArray[0] == 4) {
            // If the header cannot be parsed, nothing is stored but the result stays 0.
            boolean bDeal  = Function.getHeaderByProtocolData(btOutArray, header);
            if (bDeal) {
                // Copies as many bytes as the header's total length, bounded by the array length,
                // so a larger stated length cannot read past the reply.
                for (int j = 0; j < header.getTotalLen() && j < btOutArray.length; j++) {
                    protocolData.add(btOutArray[j]);
                }
                if (null != strLabel) {
                    // Replies for these three scan labels also go into protocolScanDataMap and
                    // leave Config.functionLabel untouched; any other label becomes
                    // Config.functionLabel.
                    if (strLabel.equals("system_scanning") || strLabel.equals("scan_gateway") || strLabel.equals("UpdateSystemsInfo")) {
                        ProtocolDataMap.protocolDataMap.put(strLabel, protocolData);
                        ProtocolDataMap.protocolScanDataMap.put(strLabel, protocolData);
                    } else {
                        ProtocolDataMap.protocolDataMap.put(strLabel, protocolData);
                        Config.functionLabel = strLabel;
                    }
                }
            }
        } else {
            nResult = -1;
        }
        return nResult;
    }
}
