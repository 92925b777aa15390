/*
 * Collects the constructor arguments for ORCSdkManager through chained setters, each returning the
 * builder, and passes them unchanged to the constructor in build(). Nothing is checked until
 * build(), which throws if no host is set or if ak or sk is empty. Any callback left unset stays
 * null.
 */
package com.jallalor.bid.utils.ocrsdk;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.baidu.callback.BusinessLicenseCallBack;
import com.baidu.callback.DriverLicenseCallback;
import com.baidu.callback.IDcardBack;

public class ORCSdkManagerBuilder {

    private Activity mActivity;
    private Fragment mFragment;
    private String ak;
    private String sk;
    private IDcardBack mIDcardBack;
    private BusinessLicenseCallBack mBusinessLicenseCallBack;
    private DriverLicenseCallback mDriverLicenseCallback;

    public ORCSdkManagerBuilder withActivity(Activity activity){
        this.mActivity = activity;
        return this;
    }
    public ORCSdkManagerBuilder withFragment(Fragment fragment){
        this.mFragment = fragment;
        return this;
    }

    public ORCSdkManagerBuilder withAk(String ak){
        this.ak = ak;
        return  this;
    }

    public ORCSdkManagerBuilder withSk(String sk){
        this.sk = sk;
        return this;
    }

    public ORCSdkManagerBuilder withIDcardBack(IDcardBack idCardBack){
        this.mIDcardBack = idCardBack;
        return this;
    }

    public ORCSdkManagerBuilder withBusinessLicenseCallBack(BusinessLicenseCallBack businessLicenseCallBack){
        this.mBusinessLicenseCallBack = businessLicenseCallBack;
        return this;
    }

    public ORCSdkManagerBuilder withDriverLicenseCallBack(DriverLicenseCallback driverLicenseCallBack){
        this.mDriverLicenseCallback = driverLicenseCallBack;
        return this;
    }

    /**
     * Each call creates a new manager, which starts its own token initialisation. The builder
     * keeps its values, so it can be called again.
     */
    public ORCSdkManager build(){
        return new ORCSdkManager(mActivity,mFragment,ak,sk,mIDcardBack,mBusinessLicenseCallBack,mDriverLicenseCallback);
    }


}
