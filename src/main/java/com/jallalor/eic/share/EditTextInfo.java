package com.jallalor.eic.share;

/**
 * 输入框中的小写字母显示为大写，同 bid 的 EditTextInfo
 */
public class EditTextInfo extends com.jallalor.bid.share.EditTextInfo {
}
