/*
 * Checks MuseumMethod, a singleton reset before each test: opening fills BaseApplication's shared
 * fields, the start and close calls answer status strings, and its location and identification
 * sequences repeat after a cycle.
 */
package com.jalrabex.pellevo.recognition;

import com.dorrobex.xinMap.bases.BaseApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MuseumMethodTest {
    private MuseumMethod m;

    @Before
    public void setUp() {
        MuseumMethod.reset();
        m = MuseumMethod.getMuseumMethod();
    }

    @Test
    public void openAndStartGiveStatusAndSharedData() throws Exception {
        // openMuseum returns mapLength 48 and sets the voltage, user location, an empty collection
        // list and navigation JSON in BaseApplication.
        assertEquals("48", m.openMuseum("", "t", "a").getString("mapLength"));
        assertEquals("100", BaseApplication.voltage);
        assertEquals("18,1", BaseApplication.userlocation);
        assertEquals("[]", BaseApplication.collectionInformation);
        assertEquals("3,4", new JSONObject(BaseApplication.navigationInformation).getString("nextlocation"));
        assertEquals("true", m.startIdentifyCollection().getString("status"));
        // Closing identification answers status "false".
        assertEquals("false", m.closeIdentifyCollection().getString("status"));
        assertEquals("true", m.startNavigation("t", "a").getString("status"));
    }

    @Test
    public void trackAndIdentificationWrapAfterACycle() {
        // Thirty positions, each two numbers, and then the sequence is back at 18,1.
        for (int i = 0; i < 30; i++) assertTrue(m.currentLocation().matches("\\d+,\\d+"));
        assertEquals("18,1", m.currentLocation());
        int last = 0;
        // Over 42 calls the 12th result holds DM and B, and a result holding both FZ and BX
        // appears exactly once.
        for (int i = 0; i < 42; i++) {
            String seen = m.identifyArray();
            if (i == 11) assertTrue(seen.contains("\"DM\"") && seen.contains("\"B\""));
            if (seen.contains("\"FZ\"") && seen.contains("\"BX\"")) last++;
        }
        assertEquals(1, last);
    }
}
