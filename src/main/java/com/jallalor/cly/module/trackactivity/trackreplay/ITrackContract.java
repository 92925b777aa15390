/*
 * MVP contract for track replay. The view draws the polyline and statistics, exposes its progress
 * bar through getProgress, setProgress and getMax, and toggles start and pause. The presenter runs
 * or pauses the progress schedule and shares a track.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.app.Activity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 轨迹回放
 */
public interface ITrackContract {
    interface IView extends IBaseView {
        void showPolyline(List<Track> tracks);

        void showStatistialInfo(JBTTrack track);

        void showFullScreen();

        void showStatistical();

        void showProgress(GPSData gpsData);

        int getProgress();

        void setProgress(int progress);

        int getMax();

        void showStart();

        void showPause();

        boolean isStart();

        /**
         * Exposes the host Activity to the presenter through the view.
         */
        Activity getActivity();
    }

    interface IPresenter extends IBasePresenter {
        void startProgressSchedule();

        void pauseProgressScheule();

        void share(JBTTrack track);
    }
}
