/*
 * Saves lists of objects to XML files on external storage by turning every declared field of each
 * object into an attribute, and loads one of those files back into DataStreamInfo objects. The
 * three writers follow one pattern: check that external storage is mounted, open a
 * FileOutputStream, emit a root element named by strAddID with one child element per object, then
 * flush and close. Any exception makes a writer return false. selWrite and read use the same
 * MDS/<fileName>.xml path, so read loads what selWrite saved, matching attributes by the field
 * names it wrote. write and write_text put a timestamp in front of the name, so each call creates
 * a new file.
 */
package com.jallalor.mds.sdk.xml.parser;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Xml;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

@SuppressLint("SimpleDateFormat")
public class PullXmlService {
    /**
     * Writes the list to a new file directly under the external storage root. Returns true only
     * when the whole document was written and closed. A null list or a null element throws inside
     * the try, so the method returns false.
     */
    public static boolean write(List<Object> listdebug, String fileName, String strAddID) {
        // The pattern gives a fixed-width stamp of date then time, so with fileName "log" the file
        // is named <stamp>_log.xml and the names sort in time order.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String strTime = format.format(new Date());
        boolean bRet = false;
        // Without mounted external storage no file is touched and false is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDir = Environment.getExternalStorageDirectory();

            File file = new File(storageDir, strTime + "_" + fileName + ".xml");
            XmlSerializer xmlSerializer = Xml.newSerializer();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                xmlSerializer.setOutput(fos, "UTF-8");
                xmlSerializer.startDocument("UTF-8", true);
                // The root element is named by strAddID and wraps every data_stream element
                // written below.
                xmlSerializer.startTag("", strAddID);
                for (Object stuInfo : listdebug) {
                    xmlSerializer.startTag("", "data_stream");
                    // getDeclaredFields covers only the object's own class, not inherited fields,
                    // and it includes static ones. The array has no guaranteed order, so attribute
                    // order may differ between runs.
                    Field[] field = stuInfo.getClass().getDeclaredFields();
                    for (int i = 0; i < field.length; i++) {
                        String strFl = field[i].getName();
                        // setAccessible lets private fields be read; without it get would throw
                        // IllegalAccessException and the method would return false.
                        field[i].setAccessible(true);
                        Object strFlOb = field[i].get(stuInfo);
                        // Each field becomes an attribute named after the field. A null value is
                        // written as an empty string, so it reads back as "" rather than null.
                        xmlSerializer.attribute("", strFl, strFlOb == null ? "" : strFlOb.toString());

                    }
                    xmlSerializer.endTag("", "data_stream");
                }
                xmlSerializer.endTag("", strAddID);

                xmlSerializer.endDocument();
                // Flushing and closing inside the try means a failed close reports false. The
                // second close in finally then does nothing, since closing a FileOutputStream
                // again has no effect.
                fos.flush();
                fos.close();
                bRet = true;
            } catch (Exception e) {
                bRet = false;
                e.printStackTrace();

            } finally {
                // Closes the stream on the failure path too, so an exception part-way through does
                // not leave the file open.
                if (fos != null) {
                    try { fos.close(); } catch (Exception ignored) { }
                }
            }
        } else {
            bRet = false;

        }
        return bRet;

    }

    /**
     * Same as write, but it uses self_learning elements and the fixed name MDS/<fileName>.xml, so
     * each call replaces the previous file of that name. FileOutputStream does not create the MDS
     * directory; if it is absent the open fails and false is returned.
     */
    public static boolean selWrite(List<Object> listdebug, String fileName, String strAddID) {
        boolean bRet = false;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File storageDir = Environment.getExternalStorageDirectory();
            File file = new File(storageDir + "/MDS", fileName + ".xml");
            XmlSerializer xmlSerializer = Xml.newSerializer();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                xmlSerializer.setOutput(fos, "UTF-8");
                xmlSerializer.startDocument("UTF-8", true);
                xmlSerializer.startTag("", strAddID);

                for (Object stuInfo : listdebug) {
                    // read looks for exactly this element name, so renaming it here stops files
                    // from loading.
                    xmlSerializer.startTag("", "self_learning");
                    Field[] field = stuInfo.getClass().getDeclaredFields();
                    for (int i = 0; i < field.length; i++) {
                        String strFl = field[i].getName();
                        field[i].setAccessible(true);
                        Object strFlOb = field[i].get(stuInfo);
                        xmlSerializer.attribute("", strFl, strFlOb == null ? "" : strFlOb.toString());

                    }
                    xmlSerializer.endTag("", "self_learning");
                }
                xmlSerializer.endTag("", strAddID);

                xmlSerializer.endDocument();
                fos.flush();
                fos.close();
                bRet = true;
            } catch (Exception e) {
                bRet = false;
                e.printStackTrace();

            } finally {
                if (fos != null) {
                    try { fos.close(); } catch (Exception ignored) { }
                }
            }
        } else {
            bRet = false;

        }
        return bRet;

    }

    /**
     * Returns every self_learning element of MDS/<fileName>.xml as a DataStreamInfo, in document
     * order. Returns null when storage is not mounted or any read or parse error occurs, and an
     * empty list when the file holds no such element.
     */
    public static List<Object> read(String fileName, String strAddID) {
        List<Object> listloginfo = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDir = Environment.getExternalStorageDirectory();
            File file = new File(storageDir + "/MDS", fileName + ".xml");
            XmlPullParser xmlPullParser = Xml.newPullParser();
            DataStreamInfo stuInfo = null;


            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                xmlPullParser.setInput(is, "UTF-8");

                int eventType = xmlPullParser.getEventType();

                // The list is created only after the stream opens, so a missing file leaves the
                // result null rather than empty.
                listloginfo = new ArrayList<Object>();


                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            // Other elements, including the root, are skipped. Only the seven
                            // attributes below are copied, and any other attribute is ignored. A
                            // missing attribute gives null from getAttributeValue, so that
                            // property is set to null.
                            if ("self_learning".equals(tagName)) {
                                stuInfo = new DataStreamInfo();
                                stuInfo.setStrValue(xmlPullParser.getAttributeValue(null, "strValue"));
                                stuInfo.setStrUnit(xmlPullParser.getAttributeValue(null, "strUnit"));
                                stuInfo.setStrCaption(xmlPullParser.getAttributeValue(null, "strCaption"));
                                stuInfo.setStrGroup(xmlPullParser.getAttributeValue(null, "strGroup"));
                                stuInfo.setStrID(xmlPullParser.getAttributeValue(null, "strID"));
                                stuInfo.setStrMaxValue(xmlPullParser.getAttributeValue(null, "strMaxValue"));
                                stuInfo.setStrMinValue(xmlPullParser.getAttributeValue(null, "strMinValue"));
                                listloginfo.add(stuInfo);
                                stuInfo = null;
                            }
                            break;
                        case XmlPullParser.END_TAG:

                            break;
                    }
                    // next steps through every event, text included, until END_DOCUMENT ends the
                    // loop.
                    eventType = xmlPullParser.next();
                }

            } catch (Exception e) {
                listloginfo = null;
                e.printStackTrace();

            } finally {
                if (is != null) {
                    try { is.close(); } catch (Exception ignored) { }
                }
            }
        }

        return listloginfo;
    }

    /**
     * Like write, but it takes groups. It writes the data streams of all groups, in group order,
     * as data_stream children of one root, with no element marking where a group starts. The file
     * ends in .txt although its content is XML. A group whose stream list is null throws at
     * size(), which is caught and returns false.
     */
    public static boolean write_text(List<GroupInfo> listGroupInfo, String fileName, String strAddID) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String strTime = format.format(new Date());
        boolean bRet = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDir = Environment.getExternalStorageDirectory();

            File file = new File(storageDir, strTime + "_" + fileName + ".txt");
            XmlSerializer xmlSerializer = Xml.newSerializer();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                xmlSerializer.setOutput(fos, "UTF-8");
                xmlSerializer.startDocument("UTF-8", true);
                xmlSerializer.startTag("", strAddID);
                for (int i = 0; i < listGroupInfo.size(); i++) {
                    // Logs the group count and each group's id and caption before writing its
                    // streams.
                    LogMds.i("com.jallalor.mds", "--listGroups--" + listGroupInfo.size() + "--String--" + listGroupInfo.get(i).getStrID() + listGroupInfo.get(i).getStrCaption());
                    List<DataStreamInfo> listdebug = listGroupInfo.get(i).getListDataStream();
                    LogMds.i("com.jallalor.mds", "--listGroupsChild--" + listdebug.size());
                    for (Object stuInfo : listdebug) {
                        xmlSerializer.startTag("", "data_stream");
                        Field[] field = stuInfo.getClass().getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String strFl = field[j].getName();
                            field[j].setAccessible(true);
                            Object strFlOb = field[j].get(stuInfo);
                            xmlSerializer.attribute("", strFl, strFlOb == null ? "" : strFlOb.toString());

                        }
                        xmlSerializer.endTag("", "data_stream");
                    }
                }
                xmlSerializer.endTag("", strAddID);

                xmlSerializer.endDocument();
                fos.flush();
                fos.close();
                bRet = true;
            } catch (Exception e) {
                bRet = false;
                e.printStackTrace();

            } finally {
                if (fos != null) {
                    try { fos.close(); } catch (Exception ignored) { }
                }
            }
        } else {
            bRet = false;

        }
        return bRet;

    }


}
