/*
 * Classifies each click as single, double or invalid by counting repeated clicks on the same
 * object that arrive within an interval of each other. The count, the last click time and the last
 * clicked object are static and shared by every caller. Both public classifiers update them, so a
 * call to either one changes the next result of the other.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;

public class ClickState {
    private static final String TAG = ClickState.class.getSimpleName();
    public static final int SINGLE_CLICK = 1;
    public static final int DOUBLE_CLICK = 2;
    public static final int INVALID_CLICK = 0;
    private static final long DEFAULT_INTERVAL_TIMES = 1000;
    private static long mLastClickTime=0;
    private static int mClickTimes=0;
    private static Object mClickObject=null;
    /**
     * Touch down ClickState with the default interval.
     * 
     * @return SINGLE_CLICK, DOUBLE_CLICK or INVALID_CLICK
     */
    public static int clickState(Object object){
        return clickState(object, DEFAULT_INTERVAL_TIMES);
    }
    /**
     * Example with interval 1000 on the same object: calls at t=0, 400 and 900 raise the count to
     * 1, 2 and 3, giving SINGLE, DOUBLE and INVALID. A call at t=2000 (gap 1100) resets the count
     * to 1.
     */
    public static int clickState(Object object, long interval) {
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - mLastClickTime;
        // The time is recorded before the object check, so a click on a different object still
        // restarts the gap timer.
        mLastClickTime = curTime;
        if (timeInterval < interval) {
            mClickTimes++;
        } else {
            mClickTimes = 1;
        }
        
        // A different object resets the count. On the first call mClickObject is null, equals
        // returns false, and the call counts as single.
        if(!object.equals(mClickObject)){
            mClickTimes=1;
        }
        mClickObject = object;
        return mClickTimes == 1 ? SINGLE_CLICK : (mClickTimes == 2 ? DOUBLE_CLICK : INVALID_CLICK);
    }

    /**
     * get click state. Simplified using! This method makes the logic more
     * compact. Shows a toast when the click does not match.
     * 
     * @param needClickType
     *            SINGLE_CLICK or DOUBLE_CLICK
     * @return true if the click matches the needed type
     */
    public static boolean getAndShowClickState(View view, long interval,
            int needClickType) {
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - mLastClickTime;
        mLastClickTime = curTime;
        if (timeInterval < interval) {
            mClickTimes++;
        } else {
            mClickTimes = 1;
        }
        
        if(!view.equals(mClickObject)){
            mClickTimes=1;
        }
        mClickObject = view;
        int clickType= mClickTimes==1?SINGLE_CLICK : (mClickTimes == 2 ? DOUBLE_CLICK : INVALID_CLICK);
        boolean result=true;
        Context context=view.getContext();
        // A needClickType other than the three constants skips every branch and returns true with
        // no toast.
        if(needClickType==SINGLE_CLICK && clickType!=needClickType ){
            ToastUtils.show(context, context.getString(R.string.str_single_click_invalid), Toast.LENGTH_SHORT);
            result=false;
        }else if(needClickType==DOUBLE_CLICK && clickType!=needClickType ){
            ToastUtils.show(context, context.getString(R.string.str_double_click_invalid), Toast.LENGTH_SHORT);
            result=false;
        }else if(needClickType==INVALID_CLICK ){
            ToastUtils.show(context, context.getString(R.string.str_click_invalid), Toast.LENGTH_SHORT);
            result=false;
        }
        
        return result;
    }
}
