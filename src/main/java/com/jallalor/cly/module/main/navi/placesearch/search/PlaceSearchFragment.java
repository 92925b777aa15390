/*
 * Shows one list that holds either suggestions for the typed keyword or the saved search history,
 * and turns a tapped row into a PlacePickerEvent. Every text change sends the trimmed text to the
 * presenter's searchSug. The search button asks for an in-city search. mHistroys keeps the last
 * history so hideSug can restore it after suggestions have been shown. History is requested once
 * when the view is created.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.map.PlaceMapFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地点搜索：输入时显示联想词，无输入时显示搜索历史，点选地点后发出PlacePickerEvent
 */
public class PlaceSearchFragment extends BaseFragment<IPlaceSearchContract.IPresenter> implements IPlaceSearchContract.IView, View.OnClickListener {

    private EditText mEditTextKeyword;
    private View mTextViewClear;
    /**
     * Shared by suggestions and history; showList replaces its whole content each time.
     */
    private JBTAddressAdapter<JBTSearchHistroy> mAdapter;
    /**
     * 搜索历史，联想词隐藏后恢复显示
     */
    private List<JBTSearchHistroy> mHistroys = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_placesearch, null, false);
        return view;
    }

    @Override
    public IPlaceSearchContract.IPresenter providerPresenter() {
        return new PlaceSearchPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "搜索地点";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextKeyword = (EditText) view.findViewById(R.id.editText_place_keyword);
        mTextViewClear = view.findViewById(R.id.textView_place_clear);
        mTextViewClear.setOnClickListener(this);
        view.findViewById(R.id.button_place_search).setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView_place);
        mAdapter = new JBTAddressAdapter<>(getContext());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JBTAddress address = (JBTAddress) mAdapter.getItem(position);
                // Posted on the presenter's event bus; the map picker posts the same event type,
                // so both ways of choosing end in one PlacePickerEvent.
                getIPresenter().getEventBus().post(new PlacePickerEvent(address));
            }
        });
        mEditTextKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when the field is emptied, so an empty trimmed
                // keyword reaches searchSug too.
                getIPresenter().searchSug(s.toString().trim());
            }
        });
        // Requests history once; it is displayed when showSearchHistroy is called with it.
        getIPresenter().getSearchHistroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_place_search:
                // Trimmed like the suggestion keyword; an empty keyword is passed on as it is.
                getIPresenter().searchInCity(mEditTextKeyword.getText().toString().trim());
                break;
            case R.id.textView_place_clear:
                getIPresenter().clearSearchHisroy();
                break;
        }
    }

    /**
     * Clearing before adding keeps suggestions and history from mixing; history passes a null
     * keyword.
     */
    private void showList(List<? extends JBTSearchHistroy> datas, String keyword) {
        mAdapter.clear();
        mAdapter.addAll(datas);
        mAdapter.setKeyWord(keyword);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSug(String keyword, List<JBTSuggestion> sugs) {
        // The clear-history control is hidden while suggestions are shown, since it acts on
        // history.
        mTextViewClear.setVisibility(View.GONE);
        showList(sugs, keyword);
    }

    @Override
    public void hideSug() {
        // The clear control appears only when there is history to clear, e.g. size 0 hides it.
        mTextViewClear.setVisibility(mHistroys.size() > 0 ? View.VISIBLE : View.GONE);
        showList(mHistroys, null);
    }

    @Override
    public void showSearchHistroy(List<JBTSearchHistroy> histroys) {
        // Copied into the fragment's own list, so later clears do not touch the caller's list; a
        // null list leaves history empty.
        mHistroys.clear();
        if (histroys != null) {
            mHistroys.addAll(histroys);
        }
        hideSug();
    }

    @Override
    public void clearSearchHisroy() {
        // Empties only the local copy and redraws the list as empty history.
        mHistroys.clear();
        hideSug();
    }

    @Override
    public void gotoPlacesMap(List<JBTSearchHistroy> pois) {
        HashMap<String, Object> args = new HashMap<>();
        // Read back by PlaceMapFragment with getArg(ARG_POIS), which shows the result list only
        // when this is non-null.
        args.put(PlaceMapFragment.ARG_POIS, pois);
        pushView(new PlaceMapFragment(), args);
    }
}
