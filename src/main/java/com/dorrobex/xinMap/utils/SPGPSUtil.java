package com.dorrobex.xinMap.utils;

import com.dorrobex.xinMap.bases.BaseApplication;

public class SPGPSUtil {
    /** Bearing in degrees (0 north, clockwise, 0..360) from point 1 to point 2. */
    public static double getAngle(double lat1, double lon1, double lat2, double lon2) {
        double dx = (lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double dy = lat2 - lat1;
        return computeRotaion(Math.toDegrees(Math.atan2(dx, dy)));
    }

    /** An angle in degrees brought into 0..360. */
    public static double computeRotaion(double angle) {
        double r = angle % 360;
        return r < 0 ? r + 360 : r;
    }

    /** Heading of the pad's robot from the last fix to the new one; no movement keeps the current rotation. */
    public static double getAnglePad(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == lat2 && lon1 == lon2) return BaseApplication.rotation;
        return getAngle(lat1, lon1, lat2, lon2);
    }
}
