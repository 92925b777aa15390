/*
 * Builds VehicleMenu trees from menu XML, read from a file (optionally decrypted first) or from a
 * string, using an XmlPullParser. Caption and active_note attributes are resolved through the
 * string-table map passed to the constructor. The three-argument parseMenuList and parseUpdate
 * hand each top-level menu to the recursive parseChildMenu, which attaches child menus and records
 * each child's vw_key against its resolved caption in mVwMenuMap. Only the three-argument
 * parseMenuList creates mVwMenuMap, so it must run before parseUpdate or a direct parseChildMenu
 * call. Parse errors are printed, and whatever was built so far is returned.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VehicleListXmlParser {
	private VehicleMenu mVehicleMenuParent;
	/**
	 * Maps a child menu's vw_key to its caption as resolved through the string table; top-level
	 * menus are not recorded here.
	 */
	private Map<String, String> mVwMenuMap;
	private Map<String, StrTable> mapStrTable;

	public VehicleListXmlParser(Map<String, StrTable> mapStrTables) {
		this.mapStrTable = mapStrTables;
	}

	/**
	 * The given menu becomes the parent of top-level menus only in the three-argument
	 * parseMenuList; parseUpdate and parseMenu ignore it.
	 */
	public VehicleListXmlParser(Map<String, StrTable> mapStrTables,
			VehicleMenu mVehicleMenu) {
		this.mapStrTable = mapStrTables;
		this.mVehicleMenuParent = mVehicleMenu;
	}

	/**
	 * Returns null until the three-argument parseMenuList has run, and a fresh map after each such
	 * call.
	 */
	public Map<String, String> getVwMenuMap() {
		return mVwMenuMap;
	}

	/**
	 * 解析车系
	 * 
	 * @param path
	 * @return List<VehicleMenu>
	 */
	@Deprecated
	public List<VehicleMenu> parseMenuList(String path) {
		InputStream is = null;
		XmlPullParser parser;
		List<VehicleMenu> listVehicleMenu = null;
		VehicleMenu vehicleMenu = null;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();

			is = new FileInputStream(path);
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			int i = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event after setInput, so the list exists before
					// any menu tag is seen.
					listVehicleMenu = new ArrayList<VehicleMenu>();
					break;
				case XmlPullParser.START_TAG:
					if ("menu".equals(tagname)) {
						if (vehicleMenu != null) {
							listVehicleMenu.add(vehicleMenu);
						}
						vehicleMenu = new VehicleMenu();
						// Names are sequence numbers in document order across all depths, and
						// nesting is flattened; for example <menu a><menu b/></menu> yields a
						// named "0", then b named "1", both in the top-level list.
						vehicleMenu.setName(i + "");
						i++;
						vehicleMenu
								.setCaptionStrTable(StrTableParse
										.getStrTableContent(mapStrTable, parser.getAttributeValue(null, "caption")));
						vehicleMenu.setIcon(parser.getAttributeValue(null,
								"icon"));
						vehicleMenu.setPath(parser.getAttributeValue(null,
								"path"));
						vehicleMenu.setspecial(parser.getAttributeValue(null,
								"special"));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(tagname)) {
						// A menu is added when its end tag or its first nested menu is reached.
						if (vehicleMenu != null) {
							listVehicleMenu.add(vehicleMenu);
						}
						vehicleMenu = null;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Null if the file could not be opened, because the list is only created once the parser
		// reports START_DOCUMENT.
		return listVehicleMenu;
	}
	/**
	 * 解析文件加密和出厂数据资料
	 * @param strPath
	 */
	public List<VehicleMenu> parseMenuList(String strPath,String filename, boolean isEncryp) {
		InputStream is = null;
		XmlPullParser parser;
		List<VehicleMenu> listVehicleMenu = null;
		// An empty path gives null, while later failures give the list built so far, possibly
		// empty.
		if (TextUtils.isEmpty(strPath)) {
			return listVehicleMenu;
		}
		mVwMenuMap = new HashMap<String, String>();
		listVehicleMenu = new ArrayList<VehicleMenu>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();
			
			// The encrypted branch reads the whole file and decrypts it into a string with
			// Config.SECRETKEY; if decryption throws, an empty list is returned.
			if (isEncryp && FunctionCrypto.isEncryptedFile(strPath + filename)) {
				byte[] by = ImportDataFile.readFromFileByte(strPath, filename);
				String data = null;
				if (by != null && !by.equals("")) {
					//通过解密工具类获取到解密后内容
					try {
						data = FunctionCrypto.Decrypt(by,
								Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (data == null) {
						return listVehicleMenu;
					}
				}
				if (data != null) {
					is = new StringInputStream(data);
				}
			} else {
				is = new FileInputStream(strPath+File.separator+filename);
			}

			// The stream is still null only when the encrypted branch got no bytes to decrypt, so
			// nothing is parsed.
			if(is == null){
				if(is != null){
					is.close();
				}
				return listVehicleMenu;
			}
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();

			// nextTag throws XmlPullParserException once it reaches the end of the document or
			// meets non-whitespace text. That exception is caught below, so this is how the loop
			// normally ends, and the menus collected so far are returned.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("menu".equals(tagname)) {
						VehicleMenu vehicleMenu = new VehicleMenu();
						if (mVehicleMenuParent != null) {
							vehicleMenu.setParent(mVehicleMenuParent);
						}
						
						vehicleMenu.setMunuId(parser.getAttributeValue(null, "id"));
						vehicleMenu.setCaptionStrTable(StrTableParse.getStrTableContent(
								mapStrTable, parser.getAttributeValue(null, "caption")));
						// Keeps the raw caption key alongside the resolved string table.
						vehicleMenu.setCaption(parser.getAttributeValue(null, "caption"));
						vehicleMenu.setFlag(parser.getAttributeValue(null,
								"flag"));
						vehicleMenu.setPath(parser.getAttributeValue(null,
								"path"));
						vehicleMenu.setIcon(parser.getAttributeValue(null,
								"icon"));
						vehicleMenu.setScanVin(parser.getAttributeValue("",
								"scan_vin"));

						String vwKey = parser.getAttributeValue(null,
								"vw_key");
						vehicleMenu.setVw_key(vwKey);
						String clearAllDtc = parser.getAttributeValue(null,"clear_all_dtc");
						vehicleMenu.setClearAllDtc(clearAllDtc);
						vehicleMenu.setDisplay(parser.getAttributeValue(null,
								"display"));
						vehicleMenu.setActiveNote(StrTableParse.getString(
								mapStrTable,
								parser.getAttributeValue(null, "active_note")));
						
						// Moves to the first tag inside this menu, or to its own end tag if it is
						// empty, which is the position parseChildMenu expects.
						parser.nextTag();
						parseChildMenu(vehicleMenu, parser);
						// Added only after its whole subtree is parsed; parseChildMenu leaves the
						// parser on this menu's end tag, so the next nextTag reaches a sibling.
						listVehicleMenu.add(vehicleMenu);
					}
					break;
				default:
					break;
				}
				eventType = parser.nextTag();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return listVehicleMenu;
	}

	/**
	 * 子菜单列表解析
	 * 
	 * @param vheicle
	 * @param childPullParser
	 */
	protected void parseChildMenu(VehicleMenu vheicle, XmlPullParser childPullParser) {

		String menuChildCaption = "";
		String menuVwKey = "";
		String strMunuId = "";
		VehicleMenu vehicleMenuChild = null;
		// Counts only direct children of vheicle; deeper menus are counted by the recursive calls.
		int nCount = 0;
		try {
			List<VehicleMenu> listMenu = new ArrayList<VehicleMenu>();

			int eventChildType = childPullParser.getEventType();
			// Starts on the first tag inside vheicle and returns with the parser on vheicle's own
			// end tag. For example, with <menu c><menu g/></menu> at c's first inner tag: g is
			// built, its recursive call returns at g's end tag, nextTag reaches c's end tag, and
			// since nCount is 1 the list [g] becomes c's children.
			while (eventChildType != XmlPullParser.END_DOCUMENT) {
				String strMenu = childPullParser.getName();
				switch (eventChildType) {
				case XmlPullParser.START_TAG:
					if ("menu".equals(strMenu)) {
						vehicleMenuChild = new VehicleMenu();
						vehicleMenuChild.setParent(vheicle);
						strMunuId = childPullParser.getAttributeValue(null, "id");//设置菜单id
						vehicleMenuChild.setMunuId(strMunuId);
						// Resolved caption, used only as the value in mVwMenuMap.
						menuChildCaption = StrTableParse.getString(mapStrTable,
								childPullParser.getAttributeValue(null, "caption"));//设置caption
						vehicleMenuChild.setCaptionStrTable(StrTableParse
								.getStrTableContent(mapStrTable,
										childPullParser.getAttributeValue(null,
												"caption")));
						vehicleMenuChild.setCaption(childPullParser.getAttributeValue(null, "caption"));
						vehicleMenuChild.setPath(childPullParser
								.getAttributeValue(null, "path"));
						vehicleMenuChild.setIcon(childPullParser.getAttributeValue(null,"icon"));
						vehicleMenuChild.setScanVin(childPullParser.getAttributeValue("","scan_vin"));

						menuVwKey = childPullParser
								.getAttributeValue(null, "vw_key");
						vehicleMenuChild.setVw_key(menuVwKey);
						
						String clearAllDtc = childPullParser.getAttributeValue(null,"clear_all_dtc");
						vehicleMenuChild.setClearAllDtc(clearAllDtc);

						vehicleMenuChild.setActiveNote(StrTableParse
								.getString(
										mapStrTable,
										childPullParser.getAttributeValue(null,
												"active_note")));

						childPullParser.nextTag();
						// A null vw_key is a valid HashMap key, and a repeated key keeps the
						// caption of the menu parsed last.
						mVwMenuMap.put(menuVwKey, menuChildCaption);
						parseChildMenu(vehicleMenuChild, childPullParser);
						listMenu.add(vehicleMenuChild);
						nCount++;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(strMenu)) {
						// On an END_TAG event getAttributeCount returns -1, so a menu end tag
						// always reaches setChilds here once at least one child was read.
						if (nCount > 0) {
							if (childPullParser.getAttributeCount() > 0) {
								break;
							}
							vheicle.setChilds(listMenu);
							return;
						}
						// A menu with no child menus returns without setChilds being called, so
						// its children stay as VehicleMenu initialises them.
						return;
					}
					break;

				default:
					break;
				}
				eventChildType = childPullParser.nextTag();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public VehicleMenu parseMenu(String inputString) {
		InputStream is = null;
		XmlPullParser parser;
		VehicleMenu vehicleMenu = new VehicleMenu();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();

			is = new ByteArrayInputStream(inputString.getBytes());
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// All menu tags write into the same object, so for each attribute the last
					// menu in the string wins; id, scan_vin and clear_all_dtc are not read here.
					if ("menu".equals(tagname)) {
						vehicleMenu
								.setCaptionStrTable(StrTableParse
										.getStrTableContent(mapStrTable, parser.getAttributeValue(null, "caption")));
						vehicleMenu.setCaption(parser.getAttributeValue(null, "caption"));
						vehicleMenu.setFlag(parser.getAttributeValue(null,
								"flag"));
						vehicleMenu.setPath(parser.getAttributeValue(null,
								"path"));
						vehicleMenu.setIcon(parser.getAttributeValue(null,
								"icon"));
						vehicleMenu.setVw_key(parser.getAttributeValue(null,
								"vw_key"));
						vehicleMenu.setDisplay(parser.getAttributeValue(null,
								"display"));
						vehicleMenu.setActiveNote(StrTableParse.getString(
								mapStrTable,
								parser.getAttributeValue(null, "active_note")));
					}
					break;
				default:
					break;
				}
				// As in the list parsers, the loop ends when nextTag throws at the end of the
				// input, and that exception is caught.
				eventType = parser.nextTag();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return vehicleMenu;
	}

	public String parseCaption(String inputString) {
		InputStream is = null;
		XmlPullParser parser;
		String menuCaption = "";
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();

			is = new ByteArrayInputStream(inputString.getBytes());
			if (is != null) {
				parser.setInput(is, "UTF-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagname = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_TAG:
						// Returns the raw caption attribute of the last menu tag, not resolved
						// through the string table; it is "" when no menu is found and null when
						// that tag has no caption.
						if ("menu".equals(tagname)) {
							menuCaption = parser
									.getAttributeValue(null, "caption");
						}
						break;
					default:
						break;
					}
					eventType = parser.nextTag();
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return menuCaption;
	}

	/**
	 * 解析是否有更新
	 * 
	 * @param strPath
	 * @return Map<String,VehicleMenu>
	 */
	public Map<String, VehicleMenu> parseUpdate(String strPath,String filename,
			boolean isEncryp) {
		InputStream is = null;
		XmlPullParser parser;
		Map<String, VehicleMenu> mapMenu = null;
		// An empty path gives null, while later failures give the map built so far.
		if (strPath == "" || strPath.length() <= 0)
			return mapMenu;
		mapMenu = new HashMap<String, VehicleMenu>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();

			if (isEncryp && FunctionCrypto.isEncryptedFile(strPath + filename)) {
				byte[] by = ImportDataFile.readFromFileByte(strPath, filename);
				String data = null;
				if (by != null && !by.equals("")) {
					//通过解密工具类获取到解密后内容
					try {
						data = FunctionCrypto.Decrypt(by,
								Config.SECRETKEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (data == null) {
						return mapMenu;
					}
				}
				if (data != null) {
					is = new StringInputStream(data);
				}
			} else {
				is = new FileInputStream(strPath+File.separator+filename);
			}

			if(is == null){
				if(is != null){
					is.close();
				}
				return mapMenu;
			}
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					if ("menu".equals(tagname)) {
						VehicleMenu vehicleMenu = new VehicleMenu();
						vehicleMenu
								.setCaptionStrTable(StrTableParse
										.getStrTableContent(mapStrTable, parser.getAttributeValue(null, "caption")));
						vehicleMenu.setFlag(parser.getAttributeValue(null,
								"flag"));
						vehicleMenu.setPath(parser.getAttributeValue(null,
								"path"));
						vehicleMenu.setIcon(parser.getAttributeValue(null,
								"icon"));
						vehicleMenu.setVw_key(parser.getAttributeValue(null,
								"vw_key"));
						vehicleMenu.setDisplay(parser.getAttributeValue(null,
								"display"));
						vehicleMenu.setActiveNote(StrTableParse.getString(
								mapStrTable,
								parser.getAttributeValue(null, "active_note")));
						// Read before nextTag, because after the move the attribute calls refer to
						// the next tag.
						String caption = parser.getAttributeValue(null, "caption");
						parser.nextTag();
						parseChildMenu(vehicleMenu, parser);
						// Keyed by the raw caption attribute, so a later top-level menu with the
						// same caption replaces an earlier one.
						mapMenu.put(caption,
								vehicleMenu);
					}
					break;
				default:
					break;
				}
				eventType = parser.nextTag();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return mapMenu;
	}
}
