/*
 * Shows a draggable floating view in a system-level overlay window and reports a tap on it through
 * a DtcEnterOnclickToRepair callback. The constructor only stores the context, callback and
 * offsets; createFloatView must run next to add the window, and removeWindowManager takes it down.
 * Touch handling remembers where inside the view the finger landed, so dragging moves the window
 * with the finger. A press that barely moves counts as a tap.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToRepair;
import com.jallalor.bid.share.DateNow;

import java.lang.reflect.Field;

public class DtcWindowManager {
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager = null;
    LinearLayout mFloatLayout;
    RelativeLayout mFloatView;
    /**
     * Static, so a height found once is shared by every instance; zero means not yet found.
     */
    private static int statusBarHeight;
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private Context context;
    DtcEnterOnclickToRepair dtcEnterOnclickToRepair;
    public static int viewWidth;
    public static int viewHeight;
    private int currentX;
    private int currentY;


    /**
     * currentX and currentY act as offsets from the right and bottom screen edges, since
     * createFloatView subtracts them from the screen size.
     */
    public DtcWindowManager(Context context, DtcEnterOnclickToRepair dtcOnclickToRepair,int currentX,int currentY) {
        this.context = context;
        this.dtcEnterOnclickToRepair = dtcOnclickToRepair;
        this.currentX = currentX;
        this.currentY = currentY;
    }

    /**
     * The context must be an Activity, because it is cast to one for the DateNow calls.
     */
    public void createFloatView(){
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取到展示位置的宽高
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        // A phone-type overlay that does not take focus, so key input keeps going to the window
        // underneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;//支持背景透明
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;    //去掉事件拦截功能
        // 调整悬浮窗口至左上角
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = LayoutInflater.from(context);
        mFloatLayout=(LinearLayout) inflater.inflate(R.layout.view_float_dtc_check, null);
        // Left edge = screen width minus the button dimension minus currentX. A 1080 px screen, a
        // 150 px dimension and currentX 40 give x 890; y is derived the same way from the screen
        // height and currentY.
        int xxCurrent = (screenWidth
                - context.getResources().getDimensionPixelSize(R.dimen.height_bn_dtc_bidding_enter))
                - currentX;
        // This value and yyCurrent1 are computed only for the second log line.
        int xxCurrent1 = DateNow.px((Activity) context);
        int yyCurrent = (screenHeight
                - context.getResources().getDimensionPixelSize(R.dimen.height_dec_repair_enter))
                - currentY;
        int yyCurrent1 = DateNow.py((Activity) context);
        // 以屏幕左上角为原点，设置x、y初始值
        wmParams.x = xxCurrent;
        wmParams.y = yyCurrent;

        Log.i("===========","==wmParams.x="+wmParams.x+"==wmParams.y=="+wmParams.y+"==screenWidth="+screenWidth+"=screenHeight=="+screenHeight);
        Log.i("===========","==xxCurrent1="+xxCurrent1+"==yyCurrent1=="+yyCurrent1);

        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatView = (RelativeLayout)mFloatLayout.findViewById(R.id.linear_float_dtc_checksystem);
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY() - getStatusBarHeight();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xInScreen=event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        Log.i("===========","==xInScreen="+xInScreen+"==yInScreen=="+yInScreen);
                        // 手指移动的时候更新小悬浮窗的位置
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Counts as a tap only if the finger moved at most 5 px horizontally and
                        // under 5 px vertically since going down. Down at (100,300) and last at
                        // (103,302) fires the callback with 0; a 20 px drag does not.
                        if (Math.abs(xDownInScreen - xInScreen) <= 5 && Math.abs(yDownInScreen - yInScreen) < 5) {
                            if (dtcEnterOnclickToRepair != null)
                                dtcEnterOnclickToRepair.onclickDtcEnter(0);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so move and up events keep arriving here.
                return true;
            }
        });
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height dimension by reflection and caches it.
        // If that fails, the exception is printed, zero is returned, and the lookup is tried again
        // on the next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    private void updateViewPosition() {
        //更新浮动窗口位置参数
        wmParams.x = (int) (xInScreen - xInView);
        wmParams.y = (int) (yInScreen - yInView);
        mWindowManager.updateViewLayout(mFloatLayout, wmParams); //刷新显示
    }

    /**
     * A second call, or one before createFloatView, does nothing, because mWindowManager is
     * cleared after the view is removed.
     */
    public void removeWindowManager(){
        if(mWindowManager!=null&&mFloatLayout!=null) {
            mWindowManager.removeView(mFloatLayout);
            mWindowManager=null;
        }
    }

    /**
     * Null before createFloatView and again after removeWindowManager.
     */
    public WindowManager getmWindowManager() {
        return mWindowManager;
    }
}
