package com.jallalor.bid.interfaceclass;

/**
 * 竞价记录列表中按钮的点击回调
 */
public interface DtcEnterOnclickToBiddingRecord {

    /**
     * @param position    记录位置
     * @param switchState 点击的操作类型
     */
    void onclickDtcBiddingRecord(int position, int switchState);
}
