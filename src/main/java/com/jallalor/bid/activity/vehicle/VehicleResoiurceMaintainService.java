/*
 * Builds the brand column for vehicle selection from the server's brand list and wires up its
 * clicks. initViews must run before getBrandList or getBrandAdapter return anything useful; until
 * then the list is empty and the adapter is null. It turns each brand into a SortModel with a
 * single sort letter, sorts with PinyinComparator, then numbers the entries. The click listener
 * reports the tapped brand's name, number and row.
 */
package com.jallalor.bid.activity.vehicle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.sortlistview.CharacterParser;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车型选择的品牌列：把服务器返回的品牌按拼音首字母排序后显示，点击品牌交给 IBrandClick。
 * 每个 SortModel 的 position 是它在排序后列表中的位置，搜索页选中后据此定位。
 */
public class VehicleResoiurceMaintainService {
    private Context context;
    private BrandParentResponse brandParentResponse;
    private IBrandClick brandClick;
    private ListView listBrandVehicle;
    /**
     * getBrandList returns this same instance, which initViews clears and refills.
     */
    private List<SortModel> brandList = new ArrayList<>();
    private BrandAdapter brandAdapter;

    public VehicleResoiurceMaintainService(Context context, BrandParentResponse brandParentResponse, int itentTemp,
                                           IBrandClick brandClick, ListView listBrandVehicle) {
        this.context = context;
        this.brandParentResponse = brandParentResponse;
        this.brandClick = brandClick;
        this.listBrandVehicle = listBrandVehicle;
    }

    public void initViews(View view) {
        CharacterParser characterParser = CharacterParser.getInstance();
        // Cleared first so that a second call rebuilds the list instead of appending duplicates.
        brandList.clear();
        if (brandParentResponse.getBrands() != null) {
            for (ChildResponse brand : brandParentResponse.getBrands()) {
                SortModel sortModel = new SortModel();
                sortModel.setName(brand.getName());
                sortModel.setNum(brand.getNumber());
                String pinyin = characterParser.getSelling(brand.getName());
                // The letter is the first pinyin character in upper case, so a name whose pinyin
                // starts with "b" gets "B"; a null or empty pinyin gives "#".
                String letter = pinyin == null || pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
                // Any first character outside A–Z, such as a digit, is also grouped under "#".
                sortModel.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                brandList.add(sortModel);
            }
        }
        // Positions are assigned only after sorting, so each one equals the model's index in the
        // sorted list.
        Collections.sort(brandList, new PinyinComparator());
        for (int i = 0; i < brandList.size(); i++) {
            brandList.get(i).setPosition(i);
        }
        brandAdapter = new BrandAdapter(context, brandList);
        listBrandVehicle.setAdapter(brandAdapter);
        listBrandVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes brandList directly, which assumes the adapter shows the
                // sorted list in the same order.
                SortModel sortModel = brandList.get(position);
                brandClick.getBrandName(sortModel.getName(), sortModel.getNum(), position);
            }
        });
    }

    public List<SortModel> getBrandList() {
        return brandList;
    }

    public BrandAdapter getBrandAdapter() {
        return brandAdapter;
    }

    /**
     * The brand list with the chosen brand highlighted.
     */
    public static class BrandAdapter extends SortAdapter {
        private Context mContext;
        /**
         * -1 matches no row, so nothing is highlighted until setSelection is called.
         */
        private int selection = -1;

        public BrandAdapter(Context context, List<SortModel> list) {
            super(context, list);
            mContext = context;
        }

        /**
         * Only stores the value; the list must be refreshed before the new highlight appears.
         */
        public void setSelection(int selection) {
            this.selection = selection;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View item = super.getView(position, view, parent);
            // Both colours are set on every call because a reused row keeps the background of the
            // row it showed before.
            item.setBackgroundColor(ContextCompat.getColor(mContext,
                    position == selection ? R.color.color_line_little_gray : R.color.white));
            return item;
        }
    }
}
