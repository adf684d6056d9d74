/*
 * Wraps android.util.Log under one tag, the class name of ImageToolsModule, measures whole seconds
 * between calls, and appends timestamped lines to a log file. The level methods are gated by the
 * compile-time DEBUG constant. writeToFile is gated by the runtime IN_DEBUG flag set through
 * setDebug and also echoes each message through logv.
 */
package com.dorrobex.imagetools.utils;

import android.util.Log;

import com.dorrobex.imagetools.ImageToolsModule;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * LogUtil(日志工具类)
 * 可以通过设置DEBUG变量，来设置Log开关，默认为Debug模式
 */
public class LogUtil {
    private static final String TAG = ImageToolsModule.class.getName();
    private static final boolean DEBUG = true;// 开启调试模式

    public static void log(String lable, String msg) {
        if(DEBUG) {
            // Appending "" turns a null message into the text "null", so Log never receives null.
            Log.i(lable, msg + "");
        }
    }
    public static void logi(String msg) {
        if(DEBUG) {
            Log.i(TAG, msg + "");
        }
    }

    public static void logd(String msg) {
        if(DEBUG) {
            Log.d(TAG, msg + "");
        }
    }

    public static void logw(String msg) {
        if(DEBUG) {
            Log.w(TAG, msg + "");
        }
    }
    public static void loge(String msg) {
        if(DEBUG) {
            Log.e(TAG, msg + "");
        }
    }
    public static void logv(String msg) {
        if(DEBUG) {
            Log.v(TAG, msg + "");
        }
    }

    /**
     * 常用2 : 时间计数
     */
    static long sLastTimeCamp = System.currentTimeMillis();

    /**
     * 计算时间
     *
     * @param msg printInfo
     */
    public static void logTimeCamp(String msg) {
        long current = System.currentTimeMillis();
        // Whole seconds since the previous call or class load, truncated, so a gap of 2,999 ms
        // logs 2s. Unlike the level methods, this one is not gated by DEBUG.
        int tickSecond = (int) ((current - sLastTimeCamp) / 1000);
        sLastTimeCamp = current;

        Log.v(TAG, "" + tickSecond + "s, " + msg);
    }

    /// --------------------------------- 写入文件使用 ------------------------

    //格式化日期时间
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
    private static boolean IN_DEBUG = true;

    private static String nowTimeFormatStr() {
        return formatter.format(new Date());
    }

    public static void setDebug(boolean isDebug) {
        IN_DEBUG = isDebug;
    }

    /**
     * 写文件（每次追加）
     *
     * @param msg 写入的内容
     */
    public static final void writeToFile(String msg) {
        if (!IN_DEBUG) {
            return;
        }

        logv(msg);

        try {
            // Each call appends the time, a colon, the message and a newline to info.log in the
            // .timer/ folder under UZUtility's storage path, creating the folder first. The time
            // uses HH-mm-ss with hyphens, not colons. Failures are printed and otherwise ignored.
            String savePath = UZUtility.getExternaStoragePath() + ".timer/";
            File logFile = new File(savePath, "info.log");
            if (!logFile.getParentFile().exists()) {
                logFile.getParentFile().mkdirs();
            }

            FileOutputStream fosLoacal = new FileOutputStream(logFile, true);
            fosLoacal.write((nowTimeFormatStr() + ":" + msg + "\n").getBytes());
            fosLoacal.flush();
            fosLoacal.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
