/*
 * Defines the Serializable title navigation passed between diagnosis screens; the class declares
 * no fields.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;

/**
 * 诊断界面逐级传递的标题导航
 */
public class IntentTitleLeader implements Serializable {
    private static final long serialVersionUID = 1L;
}
