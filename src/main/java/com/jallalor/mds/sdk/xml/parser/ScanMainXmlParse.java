/*
 * Reads the scan menu file Main.xml from a directory, loads each included file and each function
 * definition into the static tables of FunctionList, then narrows those tables by ids.
 * parseScanMain first decrypts Main.xml when DebugState reports encrypted data. It then walks the
 * start tags, hands include files to StrTableParse or the inherited include parser, and stores
 * each function element as a FunctionUnit. Afterwards it trims data stream groups to the ids
 * listed by each ScanDataStreamLib. The filters change FunctionList state in place, so every later
 * reader of FunctionList sees the trimmed data.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ScanMainXmlParse extends MainXmlParse {
	private final static String TAG = "==ScanMainXmlParse";

	/**
	 * Build flavor name. The value IMS_SECURE makes the data stream filter use each lib's secure
	 * id list instead of the regular one; null selects the regular list.
	 */
	private String buildConfigFlavor;

	/**
	 * Replaces the inherited string table. parseScanMain clears that map object when Main.xml
	 * includes StrTable.txt, so a map passed here is emptied at that point.
	 */
	public void setStrTable(Map<String, StrTable> mapStrtable) {
		mapStrTable = mapStrtable;
	}

	public void setBuildConfigFlavor(String flavor) {
		this.buildConfigFlavor = flavor;
	}

	/**
	 * Parses first and filters second. The filter trims whatever FunctionList's ECU information
	 * map holds once the parse has finished.
	 */
	public void parseEcuInfoMain(String dirPath, String menuID) {
		parseScanMain(dirPath);
		filterEcuInfoID(menuID);

	}

	/**
	 * Returns early, without trimming data streams, when the encrypted Main.xml is empty, missing
	 * or fails to decrypt, because inputStream then stays null. Parse errors end the walk but
	 * still reach filerDataStreamLib after the stream is closed.
	 */
	public void parseScanMain(String dirPath) {
		InputStream inputStream = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			if (DebugState.getInstance().isEncrypted()) {
				String strXml_ = null;
				byte dataByte[] = ImportDataFile.readFromFileByte(dirPath, "Main.xml");
				if (dataByte != null && dataByte.length > 0) {
					try {
						// A decrypt failure is only logged. strXml_ stays null and the method
						// returns below.
						strXml_ = FunctionCrypto.Decrypt(dataByte, Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (strXml_ != null) {
						inputStream = new StringInputStream(strXml_);
					}
				}
			} else {
				inputStream = new FileInputStream(dirPath + "/Main.xml");
			}
			if (inputStream == null) {
				return;
			}
			xmlPullParser.setInput(inputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			// nextTag skips whitespace and moves only between start and end tags, so only
			// START_TAG needs handling. Text with other content makes nextTag throw
			// XmlPullParserException, which stops the whole walk.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				try {
					String nodeName = xmlPullParser.getName();
					switch (eventType) {
						case XmlPullParser.START_TAG: {
							if ("include".equals(nodeName)) {
								try {
									final String file_path = xmlPullParser.getAttributeValue(null, "file");
									// An include path shorter than two characters, or a missing
									// file attribute, throws here. The catch below handles it, so
									// that include is skipped and parsing continues.
									String tmp_path = file_path.substring(0, 2);

									String finalpath = parsePath(dirPath + "/" + file_path);
									// Only paths starting with ./ go through parsePath; other
									// paths are joined to dirPath as written.
									if (tmp_path.equals("./")) {
										if (file_path.contains("StrTable.txt")) {
											// Copies the table FunctionList holds, then lays it
											// over the freshly parsed file, so on a duplicate key
											// the entry already in FunctionList wins: a key K
											// present in both keeps the FunctionList text. The
											// copy is taken before clear, so it survives even when
											// both references point to one map.
											Map<String, StrTable> mapStrTable_Temp = new HashMap<String, StrTable>();
											mapStrTable_Temp.putAll(FunctionList.getMapStrTable());

											mapStrTable.clear();
											mapStrTable = StrTableParse.parse(finalpath, null, DebugState.getInstance().isEncrypted());
											mapStrTable.putAll(mapStrTable_Temp);
											FunctionList.setMapStrTable(mapStrTable);
											mapStrTable_Temp.clear();
										} else {
											parseIncludeXml(finalpath);
										}
									} else {
										parseIncludeXml(dirPath + "/" + xmlPullParser.getAttributeValue(null, "file"));
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							}
							if ("function".equals(nodeName)) {
								Map<String, FunctionUnit> mapFunction = FunctionList.getMapFunction();
								String strMenuId = xmlPullParser.getAttributeValue(null, "ID");
								// nextTag moves past the function start tag to its first child
								// element before parseStep reads the body.
								xmlPullParser.nextTag();
								FunctionUnit functionUnit = parseStep(xmlPullParser, "function");
								// Every function unit gets the same fixed id and is stored under
								// the element's ID attribute; a later function with the same ID
								// replaces the earlier one.
								functionUnit.setStrId("__QUIT_ECU_FUNCTION_NAME__");
								initCommandIdToIndex(functionUnit);
								mapFunction.put(strMenuId, functionUnit);


							}
							break;
						}
					}
					eventType = xmlPullParser.nextTag();
				} catch (NumberFormatException e) {
					e.printStackTrace();
					break;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		filerDataStreamLib();
	}

	/**
	 * Keeps only menus whose id is in listIds, in their original order, and stores the result as a
	 * new list. Null menus are dropped, and a null listIds leaves FunctionList with an empty menu
	 * list.
	 */
	public void filterFunctionID(List<String> listIds) {
		List<MainScanMenu> listMainScanMenu = FunctionList.getMainScanMenuList();
		List<MainScanMenu> listMainScanMenuTemp = new ArrayList<MainScanMenu>();
		for (MainScanMenu mainScanMenu : listMainScanMenu) {
			if (mainScanMenu != null && listIds != null
					&& listIds.contains(mainScanMenu.getId())) {
				listMainScanMenuTemp.add(mainScanMenu);
			}
		}
		FunctionList.setMainScanMenuList(listMainScanMenuTemp);
	}

	/**
	 * For each lib that matches a group, rebuilds the group's data streams in the lib's id order,
	 * keeping only ids the group already has. A lib with no ids leaves its group as is. Example:
	 * group streams a, b, c and lib ids c, x, a give c then a, since x is not in the group.
	 */
	private void filerDataStreamLib() {
		List<ScanDataStreamLib> listScanDataStreamLib = FunctionList.getScanDataStreamLibs();
		if (listScanDataStreamLib == null || listScanDataStreamLib.size() == 0)
			return;
		Map<String, DataStreamGroup> mapDataStreamGroup = FunctionList.getMapDataStreamGroup();
		// A lib whose group id is not in the map leaves the map unchanged
		DataStreamGroup streamGroup = null;
		for (ScanDataStreamLib scanDataStreamLib : listScanDataStreamLib) {
			String streamName = scanDataStreamLib.getGroupId();
			if (mapDataStreamGroup.containsKey(streamName)) {
				streamGroup = mapDataStreamGroup.get(streamName);
				Map<String, DataStream> mapDataStream = streamGroup.getMapDataStream();
				List<String> listCanDataids = null;
				if ((buildConfigFlavor != null && buildConfigFlavor.equals("IMS_SECURE"))) {
					listCanDataids = scanDataStreamLib.getSecureScanDataIdList();
				} else {
					listCanDataids = scanDataStreamLib.getScanDataIdList();
				}
				if (listCanDataids == null || listCanDataids.size() == 0) {
					continue;
				}
				Map<String, DataStream> mapDataStream_New = new LinkedHashMap<String, DataStream>();
				for (String ids : listCanDataids) {
					if (mapDataStream.containsKey(ids)) {
						mapDataStream_New.put(ids, mapDataStream.get(ids));
					}
				}
				streamGroup.setMapDataStream(mapDataStream_New);
				mapDataStreamGroup.put(streamName, streamGroup);
			}
		}
	}

	/**
	 * For each ECU information group, keeps only the entry keyed by menuID. A null or empty menuID
	 * is replaced by FunctionList.getVinCfgId(). A group with no entry for that id keeps all of
	 * its entries.
	 */
	private void filterEcuInfoID(String menuID) {
		Map<String, EcuInformationGroup> mapEcuInfoGroup = FunctionList.getMapECUInformation();
		for (String ECUid : mapEcuInfoGroup.keySet()) {
			EcuInformationGroup ecuInformationGroup = mapEcuInfoGroup.get(ECUid);
			Map<String, EcuInfo> mapecuinfo = ecuInformationGroup.getMapEcuInfo();
			EcuInfo ecuinfo = new EcuInfo();
			if (menuID == null || menuID.equals("")) {
				menuID = FunctionList.getVinCfgId();
			}
			ecuinfo = mapecuinfo.get(menuID);
			if (ecuinfo != null) {
				mapecuinfo.clear();
				mapecuinfo.put(menuID, ecuinfo);
			}
		}
	}
}
