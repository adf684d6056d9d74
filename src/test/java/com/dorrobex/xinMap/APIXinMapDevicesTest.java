/*
 * Robolectric tests of APIXinMap's device jobs against fake device files, which Devices.make
 * creates in a directory before each test and Devices.clear removes afterwards. Each test calls
 * module methods through a Start host and waits for background threads with waitFor. It then
 * checks both the replies and the static BaseApplication fields those threads write.
 */
package com.dorrobex.xinMap;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorrobex.xinMap.Constants.Constants;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.dorrobex.xinMap.utils.SPUtil;
import com.dorrobex.xinSerialPort.XinSerialPort;
import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The module's device jobs: serial port, GPS, pad info, infrared. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapDevicesTest {
    private final Start host = new Start();
    private APIXinMap xin;
    private File dev;

    @Before
    public void setUp() throws Exception {
        dev = Devices.make();
        host.open();
        xin = host.use(APIXinMap.class);
    }

    @After
    public void tearDown() {
        // The ports are static in XinSerialPort, so without this close the next initControl would
        // find a port already set and skip opening a fresh one.
        new XinSerialPort().close();
        Devices.clear();
    }

    private JSONObject reply(String method, String json) throws Exception {
        return host.call(xin, method, json).replies.get(0);
    }

    @Test
    public void serialPortReceivesSendsAndCloses() throws Exception {
        assertEquals(1, reply("initControl", "{}").getInt("result"));
        host.waitFor(100);
        // The fake ttyS1 already holds FRAME, so the reader thread stores it as controlData.
        assertEquals(Devices.FRAME, BaseApplication.controlData);
        // Appending two bytes gives the reader a new read, which shifts FRAME down into
        // lastControlData.
        Files.write(new File(dev, "ttyS1").toPath(), new byte[]{(byte) 0xAA, 0x01}, StandardOpenOption.APPEND);
        host.waitFor(100);
        assertEquals(Devices.FRAME, BaseApplication.lastControlData);
        assertEquals(Constants.START, reply("send", "{sendType:'hex',data:'" + Constants.START + "'}").getString("data"));
        // send turns each pair of hex digits into one byte, so the bytes captured in ttyS1.tx are
        // START's digits read two at a time.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0x80, 0x04, 0x40, 0x00}, Files.readAllBytes(new File(dev, "ttyS1.tx").toPath()));
        assertEquals(1, reply("closeControl", "{}").getInt("result"));
        // Once the port is closed, send answers "" because the static port is null.
        assertEquals("", reply("send", "{data:'" + Constants.STOP + "'}").getString("data"));
        assertEquals("发送数据", reply("closeSerialPort", "{}").getString("message"));
    }

    @Test
    public void gpsOpensItsPortAfterASecondAndMeasuresDistance() throws Exception {
        // gpsSuccess is static and may have been left set by another test, so it is cleared first.
        BaseApplication.gpsSuccess = 0;
        assertTrue(reply("initGPS", "{}").getBoolean("status"));
        assertEquals(1, reply("openGPS", "{gpsType:'2'}").getInt("result"));
        assertEquals(2, BaseApplication.gpsType);
        // Waits one second, then polls up to 50 × 20 ms more for gpsSuccess to become 1.
        host.waitFor(1000);
        for (int i = 0; i < 50 && BaseApplication.gpsSuccess == 0; i++) host.waitFor(20);
        assertEquals(1, BaseApplication.gpsSuccess);
        assertEquals(39.9, BaseApplication.spLat, 1e-9);
        // A GGA sentence that ends after its N field must leave the fix at 1.
        SPGPSUtil.dealSerialPortGPS("$GNGGA,083015.00,3954.0000,N");
        assertEquals(1, BaseApplication.gpsSuccess);
        // 1113 m matches GetDistance for 0.01° of latitude, from 39.9 to 39.91, with no difference
        // in longitude.
        assertEquals(1113, reply("distance", "{lon:116.275,lat:39.91}").getDouble("result"), 1);
        assertEquals(1, reply("closeGPS", "{}").getInt("result"));
        reply("openGPS", "{gpsType:'x'}");
        // An unparsable gpsType falls back to 1.
        assertEquals(1, BaseApplication.gpsType);
    }

    @Test
    public void padInfoAsksTheModemForTheIccid() throws Exception {
        UZModuleContext c = host.call(xin, "getPadInfo", "{}");
        // The reply comes from a background job, so it is polled up to 100 × 20 ms.
        for (int i = 0; i < 100 && c.replies.isEmpty(); i++) host.waitFor(20);
        assertEquals(Devices.ICCID, c.replies.get(0).getString("data"));
        // The module's query text went to the fake ttyUSB2 as the first thing written there.
        assertTrue(new String(Files.readAllBytes(new File(dev, "ttyUSB2").toPath())).startsWith("at+qccid\r\n"));
        assertTrue(reply("netSpeed", "{}").getString("data").matches("\\d+\\.\\dKB/s"));
    }

    @Test
    public void padInfo2AnswersAndKeepsALongSimIccid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting READ_PHONE_STATE lets the system hand out the SIM serial; without it, Android's
        // getSimSerialNumber throws SecurityException.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("89860099998888777766");
        assertEquals("89860099998888777766", reply("getPadInfo2", "{}").getString("data"));
        // The full 20-digit value is also stored under Constants.SIM_ID, and the "" default makes
        // getData read it back as a String.
        assertEquals("89860099998888777766", SPUtil.getData(Constants.SIM_ID, ""));
    }

    @Test
    public void infraRedReadsTheGpioFileUntilStopped() throws Exception {
        host.call(xin, "initInfraRed", "{}");
        host.waitFor(100);
        // While the fake GPIO file is present, the running loop reports 0.
        assertEquals(0, BaseApplication.infraRedStatus);
        // A second init while the loop is running answers -3.
        assertEquals(-3, reply("initInfraRed", "{}").getInt("result"));
        assertEquals(1, reply("stopInfraRed", "{}").getInt("result"));
        assertEquals(-1, BaseApplication.infraRedStatus);
        Devices.GPIO.delete();
        host.call(xin, "initInfraRed", "{}");
        host.waitFor(100);
        // With the GPIO file deleted, the restarted loop reports 1.
        assertEquals(1, BaseApplication.infraRedStatus);
        reply("stopInfraRed", "{}");
    }
}
