/*
 * Encrypts the map's toString() text with Config.DemoKey and writes it under path with backslashes
 * turned into slashes, returning writeToFile's result.
 */
package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.common.Config;

import java.util.Map;

public class CryptoUitls {
	
public static boolean saveAuthenticationKeyData(String path,Map<String, String> info) throws Exception {
	String Es = FunctionCrypto.EncryptAuthentication(info.toString(), Config.DemoKey);
	return ImportDataFile.writeToFile(Es, MapVehicleAnalysis.FILE_MAPKEYSPARAM, path.replace("\\","/"));
}
}
