/*
 * Reads the full-link log switches from ConfigStore into the shared LogController, wraps each
 * message as a JSON object with one "content" field, and sends it to that controller tagged with
 * the process name. init should run first, because until then sProcessName stays empty and the
 * forced-upload flag stays false. configure replaces the switches at runtime, and uploadLogs uses
 * the remembered forced-upload flag to decide what follows an upload. Every method catches any
 * Throwable and only prints it, so a logging failure never reaches the caller.
 */
package com.amap.api.col.route;

import android.content.Context;

import com.autonavi.amap.navicore.AMapNaviLogger;

import org.json.JSONObject;

/**
 * 全链路日志的配置、记录与上传入口。
 */
public final class FullLinkLogger {
    /**
     * Set by init. It stays empty if init has not run or throws before the last step.
     */
    private static String sProcessName = "";
    /**
     * Holds the last value passed to setForcedUpload so that uploadLogs can apply it again.
     */
    private static boolean sForceUpload = false;

    public static void init(final Context context) {
        try {
            // The four stored switches are passed to the controller's init in this order. Forced
            // upload is read and applied afterwards through its own setter.
            boolean enable = ConfigStore.getBoolean(context, "full_link_log_able", true);
            boolean allowCellular = ConfigStore.getBoolean(context, "full_link_log_mobile", false);
            boolean logcatLog = ConfigStore.getBoolean(context, "full_link_log_debug_write", true);
            boolean logcatDebug = ConfigStore.getBoolean(context, "full_link_log_debug_upload", false);
            LogController.getInstance(NaviGlobals.getInstance()).init(context, enable, allowCellular, logcatLog, logcatDebug);
            sForceUpload = ConfigStore.getBoolean(context, "full_link_log_forced_upload", false);
            LogController.getInstance(NaviGlobals.getInstance()).setForcedUpload(sForceUpload);
            // The process name is resolved last, so an exception in any earlier step leaves
            // sProcessName empty for every later message.
            AMapNaviLogger.nativeInit();
            sProcessName = ProcessUtil.getProcessName(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String content) {
        try {
            JSONObject cont = new JSONObject();
            // JSONObject.put escapes the text, so quotes or newlines in content cannot break the
            // serialised message.
            cont.put("content", content);
            LogController.getInstance(NaviGlobals.getInstance()).log(LogMessages.info(sProcessName, cont.toString()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logDebug(String content) {
        try {
            JSONObject cont = new JSONObject();
            cont.put("content", content);
            // Uses the same envelope as logInfo but builds the message with LogMessages.debug.
            LogController.getInstance(NaviGlobals.getInstance()).log(LogMessages.debug(sProcessName, cont.toString()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void configure(boolean enable, boolean allowCellular, boolean logcatLog, boolean logcatDebug, boolean forceUpload) {
        try {
            // The flag is stored before the controller calls, so uploadLogs sees the new value
            // even if setup throws.
            sForceUpload = forceUpload;
            LogController.getInstance(NaviGlobals.getInstance()).setup(enable, allowCellular, logcatLog, logcatDebug,null);
            LogController.getInstance(NaviGlobals.getInstance()).setForcedUpload(forceUpload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logWithTag(String tag, String content) {
        try {
            // For tag "NAVI", thread id 12 and content "go", this gives "[LM:NAVI][LT:12]go",
            // which is then sent at info level like logInfo.
            String content1 = "[LM:" + tag + "][LT:" + AMapNaviLogger.getTreadId() + "]" + content;
            JSONObject cont = new JSONObject();
            cont.put("content", content1);
            LogController.getInstance(NaviGlobals.getInstance()).log(LogMessages.info(sProcessName, cont.toString()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void uploadLogs() {
        try {
            // upload is always requested first. After that, forced mode is set again when it is
            // enabled, and flush is called otherwise.
            LogController.getInstance(NaviGlobals.getInstance()).upload();
            if (sForceUpload) {
                LogController.getInstance(NaviGlobals.getInstance()).setForcedUpload(true);
            } else {
                LogController.getInstance(NaviGlobals.getInstance()).flush();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
