/*
 * Navigation home page. View creation routes eight clickable areas to this fragment's onClick,
 * sets up the history list, and asks the presenter for the home address, the company address and
 * the history. Every click except settings goes to a presenter handler. The presenter answers with
 * display calls, or with gotoPlaceSearch or gotoPlaceMapPicker, which open PlaceSearchActivity for
 * a result. That result returns through onActivityResult and is passed to the presenter, which
 * matches the request code it chose.
 */
package com.jallalor.cly.module.main.navi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.navisetting.NaviSettingFragment;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;

import java.util.List;

/**
 * 导航首页：回家、去公司、搜索地点、地图选点、导航历史
 */
public class NaviFragment extends BaseFragment<INaviContract.IPresenter> implements INaviContract.IView, View.OnClickListener {

    private TextView mTextViewHome;
    private TextView mTextViewCompany;
    /**
     * History adapter; a list position is used directly to fetch the matching item when a row is
     * clicked.
     */
    private JBTAddressAdapter<JBTNaviHistroy> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_navi, null, false);
        return view;
    }

    @Override
    public INaviContract.IPresenter providerPresenter() {
        return new NaviPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "导航";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewHome = (TextView) view.findViewById(R.id.textView_navi_home);
        mTextViewCompany = (TextView) view.findViewById(R.id.textView_navi_company);
        // One shared listener; onClick tells the views apart by id.
        view.findViewById(R.id.linear_navi_home).setOnClickListener(this);
        view.findViewById(R.id.linear_navi_company).setOnClickListener(this);
        view.findViewById(R.id.imageView_navi_home_edit).setOnClickListener(this);
        view.findViewById(R.id.imageView_navi_company_edit).setOnClickListener(this);
        view.findViewById(R.id.textView_navi_search).setOnClickListener(this);
        view.findViewById(R.id.textView_navi_map).setOnClickListener(this);
        view.findViewById(R.id.textView_navi_clear).setOnClickListener(this);
        view.findViewById(R.id.textView_navi_setting).setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView_navi_histroy);
        mAdapter = new JBTAddressAdapter<>(getContext());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter holds only JBTNaviHistroy entries, which is all the
                // methods below add.
                getIPresenter().onHistroyItemClick((JBTNaviHistroy) mAdapter.getItem(position));
            }
        });
        // Each of these three requests updates a different part of the screen, so the order of the
        // answers does not matter.
        getIPresenter().getHome();
        getIPresenter().getCompany();
        getIPresenter().getHistroy();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_navi_home:
                getIPresenter().onHomeClick();
                break;
            case R.id.linear_navi_company:
                getIPresenter().onCompanyClick();
                break;
            case R.id.imageView_navi_home_edit:
                getIPresenter().onHomeEditClick();
                break;
            case R.id.imageView_navi_company_edit:
                getIPresenter().onCompanyEditClick();
                break;
            case R.id.textView_navi_search:
                getIPresenter().onPlaceSerachClick();
                break;
            case R.id.textView_navi_map:
                getIPresenter().onPlaceMapClick();
                break;
            case R.id.textView_navi_clear:
                getIPresenter().clearHistroy();
                break;
            case R.id.textView_navi_setting:
                // The settings page is pushed directly, without going through the presenter.
                pushView(new NaviSettingFragment(), null);
                break;
        }
    }

    @Override
    public void showHistroy(List<JBTNaviHistroy> histroys) {
        // A null list leaves the history empty.
        mAdapter.clear();
        if (histroys != null) {
            mAdapter.addAll(histroys);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addHistroy(JBTNaviHistroy histroy) {
        // The new entry goes to index 0, ahead of older rows; for example [A, B] plus C shows [C,
        // A, B].
        mAdapter.add(0, histroy);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearHistroy() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeAddress(String name) {
        // Both null and "" show the setup prompt instead of a name, which matches null meaning
        // "not set" in the contract.
        mTextViewHome.setText(TextUtils.isEmpty(name) ? "设置家的地址" : name);
    }

    @Override
    public void showCompanyAddress(String name) {
        mTextViewCompany.setText(TextUtils.isEmpty(name) ? "设置公司地址" : name);
    }

    @Override
    public void gotoPlaceSearch(String action, int requestCode) {
        // The presenter's action string is carried as the intent action, and setClass makes the
        // intent explicit so it only reaches PlaceSearchActivity.
        Intent intent = new Intent(action);
        intent.setClass(getContext(), PlaceSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoPlaceMapPicker(String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setClass(getContext(), PlaceSearchActivity.class);
        // The target activity is the same as for search; the EXTRA_MAP flag set to true is what
        // marks this as a map-picking request.
        intent.putExtra(PlaceSearchActivity.EXTRA_MAP, true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes and data are passed on unchanged after the superclass handles them, so the
        // presenter can match requestCode against the one it supplied.
        super.onActivityResult(requestCode, resultCode, data);
        getIPresenter().onActivityResult(requestCode, resultCode, data);
    }
}
