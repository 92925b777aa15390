/*
 * Holds one function parsed from XML: its id, wait time, wake-up protocol, typed parameters and a
 * TreeMap of steps keyed by step number. A caller walks the steps through a cursor, nCurrentStep.
 * getFirstStep reads the lowest key, getNextStep returns the step at cursor plus one and advances,
 * and setNextStep moves the cursor so that the next call lands on a labelled step. FormatParam
 * must run before GetParamValueByName, because the parameter list is null until it is built.
 */
package com.jallalor.mds.sdk.xml.function;

import com.jallalor.mds.sdk.utils.FunctionParamType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FunctionUnit {

	private String strId = "";

	private TreeMap<Integer, FunctionStep> mapSteps; // read from the function steps in xml

	private int nCurrentStep; // function step number

	private int waitSeconds; // in seconds

	private ECUActivate ecuActivate; // wake-up protocol

	private List<FunctionParam> arrayFunctionParam;

	/**
	 * Expects text such as "INT count,STRING name", with entries split on commas and type and name
	 * split on one space. An entry with no space throws, and a space after a comma leaves an empty
	 * first token, so the type becomes -1.
	 */
	public void FormatParam(String strParam) {

		if (strParam == null || "".equals(strParam)) {
			return;
		}

		arrayFunctionParam = new ArrayList<FunctionParam>();

		String[] strParams = strParam.split(",");

		for (int i = 0; i < strParams.length; i++) {

			String[] arrTmp = strParams[i].split(" ");

			FunctionParam funParam = new FunctionParam();

			int type = -1;
			type = getFunctionParamType(arrTmp[0]);
			funParam.setnType(type);

			funParam.setStrName(arrTmp[1]);

			arrayFunctionParam.add(funParam);

		}

	}

	/**
	 * Matches names case-insensitively and returns the first match's value, or "" when none
	 * matches. This throws if the parameter list was never set.
	 */
	public String GetParamValueByName(String strParamName) {

		String strValue = "";

		for (int i = 0; i < arrayFunctionParam.size(); i++) {

			FunctionParam funParam = arrayFunctionParam.get(i);

			if (funParam.getStrName().equalsIgnoreCase(strParamName))

			{

				strValue = funParam.getStrValue();

				break;
			}
		}

		return strValue;

	}

	public int getCurrentStep() {
		return nCurrentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.nCurrentStep = currentStep;
	}
	
	public Map<Integer, FunctionStep> getMapSteps() {
		return mapSteps;
	}

	public void setMapSteps(TreeMap<Integer, FunctionStep> mapSteps) {
		this.mapSteps = mapSteps;
	}

	/**
	 * TreeMap keeps its keys in ascending order, so this returns the step with the smallest
	 * number, or null when the map is empty.
	 */
	public FunctionStep getFirstStep() {
		if (mapSteps == null) {
			return null;
		} else {
			Iterator<Integer> iter = mapSteps.keySet().iterator();
			if (iter.hasNext()) {
				Integer nKey = iter.next();
				return mapSteps.get(nKey);
			} else {
				return null;
			}
		}
	}

	// Advance to the next step
	public FunctionStep getNextStep() {

		FunctionStep fs = null;

		if (mapSteps != null) {

			int nCount = mapSteps.size();
			if (nCurrentStep > nCount - 1)
				return fs;

			fs = mapSteps.get(Integer.valueOf(nCurrentStep + 1));

			nCurrentStep += 1;
		}

		return fs;
	}

	// Position so that the step with the given label is returned next
	public void setNextStep(String strLabel) {

		FunctionStep fs = null;

		if (mapSteps != null) {

			Iterator<Integer> iter = mapSteps.keySet().iterator();
			while (iter.hasNext()) {
				Integer nKey = iter.next();
				fs = mapSteps.get(nKey);

				StepInfo si = (StepInfo) fs;
				String strStepLabel = si.getStepLabel();
				if (strLabel.equals(strStepLabel)) {
					nCurrentStep = (nKey.intValue() - 1);
					break;
				}
			}
		}
	}

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId != null ? strId.trim() : strId;
	}

	public int getWaitSeconds() {
		return waitSeconds;
	}

	public void setWaitSeconds(int waitSeconds) {
		this.waitSeconds = waitSeconds;
	}

	public ECUActivate getEcuActivate() {
		return ecuActivate;
	}

	public void setEcuActivate(ECUActivate ecuActivate) {
		this.ecuActivate = ecuActivate;
	}

	/**
	 * Reads and writes the same field as getCurrentStep and setCurrentStep.
	 */
	public int getnCurrentStep() {
		return nCurrentStep;
	}

	public void setnCurrentStep(int nCurrentStep) {
		this.nCurrentStep = nCurrentStep;
	}

	public List<FunctionParam> getArrayFunctionParam() {
		return arrayFunctionParam;
	}

	public void setArrayFunctionParam(List<FunctionParam> arrayFunctionParam) {
		this.arrayFunctionParam = arrayFunctionParam;
	}

	/**
	 * Returns -1 for null or for any type word other than INT, STRING or COMMAND, ignoring case.
	 */
	public int getFunctionParamType(String strType) {

		int nType = -1;

		if (strType != null) {

			if (strType.equalsIgnoreCase("INT")) {
				nType = FunctionParamType.FPT_INT;
			} else if (strType.equalsIgnoreCase("STRING")) {
				nType = FunctionParamType.FPT_STRING;
			} else if (strType.equalsIgnoreCase("COMMAND")) {
				nType = FunctionParamType.FPT_COMMAND;
			}

		}

		return nType;

	}
}
