package com.dorrobex.xinMap.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs and appends a record to <dir>/jxzy/json.txt, where jsmethod_addEventListener_old reads the
 * last "数据：" of the last record back: "<time> <tag> 类型：<type> 数据：<msg>-----\r\n\r\n".
 */
public class GLog {

    public static void e(String tag, String msg, int type, String dir) {
        Log.e(tag, msg);
        File file = new File(dir, "jxzy/json.txt");
        // Creates jxzy under dir if it is missing. If that fails, the open below throws and is
        // only logged.
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Append mode: records pile up, and the reader depends on the newest one being last in the
        // file.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // A msg that itself contains "-----\r\n\r\n" would read back as two records.
            out.write((time + " " + tag + " 类型：" + type + " 数据：" + msg + "-----\r\n\r\n").getBytes("UTF-8"));
        } catch (IOException ex) {
            Log.e("GLog", ex.getMessage());
        }
    }
}
