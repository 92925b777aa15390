/*
 * Message center list. mMessages is handed to MessageAdapter at construction, and every update
 * changes that list in place and then calls notifyDataSetChanged. Opening the view and pulling
 * down both call the presenter's refresh, which answers with refresh(list) to replace the
 * contents; pulling up calls loadMore, which answers with loadMore(list) to append. A menu item
 * opens MessageSettingFragment.
 */
package com.jallalor.cly.module.main.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.MessageAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：本地消息列表，下拉时同步推送历史
 */
public class MessageFragment extends BaseFragment<IMessageContract.IPresenter> implements IMessageContract.IView {

    private PullToRefreshLayout mPrl;
    private PullableListView mListView;
    /**
     * Placeholder shown instead of the list when there are no messages.
     */
    private View mLayoutEmpty;
    private MessageAdapter mAdapter;
    /**
     * The adapter holds this exact list, so it is only cleared and filled, never replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<JBTMessage> mMessages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_message, null, false);
        return view;
    }

    @Override
    public IMessageContract.IPresenter providerPresenter() {
        return new MessagePresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "消息中心";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        mListView = (PullableListView) view.findViewById(R.id.listView_message);
        mLayoutEmpty = view.findViewById(R.id.textView_message_empty);
        mAdapter = new MessageAdapter(getContext(), mMessages);
        mListView.setAdapter(mAdapter);
        // A zero delay shows the refresh result at once.
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull-down indicator is closed before the request is sent; new data arrives
                // later through refresh(messages).
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The pull-up indicator stays open until loadMore(messages) calls refreshFinish.
                getIPresenter().loadMore();
            }
        });
        // The first load goes through the same presenter call as a pull-down.
        getIPresenter().refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the settings item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.clyscreens_message, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item counts as consumed; any other item is passed to the superclass.
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.message_setting:
                showSetting();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void showMenu() {
        // The presenter's event bus carries ShowMenuEvent to whatever listens for it.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public void showSetting() {
        pushView(new MessageSettingFragment(), null);
    }

    @Override
    public void refresh(List<JBTMessage> messages) {
        // 清空消息后为null
        mMessages.clear();
        // A null list still clears the screen. For example, 3 messages followed by a null list
        // leaves 0 rows and makes the empty placeholder visible.
        if (messages != null) {
            mMessages.addAll(messages);
        }
        mAdapter.notifyDataSetChanged();
        // A size of 0 shows the placeholder, and any larger count hides it.
        mLayoutEmpty.setVisibility(mMessages.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadMore(List<JBTMessage> messages) {
        // The indicator is closed even when the list is null.
        mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        if (messages != null) {
            // New items are added after the current rows as they are, with no check for items
            // already present.
            mMessages.addAll(messages);
            mAdapter.notifyDataSetChanged();
        }
    }
}
