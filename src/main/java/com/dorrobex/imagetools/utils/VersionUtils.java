/*
 * Compares the running device's API level with the Android 10 version code.
 */
package com.dorrobex.imagetools.utils;

import android.os.Build;

public class VersionUtils {
    /** Android 10 (Q) or later. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
