package com.jallalor.eic.infor;

/**
 * 行程记录合计，计算见 bid 的 ManagerRecordTotalInfo
 */
public class ManagerRecordTotalInfo extends com.jallalor.bid.infor.ManagerRecordTotalInfo {
}
