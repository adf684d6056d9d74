package com.dorrobex.xinMap.utils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetWorkDetectTest {

    @Test
    public void measuresSpeedFromLocalProbe() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 256 * 1024);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[256 * 1024]);
            }
        });
        server.start();
        System.setProperty("netdetect.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/t.apk");
        try {
            String speed = new NetWorkDetect().updateViewData();
            assertTrue(speed, speed.matches("\\d+\\.\\dKB/s") && !speed.equals("0.0KB/s"));
        } finally {
            System.clearProperty("netdetect.url");
            server.stop(0);
        }
    }
}
