/*
 * Static parsers for the bid service's JSON strings built on org.json. getMapResultDtc reads the
 * "result" code and turns parse errors into "". The two generic methods copy a whitelist of fields
 * into maps, and jsonStringToGoldShops fills a GoldShopsModel through its setters. Apart from
 * getMapResultDtc, a malformed document or a missing key is thrown to the caller as a
 * JSONException.
 */
package com.jallalor.bid.helper;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞价服务返回 JSON 的解析
 */
public class JsonHelper {

    /**
     * 返回码（"result" 字段），如 "0000" 为成功；不是 JSON 或没有返回码时为 ""
     */
    public static String getMapResultDtc(String json) {
        try {
            // optString also turns a non-string result into text, so a numeric code comes back as
            // a string.
            return new JSONObject(json).optString("result", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 取出指定字段
     *
     * @param fields 字段名，缺少的字段不放入 Map
     * @param key    字段所在的对象名，为 null 时从最外层取
     */
    public static Map<String, Object> jsonStringToMap(String json, String[] fields, String key) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (key != null) {
            // getJSONObject throws if key is absent or does not hold an object.
            object = object.getJSONObject(key);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (String field : fields) {
            // has() is true for a field set to JSON null, so such a field is stored as
            // JSONObject.NULL; other values keep their JSON types (String, Integer, JSONArray and
            // so on).
            if (object.has(field)) {
                map.put(field, object.get(field));
            }
        }
        return map;
    }

    /**
     * 取出数组 key 中每个对象的指定字段
     */
    public static List<Map<String, Object>> jsonStringToList(String json, String[] fields, String key) throws JSONException {
        // Throws if key is absent or not an array, and also if any element is not an object.
        JSONArray array = new JSONObject(json).getJSONArray(key);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Map<String, Object> map = new HashMap<String, Object>();
            for (String field : fields) {
                if (object.has(field)) {
                    map.put(field, object.get(field));
                }
            }
            // An element with none of the fields still adds an empty map, so the list length
            // always equals the array length.
            list.add(map);
        }
        return list;
    }

    /**
     * 商家详情：从对象 key 中读取 fields 列出的字段，shop_style 为门店图片数组
     */
    public static GoldShopsModel jsonStringToGoldShops(String json, String[] fields, String key) throws JSONException {
        JSONObject object = new JSONObject(json).getJSONObject(key);
        GoldShopsModel model = new GoldShopsModel();
        for (String field : fields) {
            // Skipping JSON nulls matters because getString would otherwise hand the setters the
            // text "null".
            if (!object.has(field) || object.isNull(field)) {
                continue;
            }
            if ("shop_style".equals(field)) {
                List<String> images = new ArrayList<String>();
                // If shop_style is not an array, optJSONArray gives null and the model gets an
                // empty image list.
                JSONArray array = object.optJSONArray(field);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        images.add(array.getString(i));
                    }
                }
                model.setListShopsIcon(images);
                continue;
            }
            // getString turns numbers into text, so a count of 12 reaches setCount as "12".
            String value = object.getString(field);
            switch (field) {
                case "abbreviation":
                    model.setAbbreviation(value);
                    break;
                case "brand":
                    model.setBrand(value);
                    break;
                case "category":
                    model.setCategory(value);
                    break;
                case "certified_state":
                    model.setCertified_state(value);
                    break;
                case "company":
                    model.setCompany(value);
                    break;
                case "count":
                    model.setCount(value);
                    break;
                case "evaluate_level":
                    model.setEvaluate_level(value);
                    break;
                case "fans_age":
                    model.setFans_age(value);
                    break;
                case "fraction":
                    model.setFraction(value);
                    break;
                case "gps":
                    model.setGps(value);
                    break;
                case "header_image":
                    model.setHeader_image(value);
                    break;
                case "level":
                    model.setLevel(value);
                    break;
                case "repair_mode":
                    model.setRepair_mode(value);
                    break;
                case "scope":
                    model.setScope(value);
                    break;
                case "shop_hours":
                    model.setShop_hours(value);
                    break;
                case "shop_level":
                    model.setShop_level(value);
                    break;
                case "tel":
                    model.setTel(value);
                    break;
                case "distance":
                    model.setDistance(value);
                    break;
                case "address":
                    model.setAddress(value);
                    break;
                case "id":
                    model.setId(value);
                    break;
                // Names in fields that have no case here are read but not stored.
                default:
                    break;
            }
        }
        return model;
    }
}
