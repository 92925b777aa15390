package com.jallalor.bid.fragment.freedetection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.map.SelfCheckMapAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 免费检测的自助检测tab：列出附近的自助检测桩（机构、地址、距离），可收藏、导航。
 * 每一行与地图页的检测桩卡片相同（SelfCheckMapAdapter）。
 */
public class JbtDetectionFragment extends BaseFragment {
    @BindView(R.id.pull_refresh_list)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;

    private List<SelfDetectPileBean> mSelfDetectPileList = new ArrayList<>();
    private PileAdapter mPileAdapter;
    private View emptyView;

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bidb_frag_jbt_detection, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60f);
        emptyView = view.findViewById(R.id.layoutEmpty);
        mListView.setEmptyView(emptyView);
        mPileAdapter = new PileAdapter();
        mListView.setAdapter(mPileAdapter);
        return view;
    }

    @Override
    public void setListener() {
        // 检测桩一次全部返回，不分页
        mJbtRefreshLayout.setEnableLoadMore(false);
        mJbtRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDetectPileList();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJbtRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mJbtRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 地图页收藏或取消收藏后刷新
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag != null && "selfCheckCollectionUpDate".equals(evenTag.getTag())) {
            getDetectPileList();
        }
    }

    private void getDetectPileList() {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("gps", mSharedFileUtils.getMineAddressLatLon());
        getModel().detectPileList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<DetectPileListResponse>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mJbtRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(DetectPileListResponse data) {
                        super.onNext(data);
                        mJbtRefreshLayout.finishRefresh();
                        mSelfDetectPileList.clear();
                        if ("10000".equals(data.getResult()) && data.getDetectPileList() != null) {
                            mSelfDetectPileList.addAll(data.getDetectPileList());
                        } else {
                            showToast(data.getMessage());
                        }
                        mPileAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 地图页显示的自助检测桩
     */
    public List<SelfDetectPileBean> getSelfDetectPileList() {
        return mSelfDetectPileList;
    }

    private class PileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mSelfDetectPileList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSelfDetectPileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return SelfCheckMapAdapter.build(activity, mSelfDetectPileList).instantiateItem(parent, position, null);
        }
    }
}
