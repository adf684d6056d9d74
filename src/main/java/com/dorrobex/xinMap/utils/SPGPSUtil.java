package com.dorrobex.xinMap.utils;

import com.dorrobex.xinMap.bases.BaseApplication;

/**
 * GPS helpers for the serial-port receiver.
 */
public class SPGPSUtil {

    /**
     * Takes the position from a GGA (fix quality > 0) or RMC (status A) sentence of any
     * constellation into BaseApplication.spLat/splon and sets gpsSuccess to 1; a GGA without a fix
     * sets gpsSuccess to 0. Other or short sentences change nothing.
     */
    public static void dealSerialPortGPS(String line) {
        // f[0] is talker plus type, e.g. "$GNGGA". endsWith accepts any talker prefix.
        String[] f = line.trim().split(",");
        // Seven fields reach f[6]: the GGA fix quality, and the RMC longitude hemisphere.
        if (f.length < 7) return;
        int at;
        if (f[0].endsWith("GGA")) {
            // No fix only clears gpsSuccess; spLat and splon keep the last position.
            if (f[6].isEmpty() || "0".equals(f[6])) {
                BaseApplication.gpsSuccess = 0;
                return;
            }
            at = 2;
        } else if (f[0].endsWith("RMC") && "A".equals(f[2])) {
            at = 3;
        } else {
            return;
        }
        try {
            // Both values are parsed before either is stored, so a bad or empty longitude leaves
            // the latitude unchanged too.
            double lat = degrees(f[at], f[at + 1], "S");
            double lon = degrees(f[at + 2], f[at + 3], "W");
            BaseApplication.spLat = lat;
            BaseApplication.splon = lon;
            BaseApplication.gpsSuccess = 1;
        } catch (NumberFormatException e) {
            // a garbled sentence changes nothing
        }
    }

    /** NMEA "ddmm.mmmm" or "dddmm.mmmm" with its hemisphere to decimal degrees. */
    private static double degrees(String value, String hemisphere, String negative) {
        double v = Double.parseDouble(value);
        // "3015.1234" gives 30 + 15.1234 / 60 = 30.252057.
        double d = Math.floor(v / 100) + (v % 100) / 60;
        return negative.equals(hemisphere) ? -d : d;
    }

    /** Bearing in degrees (0 north, clockwise, 0..360) from point 1 to point 2. */
    public static double getAngle(double lat1, double lon1, double lat2, double lon2) {
        // Flat-earth step: the longitude difference is scaled by cos of the mean latitude. This is
        // good for short moves only.
        double dx = (lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double dy = lat2 - lat1;
        // atan2 gets east first, so north gives 0 and east gives 90. West gives -90, which becomes
        // 270.
        return computeRotaion(Math.toDegrees(Math.atan2(dx, dy)));
    }

    /** An angle in degrees brought into 0..360. */
    public static double computeRotaion(double angle) {
        // Java % keeps the sign: -30 % 360 is -30, and adding 360 gives 330.
        double r = angle % 360;
        return r < 0 ? r + 360 : r;
    }

    /** Heading of the pad's robot from the last fix to the new one; no movement keeps the current rotation. */
    public static double getAnglePad(double lat1, double lon1, double lat2, double lon2) {
        // Exact equality: only an unchanged fix keeps the rotation.
        if (lat1 == lat2 && lon1 == lon2) return BaseApplication.rotation;
        return getAngle(lat1, lon1, lat2, lon2);
    }
}
