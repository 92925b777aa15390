/*
 * Routes log messages to Android logcat and to daily text files under Config.MDS_PATH. LogShow is
 * the single entry point behind v, d, i, w and e: it drops everything when Config.LOG_OFF is set,
 * otherwise appends every message to the day's AppLog file unless Config.LOG_SAVE_OFF is set, then
 * picks the logcat level, and debug messages also go to the day's DebugLog file. saveDebugLog
 * keeps one append stream in static state across calls and reopens it when the day changes, while
 * saveAppLog opens and closes its own stream per call. addDiagnosisLog separately trims a
 * DiagnosisLog folder to a fixed number of date-named files.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Log;

import com.jallalor.mds.sdk.common.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LOG工具类
 */
public class LogMds {


	/**
	 * 默认日志
	 * **/
	public final static int DEFAULT_LOG = 0;
	/**
	 * VERBOSE
	 * **/
	public final static int DEFAULT_LOG_VERBOSE = 1;
	/**
	 * 调试日志
	 * **/
	public final static int DEFAULT_LOG_DEBUG = 2;
	/**
	 * 信息日志
	 * **/
	public final static int DEFAULT_LOG_INFO = 3;
	/**
	 * 警告
	 * **/
	public final static int DEFAULT_LOG_WARN = 4;
	/**
	 * 错误
	 * **/
	public final static int DEFAULT_LOG_ERROR = 5;
	/**
	 * Used only by saveDebugLog, which opens it on its first successful call and keeps it open
	 * until the date changes. saveAppLog uses its own local stream.
	 */
	static FileOutputStream out = null;
	/**
	 * Day string, in dat's yyyyMMdd form, of the file that out currently appends to; when it no
	 * longer matches today, saveDebugLog closes out and opens the new day's file.
	 */
	private static String outDate = null;
	/**
	 * dat builds the per-day file names such as DebugLog_yyyyMMdd.txt, and senddat stamps each
	 * record written by the two save methods.
	 */
	static SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
	static SimpleDateFormat senddat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");
	// 诊断日志文件最大保存个数
	private static int MAX_SAVEFILE = 10;

