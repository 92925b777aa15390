/*
 * Reads text lines from a RandomAccessFile: the last line, the line before the one just read, or
 * the next line from the file pointer. Each method undoes RandomAccessFile.readLine's
 * one-char-per-byte mapping through ISO-8859-1 and decodes the bytes as GB2312. The previous-line
 * and next-line readers move the shared file pointer, so calls can be mixed to walk through the
 * file.
 */
package com.jallalor.mds.sdk.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * RandomAccessFile文件读取
 */
public class RandomAccessFileUtils {

    /**
     * 读取最后一行
     *
     * @param randomAccessFile
     * @return
     */
    public static String readLastLine(RandomAccessFile randomAccessFile) throws IOException {
        String lastLine = null;
        try {
            long len = randomAccessFile.length();
            if (len == 0L) {
                return "";
            } else {
                // The scan decrements before reading, so the final byte, usually the closing
                // newline, is never taken as the break. For "ab\ncd\n" (length 6) it reads d, c,
                // then the newline at 2, leaving the pointer at 3 so readLine returns "cd"; when
                // no newline is found it seeks to 0 and returns the first line.
                long pos = len - 1;
                while (pos > 0) {
                    pos--;
                    randomAccessFile.seek(pos);
                    if (randomAccessFile.readByte() == '\n') {
                        break;
                    }
                }
                if (pos == 0) {
                    randomAccessFile.seek(0);
                }
                // readLine maps each byte to one char, so encoding with ISO-8859-1 recovers the
                // raw bytes for GB2312 decoding.
                byte[] bytes = randomAccessFile.readLine().getBytes(
                        "ISO-8859-1");
                lastLine = new String(bytes, "gb2312");
                return lastLine;
            }
        } catch (FileNotFoundException e) {
        }
        return lastLine;
    }

    /**
     * 读取文件指针位置的上一行
     *
     * @param randomAccessFile
     * @return
     */
    public static String readPrevLine(RandomAccessFile randomAccessFile) throws IOException {
        String lastLine = null;
        try {
            // 如果为空
            if (randomAccessFile == null) {
                return "";
            } else {
                long len = randomAccessFile.length();
                // 如果长度为0
                if (len == 0L) {
                    return "";
                } else {
                    // 获取当前指针位置
                    long cur = randomAccessFile.getFilePointer();
                    // At the start of the file there is no earlier line, so "" is returned.
                    if (0 == cur) {
                        return "";
                    }
                    // 读取指针
                    long pos = cur - 1;
                    // 是否已跳过当前行的换行符
                    boolean isSuccess = false;
                    // The first newline met before the pointer ends the line just read and is
                    // skipped; the second marks the start of the wanted line. In "ab\ncd\nef\n"
                    // with the pointer at 9, the newline at 5 is skipped and the one at 2 stops
                    // the scan, so "cd" is returned with the pointer left at 6, and the next call
                    // returns "ab".
                    while (pos > 0) {
                        pos--;
                        randomAccessFile.seek(pos);
                        if (randomAccessFile.readByte() == '\n') {
                            if (!isSuccess) {
                                isSuccess = true;
                                continue;
                            }
                            break;
                        }
                    }
                    if (pos == 0) {
                        randomAccessFile.seek(0);
                    }
                    byte[] bytes = randomAccessFile.readLine().getBytes(
                            "ISO-8859-1");
                    lastLine = new String(bytes, "gb2312");
                    return lastLine;
                }
            }
        } catch (FileNotFoundException e) {
        }
        return lastLine;
    }

    /**
     * 读取文件指针位置的下一行
     *
     * @param randomAccessFile
     * @return
     */
    public static String readNextLine(RandomAccessFile randomAccessFile) throws IOException {
        // Returns null at end of file and "" for an empty file, and advances the pointer past the
        // line read; read failures are printed rather than thrown.
        try {
            long len = randomAccessFile.length();
            if (len == 0L) {
                return "";
            } else {
                String str = null;
                try {
                    str = randomAccessFile.readLine();
                    if (str != null) {
                        byte[] bytes = str.getBytes("ISO-8859-1");
                        str = new String(bytes, "gb2312");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return str;
            }
        } catch (FileNotFoundException e) {
        }
        return null;
    }
}
