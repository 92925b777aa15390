/*
 * Holds one parsed VCI configuration as plain properties. These are a protocol path, lists of app
 * flashing entries and function units, and several string-keyed maps of ConfigResourceStruct,
 * VCIParam, Command and FunctionUnit entries, plus the protocol so path and name. Nothing is
 * computed here, and every list and map is null until its setter runs.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.List;
import java.util.Map;

public class VCICfg {
	
	/******配置路径****/
	private String sProtocolPath; 
	
	/********配置数据********/
	
	//app插电刷写
	private List<AppDemoBin> mAppDemoBinList;

    //app插点刷写
    private List<BrushAndWriteEcuInfo> mAppBrushWriteECUList;
	
	//ActiveParams
	private Map<String, ConfigResourceStruct> mapActiveParams;
	
	//VCIParam
	private Map<String, VCIParam> mapVCIParam;
	
	//Command
	private Map<String, Command> mapCommand;
	
	//functionUnit
	private List<FunctionUnit> functionUintList;
	
	//IdleFunction
	private Map<String, FunctionUnit> mapIdleFunction;
	
	//Protocols
	private Map<String, ConfigResourceStruct> mapProtocols;
	
	//ProcessFunConfigs
	private Map<String, ConfigResourceStruct> mapProcessFunConfigs;
	
	//SecurityAccessConfigs
	private Map<String, ConfigResourceStruct> mapSecurityAccessConfigs;
	
	//IdleLinksCfgs
	private Map<String, ConfigResourceStruct> mapIdleLinksCfgs;
	
	//protocolsoPath
	private String mProtocolSoPath;
	
	//protocolName
	private String mProtocolSoName;
	
	/**
	 * Stored as given. Unlike VCIParam.setId, no trimming or null handling is done.
	 */
	public void setProtocolPath(String ProtocolPath)
	{
		sProtocolPath = ProtocolPath;	
	}
	public String getProtocolPath()
	{
		return sProtocolPath; 
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this configuration.
	 */
	public List<AppDemoBin> getAppDemoBinList() {
		return mAppDemoBinList;
	}
	public void setAppDemoBinList(List<AppDemoBin> appDemoBinList) {
		this.mAppDemoBinList = appDemoBinList;
	}
	public List<BrushAndWriteEcuInfo> getAppBrushWriteECUList() {
		return mAppBrushWriteECUList;
	}
	public void setAppBrushWriteECUList(List<BrushAndWriteEcuInfo> appBrushWriteECUList) {
		this.mAppBrushWriteECUList = appBrushWriteECUList;
	}

	/**
	 * The ActiveParams, Protocols, ProcessFunConfigs, SecurityAccessConfigs and IdleLinksCfgs maps
	 * all share the value type ConfigResourceStruct and differ only in which setter filled them.
	 */
	public Map<String, ConfigResourceStruct> getMapActiveParams() {
		return mapActiveParams;
	}
	public void setMapActiveParams(Map<String, ConfigResourceStruct> mapActiveParams) {
		this.mapActiveParams = mapActiveParams;
	}
	/**
	 * Values are VCIParam objects. That class trims the id it is given, so map keys built from
	 * getId() carry no outer whitespace.
	 */
	public Map<String, VCIParam> getMapVCIParam() {
		return mapVCIParam;
	}
	public void setMapVCIParam(Map<String, VCIParam> mapVCIParam) {
		this.mapVCIParam = mapVCIParam;
	}

	public Map<String, Command> getMapCommand() {
		return mapCommand;
	}
	public void setMapCommand(Map<String, Command> mapCommand) {
		this.mapCommand = mapCommand;
	}

	/**
	 * The method names keep the "Uint" spelling of the field. Renaming them breaks every caller.
	 */
	public List<FunctionUnit> getFunctionUintList() {
		return functionUintList;
	}
	public void setFunctionUintList(List<FunctionUnit> functionUintList) {
		this.functionUintList = functionUintList;
	}

	/**
	 * Holds FunctionUnit values by string key, apart from the ordered functionUintList.
	 */
	public Map<String, FunctionUnit> getMapIdleFunction() {
		return mapIdleFunction;
	}
	public void setMapIdleFunction(Map<String, FunctionUnit> mapIdleFunction) {
		this.mapIdleFunction = mapIdleFunction;
	}

	public Map<String, ConfigResourceStruct> getMapProtocols() {
		return mapProtocols;
	}
	public void setMapProtocols(Map<String, ConfigResourceStruct> mapProtocols) {
		this.mapProtocols = mapProtocols;
	}

	public Map<String, ConfigResourceStruct> getMapProcessFunConfigs() {
		return mapProcessFunConfigs;
	}
	public void setMapProcessFunConfigs(
			Map<String, ConfigResourceStruct> mapProcessFunConfigs) {
		this.mapProcessFunConfigs = mapProcessFunConfigs;
	}

	public Map<String, ConfigResourceStruct> getMapSecurityAccessConfigs() {
		return mapSecurityAccessConfigs;
	}
	public void setMapSecurityAccessConfigs(
			Map<String, ConfigResourceStruct> mapSecurityAccessConfigs) {
		this.mapSecurityAccessConfigs = mapSecurityAccessConfigs;
	}

	public Map<String, ConfigResourceStruct> getMapIdleLinksCfgs() {
		return mapIdleLinksCfgs;
	}
	public void setMapIdleLinksCfgs(Map<String, ConfigResourceStruct> mapIdleLinksCfgs) {
		this.mapIdleLinksCfgs = mapIdleLinksCfgs;
	}
	/**
	 * Path and name are stored separately. No method here joins them into one file location.
	 */
	public void setProtocolSoPath(String soPath) {
		this.mProtocolSoPath = soPath;
	}
	public String getProtocolSoPath() {
		return mProtocolSoPath;
	}
	public void setProtocolSoName(String soName) {
		this.mProtocolSoName = soName;
	}
	public String getProtocolSoName() {
		return mProtocolSoName;
	}
	

}
