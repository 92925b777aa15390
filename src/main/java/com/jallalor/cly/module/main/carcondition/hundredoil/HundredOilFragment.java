/*
 * Fuel-per-100-km page. It binds RecordListFragment to OIL100 rows, formats each row as a date
 * plus consumption, and sends refresh requests with the chosen period to a presenter built on
 * OkttpModel. drawChart passes OIL100KM results to drawList.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.RecordListFragment;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.sdk.bean.OIL100;

/**
 * Function: 百公里油耗
 */
public class HundredOilFragment extends RecordListFragment<IHundredOilContract.IPresenter, OIL100> implements IHundredOilContract.IView {

    @Override
    public CharSequence getTitle() {
        return "百公里油耗";
    }

    @Override
    public IHundredOilContract.IPresenter providerPresenter() {
        return new HundredOilPresenter(OkttpModel.getInstance());
    }

    @Override
    protected void getCache() {
        getIPresenter().getCache();
    }

    @Override
    protected String itemText(OIL100 item) {
        // A row reads DATE, four spaces, the OIL100KM value, then the unit_l100km resource string.
        return item.getDATE() + "    " + item.getOIL100KM() + getResources().getString(R.string.unit_l100km);
    }

    @Override
    public void drawChart(OIL100KM data) {
        // A null result leaves the list and the date label unchanged.
        if (data != null) {
            drawList(data.getDATA(), data.getDate());
        }
    }

    @Override
    public void refresh(String date) {
        // mType holds an AllMiles period constant, and it is passed here unchanged as the period
        // for this request.
        getIPresenter().getOIL100KM(date, mType);
    }
}
