/*
 * Turns an ECU flash file into the byte array to be written. parseEcuFile picks a reader by the
 * file's suffix (BIN, HEX or FP); for any other file it picks by the address string, choosing
 * among plain S19, contiguous-section S19, half-address S19 and an address-list extraction. The
 * HEX, FP, plain S19 and address-list readers join record data in file order and drop addresses.
 * The BIN, NOTSUM and HALFDATA paths instead prefix a header of big-endian ints: a section count,
 * then a start address and byte length per section, built with intToByteArray and mergerArray. FP
 * files are first decrypted in 8-byte blocks and then parsed as Intel HEX text, and in the
 * line-based readers a missing file or an unexpected line yields null.
 */
package com.jallalor.mds.sdk.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrushToWriteEcuUtils {
	
	/**
	 * 解析BRU、BIN、HEX、FP、S19文件数据
	 * @param fileName:文件路径
	 * @param address:B0数据，为空或0时表示读取到的文件内容全部是刷写数据
	 * @return 返回解析后的数据，解析失败返回null
	 * @throws IOException
	 */
	public static byte[] parseEcuFile(String fileName,String address) throws IOException {
		byte[] result;

		// The suffix test ignores case and needs no dot, so any name ending in bin, hex or fp
		// matches; every other file is read as S-record text.
		if(fileName.toUpperCase().endsWith("BIN")){
			result=readAndParseBinFile(fileName);
		}else if(fileName.toUpperCase().endsWith("HEX")){
			result=readAndParseHexFile(fileName, null);
		}else if(fileName.toUpperCase().endsWith("FP")){
			result=readAndParseFpFile(fileName);
		}else{
			// address must be non-null on this path. Empty or "0" means the whole file is flash
			// data, NOTSUM and HALFDATA (in any case) select the sectioned readers, and any other
			// value is taken as a section list.
			if(address.equals("")||address.equals("0")){
				result=readAndParseS19File(fileName);
			}else if(address.toUpperCase().equals("NOTSUM")){
				result=readAndParseSpecialS19File(fileName);
			} else if(address.toUpperCase().equals("HALFDATA")){
				result=readAndParseHalfS19File(fileName);
			}else{
				result=readAndParseGloFile(fileName,address);
			}
		}

		return result;
	}
	
	/**
	 * Wraps the whole file as one section at address 0, so a 300-byte file becomes 00000001
	 * 00000000 0000012C followed by the 300 file bytes.
	 */
	private static byte[] readAndParseBinFile(String fileName) throws IOException {
		byte[] result=null;

		List<byte[]> list = new ArrayList<byte[]>();
		FileInputStream fis = new FileInputStream(fileName);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bt = new byte[1024];
		int len = -1;
		while ((len = fis.read(bt)) != -1) {
			bos.write(bt, 0, len);
		}
		byte[] fileByte = bos.toByteArray();
		fis.close();
		bos.close();
		
		list.add(intToByteArray(0));
		list.add(intToByteArray(fileByte.length));
		
		byte[] headByte = null;
		for (int i = 0; i < list.size(); i++) {
			headByte = mergerArray(headByte, list.get(i));
		}
		
		// list holds address/length pairs, so half its size is the section count, which is placed
		// first.
		headByte = mergerArray(intToByteArray(list.size() / 2), headByte);
		result = mergerArray(headByte, fileByte);
		return result;
	}
	
	
	/**
	 * 解析GLO、BRU汽车ECU的ODX数据
	 * @param fileName 文件路径
	 * @param address 地址
	 * @return 解析后的数据，解析失败返回null
	 * @throws IOException
	 */
	public static byte[] readAndParseGloFile(String fileName,String address) throws IOException {
		// Cuts chosen address ranges out of S-record text and concatenates them in the order they
		// are listed.
		boolean mFlag = true;
		int total = 0;
		int mDataLen = 16;    //数据长度
		int mAddress = 0;       //地址
		int mAddressLen = 8; //地址长度
		int section;
		// 输入文件
		File inputFile;
		// 输入流
		BufferedReader inputStream;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String data;
		inputFile = new File(fileName);
		String bruAddress = replaceBlank(address);  //替换字符串中的非打印字符，防止之前统计错误的机会（譬如：复制粘贴等）
		// After whitespace is removed, the address string holds hex fields: a section count, then
		// a start address and byte length per section. For example, "2,8000,100,9000,40" asks for
		// 0x100 bytes from 0x8000 and 0x40 bytes from 0x9000.
		String[] mBruAddress = bruAddress.split(",");
		if (inputFile.exists()) {
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
			try {
			while ((data = inputStream.readLine()) != null) {
				if (data.equals("")) {
					continue;
				}
				if (data.length() < 2) {        //两层保险，过滤乱数据，防止读取越出界
					continue;
				}
				if (data.substring(0, 1).toUpperCase().equals("S")) {//以S开头
					String flag = data.substring(0, 2).toUpperCase();
					if (flag.equals("S0") || flag.equals("S5") || flag
							.equals("S7") || flag.equals("S8") || flag.equals("S9")) {  //以上格式不予处理
						continue;
					}
					if (flag.equals("S1")) {        //如果是S1格式
						mAddressLen = 4;            //地址长度为4字节
					} else if (flag.equals("S2")) { //如果是S2格式
						mAddressLen = 6;            //地址长度为6字节
					} else if (flag.equals("S3")) { //如果是S3格式
						mAddressLen = 8;            //地址长度为8字节
					}else{
						continue;
					}
					// The count byte covers address, data and checksum, and mAddressLen is in hex
					// digits, so an S1 line with count 0x13 gives 19 - (2 + 1) = 16 data bytes.
					mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen / 2 + 1);
					mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
					total += mDataLen;
					// Every section is extracted while the first data record is being handled.
					// After that mFlag stays false, and later lines are only checked to start with
					// S; any other non-blank line makes the method return null.
					if (mFlag) {
						mFlag = false;
						section = Integer.parseInt(mBruAddress[0], 16);
						for(int i=0;i<section;i++){
							int bruStartAddress = Integer.parseInt(mBruAddress[1+i*2], 16);
							int bruTotal = Integer.parseInt(mBruAddress[2+i*2],16);
							// When the current record is not the section start, records are
							// skipped until one sits exactly at bruStartAddress, and total
							// restarts from that record's length. Reaching end of file leaves the
							// addresses unequal, so the following check returns null.
							if (mAddress != bruStartAddress) {
								while ((data = inputStream.readLine()) != null) {
									if (data.equals("")) {
										continue;
									}
									flag = data.substring(0, 2).toUpperCase();
									if (flag.equals("S0") || flag.equals("S5") || flag
											.equals("S7") || flag.equals("S8") || flag.equals("S9")) {  //以上格式不予处理
										continue;
									}
									if (flag.equals("S1")) {
										mAddressLen = 4;
									} else if (flag.equals("S2")) {
										mAddressLen = 6;
									} else if (flag.equals("S3")) {
										mAddressLen = 8;
									}
									mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen /
											2 + 1);
									mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
									if (mAddress == bruStartAddress) {
										total = mDataLen;
										break;
									}
								}
							}
							if (mAddress != bruStartAddress) {
								return null;//数据头不同
							}
							while (true) {
								// total counts bytes taken, including the current record; once it
								// reaches bruTotal, only the first mDataLen - (total - bruTotal)
								// bytes are kept. With 30-byte records and bruTotal 0x100 (256),
								// the ninth record brings total to 270 and contributes 30 - 14 =
								// 16 bytes.
								if (total >= bruTotal) {
									bos.write(Function.hexStringToBytes(data.substring(4 + mAddressLen, 4 +
											mAddressLen + (mDataLen - (total - bruTotal)) * 2)));//本段结束，只取剩余的有效字节
									total = 0;
									break;
								}
								// A line too short for its declared data makes the whole result
								// null.
								if (data.length() < 4 + mAddressLen + mDataLen * 2) {
									return null;//数据越界
								}
								bos.write(Function.hexStringToBytes(data.substring(4 + mAddressLen, 4 +
										mAddressLen + mDataLen * 2)));
								data = inputStream.readLine();
								while (data != null && data.equals("")) {
									data = inputStream.readLine();
								}
								// End of file before bruTotal is reached ends this section with
								// the bytes gathered so far.
								if (data == null) {
									break;
								}
								if (data.equals("")) {
									continue;
								}
								flag = data.substring(0, 2).toUpperCase();
								if (flag.equals("S0") || flag.equals("S5") || flag
										.equals("S7") || flag.equals("S8") || flag.equals("S9")) {  //以上格式不予处理
									continue;
								}
								if (flag.equals("S1")) {
									mAddressLen = 4;
								} else if (flag.equals("S2")) {
									mAddressLen = 6;
								} else if (flag.equals("S3")) {
									mAddressLen = 8;
								}
								mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen /
										2 + 1);
								mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
								total += mDataLen;
							}
						}
					}
				} else {
					return null;
				}

			}
			} finally {
				inputStream.close();
			}
			byte[] bytesFile;
			bytesFile = bos.toByteArray();
			bos.close();
			return bytesFile;
		} else {
			return null;
		}
	}
	
	/**
	 * Removes every whitespace character, and null gives an empty string. The pattern can also
	 * match empty text, which replaceAll replaces with nothing, so only whitespace is dropped.
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
	
	/**
	 * 遍历S19文件获取刷写数据
	 * 
	 * @param fileName 文件路径
	 * @return 解析后的数据，文件不存在或格式错误返回null
	 * @throws java.io.IOException
	 */
	public static byte[] readAndParseS19File(String fileName) throws IOException {
		// Every S1/S2/S3 record's data is appended in file order, whatever its address, and gaps
		// between addresses are not filled.
		int mDataLen = 16;    //数据长度
		int mAddress = 0;       //地址
		int mAddressLen = 8; //地址长度
		// 输入文件
		File inputFile;
		// 输入流
		BufferedReader inputStream;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String data;
		inputFile = new File(fileName);
		if (inputFile.exists()) {
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
			try {
			while ((data = inputStream.readLine()) != null) {
				if (data.equals("")) {
					continue;
				}
				if (data.length() < 2) {        //两层保险，过滤乱数据，防止读取越出界
					continue;
				}
				if (data.substring(0, 1).toUpperCase().equals("S")) {//以S开头
					String flag = data.substring(0, 2).toUpperCase();
					if (flag.equals("S0") || flag.equals("S5") || flag
							.equals("S7") || flag.equals("S8") || flag.equals("S9")) {  //以上格式不予处理
						continue;
					}
					if (flag.equals("S1")) {        //如果是S1格式
						mAddressLen = 4;            //地址长度为4字节
					} else if (flag.equals("S2")) { //如果是S2格式
						mAddressLen = 6;            //地址长度为6字节
					} else if (flag.equals("S3")) { //如果是S3格式
						mAddressLen = 8;            //地址长度为8字节
					}else{
						continue;
					}
					mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen / 2 + 1);
					mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
					
					// The checksum after the data field is not copied.
					String validData = data.substring(4 + mAddressLen, 4 + mAddressLen + mDataLen * 2);
					bos.write(Function.hexStringToBytes(validData));
				} else {
					// A non-blank line that does not start with S aborts the whole parse with
					// null.
					return null;
				}
			}
			} finally {
				inputStream.close();
			}
			byte[] bytesFile;
			bytesFile = bos.toByteArray();
			bos.close();
			
			return bytesFile;
		} else {
			return null;
		}
	}
	
	/**
	 * Reads data like readAndParseS19File and also records each run of contiguous addresses as a
	 * section. It prefixes the section header only when at least one section was closed, and
	 * otherwise returns the bare data.
	 */
	public static byte[] readAndParseSpecialS19File(String fileName) throws IOException {
		byte[] result=null;

		int count = 0;
		int mDataLen = 16;    //数据长度
		int mAddress = 0;       //地址
		int mAddressLen = 8; //地址长度
		int lastAddress = 0;
		int section=0;
		int TotalDataLen = 0;

		List<byte[]> list = new ArrayList<byte[]>();

		Map<String, String> hashMap = new HashMap<String, String>();

		// 输入文件
		File inputFile;
		// 输入流
		BufferedReader inputStream;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String data;
		inputFile = new File(fileName);
		if (inputFile.exists()) {
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
			try {
			while ((data = inputStream.readLine()) != null) {
				count++;
				if (data.equals("")) {
					continue;
				}
				if (data.length() < 2) {        //两层保险，过滤乱数据，防止读取越出界
					continue;
				}
				if (data.substring(0, 1).toUpperCase().equals("S")) {//以S开头
					String flag = data.substring(0, 2).toUpperCase();
					// Only S0 is skipped here; any other non-data record, such as S5, S7, S8 or
					// S9, ends the read.
					if (flag.equals("S0")) {  //第一行文本说明行
						continue;
					}
					if (flag.equals("S1")) {        //如果是S1格式
						mAddressLen = 4;            //地址长度为4字节
					} else if (flag.equals("S2")) { //如果是S2格式
						mAddressLen = 6;            //地址长度为6字节
					} else if (flag.equals("S3")) { //如果是S3格式
						mAddressLen = 8;            //地址长度为8字节
					} else {
						// A zero marks a non-data record. mDataLen and mAddress then keep the
						// previous record's values, so lastAddress differs from mAddress and the
						// section in progress is closed before the loop breaks.
						mAddressLen = 0;
					}
					if (mAddressLen != 0) {
						mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen / 2 + 1);
						mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
					}

					// lastAddress is where the previous record ended, so a record not starting
					// there closes the section beginning at lastAddress - TotalDataLen. Example:
					// 16-byte records at 0x1000, 0x1010 and 0x2000 followed by S9 give the header
					// 2, 0x1000, 32, 0x2000, 16.
					if (lastAddress != 0 && lastAddress != mAddress) {
						section++;
						hashMap.put(String.valueOf((lastAddress - TotalDataLen)), TotalDataLen + "");
						list.add(intToByteArray(lastAddress - TotalDataLen));
						list.add(intToByteArray(TotalDataLen));
						TotalDataLen = 0;
					}

					TotalDataLen += mDataLen;//每行数据长度累加
					lastAddress = mAddress + mDataLen;

					if (flag.equals("S1") || flag.equals("S2") || flag.equals("S3")) {
						String validData = data.substring(4 + mAddressLen, 4 + mAddressLen + mDataLen * 2);
						bos.write(Function.hexStringToBytes(validData));
					} else {
						break;
					}
				} else {
					return null;
				}
			}
			} finally {
				inputStream.close();
			}
			byte[] bytesFile;
			bytesFile = bos.toByteArray();
			bos.close();
			
			byte[] headByte = null;
			// Sections are closed only by an address break or a terminating record, so a single
			// contiguous block with no terminator gets no header.
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					headByte = mergerArray(headByte, list.get(i));
				}
				
				headByte = mergerArray(intToByteArray(list.size() / 2), headByte);
				result = mergerArray(headByte, bytesFile);
			}else {
				result = bytesFile;
			}
		}
		return result;
	}

	/**
	 * Same sectioning as readAndParseSpecialS19File, except that addresses advance by half of each
	 * record's byte count.
	 */
	public static byte[] readAndParseHalfS19File(String fileName) throws IOException {
		byte[] result=null;

		int count = 0;
		int mDataLen = 16;    //数据长度
		int mAddress = 0;       //地址
		int mAddressLen = 8; //地址长度
		int lastAddress = 0;
		int section=0;
		int TotalDataLen = 0;

		List<byte[]> list = new ArrayList<byte[]>();

		Map<String, String> hashMap = new HashMap<String, String>();

		// 输入文件
		File inputFile;
		// 输入流
		BufferedReader inputStream;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String data;
		inputFile = new File(fileName);
		if (inputFile.exists()) {
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
			try {
			while ((data = inputStream.readLine()) != null) {
				count++;
				if (data.equals("")) {
					continue;
				}
				if (data.length() < 2) {        //两层保险，过滤乱数据，防止读取越出界
					continue;
				}
				if (data.substring(0, 1).toUpperCase().equals("S")) {//以S开头
					String flag = data.substring(0, 2).toUpperCase();
					if (flag.equals("S0")) {  //第一行文本说明行
						continue;
					}
					if (flag.equals("S1")) {        //如果是S1格式
						mAddressLen = 4;            //地址长度为4字节
					} else if (flag.equals("S2")) { //如果是S2格式
						mAddressLen = 6;            //地址长度为6字节
					} else if (flag.equals("S3")) { //如果是S3格式
						mAddressLen = 8;            //地址长度为8字节
					} else {
						mAddressLen = 0;
					}
					if (mAddressLen != 0) {
						mDataLen = Integer.parseInt(data.substring(2, 4), 16) - (mAddressLen / 2 + 1);
						mAddress = Integer.parseInt(data.substring(4, 4 + mAddressLen), 16);
					}

					if (lastAddress != 0 && lastAddress != mAddress) {
						section++;
						// TotalDataLen counts address units, so doubling it gives the section's
						// byte length for the header.
						hashMap.put(String.valueOf((lastAddress - TotalDataLen)), TotalDataLen*2 + "");
						list.add(intToByteArray(lastAddress - TotalDataLen));
						list.add(intToByteArray(TotalDataLen*2));
						TotalDataLen = 0;
					}

					// A 32-byte record at 0x800 ends at 0x810, where the next contiguous record
					// must start; an odd byte count is rounded down.
					TotalDataLen += mDataLen/2;//每行数据长度累加
					lastAddress = mAddress + mDataLen/2;

					if (flag.equals("S1") || flag.equals("S2") || flag.equals("S3")) {
						// All mDataLen bytes are still written; only the address arithmetic is
						// halved.
						String validData = data.substring(4 + mAddressLen, 4 + mAddressLen + mDataLen * 2);
						bos.write(Function.hexStringToBytes(validData));
					} else {
						break;
					}
				} else {
					return null;
				}
			}
			} finally {
				inputStream.close();
			}
			byte[] bytesFile;
			bytesFile = bos.toByteArray();
			bos.close();

			byte[] headByte = null;
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					headByte = mergerArray(headByte, list.get(i));
				}

				headByte = mergerArray(intToByteArray(list.size() / 2), headByte);
				result = mergerArray(headByte, bytesFile);
			}else {
				result = bytesFile;
			}
		}
		return result;
	}

	/**
	 * 遍历HEX文件或byte[]数据获取刷写数据
	 * @param fileName:文件路径，不支持加密
	 * @param decryptBytes:byte[]数据，支持加密
	 * @return 返回解析后的数据，解析失败返回null
	 * @throws IOException
	 */
	public static byte[] readAndParseHexFile(String fileName,byte[] decryptBytes) throws IOException {
		byte[] result=null;

		BufferedReader inputStream;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String data;

		// A non-null fileName takes priority and decryptBytes is then ignored; with both null, or
		// with a missing file, the result is null.
		if(fileName!=null){
			File hexFile = new File(fileName);
			if (hexFile.exists()) {
				inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(hexFile)));
			} else {
				return result;
			}
		}else{
			if(decryptBytes==null){
				return result;
			}else{
				InputStream inputStreamTemp=new ByteArrayInputStream(decryptBytes);
				inputStream = new BufferedReader(new InputStreamReader(inputStreamTemp));
			}
		}

		try {
		while ((data = inputStream.readLine()) != null) {
			// Shorter lines cannot hold the colon, length, address and type fields (1 + 2 + 4 + 2
			// characters).
			if (data.length() < 9)//不足9个字符的行跳过
			{
				continue;
			}
			if (data.substring(0, 1).toUpperCase().equals(":"))//以：开头
			{
				// The record address in characters 3 to 6 is never read, so data records are
				// joined in file order and the offsets from types 02 and 04 are not applied.
				int validDataLen = Integer.parseInt(data.substring(1, 3), 16);//第二段数据为有效数据长度
				String TT = data.substring(7, 9);//第四段为TT，00表示数据，01表示结束记录，02表示扩展段地址记录
				if (TT.equals("01") || TT.equals("02") || TT.equals("03") || TT.equals("04") || TT.equals("05")) {
					continue;//结束行
				}
				// Only type 00 contributes, and types above 05 are ignored silently. For example,
				// ":10010000" followed by 32 hex digits yields 16 bytes from characters 9 to 40;
				// the checksum is left out.
				if(TT.equals("00")){//数据
					String validData = data.substring(9, 9 + validDataLen * 2);
					bos.write(Function.hexStringToBytes(validData));
				}

			} else {
				// Any line of nine or more characters without a leading colon makes the whole
				// result null.
				return result;
			}
		}
		} finally {
			inputStream.close();
		}
		result = bos.toByteArray();
		bos.close();

		return result;
	}

	/**
	 * 遍历FP文件获取刷写数据
	 * @param fileName:文件路径，支持加密
	 * @return 返回解析后的数据，解析失败返回null
	 * @throws IOException
	 */
	public static byte[] readAndParseFpFile(String fileName) throws IOException {
		byte[] result=null;
		int count = 0;
		// 输入文件
		File hexFile;

		hexFile = new File(fileName);
		// A missing file gives null.
		if (hexFile.exists()) {
			FileInputStream fis = new FileInputStream(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] bt = new byte[1024];
			int len = -1;
			while ((len = fis.read(bt)) != -1) {
				bos.write(bt, 0, len);
			}
			byte[] fileByte = bos.toByteArray();
			fis.close();
			bos.reset();
			// Decrypts consecutive 8-byte blocks. copyByte returns null once fewer than 8 bytes
			// remain, so a trailing partial block is dropped, and a 20-byte file yields 16
			// decrypted bytes.
			while (true) {
				byte[] pac = copyByte(fileByte, count * 8, 8);
				if (pac == null) {
					break;
				}
				pac = DecryptFpFile(pac);
				bos.write(pac, 0, 8);
				count++;
			}
			fileByte = bos.toByteArray();
			bos.close();
			// The decrypted bytes are Intel HEX text, parsed through the byte-array path of
			// readAndParseHexFile.
			result = readAndParseHexFile(null, fileByte);
		}
		return result;
	}
	
	/**
	 * 解密FP文件
	 * @param data 需要解密的数据
	 * @return 解密后的数据
	 */
	private static byte[] DecryptFpFile(byte[] data) {
		// Decrypts one 8-byte block. The two big-endian 32-bit halves go through 32 rounds, each
		// subtracting from one half, then the other, a mix of the opposite half, the round value
		// data1 and fixed constants, with data1 stepped each round. The input needs at least 8
		// bytes.
		byte[] returnData = new byte[8];
		byte[] bytesData;
		byte[] bytesResult;
		int data1 = 0xc6ef3720;
		int data3, result;
		int i = 32;
		data3 = bytesToInt(copyByte(data, 0, 4), 0);
		result = bytesToInt(copyByte(data, 4, 4), 0);
		do {
			// >>> shifts without spreading the sign bit, and int overflow wraps, which this
			// arithmetic depends on.
			result -= (data3 + data1) ^ ((data3 >>> 5) - 1513690412) ^ ((data3 * 16) + 297027844);
			data3 -= (result + data1) ^ ((result >>> 5) - 618472525) ^ ((result * 16) - 1797622495);
			data1 += 1640531527;
		} while (--i > 0);
		bytesData = intToByteArray(data3);
		bytesResult = intToByteArray(result);
		System.arraycopy(bytesData, 0, returnData, 0, 4);
		System.arraycopy(bytesResult, 0, returnData, 4, 4);
		new String(returnData);
		return returnData;
	}
	
	/**
	 * Returns a new array of len bytes taken from start, or null when src is null, len is not
	 * positive or the range runs past the end; readAndParseFpFile relies on that null to stop.
	 */
	public static byte[] copyByte(byte[] src,int start, int len) {
		byte[] resultByte = null;
		if ( src != null && start <= src.length && start + len <= src.length && start >= 0 && len > 0) {
			resultByte = new byte[len];
			for (int i = 0; i < len; i++) {
				resultByte[i] = src[i + start];
			}
		}
		return resultByte;
	}
	
	/**
	 * Reads four bytes from offset as a big-endian int, so {00, 00, 01, 2C} gives 300; offset + 3
	 * must lie inside src. This is the inverse of intToByteArray.
	 */
	public static int bytesToInt(byte[] src, int offset) {
		int value = (int)( ((src[offset+3] & 0xFF))
		| ((src[offset+2] & 0xFF)<<8)
		| ((src[offset+1] & 0xFF)<<16)
		| ((src[offset+0] & 0xFF)<<24) );
		return value;
	}


	/**
	 * Writes the most significant byte first, so 300 becomes 00 00 01 2C and negative values keep
	 * their two's-complement bits.
	 */
	public static byte[] intToByteArray(int i) {
		byte[] result = new byte[4];
		result[0] = (byte)((i >> 24) & 0xFF);
		result[1] = (byte)((i >> 16) & 0xFF);
		result[2] = (byte)((i >> 8) & 0xFF);
		result[3] = (byte)(i & 0xFF);
		return result;
	}
	
	
	/**
	 * Returns a new array holding byte1 then byte2. When byte1 is null it returns byte2 itself,
	 * which lets callers start from a null accumulator.
	 */
	public static byte[] mergerArray(byte[] byte1, byte[] byte2) {
		if (byte1 != null) {
			byte[] byte3 = new byte[byte1.length+byte2.length];
			System.arraycopy(byte1, 0, byte3, 0, byte1.length);
			System.arraycopy(byte2, 0, byte3, byte1.length, byte2.length);
			return byte3;
		} else {
			return byte2;
		}
	}
	
	/**
	 * Gives two uppercase hex digits per byte with no separators, so {0x0A, 0xFF} becomes "0AFF";
	 * null or empty input gives "".
	 */
	public static String bytesToHexString(byte[] src) {
		String result = "";
		StringBuilder stringBuilder = new StringBuilder("");
		if (src != null && src.length > 0) {
			for (int i = 0; i < src.length; i++) {
				int v = src[i]&0xFF;
				String hv = Integer.toHexString(v).toUpperCase();
				// toHexString drops leading zeros, so single-digit values get a 0 prefix.
				if (hv.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(hv);
				stringBuilder.append("");
			}
			result = stringBuilder.toString();
		}
		return result;
	}
	
}
