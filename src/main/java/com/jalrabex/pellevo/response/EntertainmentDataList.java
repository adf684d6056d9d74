/*
 * Response holder: data lists entertainment entries, each with an area name, GPS text and a name.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class EntertainmentDataList {
    public ArrayList<Entertainment> data = new ArrayList<>();

    public static class Entertainment {
        public String areaName;
        public String entertainmentGps;
        public String entertainmentName;
    }
}
