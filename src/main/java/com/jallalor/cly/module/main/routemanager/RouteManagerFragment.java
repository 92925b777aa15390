/*
 * Switches a content area between a live monitor page and a trip record page from two bottom tabs.
 * Each child fragment is created on first use and reused afterwards. The fragment is registered on
 * the default EventBus from onCreate to onDestroy to hear RouteManagerBottomVisibleEvent, which
 * shows or hides the tab bar. The back key is offered to the record page first when it is the
 * current child.
 */
package com.jallalor.cly.module.main.routemanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.module.main.routemanager.monitor.MonitorFragment;
import com.jallalor.cly.module.main.routemanager.record.RouteRecordFragment;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import de.greenrobot.event.EventBus;

/**
 * 行程管理：底部切换实时监控与行程记录，行程记录编辑时隐藏底部栏
 */
public class RouteManagerFragment extends BaseFragment<IBasePresenter> implements View.OnClickListener {

    private View mLayoutBottom;
    private TextView mTextViewMonitor;
    private TextView mTextViewRecord;
    /**
     * Created lazily by showMonitor and kept for later switches; routeRecordFragment works the
     * same way through showRecord.
     */
    MonitorFragment monitorFragment;
    RouteRecordFragment routeRecordFragment;
    /**
     * Created in onViewCreated; onBackPressed checks it for null in case it runs before the view
     * exists.
     */
    private FragmentUtils mFragmentUtils;

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so an event can arrive while mLayoutBottom is still
        // null; the handler checks for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_routemanager, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutBottom = view.findViewById(R.id.linear_routemanager_bottom);
        mTextViewMonitor = (TextView) view.findViewById(R.id.textView_routemanager_monitor);
        mTextViewRecord = (TextView) view.findViewById(R.id.textView_routemanager_record);
        mTextViewMonitor.setOnClickListener(this);
        mTextViewRecord.setOnClickListener(this);
        mFragmentUtils = new FragmentUtils();
        // The monitor tab is the initial page.
        showMonitor();
    }

    @Override
    public CharSequence getTitle() {
        return "行程管理";
    }

    @Override
    public boolean hasOptionMenu() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_routemanager_monitor:
                showMonitor();
                break;
            case R.id.textView_routemanager_record:
                showRecord();
                break;
        }
    }

    public void showMonitor() {
        // The current tab is disabled so it cannot be picked again while showing; the other tab is
        // enabled.
        mTextViewMonitor.setEnabled(false);
        mTextViewRecord.setEnabled(true);
        if (monitorFragment == null) {
            monitorFragment = new MonitorFragment();
        }
        showView(monitorFragment);
    }

    public void showRecord() {
        mTextViewMonitor.setEnabled(true);
        mTextViewRecord.setEnabled(false);
        if (routeRecordFragment == null) {
            routeRecordFragment = new RouteRecordFragment();
        }
        showView(routeRecordFragment);
    }

    private void showView(IBaseView view) {
        // Child pages get this fragment's navigation before being shown, so they use the host's
        // navigation.
        view.setNavigation(getNavigation());
        // Children go into ll_content through the child fragment manager, and FragmentUtils tracks
        // which one is current for onBackPressed.
        mFragmentUtils.showFragment(getChildFragmentManager(), (Fragment) view, R.id.ll_content);
    }

    /**
     * 行程记录进入编辑模式时隐藏底部栏
     */
    public void onEventMainThread(RouteManagerBottomVisibleEvent event) {
        // Guards against an event posted before onViewCreated has found the bar.
        if (mLayoutBottom != null) {
            mLayoutBottom.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // 编辑模式下返回键先交给行程记录退出编辑
        Fragment current = mFragmentUtils != null ? mFragmentUtils.getCurrent() : null;
        // The identity check skips this while the monitor tab is current; a false from the record
        // page falls through to the default handling.
        if (current == routeRecordFragment && routeRecordFragment != null && routeRecordFragment.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
