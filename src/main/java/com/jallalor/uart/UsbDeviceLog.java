/*
 * Writes each message to logcat and, when saveLog is on, appends it with a millisecond timestamp
 * to usb_uart_log.txt at the external storage root.
 */
package com.jallalor.uart;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UsbDeviceLog {
    private static String LogPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Off by default, so only logcat receives messages until a caller turns it on.
     */
    public static boolean saveLog = false;

    public static void i(String log){
        Log.i("UsbDeviceLog", log);
        saveUartLog(log);
    }

    private static void saveUartLog(String message) {
        if (saveLog){
            SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String dateStr = time_format.format(new Date());
            // The file is opened in append mode and closed on every call, so each entry is a
            // separate write.
            File file = new File(LogPath + File.separator + "usb_uart_log.txt");
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                try {
                    String saveStr = dateStr + ": " + message + "\n";
                    byte[] bInBytes = saveStr.getBytes();
                    fileOutputStream.write(bInBytes);
                    // Each entry ends with a newline followed by a space, so every entry after the
                    // first begins with a space.
                    fileOutputStream.write(' ');
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
