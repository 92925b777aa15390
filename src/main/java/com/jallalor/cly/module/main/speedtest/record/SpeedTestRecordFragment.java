/*
 * Lists past acceleration tests with pull-to-refresh, paging and an edit mode for deleting. The
 * adapter holds both the records and the edit and checked state. Its listeners keep the delete
 * bar, pull-down and title in step, and showMenu syncs the menu. Outside edit mode a tap asks
 * SpeedTestRecordPresenter for the detail, and gotoSpeedTestReport pushes SpeedTestReportFragment
 * with it. Paging uses the adapter's item count as the next start index. The presenter's replies
 * arrive in refresh, load and delete.
 */
package com.jallalor.cly.module.main.speedtest.record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.adapter.SpeedTestRecordAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.sdk.bean.SpeedTestRecord.RESULTSBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.HashMap;
import java.util.List;

/**
 * 测速记录：查看报告、编辑删除
 */
public class SpeedTestRecordFragment extends BaseFragment<ISpeedTestRecordContract.IPresenter> implements ISpeedTestRecordContract.IView {

    /**
     * Records requested per call. For example, with 20 items loaded, loading more asks for (20,
     * 10).
     */
    private static final int PAGE_SIZE = 10;

    private PullToRefreshLayout mPrl;
    private PullableListView mListView;
    private View mLayoutDelete;
    private View mLayoutEmpty;
    private SpeedTestRecordAdapter mAdapter;
    private MenuItem mItemEdit, mItemSelect, mItemUnSelect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_checkrecord, null, false);
        return view;
    }

    @Override
    public ISpeedTestRecordContract.IPresenter providerPresenter() {
        return new SpeedTestRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "测试记录";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        mListView = (PullableListView) view.findViewById(R.id.listView_checkrecord);
        mLayoutDelete = view.findViewById(R.id.linear_checkrecord_delete);
        mLayoutEmpty = view.findViewById(R.id.textView_checkrecord_empty);
        mAdapter = new SpeedTestRecordAdapter(getContext());
        mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(EditAbleAdapter adapter, boolean isEdit) {
                // Edit mode shows the delete bar and disables pull-down, so the list cannot be
                // refreshed while items are checked. Leaving edit mode restores the plain title.
                mLayoutDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                mListView.setPullDownAble(!isEdit);
                setTitle(isEdit ? "已选中" + mAdapter.getCheckedCount() + "项" : getTitle());
            }
        });
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<RESULTSBean>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int checkedCount, List<RESULTSBean> checkedData) {
                // Check changes made outside edit mode leave the title alone.
                if (mAdapter.isEdit()) {
                    setTitle("已选中" + checkedCount + "项");
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RESULTSBean data = (RESULTSBean) parent.getItemAtPosition(position);
                // In edit mode a tap toggles the item's check instead of opening its report.
                if (mAdapter.isEdit()) {
                    if (mAdapter.isChecked(data)) {
                        mAdapter.unCheck(data);
                    } else {
                        mAdapter.check(data);
                    }
                } else {
                    getIPresenter().getSpeedTestRecordDetail(data);
                }
            }
        });
        view.findViewById(R.id.button_checkrecord_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a toast is shown and no confirmation dialog opens.
                if (mAdapter.getCheckedCount() <= 0) {
                    showToast("请选择要删除的记录");
                    return;
                }
                DialogUtils.showDeletePromptDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the positive button sends the checked records; any other button
                        // just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            getIPresenter().deleteSpeedTestRecord(mAdapter.getCheckedDatas());
                        }
                    }
                });
            }
        });
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull header is finished at once as succeeded, before the request is sent.
                // refresh() later calls refreshFinish again with the real outcome.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().getSpeedTestRecord(0, PAGE_SIZE);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The next page starts at the current item count. For example, 10 loaded items
                // give index 10 and count 10.
                getIPresenter().getSpeedTestRecord(mAdapter.getCount(), PAGE_SIZE);
            }
        });
        // Index 0 marks the first load as a refresh under the presenter contract.
        getIPresenter().getSpeedTestRecord(0, PAGE_SIZE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit, menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        // The menu can be created before onViewCreated sets the adapter, so a null adapter is
        // treated as not editing.
        showMenu(mAdapter != null && mAdapter.isEdit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three items handled here; any other item is passed to the base class.
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.edit:
                mAdapter.setEdit(true);
                // Entering edit mode shows Select all and hides Edit and Unselect.
                showMenu(true);
                break;
            case R.id.selectall:
                // Select all and Unselect swap visibility, so only one of the two shows at a time.
                mAdapter.checkAll();
                mItemSelect.setVisible(false);
                mItemUnSelect.setVisible(true);
                break;
            case R.id.unselect:
                mAdapter.unCheckAll();
                mItemSelect.setVisible(true);
                mItemUnSelect.setVisible(false);
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    private void showMenu(boolean isEdit) {
        // All three items are assigned together in onCreateOptionsMenu, so checking one covers
        // them; before the menu exists this does nothing.
        if (mItemEdit != null) {
            // Edit is offered only outside edit mode and when at least one record exists. For
            // example, an empty list shows no Edit item.
            mItemEdit.setVisible(!isEdit && mAdapter != null && mAdapter.getCount() > 0);
            mItemSelect.setVisible(isEdit);
            mItemUnSelect.setVisible(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves edit mode and is consumed; only outside edit mode does it reach the
        // base class.
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showMenu(false);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void refresh(boolean isOk, List<RESULTSBean> data) {
        // The pull header or footer is finished with the real outcome. On failure the old records
        // stay.
        mPrl.refreshFinish(isOk ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        if (isOk) {
            mAdapter.setDatas(data);
            mAdapter.notifyDataSetChanged();
        }
        // The empty view follows the adapter count even after a failure; for example, a failed
        // first load with no items shows it.
        mLayoutEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        showMenu(mAdapter.isEdit());
    }

    @Override
    public void load(boolean isOk, List<RESULTSBean> data) {
        mPrl.refreshFinish(isOk ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        // Records are appended only on success with a non-null list.
        if (isOk && data != null) {
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete(List<RESULTSBean> data) {
        mAdapter.removeAll(data);
        // Edit mode ends after any delete, so the checked set is not carried into the next edit
        // session.
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChanged();
        showMenu(false);
        // The empty view appears when every record was deleted.
        mLayoutEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void gotoSpeedTestReport(JBTSpeedTestReport report) {
        HashMap<String, Object> param = new HashMap<>();
        // The report is passed to the report fragment under the key "report".
        param.put("report", report);
        pushView(new SpeedTestReportFragment(), param);
    }
}
