/*
 * Loads a tab-separated string table into a map from id to StrTable and looks up display text in
 * it. Each parse variant checks that the path is a file and falls back to an empty map, so callers
 * never get null. The encrypted variant decrypts to a temporary file first and then uses the same
 * line reader as the others. getString picks the Chinese or English column according to the static
 * strLanguage, which every caller shares.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class StrTableParse {
    /**
     * Language used by getString: zh_CN selects the second column and en_US the third. Any other
     * value makes getString return the id itself.
     */
    public static String strLanguage = "zh_CN";


    /**
     * With a file name, reads strPath/name. Without one, strPath is the file itself and its parent
     * directory holds the temporary copy. Decryption runs only when isEncryption is set and
     * FunctionCrypto recognises the file name; otherwise the file is read as plain text. A missing
     * file, a failed decryption or a failed temporary write yields an empty map.
     */
    public static Map<String, StrTable> parse(String strPath, String encrypteFileName, boolean isEncryption) {
        Map<String, StrTable> mapStrTable = new HashMap<>();
        File file;
        String mPath = strPath;
        boolean bEncryption = isEncryption;
        String mfileName = encrypteFileName;
        if (mfileName != null && !mfileName.equals("")) {
            file = new File(mPath, mfileName);
        } else {
            // Cuts strPath at its last separator, so /a/b/StrTable.txt gives /a/b, where
            // StrTable.tmp will be written.
            mPath = strPath.substring(0, strPath.lastIndexOf(File.separator));
            file = new File(strPath);
        }
        if (file.isFile() && file.exists()) {
            if (bEncryption && FunctionCrypto.isEncryptedFile(file.getName())) {
                try {
                    byte dataByte[] = ImportDataFile.readFromFileByte(strPath, encrypteFileName);
                    String strDecryptXml = FunctionCrypto.Decrypt(dataByte, Config.SECRETKEY);
                    if (strDecryptXml == null) {
                        return mapStrTable;
                    }
                    // The decrypted text goes through a temporary file so the same line reader can
                    // parse it; the file is deleted once it has been read.
                    if (ImportDataFile.writeToFile(strDecryptXml, "StrTable.tmp", mPath)) {

                        file = new File(mPath, "StrTable.tmp");
                        mapStrTable = getStrTableContent(file);
                        file.delete();
                    }
                } catch (Exception e) {
                    System.out.println("StrTable.txt 文件加密失败");
                    e.printStackTrace();
                }
            } else {
                mapStrTable = getStrTableContent(file);
            }
        } else {
            System.out.println("找不到指定的文件");
        }

        return mapStrTable;
    }

    /**
     * Reads the file as plain text, the same way as parse_unencrypted.
     */
    @Deprecated
    public static Map<String, StrTable> parse(String strPath) {
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();

        File file = new File(strPath);
        if (file.isFile() && file.exists()) {
            mapStrTable = getStrTableContent(file);
        } else {
            System.out.println("找不到指定的文件");
        }
        return mapStrTable;
    }

    /**
     * Reads the file as plain text with no decryption. A missing path gives an empty map.
     */
    public static Map<String, StrTable> parse_unencrypted(String strPath) {
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();

        File file = new File(strPath);
        if (file.isFile() && file.exists()) {
            mapStrTable = getStrTableContent(file);
        } else {
            System.out.println("找不到指定的文件");
        }
        return mapStrTable;
    }


    /**
     * Reads UTF-8 lines and keeps those with at least three tab-separated columns: id, Chinese
     * text and English text. Extra columns are ignored, and a repeated id keeps the last line.
     * split drops trailing empty strings, so "ID\tA\t" has two parts and is skipped. A read error
     * is logged, and the lines read so far are returned.
     */
    private static Map<String, StrTable> getStrTableContent(File file
    ) {
        Map<String, StrTable> mapStrTable = new HashMap<String, StrTable>();
        try {

            String encoding = "UTF-8";
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            boolean flag = true;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (flag) {
                    flag = false;
                    // Drop a UTF-8 byte order mark at the start of the file
                    byte[] btStr = lineTxt.getBytes(encoding);
                    // The mark decodes to one character, so substring(1) removes it. A line
                    // holding only the mark is three bytes long and is left as is.
                    if (btStr.length > 3 && btStr[0] == -17 && btStr[1] == -69 && btStr[2] == -65) {
                        lineTxt = lineTxt.substring(1);
                    }
                }
                StrTable strTable = new StrTable();
                String[] strLine = lineTxt.split("\t");
                if (strLine.length >= 3) {
                    strTable.setStrChinese(strLine[1]);
                    strTable.setStrEnglish(strLine[2]);
                    mapStrTable.put(strLine[0], strTable);
                }
            }
            read.close();
            bufferedReader.close();

        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return mapStrTable;

    }

    /**
     * Returns "" for a null id, and the id itself when the map is null or has no entry for it. A
     * stored literal backslash-n becomes a newline, so Line1\nLine2 as typed in the file displays
     * on two lines. A null column value for the chosen language is returned as null.
     */
    public static String getString(Map<String, StrTable> mapStrTable, String strID) {
        String strResult = strID;
        if (strID == null) {
            strID = "";
            return strID;
        }



        if (mapStrTable == null) {
            return strID;
        }
        StrTable strTable = null;
        strTable = mapStrTable.get(strID);
        if (strTable != null) {
            if ("zh_CN".equals(strLanguage)) {
                strResult = strTable.getStrChinese();
            } else if ("en_US".equals(strLanguage)) {
                strResult = strTable.getStrEnglish();
            }
            if (strResult != null)
                strResult = strResult.replace("\\n", "\n");
            return strResult;
        }
        return strID;
    }


    /**
     * Never returns null. A null id or a null map gives an empty StrTable, and an unknown id gives
     * an empty one carrying that id, so callers can read the result without checks.
     */
    public static StrTable getStrTableContent(Map<String, StrTable> mapStrTable, String strID) {
        StrTable strTable;
        if (strID == null) {
            strTable = new StrTable();
        } else if (mapStrTable == null) {
            strTable = new StrTable();
        } else {
            strTable = mapStrTable.get(strID);
            if (strTable == null) {
                strTable = new StrTable();
                strTable.setId(strID);
            }
        }
        return strTable;
    }
}
