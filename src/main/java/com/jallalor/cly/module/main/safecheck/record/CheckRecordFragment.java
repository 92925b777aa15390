/*
 * Lists check records page by page with pull-to-refresh and load-more. Depending on the mode, a
 * tap opens a record's detail or returns the picked record to a caller, and in edit mode the user
 * can multi-select and delete records. Callers set the record type, view mode and callback before
 * the view is created: onViewCreated picks the adapter from the type, and getTitle, the menu and
 * taps read the mode. Paging requests go to the presenter with the number of rows already loaded
 * as the offset, and the presenter answers through refresh, load and delete. Edit mode lives in
 * the adapter, and its listeners keep the delete bar, title, pull-down and menu items in step.
 */
package com.jallalor.cly.module.main.safecheck.record;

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
import com.jallalor.cly.adapter.BaseCheckRecordAdapter;
import com.jallalor.cly.adapter.CheckAllRecordAdapter;
import com.jallalor.cly.adapter.CheckCustomRecordAdapter;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.List;

/**
 * 检测记录：RECORD模式可查看、删除记录；PICK模式选中一条故障记录后通过CallBack返回
 */
public class CheckRecordFragment extends BaseFragment<ICheckRecordContract.IPresenter> implements ICheckRecordContract.IView {

    /**
     * 记录类型，type为服务端的CMDTYPE：1全车检测，2定制检测；故障记录单独查询
     */
    public enum RecordType {
        /**
         * FAULT has no type string. getRecord routes FAULT to getFalutRecord, so getType is never
         * read for it.
         */
        ALL("1"), CUSTOM("2"), FAULT(null);

        private final String type;

        RecordType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * In RECORD mode a tap opens the detail and editing is allowed. In PICK mode the tapped record
     * is handed back through CallBack and the edit menu is not built.
     */
    public enum ViewModel {
        RECORD, PICK
    }

    /**
     * Receives the record chosen in PICK mode just before this fragment finishes.
     */
    public interface CallBack {
        void onChoose(CheckRecord record);
    }

    /**
     * Number of records requested per page. For example, with 20 rows loaded, load-more asks for
     * 10 more starting at offset 20.
     */
    private static final int PAGE_SIZE = 10;

    private RecordType mRecordType = RecordType.ALL;
    private ViewModel mViewModel = ViewModel.RECORD;
    private CallBack mCallBack;

    private PullToRefreshLayout mPrl;
    private PullableListView mListView;
    private View mLayoutDelete;
    private View mLayoutEmpty;
    private BaseCheckRecordAdapter mAdapter;
    private MenuItem mItemEdit, mItemSelect, mItemUnSelect;

    /**
     * Must be called before onViewCreated, which chooses the adapter class. A later change only
     * affects which query getRecord makes.
     */
    public void setRecordType(RecordType recordType) {
        mRecordType = recordType;
    }

