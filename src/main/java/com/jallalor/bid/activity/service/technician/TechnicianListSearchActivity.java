/*
 * Searches gold technicians by keyword and lists the results, and shows past keywords as tappable
 * chips while the search box is blank. Each non-blank text change, and each press of the search
 * key, resets to page 1 and sends a request tagged with a new sequence number. onSuccess ignores
 * answers whose tag is not the latest, then replaces or appends rows according to mRefresh and
 * advances page. Load-more sends the current text and page again. Tapping a chip fills the box,
 * and the text watcher then starts the search.
 */
package com.jallalor.bid.activity.service.technician;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.technician.TechnicianListSearchAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.TechnicianHomeListResponse;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TechnicianListSearchActivity extends BaseWashActivity {

    @BindView(R.id.edtSearch)
    EditText mEdtSearch;
    @BindView(R.id.imgWordsDelete)
    ImageView mImgWordsDelete;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.imgHistoryClear)
    ImageView mImgHistoryClear;
    @BindView(R.id.layoutClear)
    LinearLayout mLayoutClear;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;
    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;

    /**
     * Set in initData. The history chips, the search key, the result click and the history clear
     * all depend on it.
     */
    private SharedFileHistoryUtils mSharedFileHistoryUtils;
    private TechnicianListSearchAdapter mTechnicianListSearchAdapter;
    /**
     * In-memory copy of the stored keywords that the chips are built from. initHistoryData appends
     * to it, so it must be emptied before a reload.
     */
    private List<String> mHistoryWords = new ArrayList<>();
    /**
     * Shared with the adapter by reference. onSuccess edits it in place and then notifies the
     * adapter.
     */
    private List<GoldTechnicianModel> mGoldTechnicianModelList = new ArrayList<>();
    /**
     * True when the next response starts a new search and replaces the list; false when it is a
     * load-more page that is appended after a page of the current search has arrived.
     */
    private boolean mRefresh;
    /**
     * Page to request next. Every new search resets it to 1, and it advances only after a
     * non-empty answer to the latest request arrives.
     */
    private int page = 1;
    /**
     * Number of the latest search request, sent as its refresh tag. Answers to earlier requests are
     * dropped.
     */
    private int mRequestSeq;

    private View emptyView;

    public static void launch(BaseActivity activity) {
        AppActivityManager.getInstance().goTo(activity, TechnicianListSearchActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.act_goldstore_search);
        ButterKnife.bind(this);

        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mEdtSearch.setHint("搜索金粉技师");

        // Pull-to-refresh is turned off, so only load-more at the end of the list fetches further
        // pages.
        layoutRefresh.setEnableRefresh(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_05);

        // setListener attaches the item click to this adapter, so initView must run before
        // setListener.
        mTechnicianListSearchAdapter = new TechnicianListSearchAdapter(activity, mGoldTechnicianModelList);

        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mTechnicianListSearchAdapter);
    }

    @Override
    public void setListener() {
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);

        mTechnicianListSearchAdapter.setOnItemClickListener(mGoldTechnicianListItemClick);
    }

    @Override
    public void initData() {
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(context, 1);

        initHistoryData();
    }

    private void initHistoryData() {
        // Stored keywords are added to whatever mHistoryWords already holds. A null result leaves
        // it unchanged.
        List<String> mList = mSharedFileHistoryUtils.getHistoryData();

        if(mList != null) {
            mHistoryWords.addAll(mList);
        }

        // The chips are rebuilt from scratch each time, so none from an earlier call remain.
        mFlowLayout.removeAllViews();
        for (String item : mHistoryWords) {
            TextView tvItem = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search, mFlowLayout, false);
            tvItem.setText(item);
            // The keyword is kept as the tag so mHistoryItemClick can read it back from the
            // clicked view.
            tvItem.setTag(item);
            tvItem.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(tvItem);
        }
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled. Returning false lets the editor go on with its
            // default handling for this action and for any other.
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWords = mEdtSearch.getText().toString().trim();

                if(TextUtils.isEmpty(keyWords)) {
                    showToast("请输入关键字");
                } else {
                    // The keyword is stored before the network check, so it is saved even when no
                    // request can be sent.
                    mSharedFileHistoryUtils.setHistoryData(keyWords);

                    mRefresh = true;
                    page = 1;
                    searchGoldTechnicianByKeyWords(keyWords);
                }
            }
            return false;
        }
    };

    private void searchGoldTechnicianByKeyWords(String keyWords) {
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // The sequence number grows only when a request is actually sent. For example, typing
            // "a" then "b" sends requests tagged 1 and 2; if the answer to 1 arrives after the
            // answer to 2, it is dropped.
            HttpClientHelper.getRefreshNetContent("http://api.carservice.example/v1/", ++mRequestSeq, ParamsPostData.paramsGoldTechnichian("ims.bid.technicianList",
                    mSharedFileUtils.getShopsCity(), page + "", keyWords,
                    "", "", mSharedFileUtils.getMineAddressLatLon(), "", "", "", ""), true, this);
        } else {
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }

    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        // Stale answers return before finishLoadMore, so a load-more spinner keeps running until
        // the latest request answers or a failure arrives.
        if (refresh != mRequestSeq) {
            return;
        }
        layoutRefresh.finishLoadMore();

        // The list is cleared even when the new answer turns out to be empty, so an empty result
        // removes the previous search's rows.
        if(mRefresh) {
            mGoldTechnicianModelList.clear();
        }
        TechnicianHomeListResponse technicianHomeListResponse = new Gson().fromJson(jsonString, TechnicianHomeListResponse.class);
        if(technicianHomeListResponse != null && technicianHomeListResponse.getData().size() > 0) {
            // A new search has just received page 1, so the next page is 2; otherwise page N
            // advances to N+1. For example, a search with rows sets page to 2, a load-more asks
            // for 2 and sets page to 3, and an empty answer leaves page unchanged so the same page
            // is asked for again.
            page = mRefresh ? 2 : page + 1;
            mGoldTechnicianModelList.addAll(technicianHomeListResponse.getData());
        }

        // The empty view is attached only when no rows remain after this response.
        if(mGoldTechnicianModelList.size() == 0) {
            mTechnicianListSearchAdapter.setEmptyView(emptyView);
        }

        mTechnicianListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean isShowLoading) {
        super.onFailure(isShowLoading);
        // Failures carry no sequence tag, so any failure, stale or not, ends the load-more
        // spinner.
        layoutRefresh.finishLoadMore();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank or whitespace-only text shows the history, hides the results and sends no
            // request.
            if(TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
            } else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);

                String keyWords = mEdtSearch.getText().toString().trim();

                // Every change that leaves non-blank text starts a fresh search. Fast typing
                // therefore sends several requests, and only the answer to the last one is used.
                mRefresh = true;
                page = 1;
                searchGoldTechnicianByKeyWords(keyWords);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String keyWords = "" + v.getTag();
            // setText fires mTextWatcher, which runs the search. The keyword is not saved to
            // history here, and the cursor is then moved to the end.
            mEdtSearch.setText(keyWords);
            mEdtSearch.setSelection(keyWords.length());
        }
    };

    private BaseQuickAdapter.OnItemClickListener mGoldTechnicianListItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The current text is saved to history when a result is opened, provided it is not
            // blank.
            if(!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
            }

            // position indexes mGoldTechnicianModelList directly because the adapter shows that
            // same list.
            TechnicianHomeActivity.luanch(activity, mGoldTechnicianModelList.get(position));
        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load-more appends to the list and reuses page, which the last non-empty response
            // already advanced, unless no page of the current search has arrived yet (page 1): then
            // it replaces the rows like a new search.
            mRefresh = page == 1;
            searchGoldTechnicianByKeyWords(mEdtSearch.getText().toString().trim());
        }
    };

    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick() {
        // Clearing the text fires mTextWatcher, which hides the results and shows the history.
        mEdtSearch.setText("");
    }

    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick() {
        // With no keywords loaded, no confirmation dialog is shown at all.
        if(mHistoryWords.size() != 0) {
            CommDialogHelper.builder().withNoticeWords("确定要清空历史记录吗？")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // Stored history is cleared first, then the in-memory list, so
                            // initHistoryData rebuilds the chips from what is still stored instead
                            // of appending to the old words.
                            mSharedFileHistoryUtils.clearHistory();
                            mHistoryWords.clear();
                            initHistoryData();
                        }
                    })
                    .build()
                    .showDialog(activity);
        }
    }

    @OnClick(R.id.tv_right)
    public void canclClick() {
        finish();
    }
}
