package com.dorrobex.xinMap.robot;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScenicDataParseTest {
    @Test
    public void coordinateTextBecomesLocations() {
        LSSysScenicSpotGpsBroadcastList spots = new Gson().fromJson(
                "{\"dataList\":[{\"broadcastName\":\"东门\",\"broadcastGps\":\"116.2741,39.8319!116.2750,39.8325\"}]}",
                LSSysScenicSpotGpsBroadcastList.class);
        LocationInfo second = spots.dataList.get(0).getCoordinations().get(1);
        assertEquals(116.2750, second.longitude, 1e-9);
        assertEquals(39.8325, second.latitude, 1e-9);
        LSSysSpotParkingBoundary parking = new Gson().fromJson(
                "{\"dataList\":[{\"parkingId\":3,\"parkingCoordinateGroup\":\"116.271,39.829!116.272,39.829!116.272,39.830\"}]}",
                LSSysSpotParkingBoundary.class);
        assertEquals(3, parking.dataList.get(0).getCoordinations().size());
    }
}