    /**
     * Read by getTitle, onCreateOptionsMenu and the item click listener, so it must be set before
     * the fragment is shown.
     */
    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_checkrecord, null, false);
        return view;
    }

    @Override
    public ICheckRecordContract.IPresenter providerPresenter() {
        return new CheckRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return mViewModel == ViewModel.PICK ? "选择检测报告" : "检测记录";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        mListView = (PullableListView) view.findViewById(R.id.listView_checkrecord);
        mLayoutDelete = view.findViewById(R.id.linear_checkrecord_delete);
        mLayoutEmpty = view.findViewById(R.id.textView_checkrecord_empty);
        // ALL and CUSTOM each get their own adapter class, and FAULT uses the base adapter.
        if (mRecordType == RecordType.ALL) {
            mAdapter = new CheckAllRecordAdapter(getContext());
        } else if (mRecordType == RecordType.CUSTOM) {
            mAdapter = new CheckCustomRecordAdapter(getContext());
        } else {
            mAdapter = new BaseCheckRecordAdapter(getContext());
        }
        mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(EditAbleAdapter adapter, boolean isEdit) {
                mLayoutDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                // Pull-down refresh is disabled while editing, so a reload cannot replace the rows
                // being selected.
                mListView.setPullDownAble(!isEdit);
                // When edit mode ends, getTitle restores the normal title for the current mode.
                setTitle(isEdit ? "已选中" + mAdapter.getCheckedCount() + "项" : getTitle());
            }
        });
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<CheckRecord>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int checkedCount, List<CheckRecord> checkedData) {
                if (mAdapter.isEdit()) {
                    setTitle("已选中" + checkedCount + "项");
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckRecord record = (CheckRecord) parent.getItemAtPosition(position);
                // In edit mode a tap toggles the row's checked state. Otherwise PICK mode returns
                // the record and RECORD mode opens its detail, both through the presenter.
                if (mAdapter.isEdit()) {
                    if (mAdapter.isChecked(record)) {
                        mAdapter.unCheck(record);
                    } else {
                        mAdapter.check(record);
                    }
                } else if (mViewModel == ViewModel.PICK) {
                    getIPresenter().getFalutCodeAnalysisAndReturn(record);
                } else {
                    getIPresenter().getFalutCodeAnalysisToDetail(record);
                }
            }
        });
        view.findViewById(R.id.button_checkrecord_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDeletePromptDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the positive button deletes, and the dialog is dismissed either
                        // way. The checked records are later removed from the adapter by the
                        // delete callback.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            getIPresenter().deleteRecord(mAdapter.getCheckedDatas());
                        }
                    }
                });
            }
        });
        // The refresh result is shown with no delay.
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull is marked finished at once, before the first page is requested again
                // from offset 0. refresh() finishes it again when the reply arrives.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getRecord(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The current row count is the offset, so after a failed page the next load-more
                // asks from the same count again.
                getRecord(mAdapter.getCount());
            }
        });
        getRecord(0);
    }

    /**
     * @param index 已加载的条数，0为刷新
     */
    private void getRecord(int index) {
        // FAULT records use a separate query with no type. The other types pass their CMDTYPE
        // string, "1" or "2".
        if (mRecordType == RecordType.FAULT) {
            getIPresenter().getFalutRecord(index, PAGE_SIZE);
        } else {
            getIPresenter().getRecord(index, PAGE_SIZE, mRecordType.getType());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 选择模式下不能编辑
        if (mViewModel == ViewModel.PICK) {
            return;
        }
        inflater.inflate(R.menu.edit, menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        // The null check covers a menu built before the adapter exists; in that case the menu
        // starts in non-edit state.
        showMenu(mAdapter != null && mAdapter.isEdit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.edit:
                // Edit turns on selection. Select-all and unselect then swap visibility, so only
                // one of the two is offered at a time.
                mAdapter.setEdit(true);
                showMenu(true);
                break;
            case R.id.selectall:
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

    /**
     * Edit is offered only outside edit mode and only when rows exist. In edit mode select-all is
     * shown and unselect hidden, which resets any earlier toggle. The method does nothing until
     * the menu has been inflated, which happens in RECORD mode only.
     */
    private void showMenu(boolean isEdit) {
        if (mItemEdit != null) {
            mItemEdit.setVisible(!isEdit && mAdapter != null && mAdapter.getCount() > 0);
            mItemSelect.setVisible(isEdit);
            mItemUnSelect.setVisible(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // 编辑模式下返回键先退出编辑
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showMenu(false);
            // Returning true consumes the back press, so the fragment stays open.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void refresh(boolean isok, List<CheckRecord> data) {
        // The pull state finishes whether the request succeeded or failed. On failure the old rows
        // stay.
        mPrl.refreshFinish(isok ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        if (isok) {
            mAdapter.setDatas(data);
            mAdapter.notifyDataSetChanged();
        }
        // The empty hint follows the row count after a refresh. For example, a failed first load
        // leaves zero rows and shows the hint.
        mLayoutEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        // Refreshing the menu lets Edit appear once rows exist.
        showMenu(mAdapter.isEdit());
    }

    @Override
    public void load(boolean isok, List<CheckRecord> data) {
        mPrl.refreshFinish(isok ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        // A failed or null page adds nothing. The empty hint is not updated here, since loading
        // more cannot shrink the list.
        if (isok && data != null) {
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete(List<CheckRecord> data) {
        // Deleted rows leave the adapter and edit mode ends. The menu and the empty hint are then
        // updated to match.
        mAdapter.removeAll(data);
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChanged();
        showMenu(false);
        mLayoutEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void gotoCheckRecordDetail(CheckRecord data) {
        CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
        // The record is handed directly to the detail fragment, and no argument map is passed.
        fragment.setRecord(data);
        pushView(fragment, null);
    }

    @Override
    public void finish(CheckRecord data) {
        // The callback is optional. The fragment finishes even without one, so a PICK caller must
        // set it beforehand to get the record.
        if (mCallBack != null) {
            mCallBack.onChoose(data);
        }
        // This calls the no-argument finish, which is a different method from this one-argument
        // override.
        finish();
    }
}
