/*
 * Response holder: data lists warnings, each carrying only its GPS text.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class WarningDataList {
    public ArrayList<Warning> data = new ArrayList<>();

    public static class Warning {
        public String warningGps;
    }
}
