/*
 * Single-method callback; the implementer receives the int state passed by whoever fires the
 * click.
 */
package com.jallalor.bid.interfaceclass;

/**
 * 悬浮检测按钮的点击回调
 */
public interface DtcEnterOnclickToRepair {

    void onclickDtcEnter(int state);
}
