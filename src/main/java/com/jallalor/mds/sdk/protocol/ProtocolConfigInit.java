/*
 * Serializes diagnostic configuration read from XML model objects into length-prefixed text
 * records and hands each record to native code through ProtocolJNI.initProtocolConfig. Every
 * public Init method reads one collection, either from the VCICfg passed in or from static getters
 * on FunctionList. It writes each value as four uppercase hex digits giving the value's length,
 * followed by the value's text, and passes the resulting string with a type code to
 * InitCallFunction, which wraps it in a binary frame. Most methods send one record per map entry.
 * The command, ECU-information and freeze-frame formula methods pack everything into one record
 * and send nothing when their source is null or empty. Apart from the native calls, the only state
 * these methods change is the format switch they cache on a DataStreamParam.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.DataStreamParam;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.VCIParam;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProtocolConfigInit {
	
	/**
	 * Log tag; used only for the LogMds debug lines written while building the ECU-information
	 * record.
	 */
	public static String TAG = ProtocolConfigInit.class.getName();
	/**
	 * Function name passed as the first argument of every ProtocolJNI.initProtocolConfig call made
	 * through InitCallFunction, together with the type code and the framed bytes.
	 */
	public static final String CALL_INTI_FUNCTION_INTERFACE = "init_config_from_xml";
	
	/**
	 * Type codes sent as nType with each record so the native side can tell record kinds apart.
	 * Each Init method uses exactly one code, and the codes run from 0 to 11.
	 */
	public static int VCI_CONFIG				    = 0;
	public static int IDLE_CONFIG 				    = 1;
	public static int ACTIVE_ECU_CONFIG 	        = 2;
	public static int PROTOCOL_CONFIG 		        = 3;
	public static int SPECIFIC_COMMAND_CONFIG       = 4;
	public static int DTC_CONFIG 				    = 5;
	public static int FREEZE_DTC_CONFIG 		    = 6;
	public static int FREEZE_DS_CONFIG 			    = 7;
	public static int PROCESS_FUN_CONFIG 		    = 8;
	public static int SECURITY_ACCESS_CONFIG 	    = 9;
	public static int ECU_INFORMATION_FORMULA 	    = 10;
	public static int FREEZE_DATA_STREAM_FORMULA    = 11;
	
	// Packs the data as: 4-byte header (0x01), 4-byte little-endian length, payload, trailing zero byte
	private static void InitCallFunction(int nType, String strData) {
		
		// nLen counts the string's chars. The frame adds 4 header bytes, 4 length bytes and 1
		// trailing byte, so "AB" gives 2 + 9 = 11 bytes.
		int nExpectLen = 0;
		int nLen = strData.length();
		nExpectLen = nLen + 4 + 4 + 1;
		
		byte[] inputData = new byte[nExpectLen];
		int nPos = 0;
		// The header is the int 1 in little-endian order. Bytes 1 to 3 are set explicitly even
		// though a new array already holds zeros.
		inputData[0] = 0x01;
		inputData[1] = 0x00;
		inputData[2] = 0x00;
		inputData[3] = 0x00;
		nPos += 4;
		
		// The condition reduces to nLen + 8 < nLen + 9, so it holds for any length that does not
		// overflow int.
		if( (nLen + 8) < nExpectLen ){
			// Writes the length in little-endian order. For nLen 300 (0x12C), bytes 4 to 7 become
			// 2C 01 00 00.
			inputData[nPos] = (byte) (nLen & 0xff);
			inputData[5] = (byte) (((nLen) & 0xff00) >> 8);
			inputData[6] = (byte) (((nLen) & 0xff0000) >> 16);
			inputData[7] = (byte) (((nLen) & 0xff000000) >> 24);
			nPos += 4;
			byte[] btBuffer;
			byte[] btTmp;
			// The default-charset encoding is copied into a temporary array of nLen bytes and then
			// placed after the length. The final array byte is never written and keeps Java's
			// zero. For "AB" the full frame is 01 00 00 00 02 00 00 00 41 42 00.
			btBuffer = strData.getBytes();
			btTmp = new byte[nLen];
			System.arraycopy(btBuffer, 0, btTmp, 0, nLen);
			System.arraycopy(btTmp, 0, inputData, nPos, nLen);
			nPos = nLen + 8;
			// Sends the whole frame. The call is a statement, so any value it returns is not used
			// here.
			ProtocolJNI.initProtocolConfig(CALL_INTI_FUNCTION_INTERFACE, nType, inputData);
		}
	}

	/**
	 * Sends one VCI_CONFIG record per VCIParam value; map keys are not used. A null map sends
	 * nothing.
	 */
	public static void InitVCIParamConfig(VCICfg vciCfg) {
		
		Map<String, VCIParam> mapVCIParam = vciCfg.getMapVCIParam();
		if( mapVCIParam != null ){
			
			for( Map.Entry<String, VCIParam> entry : mapVCIParam.entrySet()){

				// Uses a fresh buffer per entry so fields from one parameter never leak into the
				// next record.
				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				VCIParam vciParam = entry.getValue();
				if( vciParam.getId() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getId();
				}
				// Every field is encoded the same way: an id of "12" becomes "0002" + "12" =
				// "000212", and a null becomes "0000". The fourteen fields that follow keep this
				// fixed order, so the receiver can find each field only by its position.
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getCommunicationType() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getCommunicationType();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getVoltage() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getVoltage();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getLevel() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getLevel();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getLogic() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getLogic();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getReceivePin() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getReceivePin();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getSendPin() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getSendPin();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getCanFrameMode() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getCanFrameMode();
				}				
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getECUBaudRate() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getECUBaudRate();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getVCIBaudRate() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getVCIBaudRate();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getCanSamplingArray() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getCanSamplingArray();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getStrCanFilterIdGroupNum() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getStrCanFilterIdGroupNum();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( vciParam.getCanFilterID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = vciParam.getCanFilterID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				// One native call per map entry, made after all fourteen fields have been
				// appended.
				InitCallFunction(VCI_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Sends one IDLE_CONFIG record per idle-link entry. Each record holds the ID, the template
	 * number, then every string of the config list as its own length-prefixed field.
	 */
	public static void InitIdleLinksCfg(VCICfg vciCfg) {
		
		Map<String, ConfigResourceStruct> mapVCIIdleLinksCfg = vciCfg.getMapIdleLinksCfgs();
		if( mapVCIIdleLinksCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapVCIIdleLinksCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				// No item count is written for the list, so its fields simply run to the end of
				// the payload. A null list item still takes a "0000" slot, which keeps the
				// positions of later items intact.
				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}
				InitCallFunction(IDLE_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Same record layout as the idle-link method (ID, template number, config list items), taken
	 * from the active-parameter map and sent as ACTIVE_ECU_CONFIG.
	 */
	public static void InitActiveParam(VCICfg vciCfg) {
		
		Map<String, ConfigResourceStruct> mapVCIActiveParam = vciCfg.getMapActiveParams();
		if( mapVCIActiveParam != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapVCIActiveParam.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(ACTIVE_ECU_CONFIG , sbResult.toString());
			}
		}
	}

	/**
	 * Same ID, template number and config-list layout, built from the protocol map and sent as
	 * PROTOCOL_CONFIG, one call per entry.
	 */
	public static void InitProtocolCfg(VCICfg vciCfg) {
		
		Map<String, ConfigResourceStruct> mapVCIProtocolCfg = vciCfg.getMapProtocols();
		if( mapVCIProtocolCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapVCIProtocolCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(PROTOCOL_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Reads the DTC map from FunctionList's static getter rather than from a VCICfg, and so takes
	 * no argument. Each entry is encoded in the shared ID, template, config-list layout and sent
	 * as DTC_CONFIG.
	 */
	public static void InitDTCConfig() {
		
		Map<String, ConfigResourceStruct> mapDTCCfg = FunctionList.getMapDTCConfigs();
		if( mapDTCCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapDTCCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);

				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(DTC_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Freeze-frame DTC entries from FunctionList, encoded in the shared layout and sent one by one
	 * as FREEZE_DTC_CONFIG.
	 */
	public static void InitFreezeDTCConfig() {
		
		Map<String, ConfigResourceStruct> mapDTCCfg = FunctionList.getMapFreezeDTCConfigs();
		if( mapDTCCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapDTCCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(FREEZE_DTC_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Freeze-frame data-stream config entries from FunctionList, encoded in the shared layout and
	 * sent as FREEZE_DS_CONFIG. Despite the variable's name, this map is not the DTC map.
	 */
	public static void InitFreezeDSConfig() {
		
		Map<String, ConfigResourceStruct> mapDTCCfg = FunctionList.getMapFreezeDSConfigs();
		if( mapDTCCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapDTCCfg.entrySet()){
				
				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(FREEZE_DS_CONFIG , sbResult.toString());
			}
		}
	}
	
	/**
	 * Builds a single SPECIFIC_COMMAND_CONFIG record for all commands, in the order of the index
	 * list. After a count field, each command found by ID adds four fields: buffer offset,
	 * reserved, length and command text. A null or empty list sends nothing.
	 */
	public static void InitCommand() {

		List<String> arrayCommandIndex = FunctionList.getArrayCommandIndexToId();
		String strEmpty = "";
		if( arrayCommandIndex != null ){
			int nSize = arrayCommandIndex.size();
			if( nSize > 0 ){

				StringBuffer sbResult = new StringBuffer();

				// The count itself is written as text and then length-prefixed. For 3 commands,
				// "0x0003" has length 6, so the record starts with "00060x0003".
				String strTmp = String.format("0x%04X", nSize);
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				for( int i = 0; i < arrayCommandIndex.size(); i++ ){
					Command cmd = FunctionList.GetCommandById(arrayCommandIndex.get(i));
					// An ID with no matching Command adds no fields at all. The count written
					// above is the list size, not the number of commands found.
					if( cmd != null ){
						
						if( cmd.getStrBufferOffset() == null ){
							strTmp = strEmpty;
						}else{
							strTmp = cmd.getStrBufferOffset();
						}
						sbResult.append(String.format("%04X", strTmp.length()));
						sbResult.append(strTmp);
						
						if( cmd.getStrReserved() == null ){
							strTmp = strEmpty;
						}else{
							strTmp = cmd.getStrReserved();
						}
						sbResult.append(String.format("%04X", strTmp.length()));
						sbResult.append(strTmp);
						
						if( cmd.getStrLength() == null ){
							strTmp = strEmpty;
						}else{
							strTmp = cmd.getStrLength();
						}
						sbResult.append(String.format("%04X", strTmp.length()));
						sbResult.append(strTmp);
						
						if( cmd.getStrCommand() == null ){
							strTmp = strEmpty;
						}else{
							strTmp = cmd.getStrCommand();
						}
						sbResult.append(String.format("%04X", strTmp.length()));
						sbResult.append(strTmp);
					}
				}
				InitCallFunction(SPECIFIC_COMMAND_CONFIG, sbResult.toString());
			}
		}
	}

	/**
	 * Process-function configs from the VCICfg, encoded in the shared ID, template and config-list
	 * layout and sent as PROCESS_FUN_CONFIG, one call per entry.
	 */
	public static void InitProcessFunctionCfgs(VCICfg vciCfg) {
		
		Map<String, ConfigResourceStruct> mapVCIProtocolCfg = vciCfg.getMapProcessFunConfigs();
		if( mapVCIProtocolCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapVCIProtocolCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				

				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(PROCESS_FUN_CONFIG , sbResult.toString());
			}
		}
	}

	/**
	 * Builds one ECU_INFORMATION_FORMULA record. It holds the group count, then for each group its
	 * ID, its entry count and, per entry, the numeric ID followed by six formula fields. Nothing
	 * is sent if the group map is null or empty.
	 */
	public static void InitECUInformationFormula() {
		
		Map<String, EcuInformationGroup> mapEcuInformationGroup = FunctionList.getMapECUInformation();
		if( mapEcuInformationGroup != null ){
			int nGroupSize = mapEcuInformationGroup.size();
			if( nGroupSize > 0 ){
				
				StringBuffer sbResult = new StringBuffer();
				
				// Same count encoding as the command record: 2 groups give "0x0002", written as
				// "00060x0002".
				String strTmp = String.format("0x%04X", nGroupSize);
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				String strEmpty = "";
				
				for( Map.Entry<String, EcuInformationGroup> entryGroup : mapEcuInformationGroup.entrySet()){
					
					EcuInformationGroup group = entryGroup.getValue();
					if( group.getID() == null ){
						strTmp = strEmpty;
					}else{
						strTmp = group.getID();
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);

                    Map<String, EcuInformationGroup>  Subecuinfo = new TreeMap<String, EcuInformationGroup>();
                    // ecuinfo starts as an empty TreeMap so that the putAll below still works when
                    // the group has no subgroup map. With subgroups present, it is replaced by the
                    // recursively flattened entries.
                    Map<String, EcuInfo> ecuinfo = new TreeMap<String, EcuInfo>();
                    Subecuinfo = group.getMapSubEcuInformationGroup();

                    if(Subecuinfo != null){
                        //递归查找所有
                        ecuinfo = parsesubgroup(Subecuinfo);

                    }
                    // The group's own entries are added after the subgroup entries, so on a
                    // duplicate key the group's own EcuInfo replaces the one found deeper.
                    if(group.getMapEcuInfo() != null && group.getMapEcuInfo().size() > 0){
                        ecuinfo.putAll(group.getMapEcuInfo());
                    }

                    LogMds.d(TAG, "===ecuinfo.size==" + ecuinfo.size());
                    // The entry count covers the merged map. TreeMap orders string keys by
                    // character, so key "10" comes before "2" in the loop below.
                    strTmp = String.format("0x%04X", ecuinfo.size());
                    sbResult.append(String.format("%04X", strTmp.length()));
                    sbResult.append(strTmp);
                    for( Map.Entry<String, EcuInfo> entryEcuInformation : ecuinfo.entrySet()){

                        EcuInfo ecuInfo = entryEcuInformation.getValue();

                        LogMds.d(TAG, "===ID==" + ecuInfo.getnID());
                        DataStreamParam param = ecuInfo.getObjEcuInfoParam();
                        Integer nID = 0;
                        try{
                            // The key is parsed as a decimal int and re-written in hex, so key
                            // "26" becomes "0x001A", field "00060x001A". A non-numeric key prints
                            // a stack trace and writes the empty field "0000", and the record
                            // keeps building.
                            nID = Integer.valueOf(entryEcuInformation.getKey());
                            strTmp =  String.format("0x%04X", nID);
                        } catch (Exception e){
                            e.printStackTrace();
                            strTmp = strEmpty;
                        }

                        //取得ID
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);

                        // The six fields follow in fixed order: command, valid byte offset, valid
                        // byte number, calculation type, format switch and format.
                        if( param.getStrCommand() == null ){
                            strTmp = strEmpty;
                        }else{
                            strTmp = param.getStrCommand();
                        }
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);

                        if( param.getStrValidByteOffset() == null ){
                            strTmp = strEmpty;
                        }else{
                            strTmp = param.getStrValidByteOffset();
                        }
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);

                        if( param.getStrValidByteNumber() == null ){
                            strTmp = strEmpty;
                        }else{
                            strTmp = param.getStrValidByteNumber();
                        }
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);

                        if( param.getStrCaculateType() == null ){
                            strTmp = strEmpty;
                        }else{
                            strTmp = param.getStrCaculateType();
                        }
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);

                        // The format switch is computed only once per param. If none is stored
                        // yet, it is derived from the formula (an empty string when the formula is
                        // null) by FunctionList.getFormatSwitch and saved back on the param, so
                        // later builds reuse it.
                        String strSwitch = param.getStrFormatFormula();
                        if( strSwitch == null ){

                            if( param.getStrFormula() == null ){
                                strTmp = strEmpty;
                            }else{
                                strTmp = param.getStrFormula();
                            }
                            strSwitch = FunctionList.getFormatSwitch(strTmp);
                            param.setStrFormatFormula(strSwitch);
                        }

                        sbResult.append(String.format("%04X", strSwitch.length()));
                        sbResult.append(strSwitch);

                        if( param.getStrFormat() == null ){
                            strTmp = strEmpty;
                        }else{
                            strTmp = param.getStrFormat();
                        }
                        sbResult.append(String.format("%04X", strTmp.length()));
                        sbResult.append(strTmp);
                    }

				}

				// A single native call carries every group, sent after all of them are appended.
				InitCallFunction(ECU_INFORMATION_FORMULA, sbResult.toString());
			}
		}
	}
	
	/**
	 * Builds one FREEZE_DATA_STREAM_FORMULA record. It holds the group count, then for each group
	 * its ID, its stream count and, per stream, the numeric ID followed by the same six formula
	 * fields as the ECU-information record.
	 */
	public static void InitFreezeFrameDSFormula() {
		
		Map<String, DataStreamGroup> mapDataStreamGroup = FunctionList.getMapFreezeFrameDataStreamGroup();
		if( mapDataStreamGroup != null ){
			int nGroupSize = mapDataStreamGroup.size();
			if( nGroupSize > 0 ){
				
				StringBuffer sbResult = new StringBuffer();
				
				String strTmp = String.format("0x%04X", nGroupSize);
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				String strEmpty = "";
				
				for( Map.Entry<String, DataStreamGroup> entryGroup : mapDataStreamGroup.entrySet()){
					
					DataStreamGroup group = entryGroup.getValue();
					if(group.getStrID() == null){
						strTmp = strEmpty;
					}else{
						strTmp = group.getStrID();
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
					
					Map<String, DataStream> mapDataStream = group.getMapDataStream();
					// The stream count is written before the streams, in the same "0x%04X" form as
					// the group count; 5 streams give "00060x0005".
					strTmp = String.format("0x%04X", mapDataStream.size());
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
					
					for( Map.Entry<String, DataStream> entryEcuInformation : mapDataStream.entrySet()){
						
						DataStream dataStream = entryEcuInformation.getValue();
						
						DataStreamParam param = dataStream.getObjDataStreamParam();
						// The key is converted with Integer.valueOf without a catch here. A
						// non-numeric key throws NumberFormatException out of this method, and no
						// record is sent.
						strTmp =  String.format("0x%04X", Integer.valueOf(entryEcuInformation.getKey()));
						sbResult.append(String.format("%04X", strTmp.length()));
						sbResult.append(strTmp);
						if( param != null ){

							if( param.getStrCommand() == null ){
								strTmp = strEmpty;
							}else{
								strTmp = param.getStrCommand();
							}
							sbResult.append(String.format("%04X", strTmp.length()));
							sbResult.append(strTmp);
							
							if( param.getStrValidByteOffset() == null ){
								strTmp = strEmpty;
							}else{
								strTmp = param.getStrValidByteOffset();
							}
							sbResult.append(String.format("%04X", strTmp.length()));
							sbResult.append(strTmp);
							
							if( param.getStrValidByteNumber() == null ){
								strTmp = strEmpty;
							}else{
								strTmp = param.getStrValidByteNumber();
							}
							sbResult.append(String.format("%04X", strTmp.length()));
							sbResult.append(strTmp);
							
							if( param.getStrCaculateType() == null ){
								strTmp = strEmpty;
							}else{
								strTmp = param.getStrCaculateType();
							}
							sbResult.append(String.format("%04X", strTmp.length()));
							sbResult.append(strTmp);
							
							// Same caching of the format switch as in the ECU-information record:
							// it is derived from the formula once and stored on the param.
							String strSwitch = param.getStrFormatFormula();
							if( strSwitch == null ){
								
								if( param.getStrFormula() == null ){
									strTmp = strEmpty;
								}else{
									strTmp = param.getStrFormula();
								}
								strSwitch = FunctionList.getFormatSwitch(strTmp);
								param.setStrFormatFormula(strSwitch);
							}
							
							sbResult.append(String.format("%04X", strSwitch.length()));
							sbResult.append(strSwitch);
							
							if( param.getStrFormat() == null ){
								strTmp = strEmpty;
							}else{
								strTmp = param.getStrFormat();
							}
							sbResult.append(String.format("%04X", strTmp.length()));
							sbResult.append(strTmp);
						}else{
							// Twenty-four zeros are six empty "0000" fields. A stream without a
							// param therefore keeps the same field count and positions as one with
							// a param.
							sbResult.append("000000000000000000000000");
						}
					}
				}

				InitCallFunction(FREEZE_DATA_STREAM_FORMULA, sbResult.toString());
			}
		}
	}
	
	/**
	 * Security-access configs from the VCICfg, encoded in the shared ID, template and config-list
	 * layout and sent as SECURITY_ACCESS_CONFIG, one call per entry.
	 */
	public static void InitSecurityAccessConfig(VCICfg vciCfg) {
		
		Map<String, ConfigResourceStruct> mapSecurityAccessCfg = vciCfg.getMapSecurityAccessConfigs();
		if( mapSecurityAccessCfg != null ){
			
			for( Map.Entry<String, ConfigResourceStruct> entry : mapSecurityAccessCfg.entrySet()){

				StringBuffer sbResult = new StringBuffer();
				String strTmp = "";
				String strEmpty = "";

				ConfigResourceStruct cfg = entry.getValue();
				if( cfg.getStrID() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrID();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				if( cfg.getStrTemplateNumber() == null ){
					strTmp = strEmpty;
				}else{
					strTmp = cfg.getStrTemplateNumber();
				}
				sbResult.append(String.format("%04X", strTmp.length()));
				sbResult.append(strTmp);
				
				List<String> configList = cfg.GetConfigList();
				for( int i = 0; i < configList.size(); i++ ){
					if( configList.get(i) == null ){
						strTmp = strEmpty;
					}else{
						strTmp = configList.get(i);
					}
					sbResult.append(String.format("%04X", strTmp.length()));
					sbResult.append(strTmp);
				}

				InitCallFunction(SECURITY_ACCESS_CONFIG , sbResult.toString());
			}
		}
	}

	/**
	 * Flattens a nested group map into one TreeMap of EcuInfo by key. For each group it first
	 * recurses into the subgroups, then adds the group's own entries. Because putAll replaces
	 * existing keys, a later group or a parent's own entry wins over earlier ones with the same
	 * key. A null map yields an empty map.
	 */
	private static Map<String,EcuInfo> parsesubgroup(Map<String, EcuInformationGroup> mapGroup) {

        Map<String,EcuInfo> mEcuinfo = new TreeMap<>();
        if(mapGroup != null){
            for(String key:mapGroup.keySet()) {
                EcuInformationGroup EcuinfoGroup = mapGroup.get(key);
                if (EcuinfoGroup.getMapSubEcuInformationGroup() != null) {
                    //有子类
                    Map<String, EcuInformationGroup> subGroup = EcuinfoGroup.getMapSubEcuInformationGroup();
                    Map<String, EcuInfo> ecuinfo = parsesubgroup(subGroup);
                    mEcuinfo.putAll(ecuinfo);
                }
                if (EcuinfoGroup.getMapEcuInfo() != null) {
                    Map<String,EcuInfo> mapEcuinfo = EcuinfoGroup.getMapEcuInfo();
                    mEcuinfo.putAll(mapEcuinfo);

                }
            }
        }

	    return mEcuinfo;
    }
}
