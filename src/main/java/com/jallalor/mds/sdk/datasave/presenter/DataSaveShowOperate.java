/*
 * Runs one data-save operation at a time over chosen files: local delete (0), remote delete (1),
 * manual upload (2), remote list query (3), download (6) and automatic upload (7). A caller first
 * stores the operation and its inputs through dataOperate or upLoadAuto, then executes run. Except
 * for the list query, run groups the selected files by directory into mChooseMap, then posts to
 * MyHandler, which dispatches on the mOperate field. Uploads walk the groups one directory at a
 * time through LogUpLoadUtils callbacks, downloads count outstanding DownloadTask callbacks, and
 * list queries page through the server with mNextId. Completion goes through finishOperate, which
 * persists DataSaveFileOperateRecord where needed, reports to the view, hides loading and resets
 * mOperate to -1; mOperate, mChooseMap, param and iteratorMenu are shared fields, so overlapping
 * operations would overwrite each other's state.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.datasave.core.DataSaveFileOperateRecord;
import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.model.DataSaveSerivceInfoBean;
import com.jallalor.mds.sdk.datasave.model.DataSaveSerivceInfoListBean;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowOperateResult;
import com.jallalor.mds.sdk.feedback.ConfigProblemFeedback;
import com.jallalor.mds.sdk.feedback.FTP;
import com.jallalor.mds.sdk.feedback.IFeedbackResult;
import com.jallalor.mds.sdk.feedback.LogUpLoadUtils;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 数据保存功能b/s多态操作，包含本地删除，远端删除，上传,下载
 */

