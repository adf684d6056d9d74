/*
 * Checks the fence check in MapBoundaryMethod against positions set in BaseApplication's static
 * coordinates, after boundaries are loaded from the pad start data or from empty lists, and
 * asserts the location state and boundary name it reports.
 */
package com.dorrobex.xinMap.boundary;

import static org.junit.Assert.assertEquals;

import com.dorrobex.xinMap.bases.BaseApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MapBoundaryMethodTest {
    private final MapBoundaryMethod fence = new MapBoundaryMethod();

    /**
     * Sets the shared static position, runs one check and asserts both results.
     */
    private void at(double lon, double lat, String state, String name) {
        BaseApplication.splon = lon;
        BaseApplication.spLat = lat;
        fence.handleFenceCheck();
        assertEquals(state, fence.getLocationState());
        assertEquals(name, fence.getBoundaryName());
    }

    /** The pad screen's start data: a square fence (20 m warning band) and a lake zone (10 m buffer). */
    @Test
    public void fenceStatesFollowThePosition() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("examples/map/start-pad.json")), "UTF-8"))
                .getJSONObject("scenicData");
        fence.InitSpotBoundary(data.get("ScenicFenceData").toString());
        fence.InitInnerBoundary(data.get("ProhibitFenceData").toString());
        // Each position gives a different state; for InInnerDangerous the name is a fixed text
        // rather than the zone's name, and Normal gives an empty name.
        at(116.2790, 39.8320, LocationState.InOutDangerous, "测试景区");
        at(116.27010, 39.8320, LocationState.InOutWaring, "测试景区");
        at(116.2760, 39.8340, LocationState.InInnerDangerous, "您已进入禁区");
        at(116.27660, 39.8340, LocationState.InInnerWaring, "湖区");
        at(116.2720, 39.8300, LocationState.Normal, "");
    }

    @Test
    public void noFixAndNoDataAreReported() {
        // Longitude 0 gives MissingLocation even with no boundary loaded.
        at(0, 39.83, LocationState.MissingLocation, "正常");
        // A real position with nothing loaded gives MissingData, while empty lists that have been
        // loaded give NoData; the name is the same text in all three cases.
        at(116.2720, 39.8300, LocationState.MissingData, "正常");
        fence.InitSpotBoundary("{\"list\":[]}");
        fence.InitInnerBoundary("{\"list\":[]}");
        at(116.2720, 39.8300, LocationState.NoData, "正常");
    }
}
