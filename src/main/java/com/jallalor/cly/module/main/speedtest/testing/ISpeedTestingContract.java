/*
 * MVP contract for a running acceleration test. The presenter requests a test for a target speed
 * and polls its state on a schedule. The view shows errors and the prepare and start stages, then
 * opens the report with the final state.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 加速测试进行中
 */
public interface ISpeedTestingContract {
    interface IView extends IBaseView {
        void showErro(String msg);

        void showPrepare();

        void showStart();

        void gotoSpeedTestReport(SpeedTestState result);
    }

    interface IPresenter extends IBasePresenter {
        void requestSpeedTest(int speedparam);

        void getSpeedTestState();

        void scheduleGetSpeedState(long interval, int max);

        void stopScheuleGetSpeedState();
    }
}
