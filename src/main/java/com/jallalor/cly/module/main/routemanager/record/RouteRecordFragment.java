/*
 * Shows a list of driving trip logs for a chosen date range, with summary totals above it: drive
 * time, mileage, fuel used, fuel cost, a per-100 figure, and hard-acceleration and hard-braking
 * counts. A presenter built on the OkttpModel singleton does the fetching, deleting, sharing and
 * track loading, and reports back through updateView, removeRecord and gotoTracksReplay.
 * onCreateView binds every view through initView before onViewCreated sets today's date, wires the
 * adapter and asks the presenter for the first data. The adapter's edit mode decides which
 * options-menu items and which bottom action bar are shown, via showEdit, showSelect, showUnselect
 * and showNone.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.adapter.RouteRecordAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.eic.infor.ManagerRecordTotalInfo;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class RouteRecordFragment extends SpinnerFragment<IRouteRecordContract.IPresenter> implements IRouteRecordContract.IView, View.OnClickListener {
    private PullableListView mListView;
    private RouteRecordAdapter mAdapter;
    private MenuItem mItemEdit, mItemSelect, mItemUnSelect;
    private TextView mTextViewDriveTime;
    private ImageView mImageViewDelete, mImageViewShare, mImageViewTrack;
    /**
     * Last result passed to updateView; onCreateOptionsMenu reads it because the menu can be built
     * after the data has already arrived.
     */
    private DrivelLogs drivelLogs;
    private TextView textview_starttime, textView_endtime;
    private TextView textView_record_passup, textView_record_passdown; //急加速  急减速
    private LinearLayout linear_route_updown;
    private TextView textView_manager_record_hundred_total;  //百公里
    private TextView textView_manager_record_totaloilprice;  //总油费
    private TextView textView_manager_record_oil_total;      //总油耗
    private TextView textView_manager_record_drive_miles_total;   //总里程
    private LinearLayout mLayoutInfo;
    private LinearLayout mLayoutDate, mLayoutMenu;
    /**
     * Per-100 rates handed to the route dialog; they stay "--" until valid data arrives and are
     * reset to "--" when a result is empty.
     */
    private String upHundred = "--";
    private String downHundred = "--";
    /**
     * Reused for every result: updateView calls cacl with each new list and then reads all the
     * totals back from it.
     */
    private ManagerRecordTotalInfo info = new ManagerRecordTotalInfo();
    private PullToRefreshLayout prl;

    /**
     * Called from onCreateView before the view is returned, so every field used in onViewCreated
     * is already bound.
     */
    public void initView(View view) {
        mListView = view.findViewById(R.id.pull_refresh_list);
        textview_starttime = view.findViewById(R.id.textview_starttime);
        textView_endtime = view.findViewById(R.id.textView_endtime);
        mLayoutInfo = view.findViewById(R.id.layout_info);
        mLayoutDate = view.findViewById(R.id.linear_querydate);
        mLayoutDate.setOnClickListener(this);

        linear_route_updown = view.findViewById(R.id.linear_route_updown);
        linear_route_updown.setOnClickListener(this);

        mTextViewDriveTime = view.findViewById(R.id.textView_driveTime);
        textView_manager_record_oil_total = view.findViewById(R.id.textView_manager_record_oil_total);
        textView_manager_record_totaloilprice = view.findViewById(R.id.textView_manager_record_totaloilprice);
        textView_manager_record_hundred_total = view.findViewById(R.id.textView_manager_record_hundred_total);
        textView_manager_record_drive_miles_total = view.findViewById(R.id.textView_manager_record_drive_miles_total);
        textView_record_passup = view.findViewById(R.id.textView_record_passup);
        textView_record_passdown = view.findViewById(R.id.textView_record_passdown);
        mLayoutMenu = view.findViewById(R.id.layout_menu);
        mImageViewDelete = view.findViewById(R.id.imageView_delete);
        mImageViewShare = view.findViewById(R.id.imageView_share);
        mImageViewTrack = view.findViewById(R.id.imageView_track);
        mImageViewDelete.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);
        mImageViewTrack.setOnClickListener(this);
        prl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        prl.setRefreshResultDelay(0L);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is finished at once, before the query runs, and the query
                // reuses the dates currently shown in the two date fields.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().getRouteRecord(textview_starttime.getText().toString(), textView_endtime.getText().toString());
            }

            // Pulling up to load more does nothing here.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @Override
    public IRouteRecordContract.IPresenter providerPresenter() {
        return new RouteRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String date = DateUtils.getDate();
        textview_starttime.setText(date);
        textView_endtime.setText(date);
        mAdapter = new RouteRecordAdapter(getContext());
        mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(EditAbleAdapter adapter, boolean isEdit) {
                getIPresenter().onEditModeChange(isEdit);
                if (isEdit) {
                    setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
                    mListView.setPullDownAble(false);
                } else {
                    // getTitle() gives the fixed screen title, restoring it when edit mode ends.
                    setTitle(getTitle());
                    mListView.setPullDownAble(true);
                }
            }
        });
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<DrivelLog>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int checkedCount, List<DrivelLog> checkedData) {
                // The count is shown only in edit mode, so checks made outside it leave the title
                // alone.
                if (mAdapter.isEdit()) {
                    setTitle("已选中" + checkedCount + "项");
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrivelLog bean = (DrivelLog) parent.getItemAtPosition(position);
                if (mAdapter.isEdit()) {
                    if (mAdapter.isChecked(bean)) {
                        mAdapter.unCheck(bean);
                    } else {
                        mAdapter.check(bean);
                    }
                } else {
                    ArrayList<DrivelLog> list = new ArrayList<>();
                    list.add(bean);
                    getIPresenter().getTracks(list);
                }
            }
        });
        mListView.setAdapter(mAdapter);
        // The adapter is attached before initData, so updateView can fill it when results come
        // back.
        getIPresenter().initData(date);
    }

    @Override
    public void showDatePicker() {
        DialogUtils.showRangeDatePicker(
                getContext(),
                textview_starttime.getText().toString(),
                textView_endtime.getText().toString(),
                30, new BetweenDatePicker.OnDatePickListener() {
                    @Override
                    public void onDatePick(String start, String end) {
                        getIPresenter().getRouteRecord(start, end);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_querydate:
                showDatePicker();
                break;
            case R.id.linear_route_updown:
                // The dialog gets the raw hard-acceleration and braking counts as shown on screen,
                // plus the per-100 rates computed in updateView.
                DialogUtils.showRouteDialog(getActivity(), textView_record_passup.getText().toString(), textView_record_passdown.getText().toString(), upHundred, downHundred);
                break;
            case R.id.imageView_delete:
                // Only the positive button deletes; rows are taken out of the list in
                // removeRecord, not here.
                DialogUtils.showDeletePromptDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                getIPresenter().deleteRouteRecord(mAdapter.getCheckedDatas());
                                break;
                            default:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                break;
            case R.id.imageView_share:
                // Share and track both act on whatever rows are currently checked in the adapter.
                getIPresenter().share(mAdapter.getCheckedDatas());
                break;
            case R.id.imageView_track:
                getIPresenter().getTracks(mAdapter.getCheckedDatas());
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateView(DrivelLogs drivelLogs) {
        this.drivelLogs = drivelLogs;
        if (isVaild(drivelLogs)) {
            List<DrivelLog> listDriverllog = drivelLogs.getDRIVELLOGS();
            info.cacl(listDriverllog);
            mTextViewDriveTime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) info.getTotalTravelTime()));
            textView_manager_record_drive_miles_total.setText("" + ConvertUtils.doubleScale(info.getTotalMileage(), 2));
            textView_manager_record_oil_total.setText("" + ConvertUtils.doubleScale(info.getTotalFuelconsumption(), 2));
            // With no mileage, the per-100 fuel figure and both per-100 rates are forced to "0",
            // though the raw counts and fuel cost are still shown.
            if (info.getTotalMileage() == 0) {
                textView_manager_record_hundred_total.setText("0");
                textView_manager_record_totaloilprice.setText("" + ConvertUtils.doubleScale(info.getTotalFuelcost(), 2));
                // Negative totals are displayed as 0.
                if (info.getTotalHardAcc() < 0) {
                    textView_record_passup.setText("0");
                    upHundred = "0";
                } else {
                    textView_record_passup.setText("" + (int) info.getTotalHardAcc());
                    upHundred = "0";
                }
                if (info.getTotalRap() < 0) {
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                } else {
                    textView_record_passdown.setText("" + info.getTotalRap());
                    downHundred = "0";
                }
            } else {
                // Fuel per 100 is fuel times 100 over mileage, scaled to 2 places; for example, 6
                // of fuel over 80 of mileage gives 7.5.
                double totalFuelconsumption = ConvertUtils.doubleScale(info.getTotalFuelconsumption() * 100 / info.getTotalMileage(), 2);
                // Values above 30 are displayed as exactly "30".
                if (totalFuelconsumption > 30) {
                    textView_manager_record_hundred_total.setText("30");
                } else {
                    // With exactly one log, that log's own HUNDREDKILOMETERS string is shown
                    // instead of the computed value.
                    if (listDriverllog.size() == 1) {
                        textView_manager_record_hundred_total.setText(listDriverllog.get(0).getHUNDREDKILOMETERS());
                    } else {
                        textView_manager_record_hundred_total.setText("" + totalFuelconsumption);
                    }
                }
                textView_manager_record_totaloilprice.setText("" + ConvertUtils.doubleScale(info.getTotalFuelcost(), 2));
                if (info.getTotalHardAcc() < 0) {
                    textView_record_passup.setText("0");
                    upHundred = "0";
                } else {
                    textView_record_passup.setText("" + (int) info.getTotalHardAcc());
                    // The rate per 100 of mileage is rounded up; for example, 3 hard accelerations
                    // over 250 gives 1.2, shown as 2.
                    upHundred = "" + (int) Math.ceil(info.getTotalHardAcc() / info.getTotalMileage() * 100);
                }
                if (info.getTotalRap() < 0) {
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                } else {
                    textView_record_passdown.setText("" + info.getTotalRap());
                    downHundred = "" + (int) Math.ceil(info.getTotalRap() / info.getTotalMileage() * 100);
                }
            }
            // The list is replaced and the screen is put in normal mode; showEdit does not switch
            // off the adapter's own edit flag.
            mAdapter.setDatas(listDriverllog);
            mAdapter.notifyDataSetChanged();
            showEdit();
        } else {
            // An invalid or empty result clears every figure and hides the list through showNone.
            mTextViewDriveTime.setText("--");
            textView_manager_record_drive_miles_total.setText("--");
            textView_manager_record_oil_total.setText("--");
            textView_manager_record_hundred_total.setText("--");
            textView_manager_record_totaloilprice.setText("--");
            textView_record_passup.setText("--");
            textView_record_passdown.setText("--");
            upHundred = "--";
            downHundred = "--";
            showNone();
        }
        // Whenever a result object arrives, valid or not, the date fields follow the range it
        // reports.
        if (drivelLogs != null) {
            textview_starttime.setText(drivelLogs.getStartTime());
            textView_endtime.setText(drivelLogs.getEndTime());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initView must run before returning, because onViewCreated
        // relies on the bound fields.
        View view = inflater.inflate(R.layout.mvpfragment_routerecord, null, false);
        initView(view);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return "行程管理";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit, menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        if (isVaild(drivelLogs)) {
            if (mAdapter != null && mAdapter.isEdit()) {
                showSelect();
                setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
            } else {
                showEdit();
                setTitle(getTitle());
            }
        } else {
            showNone();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.edit:
                mAdapter.setEdit(true);
                showSelect();
                break;
            case R.id.selectall:
                mAdapter.checkAll();
                showUnselect();
                break;
            case R.id.unselect:
                mAdapter.unCheckAll();
                showSelect();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * Normal mode shows the edit item, the summary block and the date bar, and hides the bottom
     * action bar. Each field is null-checked because this can run before the menu or the views
     * exist.
     */
    private void showEdit() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(true);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.VISIBLE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.VISIBLE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Selection mode hides the summary and the date bar and shows the delete/share/track bar; it
     * differs from showUnselect only in which of select-all and unselect is visible.
     */
    private void showSelect() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(true);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.GONE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.GONE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    private void showUnselect() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(true);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.GONE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.GONE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty state shows no menu items and makes the list INVISIBLE, so it keeps its space, while
     * the summary and the date bar stay visible for picking another range.
     */
    private void showNone() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.INVISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.VISIBLE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.VISIBLE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showEdit();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Valid means non-null, isOk, and a non-null, non-empty log list; every menu and view state
     * decision uses this check.
     */
    private boolean isVaild(DrivelLogs drivelLogs) {
        return drivelLogs != null && drivelLogs.isOk() && drivelLogs.getDRIVELLOGS() != null && drivelLogs.getDRIVELLOGS().size() > 0;
    }

    @Override
    public void removeRecord(List<DrivelLog> data) {
        if (mAdapter != null) {
            mAdapter.removeAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoTracksReplay(JBTTrack track) {
        Intent intent = new Intent();
        intent.setAction("com.jallalor.action.trackreplay");
        intent.putExtra("tracks", track);
        intent.setClass(getContext(), TrackActivity.class);
        startActivity(intent);
    }
}
