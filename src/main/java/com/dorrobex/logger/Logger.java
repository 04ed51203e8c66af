/*
 * Logs messages at five levels through android.util.Log, controlled by the static flags enabled
 * and saveToFile. Each level method appends a timestamp from currentTimestamp to the message and
 * logs it. When saveToFile is set, it also appends a tagged line to the shared buffer.
 * writeLogFile dumps the whole buffer to log.txt in logDirectory, and the buffer is never cleared.
 */
package com.dorrobex.logger;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    // 是否记录日志
    public static boolean enabled = true;

    // 是否记录到文件
    public static boolean saveToFile = false;

    //安卓SDCard的根目录
    public static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * This Date and the formatter below are shared by every caller. That sharing is why
     * currentTimestamp is synchronized.
     */
    public static Date date = new Date();

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * StringBuffer synchronizes each append, so lines logged from several threads do not
     * interleave within one call.
     */
    public static StringBuffer buffer = new StringBuffer();


    /**
     * For example, info("Net", "start") logs "start" followed by " -- ", the formatted time and "
     * -- ". With saveToFile set, it also buffers the line "Net INFO:  start -- … -- ".
     */
    public static void info(String name, String msg) {
        if (enabled) {
            msg += currentTimestamp();
            Log.i(name, msg);
            if (saveToFile) {
                buffer.append(name + " INFO:  " + msg + "\n");
            }
        }
    }


    public static void warn(String name, String msg) {
        if (enabled) {
            msg += currentTimestamp();
            Log.w(name, msg);
            if (saveToFile) {
                buffer.append(name + " WARN:  " + msg + "\n");
            }
        }
    }

    public static void error(String name, String msg) {
        if (enabled) {
            msg += currentTimestamp();
            Log.e(name, msg);
            if (saveToFile) {
                buffer.append(name + " ERROR:  " + msg + "\n");
            }
        }
    }

    public static void verbose(String name, String msg) {
        if (enabled) {
            msg += currentTimestamp();
            Log.v(name, msg);
            if (saveToFile) {
                buffer.append(name + " VERBOSE:  " + msg + "\n");
            }
        }
    }

    public static void debug(String name, String msg) {
        if (enabled) {
            msg += currentTimestamp();
            Log.d(name, msg);
            if (saveToFile) {
                buffer.append(name + " DEBUG:  " + msg + "\n");
            }
        }
    }

    /**
     * Reuses the shared Date and SimpleDateFormat instead of creating new ones per call, one
     * thread at a time.
     */
    public static synchronized String currentTimestamp() {
        date.setTime(System.currentTimeMillis());
        // The "yyyy-MM-dd HH:mm:ss" pattern is formatted with Locale.CHINA, in the device's
        // default time zone.
        return " -- " + dateFormat.format(date) + " -- ";
    }


    /**
     * 将缓存的日志写入文件 log.txt
     */
    public static void writeLogFile() {
        try {
            // FileWriter truncates the file, so each call rewrites log.txt with every line
            // buffered since the class was loaded.
            File file = new File(logDirectory, "log.txt");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(buffer.toString());

                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
