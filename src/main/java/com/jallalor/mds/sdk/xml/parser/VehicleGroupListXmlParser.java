/*
 * Reads a menu XML file from disk with an XmlPullParser and turns each "menu" element into a
 * VehicleGroup, in document order. Each group's caption is looked up from the caption attribute
 * through StrTableParse, using the string-table map given to the constructor. The icon and path
 * attributes are copied as they are. parse and sideParse walk the file the same way, except that
 * sideParse also copies the "type" attribute. Parse and I/O errors are printed rather than thrown,
 * so callers get either null or the groups read so far.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VehicleGroupListXmlParser {

    /**
     * Held by reference and shared by both parse methods; each caption attribute is passed to
     * StrTableParse together with this map.
     */
    private Map<String, StrTable> mapStrTable;

    public VehicleGroupListXmlParser(Map<String, StrTable> mapStrTable){
        this.mapStrTable = mapStrTable;
    }

    /**
     * Returns null if the file cannot be opened or no parser can be created, because the list only
     * comes into being at the START_DOCUMENT event.
     */
    public List<VehicleGroup> parse(String xmlPath){
        List<VehicleGroup> listVehicleGroup = null;
        VehicleGroup vehicleGroup = null;
        XmlPullParser xmlPullParser;
        InputStream xmlFile = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParser = pullParserFactory.newPullParser();
            xmlFile =  new FileInputStream(xmlPath);
            // The encoding is fixed to UTF-8 rather than taken from the XML declaration.
            xmlPullParser.setInput(xmlFile,"UTF-8");
            int eventType = xmlPullParser.getEventType();
            // Counts "menu" start tags and becomes each group's name: the first menu gets "0", the
            // second "1", and so on.
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT){
                // getName returns null for non-tag events such as text, so the comparisons below
                // are written as "menu".equals(nodeName).
                String nodeName = xmlPullParser.getName();
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the event current right after setInput, so the list
                        // exists before any END_TAG tries to add to it.
                        listVehicleGroup = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(nodeName)){
                            vehicleGroup = new VehicleGroup();
                            vehicleGroup.setName(String.valueOf(i));
                            // The same caption attribute value feeds two lookups, one for caption
                            // and one for captionStr.
                            vehicleGroup.setCaption(StrTableParse.getString(mapStrTable,xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable,xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleGroup.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                            vehicleGroup.setPath(xmlPullParser.getAttributeValue(null, "path"));
                            i++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("menu".equals(nodeName)){
                            // A group is appended only when its closing tag is reached, so the
                            // list order follows the order in which menu elements close.
                            listVehicleGroup.add(vehicleGroup);
                            vehicleGroup=null;
                        }
                        break;
                    default:break;
                }
                // The loop ends when next() reports END_DOCUMENT.
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether parsing succeeded or not; xmlFile is null only when
            // opening the file failed.
            if (xmlFile != null) {
                try {
                    xmlFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return listVehicleGroup;
    }

    /**
     * Same walk as parse, with the "type" attribute also copied into each group.
     */
    public List<VehicleGroup> sideParse(String xmlPath){
        List<VehicleGroup> listVehicleGroup = null;
        VehicleGroup vehicleGroup = null;
        XmlPullParser xmlPullParser;
        InputStream xmlFile = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParser = pullParserFactory.newPullParser();
            xmlFile =  new FileInputStream(xmlPath);
            xmlPullParser.setInput(xmlFile,"UTF-8");
            int eventType = xmlPullParser.getEventType();
            int i = 0;
            while (eventType != XmlPullParser.END_DOCUMENT){
                String nodeName = xmlPullParser.getName();
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        listVehicleGroup = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("menu".equals(nodeName)){
                            vehicleGroup = new VehicleGroup();
                            vehicleGroup.setName(String.valueOf(i));
                            vehicleGroup.setCaption(StrTableParse.getString(mapStrTable,xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleGroup.setCaptionStr(StrTableParse.getStrTableContent(mapStrTable,xmlPullParser.getAttributeValue(null, "caption")));
                            vehicleGroup.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                            vehicleGroup.setPath(xmlPullParser.getAttributeValue(null, "path"));
                            // This is the only step that differs from parse.
                            vehicleGroup.setType(xmlPullParser.getAttributeValue(null, "type"));
                            i++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("menu".equals(nodeName)){
                            listVehicleGroup.add(vehicleGroup);
                            vehicleGroup=null;
                        }
                        break;
                    default:break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (xmlFile != null) {
                try {
                    xmlFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return listVehicleGroup;
    }
}
