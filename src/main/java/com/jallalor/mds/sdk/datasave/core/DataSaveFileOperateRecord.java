/*
 * Keeps two maps of chosen files, one for download and one for upload, and saves and reloads them
 * as JSON through SharedFileUtils. An eager singleton holds the maps and the store.
 * getMapFromSharedFileUtils must run first, because both save methods write through the store it
 * sets. Reloading runs on an RxJava io thread: a one-item Observable triggers onNext, which reads
 * the upload map and then the download map. Stored entries are then merged into the live maps.
 */
package com.jallalor.mds.sdk.datasave.core;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
* 用于 记录 之前波形回放时选择的文件
* */

public class DataSaveFileOperateRecord {
    private String TAG = this.getClass().getSimpleName();
    /**
     * One buffer is reused by both readers and is emptied with setLength(0) before each read.
     */
    private StringBuffer mStringBuffer = new StringBuffer("");
    private SharedFileUtils mSharedFileUtils;
    //波形回放 选择的文件
    private Map<String,String> mapDownLoadFile;
    //上传文件选择
    private Map<String ,String> mapUpLoadFile;

    /**
     * The method is synchronized, so concurrent first calls cannot create two different maps.
     */
    public synchronized Map<String, String> getMapDownLoadFile() {
        if (mapDownLoadFile == null){
            mapDownLoadFile = Collections.synchronizedMap(new HashMap<String, String>());
        }
        return mapDownLoadFile;
    }

    public synchronized Map<String, String> getMapUpLoadFile() {
        if (mapUpLoadFile == null){
            mapUpLoadFile = Collections.synchronizedMap(new HashMap<String, String>());
        }
        return mapUpLoadFile;
    }

    /**
     * Built eagerly when the class loads, so getInstance needs no null check.
     */
    private static final DataSaveFileOperateRecord ourInstance = new DataSaveFileOperateRecord();

    public static DataSaveFileOperateRecord getInstance() {
        return ourInstance;
    }

    private DataSaveFileOperateRecord() {

    }



    /**
     * Writes the current upload map as JSON; fails if no store has been set yet.
     */
    public void mapUploadFilesToStr() {
        setUploadFiles();
    }

    public void mapDownloadFilesToStr() {
        setDownloadFiles();
    }


    /**
     * Emits one empty string and completes; the value is ignored and only triggers onNext on the
     * chosen scheduler.
     */
    private Observable parseMapFromShareFiles(){
        return  Observable.create(new ObservableOnSubscribe<String>(){

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                e.onNext("");
                e.onComplete();
            }
        });
    }
    /**
     * Keeps the store, then reloads both maps on an io thread. Stored entries are added to the
     * existing maps after this returns; entries a caller already put are kept.
     */
    public void getMapFromSharedFileUtils(SharedFileUtils sharedFileUtils) {
        // The store is assigned before subscribing, so the readers running on the io thread use
        // it.
        mSharedFileUtils = sharedFileUtils;
        // subscribeOn(io) runs the emit, and therefore both readers, on an io worker, so this
        // method returns before the maps are filled.
        parseMapFromShareFiles().subscribeOn(Schedulers.io()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                getUploadFilesFromStr();
                getDownloadFilesFromStr();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    //写文件
    private synchronized void setDownloadFiles() {
        // Uses the field directly, so the map is null until a getter or a reload has created it.
        mSharedFileUtils.setDowdLoadFileForDataSave(GsonUtils.toJsonStr(mapDownLoadFile));
    }
    private synchronized void setUploadFiles() {
        mSharedFileUtils.setUpLoadFileForDataSave(GsonUtils.toJsonStr(mapUpLoadFile));
    }
    //读文件
    private void getDownloadFilesFromStr() {
        LogMds.i(TAG,"-------getDownloadFilesFromStr------");
        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getDowdLoadFileForDataSave());
        // A stored value of "null" or an empty string means nothing was saved, and the map is left
        // untouched.
        if (mStringBuffer.toString().equals("null") || mStringBuffer.length() == 0) {

        } else {
            Map<String, String> stored = GsonUtils.fromJson(mStringBuffer.toString(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            mergeStored(getMapDownLoadFile(), stored);
        }
        // Makes sure the map exists even when nothing was stored; the return value is not used.
        getMapDownLoadFile();
    }

    private void getUploadFilesFromStr() {
        LogMds.i(TAG,"------getUploadFilesFromStr-------");
        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getUpLoadFileForDataSave());
        if (mStringBuffer.toString().equals("null") || mStringBuffer.length() == 0) {

        } else {
            Map<String, String> stored = GsonUtils.fromJson(mStringBuffer.toString(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            mergeStored(getMapUpLoadFile(), stored);
        }
        getMapUpLoadFile();
    }

    /**
     * Adds only the keys the target lacks, so live entries win over stored ones: target {a:1}
     * merged with stored {a:2,b:3} gives {a:1,b:3}. A null parse result changes nothing. Holding
     * the target's lock, which a synchronizedMap uses as its own mutex, makes each check-then-put
     * atomic against other calls made through that map.
     */
    private synchronized void mergeStored(Map<String, String> target, Map<String, String> stored) {
        if (stored == null) {
            return;
        }
        synchronized (target) {
            for (Map.Entry<String, String> entry : stored.entrySet()) {
                if (!target.containsKey(entry.getKey())) {
                    target.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }


}
