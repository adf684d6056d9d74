package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the host's resource lookup (the host is not served by any registry): ids of the
 * app's resources by name.
 */
public class UZResourcesIDFinder {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static int getResLayoutID(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
