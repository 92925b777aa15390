/*
 * Works out whether a diagnosis directory is encrypted and, if so, recovers its secret key into
 * Config.SECRETKEY. initEncryptState drives the chain: a Car_Type_Num.txt file marks the directory
 * as encrypted, and Authentication.txt is Base64-decoded and AES-decrypted with Config.DemoKey.
 * The resulting "{key=value, ...}" text is parsed into a map, the entry for Config.sQLiteName
 * supplies a second comma-separated field, and that field is decrypted again with
 * VEHICLE_ENCRYPT_KEY.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Base64;

import com.jallalor.mds.sdk.common.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

//获取_货车是否激活状态
public class SystemActivationDecrypt {
	
	private static SystemActivationDecrypt mSystemActivationDecrypt;
	private final static String VEHICLE_ENCRYPT_KEY = "YOUR_AES_KEY_16B";
	private final static String CAR_TYPE_NUM = "Car_Type_Num.txt";
	private final static String FILE_MAPKEYSPARAM = "Authentication.txt";

	private SystemActivationDecrypt() {
		
	}

	public static SystemActivationDecrypt getInstance() {
		if (mSystemActivationDecrypt == null) {
			mSystemActivationDecrypt = new SystemActivationDecrypt();
		}
		return mSystemActivationDecrypt;
	}
	
	//获取是否加解密状态
	//return: 1-加解密错误 		0-加解密正确 		2-未加密
	public int initEncryptState(String diagnosisPath) {
		// State stays 1 when no encrypted field is found, and Config.SECRETKEY is then left as it
		// was; it is overwritten, possibly with null, only once a field is found.
		int state = 1;
		
		boolean isEncrypt = isDiagnosisEncrypt(diagnosisPath);
		if (isEncrypt) {

			String diagEncrypt = getDiagnosisEncrypt(diagnosisPath);
			if (!diagEncrypt.equals("")) {

				Config.SECRETKEY = getDiagnosisDecrypt(diagEncrypt);

				if ((Config.SECRETKEY == null) || (Config.SECRETKEY.equals(""))) {
					state = 1;
				} else {
					state = 0;
				}
			}
		} else {
			state = 2;
		}
		return state;
	}

	/**
	 * 获取货车的加密状态 - 是不是加密货车
	 * @param DiagnosisPath 所有解析货车数据库的路径
	 * @return 是否为加密货车
	 */
	private boolean isDiagnosisEncrypt(String DiagnosisPath) {
		// Only a regular file with this name counts; its contents are never read.
		File encryptDiagnosis = new File(DiagnosisPath, CAR_TYPE_NUM);
		if (encryptDiagnosis.exists() && encryptDiagnosis.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取Vehicle加密数据
	 * 
	 * @param strPath
	 *            诊断数据所在的路径
	 * @return 加密数据，获取失败返回空串
	 */
	private String getDiagnosisEncrypt(String strPath) {
		String result = "";
		String vehicleAuth = "";
		if ((strPath == "") || (strPath.equals(""))) {
			return result;
		}

		File encryptDiagnosis = new File(strPath, FILE_MAPKEYSPARAM);
		if (!encryptDiagnosis.exists() && !encryptDiagnosis.isFile()) {
			return result;
		}
		vehicleAuth = ImportDataFile.readFromFile(strPath, FILE_MAPKEYSPARAM);
		if ((vehicleAuth == null) || vehicleAuth.equals("")
				|| (vehicleAuth == "")) {
			return result;
		}

		try {
			// On failure this returns null, decryptMapAnalysis then returns null, and the method
			// yields an empty string.
			vehicleAuth = decryptAuthentication(vehicleAuth, Config.DemoKey);
		} catch (Exception e) {

			e.printStackTrace();
		}

		Map<String, String> mapAuth = decryptMapAnalysis(vehicleAuth);
		if (mapAuth == null) {
			return result;
		}

		String tmpS = mapAuth.get(Config.sQLiteName);
		if (tmpS == null) {
			return result;
		}

		// The value needs at least two comma-separated fields, and only the second is kept:
		// "x,ABC" gives "ABC".
		String[] split = tmpS.split(",");
		if (split.length >= 2) {
			result = split[1];
		}
		return result;
	}

	private String decryptAuthentication(String sSrc, String sKey)
			throws Exception {
		try {
			// 判断Key是否正确
			if (sKey == null) {
				System.out.print("Key为空null");
				return null;
			}
			// 判断Key是否为16位
			if (sKey.length() != 16) {
				System.out.print("Key长度不是16位");
				return null;
			}
			// The key must be exactly 16 characters, and its UTF-8 bytes form the AES key, so 16
			// single-byte characters give AES-128. Every failure, from a bad key to bad padding,
			// ends in null rather than an exception.
			byte[] raw = sKey.getBytes("utf-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// The input is Base64 text, decoded before the ECB decryption; the plaintext is then
			// read as UTF-8.
			byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);// 先用base64解密

			try {
				byte[] original = cipher.doFinal(encrypted1);
				String originalString = new String(original, "utf-8");
				return originalString;
			} catch (Exception e) {
				System.out.println(e.toString());
				return null;
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
			return null;
		}
	}

	private String getDiagnosisDecrypt(String diagEncrypt) {
		String result = "";
		try {
			result = decryptAuthentication(diagEncrypt, VEHICLE_ENCRYPT_KEY);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	private Map<String, String> decryptMapAnalysis(String str) {
		if ((str == null) || str.equals("")) {
			return null;
		}

		Map<String, String> mapreturn = new HashMap<String, String>();

		// Only the text between the first "{" and the last "}" is parsed, as entries separated by
		// ", ", each split at "=" into key and value: "{a=1, b=2}" gives a->1 and b->2.
		int start = str.indexOf("{");
		int last = str.lastIndexOf("}");
		String[] dataitem = str.substring(start + 1, last).split(", ");
		if ((dataitem.length < 1) || (dataitem == null)
				|| dataitem.equals("")) {
			return null;
		}

		for (int i = 0; i < dataitem.length; i++) {
			String[] keyvalue = dataitem[i].split("=");
			if ((keyvalue == null) || (keyvalue.equals(""))
					|| (keyvalue.length < 1)) {
				return null;
			}
			mapreturn.put(keyvalue[0], keyvalue[1]);
		}

		return mapreturn;
	}
}