public class DataSaveShowOperate extends DataSaveShowBasePresenter implements IDataSaveShowOperate,
		IFeedbackResult, FTP.UploadProgressListener, ProgressListener, Runnable {
	
	/**
	 * Result view; the two-argument constructor leaves it null, and only run and finishOperate
	 * check for null before using it.
	 */
	private IDataSaveShowOperateResult mIDataSaveShowOperateResult;

	private MyHandler myHandler;

	private String appId;
	
	private SharedFileUtils mSharedFileUtils;

	private LogUpLoadUtils logUpLoadUtils;
	
	/**
	 * Paging cursor for the remote list: 0 requests the first page, each response's nextid
	 * replaces it, and -1 makes downLoadInfo finish without a request.
	 */
	private int mNextId = -1;
	
	private HashMap<String, Object> param;
	
	/**
	 * Parallel to mDataSaveMenuList; getChooseList bounds its scan by this array's length, so it
	 * must not be longer than the list.
	 */
	private boolean[] mChoose; // 选择项标志

	private List<DataSaveMenu> mDataSaveMenuList; // 当前界面选择者自动上传的  文件路径列表

	private int mOperate;

	private String remouteSavePath; // 远程保存路径

	/**
	 * Directory key (the parent path of its files) mapped to the files selected for the current
	 * operation; rebuilt by run.
	 */
	private Map<String, List<DataSaveMenu>> mChooseMap; // 选择项map
	
	/**
	 * Download tasks started but not yet finished or failed; onProgress reports completion when it
	 * falls to 0.
	 */
	private int mDownloadCount; // 需要下载 文件数目
	
	private List<DataSaveMenu> mDataSaveMenuSerivceList;	// 远程文件列表
	
	/**
	 * Shared cursor over mChooseMap; during uploads it keeps its position between asynchronous
	 * callbacks, so each startUpLoad call sends the next directory.
	 */
	private Iterator<Map.Entry<String, List<DataSaveMenu>>> iteratorMenu;
	
	/**
	 * Value 5 makes parseDownLoadInfoFileList clear the remote list before adding a page; any
	 * other value appends.
	 */
	private int mOperateDownload;
	
	private String mRemote;	// 远端文件路径
	
	private String mListFileName;
	
	private String TAG = getClass().getSimpleName();
	
	/*
	 * 构造函数，实例化，各项初始化
	 * 
	 * @param dataSaveShowOperateResult
	 * 
	 * @param id
	 * 
	 * @param sharedFileUtils
	 */
	public DataSaveShowOperate(IDataSaveShowOperateResult dataSaveShowOperateResult,
			String id, SharedFileUtils sharedFileUtils) {
		mIDataSaveShowOperateResult = dataSaveShowOperateResult;
		appId = id;
		mSharedFileUtils = sharedFileUtils;
		mDataSaveMenuSerivceList=new ArrayList<>();
		initMap();
	}
	
	/**
	 * Form without a result view: run and finishOperate skip the loading and result callbacks, and
	 * mDataSaveMenuSerivceList stays null. The automatic-upload path calls no view method, but
	 * remote delete and the list query call the view directly.
	 */
	public DataSaveShowOperate(String id, SharedFileUtils sharedFileUtils) {
		appId = id;
		mSharedFileUtils = sharedFileUtils;
		initMap();
	}

	private void initMap() {
		// The no-argument Handler binds to the looper of the constructing thread, so the actions
		// posted from run execute on that thread.
		myHandler = new MyHandler(this);
		param = new HashMap<>();
		mChooseMap = new HashMap<>();
	}

	@Override
	public void upLoadAuto(List<String> listName) {
		mOperate = 7; // 自动上传
		mChooseMap.clear();
		if (mDataSaveMenuList == null) {
			mDataSaveMenuList = new ArrayList<DataSaveMenu>();
		}
		for (int i = 0; i < listName.size(); i++) {
			DataSaveMenu dataSaveMenu = new DataSaveMenu();
			dataSaveMenu.setFile(true);
			String info = listName.get(i);
			// Every doubled slash is collapsed once, e.g. "/sd//MDS/log/a.txt" becomes
			// "/sd/MDS/log/a.txt", giving the name "a.txt" and the parent "/sd/MDS/log"; an entry
			// with no "/" makes substring(0, -1) throw.
			info = info.replace("//", "/");
			String name = info.substring(info.lastIndexOf("/") + 1,info.length());
			String path = info.substring(0,info.lastIndexOf("/"));
			dataSaveMenu.setMenuName(name);	// 文件名
			dataSaveMenu.setMenuPath(info);	// 文件路径+文件名
			dataSaveMenu.setMenuParentPath(path);
			// Appends to any list already held; the list is dropped once an automatic upload
			// succeeds.
			mDataSaveMenuList.add(dataSaveMenu);
		}
	}

	// 按选择项执行操作时使用
	@Override
	public void dataOperate(boolean[] choose, List<DataSaveMenu> dataSaveMenuList,
			int operate) {
		// Only stores the inputs; run must be executed afterwards to build the groups and start
		// the action.
		mChooseMap.clear();
		mChoose = choose;
		mDataSaveMenuList = dataSaveMenuList;
		mOperate = operate;
	}

	// 查询远端文件列表时用，包含远端绝对路径
	@Override
	public void dataOperate(String remote, boolean otherDir,int download) {
		LogMds.i(TAG, "---other---"+otherDir);
		mOperateDownload=download;
		mOperate = 3; // 查询远端文件列表
		// Keeps the suffix starting one character before "MDS" and appends a separator, e.g.
		// "/sd/MDS/data" becomes "/MDS/data/"; "MDS" must appear after the first character, or
		// substring gets a negative index.
		mRemote = remote.substring(remote.indexOf("MDS")-1, remote.length())+File.separator;
		if(otherDir){
			// 查询文件列表时，需要置为0，请求第一页数据；下载文件时，应为-1，不需要再请求数据
			mNextId=0;
		}
	}

	@Override
	public List<DataSaveMenu> getServiceMenuList() {
		// Returns the live list that parseDownLoadInfoFileList fills page by page.
		return mDataSaveMenuSerivceList;
	}

	/*
	 * 解析文件列表信息，递归，查找所有需要操作的本地文件，按目录封装到Map
	 * 
	 * @param int start 在文件列表中选择的起始位置
	 * 
	 * @param String path 遍历到mDataSaveMenuList的 文件路径
	 */
	private void getChooseList(int start, String path) {
		List<DataSaveMenu> list = new ArrayList<DataSaveMenu>();
		String pathMenu = "";
		int i = start;
		// Consumes the contiguous run of entries whose key (parent path for a file, own path for a
		// directory) equals path. It stops at the first entry with another key, and that entry
		// begins the next recursive call, so each directory's entries must be adjacent.
		for (i = start; i < mChoose.length; i++) {
			DataSaveMenu dataSaveMenu = mDataSaveMenuList.get(i);
			if (dataSaveMenu.isFile()) {
				pathMenu = dataSaveMenu.getMenuParentPath();
			} else {
				pathMenu = dataSaveMenu.getMenuPath();
			}
			if (path.equals(pathMenu)) {
				if (mChoose[i] && dataSaveMenu.isFile()) {
					// Manual upload skips names already in the upload record, both deletes take
					// every chosen file, and download takes only files missing locally; any other
					// code adds nothing.
					if (mOperate == 2) {
						if (!DataSaveFileOperateRecord.getInstance()
								.getMapUpLoadFile()
								.containsKey(dataSaveMenu.getMenuName())) {
							list.add(dataSaveMenu);
						}
					} else if(mOperate == 0 || mOperate == 1 ){
						list.add(dataSaveMenu);
					} else if(mOperate==6){
						if(!FileUtil.isFileExist(dataSaveMenu.getMenuPath())){
							list.add(dataSaveMenu);
						}
					}
				}
			} else {
				break;
			}
		}
		// An empty key is never stored; a later run with the same key replaces the earlier group.
		if(!path.equals("")){
			if(list.size()!=0){
				mChooseMap.put(path, list);
			}
		}
		// Example: for [dir /a, file /a/x, dir /b, file /b/y] with both files chosen, the call
		// with "/a" stores /a→[x] and recurses from index 2 with "/b". That call stores /b→[y],
		// and a last call at index 4 adds nothing and stops.
		if (start < mChoose.length) {
			getChooseList(i, pathMenu);
		}
	}
	
	/*
	 * 解析文件列表信息，递归，查找所有当前界面显示的本地文件，按目录封装到Map,用于自动上传
	 * 
	 * @param int start 在文件列表中选择的起始位置
	 * 
	 * @param String path 遍历到mDataSaveMenuList的 文件路径
	 */
	private void getChooseListForUpLoadAuto(int start, String path) {
		// Same grouping, but every entry is taken; run starts it with "", which matches nothing,
		// so the first call only passes the first entry's parent path to the recursion.
		List<DataSaveMenu> list = new ArrayList<DataSaveMenu>();
		String pathMenu = "";
		int i = start;
		for (i = start; i < mDataSaveMenuList.size(); i++) {
			DataSaveMenu dataSaveMenu = mDataSaveMenuList.get(i);
			if (dataSaveMenu.isFile()) {
				pathMenu = dataSaveMenu.getMenuParentPath();
			} else {
				pathMenu = dataSaveMenu.getMenuPath();
			}
			if (path.equals(pathMenu)) {
				list.add(dataSaveMenu);
			} else {
				break;
			}
		}
		if(!path.equals("")){
			if(list.size()!=0){
				mChooseMap.put(path, list);
			}
		}
		if (start < mDataSaveMenuList.size()) {
			getChooseListForUpLoadAuto(i, pathMenu);
		}
	}

	class MyHandler extends Handler {

		private DataSaveShowOperate mDataSaveShowOperate;

		public MyHandler(DataSaveShowOperate dataSaveShowOperate) {
			WeakReference<DataSaveShowOperate> wr = new WeakReference<DataSaveShowOperate>(
					dataSaveShowOperate);
			mDataSaveShowOperate = wr.get();
		}

		@Override
		public void handleMessage(Message msg) {
			// Dispatches on the current mOperate and ignores the message value, so a message sent
			// after finishOperate set mOperate to -1 falls through to default.
			switch (mOperate) {
			case 0: // 本地删除
				mDataSaveShowOperate.deleteLocal();
				break;
			case 1: // 远端删除
				mDataSaveShowOperate.deleteServer();
				break;
			case 3: // 查询远端文件列表
				mDataSaveShowOperate.downLoadInfo();
				break;
			case 2: // 手动上传
				mDataSaveShowOperate.upLoad();
				break;
			case 6: // 下载文件
				mDataSaveShowOperate.downLoadFile();
				break;
			case 7: // 自动上传
				mDataSaveShowOperate.upLoad();
				break;
			default:
				break;
			}
		}
	}

	/*
	 * 
	 * 耗时操作，放到线程中运行
	 */
	@Override
	public void run() {
		LogMds.i(TAG, "---mOperate---"+mOperate);
		int start = 0;
		if(mIDataSaveShowOperateResult!=null){
			mIDataSaveShowOperateResult.showLoading();
		}
		// The list query needs no grouping, because downLoadInfo uses only mRemote and mNextId.
		if (mOperate == 7) { 
			getChooseListForUpLoadAuto(start, ""); 
		} else if(mOperate != 3){
			// Requires a non-empty mDataSaveMenuList; if entry 0 is a file, its menu path matches
			// nothing and the recursion restarts with its parent path.
			getChooseList(start, mDataSaveMenuList.get(start).getMenuPath());
			// When nothing qualifies, finishOperate reports success and sets mOperate to -1, so
			// the message below is sent as -1 and the handler runs no action.
			if (mChooseMap.size() == 0) {
				finishOperate(true);
			}
		}
		myHandler.sendEmptyMessage(mOperate);
	}

	/*
	 * 本地删除
	 */
	private void deleteLocal() {
		iteratorMenu = mChooseMap.entrySet()
				.iterator();
		while (iteratorMenu.hasNext()) {
			Map.Entry<String, List<DataSaveMenu>> entry = iteratorMenu
					.next();
			List<DataSaveMenu> listMenu = entry.getValue();
			for (int i = 0; i < listMenu.size(); i++) {
				// Deletes every grouped file and then reports success without checking any
				// delete's result.
				FileUtil.deleteFile(listMenu.get(i).getMenuPath());
			}
		}
		finishOperate(true);
	}
	
	private String getFileNameFromFilePath(){
		// Joins the grouped paths, minus the system-path prefix, with commas, e.g. with system
		// path "/root", files /root/MDS/a/x.log and /root/MDS/b/y.log give
		// "/MDS/a/x.log,/MDS/b/y.log"; the group order follows HashMap iteration.
		StringBuffer stringBuffer=new StringBuffer("");
		stringBuffer.setLength(0);
		iteratorMenu = mChooseMap.entrySet()
				.iterator();
		int systemPathLen=mIDataSaveShowOperateResult.getSystemPath().length();
		while (iteratorMenu.hasNext()) {
			Map.Entry<String, List<DataSaveMenu>> entry = iteratorMenu
					.next();
			List<DataSaveMenu> listMenu = entry.getValue();
			if(stringBuffer.length()!=0){
				stringBuffer.append(",");
			}
			for(int i=0;i<listMenu.size();i++){
				String path=listMenu.get(i).getMenuPath();
				stringBuffer.append(path.substring(systemPathLen, path.length()));
				if(i<listMenu.size()-1){
					stringBuffer.append(",");
				}
			}
		}
		return stringBuffer.toString();
	}

	/*
	 * 远端删除
	 */
	private void deleteServer() {
		param.clear();
		param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_DEL_SERVER_FILE);
		param.put("username", mSharedFileUtils.getLoginUserName());
		param.put("files", getFileNameFromFilePath());
		LogMds.i(TAG, "----param----"+param.toString());
		 mOkHttpRequest.post(ConfigProblemFeedback.url_problem, param,
                 new SimpleOkHttpCallback<BaseHttpRespond>(mIDataSaveShowOperateResult.getDataSaveShowFragmentActivity()) {

                     @Override
                     public void onRequestFailure(Request request, IOException e) {
                         super.onRequestFailure(request, e);
						finishOperate(false);
                     }

                     @Override
                     public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                         super.onSuccess(response, baseHttpRespond);

						// Removes every chosen name from the upload record, so manual upload no
						// longer skips those files.
						if (baseHttpRespond.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)) {
							// Indexes mChoose by list position, so both must still hold the
							// selection passed to dataOperate; record keys are bare names, so a
							// same-named file in another directory loses its entry too.
							for (int i = 0; i < mDataSaveMenuList.size(); i++) {
								String name = mDataSaveMenuList.get(i).getMenuName();
								if (mChoose[i] && DataSaveFileOperateRecord.getInstance().getMapUpLoadFile().containsKey(name)) {
									DataSaveFileOperateRecord.getInstance().getMapUpLoadFile().remove(name);
								}
							}
							finishOperate(true);
						} else {
							finishOperate(false);
						}
                     }

                     @Override
                     public void onError(Response response, int errorCode, Exception e) {
                         super.onError(response, errorCode, e);
						 finishOperate(false);
                     }
                 });
	}

	/*
	 * 解析下载的文件列表，按目录存放到mDataSaveMenuSerivceList中
	 */
	private void parseDownLoadInfoFileList(DataSaveSerivceInfoBean dataSaveSerivceInfoBean) {
		// The response's nextid replaces the cursor before the data is checked, so a page without
		// data still advances or ends the paging.
		mNextId = dataSaveSerivceInfoBean.getNextid();
		LogMds.i(TAG, "----nNextId----"+mNextId);
		List<DataSaveSerivceInfoListBean> listBeans = dataSaveSerivceInfoBean.getData();
		if (listBeans != null) {
			if(mOperateDownload==5){
				mDataSaveMenuSerivceList.clear();
			}
			String path = "";
			String pathName = "";
			String fileName;
			// When appending a page, pathName starts as the last entry's relative directory, so a
			// page that continues that directory adds no second directory entry.
			int n = mDataSaveMenuSerivceList.size();
			if(n !=0){
				int systemPathLen = mIDataSaveShowOperateResult.getSystemPath().length();
				String parentPath = mDataSaveMenuSerivceList.get(n-1).getMenuParentPath();
				pathName = parentPath.substring(systemPathLen, parentPath.length());
			}
			
			String systemPath = mIDataSaveShowOperateResult.getSystemPath();

			// 排序时会改变jsonbean的顺序，注意使用时的顺序
			Collections.sort(listBeans);
			// A directory entry is inserted each time the path changes, so one directory's files
			// share a single entry only if the sorted order keeps them adjacent.
			for (int i = 0; i < listBeans.size(); i++) {
				DataSaveMenu dataSaveMenu = new DataSaveMenu();
				path = listBeans.get(i).getPathname();
				fileName = listBeans.get(i).getFilename();
				// Beans whose directory or file would resolve outside the system path are dropped
				// before any directory entry is made for them.
				if (!isInsideSystemPath(systemPath, path)
						|| !isInsideSystemPath(systemPath, path + fileName)) {
					LogMds.i(TAG, "----skip invalid path----" + path + fileName);
					continue;
				}
				

				if (!path.equals(pathName)) {
					// 新目录：先插入目录项，再重新处理当前文件
					pathName = path;
					dataSaveMenu.setFile(false);
					dataSaveMenu.setMenuPath(systemPath + path);// 文件路径+文件名+后缀名
					String[] strings = dataSaveMenu.getMenuPath().split("/");
					// String.split drops trailing empty strings, so a path ending in "/" still
					// yields its last directory name.
					dataSaveMenu.setMenuName(strings[strings.length - 1]);// 文件名+后缀名
					dataSaveMenu.setMenuType(2);
					// Steps back so the same bean is read again, now matching pathName, and is
					// added as a file after its directory entry; e.g. two beans in "MDS/a/" give
					// dir, file, file.
					i--;
					mDataSaveMenuSerivceList.add(dataSaveMenu);
				} else {
					dataSaveMenu.setFileType(parseFileSuffix(fileName));// 文件类型
					dataSaveMenu.setFile(true);
					dataSaveMenu.setMenuPath(systemPath + path + fileName);// 文件路径+文件名+后缀名
					dataSaveMenu.setMenuName(fileName);// 文件名+后缀名
					dataSaveMenu.setMenuType(1);
					dataSaveMenu.setMenuParentPath(systemPath + path);
					dataSaveMenu.setUrl(listBeans.get(i).getUrl());
					mDataSaveMenuSerivceList.add(dataSaveMenu);
				}
			}
		}
	}
	// 判断拼接后的本地路径是否仍位于系统目录下
	private boolean isInsideSystemPath(String systemPath, String relative) {
		try {
			// Canonical paths resolve "..", "." and links; the added separator keeps a sibling
			// such as /data/mds2 from passing for base /data/mds, and any IOException counts as
			// outside.
			String base = new File(systemPath).getCanonicalPath();
			String target = new File(systemPath + relative).getCanonicalPath();
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/*
	 * 查询远程文件列表
	 */
	private void downLoadInfo() {
		// -1 means there is no further page, so the query ends as a success without a request.
		if (mNextId == -1) {
			finishOperate(true);
		} else {
			param.clear();
			param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_DOWNLOAD_INFO);
			param.put("username", mSharedFileUtils.getLoginUserName());
			param.put("ftp_path", mRemote);
			param.put("nextid", mNextId);
			LogMds.i(TAG, "----param----"+param.toString());
            mOkHttpRequest.get(ConfigProblemFeedback.url_problem,
                    param,
                    new SimpleOkHttpCallback<DataSaveSerivceInfoBean>(mIDataSaveShowOperateResult.getDataSaveShowFragmentActivity()) {

                        @Override
                        public void onRequestFailure(Request request, IOException e) {
                            super.onRequestFailure(request, e);
							finishOperate(false);
                        }

                        @Override
                        public void onSuccess(Response response, DataSaveSerivceInfoBean dataSaveSerivceInfoBean) {
                            parseDownLoadInfoFileList(dataSaveSerivceInfoBean);
							finishOperate(true);
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            super.onError(response, errorCode, e);
							finishOperate(false);
                        }
                    });
		}
	}
	
	// 使用DownloadTask下载文件
	private void setDownLoadTask(DataSaveMenu dataSaveMenu) {
		// Counted before the task starts, so onProgress can tell when the last task of the batch
		// has ended.
		mDownloadCount++;
		DownloadTask.Builder builder = new DownloadTask.Builder();
		builder.setUrl(dataSaveMenu.getUrl())
			.setSavePath(dataSaveMenu.getMenuParentPath())
			.setFileName(dataSaveMenu.getMenuName())
			.setProgressListener(this);
		LogMds.i(TAG, "---url---"+dataSaveMenu.getUrl()+"----"+dataSaveMenu.getMenuName());
		DownloadTask downloadTask = builder.build();
		downloadTask.start();
	}

	/*
	 * 遍历所有需要下载的文件，并下载
	 */
	private void downLoadFile() {
		iteratorMenu = mChooseMap.entrySet()
				.iterator();
		while (iteratorMenu.hasNext()) {
			Map.Entry<String, List<DataSaveMenu>> entry = iteratorMenu
					.next();
			List<DataSaveMenu> listMenu = entry.getValue();
			if (listMenu != null) {
				for (int i = 0; i < listMenu.size(); i++) {
					setDownLoadTask(listMenu.get(i));
				}
			}
		}
	}

	/*
	 * 遍历文件列表，挨个上传，包括手动上传和自动上传
	 */
	private void upLoad() {
		if (logUpLoadUtils == null) {
			// Created once and reused; it receives this object as its listener for the upload
			// callbacks.
			logUpLoadUtils = new LogUpLoadUtils(mSharedFileUtils, this);
		}
		iteratorMenu = mChooseMap.entrySet().iterator();
		startUpLoad();
	}

	/*
	 * 开始上传，如果上传失败，或者判断当前不能上传，则不会再调用到这里
	 */
	private void startUpLoad() {
		// Sends one directory group per call; resultCallFunctionInfo calls this again after each
		// success until the iterator is exhausted, and a failure ends the chain through
		// finishOperate(false).
		if (iteratorMenu.hasNext()) {
			List<String> list=new ArrayList<String>();
			Map.Entry<String, List<DataSaveMenu>> entry = iteratorMenu
					.next();
			String path = entry.getKey();
			// The remote directory is the local key from the separator before "MDS", e.g.
			// "/sd/MDS/log" gives "/MDS/log/"; setUpLoadParams reads this field for the same
			// group.
			remouteSavePath = path.substring(path.indexOf("MDS")-1, path.length())+File.separator;
			List<DataSaveMenu> listMenu = entry.getValue();
			if(listMenu!=null){
				for (int i = 0; i <listMenu.size();i++) {
					list.add(listMenu.get(i).getMenuPath());
				}
			}
			logUpLoadUtils
					.upLoadProblemInfo(
							ConfigProblemFeedback.problem_feedback_success,
							ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD,
							list, remouteSavePath, this);
		} else {
			finishOperate(true);
		}
	}

	private void setUpLoadParams() {
		param.clear();
		param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD);
		param.put("username", mSharedFileUtils.getLoginUserName());
		param.put("vehiclecode", "012345678901234567");
		param.put("version", "V1.0.0");
		param.put("ftp_path", remouteSavePath);
		
		// Only automatic uploads send isauto.
		if(mOperate == 7){
			param.put("isauto", 1);
		}
		LogMds.i(TAG, "----param----"+param.toString());
		logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem,
				param, this);
	}
	
	@Override
	public void resultCallFunction(String no) {
		// Only the upload service number triggers the parameter request; other numbers are
		// ignored.
		if (no.equals(ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD)) {
			setUpLoadParams();
		} 
	}

	@Override
	public void resultCallFunctionInfo(RESULT result, String value) {
		if(result == RESULT.SUCCESS){
			// A success advances only while an upload is running; after finishOperate has set
			// mOperate to -1, a late success does nothing.
			if(mOperate == 2 || mOperate == 7){
				startUpLoad();
			} 
		} else{
			LogMds.i(TAG, "-----failed----"+value);
			finishOperate(false);
		}
	}
	
	private void finishOperate(boolean b) {
		if (b) {
			// Persists the upload record after manual upload, which adds names, and after remote
			// delete, which removes them.
			if (mOperate == 2 || mOperate == 1) {
				DataSaveFileOperateRecord.getInstance().mapUploadFilesToStr();
			} else if (mOperate == 6) {
				DataSaveFileOperateRecord.getInstance().mapDownloadFilesToStr();
			} else if (mOperate == 7 && mDataSaveMenuList!=null) {
				// Automatic upload deletes the regular files it sent and drops the list, so the
				// next upLoadAuto starts empty.
				File file;
				for (int i = 0; i < mDataSaveMenuList.size(); i++) {
					file=new File(mDataSaveMenuList.get(i).getMenuPath());
					if(file!=null && file.isFile()){
						FileUtil.deleteFileSafely(file);
					}
				}
				mDataSaveMenuList = null;
			}
			if (mIDataSaveShowOperateResult != null) {
				mIDataSaveShowOperateResult.onSuccessResult(
						null, mOperate);
			}
		} else {
			if (mIDataSaveShowOperateResult != null) {
				mIDataSaveShowOperateResult.onErrorResult(
						null, mOperate);
			}

		}
		if (mIDataSaveShowOperateResult != null) {
			mIDataSaveShowOperateResult.hideLoading();
		}
		// Reset so a handler message or upload callback arriving afterwards runs no action.
		mOperate=-1;
	}
	
	@Override
	public void onUploadProgress(String currentStep, long uploadSize, File file) {
		LogMds.i(TAG, "-----onUploadProgress-----"+currentStep);
		// A successful upload step records the file name with "0", which manual upload later uses
		// to skip it; a failed step removes the name.
		if(currentStep=="ftp文件上传成功"){
			if (file != null){
				LogMds.i(TAG, "-----onUploadProgress-----"+file.getName());
				DataSaveFileOperateRecord.getInstance().getMapUpLoadFile().put(file.getName(), "0");
			}
		} else if(currentStep=="ftp文件上传失败"){
			if (file != null){
				DataSaveFileOperateRecord.getInstance().getMapUpLoadFile().remove(file.getName());
				LogMds.i(TAG, "-----onUploadProgress-----"+file.getName());
			}
		}
	}

	@Override
	public int getNextId() {
		return mNextId;
	}

	@Override
	public void onProgress(Progress progress) {
		// 4：下载出错
		if(progress.status==Progress.ERROR){
			mDownloadCount--;
			LogMds.i(TAG, "-----download----error"+progress.fileName);
		}
		// 5：下载完成
		if(progress.status==Progress.FINISH){
			LogMds.i(TAG, "-----download----finish");
			mDownloadCount--;
		}

		// Errors and completions both decrement the count, so the batch is reported as a success
		// once every started task has ended, failed or not.
		if(mDownloadCount==0){
			finishOperate(true);
		}
	}

}
