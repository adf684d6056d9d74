package com.uzmap.pkg.uzmodules.uzWxPay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the host's WeChat pay helper (the host is not served by any registry): the WeChat
 * app id comes from the manifest's meta-data "wx_appid", as a host keeps it in its config.
 */
public class Util {
    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("wx_appid");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
