/*
 * Applies each navigation setting to the BDNaviUtils singleton and then saves the same int in
 * DataDb under "daynightmode", "routeplan" or "voicemode".
 */
package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;

public class NaviSettingPresenter extends AbsPresenter<INaviSettingContract.IView,IModel> implements INaviSettingContract.IPresenter {




    public NaviSettingPresenter(IModel iModel) {
        super(iModel);
    }


    @Override
    public void setDayNightMode(int mode) {
        // The new mode takes effect in the navigation utility first, and is then persisted under
        // its own key.
        BDNaviUtils.getInstance().setDayNightMode(mode);
        getIModel().saveValue(DataDb.getInstance(), "daynightmode",mode);

    }

    @Override
    public void setRoutePlan(int mode) {
        BDNaviUtils.getInstance().setRouteplan(mode);
        getIModel().saveValue(DataDb.getInstance(), "routeplan",mode);
    }

    @Override
    public void setVoice(int mode) {
        BDNaviUtils.getInstance().setVoiceMode(mode);
        getIModel().saveValue(DataDb.getInstance(), "voicemode",mode);
    }
}
