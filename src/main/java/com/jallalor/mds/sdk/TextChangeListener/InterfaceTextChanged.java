package com.jallalor.mds.sdk.TextChangeListener;

/**
 * 输入框内容变化的回调
 */
public interface InterfaceTextChanged {
    void onTextChanged(boolean isAllInput, boolean isChanged);
}
