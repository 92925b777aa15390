/*
 * One layout row: its ID, height, alignment and the ordered ColumnInfo list, with lookup by index
 * into that list.
 */
package com.jallalor.mds.sdk.xml.control;

import java.io.Serializable;
import java.util.List;

/**
 *                 行信息
 * @clasename   :   RowInfo
 */
public class RowInfo implements Serializable{

    private static final long serialVersionUID = -1114013908871420033L;

    // 行ID
	private String RowId;

	/**
	 * 行的高度
	 */
	private int nHeight = 0;

	/**
	 * 行排列方式
	 */
	private int nAlign = 0;

	/**
	 * 列的列表
	 */
	private List<ColumnInfo> listColumns;

	public String getRowId() {
		return RowId;
	}

	public void setRowId(String rowId) {
		// Null becomes an empty string, though the ID itself stays null until this setter runs.
		RowId = rowId == null ? "" : rowId;
	}

	public void setColumnInfoList(List<ColumnInfo> vColumns) {
		this.listColumns = vColumns;
	}

	public List<ColumnInfo> getColumnInfoList() {
		return this.listColumns;
	}

	/**
	 * 根据索引号获取对应索引号的列
	 * 
	 * @param nIndex
	 * @return ColumnInfo
	 */
	public ColumnInfo getClomuInfoByIndex(int nIndex) {
		int nCount = this.listColumns.size();
		// An out-of-range index gives null, not an exception: with 3 columns, 0 to 2 return a
		// column and 3 returns null; listColumns must be set first.
		if ((nIndex >= 0) && (nIndex <= (nCount - 1))) {
			return this.listColumns.get(nIndex);
		}
		return	null;
	}

	public int getHeight() {
		return nHeight;
	}

	public void setHeight(int nHeight) {
		this.nHeight = nHeight;
	}

	public int getAlign() {
		return nAlign;
	}

	public void setAlign(int nAlign) {
		// -1 is mapped to 1; every other value is kept as given.
		this.nAlign = ((nAlign == -1) ? 1 : nAlign);
	}

}
