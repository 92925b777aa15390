/*
 * Loads one diagnosis function's menu tree on a worker thread and hands it to the view.
 * loadMenuXmlData stores the paths and flags in fields and starts a thread; run calls
 * parseCountryData. That method first asks getEncryptState whether a key is needed and could be
 * obtained, then parses StrTable.txt and Menu.xml from the function path and fills leaf menus from
 * their subdirectories with dealVehicleMenu. The key step reads Authentication.txt, decrypts it
 * with AES, parses it as a brace-delimited map, takes the second comma field of one entry and
 * decrypts that into Config.SECRETKEY. Results reach the view through mHandler on the constructing
 * thread's Looper.
 */
package com.jallalor.mds.sdk.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.view.ILoadMenuXmlDataView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoadMenuXmlData implements Runnable {
    private static final String TAG = LoadMenuXmlData.class.getSimpleName();
    /**
     * SECRET_ERROR_WITH_CARTYPENUM shares the value 1 with getEncryptState's failure state, and
     * parseCountryData compares the two directly.
     */
    private static final int LOAD_MENU_LIST_OVER = 0;
    private static final int SECRET_ERROR_WITH_CARTYPENUM = 1;
    private static final int SHOW_MENU_LOADING = 2;
    /**
     * A program directory holding this file is treated as needing a key.
     */
    public static final String CAR_TYPE_NUM = "Car_Type_Num.txt";
    private static String FILE_MAPKEYSPARAM = "Authentication.txt";
    private static String VEHICLE_ENCRYPT_KEY = "REPLACE_WITH_KEY";
    private ILoadMenuXmlDataView mView;
    /**
     * Replaced by the worker on success; after a key failure the view receives this field
     * unchanged, which starts out empty.
     */
    private List<VehicleMenu> mMenuXmlDataList = new ArrayList<>();

    private String mFunciontPath;
    private Thread mOnLoadThread;
    private String mDiagnosisProgramPath;
    private boolean mIsEncryption = false;
    private boolean mIsVehicleMenu = true; //是否车系目录，是为true;

    public LoadMenuXmlData(ILoadMenuXmlDataView view) {
        mView = view;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MENU_LIST_OVER:
                    mView.onLoadMenuXmlDataResult(mMenuXmlDataList);
                    break;
                case SECRET_ERROR_WITH_CARTYPENUM:
                    mView.onLoadMenuXmlDataResult(mMenuXmlDataList);
                    break;
                case SHOW_MENU_LOADING:
                    mView.showMenuLoading();
                    break;

                default:
                    break;
            }
        }
    };

    public void loadMenuXmlData(String functionPath, String diagnosisProgramPath, boolean isEncryption) {
       // This overload always passes false for isVehicleMenu, although the field defaults to true.
       loadMenuXmlData(functionPath,diagnosisProgramPath,isEncryption,false);
    }

    public void loadMenuXmlData(String functionPath, String diagnosisProgramPath, boolean isEncryption,boolean isVehicleMenu) {
        //加载功能菜单
        mIsVehicleMenu = isVehicleMenu;
        mFunciontPath = functionPath;
        mDiagnosisProgramPath = diagnosisProgramPath;
        mIsEncryption = isEncryption;
        // The fields are set before Thread.start, which makes them visible to the worker thread.
        mOnLoadThread = new Thread(this);
        mOnLoadThread.start();

    }


    @Override
    public void run() {
        parseCountryData();
    }

    /**
     * 解析国家菜单数据
     */
    private void parseCountryData() {
        // Only state 1 stops the load; states 0 (key obtained) and 2 (no key needed) both go on to
        // parse.
        int status = getEncryptState(mFunciontPath);
        if(status == SECRET_ERROR_WITH_CARTYPENUM){
            mHandler.sendEmptyMessage(SECRET_ERROR_WITH_CARTYPENUM);
        }else {
            mHandler.sendEmptyMessage(SHOW_MENU_LOADING);
            Map<String, StrTable> countryStrTable = new HashMap<String, StrTable>();
            countryStrTable = StrTableParse.parse(mFunciontPath, "StrTable.txt", mIsEncryption);
            VehicleListXmlParser vehicleListXmlParser = new VehicleListXmlParser(countryStrTable);
            mMenuXmlDataList = vehicleListXmlParser.parseMenuList(mFunciontPath, "Menu.xml", mIsEncryption);
            // Children are filled in before LOAD_MENU_LIST_OVER is posted, so the view receives
            // the full tree.
            dealVehicleMenu(mMenuXmlDataList);
            mHandler.sendEmptyMessage(LOAD_MENU_LIST_OVER);
        }
    }

    private void dealVehicleMenu(List<VehicleMenu> menuXmlDatas){

           // Menus that already have children are recursed into. A leaf with a path whose
           // directory holds StrTable.txt gets children parsed from there, with the leaf passed to
           // the parser. Children loaded this way are not themselves expanded in this call.
           if(menuXmlDatas != null && menuXmlDatas.size() !=0){
               for(int i=0;i<menuXmlDatas.size();i++){
                   VehicleMenu vehicleMenu = menuXmlDatas.get(i);
                   if(vehicleMenu !=null){
                       if(vehicleMenu.getChilds() == null || vehicleMenu.getChilds().size() ==0){
                           if(vehicleMenu.getPath() != null){
                               // e.g. path "A\B" is read from mFunciontPath/A/B.
                               String childPath = vehicleMenu.getPath().replace("\\","/");
                               File file = new File(mFunciontPath + File.separator + childPath +File.separator + "StrTable.txt");
                               if(file.exists()){
                                   Map<String, StrTable> strChildTable = StrTableParse.parse(mFunciontPath +File.separator + childPath, "StrTable.txt", mIsEncryption);
                                   VehicleListXmlParser vehicleListXmlParser = new VehicleListXmlParser(strChildTable,vehicleMenu);
                                   List<VehicleMenu> listChildMenu = vehicleListXmlParser.parseMenuList(mFunciontPath + File.separator + childPath, "Menu.xml", mIsEncryption);
                                   vehicleMenu.setChilds(listChildMenu);
                               }
                           }
                       }else{
                           dealVehicleMenu(vehicleMenu.getChilds());
                       }
                   }
               }
           }
       }



    /**
     *
     * @return
     *        1：载入诊断程序数据异常（Car_Type_Num.txt载入异常）;
     *        2：不需要密钥所以无需处理;
     *        0：密钥处理成功;
     */

    public int getEncryptState(String DiagnosisName){
        // Starts as failure, so every unmet step returns 1. No Car_Type_Num.txt gives 2, an empty
        // or undecryptable key gives 1, and a non-empty decrypted key gives 0.
        int state = 1;
        boolean isEncrypt = isDiagnosisEncrypt(DiagnosisName);
        if(isEncrypt){
            //需要密钥，从文件中获取密钥（解密）值
            String encrypt = getDiagnosisEncrypt(DiagnosisName);
            if(!encrypt.equals("")){
                // Config.SECRETKEY is overwritten before the check, so a failed decryption leaves
                // it null or empty.
                Config.SECRETKEY = getDiagnosisDecrypt(encrypt);
                if(Config.SECRETKEY != null && !Config.SECRETKEY.equals("")){
                    //密钥获取成功
                    state = 0;
                }
            }
        }else{
            //不需要密钥所以无需处理
            state = 2;
        }
        return  state;
    }
    /**
     * 判断是否需要密钥
     */
    private boolean isDiagnosisEncrypt(String path) {
        boolean flag = false;
        // The marker must exist as a regular file; a directory with that name does not count.
        File file = new File(path, CAR_TYPE_NUM);
        if (file.exists() && file.isFile()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取加密后的密钥值
     * @param path
     * @return
     */

    private String getDiagnosisEncrypt(String path) {
        // Returns an empty string on every failure path, and getEncryptState treats that as 1.
        String encrypt = "";
        String Dstring = "";
        if (path == "" || path.equals("")) {
            return encrypt;
        }
        File file = new File(path, FILE_MAPKEYSPARAM);
        if (file.exists() || file.isFile()) {
            String getS = ImportDataFile.readFromFile(path, FILE_MAPKEYSPARAM);
            if (getS == null || getS.equals("") || getS == "") {

            } else {
                try {
                    // decryptAuthentication reports its own errors by returning null, so Dstring
                    // can be null here, which decryptMapAnalysis turns into a null map.
                    Dstring = this.decryptAuthentication(getS, Config.DemoKey);//解密Authentication
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, String> mapAuth = decryptMapAnalysis(Dstring);
                if (mapAuth != null) {
                    // The entry under Config.sQLiteName is split on commas and its second field is
                    // the encrypted key, e.g. "p,q" gives "q"; fewer than two fields leaves the
                    // result empty.
                    String tmpS = mapAuth.get(Config.sQLiteName);
                    if (tmpS != null) {
                        String[] split = tmpS.split(",");
                        if (split.length >= 2) {
                            encrypt = split[1];
                        } else {
                            //无系统诊断权限
                        }
                    }
                }
            }
        } else {
            //无系统诊断权限
        }
        return encrypt;
    }

    // 解密
    private String decryptAuthentication(String sSrc, String sKey)
            throws Exception {
        // Returns null for a null key, a key not exactly 16 characters long, or any cipher, Base64
        // or charset failure. Errors are printed rather than thrown.
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (sKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            // A 16-character key gives 16 bytes, an AES-128 key, only when every character is a
            // single byte in UTF-8; otherwise init fails and null is returned.
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // AES in ECB mode with PKCS5 padding over Base64-decoded input, read back as UTF-8
            // text.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    /**
     *  获取解密后的密钥值
     * @param diagEncrypt
     * @return
     */

    private String getDiagnosisDecrypt(String diagEncrypt){
        // Can return null when decryption fails; getEncryptState checks for both null and empty.
        String decrypt = "";
        try {
            decrypt = this.decryptAuthentication(diagEncrypt, VEHICLE_ENCRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    /**
     * Map字符串解析
     *
     * @param src
     * @return
     */
    private Map<String, String> decryptMapAnalysis(String src) {
        // Parses text of the form "{k1=v1, k2=v2}". "{X=p,q, Y=r}" gives X to "p,q" and Y to "r",
        // because items are split on comma-space only.
        Map<String, String> mapreturn = null;
        if (src == null || src.equals(""))
            return mapreturn;
        mapreturn = new HashMap<String, String>();
        int start = src.indexOf("{");
        int last = src.lastIndexOf("}");
        String dst = src.substring(start + 1, last);
        String[] dataitem = dst.split(", ");
        if (dataitem == null || dataitem.equals("") || dataitem.length < 1)
            return null;
        for (int i = 0; i < dataitem.length; i++) {
            String[] keyvalue = dataitem[i].split("=");
            // One item without "=" discards the whole map. In "k=a=b", only "a" is kept as the
            // value.
            if (keyvalue == null || keyvalue.equals("") || keyvalue.length < 2)
                return null;
            mapreturn.put(keyvalue[0], keyvalue[1]);
        }
        return mapreturn;
    }


}
