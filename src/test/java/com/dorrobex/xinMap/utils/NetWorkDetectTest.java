package com.dorrobex.xinMap.utils;

import com.dorrobex.xinMap.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetWorkDetectTest {

    @Test
    public void measuresSpeedFromLocalProbe() throws Exception {
        Devices.probe();
        try {
            String speed = new NetWorkDetect().updateViewData();
            assertTrue(speed, speed.matches("\\d+\\.\\dKB/s") && !speed.equals("0.0KB/s"));
        } finally {
            System.clearProperty("netdetect.url");
        }
    }
}
