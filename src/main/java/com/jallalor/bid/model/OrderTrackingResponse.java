/*
 * Read-only response that holds its codes as strings, plus a list of progress entries.
 * is_reservation is text, so callers compare it with the string "1", not with a number.
 */
package com.jallalor.bid.model;

import java.util.List;

/**
 * 订单跟踪（服务 61）的返回：结单码、预约检测编码、是否预约单（"1" 为预约单）和进度列表
 */
public class OrderTrackingResponse {

    private String result;
    private String checkCode;
    private String reservation_code;
    private String is_reservation;
    private List<OrderTrackingBean> data;

    /**
     * getResult_code returns the field named result; there is no field called result_code.
     */
    public String getResult_code() {
        return result;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getReservation_code() {
        return reservation_code;
    }

    public String getIs_reservation() {
        return is_reservation;
    }

    public List<OrderTrackingBean> getData() {
        return data;
    }
}
