/*
 * Ties the life of an RxJava 1 request to an IBaseView. onStart shows a progress dialog when a
 * message was given, and onNext, onCompleted and onError each dismiss it; the showProgress flag
 * limits this to one dismissal per dialog shown. When isShowToast is set, errors of known network
 * and permission types become toasts, and the code of a BaseBean result is mapped through
 * ResultCode to a toast. BaseBean results are also kept for getResponceResult.
 */
package com.jallalor.cly.subscriber;

import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.core.mvp.base.IBaseView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * Rxjava订阅器只实现需要的方法
 * Http请求异常，Toast异常信息
 *
 */

public abstract class HttpSubscriber<T > extends Subscriber<T> {


    /**
     * showProgress and dismissProgress check this for null; the toast paths in onError and the
     * instance showResultToast call it directly.
     */
    private IBaseView view;
    /**
     * Holds the last BaseBean passed to onNext; results of other types are never stored.
     */
    private T  result;
    private String message = null;
    private String title = null;
    /**
     * Set only when a dialog was really shown, so dismissProgress calls dismissProgressDialog once
     * even though several callbacks invoke it.
     */
    private boolean showProgress = false;
    private boolean isShowToast;//是否对错误信息进行Toast

    /**
     * With no message, no progress dialog appears, and toasts stay on.
     */
    public HttpSubscriber(IBaseView view) {
        this(view, null, null, true);
    }

    public HttpSubscriber(IBaseView view, String message) {
        this(view, null, message, true);
    }

    public HttpSubscriber(IBaseView view, String message, boolean isShowToast) {
        this(view, null, message, isShowToast);
    }


    public HttpSubscriber(IBaseView view, String title, String message,
                          boolean isShowToast) {
        super();
        this.view = view;
        this.title = title;
        this.message = message;
        this.isShowToast = isShowToast;

    }


    @Override
    public void onStart() {
        super.onStart();
        showProgress();
    }




    @Override
    public void onCompleted() {
        System.out.println("#####onCompleted()");
        dismissProgress();

    }


    @Override
    public void onError(Throwable e) {

        try {
            dismissProgress();
            if (e != null) {
                e.printStackTrace();
                // With toasts off, the error is only printed to the stack trace.
                if (!isShowToast) {
                    return;
                }
                // Exception types not listed below produce no toast at all.
                if (e instanceof SocketTimeoutException) {
                    view.showToast(view.getContext().getResources().getString(R.string.net_noresponse));
                } else if (e instanceof ConnectException) {
                    view.showToast("连接服务器失败，请稍后重试");
                } else if (e instanceof UnknownHostException) {
                    view.showToast("连接服务器失败，请稍后重试");
                } else if (e instanceof NetworkErrorException) {
                    view.showToast(e.getMessage());
                } else if( e instanceof PermissionException){//权限问题
                    view.showToast("游客登录状态不支持修改");
                }
            }
        } catch (Exception e1) {
            // Failures inside the toast or resource lookups are printed here, so onError itself
            // does not throw.
            e1.printStackTrace();
        }


    }

    @Override
    public void onNext(T result) {

        dismissProgress();

        if (result != null) {
            if (result instanceof BaseBean) {
                setResponceResult(result);
                BaseBean resultModel = (BaseBean) result;
                // 优先取 RESULT，其次 result
                String code = TextUtils.isEmpty(resultModel.getRESULT()) ? (TextUtils.isEmpty(resultModel.getResult()) ? null : resultModel.getResult()) : resultModel.getRESULT();
                if (isShowToast) {
                    showResultToast(code);
                }
            }
        }


    }

    /**
     * HEADER REQUEST_RESULT 提示
     * @param code
     */
    public void showResultToast(String  code){

        // Codes for which ResultCode returns null show nothing.
        String msg = ResultCode.getMessage(code);
        if(msg != null){
            view.showToast(msg);
        }
    }

    /**
     * 将结果码转换为提示消息，并在 view 不为空时提示
     * @param view
     * @param code
     */
    public static void showResultToast(IBaseView view,String code){
        // This is the same mapping for code that has no subscriber; it also does nothing when view
        // is null.
        String msg = ResultCode.getMessage(code);
        if(msg != null && view != null){
            view.showToast(msg);
        }
    }



    public T getResponceResult()
    {
        return result;
    }

    public void setResponceResult(T result)
    {
        this.result = result;
    }


    public IBaseView getView() {
        return view;
    }

    public void setView(IBaseView view) {
        this.view = view;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showProgress() {
        // The dialog is shown only when a message exists; the title field is not passed, so the
        // dialog gets a null title.
        if (view != null && message != null) {
            view.showProgressDialog(null, message);
            showProgress = true;
        }
    }

    public void dismissProgress() {
        // If the view was swapped to null after the dialog was shown, the dialog is left open and
        // the flag stays true.
        if (view != null && showProgress) {
            view.dismissProgressDialog();
            showProgress = false;
        }
    }



}
