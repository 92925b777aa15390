/*
 * View contract for the insurance-item picker: a request method plus two result callbacks, one for
 * loading all items and one for adding the car's items.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * @decs: 选择投保险种
 */
public interface CarInsuranceSelectView extends BaseView {

    void getAllInsuranceItems();

    /**
     * On failure list is null.
     */
    void getAllInsuranceItemsResult(boolean isSuccess, String msg, List<GetAllInsuranceItemsResponse.DataBean> list);

    void addCarInsuranceItemsResult(boolean isSuccess, String msg);
}
