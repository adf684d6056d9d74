/*
 * Drives APIXinMap through a Start host under Robolectric and checks the static fields on
 * BaseApplication that its JS methods write and that padEvent reads back. In setUp, each test
 * builds the fake devices, opens the host and binds the module. tearDown closes a serial port and
 * removes the devices. Several tests read padEvent twice, to show which fields it resets after one
 * report and which it keeps.
 */
package com.dorrobex.xinMap;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinSerialPort.XinSerialPort;
import com.uzmap.pkg.Start;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The pad event bus: JS writes events and location, padEvent reports the shared fields. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapEventsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host and
     * module.
     */
    private final Start host = new Start();
    private APIXinMap xin;

    @Before
    public void setUp() throws Exception {
        // Devices come first so the serialport.dir property and the device files exist before the
        // host opens and the module is bound.
        Devices.make();
        host.open();
        xin = host.use(APIXinMap.class);
    }

    @After
    public void tearDown() {
        // The serial port is closed before Devices.clear drops the serialport.dir property and the
        // GPIO file.
        new XinSerialPort().close();
        Devices.clear();
    }

    private JSONObject reply(String method, String json) throws Exception {
        // Only the first reply of the call is returned. Every method used here must answer at
        // least once, or get(0) throws.
        return host.call(xin, method, json).replies.get(0);
    }

    @Test
    public void padEventReportsWhatJsSentAndClearsThePadsEvent() throws Exception {
        // The event payload is a JSON text carried as a string value, which is why its inner
        // quotes are escaped.
        reply("sendEvent", "{event:'{\"eventName\":\"nav\"}'}");
        reply("exec", "{event:'startGuide'}");
        reply("sendLocation", "{location:'{\"locationData\":{\"lon\":116.27,\"lat\":39.83}}'}");
        // sendLocation stores the location text on BaseApplication exactly as it was sent.
        assertEquals("{\"locationData\":{\"lon\":116.27,\"lat\":39.83}}", BaseApplication.sendLocation);
        JSONObject r = reply("padEvent", "{}");
        assertEquals("startGuide", r.getString("event"));
        assertEquals("{\"eventName\":\"nav\"}", r.getString("sendEvent"));
        // controlDataList reports five empty objects even though this test sends no such list.
        assertEquals("[{}, {}, {}, {}, {}]", r.getString("controlDataList"));
        // On the second read, event has been reset to empty by the first report, while sendEvent
        // still holds what JS sent.
        r = reply("padEvent", "{}");
        assertEquals("", r.getString("event"));
        assertEquals("{\"eventName\":\"nav\"}", r.getString("sendEvent"));
    }

    @Test
    public void edgeStatesAreReportedOnce() throws Exception {
        // These are end states. After one report, padEvent puts voiceStatus back to waiting and
        // speakProgress back to 0.
        BaseApplication.voiceStatus = "listen_stop";
        BaseApplication.speakProgress = 100;
        JSONObject r = reply("padEvent", "{}");
        assertEquals("listen_stop", r.getString("voiceStatus"));
        assertEquals(100, r.getInt("speakProgress"));
        r = reply("padEvent", "{}");
        assertEquals("waiting", r.getString("voiceStatus"));
        assertEquals(0, r.getInt("speakProgress"));
    }

    @Test
    public void controlDataListenerOpensThePortOnlyWhenAsked() throws Exception {
        // The frame is cleared so the first reads can only come back empty.
        BaseApplication.controlData = "";
        // Without a serialPort argument no port is opened, so data stays empty even after the
        // wait.
        reply("controlDataListener", "{}");
        host.waitFor(100);
        assertEquals("", reply("controlDataListener", "{}").getString("data"));
        // Naming ttyS1 opens the fake control port. Devices wrote its one frame as bytes, and the
        // listener reports it as the hex text FRAME.
        reply("controlDataListener", "{serialPort:'ttyS1'}");
        host.waitFor(100);
        assertEquals(Devices.FRAME, reply("controlDataListener", "{}").getString("data"));
        // padEvent called with serialPort reports the same frame under control.
        assertEquals(Devices.FRAME, reply("padEvent", "{serialPort:'ttyS1'}").getString("control"));
    }
}
