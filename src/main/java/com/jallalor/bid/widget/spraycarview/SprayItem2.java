/*
 * One part in the spray menu, holding its options and the id of the chosen option. Only selectedId
 * can change, through setSelectedId, checkSpray and checkNull; the other fields are only read
 * here.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.List;

/**
 * 一个车身部件：id 为 Constant 中的部件编号，direction 为能看到它的车辆朝向，
 * list 为可选的喷漆方式（第一项为喷漆，第二项为钣金喷漆），selectedId 为选中的方式编号，未选为 null。
 */
public class SprayItem2 {

    private String id;
    private String title;
    private int direction;
    private List<SprayItem3> list;
    private String selectedId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDirection() {
        return direction;
    }

    public List<SprayItem3> getList() {
        return list;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * 选中喷漆（第一项）；没有可选方式时不变
     */
    public void checkSpray() {
        if (list != null && !list.isEmpty()) {
            selectedId = list.get(0).getId();
        }
    }

    public void checkNull() {
        // Clears the choice, which leaves the part unselected.
        selectedId = null;
    }
}
