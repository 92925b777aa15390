package com.jallalor.mds.sdk.xml.parser;

/*SKEL*/
public class MainXmlParse {
}
