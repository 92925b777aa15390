/*
 * Serializable carrier for two lists, gold shops and gold technicians, each set through its setter
 * and read back as the same reference. Either list stays null until it is set, so a reader has to
 * check which one was filled.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 传给地图界面的金牌商家或金牌技师列表
 */
public class GoldModel implements Serializable {

    private List<GoldShopsModel> listGoldShops;
    private List<GoldTechnicianModel> listGoldTechnician;

    public List<GoldShopsModel> getListGoldShops() {
        return listGoldShops;
    }

    public void setListGoldShops(List<GoldShopsModel> listGoldShops) {
        this.listGoldShops = listGoldShops;
    }

    public List<GoldTechnicianModel> getListGoldTechnician() {
        return listGoldTechnician;
    }

    public void setListGoldTechnician(List<GoldTechnicianModel> listGoldTechnician) {
        this.listGoldTechnician = listGoldTechnician;
    }
}
