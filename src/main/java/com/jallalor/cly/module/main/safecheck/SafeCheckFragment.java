/*
 * Hosts the safe-check screen as three tabs, today, total and custom, each showing a child
 * fragment in ll_content. A tab click reaches onViewClicked, which calls the matching show method.
 * Each show method disables its own tab, highlights its icon and label, greys the other two, and
 * creates its child fragment once before passing it to showView. The today tab, backed by
 * RealTimeCheckFragment, is shown as soon as the view is created.
 */
package com.jallalor.cly.module.main.safecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.AllCheckFragment;
import com.jallalor.cly.module.main.safecheck.custom.CustomCheckFragment;
import com.jallalor.cly.module.main.safecheck.realtime.RealTimeCheckFragment;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

public class SafeCheckFragment extends BaseFragment<ISafeCheckContract.IPresenter>
        implements ISafeCheckContract.IView {


    /**
     * These fields are filled by SafeCheckFragment$$ViewBinder and hold views only between binding
     * and unbind.
     */
    @BindView(R.id.imageView_check_today)
    ImageView mImageViewRealCheck;
    @BindView(R.id.imageView_check_total)
    ImageView mImageViewAllCheck;
    @BindView(R.id.imageView_check_custom)
    ImageView mImageViewCustomCheck;
    @BindView(R.id.tv_check_today)
    TextView mTextViewReal;
    @BindView(R.id.tv_check_total)
    TextView mTextViewAll;
    @BindView(R.id.tv_check_custom)
    TextView mTextViewCustom;

    @BindView(R.id.linear_check_today)
    LinearLayout mLayoutReal;
    @BindView(R.id.linear_check_total)
    LinearLayout mLayoutAll;
    @BindView(R.id.linear_check_custom)
    LinearLayout mLayoutCustom;

    Unbinder unbinder;
    /**
     * Child fragments are created on first use and kept, so switching back to a tab reuses the
     * same instance.
     */
    RealTimeCheckFragment realTimeCheckFragment;
    AllCheckFragment allCheckFragment;
    CustomCheckFragment customCheckFragment;
    private FragmentUtils mFragmentUtils;


    public SafeCheckFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_safecheck, null, false);
        return view;
    }

    @Override
    public ISafeCheckContract.IPresenter providerPresenter() {
        // The presenter works on the shared OkttpModel instance.
        return new SafeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFragmentUtils must exist before showRealTimeCheck runs, because showView calls it.
        mFragmentUtils = new FragmentUtils();
        showRealTimeCheck();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.linear_check_today, R.id.linear_check_total, R.id.linear_check_custom})
    public void onViewClicked(View view) {
        // Ids other than the three tab layouts match no case and do nothing.
        switch (view.getId()) {
            case R.id.linear_check_custom:
                showCustomCheck();
                break;
            case R.id.linear_check_today:
                showRealTimeCheck();
                break;
            case R.id.linear_check_total:
                showAllCheck();
                break;
        }
    }

    @Override
    public void showRealTimeCheck() {
        // Disabling the selected tab's layout stops a second tap on it from reaching
        // onViewClicked. The other two are re-enabled so they stay clickable after an earlier
        // selection.
        mLayoutReal.setEnabled(false);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(true);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_light);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);
        mTextViewReal.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));

        if(realTimeCheckFragment==null){
            realTimeCheckFragment = new RealTimeCheckFragment();
        }
        showView(realTimeCheckFragment);
    }

    @Override
    public void showAllCheck() {

        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(false);
        mLayoutCustom.setEnabled(true);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_light);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);
        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));

        if(allCheckFragment==null){
            allCheckFragment = new AllCheckFragment();
        }
        showView(allCheckFragment);
    }

    @Override
    public void showCustomCheck() {

        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(false);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_light);
        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.company_color));

        if(customCheckFragment==null){
            customCheckFragment = new CustomCheckFragment();
        }
        showView(customCheckFragment);
    }

    /**
     * Gives the child this fragment's navigation before showing it. A null view is ignored, and a
     * view that is not a Fragment only receives the navigation.
     */
    private void showView(IBaseView view) {
        if (view != null) {
            view.setNavigation(getNavigation());
            if (view instanceof Fragment) {
                mFragmentUtils.showFragment(getChildFragmentManager(), (Fragment) view, R.id.ll_content);
            }
        }
    }
}
