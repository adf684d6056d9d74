/*
 * Feeds NMEA GGA sentences to GPSActivity in two ways: through a serial port file under a
 * temporary folder, and by calling onDataReceived directly. The tests check the fix quality text
 * left in BaseApplication.JZT, or that no thread crashed. tearDown closes the static serial port,
 * drops the serialport.dir property and turns TCP upload off, because all of these are static and
 * would reach later tests.
 */
package com.dorrobex.xinMap;

import android.content.Intent;
import android.os.Looper;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.TCPUpload;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GPSActivityTest {
    @Rule
    public TemporaryFolder dev = new TemporaryFolder();

    @After
    public void tearDown() {
        if (GPSActivity.serialPort2 != null) GPSActivity.serialPort2.close();
        System.clearProperty("serialport.dir");
        TCPUpload.isSendToTCPServer = false;
    }

    @Test
    public void ggaOnGpsPortSetsFixQuality() throws Exception {
        // The property must be set before the activity is built so that it opens ttyS2 in the
        // temporary folder.
        System.setProperty("serialport.dir", dev.getRoot().getPath());
        File node = dev.newFile("ttyS2");
        Robolectric.buildActivity(GPSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GPSActivity.class)).setup();
        // The sentence is appended after setup so the open port reads it as new data. Fix quality
        // 4, its sixth field, gives the text checked below.
        try (FileOutputStream out = new FileOutputStream(node, true)) {
            out.write("$GPGGA,083015.00,3954.0000,N,11616.5000,E,4,12,0.8,50.0,M,-8.0,M,1.0,0000*5C\r\n".getBytes());
        }
        // Polls up to 100 rounds of idling the main looper plus a 20 ms sleep, about two seconds.
        for (int i = 0; i < 100 && !"固定解".equals(BaseApplication.JZT); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("固定解", BaseApplication.JZT);
    }

    @Test
    public void shortGgaWithTcpUploadOnCrashesNoThread() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A handler collects exceptions from any thread, and the previous handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            TCPUpload.isSendToTCPServer = true;
            // The GGA is cut off after the latitude and TCP upload is on. The activity is created
            // directly, without Robolectric setup.
            new GPSActivity().onDataReceived("$GNGGA,083015.00,3954.0000,N");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }
}
