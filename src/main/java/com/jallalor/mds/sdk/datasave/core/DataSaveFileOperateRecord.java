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

import java.util.HashMap;
import java.util.Map;

/*
* 用于 记录 之前波形回放时选择的文件
* */

public class DataSaveFileOperateRecord {
    /**
     * Singleton that keeps the file choices for waveform playback and for upload as two string
     * maps, stored as JSON through SharedFileUtils.
     */
    private String TAG = this.getClass().getSimpleName();
    private StringBuffer mStringBuffer = new StringBuffer("");
    private SharedFileUtils mSharedFileUtils;
    //波形回放 选择的文件
    private Map<String,String> mapDownLoadFile;
    //上传文件选择
    private Map<String ,String> mapUpLoadFile;

    /**
     * Created empty on first access, so callers can fill it before a load has run.
     */
    public Map<String, String> getMapDownLoadFile() {
        if (mapDownLoadFile == null){
            mapDownLoadFile = new HashMap<>();
        }
        return mapDownLoadFile;
    }

    public Map<String, String> getMapUpLoadFile() {
        if (mapUpLoadFile == null){
            mapUpLoadFile = new HashMap<>();
        }
        return mapUpLoadFile;
    }

    private static final DataSaveFileOperateRecord ourInstance = new DataSaveFileOperateRecord();

    public static DataSaveFileOperateRecord getInstance() {
        return ourInstance;
    }

    private DataSaveFileOperateRecord() {

    }



    /**
     * Writes through mSharedFileUtils, which is set only by getMapFromSharedFileUtils; that call
     * must come first.
     */
    public void mapUploadFilesToStr() {
        setUploadFiles();
    }

    public void mapDownloadFilesToStr() {
        setDownloadFiles();
    }


    /**
     * Emits one placeholder item whose only job is to trigger both reads in the subscriber.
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
     * Keeps the store, then reloads both maps on an io thread. The map fields can be reassigned
     * after this returns, so a map fetched earlier may no longer be the one that is saved.
     */
    public void getMapFromSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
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
    private void setDownloadFiles() {
        mSharedFileUtils.setDowdLoadFileForDataSave(GsonUtils.toJsonStr(mapDownLoadFile));
    }
    private void setUploadFiles() {
        mSharedFileUtils.setUpLoadFileForDataSave(GsonUtils.toJsonStr(mapUpLoadFile));
    }
    //读文件
    private void getDownloadFilesFromStr() {
        LogMds.i(TAG,"-------getDownloadFilesFromStr------");
        // mStringBuffer is shared by both readers and cleared before each use. Both readers run
        // one after the other in the same onNext.
        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getDowdLoadFileForDataSave());
        // The stored text "null" or an empty string means no saved map; the current map is kept.
        if (mStringBuffer.toString().equals("null") || mStringBuffer.length() == 0) {

        } else {
            mapDownLoadFile = GsonUtils.fromJson(mStringBuffer.toString(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        }
        // If the parse yields null, the field still ends up as an empty map.
        if (mapDownLoadFile == null) {
            mapDownLoadFile = new HashMap<>();
        }
    }

    private void getUploadFilesFromStr() {
        LogMds.i(TAG,"------getUploadFilesFromStr-------");
        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getUpLoadFileForDataSave());
        if (mStringBuffer.toString().equals("null") || mStringBuffer.length() == 0) {

        } else {
            mapUpLoadFile = GsonUtils.fromJson(mStringBuffer.toString(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        }
        if (mapUpLoadFile == null) {
            mapUpLoadFile = new HashMap<>();
        }
    }


}
