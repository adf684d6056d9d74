package com.dorrobex.xinSerialPort;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.dorrobex.xinMap.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class XinSerialPortTest {
    @Rule
    public TemporaryFolder dev = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        System.setProperty("serialport.dir", dev.getRoot().getPath());
        dev.newFile("ttyS1");
        dev.newFile("ttyS2");
    }

    @After
    public void tearDown() {
        new XinSerialPort().close();
        System.clearProperty("serialport.dir");
    }

    private void feed(String node, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dev.getRoot(), node), true)) {
            out.write(data);
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) Thread.sleep(20);
        assertTrue(done.call());
    }

    @Test
    public void controlFramesShiftThroughControlData() throws Exception {
        new XinSerialPort().initSerialPort();
        feed("ttyS1", new byte[]{(byte) 0xAA, (byte) 0x80, 0x37, 0x01, 0x00, 0x00, (byte) 0xB8});
        await(() -> "AA8037010000B8".equals(BaseApplication.controlData));
        feed("ttyS1", new byte[]{(byte) 0xAA, (byte) 0x80, 0x37, 0x01, 0x01, 0x00, (byte) 0xB9});
        await(() -> "AA8037010100B9".equals(BaseApplication.controlData));
        assertEquals("AA8037010000B8", BaseApplication.lastControlData);
    }

    @Test
    public void sendPutsFrameOnPort() throws Exception {
        new XinSerialPort().initSerialPort();
        assertEquals("AA80044000", new XinSerialPort().send("AA80044000"));
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0x80, 0x04, 0x40, 0x00},
                Files.readAllBytes(new File(dev.getRoot(), "ttyS1.tx").toPath()));
    }

    @Test
    public void ggaOnGpsPortMovesPosition() throws Exception {
        BaseApplication.gpsSuccess = 0;
        new XinSerialPort().initSerialPort2();
        feed("ttyS2", "$GNGGA,083015.00,3954.0000,N,11616.5000,E,4,12,0.8,50.0,M,-8.0,M,1.0,0000*4A\r\n".getBytes());
        await(() -> BaseApplication.gpsSuccess == 1);
        assertEquals(39.9, BaseApplication.spLat, 1e-9);
        assertEquals(116.275, BaseApplication.splon, 1e-9);
    }

    @Test
    public void shortSentenceChangesNothing() {
        BaseApplication.spLat = 1;
        BaseApplication.gpsSuccess = 0;
        SPGPSUtil.dealSerialPortGPS("$GNGGA,083015.00,3954.0000,N");
        assertEquals(1, BaseApplication.spLat, 0);
        assertEquals(0, BaseApplication.gpsSuccess);
    }

    @Test
    public void readGpioGivesValue() throws Exception {
        File gpio = dev.newFile("data");
        Files.write(gpio.toPath(), "0\n".getBytes());
        assertEquals("0", Utils.readGpio(gpio.getPath()));
    }
}
