/*
 * Shows a paged list of self-diagnosis records for the frame number stored in mSharedFileUtils. On
 * start, a cached list from CacheUtils is shown when it is not empty, then a pull-refresh loads
 * page 1 from the network. onRefresh resets the page counter status and replaces the list.
 * onLoadMore requests the current page and appends it, and status advances only after a page with
 * data. The field selfDialogsises backs the adapter and the item taps. Empty and network-error
 * outcomes swap the list for a no-data view, a no-network view or a title banner.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.adapter.record.SelfDiagonosisRecordAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.JudgeTemp;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fun : 自诊断记录
 */
public class SelfDiagnosisRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private LinearLayout lienatTitleNoNetwork;
    private ListView pullRefreshSeftRecord;
    private SelfDiagonosisRecordAdapter mAdapter;
    private TextView tcNoData;
    private Button bnLoadNetWork;
    private ViewGroup lienarNetWork;
    private LinearLayout lienarNoData;
    private SelfDiagnosises selfDialogsises;
    /**
     * This is the next page number to request, sent as a string. Example: a refresh sends "1"; if
     * that page has data, status becomes 2, so the next load-more sends "2".
     */
    private int status = 1;
    private PullToRefreshLayout prl;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_diagnosis_record);
        ViewColor.setColor(this, getResources().getColor(R.color.bn_company_color));
        initView();
        initDataCurrent();
        // The cached records are already on screen when prl.refresh() starts the refresh cycle
        // handled by the listener set in initView().
        prl.refresh();
    }

    @Override
    public void setListener() {

    }

    /**
     * Fun : 初始化数据
     */
    @Override
    public void initData() {

    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBAMainTitle(getString(R.string.title_self_diagnosis));
        setBARightButtonColor(context.getResources().getColor(R.color.white_1));
        setBARightButton(getString(R.string.tv_check_realtime_title_right));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        setTitleRightListener();
        pullRefreshSeftRecord = (ListView) findViewById(R.id.pullRefreshSeftRecord);
        pullRefreshSeftRecord.setOnItemClickListener(this);
        prl = (PullToRefreshLayout) findViewById(R.id.prl);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes every refresh reload from the first page and replace the
                // list, instead of appending.
                status = 1;
                getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends the current counter without changing it; onNext increments it
                // only when the page has data.
                getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", false);
            }
        });
    }

    /**
     * 读取缓存的记录并显示
     */
    private void initDataCurrent() {
        // This local variable shadows the field of the same name; the field is assigned only
        // inside updateRecord.
        SelfDiagnosises selfDialogsises = CacheUtils.getInstance().readGson(getContext(), SelfDiagnosisRecordActivity.class
                .getName(), SelfDiagnosises.class);

        if (selfDialogsises != null && selfDialogsises.getData() != null && selfDialogsises.getData().size() != 0) {
            // When cached data exists but the device is offline, the list stays visible and only
            // the title banner warns about the network.
            if (!NetWorkUtils.isHasNetWork(context)) {
                setNetWorkTitle(View.VISIBLE);
            }
            updateRecord(selfDialogsises, true);
        }

    }

    /**
     * 更新数据集
     *
     * @param selfDialogsises
     * @param isRefresh
     */
    private void updateRecord(SelfDiagnosises selfDialogsises, boolean isRefresh) {

        if (selfDialogsises != null) {
            //刷新
            if (isRefresh || this.selfDialogsises == null || mAdapter == null) {
                this.selfDialogsises = selfDialogsises;
                mAdapter = new SelfDiagonosisRecordAdapter(context, this.selfDialogsises.getData
                        ());
                pullRefreshSeftRecord.setAdapter(mAdapter);

            } else {//加载更多
                // Load-more appends into the list that was handed to the adapter on the last
                // replace, then notifies the adapter.
                this.selfDialogsises.getData().addAll(selfDialogsises.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 是否显示标题上去无网络的View
     *
     * @param visvable
     */
    private void setNetWorkTitle(int visvable) {
        // The banner view is looked up on first use and kept in the field for later calls.
        if (lienatTitleNoNetwork != null) {
            lienatTitleNoNetwork.setVisibility(visvable);
        } else {
            lienatTitleNoNetwork = (LinearLayout) findViewById(R.id.lienatTitleNoNetwork);
            lienatTitleNoNetwork.setVisibility(visvable);
        }

        // The listener is set again on every call; tapping the banner opens the system Wi-Fi
        // settings.
        lienatTitleNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    /**
     * Fun : 获取自诊断记录信息
     *
     * @param vin
     */
    public void getMatainCareRecord(String vin, String STATUS, final boolean isRefresh) {
        // STATUS carries the page number as a string; isRefresh decides whether the reply replaces
        // or extends the list.
        getModel().getSelfDiagnosisRecord(vin, STATUS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<SelfDiagnosises>(this) {
            @Override
            public void onError(Throwable throwable) {
                // Only refresh failures change the views; a load-more failure just ends the pull
                // state.
                if (isRefresh) {
                    // If no records are shown yet, a NetworkErrorException replaces the list with
                    // the full no-network view. If records are shown, the list stays and the
                    // banner appears. Other error types change no view.
                    if (selfDialogsises == null || selfDialogsises.getData() == null || selfDialogsises.getData().size() == 0) {

                        if (throwable instanceof NetworkErrorException) {
                            setNoNetEorkEmptyView(View.VISIBLE);
                            setPullView(View.GONE);
                        }
                    } else {
                        //加载异常
                        if (throwable instanceof NetworkErrorException) {
                            setNetWorkTitle(View.VISIBLE);
                        }
                    }
                }
                // The pull state is finished with code 1 on error and with code 0 in onNext.
                prl.refreshFinish(1);
            }

            @Override
            public void onNext(SelfDiagnosises selfDiagnosisesN) {
                super.onNext(selfDiagnosisesN);
                prl.refreshFinish(0);

                // Both result codes "10000" and "24016" are handled as a successful reply; any
                // other code only ends the pull state.
                if ("10000".equals(selfDiagnosisesN.getResult()) || "24016".equals(selfDiagnosisesN.getResult())) {

                    //刷新
                    if (isRefresh) {
                        setNetWorkTitle(View.GONE);
                        if (selfDiagnosisesN.getData() != null && selfDiagnosisesN.getData().size() != 0) {
                            // Only refresh replies are cached. An empty reply is cached too, and
                            // initDataCurrent skips an empty cache, so a later start shows no
                            // stale list.
                            CacheUtils.getInstance().saveGson(getContext(), TAG, selfDiagnosisesN);
                            updateRecord(selfDiagnosisesN, true);
                            // After a successful refresh the next load-more asks for page 2.
                            status++;
                        } else {
                            CacheUtils.getInstance().saveGson(getContext(), TAG, selfDiagnosisesN);

                            if (selfDialogsises != null && selfDialogsises.getData() != null && selfDialogsises.getData().size() != 0) {
                                // The list is cleared in place so the adapter built on it empties,
                                // rather than keeping records from an earlier refresh.
                                selfDialogsises.getData().clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                            //界面显示为空界面
                            setNoDataEmptyView(View.VISIBLE);
                            // The list area is hidden behind the no-data view, and status stays at
                            // 1.
                            setPullView(View.GONE);
                        }

                    } else {//加载更多数据

                        if (selfDiagnosisesN.getData() != null && selfDiagnosisesN.getData().size() != 0) {
                            updateRecord(selfDiagnosisesN, false);
                            status++;
                        } else {
                           // An empty load-more page only shows a toast; status is unchanged, so
                           // the next load-more asks for the same page again.
                           ToastView.setToast(context , getString(R.string.nothing_more));
                        }

                    }

                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            case R.id.linearRight:
                // The right title button, set up in initView, opens the bidding record screen.
                gotoBiddingRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 转至维修记录
     */
    private void gotoBiddingRecord() {
        Intent intentRecoad = new Intent(context, BiddingRecordActivity.class);
        Bundle bundleRecoad = new Bundle();
        bundleRecoad.putInt("iconFunctionActivity", 0);
        intentRecoad.putExtras(bundleRecoad);
        startActivity(intentRecoad);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //转至报告
        gotoSelfReport(position);
    }

    private void gotoSelfReport(int position) {
        Intent intent = new Intent();
        intent.setClass(context, SelfDiagnosisReportActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the field list that backs the adapter. The entry code is not
        // INTENT_VALUE_SELF_REPORT_FROM_SREPAIR, so the report screen shows its bidding button.
        bundle.putSerializable("selfreport", selfDialogsises.getData().get(position));
        bundle.putInt("selfreportEnter", JudgeTemp.INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * The views are looked up lazily, but the text, icon and white background are applied again on
     * every call.
     */
    private void setNoDataEmptyView(int visiable) {
        if (lienarNoData == null) {
            lienarNoData = (LinearLayout) findViewById(R.id.lienarNoData);
        }

        if (tcNoData == null) {
            tcNoData = (TextView) findViewById(R.id.tcNoData);
        }

        tcNoData.setText(context.getString(R.string.data_no_info));
        Drawable dvFault = context.getResources().getDrawable(R.drawable.no_data);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set first;
        // here they use the no-data icon dimensions.
        dvFault.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_width_size), context.getResources
                ().getDimensionPixelSize(R.dimen.nodata_icon_height_size));
        tcNoData.setCompoundDrawables(null, dvFault, null, null);
        lienarNoData.setBackgroundColor(context.getResources().getColor(R.color.white_1));
        lienarNoData.setVisibility(visiable);

    }

    private void setPullView(int visiable) {
        prl.setVisibility(visiable);
    }

    private void setNoNetEorkEmptyView(int visiable) {
        if (lienarNetWork == null) {
            lienarNetWork = (ViewGroup) findViewById(R.id.lienarNetWork);
        }
        if (bnLoadNetWork == null) {
            bnLoadNetWork = (Button) findViewById(R.id.bnLoadNetWork);
        }
        lienarNetWork.setVisibility(visiable);

        // The retry button hides the no-network view, brings back the list and starts a new
        // refresh from page 1.
        bnLoadNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lienarNetWork.setVisibility(View.GONE);
                prl.setVisibility(View.VISIBLE);
                prl.refresh();
            }
        });

    }
}
