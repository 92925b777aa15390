/*
 * Wraps a list of SortModel entries in one Serializable object. The setter stores the given list
 * by reference, so later changes to that list show through the getter.
 */
package com.jallalor.bid.infor;

import com.jallalor.bid.sortlistview.SortModel;

import java.io.Serializable;
import java.util.List;

/**
 * 在界面之间传递品牌列表
 */
public class ListMapSerializable implements Serializable {

    private List<SortModel> sortModelList;

    public List<SortModel> getSortModelList() {
        return sortModelList;
    }

    public void setSortModelList(List<SortModel> sortModelList) {
        this.sortModelList = sortModelList;
    }
}
