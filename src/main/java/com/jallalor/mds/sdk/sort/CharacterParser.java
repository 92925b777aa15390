package com.jallalor.mds.sdk.sort;

/*SKEL*/
public class CharacterParser {
}
