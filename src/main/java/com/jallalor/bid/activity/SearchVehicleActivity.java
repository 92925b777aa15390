/*
 * Shows a searchable list of entries passed in through the "brandinfo" extra and returns the
 * tapped one to the caller. Each keystroke in the search field calls filterSearchData, which
 * rebuilds the shown list from the full source list, sorts it with PinyinComparator and pushes it
 * to the adapter. The shown list is one object shared by the adapter and the click handler, so it
 * is changed in place rather than replaced. A tap sends back the entry's name, position and, when
 * the "vehicleInfo" extra is 1, its number, then closes the screen.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.R;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.sortlistview.CharacterParser;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SearchVehicleActivity 搜索界面
 *
 */
public class SearchVehicleActivity extends BaseActivity {

    private ListView listviewBrandVehicle;
    private Button bnCancleSearchVehicle;
    private EditText etSearchVehicle;
    private TextView tvNoDataSearch;

    //汉字转换成拼音的类
    private CharacterParser characterParser;
    /**
     * Entries currently on screen; the adapter holds this same object and clicks index into it by
     * position, so it must stay in step with the adapter.
     */
    private List<SortModel> list;
    /**
     * Full set received from the caller; filtering always starts from it and never changes it.
     */
    private List<SortModel> sortModelList;
    private SortAdapter sortAdapter;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;
    /**
     * 为1时点击结果同时返回车号
     */
    private int searchSwitch;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before the helper below, whose findViewById calls need it.
        setContentView(R.layout.activity_search_vehicle);
        initView();
        searchSwitch = getIntent().getExtras().getInt("vehicleInfo");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        listviewBrandVehicle = (ListView) findViewById(R.id.listviewBrandVehicle);
        bnCancleSearchVehicle = (Button) findViewById(R.id.bnCancleSearchVehicle);
        bnCancleSearchVehicle.setVisibility(View.VISIBLE);
        // Clicks reach this activity's onClick, which handles the cancel button.
        bnCancleSearchVehicle.setOnClickListener(this);
        etSearchVehicle = (EditText) findViewById(R.id.etSearchVehicle);
        tvNoDataSearch = (TextView) findViewById(R.id.tvNoDataSearch);

        etSearchVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text instead of the changed span, so each edit filters
                // again from scratch.
                filterSearchData(etSearchVehicle.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //获取外部传递进来处理的数据
        ListMapSerializable listMapSerializable = (ListMapSerializable) getIntent()
                .getExtras().get("brandinfo");
        sortModelList = listMapSerializable.getSortModelList();
        // Starts empty, so no entries show until the user types.
        list = new ArrayList<SortModel>();
        sortAdapter = new SortAdapter(context, list);
        listviewBrandVehicle.setAdapter(sortAdapter);
        listviewBrandVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CarVehicleMaintainServiceActivity.class);
                Bundle bundle = new Bundle();
                // Position always comes from the filtered list, which is the same list the adapter
                // displays.
                bundle.putString("sersets", list.get(position).getName());
                if (searchSwitch == 1) {
                    bundle.putString("carnum", list.get(position).getNum());
                }
                bundle.putInt("brandposition", list.get(position).getPosition());
                intent.putExtras(bundle);
                // The caller receives result code 200 and reads the "sersets", "brandposition" and
                // optional "carnum" keys.
                SearchVehicleActivity.this.setResult(200, intent);
                finish();
            }
        });

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     */
    private void filterSearchData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModelList) {
                String name = sortModel.getName();
                // Matching is case-sensitive: the query matches if it appears anywhere in the
                // name, or if it is a prefix of the name's spelling from getSelling; for example,
                // typing a character found in the middle of a name still matches.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Clearing and refilling, rather than assigning a new list, keeps the adapter and click
        // handler on the same object.
        list.clear();
        list.addAll(filterDateList);
        Collections.sort(list, pinyinComparator);
        sortAdapter.updateListView(list);

        // An empty query always shows the list view; a non-empty query with no matches swaps in
        // the no-data text.
        if (TextUtils.isEmpty(filterStr)) {
            tvNoDataSearch.setVisibility(View.GONE);
            listviewBrandVehicle.setVisibility(View.VISIBLE);
        } else {
            if (null == list || list.size() == 0) {
                tvNoDataSearch.setVisibility(View.VISIBLE);
                listviewBrandVehicle.setVisibility(View.GONE);
            } else {
                tvNoDataSearch.setVisibility(View.GONE);
                listviewBrandVehicle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the cancel button acts like the back key.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnCancleSearchVehicle:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
