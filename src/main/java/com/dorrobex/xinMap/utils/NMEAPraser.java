package com.dorrobex.xinMap.utils;

/**
 * Reads fields of NMEA sentences.
 */
public class NMEAPraser {

    /** The text for a GGA fix quality (field 6). */
    public static String getQuality(String quality) {
        // A null quality throws NullPointerException. An empty field or any value other than 0 to
        // 8 gives the default text.
        switch (quality) {
            case "0": return "无效解";
            case "1": return "单点定位";
            case "2": return "差分定位";
            case "3": return "PPS定位";
            case "4": return "固定解";
            case "5": return "浮点解";
            case "6": return "估算";
            case "7": return "手动输入";
            case "8": return "模拟";
            default: return "没有获取到定位";
        }
    }
}
