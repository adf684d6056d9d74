package com.dorrobex.xinMap;

import com.dorrobex.xinMap.utils.GLog;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Makes the robot's devices for the xinMap module in test folders: the serial port folder
 * target/dev (system property serialport.dir) with the control port ttyS1 (one received frame),
 * the GPS port ttyS2 (a GGA fix) and the modem ttyUSB2 (its reply to at+qccid); the infrared GPIO
 * file sys/class/gpio_sw/PI4/data (the code's relative path, so under the working folder) holding
 * "0"; a voice record "listen_begin" in the app's jxzy/json.txt; and a local speed probe on
 * 127.0.0.1 (system property netdetect.url).
 */
public final class Devices {
    public static final String FRAME = "AA8037010100B9";
    public static final String ICCID = "89860012345678901234";
    public static final File GPIO = new File("sys/class/gpio_sw/PI4/data");
    private static HttpServer probe;

    public static File make() throws IOException {
        File dev = new File("target/dev").getAbsoluteFile();
        dev.mkdirs();
        // Removes port files left from an earlier run, so the folder holds only the three written
        // below.
        for (File f : dev.listFiles()) {
            f.delete();
        }
        System.setProperty("serialport.dir", dev.getPath());
        // Two hex digits make one byte, so the 14-character FRAME gives 7 bytes.
        byte[] frame = new byte[FRAME.length() / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) Integer.parseInt(FRAME.substring(2 * i, 2 * i + 2), 16);
        }
        Files.write(new File(dev, "ttyS1").toPath(), frame);
        write(new File(dev, "ttyS2"), "$GNGGA,083015.00,3954.0000,N,11616.5000,E,4,12,0.8,50.0,M,-8.0,M,1.0,0000*4A\r\n");
        write(new File(dev, "ttyUSB2"), "at+qccid\r\r\n+QCCID: " + ICCID + "\r\n\r\nOK\r\n");
        // The path is relative to the working folder, so clear() has to remove this file and its
        // empty parents.
        GPIO.getParentFile().mkdirs();
        write(GPIO, "0\n");
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "jxzy/json.txt");
        // Deleting first means the file holds exactly the one record written next.
        log.delete();
        GLog.e("voice", "listen_begin", 1, log.getParentFile().getParent());
        // The server is static and starts once per JVM. Later calls reuse it and only set the
        // property again.
        if (probe == null) {
            // Port 0 lets the system pick a free port; the URL below reads the port back.
            probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            probe.createContext("/", exchange -> {
                // Declares the length up front and sends 64 KiB of zero bytes as the body.
                exchange.sendResponseHeaders(200, 64 * 1024);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[64 * 1024]);
                }
            });
            probe.start();
        }
        System.setProperty("netdetect.url", "http://127.0.0.1:" + probe.getAddress().getPort() + "/t.apk");
        return dev;
    }

    /** Takes the settings back and removes the GPIO file from the working folder. */
    public static void clear() {
        System.clearProperty("serialport.dir");
        System.clearProperty("netdetect.url");
        GPIO.delete();
        // File.delete removes a folder only when it is empty, so parents go bottom-up and any
        // folder still holding other files is kept.
        new File("sys/class/gpio_sw/PI4").delete();
        new File("sys/class/gpio_sw").delete();
        new File("sys/class").delete();
        new File("sys").delete();
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
