/*
 * Static helpers for spherical distance, dp-to-pixel rounding and reading one line of a file.
 */
package com.dorrobex.xinMap.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Utils {
    /**
     * The WGS84 equatorial radius in metres, used as the sphere's radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle distance in metres between two lat/lon points. */
    public static double GetDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine formula: 0.01° of latitude at the same longitude gives a ≈ 7.6e-9 and a result
        // of about 1113 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    public static int dip2px(Context context, float dpValue) {
        // The 0.5 rounds to nearest before truncation: 3 dp at density 1.5 is 4.5, which becomes 5
        // px rather than 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The first line of a GPIO value file, trimmed. */
    public static String readGpio(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // An empty file yields "" instead of null.
            return line == null ? "" : line.trim();
        }
    }
}
