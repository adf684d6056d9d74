package com.dorrobex.xinMap.utils;

import com.dorrobex.xinMap.Constants.Constants;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Measures the download speed from the test file Constants.NET_TEST_PATH (the system property
 * "netdetect.url" may point it elsewhere), reading for at most PROBE_MS.
 */
public class NetWorkDetect {
    private static final long PROBE_MS = 2000;
    /**
     * Written on the probe thread. They are read only after join(), which makes the writes visible
     * here.
     */
    private long bytes;
    private long millis;

    /** Returns the speed as text, e.g. "125.3KB/s"; "0KB/s" when nothing could be read. */
    public String updateViewData() {
        // The probe runs on its own thread: Android refuses network access on the main thread.
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try {
                    URLConnection conn = new URL(System.getProperty("netdetect.url", Constants.NET_TEST_PATH)).openConnection();
                    conn.setConnectTimeout((int) PROBE_MS);
                    conn.setReadTimeout((int) PROBE_MS);
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[8192];
                        int n;
                        // The time check runs before each read, so a blocking read can still
                        // overrun PROBE_MS by up to the read timeout.
                        while (System.currentTimeMillis() - start < PROBE_MS && (n = in.read(buf)) != -1) {
                            bytes += n;
                        }
                    }
                } catch (Exception e) {
                    // unreachable test file: the bytes read so far count
                }
                // Also taken after a failure, so the speed covers the time that attempt used.
                millis = System.currentTimeMillis() - start;
            }
        });
        probe.start();
        try {
            // Blocks the caller until the probe ends, which can be PROBE_MS plus the connect and
            // read timeouts.
            probe.join();
        } catch (InterruptedException e) {
            return "0KB/s";
        }
        if (bytes == 0) return "0KB/s";
        // Bytes per ms times 1000 / 1024 gives KB/s: 256000 bytes in 2000 ms shows "125.0KB/s".
        // The max keeps a 0 ms reading from dividing by zero.
        return String.format(Locale.US, "%.1fKB/s", bytes * 1000.0 / 1024 / Math.max(millis, 1));
    }
}
