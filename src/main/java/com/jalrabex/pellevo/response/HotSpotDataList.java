/*
 * Response holder: data lists points whose longitude and latitude are boxed and so may be null.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class HotSpotDataList {
    public ArrayList<HotSpot> data = new ArrayList<>();

    public static class HotSpot {
        public Double longitudeGps;
        public Double latitudeGps;
    }
}
