/*
 * Defines the MVP contract for trip records. The presenter loads records by date range or from
 * cache, and deletes, shares or replays selected DrivelLog entries. It reports back through the
 * view's update, removal and replay methods.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.app.Activity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 行程记录：查询、删除、分享、轨迹回放
 */
public interface IRouteRecordContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void updateView(DrivelLogs drivelLogs);

        void removeRecord(List<DrivelLog> data);

        void gotoTracksReplay(JBTTrack track);

        /**
         * 分享需要Activity
         */
        Activity getActivity();
    }

    interface IPresenter extends IBasePresenter {
        void initData(String currentDate);

        void getCache();

        void getRouteRecord(String startDate, String endDate);

        void deleteRouteRecord(List<DrivelLog> data);

        void share(List<DrivelLog> data);

        void getTracks(List<DrivelLog> data);

        /**
         * Tells the presenter whether the record page is entering or leaving edit mode.
         */
        void onEditModeChange(boolean isEdit);
    }
}
