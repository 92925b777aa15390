package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;

/**
 * 车险竞价列表条目上的按钮点击
 */
public interface IInsuranceItemClick {
    //取消
    void clickCancleOrder(GetInsuranceListResponse.DataBean dataBean);

    //跳转保单页
    void clickElecOrder(GetInsuranceListResponse.DataBean dataBean);

    //查看轨迹
    void clickTrackOrder(GetInsuranceListResponse.DataBean dataBean);

    //方案
    void clickScheme(GetInsuranceListResponse.DataBean dataBean);

    //报价信息
    void clickPriceInfo(GetInsuranceListResponse.DataBean dataBean);

    //跳转支付页
    void clickPayOrder(GetInsuranceListResponse.DataBean dataBean);

    //跳转至订单详情页
    void clickOrderInfo(GetInsuranceListResponse.DataBean dataBean);
}
