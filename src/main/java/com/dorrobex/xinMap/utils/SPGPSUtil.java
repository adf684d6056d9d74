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
        String[] f = line.trim().split(",");
        if (f.length < 7) return;
        int at;
        if (f[0].endsWith("GGA")) {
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
        double d = Math.floor(v / 100) + (v % 100) / 60;
        return negative.equals(hemisphere) ? -d : d;
    }
}
