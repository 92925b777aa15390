/*
 * Fragment side of the navigation stack: it holds the INavigation its host activity sets and
 * forwards push, pop and finish requests to it, doing nothing when none has been set. It also
 * carries a request code, result code and Intent that the activity reads when this fragment is
 * finished, to call the previous fragment's onResult.
 */
package com.jallalor.core.mvp;

import android.content.Intent;

import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.core.mvp.base.INavigation;

import java.util.Map;

public abstract class NavigationFragment<P extends IBasePresenter> extends AbsMVPFragment<P> implements INavigation {
    private INavigation navigation;
    /**
     * Sentinel meaning no result is expected; finishFragment skips onResult for fragments that
     * still hold it.
     */
    public static final int NOREQUESTCODE  = -100000;
    /**
     * Stays 0 unless setResult or setResultCode is called before the fragment is finished.
     */
    private int resultCode = 0;
    private int requestCode = NOREQUESTCODE;
    private Intent data = null;

    @Override
    public INavigation getNavigation() {
        return navigation;
    }

    @Override
    public void setNavigation(INavigation navigation) {
        this.navigation = navigation;
    }

    /**
     * Removes this fragment through the navigation with pop animations; without a navigation
     * nothing happens.
     */
    @Override
    public void finish(){
        finishView(this);
    }

    @Override
    public void pushView(IBaseView to, Map<String, Object> args) {
        if(navigation!=null){
            navigation.pushView(to,args);
        }
    }

    @Override
    public void pushView(IBaseView to, Map<String, Object> args,int requestCode) {
        if(navigation!=null){
            navigation.pushView(to,args,requestCode);
        }
    }

    @Override
    public boolean popView() {
        return navigation!=null ?  navigation.popView() : false;
    }

    @Override
    public IBaseView getCurrentView() {
        return navigation!=null ?  navigation.getCurrentView() : null;
    }

    @Override
    public void finishView(IBaseView view) {
        if(navigation!=null){
            navigation.finishView(view);
        }
    }

    /**
     * Returning true tells the activity the back press was used; with no navigation popView
     * returns false and the activity handles it.
     */
    @Override
    public boolean onBackPressed(){
      return  popView();
    }


    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    /**
     * Must be called before finish so the activity can read the values when it calls the previous
     * fragment's onResult.
     */
    public void setResult(int resultCode ,Intent data){
        setResultCode(resultCode);
        setData(data);
    }

    /**
     * Only logs by default; fragments that push others with a request code override it to receive
     * the result.
     */
    public void onResult(int requestCode, int resultCode, Intent data){
        System.out.println("####onResult"+getClass().getSimpleName()+" req:"+requestCode+" res:"+resultCode);
    }

    @Override
    public void finishPrevious(){
        if(navigation!=null){
            navigation.finishPrevious();
        }
    }
}
