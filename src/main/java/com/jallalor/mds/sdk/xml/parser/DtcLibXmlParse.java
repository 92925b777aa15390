/*
 * Looks up diagnostic trouble codes in XML library files on disk. It can fetch one code by ID from
 * a configured private or public library, or load every code, grouped, from a library directory. A
 * single shared instance holds the library names and paths set by setLibConfig, and the string
 * table set by setMapStrTable that parseDTCLib uses to resolve captions and descriptions. Both
 * parse methods read the file either decrypted into memory or as a raw stream, then walk it with
 * an XmlPullParser. parseDTCLib first asks IncludeParse for the INCLUDE.xml entries and reads only
 * the first one.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.IncludeBean;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DtcLibXmlParse {
	private static Map<String, Dtc> mDtcs;
	public static DtcLibXmlParse mInstance;

	private String mPrivateLibName = null;
	private String mPrivateLibPath = null;
	private String mPublicLibName =  null;
	private String mPublicLibPath = null;

	private Map<String, StrTable> mapStrTable;
	private String mFileName;
	private String mFilePath;
	private DtcLibXmlParse() {
		
	}

	/**
	 * A name is stored only when it is non-empty, and its path becomes Config.BrandPath plus the
	 * given path, or Config.BrandPath alone when the path is empty. An empty name leaves that
	 * library's earlier name and path in place. For example, ("a.xml", "/dtc", null, null) sets
	 * the private path to BrandPath + "/dtc" and keeps the public fields.
	 */
	public void setLibConfig(String privateLibName,String privateLibPath, String publicLibName, String publicLibPath) {
		if (!TextUtils.isEmpty(privateLibName)) {
			this.mPrivateLibName = privateLibName;
			if (TextUtils.isEmpty(privateLibPath)) {
				this.mPrivateLibPath = Config.BrandPath;
			}else{
				this.mPrivateLibPath = Config.BrandPath + privateLibPath;
			}
		}

		if (!TextUtils.isEmpty(publicLibName)) {
			this.mPublicLibName = publicLibName;
			if (TextUtils.isEmpty(publicLibPath)) {
				this.mPublicLibPath = Config.BrandPath ;
			}else{
				this.mPublicLibPath = Config.BrandPath + publicLibPath;
			}
		}
	}

	/**
	 * Created on the first call and reused afterwards, so the library config and string table
	 * carry over between callers.
	 */
	public static DtcLibXmlParse getInstance() {
		if (mInstance == null) {
			mInstance = new DtcLibXmlParse();
		}
		return mInstance;
	}

	/**
	 * True only when setLibConfig has stored both a private name and a private path, so callers
	 * can check it before getPrivateLibDtc.
	 */
	public boolean usePrivateLibDtc() {
		if (TextUtils.isEmpty(this.mPrivateLibPath) || TextUtils.isEmpty(this.mPrivateLibName)) return false;
		return true;
	}

	public boolean usePubicLibDtc() {
		if (TextUtils.isEmpty(this.mPublicLibPath) || TextUtils.isEmpty(this.mPublicLibName)) return false;
		return true;

	}

	/**
	 * Reparses the whole private library file on each call and returns null when the file is
	 * missing or the ID is not found.
	 */
	public Dtc getPrivateLibDtc(String id, String language) {
		return parserDtcLibXml(this.mPrivateLibPath, this.mPrivateLibName, id, language);
	}

	public Dtc getPublicLibDtc(String id, String language) {
		return parserDtcLibXml(this.mPublicLibPath, this.mPublicLibName, id, language);
	}
	public Map<String, StrTable> getMapStrTable() {
		return mapStrTable;
	}
	public void setMapStrTable(Map<String, StrTable> mapStrTable) {
		this.mapStrTable = mapStrTable;
	}	
	/**
	 * Scans for the first DTC element whose ID attribute equals id and returns it, or null when
	 * the file is missing, no stream was opened, or nothing matches.
	 */
	private Dtc parserDtcLibXml(String libPath, String libName, String id, String language) {
		Dtc dtc = null;
		XmlPullParserFactory pullParserFactory;
		InputStream inStream = null;
		boolean bEnd = false;
		boolean bFindIt = false;
		String fileName = libPath + File.separator + libName;

		File check = new File(fileName);
		if (!check.exists()) {
			return null;
		}
		FunctionList.getMapMenu();
		FunctionList.getMapFunction();
		try {
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			String strXML = "";
			// When encryption is on and the file is detected as encrypted, the whole file is read
			// into memory, decrypted with Config.SECRETKEY and wrapped as a stream. A decryption
			// exception is printed and leaves strXML empty. Otherwise the file is streamed
			// directly.
			if(DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fileName)){
				byte[] data = ImportDataFile.readFromFileByte(fileName, "");
				if (null != data && !data.equals("")) {
					try {
						strXML= FunctionCrypto.Decrypt(data, Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (strXML != null) {
					inStream = new StringInputStream(strXML);
				}
			}else{
				inStream = new FileInputStream(fileName);
			}
			if (inStream == null) {
				return null;
			}
			
			parser.setInput(inStream,"UTF-8");
			int eventType = parser.getEventType();
			String strName = null;
			String strid =null;
			String linkFile = null;
			// The loop stops at the end of the document or once bEnd is set. bEnd is set by the
			// closing DTC_lib tag or by the first text after a matching DTC.
			while ((eventType != XmlPullParser.END_DOCUMENT) && !bEnd) {
				String name = null;
				try {
					name = parser.getName();
					switch (eventType) { 
					case XmlPullParser.START_DOCUMENT: 
						break; 
					case XmlPullParser.START_TAG: 
						if ("DTC".equals(name)) {
							strid = parser.getAttributeValue(null, "ID");
							// On a match, the description candidate is read from the attribute
							// named by language (language "en" reads attribute en). The link file
							// is the last link_file text seen before this DTC. A non-matching DTC
							// clears bFindIt so later text is not credited to it.
							if (strid.equals(id)) {
								dtc = new Dtc();
								dtc.setId(strid);
								dtc.setFaultCode(parser.getAttributeValue(null, "caption"));
								strName = parser.getAttributeValue(null, language);
								dtc.setStrLinkFile(linkFile);
								bFindIt = true;
							} else {
								strName = null;
								bFindIt = false;
							}
						} else if ("link_file".equals(name)) {
							// nextText moves the parser onto the link_file end tag before the loop
							// calls next().
							linkFile = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG: 
						// Closing the first DTC_lib ends the search, so only the first group is
						// scanned.
						if ("DTC_lib".equals(name)) {
							bEnd = true;
						}

						break;
					case XmlPullParser.TEXT:
						// The first text event after a matching DTC ends the search. The language
						// attribute is preferred. Otherwise the element text is used only if it
						// has no newline or tab, which skips the whitespace between elements: text
						// "\n  " leaves the description unset.
						if (bFindIt == true) {
							bEnd = true;
							if (TextUtils.isEmpty(strName)) {
								String str = parser.getText();
								if (str != null && str.indexOf('\n') < 0 && str.indexOf('\t') < 0) {
									dtc.setDescription(str);
								}
							} else {
								dtc.setDescription(strName);
							}
						}
						break; 
					default:
						break;
					}

					// Skipping parser.next() with bEnd true makes the loop condition exit right
					// away.
					if (bEnd){
						continue;
					}
					eventType = parser.next(); 
				} catch (NumberFormatException | IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException | FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return dtc;
	}
	/**
	 * 解析INCLUDE文件获取到DTC.xml文件
	 */
	public Map<String, Map<String, Dtc>> parseDTCLib(String dtcLibPath) {
		// Only the first include entry is parsed. A null or empty include list gives an empty map,
		// while a missing first file gives null.
		List<IncludeBean> includeBeanList = IncludeParse.getInstance().parseDTCLib(dtcLibPath);
		Dtc dtc = null;
		XmlPullParserFactory pullParserFactory;
		InputStream inStream = null;
		Map<String, Map<String, Dtc>> mapGroupDtcs;//故障码库 key:codeID  Map<String, Dtc> 故障码组中的故障码 key:故障码ID
		Map<String, Dtc> mapDtc = null;//某一种品牌类型下的故障码
		if (null == includeBeanList || 0 == includeBeanList.size()) {
			mapGroupDtcs = new HashMap<>();
			return  mapGroupDtcs;
		}
		String fileName = dtcLibPath + File.separator + includeBeanList.get(0).getFileName();
		mapGroupDtcs = new HashMap<>();
		File check = new File(fileName);
		if (!check.exists()) {
			return  null;
		}
		try {
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			String strXML = "";
			if(DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(fileName)){
				byte[] data = ImportDataFile.readFromFileByte(fileName, "");
				if (null != data && 0 != data.length) {
					try {
						strXML= FunctionCrypto.Decrypt(data, Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (strXML != null) {
					inStream = new StringInputStream(strXML);
				}
			}else{
				inStream = new FileInputStream(fileName);
			}

			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			// Holds the ID of the DTC_lib group being read and starts empty.
			String nodeId = "";//记录故障码结点ID
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				try {
					name = parser.getName();
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							// The caption is translated through mapStrTable before it is stored as
							// the fault code, so setMapStrTable must be called before this method.
							if ("DTC".equals(name)) {
								dtc = new Dtc();
								dtc.setId(parser.getAttributeValue(null, "ID"));
								String dtcName = parser.getAttributeValue(null, "caption");
								dtcName = StrTableParse.getString(mapStrTable, dtcName);
								dtc.setFaultCode(dtcName);
							}else if("DTC_lib".equals(name)){
								// Each DTC_lib starts a new insertion-ordered map. DTCs are kept
								// in file order, and a repeated ID replaces the earlier value in
								// its original position.
								mapDtc = new LinkedHashMap<>();
								nodeId = parser.getAttributeValue(null, "ID");
							}
							break;
						case XmlPullParser.END_TAG:
							if ("DTC".equals(name)) {
								// A DTC closed while no group map exists is not stored.
								if(null != dtc && null != mapDtc) {
									mapDtc.put(dtc.getId(), dtc);
									dtc = null;
								}
							}else if("DTC_lib".equals(name)){
								// The group is stored under its ID when the ID is non-empty, and a
								// later group with the same ID replaces the earlier one.
								if (!nodeId.isEmpty()) {
									mapGroupDtcs.put(nodeId, mapDtc);
								}
							}
							break;
						case XmlPullParser.TEXT: //匹配到故障码名称
							// Every qualifying text event inside an open DTC sets the description,
							// so the last chunk wins. Text after a DTC closes is ignored because
							// dtc is null.
							String str = parser.getText();
							if (str != null && str.indexOf('\n') < 0 && str.indexOf('\t') < 0
									  && null != dtc) {
								dtc.setDescription(StrTableParse.getString(mapStrTable, ((str == null || str.isEmpty()) ? "" : str)));
							}
							break;
						default:
							break;
					}
					eventType = parser.next();
				} catch (NumberFormatException | IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException | FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mapGroupDtcs;
	}
}