	public static void LogShow(String Tag, String Message, int Style) {
		if (Config.LOG_OFF) {
			return;
		}
		// This save runs before the level switch and for any Style, including DEFAULT_LOG and
		// unknown values that reach no logcat call.
		if (!Config.LOG_SAVE_OFF) {
			try {
				LogMds.saveAppLog(Message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		switch (Style) {
		case DEFAULT_LOG_VERBOSE: {
			// The app-log save above has already happened, so LOG_OFF_VERBOSE only hides the
			// message from logcat.
			if (Config.LOG_OFF_VERBOSE) {
				return;
			}
			Log.v(Tag, Message);
			break;
		}
		// The message is written to the DebugLog file as "Tag-----Message" even when LOG_OFF_DEBUG
		// keeps it out of logcat.
		case DEFAULT_LOG_DEBUG: {
			if (!Config.LOG_OFF_DEBUG) {
				Log.d(Tag, Message);
			}
			if (!Config.LOG_SAVE_OFF) {
				try {
					saveDebugLog(Tag + "-----" + Message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Info, warning and error have no per-level switch and always reach logcat once LOG_OFF is
		// clear.
		case DEFAULT_LOG_INFO: {
			Log.i(Tag, Message);
			break;
		}
		case DEFAULT_LOG_WARN: {
			Log.w(Tag, Message);
			break;
		}
		case DEFAULT_LOG_ERROR: {
			Log.e(Tag, Message);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * The short forms v, d, i, w and e only fix the Style passed to LogShow.
	 */
	public static void v(String Tag, String Message) {
		LogShow(Tag, Message, LogMds.DEFAULT_LOG_VERBOSE);
	}

	public static void d(String Tag, String Message) {
		LogShow(Tag, Message, LogMds.DEFAULT_LOG_DEBUG);
	}

	public static void i(String Tag, String Message) {

		LogShow(Tag, Message, LogMds.DEFAULT_LOG_INFO);
	}

	public static void w(String Tag, String Message) {

		LogShow(Tag, Message, LogMds.DEFAULT_LOG_WARN);
	}

	public static void e(String Tag, String Message) {

		LogShow(Tag, Message, LogMds.DEFAULT_LOG_ERROR);
	}

	/**
	 * 保存日志
	 * 
	 * */

	public static void saveDebugLog(String message) {
		// Config.MDS_PATH is joined to the file name with no separator, so it has to end with one.
		// Each call adds a record made of a newline, a "yyyy-MM-dd HH:mm:ss:SSS " timestamp, the
		// message bytes in the platform default charset, and one trailing space; I/O failures
		// along the way are printed rather than thrown.
		String NowDate = dat.format(new Date());
		File fileDat = new File(Config.MDS_PATH + "DebugLog_"
				+ NowDate + ".txt");
		if (!fileDat.exists()) {
			try {
				fileDat.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fileDat != null && fileDat.exists()) {
			try {
				// Opened once and reused for the same day; reopened on the new day's file when
				// the date changes.
				if (out != null && !NowDate.equals(outDate)) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
				if (out == null) {
					out = new FileOutputStream(fileDat, true);
					outDate = NowDate;
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			String sendcontent = senddat.format(new Date());
			byte[] sendcontentInBytes = (sendcontent + " ").getBytes();
			if (fileDat.exists() && out != null) {
				try {
					out.write('\n');
					out.write(sendcontentInBytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
				byte[] bInBytes = message.getBytes();
				try {
					out.write(bInBytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					out.write(' ');	
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * Writes the same record format as saveDebugLog, but to AppLog_yyyyMMdd.txt, and opens a fresh
	 * append stream on every call and closes it in the finally block, so no handle is held between
	 * calls.
	 */
	public static void saveAppLog(String message) {
		int i = 0;
		FileOutputStream out = null;
		String NowDate = dat.format(new Date());
		File fileDat = new File(Config.MDS_PATH + "AppLog_"
				+ NowDate + ".txt");
		if (!fileDat.exists()) {
			try {
				fileDat.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fileDat != null && fileDat.exists()) {
			if (i == 0) {
				try {
					out = new FileOutputStream(fileDat, true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			String sendcontent = senddat.format(new Date());
			byte[] sendcontentInBytes = (sendcontent + " ").getBytes();
			if (fileDat.exists() && out != null) {
				try {
					out.write('\n');
					out.write(sendcontentInBytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					byte[] bInBytes = message.getBytes();
					try {
						out.write(bInBytes);
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						out.write(' ');
					} catch (IOException e) {
						e.printStackTrace();
					}
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	}

	/**
	 * @Title: addDiagnosisLog
	 * @Description: 添加诊断日志，超出保存个数时删除最早的日志文件
	 */
	public static void addDiagnosisLog() {
		// mkdir makes only one level, so Config.MDS_PATH must already exist. Only names matching
		// the yyyyMMdd.txt pattern are counted, other files are never deleted, and today's file is
		// not created here.
		File file = new File(Config.MDS_PATH + "DiagnosisLog/");
		if (file != null && !file.exists()) {
			file.mkdir();
		}
		boolean flag = false;
		if (file != null && file.exists()) {
			File[] logfiles = file.listFiles();// 获取日志文件
			List<String> listfilename = new ArrayList<String>();
			for (File logfile : logfiles) {// 遍历日志文件
				if (logfile.isFile() && isDateFormat(logfile.getName())) {
					listfilename.add(logfile.getName());
				}
			}
			for (int i = 0; i < listfilename.size(); i++) {
				if (listfilename.get(i).equals(getCurrentDateLog())) {
					flag = true;// 文件存在
				}
			}
			// Pruning happens only while today's file is absent, making room for it; since the
			// names are fixed-width digits, the ascending sort puts the oldest days first.
			if (!flag && listfilename.size() >= LogMds.MAX_SAVEFILE) {// 当前日志文件不存在且日志文件个数达到上限
				Collections.sort(listfilename);// 使内部名称按自然顺序升序
				// Deletes overage + 1 files from the front: with 12 files overage is 2 and indices
				// 0 to 2 go, leaving 9 so that today's file brings the count back to MAX_SAVEFILE;
				// with exactly 10 files, one is deleted.
				int overage = listfilename.size() - LogMds.MAX_SAVEFILE;
				for (int i = 0; i <= overage; i++) {
					File deletefile = new File(file.getAbsoluteFile()
							+ "/" + listfilename.get(i));
					deletefile.delete();
				}
			}
		}

	}

	/**
	 * @Title: getCurrentDateLog
	 * @Description: 获取当前日志文件(底层使用)
	 * @return String
	 */
	private static String getCurrentDateLog() {
		// Builds a fresh formatter and returns today's name in the same yyyyMMdd plus ".txt" form
		// that addDiagnosisLog compares against.
		SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
		return dat.format(new Date()) + ".txt";
	}

	/**
	 * @Title: isDateFormat
	 * @Description: 判断是否是日志文件的命名格式(底层使用)
	 * @param date
	 * @return boolean
	 */
	private static boolean isDateFormat(String date) {
		// matches() must cover the whole name, so prefixed names such as the AppLog_ and DebugLog_
		// files do not qualify.
		String str = "[0-9]{4}[0-9]{2}[0-9]{2}.txt";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(date);
		return m.matches();
	}

}
