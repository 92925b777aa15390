/*
 * Reads INCLUDE.xml from a given directory and returns the file attribute of each include element,
 * in document order, as a list of IncludeBean. DtcLibXmlParse.parseDTCLib uses the first entry. A
 * single instance is created on first use, and the file is read decrypted or raw depending on the
 * encryption setting.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.IncludeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IncludeParse {
    private static IncludeParse mIncludeParse;

    private IncludeParse() {

	}
    public static IncludeParse getInstance() {
		if (mIncludeParse == null) {
			mIncludeParse = new IncludeParse();
		}
		return mIncludeParse;
	}

	/**
	 * Returns null when INCLUDE.xml is missing and an empty list when it has no include elements.
	 * Parse errors are printed, and the entries collected so far are returned.
	 */
	public List<IncludeBean> parseDTCLib(String dtcLibPath) {
		List<IncludeBean> list = null;
		IncludeBean bean = null;
		XmlPullParserFactory pullParserFactory;
		InputStream inStream = null;
		String fileName = dtcLibPath + File.separator + "INCLUDE.xml";

		list = new ArrayList<>();
		File check = new File(fileName);
		if (!check.exists()) {
			list = null;
			return list;
		}

		try {
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			String strXML = "";
			// When encryption is on and the file is encrypted, the bytes are decrypted in memory
			// with Config.SECRETKEY. Otherwise the file is streamed.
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
			String name = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				try {
					name = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// A bean is created at the start tag and added at the matching end tag, so
						// a self-closing <include file="DTC.xml"/> yields one bean named DTC.xml.
						if ("include".equals(name)) {
							bean = new IncludeBean();
							bean.setFileName(parser.getAttributeValue(null, "file"));
						} 
						break;
					case XmlPullParser.END_TAG:
						if ("include".equals(name)) {
							list.add(bean);
						}
						break;
					default:
						break;
					}
					// An I/O or number error breaks out of the loop and keeps the beans already
					// added.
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
		return list;
	}
}
