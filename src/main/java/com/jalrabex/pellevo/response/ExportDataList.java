/*
 * Response holder: ExportData lists exits, each a parking name with a coordinate-group string.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class ExportDataList {
    public ArrayList<Export> ExportData = new ArrayList<>();

    public static class Export {
        public String parkingName;
        public String parkingCoordinateGroup;
    }
}
