/*
 * Response holder: ParkData lists parking entries, each a name with a coordinate-group string.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class ParkDataList {
    public ArrayList<Park> ParkData = new ArrayList<>();

    public static class Park {
        public String parkingName;
        public String parkingCoordinateGroup;
    }
}
