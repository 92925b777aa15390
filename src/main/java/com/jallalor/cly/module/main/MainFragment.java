/*
 * Hosts the main screen's five pages as child fragments in one content frame, creating each page
 * on its first request and keeping it in a field for reuse. When its view is created it picks the
 * first page from the global message flag and from whether the SDK reports an SN, then checks the
 * SN's binding. Each show method goes through showView, which hands the page this fragment's
 * navigation, swaps it in through FragmentUtils and then posts a ShowContentEvent on the
 * presenter's event bus. MainPresenter calls the show methods when page events arrive.
 */
package com.jallalor.cly.module.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.ShowContentEvent;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.global.Global;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.home.HomeFragment;
import com.jallalor.cly.module.main.home.IHomeContract;
import com.jallalor.cly.module.main.message.MessageFragment;
import com.jallalor.cly.module.main.navi.NaviFragment;
import com.jallalor.cly.module.main.setting.SettingFragment;
import com.jallalor.cly.module.main.speedtest.SpeedTestFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

public class MainFragment extends BaseFragment<IMainContract.IPresenter> implements IMainContract.IView {
    HomeFragment homeView;

    NaviFragment naviView;

    MessageFragment messageView;

    SpeedTestFragment speedView;

    SettingFragment settingView;

   /**
    * Created in onViewCreated and read by showFragment, so pages can only be switched once the
    * view exists; before that the field is null.
    */
   private FragmentUtils mFragmentUtils;

    @Override
    public IMainContract.IPresenter providerPresenter() {
        return new MainPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_main, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentUtils=new FragmentUtils();
        //根据Global.showMeassage判断是进入消息页面，还是进入到首页or导航页
        if (Global.showMeassage){
            //如果设置为true，那么就显示消息页面
            showMessage();
            // Cleared so the message page is forced only once; a later creation of this view goes
            // back to choosing home or navigation.
            Global.showMeassage=false;
        }else {
            // TextUtils.isEmpty treats null as empty, so a missing SN also leads to the navigation
            // page.
            if (!TextUtils.isEmpty(ClySDK.getInstance().getSn())) {
                showHome();
            } else {
                showNavi();
            }
        }
        //校验sn号的绑定状态
        BindUtils.assertSn(this,null);
    }

    @Override
    public boolean hasOptionMenu() {
        return false;
    }

    @Override
    public void showHome() {

        // Built lazily and kept, so switching back returns the same page instance with its state.
        if(homeView == null){
            homeView=new HomeFragment();
        }
        showView(homeView);

    }

    @Override
    public void showNavi() {
        if(naviView == null){
            naviView=new NaviFragment();
        }
        showView(naviView);

    }

    @Override
    public void showMessage() {
        pushView(this,null);
        if(messageView == null){
            messageView=new MessageFragment();
        }
        showView(messageView);
    }

    @Override
    public void showSetting() {
        if(settingView == null){
            settingView=new SettingFragment();
        }
        showView(settingView);

    }

    @Override
    public void showSpeedTest() {
        if(speedView == null){
            speedView=new SpeedTestFragment();
        }
        showView(speedView);
    }

    @Override
    public void showMenu() {
        getIPresenter().getEventBus().post(new ShowMenuEvent());

    }

    @Override
    public void showContent() {
        getIPresenter().getEventBus().post(new ShowContentEvent());

    }

    private void showFragment(Fragment fragment){
        Fragment  mCurrent=mFragmentUtils.getCurrent();

        // The fourth argument is false only when the page being left implements
        // IHomeContract.IView; the first switch, with nothing current, passes true.
        mFragmentUtils.showFragment(getChildFragmentManager(),fragment,R.id.content_frame,mCurrent==null||!(mCurrent instanceof IHomeContract.IView),true);

        showContent();

    }

    /**
     * Null is ignored, and a view that is not a Fragment only receives the navigation without
     * being shown.
     */
    private void showView(IBaseView view){
        if(view!=null){
            view.setNavigation(getNavigation());
            if(view instanceof Fragment){
                showFragment((Fragment) view);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The child pages sit in the child fragment manager, which already passes these lifecycle
        // calls on to them.
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
