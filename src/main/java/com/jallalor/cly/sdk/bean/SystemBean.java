/*
 * Describes one system, identified by SYSTEMID, and its fault codes. The codes are stored as one
 * comma-joined DTC string: setDTC(List) builds it, and getDtcs and getDtcList split it back.
 * Equality and hash depend on SYSTEMID alone, so two beans with the same id match in sets and maps
 * whatever their codes. It implements Serializable, so the translation list serializes only if its
 * elements do.
 */
package com.jallalor.cly.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemBean implements Serializable {
	private String SYSTEMID;
	private String SYSTEMNAME;
	private int DTCCOUNT;
	private String DTC;
	private String ID;
	private List<FaultcodeTranslation> mFalutcodeTranslations;

	public List<FaultcodeTranslation> getFalutcodeTranslations() {
		return mFalutcodeTranslations;
	}

	public void setFalutcodeTranslations(
			List<FaultcodeTranslation> falutcodeTranslations) {
		this.mFalutcodeTranslations = falutcodeTranslations;
	}

	public String getSYSTEMID() {
		return SYSTEMID;
	}

	public void setSYSTEMID(String SYSTEMID) {
		this.SYSTEMID = SYSTEMID;
	}

	public String getSYSTEMNAME() {
		return SYSTEMNAME;
	}

	public void setSYSTEMNAME(String sYSTEMNAME) {
		SYSTEMNAME = sYSTEMNAME;
	}

	public int getDTCCOUNT() {
		return DTCCOUNT;
	}

	public void setDTCCOUNT(int dTCCOUNT) {
		DTCCOUNT = dTCCOUNT;
	}

	public String getDTC() {
		return DTC;
	}

	public void setDTC(String d) {
		this.DTC = d;
	}

	/**
	 * Joins the list with commas and sets DTCCOUNT to its size. For example, ["P0100","P0200"]
	 * gives "P0100,P0200" and 2, while null gives "" and 0. A code that contains a comma splits
	 * into extra entries when read back.
	 */
	public void setDTC(List<String> dtcs) {
		StringBuffer s = new StringBuffer();
		if(dtcs != null){
			for (int i = 0 ; i < dtcs.size(); i++) {
			s.append(dtcs.get(i));
			if (i != dtcs.size() - 1) {
				s.append(",");
			}
		}
		}
		setDTC(s.toString());
		setDTCCOUNT(dtcs == null ? 0 : dtcs.size());
	}

	/**
	 * Returns null, not an empty array, when DTC is null or empty. String.split drops trailing
	 * empty strings, so "A," yields one element.
	 */
	public String[] getDtcs() {
		return TextUtils.isEmpty(getDTC()) ? null : getDTC().split(",");
	}

	/**
	 * Never returns null. An empty or null DTC yields an empty list that callers may modify.
	 */
	public List<String> getDtcList() {
		String[] dtcs = getDtcs();
		List<String> dtcList = new ArrayList<String>();
		if (dtcs != null) {
			for (String dtc : dtcs) {
				dtcList.add(dtc);
			}
		}
		return dtcList;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	/**
	 * A null SYSTEMID equals only another null SYSTEMID. Other fields are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof SystemBean) {
			String id = ((SystemBean) o).getSYSTEMID();
			return this.getSYSTEMID() == null ? id == null : this.getSYSTEMID().equals(id);
		}
		return false;
	}

	/**
	 * Consistent with equals: equal SYSTEMIDs give equal hashes, and a null SYSTEMID gives 0.
	 */
	@Override
	public int hashCode() {
		return getSYSTEMID() == null ? 0 : getSYSTEMID().hashCode();
	}
}
