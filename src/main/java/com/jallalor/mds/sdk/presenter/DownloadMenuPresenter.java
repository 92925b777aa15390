/*
 * Checks a server for vehicle menu updates and applies incremental ones to the menu files on disk.
 * downloadMenu sends the stored master and second menu versions. The callback reports to the view
 * through downloadMenuResult: 0 after an incremental update is applied, 1 with the bean for a full
 * update, and 2 for no update or any failure. An incremental update walks the response's menu
 * entries and appends each StrTable line and Menu.xml fragment to the entry's parent folder and to
 * a sibling All folder, unless the key or caption is already there. It then stores the new
 * versions.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;
import com.jallalor.mds.sdk.httpbean.DownloadMenuIncrementMenuBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.view.IDownloadMenuView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadMenuPresenter extends BasePresenter implements IDownloadMenuPresenter {

    private IDownloadMenuView mView;
    private Context mContext;
    private SharedFileUtils mSharedFileUtils;

    /**
     * The activity and the shared-file helper are read from the view once here, so the view must
     * be able to supply both before the presenter is built.
     */
    public DownloadMenuPresenter(IDownloadMenuView view) {
        this.mView = view;
        this.mContext = view.getActivity();
        this.mSharedFileUtils = view.getSharedFileUtils();
    }

    @Override
    public void downloadMenu(String serverAddr, String clientType) {

        // Appending "" turns each stored version into the string sent as a query value, so a
        // stored 3 goes out as "3".
        String marstVersion = mSharedFileUtils.getMenuMasterVersion() + "";
        String secondVersion = mSharedFileUtils.getMenuSecondVersion() + "";


        Map<String, Object> params = new HashMap<>();
        params.put("serviceno", Config.MDS_SM_MENU);
        params.put("customerno", "" + clientType);
        params.put("masterversion", marstVersion);
        params.put("secondversion", secondVersion);
        params.put("isnew", "new");
        mOkHttpRequest.get(serverAddr, params, new DialogOkhttpCallback<DownloadMenuBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, DownloadMenuBean downloadMenuBean) {
                String code = downloadMenuBean.getResultcode();

                // Code "0000" with updatestate 0 is applied locally and ends in result 0.
                // Updatestate 1 hands the bean to the view as result 1. Any other state, code
                // "0022" or any other code gives result 2 with no bean.
                if (code.equals("0000")) { //成功(待更新菜单)
                    if (downloadMenuBean.getUpdatestate() == 0) {  //增量更新
                        handleVehicleMenuIncrementalUpdate(downloadMenuBean);
                    } else if (downloadMenuBean.getUpdatestate() == 1) { //全量更新
                        mView.downloadMenuResult(1, downloadMenuBean);
                    } else {  //无更新（最新车型列表）
                        mView.downloadMenuResult(2, null);
                    }
                } else if (code.equals("0022")) {   //没有待更新菜单
                    mView.downloadMenuResult(2, null);
                } else {  //其他出错情况
                    mView.downloadMenuResult(2, null);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                // After the base handling the view is asked to log in again; no downloadMenuResult
                // is sent on this path.
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                mView.downloadMenuResult(2, null);
            }
        });
    }

    /**
     * 处理菜单增量更新
     * @param downloadMenuBean
     */
    public void handleVehicleMenuIncrementalUpdate(DownloadMenuBean downloadMenuBean) {
        // 实际菜单所在目录
        for (int i = 0; i < downloadMenuBean.getMenu().size(); i++) {
            DownloadMenuIncrementMenuBean increMenuItem = downloadMenuBean.getMenu().get(i);
            // The filepath is joined to the menu root by plain concatenation, so root "/m/" with
            // "Car/Menu" gives "/m/Car/Menu".
            String path = WorkPath.mMenuPath + increMenuItem.getFilepath();
            File fileMenu = new File(path);
            // An entry whose canonical path falls outside the menu root is skipped without failing
            // the update, so it never causes a write.
            if (!isInsideDir(WorkPath.mMenuPath, fileMenu)) {
                continue;
            }
            if (!fileMenu.exists() && !fileMenu.isDirectory()) {
                fileMenu.mkdirs();//建立文件夹
            }
            //实际更新
            Map<String, StrTable> menuStrTableMaps = new HashMap<String, StrTable>();
            Map<String, VehicleMenu> mapMenuCurrent =  new HashMap<String, VehicleMenu>();
            // For "/m/Car/Menu" the entry's table folder is "/m/Car", and the All folder below
            // becomes "/m/All/", a sibling of it.
            String pathStrTable = fileMenu.getParent();
            String caption;
            File fileParent = new File(pathStrTable);
            String pathStrAllTable = fileParent.getParent() + File.separator + "All" + File.separator;
            File fileMenuAllTable = new File(pathStrAllTable);
            if(!fileMenuAllTable.exists()) {
                fileMenuAllTable.mkdirs();
            }
            if (!TextUtils.isEmpty(increMenuItem.getStrtablecontent())) {  //更新最新的 - StrTable
                // Fields are split on runs of tabs, and the first field is the key looked up in
                // the existing tables; content with no tab is its own key.
                String[] strTabletxt = increMenuItem.getStrtablecontent().split("\\t+");
                try {
                    menuStrTableMaps = StrTableParse.parse(pathStrTable, "StrTable.txt", false);//最新的StrTable.txt的里面的内容
                    // The line is appended only when its key is missing, so replaying the same
                    // update adds no duplicate. The map kept for the XML parser below is the table
                    // as read before this append.
                    if (menuStrTableMaps.get(strTabletxt[0]) == null) { //存在最新的内容
                        contentToTxtUpdate(pathStrTable, "StrTable.txt", increMenuItem.getStrtablecontent(), "txt");
                    }
                    // The All table is checked on its own, so a key may be added there even when
                    // the entry's own table already had it.
                    Map<String, StrTable> allStrTableMaps = StrTableParse.parse(pathStrAllTable, "StrTable.txt", false);//最新的StrTable.txt的里面的内容
                    if(allStrTableMaps.get(strTabletxt[0]) == null) {
                        contentToTxtUpdate(pathStrAllTable, "StrTable.txt", increMenuItem.getStrtablecontent(), "txt");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read or write reports 2 and returns before the versions are saved,
                    // so entries already handled stay written and the next request sends the old
                    // versions again.
                    mView.downloadMenuResult(2, null);
                    return;
                }
            }

            if (!TextUtils.isEmpty(increMenuItem.getMenuxmlcontent())) { //更新最新的 - Menu.xml
                try {
                    // The parser gets the entry's string table, or an empty map when the entry
                    // carried no StrTable content.
                    VehicleListXmlParser vehicleListXmlParser = new VehicleListXmlParser(menuStrTableMaps);
                    VehicleMenu vehicleMenu = vehicleListXmlParser.parseMenu(increMenuItem.getMenuxmlcontent());
                    mapMenuCurrent = vehicleListXmlParser.parseUpdate(pathStrTable, "Menu.xml", false);
                    // The fragment is appended only when its caption is non-empty and not already
                    // a key of the parsed Menu.xml.
                    caption = vehicleMenu.getCaption();
                    if (!TextUtils.isEmpty(caption)) {
                        if (mapMenuCurrent.get(caption) == null) {//存在最新内容
                            contentToTxtUpdate(pathStrTable, "Menu.xml", increMenuItem.getMenuxmlcontent(), "menu");
                        }
                    }
                    mapMenuCurrent = vehicleListXmlParser.parseUpdate(pathStrAllTable, "Menu.xml", false);
                    caption = vehicleListXmlParser.parseCaption(increMenuItem.getMenuxmlcontent());
                    if (!TextUtils.isEmpty(caption)) {
                        if (mapMenuCurrent.get(caption) == null) {//存在最新内容
                            String xmlString = increMenuItem.getMenuxmlcontent();
                            // The parent folder name is inserted right after the first path=" so
                            // the All copy points into the entry's folder. For example,
                            // path="X.xml" under folder Car becomes path="Car/X.xml"; the fragment
                            // is expected to contain path=".
                            String strA = xmlString.substring(0, xmlString.indexOf("path=\"") + 6);
                            String strB = xmlString.substring(xmlString.indexOf("path=\"") + 6, xmlString.length());
                            strA += fileParent.getName() + File.separator + strB;
                            contentToTxtUpdate(pathStrAllTable, "Menu.xml", strA, "menu");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mView.downloadMenuResult(2, null);
                    return;
                }
            }
        }

        //成功执行后，菜单的版本号更新
        mSharedFileUtils.setMenuMasterVersion(downloadMenuBean.getMasterversion());
        // Versions are saved only after every entry has been handled without an IOException, and
        // then the view gets result 0 with the bean.
        mSharedFileUtils.setMenuSecondVersion(downloadMenuBean.getSecondversion());
        mView.downloadMenuResult(0, downloadMenuBean);
    }

    /**
     * Both paths are made canonical, resolving ".." and links. The target counts as inside when it
     * equals the base or starts with base plus a separator: with base "/m", "/m/a" and "/m" pass,
     * while "/m2" and "/m/../x" fail. A null base is treated as "", and an IOException yields
     * false.
     */
    private static boolean isInsideDir(String baseDir, File target) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 替换StrTable.txt Menu.xml 最后一行数据
     *
     * @param strFilePath 文件路径
     * @param filename    文件名
     * @param content     内容
     * @param type        类型
     * @throws IOException
     */
    private void contentToTxtUpdate(String strFilePath,
                                    String filename, String content, String type) throws IOException {
        // Appends one record to the end of the file. For "txt", the last byte is overwritten by
        // "\r\n" before the content. For "menu", writing starts 8 bytes before the end, which is
        // where the closing "</root>" and one more byte are expected; the content is then followed
        // by a new "</root>". A menu file of 1 to 7 bytes is written from position 0. An empty
        // file gets the content with no leading line break. Exceptions inside are printed and
        // thrown on to the caller.
        RandomAccessFile mm = null;
        FileInputStream fis = null;
        BufferedWriter output = null;
        try {
            // 生成文件夹之后，再生成文件，不然会出错
            File fileTxt = new File(strFilePath, filename);
            if (!fileTxt.exists()) {
                fileTxt.createNewFile();
            }
            fis = new FileInputStream(fileTxt);
            // available() on the just-opened stream is taken as the file size and used as the end
            // offset for the seeks below; for a 100-byte table writing starts at byte 99, for a
            // 100-byte menu at byte 92.
            int childMax = fis.available();
            byte[] buffer = new byte[childMax];
            fis.read(buffer);

            mm = new RandomAccessFile(fileTxt, "rw");
            if (childMax > 0) {
                if (type.equals("txt")) {
                    mm.seek(childMax - 1);
                } else if (type.equals("menu")) {
                    if (childMax > 7) {
                        mm.seek(childMax - 8);
                    }
                }
                // What is written is always longer than the tail it replaces (at least 2 bytes
                // over 1, or at least 9 over at most 8), so no old bytes remain past the new end
                // and no truncation is needed.
                mm.writeBytes("\r\n");
            } else {
                mm.seek(0);
            }
            if (type.equals("txt")) {
                mm.write(content.getBytes());
            } else if (type.equals("menu")) {
                mm.write((content + "</root>").getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(strFilePath);
            // The catch takes Exception, but rethrowing it lets the method still declare only
            // IOException, since the try throws no other checked exception.
            throw e;
        } finally {
            if (fis != null)
                fis.close();
            if (mm != null)
                mm.close();
            if (output != null) {
                output.flush();
                output.close();
            }
        }
    }

}
