package com.jallalor.bid.interfaceclass;

/**
 * 选择车辆品牌的回调
 */
public interface IBrandClick {

    /**
     * @param value    品牌名称
     * @param num      品牌编号
     * @param position 位置
     */
    void getBrandName(String value, String num, int position);
}
