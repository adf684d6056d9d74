/*
 * Checks that UpdateStrings picks its Chinese or English texts and locale tag from the default
 * locale, loading the class anew for each locale and restoring the default afterwards.
 */
package com.evdavex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UpdateStringsTest {
    /** The texts are chosen once at class load, so each locale loads the class afresh. */
    private static Class<?> loadIn(Locale locale) throws Exception {
        Locale.setDefault(locale);
        URL classes = new File("target/classes").toURI().toURL();
        // The parent loader is null, so the class is loaded from target/classes in a new loader
        // and its static texts are set again for the current default.
        return Class.forName("com.evdavex.UpdateStrings", true, new URLClassLoader(new URL[]{classes}, null));
    }

    @Test
    public void givesTheLocalesTexts() throws Exception {
        Locale before = Locale.getDefault();
        try {
            Class<?> zh = loadIn(Locale.SIMPLIFIED_CHINESE);
            assertEquals("立即更新", zh.getField("updateNow").get(null));
            assertEquals("更新错误", ((String[]) zh.getField("loadingStates").get(null))[4]);
            Class<?> en = loadIn(Locale.UK);
            assertEquals("Update", en.getField("updateNow").get(null));
            assertEquals("en-GB", en.getMethod("getLocaleTag").invoke(null));
        } finally {
            // Restores the JVM default so that other tests keep their locale.
            Locale.setDefault(before);
        }
    }
}
