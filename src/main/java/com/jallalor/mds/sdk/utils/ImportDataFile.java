/*
 * Moves text and raw bytes between strings and disk files. writeToFile creates the target
 * directory and overwrites a file with a string's bytes, while writeFile first calls createFile
 * and then appends a byte array. readFromFile and readFromFileByte take either a folder plus a
 * file name or, when the name is null or empty, one full path. Read and create errors are printed
 * and turned into an empty string, null or false; only writeToFile and writeFile pass exceptions
 * on to the caller.
 */
package com.jallalor.mds.sdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ImportDataFile {
	/**
	 * @Method: writeToFile
	 * @Description: 将字符串存入文件中
	 * @param Content待存储字符串
	 * @param filename文件名称
	 * @param savePath保存目录
	 * @return
	 */
	public static boolean writeToFile(String Content, String filename,
			String savePath) throws Exception {
		// Returns false without writing when savePath exists as a plain file or could not be made
		// into a directory; any failure, including a null Content, is rethrown wrapped in a plain
		// Exception.
		try {
			// 初始化返回结果
			boolean flag = true;
			// 初始化字符串长度
			byte[] bs = new byte[Content.getBytes().length];
			// Bytes come from the platform default charset, whereas readFromFile decodes as UTF-8.
			byte[] bytes = Content.getBytes();
			// 创建路径
			File file = new File(savePath);
			// 判断路径是否存在
			if (!file.exists()) {
				// 创建多级目录
				file.mkdirs();
			}
			// 判断路径是否存在且是否是文件夹
			if (file.exists() && file.isDirectory()) {
				// 获取路径
				String path = file.getPath();
				// 文件输出路径
				String fileOutPath = path + "/" + filename;
				// 根据文件输出路径新建文件输出流（覆盖原有内容）
				FileOutputStream fos = new FileOutputStream(fileOutPath);
				// The file is truncated when the stream opens, so earlier content is replaced;
				// closing in finally releases the handle even when write throws.
				try {
					// 将数据写入磁盘，从数组的0位置开始写入全部字节
					fos.write(bytes, 0, Content.getBytes().length);
				} finally {
					// 关闭输出流
					fos.close();
				}
			} else {
				// 写入不成功
				flag = false;
			}
			return flag;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * 读取文件里面的信息(参数1, 文件夹;参数2, 文件名称) / (参数1, 文件路径, 参数2, 文件名称为"");
	 * 
	 * @return
	 */
	public static String readFromFile(String strPath, String filename) {
		// Each line is appended with "\n", so CRLF endings come back as LF and a file without a
		// final newline gains one; a missing file yields "", and a read error yields the text
		// gathered so far.
		StringBuffer sb = new StringBuffer("");
		try {
			// 字符编码
			String encoding = "UTF-8";
			File file = null;
			// For example ("/data/cfg", "a.txt") opens "/data/cfg/a.txt", while
			// ("/data/cfg/a.txt", "") opens the path as given.
			if (filename != null && !filename.equals("")) {
				file = new File(strPath + "/" + filename);
			} else {
				file = new File(strPath);
			}
			if (file != null && file.isFile() && file.exists()) { // 判断文件是否存在
				InputStreamReader read = new InputStreamReader(
						new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				try {
					String lineTxt = null;
					while ((lineTxt = bufferedReader.readLine()) != null) {
						sb.append(lineTxt);
						sb.append("\n");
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
		return sb.toString();
	}

	/**
	 * 读取文件里面的信息(参数1, 文件夹;参数2, 文件名称) / (参数1, 文件路径, 参数2, 文件名称为"");
	 * 
	 * @return
	 */
	public static byte[] readFromFileByte(String strPath, String fileName) {
		// Returns the file's bytes, or null when the path is not an existing regular file; the
		// buffer is sized from available() and filled by a single read call.
		StringBuffer sb = new StringBuffer("");
		try {
			File file = null;
			if (fileName != null && !fileName.equals("")) {
				file = new File(strPath + "/" + fileName);
			} else {
				file = new File(strPath);
			}
			if (file != null && file.isFile() && file.exists()) { // 判断文件是否存在
				byte[] bs = null;
				try {
					FileInputStream fis = new FileInputStream(file);
					try {
						bs = new byte[fis.available()];
						fis.read(bs);
					} finally {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If opening or reading throws IOException, the trace is printed and bs is
				// returned as it stands, which is null if the open failed.
				return bs;
			} else {
				System.out.println("找不到指定的文件");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @Method: writeFile
	 * @Description: 创建文件后追加写入数据
	 * @param strPath
	 * @param buffer
	 * @void
	 */

	public static void writeFile(String strPath, byte[] buffer) throws IOException {
		// createFile also returns true for a file that already exists, so the existing content is
		// kept and buffer is appended after it; when createFile returns false nothing is written
		// and no error is raised.
		if (createFile(strPath)) {

			File file = new File(strPath);
			FileOutputStream out = new FileOutputStream(file, true);
			try {
				out.write(buffer);
			} finally {
				out.close();
			}

		}
	}

	/**
	 * @Method: createFile
	 * @Description: 生成文件
	 * @param destFileName
	 * @return
	 */
	public static boolean createFile(String destFileName) {
		// Returns false only when the path ends in a separator, the parent directories cannot be
		// made, or createNewFile fails or throws; an existing file counts as success and is left
		// untouched.
		boolean ok = true;

		File file = new File(destFileName);

		if (file.exists()) {// 如果文件存在，则不进行删除
			System.out.println("创建单个文件" + destFileName + "失败，目标文件已存在?");

		} else if (destFileName.endsWith(File.separator)) {// 如果是目录

			System.out.println("创建单个文件" + destFileName + "失败，目标不能是目录?");
			ok = false;
		} else if (file.getParentFile() != null && !file.getParentFile().exists() && !file.getParentFile().mkdirs()) {// 如果文件目录不存在且创建失败

			ok = false;
		} else {
			try {
				if (file.createNewFile()) {
					System.out.println("创建单个文件" + destFileName + "成功?");
				} else {
					System.out.println("创建单个文件" + destFileName + "失败?");
					ok = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("创建单个文件" + destFileName + "失败?");
				ok = false;
			}

		}
		return ok;

	}
}
