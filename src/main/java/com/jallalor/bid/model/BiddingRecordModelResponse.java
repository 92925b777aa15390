/*
 * Read-only response bean; count is stored on its own and is never checked against the size of
 * data.
 */
package com.jallalor.bid.model;

import java.util.List;

/**
 * 竞价记录列表的返回：count 为记录条数，data 为记录
 */
public class BiddingRecordModelResponse {

    private int count;
    private List<BiddingRecordModel> data;

    public int getCount() {
        return count;
    }

    public List<BiddingRecordModel> getData() {
        return data;
    }
}
