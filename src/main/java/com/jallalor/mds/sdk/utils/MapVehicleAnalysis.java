/*
 * Reads and parses vehicle authorization data kept in text files. getDiagnosisEncrypt reads an
 * authentication file through ImportDataFile, decrypts it with FunctionCrypto under
 * Config.DemoKey, turns the result into a map with MapAnalysis and takes one comma-separated field
 * of the entry for Config.sQLiteName. getDiagnosisDecrypt then decrypts such a field under
 * Config.vehicleKey. TxtFileParse converts a tab-separated text file into a list of
 * comma-separated lines. The class also exposes public static maps, flags and file-name constants
 * that act as process-wide shared state.
 */
package com.jallalor.mds.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MapVehicleAnalysis {

	public static final String NOBULETOOTH = "NoBluetooth";
	public static final String LIFE_CYCLE_FILE = "life_cycle.txt";
	public final static String CAR_TYPE_NUM = "Car_Type_Num.txt";
	public final static String CAR_TYPE_NUM_DEBUG = "Car_Type_Num_Debug.txt";
	private final static String STRING_AUTHORIZE = "1";// Authorize
	private final static String STRING_NO_AUTHORIZE = "0";

	public static final String STRING_LOCAL_LIST_NORMAML = "A";// 正常
	public static final String STRING_LOCAL_LIST_UPDATE = "B";// 需更新
	public static final String STRING_LOCAL_LIST_DOWNLOAD = "C";// 需下载
	public static final String STRING_LOCAL_LIST_AUTHORIZE = "D";// 需授权
	public static final String STRING_LOCAL_LIST_UNKNOW = "E";// 未知
	public static boolean MAPTOTAL_ISGET_FLAG = true;
	public static boolean ALL_MAPKEYSPARAM_ISGET_FLAG = false;

	public static Map<String, List<String>> mapLocal = new HashMap<String, List<String>>();// 本地
	public static List<VehicleData> mNetVehicleDatas = new ArrayList<VehicleData>();
	public static Map<String, String> mapAuthorize = new HashMap<String, String>();
	public static Map<String, String> mapNoAuthorize = new HashMap<String, String>();
	public static Map<String, String> mapVehiclePath = new HashMap<String, String>();
	public static Map<String, String> mapKeysParam = new HashMap<String, String>();

	public static Map<String, String> mapSerial_Secretkey = new HashMap<String, String>();// serialid-secretkey
	public static Map<String, String> mapVehicle_Serial = new HashMap<String, String>();// VehicleId-SerialId
	public static Map<Integer, String> mapTitleLeader = new HashMap<Integer, String>();
	public static String FILE_MAPTOTAL = "MapTotal";
	public static String FILE_MD5_MENU = "MD5MENU";
	public static String FILE_MD5_VEHICLE = "MD5VEHICLE";
	public static String FILE_MAPSERIALSECRETKEY = "MapSerialSecretkey";
	public static String FILE_MAPVEHICLESERIAL = "MapVehicleSerial";
	public static String FILE_MAPKEYSPARAM = "Authentication.txt";// 存储MapKeysParam文件名
	public static String FILE_TEST = "testVersion.dat";
	public static String DIC_MENU = "VehicleMenu/";
	public static String FILE_MENU_VERIOSN = "menuversion.dat";
	private static List<VehicleMenu> listVehicleMenu;// 菜单对象集合
	private static Map<Integer, VehicleMenu> leafMap = new HashMap<Integer, VehicleMenu>();
	private static int nTreeId = 0;
	private static String currentPath;

	/**
	 * @Title: isDiagnosisEncrypt
	 * @Description: 判断车型诊断范围文件是否存在
	 * @return boolean
	 */
	public static boolean isDiagnosisEncrypt(String path) {
		// path is joined to CAR_TYPE_NUM with no separator, so it needs a trailing one; the result
		// is true only for an existing regular file.
		boolean flag = false;
		File file = new File(path + CAR_TYPE_NUM);
		if (file.exists() && file.isFile()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * @Title: getDiagnosisEncrypt
	 * @Description: 从本地获取诊断范围的加密信息
	 * @return String
	 */
	public static String getDiagnosisEncrypt(String path) {
		// Returns "" for an empty path, an absent or empty file, a failed decryption (Dstring
		// stays "", so MapAnalysis returns null), or a map with no entry for Config.sQLiteName.
		String encrypt = "";
		String Dstring = "";// 解密信息
		if (path == "" || path.equals(""))
			return encrypt;
		File file = new File(path + FILE_MAPKEYSPARAM);
		// This check joins path and FILE_MAPKEYSPARAM directly while readFromFile inserts "/", so
		// both resolve to the same file when path ends with a separator.
		if (file.exists() || file.isFile()) {
			String getS = ImportDataFile.readFromFile(path, FILE_MAPKEYSPARAM);
			if (getS == null || getS.equals("") || getS == "") {
				// 源数据为空则不执行下面内容
				return encrypt;
			}
			try {
				Dstring = FunctionCrypto.DecryptAuthentication(getS,
						Config.DemoKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Map<String, String> mapAuth = MapAnalysis(Dstring);
			if (mapAuth == null) {
				return encrypt;
			}
			// A missing entry is only logged; otherwise the value is split on commas and its
			// second field returned, so "x,ABC" gives "ABC" and a value without a comma leaves "".
			String tmpS = mapAuth.get(Config.sQLiteName);
			if (tmpS == null) {
				LogMds.d("===getDiagnosisEncrypt", "===path="+path);
			} else {
				String[] split = tmpS.split(",");
				if (split.length >= 2) {
					encrypt = split[1];
				}
			}
		}
		return encrypt;
	}

	/**
	 * @Title: getDiagnosisDecrypt
	 * @Description: 获取诊断范围的解密信息
	 * @return String
	 */
	public static String getDiagnosisDecrypt(Context context,
			String diagEncrypt) {
		// Returns "" when decryption throws, after printing the trace.
		String decrypt = "";
		try {
			decrypt = FunctionCrypto.DecryptAuthentication(diagEncrypt,
					Config.vehicleKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypt;
	}

	/**
	 * 将Map字符串解析为集合类型
	 */
	public static Map<String, String> MapAnalysis(String soutstring) {
		// Parses text in the shape Map.toString produces: the part between the first "{" and the
		// last "}" is split on ", " and each item on "=". For "{a=1, b=2}" the result maps a to 1
		// and b to 2. Null or "" input gives null, a repeated key keeps its last value, and for
		// "k=v=w" only v is stored.
		Map<String, String> mapreturn = null;
		if (soutstring == null || soutstring.equals("")) {
			return mapreturn;
		}
		mapreturn = new HashMap<String, String>();
		int start = soutstring.indexOf("{");
		int last = soutstring.lastIndexOf("}");
		String sorce = soutstring.substring(start + 1, last);
		String[] dataitem = sorce.split(", ");
		if (dataitem == null || dataitem.equals("") || dataitem.length < 1) {
			return null;
		}
		for (int ii = 0; ii < dataitem.length; ii++) {
			String[] keyvalue = dataitem[ii].split("=");
			if (keyvalue == null || keyvalue.equals("") || keyvalue.length < 1) {
				return null;
			}
			mapreturn.put(keyvalue[0], keyvalue[1]);
		}
		return mapreturn;
	}

	/**
	 * 录播文件解析，每行以制表符分隔的字段转换为逗号分隔
	 */
	public static List<String> TxtFileParse(File file) {
		// Each line is split on tabs and rejoined with commas, so "a\tb\tc" becomes "a,b,c";
		// String.split drops trailing empty fields, so "a\t\t" becomes "a", and an empty line
		// stays an empty entry. A missing file gives an empty list, and a read error keeps the
		// lines gathered so far.
		StringBuilder sb = new StringBuilder();
		List<String> tmplist = new ArrayList<String>();
		try {
			String encoding = "UTF-8";
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				InputStreamReader read = new InputStreamReader(
						new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				try {
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// sb is shared across lines, so it is cleared before each one is built.
					sb.setLength(0);
					String[] str = lineTxt.split("\t");
					if (str.length >= 1) {
						for (int i = 0; i < str.length; i++) {
							sb.append(str[i]);
							if (i < str.length - 1) {
								sb.append(",");
							}
						}
					}
					tmplist.add(sb.toString());
				}
				} finally {
					read.close();
				}
			} else {
				System.out.println("找不到指定的文件");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return tmplist;
	}

}
