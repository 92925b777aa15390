/*
 * Lists cities from DBManager, with pinyin first-letter headers, filters them as the user types
 * and returns the tapped city as the result. The activity owns one cities list that showCities
 * refills and the adapter reads, so adapter rows and click positions match list positions.
 */
package com.jallalor.ui.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.ui.R;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.citypicker.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：按拼音首字母分组，可搜索。选中后返回 picked_city（城市名）和 picked_city_id（地区编号）。
 * 启动参数 placeismust 为 true 时必须选择城市才能返回。
 */
public class CityPickerActivity extends AppCompatActivity {
    public static final String KEY_PICKED_CITY = "picked_city";
    public static final String KEY_PICKED_CITY_ID = "picked_city_id";

    private DBManager dbManager;
    /**
     * Refilled in place, never replaced, because the adapter reads this exact list.
     */
    private final List<City> cities = new ArrayList<>();
    private CityAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_city_picker);
        dbManager = new DBManager(this);
        ListView listView = (ListView) findViewById(R.id.core_city_list);
        emptyView = (TextView) findViewById(R.id.core_city_empty);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter drew, so it names the tapped row.
                City city = cities.get(position);
                Intent data = new Intent();
                data.putExtra(KEY_PICKED_CITY, city.getName());
                data.putExtra(KEY_PICKED_CITY_ID, city.getCitysortregion());
                // Leaving by back instead gives the default canceled result with no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.core_city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((EditText) findViewById(R.id.core_city_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke queries DBManager again.
                showCities(s.toString());
            }
        });
        showCities("");
    }

    private void showCities(String keyword) {
        cities.clear();
        // A blank or whitespace-only keyword shows all cities; any other keyword goes to
        // searchCity, which trims and lowercases it itself.
        cities.addAll(keyword.trim().length() == 0 ? dbManager.getAllCities() : dbManager.searchCity(keyword));
        adapter.notifyDataSetChanged();
        // Shows the empty text when a search matches nothing.
        emptyView.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The back button in the layout also calls this, so it is blocked too.
        if (getIntent().getBooleanExtra("placeismust", false)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.core_item_city, parent, false);
            }
            TextView letterView = (TextView) convertView.findViewById(R.id.core_city_letter);
            TextView nameView = (TextView) convertView.findViewById(R.id.core_city_name);
            City city = cities.get(position);
            // Relies on cities being in pinyin order, which getAllCities sorts and searchCity
            // keeps; rows anqing, anshan, baoding show a letter at 0, none at 1 and one at 2 when
            // the first two share a letter and the third differs.
            String letter = PinyinUtils.getFirstLetter(city.getPinyin());
            // 每组第一个城市显示首字母
            boolean first = position == 0 || !letter.equals(PinyinUtils.getFirstLetter(cities.get(position - 1).getPinyin()));
            // Rows are recycled, so visibility is set on every call rather than only when shown.
            letterView.setVisibility(first ? View.VISIBLE : View.GONE);
            letterView.setText(letter);
            nameView.setText(city.getName());
            return convertView;
        }
    }
}
