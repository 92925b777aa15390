/*
 * Defines the callbacks between the check-record list screen and its presenter. Paged loading
 * reports through refresh or load with a success flag. Deletion reports through delete, and
 * analysed records come back through gotoCheckRecordDetail or finish.
 */
package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface ICheckRecordContract {
    interface IView extends IBaseView {
        void refresh(boolean isok, List<CheckRecord> data);

        void load(boolean isok, List<CheckRecord> data);

        void delete(List<CheckRecord> data);

        void gotoCheckRecordDetail(CheckRecord data);

        void finish(CheckRecord data);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * index selects the page. The presenter treats 0 as the first page and reports it through
         * refresh, and reports any other index through load.
         */
        void getRecord(int index, int pagesize, String type);
        void getFalutRecord(int index, int pagesize);
        void deleteRecord(List<CheckRecord> data);

        void getFalutCodeAnalysisToDetail(CheckRecord data);

        void getFalutCodeAnalysisAndReturn(CheckRecord data);
    }
}
