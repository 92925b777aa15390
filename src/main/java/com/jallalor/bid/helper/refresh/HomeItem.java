package com.jallalor.bid.helper.refresh;

/**
 * 竞价服务订单列表的一项，行内容由布局本身决定
 */
public class HomeItem {
}
