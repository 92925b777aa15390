/*
 * Total mileage page. It plugs a presenter built on OkttpModel into RecordListFragment, formats
 * each Mile row as a date plus kilometres, and sends refresh requests with the chosen period.
 * Presenter results arrive in drawChart, which hands the rows and the date to drawList.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.RecordListFragment;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.Mile;

/**
 * Function: 总行驶里程
 */
public class AllMileageFragment extends RecordListFragment<IAllMileageContract.IPresenter, Mile> implements IAllMileageContract.IView {

    @Override
    public CharSequence getTitle() {
        return "总行驶里程";
    }

    @Override
    public IAllMileageContract.IPresenter providerPresenter() {
        return new AllMileagePresenter(OkttpModel.getInstance());
    }

    @Override
    protected void getCache() {
        getIPresenter().getCache();
    }

    @Override
    protected String itemText(Mile item) {
        // A row reads DATE, four spaces, KM, then the unit_km resource string.
        return item.getDATE() + "    " + item.getKM() + getResources().getString(R.string.unit_km);
    }

    @Override
    public void drawChart(AllMiles data) {
        // A null result is ignored, so the current rows and the date label stay as they are.
        if (data != null) {
            drawList(data.getDATA(), data.getDate());
        }
    }

    @Override
    public void refresh(String date) {
        // mType is the period currently checked in the radio group.
        getIPresenter().getAllMileage(date, mType);
    }
}
