/*
 * Total fuel page. It reuses the AllMiles and Mile types, formats each row as a date plus litres,
 * and sends refresh requests with the chosen period to a presenter built on OkttpModel. drawChart
 * passes non-null results on to drawList.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.RecordListFragment;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.Mile;

/**
 * Function: 总油耗
 */
public class AllOilFragment extends RecordListFragment<IAllOilContract.IPresenter, Mile> implements IAllOilContract.IView {

    @Override
    public CharSequence getTitle() {
        return "总油耗";
    }

    @Override
    public IAllOilContract.IPresenter providerPresenter() {
        return new AllOilPresenter(OkttpModel.getInstance());
    }

    @Override
    protected void getCache() {
        getIPresenter().getCache();
    }

    @Override
    protected String itemText(Mile item) {
        // A row reads DATE, four spaces, OIL, then the unit_l resource string.
        return item.getDATE() + "    " + item.getOIL() + getResources().getString(R.string.unit_l);
    }

    @Override
    public void drawChart(AllMiles data) {
        // A null result leaves the list and the date label unchanged.
        if (data != null) {
            drawList(data.getDATA(), data.getDate());
        }
    }

    @Override
    public void refresh(String date) {
        getIPresenter().getAllOil(date, mType);
    }
}
