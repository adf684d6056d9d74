package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the host's widget description: where the page's "widget://", "fs://" and "cache://"
 * paths lie on this device.
 */
public class UZWidgetInfo {
    public final String widgetPath;
    public final String fsPath;
    public final String cachePath;

    public UZWidgetInfo(Context context) {
        widgetPath = new File(context.getFilesDir(), "widget").getPath() + "/";
        fsPath = context.getExternalFilesDir(null).getPath() + "/";
        cachePath = context.getCacheDir().getPath() + "/";
    }
}
