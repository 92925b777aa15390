/*
 * Keeps a list of BinInfo records per VCI type in an XML file under WorkPath.mVciDataPath, either
 * APPBINInfo.xml or SDKBINInfo.xml as BINType picks. getBINinfos parses the file into records,
 * saveBINinfos rewrites the whole file from a list, and UpdateXML chains the two: read, append the
 * record if its version is new, write back. What an element holds depends on BINType: for APP,
 * name holds APPBINVer and base holds SDKBINVer; for SDK, name holds SDKBINVer and base holds
 * PCBVer; url always holds URLVer.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Xml;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SetAndGetXML {

	/*
	 * 	BINType: "APP" or "SDK"
	 * */
	public static List<BinInfo> getBINinfos(String VCIType, String BINType) throws Throwable {
		// An unknown BINType or a missing file gives an empty list, not an exception; read or
		// parse errors still propagate, after the finally block has closed the stream.
		List<BinInfo> mBinInfos = new ArrayList<BinInfo>();
		File mFiles = null;
        if(BINType.equals("APP")){
        	mFiles = new File(WorkPath.mVciDataPath + VCIType + "/APPBINInfo.xml");
	    } else if(BINType.equals("SDK")){
	    	mFiles = new File(WorkPath.mVciDataPath + VCIType + "/SDKBINInfo.xml");
	    } else {
	    	LogMds.d("XML", "BINType error!");
	    	return mBinInfos;
	    }
	    if(mFiles.exists() != true){
	    	LogMds.d("XML", "File not found!");
	    	return mBinInfos;
	    }

    	// 实例化一个xml解析器
    	XmlPullParser mParser = Xml.newPullParser();
    	// 创建输入流
    	InputStream mInStream = new FileInputStream(mFiles);
    	try {
	    mParser.setInput(mInStream, "UTF-8");
    	// 把xml当作一颗树，获取当前节点
    	// (START_DOCUMENT,START_TAG,TEXT,END_TAG,END_DOCUMENT)
        int mEventType = mParser.getEventType();
        // 如果不为文档结束标志进行循环解析
        // XmlPullParser.END_DOCUMENT表示结束标志
        String mXMLDate = null;
		int mReceivecount = 0;
		BinInfo mBinInfo = null;
		while (mEventType != XmlPullParser.END_DOCUMENT) {
            switch (mEventType) {
            // 文档开始标志
            case XmlPullParser.START_DOCUMENT:
                // Resets the list at document start; on a fresh parser this just replaces the
                // empty list made above.
                mBinInfos = new ArrayList<BinInfo>();
                break;
            case XmlPullParser.START_TAG:
                mXMLDate = mParser.getName();
                if ("bininfo".equals(mXMLDate)) {
                	mBinInfo = new BinInfo();
                    // The first attribute is the id that saveBINinfos writes, so a write and a
                    // read give back the same BINType.
                    mBinInfo.setBINType(mParser.getAttributeValue(0));
                }
                // Child tags count only inside an open bininfo, so the root bininfos element and
                // any stray tags are skipped.
                if (mBinInfo != null) {
                    if ("name".equals(mXMLDate)) {
                    	if(BINType.equals("APP")){
                    		// nextText returns the element's text and leaves the parser on its
                    		// END_TAG, which the next() at the bottom of the loop then steps past.
                    		mBinInfo.setAPPBINVer(mParser.nextText());
                    	} else if(BINType.equals("SDK")){
                    		mBinInfo.setSDKBINVer(mParser.nextText());
                    	}
                    }
                    if ("base".equals(mXMLDate)) {
                    	if(BINType.equals("APP")){
                    		mBinInfo.setSDKBINVer(mParser.nextText());
                    	} else if(BINType.equals("SDK")){
                    		mBinInfo.setPCBVer(mParser.nextText());
                    	}
                    }
                    if ("url".equals(mXMLDate)) {
                    	mBinInfo.setURLVer(mParser.nextText());
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                if ("bininfo".equals(mParser.getName())) {
                	// Duplicates are judged by version, ignoring case, and the first one wins:
                	// records "v1.0" then "V1.0" keep only the first.
                	mReceivecount = 0;// 同一版本只记录一次
                	for(int i = 0; i < mBinInfos.size(); i++){
                		if(BINType.equals("APP")){
                			if(mBinInfos.get(i).getAPPBINVer().equalsIgnoreCase(mBinInfo.getAPPBINVer())){
        	            		mReceivecount++;
        	            		break;
        	            	}
                		} else if(BINType.equals("SDK")){
                			if(mBinInfos.get(i).getSDKBINVer().equalsIgnoreCase(mBinInfo.getSDKBINVer())){
        	            		mReceivecount++;
        	            		break;
        	            	}
                		}
                	}
                	if(mReceivecount==0){
                		mBinInfos.add(mBinInfo);
                	}
                    // Cleared so that tags after this record's end cannot write into it.
                    mBinInfo = null;
                }
                break;
            default:
                break;
            }
            // 继续下一条
            mEventType = mParser.next();
        }
		} finally {
			mInStream.close();
		}
		return mBinInfos;
	}




	/*
	 * 	BINType: "APP" or "SDK"
	 * */
	public static void saveBINinfos(List<BinInfo> bininfos, String VCIType, String BINType) throws Throwable {
		// Writes the list in order as bininfo elements under one bininfos root, replacing any
		// earlier file; an unknown BINType logs and returns without writing.
		List<BinInfo> mBinInfos = bininfos;
		File mFiles = null;
		if (BINType.equals("APP")) {
			mFiles = new File(WorkPath.mVciDataPath + VCIType + "/APPBINInfo.xml");
		} else if (BINType.equals("SDK")) {
			mFiles = new File(WorkPath.mVciDataPath + VCIType + "/SDKBINInfo.xml");
		} else {
			LogMds.d("XML", "BINType error!");
			return;
		}
		// 如果xml文件不存在则自动创建
		if (!mFiles.exists()) {
			// mkdir creates only the last directory level, so WorkPath.mVciDataPath must already
			// exist for createNewFile to succeed.
			File mFilePath = new File(WorkPath.mVciDataPath + VCIType + "/");
			mFilePath.mkdir();
			mFiles.createNewFile();//如果文档不存在则创建文档
		} else {
			// An existing file is deleted and recreated, so the output never mixes with old
			// content.
			mFiles.delete();
			mFiles.createNewFile();
		}
		// 创建输出流对象
		OutputStream mOutPutStream = new FileOutputStream(mFiles);
		// 通过Android提供的XML类去创建一个xml对象 Xml.newSerializer()
		XmlSerializer mSerializer = Xml.newSerializer();
		// 设置输出流对象（对哪个文件进行输出）UTF-8
		mSerializer.setOutput(mOutPutStream, "UTF-8");
		// 开始输入流
		mSerializer.startDocument("UTF-8", true);
		// 第一个参数是命名空间，第二个参数是该元素的标签
		mSerializer.startTag("", "bininfos");
		Iterator<BinInfo> it = mBinInfos.iterator();
		while (it.hasNext()) {
			BinInfo mBininfos = it.next();
			mSerializer.startTag("", "bininfo");// 又一个新的bininfo开始
			// Every record in one file gets the same id, taken from the BINType argument rather
			// than from the record.
			mSerializer.attribute("", "id",BINType==null?"":BINType);
			mSerializer.startTag("", "name");// 开始输出name

			if (BINType.equals("APP")) {
				// A null version is written as empty text, which gives an empty element rather
				// than a missing one.
				mSerializer.text(mBininfos.getAPPBINVer() == null ? ""	: mBininfos.getAPPBINVer());
			} else if (BINType.equals("SDK")) {
				mSerializer.text(mBininfos.getSDKBINVer() == null ? ""	: mBininfos.getSDKBINVer());
			}
			mSerializer.endTag("", "name");// name输出完毕
			// 代表base的开始
			mSerializer.startTag("", "base");
			if (BINType.equals("APP")) {
				mSerializer.text(mBininfos.getSDKBINVer() == null ? ""	: mBininfos.getSDKBINVer());
			} else if (BINType.equals("SDK")) {
				mSerializer.text(mBininfos.getPCBVer() == null ? ""	: mBininfos.getPCBVer());
			}

			mSerializer.endTag("", "base"); // 关闭base元素的标签
			// 代表URL
			mSerializer.startTag("", "url");
			mSerializer.text(mBininfos.getURLVer() == null ? "" : mBininfos.getURLVer());
			mSerializer.endTag("", "url"); // 关闭url元素的标签
			mSerializer.endTag("", "bininfo"); // 关闭bininfo元素的标签
		}
		// All bininfo elements are closed before the root; endDocument then flushes the serializer
		// into the stream, which has to happen before the stream is closed.
		mSerializer.endTag("", "bininfos");
		// 输入结束
		mSerializer.endDocument();
		// 强制最后的片段从缓存区写入。
		mOutPutStream.flush();
		mOutPutStream.close();
	}

	/*
	 * bininfo.BINType: "APP" or "SDK"
	*/
	public static Boolean UpdateXML(BinInfo bininfo, String VCIType) throws Throwable {
		// Returns false only when bininfo's BINType is neither SDK nor APP; otherwise the matching
		// file is read, extended and rewritten, and I/O or parse errors propagate.
		Boolean UpdateResult = true;
		int receivecount = 0;
		List<BinInfo> mBinInfos = new ArrayList<BinInfo>();
		BinInfo mBinInfoTemp;
		if (bininfo.getBINType().equals("SDK")){
			mBinInfos = SetAndGetXML.getBINinfos(VCIType,"SDK");
			// getBINinfos gives an empty list when the file is missing, so the first update
			// creates the file holding just this record.
			if (mBinInfos == null || mBinInfos.size() == 0){
				mBinInfos.add(bininfo);
			} else {
				for (int i = 0; i < mBinInfos.size(); i++) {
					mBinInfoTemp = mBinInfos.get(i);
					// A stored record whose SDK version matches, ignoring case, wins: the list is
					// saved unchanged, and the new record's other fields, such as its URL, are
					// dropped.
					if (mBinInfoTemp.getSDKBINVer().equalsIgnoreCase(bininfo.getSDKBINVer())){
						receivecount++;
						break;
					}
				}
				if (receivecount == 0){
					mBinInfos.add(bininfo);
				}
			}
			SetAndGetXML.saveBINinfos(mBinInfos, VCIType, "SDK");
		} else if (bininfo.getBINType().equals("APP")){
			mBinInfos = SetAndGetXML.getBINinfos(VCIType,"APP");
			if (mBinInfos == null || mBinInfos.size() == 0){
				mBinInfos.add(bininfo);
			} else {
				for (int i = 0; i < mBinInfos.size(); i++) {
					mBinInfoTemp = mBinInfos.get(i);
					// The same rule, keyed on the APP version.
					if (mBinInfoTemp.getAPPBINVer().equalsIgnoreCase(bininfo.getAPPBINVer())){
						receivecount++;
						break;
					}
				}
				if (receivecount == 0){
					mBinInfos.add(bininfo);
				}
			}
			SetAndGetXML.saveBINinfos(mBinInfos, VCIType, "APP");
		} else {
			UpdateResult = false;
		}
		return UpdateResult;
	}
}
