/*
 * Reads the city CSV from assets once into a static row cache shared by every instance and answers
 * queries from it: top-level cities sorted by pinyin, text search over them, lookup by name, and
 * the names of a city's districts. Each query builds a new list, so callers may change what they
 * get back.
 */
package com.jallalor.ui.citypicker.db;

import android.content.Context;

import com.jallalor.ui.citypicker.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 城市数据，读自 assets/core_city.csv（每行：编号,上级编号,名称,拼音；上级编号为0的是城市，其余是该城市的区县）
 */
public class DBManager {
    private static final String ASSETS_NAME = "core_city.csv";
    private static List<String[]> rows;
    private final Context mContext;

    public DBManager(Context context) {
        // Keeps the application context, since the instance only needs assets.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Lines are trimmed, and blank lines or lines starting with # are skipped. On an IOException
     * the rows read so far are kept and cached, so the file is not read again.
     */
    private synchronized List<String[]> getRows() {
        if (rows == null) {
            List<String[]> list = new ArrayList<>();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(ASSETS_NAME), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    // The -1 limit keeps trailing empty fields, so 5,0,Name, splits into four
                    // fields with the last one empty.
                    list.add(line.split(",", -1));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            rows = list;
        }
        return rows;
    }

    /**
     * 全部城市，按拼音排序
     */
    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        for (String[] row : getRows()) {
            // A parent column of 0 marks a city.
            if ("0".equals(row[1])) {
                cities.add(new City(row[2], row[3], row[0]));
            }
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                // Plain String order, compared code unit by code unit.
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        return cities;
    }

    /**
     * 按名称或拼音查找城市
     */
    public List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (City city : getAllCities()) {
            // The key bei matches a pinyin starting with bei, and a Chinese key matches any name
            // containing it; results keep pinyin order.
            if (city.getName().contains(key) || city.getPinyin().startsWith(key)) {
                result.add(city);
            }
        }
        return result;
    }

    /**
     * 按城市名查找，"北京" 与 "北京市" 都能找到；找不到返回 null
     */
    public City locationCity(String cityName) {
        if (cityName == null || cityName.trim().length() == 0) {
            return null;
        }
        String name = cityName.trim();
        for (City city : getAllCities()) {
            // Only exact matches after trimming count, and the first one in pinyin order is
            // returned.
            if (city.getName().equals(name) || city.getName().equals(name + "市")) {
                return city;
            }
        }
        return null;
    }

    /**
     * 城市（编号 citysortregion）下的区县名称
     */
    public List<String> getPartRegion(String citysortregion) {
        List<String> regions = new ArrayList<>();
        for (String[] row : getRows()) {
            // An unknown id gives an empty list; names come in file order.
            if (row[1].equals(citysortregion)) {
                regions.add(row[2]);
            }
        }
        return regions;
    }
}
