/*
 * Appends timestamped log records to text files through one shared instance that keeps an open
 * append stream for each kind of log. The app and debug logs roll over daily. Each write rebuilds
 * the dated file name, and when that file has to be created the old stream is closed, so the next
 * write opens a stream on the new file. The diagnosis and diagnosis-operation logs live in a
 * per-date folder and carry a time-point suffix. setDateFileDirForLog stores the date and time and
 * creates the folders, and setbNewFileDiagLog arms a switch to a new file that the next write
 * performs once.
 */
package com.jallalor.mds.sdk.feedback;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.utils.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogSaveFun implements LogCofig
{
	private String date;//日志文件 生成日期
	private String timePoint;//日志文件 生成时间
	/**
	 * Created lazily by getInstance; every caller shares this object and its open streams.
	 */
	private static LogSaveFun mLogSaveFun = null;
	private FileOutputStream out = null;

	/**
	 * Gives the eight-digit day stamp used in daily file names; it is also the lock for rebuilding
	 * the app and debug names.
	 */
	private SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat senddat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

	private FileOutputStream fileAppout = null;
	private FileOutputStream fileDebugout = null;
	private FileOutputStream fileDiagout = null;
	private FileOutputStream fileDiagOperaout = null;

	private File fileApplog;
	private File fileDebuglog;
	private File fileDiagLog;
	private File fileDiagOperaLog;

	private String fileNameDia = "";
	private String fileNameDiaOpera = "";

	/**
	 * Armed by setbNewFileDiagLog and cleared by isFileExist once the new diagnosis file is in
	 * place, so the file name is rebuilt only once per arming.
	 */
	private boolean isNewFileDiagLog = false;
	private boolean isNewFileDiagOperaLog = false;

	private int MAX_SAVEFILE = 10;

	/**
	 * Scratch buffer shared by path building and record formatting; it is reset before each use.
	 */
	private StringBuffer stringBuffer = new StringBuffer();

	private LogSaveFun()
	{

	}

	public static LogSaveFun getInstance()
	{
		if (mLogSaveFun == null)
			mLogSaveFun = new LogSaveFun();
		return mLogSaveFun;
	}

	protected String getTimePoint() {
		return timePoint;
	}

	protected void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	protected String getDate() {
		return date;
	}


	/**
	 * Arms both diagnosis log kinds at once; each flag is cleared separately when its own writer
	 * next runs.
	 */
	protected void setbNewFileDiagLog(boolean isNewFileDiagLog)
	{
		this.isNewFileDiagLog = isNewFileDiagLog;
		this.isNewFileDiagOperaLog = isNewFileDiagLog;
	}

	protected void setFileNameDia(String fileNameDia) {
		this.fileNameDia = fileNameDia;
	}

	protected void setFileNameDiaOpera(String fileNameDiaOpera) {
		this.fileNameDiaOpera = fileNameDiaOpera;
	}

	private void closeStream(FileOutputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type selects the log: 1 app, 2 debug, 3 diagnosis, 4 diagnosis operation. A missing file is
	 * created, and the stream for that kind is closed and nulled, which forces FileStreamSave to
	 * open a stream on the new file. Any other type only clears the buffer. An IOException from
	 * createNewFile is printed, the field is left on a file that does not exist, and the writers
	 * then skip it.
	 */
	private void isFileExist(int type, String path, String name){
		try
		{
			stringBuffer.setLength(0);
			switch (type) {
				case 1:
					synchronized (dat) {
						String NowDate =  dat.format(new Date());
						// The name is path + name + "_" + eight-digit day + ".txt". After midnight
						// the name differs, the file is new, and the stream on the previous day's
						// file is closed.
						stringBuffer.append(path).append(name).append("_").append(NowDate).append(".txt");
						fileApplog = new File(stringBuffer.toString());
						if(!fileApplog.exists()){
							fileApplog.createNewFile();
							closeStream(fileAppout);
							fileAppout = null;
						}
					}
					break;

				case 2:
					synchronized (dat) {
						String NowDate = dat.format(new Date());
						stringBuffer.append(path).append(name).append("_").append(NowDate).append(".txt");
						fileDebuglog = new File(stringBuffer.toString());
						if(!fileDebuglog.exists()){
							fileDebuglog.createNewFile();
							closeStream(fileDebugout);
							fileDebugout = null;
						}
					}
					break;

				case 3:
					synchronized (this) {
						// While the flag is not armed, the previous diagnosis file is kept. The
						// name uses date and timePoint, so setDateFileDirForLog must run first to
						// set them and to create the folder that createNewFile needs.
						if(isNewFileDiagLog) {
							stringBuffer.append(path).append(date).append(File.separator).append(name).append("_").append(timePoint).append(".txt");
							fileDiagLog = new File(stringBuffer.toString());
							if (!fileDiagLog.exists()) {
								fileDiagLog.createNewFile();
								closeStream(fileDiagout);
								fileDiagout = null;
							}
							isNewFileDiagLog = false;
						}
					}
					break;

				case 4:
					synchronized (this) {
						if(isNewFileDiagOperaLog) {
							stringBuffer.append(path).append(date).append(File.separator).append(name).append("_").append(timePoint).append(".txt");
							fileDiagOperaLog = new File(stringBuffer.toString());
							if (!fileDiagOperaLog.exists()) {
								fileDiagOperaLog.createNewFile();
								closeStream(fileDiagOperaout);
								fileDiagOperaout = null;
							}
							isNewFileDiagOperaLog = false;
						}
					}
					break;

				default:
					stringBuffer.setLength(0);
					break;
			}

		}catch (IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * The stream argument is a copy of a field, so a newly opened stream is stored back into the
	 * field whose File is the same object. A record is a newline, the timestamp and a space, the
	 * tag, two spaces, the message and a closing space. A failing write is printed, and the
	 * remaining parts are still attempted.
	 */
	private void FileStreamSave(String Tag, String message, File file, FileOutputStream outputStream)
	{
		if(file != null) {
			if (file.exists()) {
				try {
					if (outputStream == null) {
						outputStream = new FileOutputStream(file, true);
						if (file == fileApplog) fileAppout = outputStream;
						else if (file == fileDebuglog) fileDebugout = outputStream;
						else if (file == fileDiagLog) fileDiagout = outputStream;
						else if (file == fileDiagOperaLog) fileDiagOperaout = outputStream;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				String sendcontent = senddat.format(new Date());
				byte[] sendcontentInBytes = (sendcontent + " ").getBytes();

				if (file.exists() && outputStream != null) {
					try {
						// 换行
						outputStream.write('\n');
						// 写时间戳
						outputStream.write(sendcontentInBytes);
					} catch (IOException e) {
						e.printStackTrace();
					}
					//写发送内容
					stringBuffer.setLength(0);
					stringBuffer.append(Tag+"  ").append(message);
					byte[] bInBytes = stringBuffer.toString().getBytes();
					try {
						outputStream.write(bInBytes);
					} catch (IOException e) {
						e.printStackTrace();
					}
					//写空格
					try {
						outputStream.write(' ');
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	protected synchronized void saveAppLog(String Tag, String message)
	{
		isFileExist(1, WorkPath.mAppLogPath, "AppLog");
		FileStreamSave(Tag,message,fileApplog,fileAppout);
	}

	protected synchronized void saveDebugLog(String Tag, String message)
	{
		isFileExist(2, WorkPath.mDebugLogPath, "DebugLog");
		FileStreamSave(Tag,message,fileDebuglog,fileDebugout);
	}

	/**
	 * Writes a raw frame record: the timestamp, then "  send:" when flag is 0 or "  recive:" for
	 * any other value, then the text Function.bytesToHexString gives for the first len bytes.
	 * Nothing is written until a diagnosis file name is set.
	 */
	public synchronized void saveDiagLog(byte []buffer, int len, int flag)
	{
		if(fileNameDia == null || fileNameDia.equals("")) return;
		isFileExist(3, WorkPath.mDiagnosisLogPath, fileNameDia);
		if(fileDiagLog == null || !fileDiagLog.exists()) return;
		if(fileDiagout == null){
			try {
				fileDiagout = new FileOutputStream(fileDiagLog, true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		String sendcontent = senddat.format(new Date());
		if(flag == 0)
			sendcontent += "  send:";
		else
			sendcontent += "  recive:";
		byte[] sendcontentInBytes = sendcontent.getBytes();

		if(fileDiagLog.exists() && fileDiagout != null)
		{
			// 换行
			try {
				fileDiagout.write('\n');
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// 写时间戳
			try {
				fileDiagout.write(sendcontentInBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//写发送内容
			byte[] bInBytes = Function.bytesToHexString(buffer, len).getBytes();
			try {
				fileDiagout.write(bInBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//写空格
			try {
				fileDiagout.write(' ');
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Writes text records into the same diagnosis file that saveDiagLog writes frames to, so both
	 * kinds interleave in time order.
	 */
	public synchronized void saveDiagOperaLogInDiag(String Tag, String message)
	{
		if(fileNameDia == null || fileNameDia.equals("")) return;
		isFileExist(3, WorkPath.mDiagnosisLogPath, fileNameDia);
		FileStreamSave(Tag,message,fileDiagLog,fileDiagout);
	}

	public synchronized void saveDiagOperaLog(String Tag, String message)
	{
		if(fileNameDia == null || fileNameDia.equals("")) return;
		isFileExist(4, WorkPath.mDiagOperaLogPath, fileNameDiaOpera);
		FileStreamSave(Tag,message,fileDiagOperaLog,fileDiagOperaout);
	}

	/**
	 * mkdir creates only the last folder, so both log root paths must already exist.
	 */
	protected synchronized void setDateFileDirForLog(String date, String time){
		this.date = date;
		this.timePoint = time;
		stringBuffer.setLength(0);
		stringBuffer.append(WorkPath.mDiagnosisLogPath).append(date).append(File.separator);
		File file = new File(stringBuffer.toString());
		if(!file.exists()){
			file.mkdir();
		}

		stringBuffer.setLength(0);
		stringBuffer.append(WorkPath.mDiagOperaLogPath).append(date).append(File.separator);
		File file1 = new File(stringBuffer.toString());
		if(!file1.exists()){
			file1.mkdir();
		}
	}

	private boolean isDateFormat(String date){
		String regex = "[0-9]{4}[0-9]{2}[0-9]{2}.txt";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(date);
		return m.matches();
	}

	public void addDiagnosisLog() {
		File file = new File(WorkPath.mLogPath + "DiagnosisLog/");
		if(file != null && file.exists()) {
			file.delete();
		}
	}

	public static boolean SAVE_DIAGNOSIS_LOG_STATE = true;
}
