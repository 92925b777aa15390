/*
 * Sends a problem report's files to an FTP server after fetching the FTP account from an HTTP
 * service, and reports each outcome through IFeedbackResult. upLoadProblemInfo runs getFtpInfo's
 * POST on an io thread. setFtpInfo saves a successful reply into SharedFileUtils, and the reply is
 * passed to the main thread, which starts startUpLoadFileFromFtp. That upload reads the account
 * back from SharedFileUtils and, on completion, hands the service number to resultCallFunction,
 * while failures reach resultCallFunctionInfo with FAIL. sendParamsToServer is a separate one-shot
 * POST that maps the reply code to SUCCESS or FAIL.
 */
package com.jallalor.mds.sdk.feedback;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LogUpLoadUtils{


    protected SharedFileUtils mSharedFileUtils;
    private OkHttpHelper okHttpHelper;
    /**
     * Request parameters, cleared and refilled on each getFtpInfo call; requests are sent with a
     * copy.
     */
    private Map<String, Object> params;
    /**
     * Progress listener handed to the FTP upload; it is null when the one-argument constructor is
     * used.
     */
    private FTP.UploadProgressListener mListener;
    private String TAG = getClass().getSimpleName();

    public LogUpLoadUtils(SharedFileUtils sharedFileUtils) {
        okHttpHelper = OkHttpHelper.getInstance();
        params = new HashMap<String,Object>(1);

        mSharedFileUtils = sharedFileUtils;
    }

    public LogUpLoadUtils(SharedFileUtils sharedFileUtils,FTP.UploadProgressListener listener) {
        this.mListener = listener;
        okHttpHelper = OkHttpHelper.getInstance();
        params = new HashMap<String,Object>(1);

        mSharedFileUtils = sharedFileUtils;
    }
//成功码  获取ftp信息成功  调用完成服务成功
    public void upLoadProblemInfo(final String okResult,final String callServiceno, final List<String> listfile, final String remote, final IFeedbackResult result) {
        if (listfile.size() == 0){
            if(result != null){
                result.resultCallFunction(callServiceno);
            }
        }else {
            getFtpInfo(result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<FtpData>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull FtpData ftpdata) {
                            // getFtpInfo emits only replies whose code equals
                            // problem_feedback_success, so this second check against okResult lets
                            // the caller demand its own code. A mismatch reports FAIL with the
                            // received code.
                            if (!ftpdata.getResultcode().equals(okResult)){
                                if(result != null){
                                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,ftpdata.getResultcode());
                                }
                                return;
                            }else {
                                getResultUpLoadFileFromFtp(callServiceno, listfile, remote,result);
                            }

                        }

                        // Also reached when no login user is stored, because getFtpInfo then
                        // returns an error observable.
                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            if(result != null){
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"error");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Runs the upload on an io thread. The upload emits no items, so success is seen only in
     * onComplete, which passes the service number to resultCallFunction. Any exception thrown by
     * the upload arrives in onError.
     */
    private void getResultUpLoadFileFromFtp(final String serivceno, List<String> listfile, String remote, final IFeedbackResult result) {

        startUpLoadFileFromFtp(listfile,remote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        LogMds.i(TAG,"文件上传错误");
                        if(result != null){
                            result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"文件上传错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogMds.i(TAG,"文件上传完成");
                        if(result != null){
                            result.resultCallFunction(serivceno);
                        }
                    }
                });


    }

    /**
     * Uses the FTP user, password and upload path saved by setFtpInfo, dropping the first six
     * characters of the path before passing it to FTP. An exception thrown inside subscribe
     * reaches the subscriber's onError through Observable.create.
     */
    private Observable<String> startUpLoadFileFromFtp(final List<String> listfile, final String remote) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                if (!e.isDisposed()){
                    FTP ftp = new FTP(mSharedFileUtils.getFtpUser(),mSharedFileUtils.getFtpPwd(), mSharedFileUtils.getFtpUpLoadPath().substring(6));

                    LinkedList<File> filelist = new LinkedList<File>();
                    for(String string:listfile) {
                        File file = new File(string);
                        filelist.add(file);
                    }

                    ftp.uploadMultiFile(filelist,remote,mListener);

                }
                e.onComplete();

            }
        });

    }

    /**
     * Returns an observable that fails with an error when no login user is stored.
     */
    private Observable<FtpData> getFtpInfo(final IFeedbackResult result) {

        // Runs when getFtpInfo is called, on the caller's thread, not when the observable is
        // subscribed.
        String loginUserJson = mSharedFileUtils.getLoginUser();
        if (TextUtils.isEmpty(loginUserJson)){
            return Observable.error(new IllegalStateException("no login user"));
        }
        LoginUser loginUser = GsonUtils.fromJson(loginUserJson, LoginUser.class);

        final String url = ConfigProblemFeedback.url_problem;
        params.clear();
        params.put("serviceno",ConfigProblemFeedback.SERVICENO_FTP_INFO);
        params.put("username",loginUser.getUsername());
        params.put("password",loginUser.getPassword());
        LogMds.i(TAG,"获取ftp信息请求开始  param");
        // the password is kept out of the log
        Map<String, Object> logParams = new HashMap<String,Object>(params);
        logParams.remove("password");
        LogMds.i(TAG,logParams.toString());
        // Snapshot, so a later getFtpInfo call that clears params cannot alter the body of this
        // pending request.
        final Map<String, Object> requestParams = new HashMap<String,Object>(params);

        return Observable.create(new ObservableOnSubscribe<FtpData>() {
            @Override
            public void subscribe(final ObservableEmitter<FtpData> observableEmitter) throws Exception {

                if (!observableEmitter.isDisposed()){
                    okHttpHelper.post(url, requestParams, new BaseCallback<FtpData>() {
                        @Override
                        public void onRequestBefore(Request request) {
                            LogMds.i(TAG,"获取ftp信息请求开始");

                        }

                        // The failure is reported to result directly. The emitter gets neither
                        // onError nor onComplete, so the subscriber in upLoadProblemInfo sees no
                        // event.
                        @Override
                        public void onFailure(Request request, IOException e) {
                            LogMds.i(TAG,"获取ftp信息失败");
                            if(result != null){
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"获取ftp信息失败");
                            }
                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            LogMds.i(TAG,"获取ftp信息请求完成");

                        }

                        @Override
                        public void onSuccess(Response response, FtpData ftpData) {
                            // A reply with another code reports FAIL here and then only completes,
                            // so upLoadProblemInfo's onNext does not run and no upload starts. An
                            // unsuccessful response or a null body completes without any callback.
                            if (response.isSuccessful() && ftpData != null){
                                if (ftpData.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)){
                                    setFtpInfo(ftpData);
                                    observableEmitter.onNext(ftpData);

                                }else if(result != null){
                                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"获取ftp信息错误");
                                }
                            }
                            observableEmitter.onComplete();
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            LogMds.i(TAG,"获取ftp信息错误:"+e.toString());
                            if(result != null){
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"获取ftp信息错误");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * result is called without a null check, so it must be non-null. A reply whose result code is
     * null gives no callback. A code equal to problem_feedback_success gives SUCCESS, any other
     * code gives FAIL with that code, and an exception while checking gives FAIL with "error".
     */
    public void sendParamsToServer(String url,Map<String,Object> params, final IFeedbackResult result){
        LogMds.i(TAG,"--params--"+params.toString());
        okHttpHelper.post(url, params, new BaseCallback<FtpData>() {
            @Override
            public void onRequestBefore(Request request) {
                

            }

            @Override
            public void onFailure(Request request, IOException e) {
                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"error");
            }

            @Override
            public void onRequestComplete(Response response) {
                
            }

            @Override
            public void onSuccess(Response response, FtpData ftpData) {
                try {
                    if (response.isSuccessful() && ftpData != null){
                        if (ftpData.getResultcode() != null){
                            if (ftpData.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)){
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.SUCCESS,ftpData.getResultcode());
                            }else{
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,ftpData.getResultcode());
                            }
                        }

                    }
                } catch (Exception e) {
                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"error");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL,"error");
            }
        });
    }

    /**
     * Stores the account for startUpLoadFileFromFtp to read, and publishes the FTP root in the
     * static ConfigProblemFeedback.remoteRootpath.
     */
    private void setFtpInfo( FtpData ftpData) {
        if (ftpData != null){
            mSharedFileUtils.setFtpUser(ftpData.getData().getFtp_user());
            mSharedFileUtils.setFtpPwd(ftpData.getData().getFtp_pwd());
            mSharedFileUtils.setFtpUpLoadPath(ftpData.getData().getFtp_url());
            mSharedFileUtils.setFtpRoot(ftpData.getData().getFtp_root());
            ConfigProblemFeedback.remoteRootpath = ftpData.getData().getFtp_root();

        }
    }


}
