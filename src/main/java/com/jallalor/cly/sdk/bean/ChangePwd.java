/*
 * Adds no fields or methods; everything it carries comes from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class ChangePwd extends BaseBean {
}
