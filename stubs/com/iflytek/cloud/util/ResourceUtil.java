package com.iflytek.cloud.util;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's ResourceUtil (not served by any registry): builds the engine's
 * resource path text ("fo|" file-origin prefix); the stand-in engines need no resource files.
 */
public class ResourceUtil {
    public enum RESOURCE_TYPE { assets }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return "fo|" + path;
    }
}
