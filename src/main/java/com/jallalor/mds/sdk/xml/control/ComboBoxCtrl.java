/*
 * Combo box control adding its list of ComboBoxItem choices to CustomCtrl's attributes; the list
 * is null until setItemList stores it by reference.
 */
package com.jallalor.mds.sdk.xml.control;

import com.jallalor.mds.sdk.xml.model.ComboBoxItem;

import java.util.List;

/**
 *                 组合框控件
 * @clasename   :   ComboBoxCtrl
 */
public class ComboBoxCtrl extends CustomCtrl{
	/**
	 * 组合框可供选择的项
	 */
	private	List<ComboBoxItem>	ListItems;
	public void setItemList(final List<ComboBoxItem> vItem) {
		this.ListItems	=	vItem;
	}
	public List<ComboBoxItem> getItemList() {
		return this.ListItems ;
	}
	
}
