/*
 * Prepares vehicle lists for an index-letter list view. The two getSort methods tag each item in
 * place with an uppercase initial taken from the string CharacterParser.getSelling returns for its
 * name, or "#" when that initial is not A to Z. SortBrandList moves entries with permission to the
 * front. getLetterSideBar turns sort letters into the distinct side-bar letters with "#" first.
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
    /**
     * 为ListView填充数据
     * @param listOri
     * @return
     */
    @SuppressWarnings("null")
    public static List<VehicleData> getSortBrandList(List<VehicleData> listOri){
        List<VehicleData> mSortList = null;

        CharacterParser characterParser = CharacterParser.getInstance();

        // Sets letters on the items of listOri and returns that same list, so the caller's list
        // carries the letters; an empty list comes back unchanged.
        for(int i=0; i<listOri.size(); i++){
            String pinyin = characterParser.getSelling(listOri.get(i).getVehicleBrand());
            if(!"".equals(pinyin)){
                // The string is trimmed first, so " ab" gives "A"; an initial such as "3" or a
                // symbol fails the A to Z test and becomes "#".
                String sortString = pinyin.trim().substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    listOri.get(i).setSortLetter(sortString.toUpperCase());
                }else{
                    listOri.get(i).setSortLetter("#");
                }
            } else{
                listOri.get(i).setSortLetter("#");
            }
        }
        mSortList = listOri;
        return mSortList;
    }


    /**
     * 为ListView填充数据
     * @param listOri
     * @return
     */
    @SuppressWarnings("null")
    public static List<VehicleMenu> getSortBrandListOri(List<VehicleMenu> listOri){
        List<VehicleMenu> mSortList = null;

        CharacterParser characterParser = CharacterParser.getInstance();

        for(int i=0; i<listOri.size(); i++){
            String pinyin = characterParser.getSelling(listOri.get(i).getCaption());
            if(!"".equals(pinyin)){
                // Unlike getSortBrandList, the string is not trimmed here, so a leading space
                // yields " " and that item is tagged "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    listOri.get(i).setSortLetter(sortString.toUpperCase());
                }else{
                    listOri.get(i).setSortLetter("#");
                }
            } else{
                listOri.get(i).setSortLetter("#");
            }
        }
        mSortList = listOri;
        return mSortList;
    }


    /**
     * 车辆排序(有权限优先)
     * @param listOri
     * @return
     */
    @SuppressWarnings("null")
    public static List<VehicleMenu> SortBrandList(List<VehicleMenu> listOri){

        List<VehicleMenu> categoryList=null;
        categoryList =listOri;

        // Collections.sort is stable, so entries with permission move ahead of those without while
        // each group keeps its existing order, such as an earlier letter sort; the list is sorted
        // in place.
        Collections.sort(categoryList, new Comparator<VehicleMenu>() {

            @Override
            public int compare(VehicleMenu o1, VehicleMenu o2) {
                boolean onLine1 = o1.isHavePermission();
                boolean onLine2 = o2.isHavePermission();

                int result = 0;
                // XOR is true only when exactly one entry has permission; that entry gets -1 and
                // ranks first, otherwise the pair counts as equal.
                if (onLine1 ^ onLine2){
                    result = onLine1?-1:1;
                }
                return result;
            }
        });
        return listOri;
    }


    /**
     * 查询字典表中存在索引字符
     * @param listVehicleSortLetter listVehicleSortLetter
     * @return String[]
     */
    public static String[] getLetterSideBar(List<String> listVehicleSortLetter){

        String[] brandSortLetter;

        // A null list gives an empty array, while an empty non-null list falls through to the
        // default {"#"} below.
        if(listVehicleSortLetter == null){
            brandSortLetter = new String[0];
        }else{
            List<String> listLetter = new ArrayList<>();
            List<String> listLetterResult = new ArrayList<>();

            // For each incoming letter the inner loop scans the kept letters, stops on a match and
            // appends only after the last kept letter was checked without a match, leaving
            // distinct letters in first-seen order.
            for(int i =0 ;i < listVehicleSortLetter.size(); i++){
                if(listLetter.size() != 0){
                    for(int j = 0; j < listLetter.size(); j++){
                        if(!(listVehicleSortLetter.get(i)).equals(listLetter.get(j))){
                            if(j == listLetter.size()-1){
                                listLetter.add(listVehicleSortLetter.get(i));
                                break;
                            }
                        }else {
                            break;
                        }
                    }
                }else{
                    listLetter.add(listVehicleSortLetter.get(i));
                }
            }

            if(listLetter == null || listLetter.size() == 0){
                String[] brandSortLetterDefault = { "#"};
                brandSortLetter = brandSortLetterDefault;
            }else {
                // Sorting, removing "#" and re-adding it at the front always puts "#" first, even
                // when no input had it: B, #, A, B gives distinct B, #, A, sorted #, A, B, and
                // result #, A, B.
                Collections.sort(listLetter);
                listLetter.remove("#");
                listLetterResult.add("#");
                listLetterResult.addAll(listLetter);
                brandSortLetter =new String[listLetterResult.size()];
                listLetterResult.toArray(brandSortLetter);
            }
        }
        return brandSortLetter;
    }
}
