/*
 * Turns a directory on storage into a flat list of DataSaveMenu rows for the data-save screen.
 * parseDataSaveMenuForPath lists the target directory and classifies each child by its last path
 * segment through getMenuGrade. For ordinary folders, getDataSaveFileInfo fills
 * mDataSaveMenuListTmp with that folder's own files, and this buffer is merged into
 * mDataSaveMenuList right after the folder row. A forward step clears bRootPath and a back step
 * sets it on reaching rootPath, so setRootPath must be called before any back navigation.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowOperateResult;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *
 * describe: DataSaveShowPresenter
 */
public class DataSaveShowPresenter extends DataSaveShowBasePresenter implements IDataSaveShowPresenter{
    /**网格上下文内容**/
    private Context mContext;
    /**网格列表**/
    private List<DataSaveMenu> mDataSaveMenuList;
    /**临时网格**/
    private List<DataSaveMenu> mDataSaveMenuListTmp;
    /**IDataSaveShowOperateResult接口对象**/
    private IDataSaveShowOperateResult mIDataSaveShowOperateResult;
    /**根目录**/
    private String rootPath;
    /**是否为根目录下**/
    private boolean bRootPath = false;
    /**
     * 构造器
     * @param context 上下文
     * @param iDataSaveShowOperateResult IDataSaveShowOperateResult接口对象
     */
    public DataSaveShowPresenter(Context context, IDataSaveShowOperateResult iDataSaveShowOperateResult){
        mContext = context;
        mIDataSaveShowOperateResult = iDataSaveShowOperateResult;
        mDataSaveMenuList = new ArrayList<>();
        mDataSaveMenuListTmp = new ArrayList<>();
    }
    /**
     * 根据路径获取数据目录信息
     * */
    @Override
    public void parseDataSaveMenuForPath(DataSaveMenu parentMenu,boolean isGoNext){
        // A null menu leaves both lists and the root flag untouched.
        if (parentMenu==null)
            return;
        String dirPath = "";
        // Forward lists the tapped menu's own path. Back treats menuParentPath as the directory
        // now shown and keeps the part before its last slash, e.g. /sdcard/data/DTC gives
        // /sdcard/data. A menu with no parent path is listed itself.
        if(isGoNext){
            bRootPath = false;
            dirPath = parentMenu.getMenuPath();
        }else{
            String menuParentPath = parentMenu.getMenuParentPath();
            if(menuParentPath==null){
                dirPath = parentMenu.getMenuPath();
            }else{
                dirPath = menuParentPath.substring(0,menuParentPath.lastIndexOf("/"));
            }
            // Slashes are stripped from both sides so a trailing slash does not stop the match; a
            // back step that misses the root leaves bRootPath as it was.
            if(dirPath.replace("/","").equals(rootPath.replace("/",""))){
                bRootPath = true;
            }
        }
        // Returning here keeps the previously built list, because the lists are only cleared
        // below.
        if (TextUtils.isEmpty(dirPath)){
            return;
        }
        mDataSaveMenuList.clear();
        mDataSaveMenuListTmp.clear();

        File dirFiles = new File(dirPath);

        File[] files = dirFiles.listFiles();
        // listFiles returns null when the path is not a readable directory, so that case is
        // handled as an empty directory with a count of 0.
        if (files == null) {
            files = new File[0];
        }
        // Arrays.asList is backed by the array, so sorting it sorts files by path name. The loop
        // below walks from the end, e.g. A, B, C are listed as C, B, A.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList);
        parentMenu.setFileNums(files.length);
        for (int i = files.length - 1; i >= 0; i--){
            DataSaveMenu dataSaveMenu = new DataSaveMenu();
            if(files[i].isFile()){
                dataSaveMenu.setFile(true);
            }else{
                dataSaveMenu.setFile(false);
            }
            dataSaveMenu.setHasParent(true);
            dataSaveMenu.setMenuParentPath(dirPath);
            dataSaveMenu.setMenuParent(parentMenu);
            dataSaveMenu.setMenuPath(files[i].getAbsolutePath());
            //设置目录名
            dataSaveMenu.setMenuName(files[i].getName());
            //获取目录类型和循环显示数据目录下面的文件
            mDataSaveMenuListTmp.clear();
            parseMenuGrade(dataSaveMenu);

            //如果最底层目录下的数量为0，则删除该目录
            if(dataSaveMenu.getFileNums()==0&&dataSaveMenu.getMenuType()==2){
                //删除目录
                if(parentMenu.getHasParent()){
                    FileUtil.delFolder(dataSaveMenu.getMenuPath());
                }
            }else{
                // Each kept entry is followed at once by the file rows collected for it, so a
                // folder and its contents stay adjacent.
                mDataSaveMenuList.add(dataSaveMenu);
                mDataSaveMenuList.addAll(mDataSaveMenuListTmp);
            }
        }
    }

