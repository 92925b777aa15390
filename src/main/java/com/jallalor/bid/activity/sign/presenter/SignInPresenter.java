/*
 * Drives the sign-in screen: each public method sends parameters through SignInModule and turns
 * the result into SignInView calls. signIn branches on the server's RESULT code. It either
 * completes the login, asks the view to start one of two binding flows, or requests a token again
 * through creatToken. Both binding calls chain into getBoundUser when the result is "0". Like a
 * successful signIn, getBoundUser copies the returned profile into the ClySDK singleton and
 * SharedFileUtils before notifying the view. Failure text for most server codes is looked up in
 * Config.setNetReturnToastDtc by RESULT.
 */
package com.jallalor.bid.activity.sign.presenter;

import com.jallalor.bid.activity.sign.module.SignInModule;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInPresenter extends BasePresenter<SignInView, SignInModule> {

    public SignInPresenter(SignInView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public SignInModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SignInModule(lifecycleSubject);
    }

    public void getPhoneCode(WeakHashMap<String, Object> params){

        mModel.getPhoneCode(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // The server's message is ignored; the view always gets the fixed text meaning
                // "verification code has been sent".
                mView.getPhoneCodeResult(true,"验证码已发送");
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getPhoneCodeResult(false,msg);
            }
        });

    }

    public void signIn(WeakHashMap<String, Object> params){

        mModel.signIn(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo model) {
                if (model.isOk()){
                    // An ok result without a profile is reported as a failure with a fixed
                    // message, so the view never receives a null profile alongside true.
                    if (model.getParameter() != null){
                        // The profile is copied field by field into ClySDK and then saved through
                        // SharedFileUtils, with the access token written to both. getBoundUser
                        // repeats this block, so a new profile field must be added in both places.
                        ClySDK.getInstance().setUser(model.getParameter().getName());
                        ClySDK.getInstance().setPhone(model.getParameter().getTelephone());
                        ClySDK.getInstance().setRegisrationNum(model.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(model.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(model.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(model.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(model.getParameter().getEngineno());
                        ClySDK.getInstance().setVehicle(model.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(model.getParameter().getAccesstoken());
                        SharedFileUtils.setUserInfo(model.getParameter());
                        SharedFileUtils.setToken(model.getParameter().getAccesstoken());
                        SharedFileUtils.getInstance(mView.getContext()).setUserName(model.getParameter().getName());
                        mView.singInResult(true,"登录成功",model.getParameter());
                    }else {
                        mView.singInResult(false,"未知错误,为获取到用户信息!",null);
                    }

                }else {
                    // Example: RESULT 5002 hands the sequence to the view to bind a username to
                    // the phone. 5004 or 5001 hands the key over for the opposite binding. 8001
                    // starts creatToken with USERINFO, and any other code shows the mapped toast
                    // text.
                    if (model.getRESULT().equals("5002")){
                        mView.phoneBindUserName(model.getSequence());
                    }else if (model.getRESULT().equals("5004") || model.getRESULT().equals("5001")){
                        mView.userNameBindPhone(model.getKey());
                    }else if (model.getRESULT().equals("8001")){//未创建token,需要重新获取
                        creatToken(model.getUSERINFO());
                    }else {
                        mView.singInResult(false, Config.setNetReturnToastDtc().get(model.getRESULT()),null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.singInResult(false,msg,null);
            }
        });
    }

    /**
     * Repeats the sign-in request with SERVICE 8888 and the USERINFO from the 8001 response,
     * reusing SignInModule.signIn. On success it stores only the access token, not the rest of the
     * profile, and reports the server's data field as the message.
     */
    private void creatToken(String userinfo){
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("SERVICE", "8888");
        params.put("USERINFO", userinfo);
        mModel.signIn(params, new ModelCallBack<LoginPhoneInfo>(){
            @Override
            public void onSuccess(LoginPhoneInfo model) {
                // Success is decided by getResult equalling "0", while the failure text is looked
                // up with getRESULT, a different getter.
                if ("0".equals(model.getResult())){
                    if (model.getParameter() != null){
                        ClySDK.getInstance().setToken(model.getParameter().getAccesstoken());
                        SharedFileUtils.setToken(model.getParameter().getAccesstoken());
                        mView.singInResult(true,model.getData(),model.getParameter());
                    }else {
                        mView.singInResult(false,"未知错误,为获取到用户信息!",null);
                    }
                }else {
                    // Unlike the other failure paths, this one passes the response's profile,
                    // which may be null, instead of null.
                    mView.singInResult(false, Config.setNetReturnToastDtc().get(model.getRESULT()),model.getParameter());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.singInResult(false,msg,null);
            }
        });
    }

    /**
     * On result "0", the data field of the response becomes the PARAMETER for getBoundUser, so the
     * view learns of success only through getBoundUser's callbacks.
     */
    public void userNameBindPhone(WeakHashMap<String, Object> params){
        mModel.userNameBindPhone(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo model) {
                if ("0".equals(model.getResult())) {
                    getBoundUser(model.getData());
                }else {
                    // The failure text comes from the Config code map, not from the server's
                    // message.
                    mView.userNameBindPhoneResult(false, Config.setNetReturnToastDtc().get(model.getRESULT()),null);
                }
            }
            @Override
            public void onErrors(String code, String msg) {
                mView.userNameBindPhoneResult(false,msg,null);
            }
        });
    }

    /**
     * Mirrors userNameBindPhone, except that a failure shows the server's own message instead of
     * the mapped text.
     */
    public void phoneBindUserName(WeakHashMap<String, Object> params){
        mModel.phoneBindUserName(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo model) {
                if ("0".equals(model.getResult())) {
                    getBoundUser(model.getData());
                }else {
                    mView.phoneBindUserNameResult(false,model.getMessage(),null);
                }
            }
            @Override
            public void onErrors(String code, String msg) {
                mView.phoneBindUserNameResult(false,msg,null);
            }
        });
    }

    /**
     * Fetches the account now bound, sending data as PARAMETER with SERVICE 7777. It is called
     * after either binding succeeds and may also be called directly.
     */
    public void getBoundUser(String data){
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("PARAMETER",data);
        params.put("SERVICE","7777");
        mModel.getBoundUser(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo model) {
                if (model.isOk()){
                    if (model.getParameter() != null){
                        ClySDK.getInstance().setUser(model.getParameter().getName());
                        ClySDK.getInstance().setPhone(model.getParameter().getTelephone());
                        ClySDK.getInstance().setRegisrationNum(model.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(model.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(model.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(model.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(model.getParameter().getEngineno());
                        ClySDK.getInstance().setVehicle(model.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(model.getParameter().getAccesstoken());
                        SharedFileUtils.setUserInfo(model.getParameter());
                        SharedFileUtils.setToken(model.getParameter().getAccesstoken());
                        SharedFileUtils.getInstance(mView.getContext()).setUserName(model.getParameter().getName());
                        // The success text means "account binding succeeded"; the profile was
                        // saved just above, as in signIn.
                        mView.singInResult(true,"绑定账号成功",model.getParameter());
                    }
                    // If the result is ok, this runs whether or not the parameter is null, so the
                    // view may get singInResult and then getBoundUserResult. A result that is not
                    // ok is reported through getBoundUserResult as a failure.
                    mView.getBoundUserResult(true,"",model.getParameter());
                }else {
                    // A not-ok result shows the mapped text for RESULT and passes no profile.
                    mView.getBoundUserResult(false, Config.setNetReturnToastDtc().get(model.getRESULT()),null);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getBoundUserResult(false,msg,null);
            }
        });
    }

    /**
     * The view is called with no arguments on both success and error, so it cannot tell which
     * outcome occurred.
     */
    public void vehicleList(WeakHashMap<String, Object> params){
        mModel.vehicleList(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.vehicleListResult();
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.vehicleListResult();

            }
        });

    }

}
