package dev;

import android.app.Application;

/**
 * Stand-in for DevUtils (dev.DevUtils, not served by a registry): the running application, taken
 * from the framework since nothing in the tree calls an init.
 */
public class DevUtils {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
