/*
 * Handles a login response. HttpSubscriber's onNext first dismisses the progress dialog and shows
 * any result-code toast. If isOk() holds, the push alias and tag are then registered from the
 * SDK's user and sn. Unless the login is a visitor, the credentials are saved in AppDb through the
 * model. The user, vehicle and profile fields are copied into SharedFileUtils. A failed response
 * gets only the base handling.
 */
package com.jallalor.cly.subscriber;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.utils.JPushUtils;
import com.jallalor.core.mvp.base.IBaseView;

public class LoginSubscriber extends HttpSubscriber<LoginInfo> {

	private IModel model = null;
	
	public LoginSubscriber(IBaseView view ,String message){
		// Defaults the storage model to the OkttpModel singleton.
		this(view, OkttpModel.getInstance(), message);
	}
	
	public LoginSubscriber(IBaseView view , IModel model,String message){
		// The title is null and toasts are always on, so failed logins show their ResultCode
		// message.
		super(view, null, message, true);
		this.model = model;
	}
	
	@Override
	public void onNext(LoginInfo result) {
		super.onNext(result);
		
		if(result.isOk()){
			//提交别名
			String alias = ClySDK.getInstance().getUser();
			String sn = ClySDK.getInstance().getSn();
			JPushUtils.initMessageTagAndAlias(getView().getContext(),alias, sn);

			
			// Visitor logins keep no username or password in AppDb or in SharedFileUtils.
			if(!ClySDK.getInstance().isVisitor()){				
				model.saveValue(AppDb.getInstance(), "username", ClySDK.getInstance().getUser());
				model.saveValue(AppDb.getInstance(), "password", ClySDK.getInstance().getPwd());
			}
		}
		
		if(result.isOk()){
			
			boolean isVisitor = ClySDK.getInstance().isVisitor();
			String user = ClySDK.getInstance().getUser();
			String sn = ClySDK.getInstance().getSn();

			// getView() is used for the Context here, so the view must still be set when the
			// response arrives.
			SharedFileUtils sfu = SharedFileUtils.getInstance(getView().getContext());
			if(!isVisitor){
				sfu.setPWD(ClySDK.getInstance().getPwd());
			}
			
			sfu.setCarModelId(result.getCarModel());
			sfu.setVehicleInfo(result.getVehicle());
			sfu.setCarNum(result.getRegisrationNum());
			// The visitor flag is stored as 1 for a visitor and 0 otherwise.
			sfu.setVistor(isVisitor ? 1:0);
			sfu.setUserName(user);
			
			// The SN stored here comes from the response, while the push alias above used the
			// SDK's sn.
			sfu.setSN(result.getSN());
			sfu.setFrameSn(result.getCHASSISNO());
			sfu.setTel(result.getTelephone());
			sfu.setRealName(result.getName());
			sfu.setSex(result.getGender());
			sfu.setEngineSn(result.getENGINENO());

		}
	}
}
