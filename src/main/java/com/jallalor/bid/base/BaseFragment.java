/*
 * Base class for the app's fragments that fixes a lifecycle order and offers helpers for the
 * shared title bar. onCreate stores the host as context and as BaseActivity. onCreateView loads
 * the SharedFileUtils instance, passes the saved state to onGetBundle, builds the view through the
 * abstract initView and reads the user name. onActivityCreated then runs setListener before
 * initData. The setBF helpers each find a view by id inside the view they are given, keep it in a
 * field, configure it and route clicks to this fragment's onClick; one IModel is shared by every
 * fragment through getModel.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.lang.reflect.Field;

public abstract class BaseFragment<P extends IBasePresenter> extends com.jallalor.cly.base.BaseFragment<P> implements View.OnClickListener,NetResponseCallBack {

    /**
     * Shared by every instance and every subclass; created lazily in getModel.
     */
    private static IModel model;

    protected SharedFileUtils mSharedFileUtils;
    protected Context context;//在BaseFragment中进行初始化
    public BaseActivity activity;//在BaseFragment中进行初始化

    public View rootView;
    /**
     * Built from the runtime class, so each subclass logs under its own fully qualified name.
     */
    protected String TAG=getClass().getName();

    /**
     * Filled in onCreateView from the stored user name, so it is null before the view is created.
     */
    protected String user;


    protected View mStatusBarView;

    //返回键
    private LinearLayout linearBack;
    protected TextView tvCancle;
    protected ImageView ivBack;

    //分享图片及其点击事件
    protected ImageView ivRight;
    private LinearLayout linearRight;
    //标题
    private LinearLayout linearTitle;
    protected TextView tvMainTitle;

    private TextView bnRight;

    private TextView tvMainTainTitle;
    //再次进行维修的按钮布局
    private LinearLayout linearMaintainBack;
    //再次点击后的维修图标
    private ImageView ivMaintainBack;
    //再次点击后的标题
    private LinearLayout linearMaintainTitle;

    private LinearLayout linearMaintainRight;
    private TextView tvMaintainRight;

    /**
     * Supplies no presenter by default.
     */
    @Override
    public P providerPresenter() {
        return null;
    }

    public BaseFragment(){
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the model exists, and the
     * inner test under the class lock keeps two threads from each creating an OkttpModel.
     */
    public static IModel getModel() {
        if (model == null) {
            synchronized (BaseFragment.class) {
                if (model == null) {
                    model = new OkttpModel();
                }
            }
        }
        return model;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set here, before onCreateView, so subclasses can use them from initView
        // onward; the cast throws ClassCastException if the host activity is not a BaseActivity.
        context=getActivity();
        activity = (BaseActivity) getActivity();//初始化Activity的对象
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        // Receives the saved instance state, which is null on first creation, not the fragment
        // arguments.
        onGetBundle(savedInstanceState);
        // initView gets null instead of the container, so the subclass inflates without a parent;
        // whatever it returns becomes rootView.
        rootView = initView(inflater, null);

        user = mSharedFileUtils.getUserName();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so both hooks can look up views in rootView; setListener always
        // runs before initData.
        setListener();
        initData(savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    public View getRootView() {
        return rootView;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData(Bundle savedInstanceState);



    public void onGetBundle(Bundle bundle) {
    }

    public abstract void setListener();

    /**
     * Target of every listener registered by the setBF helpers; it is empty here, so those clicks
     * do nothing unless it is overridden and tells the views apart by getId.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Default no-op implementations of NetResponseCallBack, so a subclass overrides only the
     * callbacks it needs.
     */
    @Override
    public void onStart(boolean isNetWork) {

    }

    @Override
    public void onFinish(boolean isNetWork) {

    }

    @Override
    public void onSuccess(String repeat, int QequestCode) {

    }

    @Override
    public void onFailure(boolean isNetWork) {

    }

    @Override
    public void onProgress(int pro, int max) {

    }

    @Override
    public void onCancel() {

    }



    /**
     * 返回图片
     * @param imageId
     */
    protected void setBFBack(int imageId,View v) {
        //返回图片
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        // v must contain this id, otherwise findViewById returns null and this line throws
        // NullPointerException; the same holds for every setBF helper below.
        ivBack.setImageResource(imageId);
        ivBack.setVisibility(View.VISIBLE);
    }
    protected void setBFMainTainBack(int imageId,View v) {
        //返回图片
        ivMaintainBack = (ImageView) v.findViewById(R.id.ivMaintainBack);
        ivMaintainBack.setImageResource(imageId);
        ivMaintainBack.setVisibility(View.VISIBLE);
    }
    protected void setBFBackClickListener(View v) {
        //返回事件
        linearBack = (LinearLayout) v.findViewById(R.id.linearBack);
        // Each listener helper registers this fragment itself, so all title bar clicks arrive in
        // the one onClick method.
        linearBack.setOnClickListener(this);
    }

    protected void setBFRightMaintainListener(View v) {
        //右侧点击事件
        linearMaintainRight = (LinearLayout) v.findViewById(R.id.linearMaintainRight);
        linearMaintainRight.setOnClickListener(this);
    }
    protected void setBFBackMaintainListener(View v) {
        //返回事件
        linearMaintainBack = (LinearLayout) v.findViewById(R.id.linearMaintainBack);
        linearMaintainBack.setOnClickListener(this);
    }

    protected void setBFRightClickListener(View v) {
        //右侧点击事件
        linearRight = (LinearLayout) v.findViewById(R.id.linearRight);
        linearRight.setOnClickListener(this);
    }
    protected void setBFTitle( String tvBaseTitle,View v) {
        tvMainTitle = (TextView) v.findViewById(R.id.tvMainTitle);
        tvMainTitle.setText(tvBaseTitle);
    }

    protected void setBFMainTainTitle( String tvBaseTitle,View v) {
        tvMainTainTitle = (TextView) v.findViewById(R.id.tvMainTainTitle);
        tvMainTainTitle.setText(tvBaseTitle);
    }
    protected void setBFTitleColor( int tvBaseTitle,View v) {
        tvMainTitle = (TextView) v.findViewById(R.id.tvMainTitle);
        // The int is a color value handed straight to setTextColor, not a resource id.
        tvMainTitle.setTextColor(tvBaseTitle);
    }
    protected void setBFTitleBackColor(int tvBaseTitle, View v) {
        linearTitle = (LinearLayout) v.findViewById(R.id.linearTitle);
        linearTitle.setBackgroundColor(tvBaseTitle);
    }

    /**
     * 分享验收报告或者是其他的界面的右侧布局
     *
     * @param favId 分享
     */
    protected void setBFRightImage(int favId,View v) {
        //分享图标
        ivRight = (ImageView) v.findViewById(R.id.ivRight);
        ivRight.setImageResource(favId);
        ivRight.setVisibility(View.VISIBLE);
    }

    protected void setBFMaintainRightText(String str,View v){
        tvMaintainRight = (TextView) v.findViewById(R.id.tvMaintainRight);
        tvMaintainRight.setText(str);
        tvMaintainRight.setVisibility(View.VISIBLE);
    }

    protected void setRightButton(String star,View v) {
        bnRight = (TextView) v.findViewById(R.id.tvRight);
        bnRight.setText(star);
        bnRight.setVisibility(View.VISIBLE);
    }



    /*初始化状态栏变色*/
    protected void initState(View v, int color) {
        // Only on KitKat (API 19) and later; on older versions the window and the placeholder are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4才支持

            // A translucent status bar lets content draw beneath it, and the ll_bar placeholder
            // then fills that strip with the given color.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
            LinearLayout linear_bar = (LinearLayout) (v).findViewById(R.id.ll_bar);//状态栏占位布局
            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();//代码动态获取状态栏高度

            //动态修改状态栏高度
            ViewGroup.LayoutParams params = linear_bar.getLayoutParams();
            // The cast requires ll_bar's parent to be a LinearLayout; any other parent makes it
            // throw ClassCastException.
            android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) params;
            // If getStatusBarHeight failed and returned 0, the placeholder ends up with zero
            // height.
            params1.height = statusHeight;
            linear_bar.setBackgroundColor(color);
            linear_bar.setLayoutParams(params1);
        }
    }

    //获取状态栏高度
    protected int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the framework's internal status_bar_height dimension id by reflection, then
            // converts that id to pixels through getResources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // Any failure in the reflection or the lookup leaves result at 0.
            e.printStackTrace();
        }
        return result;
    }
}