    private void parseMenuGrade(DataSaveMenu dataSaveMenu){
        if(dataSaveMenu!=null){
            getMenuGrade(dataSaveMenu);
        }
    }
    /**
     * 获取目录类型
     * */
    private void getMenuGrade(DataSaveMenu dataSaveMenu){
        // Uses the name after the last slash. DATA_STREAM, VEHICLE and DTC become type 0,
        // SCREENSHOT, REPORT and REPLAY become type 1, and anything else is type 2.
        // FROZEN_DATA_STREAM returns before any type or count is set.
        if(dataSaveMenu!=null){
            String menuPath = dataSaveMenu.getMenuPath();
            int menuGrade;
            String menuName = "";
            if(!TextUtils.isEmpty(menuPath)){
                menuPath = menuPath.substring(menuPath.lastIndexOf("/")+1,menuPath.length());
                //---读取一级目录类型
                if(menuPath.equals("DATA_STREAM")){
                    menuGrade = 0;
                    //设置一级目录名
                    menuName = "DATA_STREAM";
                }else if(menuPath.equals("VEHICLE")){
                    menuGrade = 0;
                    //设置一级目录名
                    menuName = "VEHICLE";
                }else if(menuPath.equals("DTC")) {
                    menuGrade = 0;
                    //设置一级目录名
                    menuName = "DTC";
                }else if(menuPath.equals("FROZEN_DATA_STREAM")){
                    //冻结帧目录不处理
                    return;
                }
                else if(menuPath.equals("SCREENSHOT")){
                    menuGrade = 1;
                    //设置一级目录名
                    menuName = "SCREENSHOT";
                }
                else if(menuPath.equals("REPORT")){
                    menuGrade = 1;
                    //设置一级目录名
                    menuName = "REPORT";
                }else if(menuPath.equals("REPLAY")){
                    menuGrade = 1;
                    //设置一级目录名
                    menuName = "REPLAY";
                } else{
                    menuGrade = 2;
                }
                // The type must be set first, because getDataSaveFileInfo reads it to decide
                // whether to list the folder's files.
                dataSaveMenu.setMenuType(menuGrade);
                //获取数据文件信息
                getDataSaveFileInfo(dataSaveMenu);

                if(menuGrade == 1||menuGrade == 0){
                    dataSaveMenu.setMenuName(menuName);
                }
            }
        }
    }
    /**
     * 获取数据文件信息
     * */
    private void getDataSaveFileInfo(DataSaveMenu dataSaveMenu){
        // Stores the number of direct children in fileNums. Only for a type other than 0 and 1
        // does it also turn each child into a type 1 row in mDataSaveMenuListTmp, walking the
        // unsorted listFiles result from its end.
        if(dataSaveMenu!=null){
            String menuPath = dataSaveMenu.getMenuPath();
            File menuFile = new File(menuPath);
            dataSaveMenu.setMenuName(menuFile.getName());
            File[] files = menuFile.listFiles();
            if(files==null||files.length==0){
                dataSaveMenu.setFileNums(0);
            }else {
                // The temporary list is also cleared here, when a non-empty directory is read.
                mDataSaveMenuListTmp.clear();
                dataSaveMenu.setFileNums(files.length);
                //只有最底层目录才列出其下的文件
                if(dataSaveMenu.getMenuType() != 1&&dataSaveMenu.getMenuType() != 0){
                    for (int i = files.length-1; i >=0; i--){
                        DataSaveMenu dataSaveMenuItem = new DataSaveMenu();
                        if(files[i].isFile()){
                            dataSaveMenuItem.setFile(true);
                        }else{
                            dataSaveMenuItem.setFile(false);
                        }
                        dataSaveMenuItem.setHasParent(true);
                        dataSaveMenuItem.setMenuParentPath(menuPath);
                        dataSaveMenuItem.setMenuParent(dataSaveMenu);
                        dataSaveMenuItem.setMenuPath(files[i].getAbsolutePath());
                        //设置文件名
                        dataSaveMenuItem.setMenuName(files[i].getName());
                        // Type 1 keeps child rows out of the type 2 rule, so ifCanClickOn lets
                        // them open while the file exists.
                        dataSaveMenuItem.setMenuType(1);
                        dataSaveMenuItem.setFileType(parseFileSuffix(files[i].getName()));
                        mDataSaveMenuListTmp.add(dataSaveMenuItem);
                    }
                }
            }
        }
    }
    /**
     * Must be set before a back navigation, since parseDataSaveMenuForPath dereferences rootPath
     * there.
     */
    @Override
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * 该文件是否可以点击打开
     * */
    @Override
    public boolean ifCanClickOn(DataSaveMenu dataSaveMenu){
        //最底层目录不可点击，不存在的文件也不可点击
        return dataSaveMenu.getMenuType()!=2 && new File(dataSaveMenu.getMenuPath()).exists();
    }

    @Override
    public void setbRootPath(boolean bRootPath) {
        this.bRootPath = bRootPath;
    }

    /**
     * True only after a back step reached rootPath or after setbRootPath(true); any forward step
     * resets it.
     */
    @Override
    public boolean isbRootPath() {
        return bRootPath;
    }

    /**
     * This is the live list, not a copy: the next parse clears and refills it.
     */
    @Override
    public List<DataSaveMenu> getDataMenuList() {
        return mDataSaveMenuList;
    }

    @Override
    public String getSecondTitle(String title) {
        // Three known folder names map to localized strings; any other title is returned
        // unchanged.
        String resStr = "";
        if (title.equals("DATA_STREAM")){
            resStr  = mContext.getString(R.string.data_save_function_fragment_manager_data_stream);
        }else if(title.equals("DTC")){
            resStr  = mContext.getString(R.string.data_save_function_fragment_manager_dtc);
        }else if(title.equals("VEHICLE")){
            resStr  = mContext.getString(R.string.data_save_function_fragment_manager_vehicle_info);
        }else
            resStr  = title;
        return resStr;
    }


}
