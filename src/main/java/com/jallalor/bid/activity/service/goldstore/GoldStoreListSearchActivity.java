/*
 * Searches gold stores by keyword and shows the results in a paged list, with chips of saved past
 * keywords while the field is blank. Each change to non-blank text starts a fresh search at page
 * 1. The keyboard search action does the same and also saves the keyword, and tapping a chip just
 * fills the field so the text watcher searches. Pulling up loads the next page. Requests are
 * numbered through mRequestSeq, and onSuccess uses that number with page and mRefresh to drop a
 * reply, replace the rows or append them.
 */
package com.jallalor.bid.activity.service.goldstore;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreListSearchAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.ShopListResponse;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoldStoreListSearchActivity extends BaseWashActivity {

    @BindView(R.id.edtSearch)
    EditText mEdtSearch;

    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;

    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;

    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;

    @BindView(R.id.imgWordsDelete)
    ImageView imgWordsDelete;

    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;


    //历史搜索
    private List<String> mHistoryWords = new ArrayList<>();

    /**
     * The same list object the adapter is built with; rows are only changed in place here, and
     * item clicks index into it by position.
     */
    private List<GoldShopsModel> mGoldShopsModelList = new ArrayList<>();

    private GoldStoreListSearchAdapter mGoldStoreListSearchAdapter;

    SharedFileHistoryUtils mSharedFileHistoryUtils;

    /**
     * Next page to request, starting at 1. A new search resets it; each non-empty answer to the
     * latest request advances it.
     */
    private int page = 1;

    /**
     * True when the next response replaces the list, false when it is appended by load-more after a
     * page of the current search has arrived.
     */
    private boolean mRefresh;

    /**
     * Number of the latest search request, sent as its refresh tag. Answers to earlier requests are
     * dropped.
     */
    private int mRequestSeq;

    /**
     * Placeholder the adapter shows when a search yields no rows; inflated once with no parent.
     */
    private View emptyView;

    public static void launch(BaseActivity activity) {
        AppActivityManager.getInstance().goTo(activity, GoldStoreListSearchActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the bound views in this
        // layout.
        setContentView(R.layout.act_goldstore_search);
        ButterKnife.bind(this);
        initUi();
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        // Pull-to-refresh is off and only load-more is used; new searches come from the text
        // field.
        layoutRefresh.setEnableRefresh(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_05);
        // The adapter is created here, so setListener needs initView to have run first.
        mGoldStoreListSearchAdapter = new GoldStoreListSearchAdapter(activity, mGoldShopsModelList);
        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mGoldStoreListSearchAdapter);

    }

    @Override
    public void setListener() {
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);
        mGoldStoreListSearchAdapter.setOnItemClickListener(mGoldStoreListItemClick);
    }

    @Override
    public void initData() {
        // The history store must exist before initHistoryData and before any search or item click
        // saves a keyword.
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(context, 0);
        initHistoryData();
    }

    private void initHistoryData() {
        List<String> mList = mSharedFileHistoryUtils.getHistoryData();
        // Stored entries are appended, not replaced, so a rebuild must clear mHistoryWords first,
        // as the clear dialog does.
        if (mList != null) {
            mHistoryWords.addAll(mList);
        }
        // Each call rebuilds every chip from mHistoryWords; it runs at start-up and after
        // clearing.
        mFlowLayout.removeAllViews();
        for (String item : mHistoryWords) {
            // Inflating with the flow layout as parent but not attaching gives the chip that
            // layout's params; the layout root must be a TextView for the cast. The keyword is
            // kept as the tag for the click handler.
            TextView tvItem = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search, mFlowLayout, false);
            tvItem.setText(item);
            tvItem.setTag(item);
            tvItem.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(tvItem);
        }
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions are ignored. Blank text only shows a toast; otherwise the
            // keyword is saved and the search restarts at page 1, replacing the list.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWords = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWords)) {
                    showToast("请输入关键字");
                } else {
                    mSharedFileHistoryUtils.setHistoryData(keyWords);
                    mRefresh = true;
                    page = 1;
                    searchGoldStoreByKeyWords(keyWords);
                }
            }
            // Returning false leaves the action unconsumed, so the default handling for it still
            // runs.
            return false;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke, so each non-blank change sends a new request, and earlier
            // replies are then dropped in onSuccess by their number. Blank text switches back to
            // the history view and hides the delete icon.
            if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                imgWordsDelete.setVisibility(View.INVISIBLE);
            } else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                imgWordsDelete.setVisibility(View.VISIBLE);
                String keyWords = mEdtSearch.getText().toString().trim();
                mRefresh = true;
                page = 1;
                searchGoldStoreByKeyWords(keyWords);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting the text fires the text watcher, which starts the search; the cursor is then
            // moved to the end.
            String keyWords = v.getTag() + "";
            mEdtSearch.setText(keyWords);
            mEdtSearch.setSelection(keyWords.length());
        }
    };

    private BaseQuickAdapter.OnItemClickListener mGoldStoreListItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opening a store also saves the current non-blank keyword, since typing alone never
            // saves one.
            if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
            }
            // position indexes mGoldShopsModelList directly, which holds the rows the adapter
            // shows.
            GoldStoreActivity.launch(activity, mGoldShopsModelList.get(position).getId());
        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Keeps the current page and rows so the response is appended, unless no page of the
            // current search has arrived yet (page 1): then it replaces the rows like a new search.
            // The search text is read again from the field.
            mRefresh = page == 1;
            searchGoldStoreByKeyWords(mEdtSearch.getText().toString().trim());
        }
    };


    private void searchGoldStoreByKeyWords(String keyWords) {
        // Offline, no request is sent and mRequestSeq stays unchanged; only a toast is shown.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // ++mRequestSeq numbers the request before it is sent, so the first search is tagged
            // 1, and that tag comes back as refresh in onSuccess. page is sent as a string.
            HttpClientHelper.getRefreshNetContent("http://api.goldstore.example/v1/", ++mRequestSeq
                    , ParamsPostData.paramsGoldShops("ims.bid.businessList", mSharedFileUtils.getShopsCity(), page + "", keyWords, "", "", mSharedFileUtils.getMineAddressLatLon(), "", "", "", "", "")
                    , true, this);
        } else {
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }

    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        // Only the newest request counts: if request 3 is sent while 2 is pending, the reply
        // tagged 2 is ignored here, leaving rows and page untouched.
        if (refresh != mRequestSeq) {
            return;
        }
        layoutRefresh.finishLoadMore();
        // A new search clears the rows even when its reply is empty, so old results never mix with
        // a new keyword.
        if (mRefresh) {
            mGoldShopsModelList.clear();
        }
        ShopListResponse shopListResponse = new Gson().fromJson(jsonString, ShopListResponse.class);
        if (shopListResponse != null && shopListResponse.getData() != null && shopListResponse.getData().size() > 0) {
            // page only advances on a non-empty reply. The first reply with rows sets it to 2, and
            // a load-more reply with rows sets it to 3. An empty load-more reply leaves it at 3,
            // so the next pull asks for page 3 again.
            page = mRefresh ? 2 : page + 1;
            mGoldShopsModelList.addAll(shopListResponse.getData());
        }
        // The empty view is set only when no rows remain; the adapter shows it while the list is
        // empty.
        if (mGoldShopsModelList.size() == 0) {
            mGoldStoreListSearchAdapter.setEmptyView(emptyView);
        }
        mGoldStoreListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean isShowLoading) {
        // Failure callbacks are not checked against mRequestSeq; this only stops the load-more
        // indicator.
        super.onFailure(isShowLoading);
        layoutRefresh.finishLoadMore();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        finish();
    }

    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick() {
        mEdtSearch.setText("");
    }

    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick() {
        // With no history there is nothing to clear, so no dialog opens. On confirm, the store and
        // the memory copy are both cleared before the rebuild, so it reads the emptied store.
        if (mHistoryWords.size() != 0) {
            CommDialogHelper.builder()
                    .withNoticeWords("确定要清空历史记录吗？")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            mSharedFileHistoryUtils.clearHistory();
                            mHistoryWords.clear();
                            initHistoryData();
                        }
                    })
                    .build().showDialog(activity);
        }
    }

}
