/*
 * Declares how the live check screen and its presenter talk. The presenter polls the state and
 * resolves reports and fault codes. The view animates, lists systems, shows errors and navigates.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IAllCheckingContract {
    interface IView extends IBaseView {
        void startAnim();

        void stopAnim();

        void showErro(String s);

        void showTipDialog(String s);

        void gotoCheckReport(CheckRecord entity);

        /**
         * lastTime is passed with every system so each converted row carries the check time.
         */
        void updateView(List<SystemBean> datas,String lastTime);

        void checkFinish(CheckState checkState);

        void gotoDtcDetail(DtcDetails dtcDetails);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Starts polling for the given id. A call while polling is active does nothing.
         */
        void repeatCheckState(String id);

        void getFalutCodeAnalysis(CheckRecord record);

        void queryFaultCode(JBTDTC dtc);
    }
}
