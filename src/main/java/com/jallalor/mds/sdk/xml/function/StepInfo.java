/*
 * Base data for every step: a label, which FunctionUnit.setNextStep matches to find jump targets,
 * and a numeric type.
 */
package com.jallalor.mds.sdk.xml.function;

/**
 * Single step
 */
public class StepInfo {	
	protected String strLabel = "";
	protected int nStepType;
	
	public void setStepLabel(String strStepLabel) {
		this.strLabel = strStepLabel;
	}
	
	public String getStepLabel() {
		return strLabel;
	}
	
	public void setStepType(int nType) {
		this.nStepType = nType;
	}
	
	public int getStepType() {
		return nStepType;
	}
}
