/*
 * String names for each fence-check outcome, which MapBoundaryMethod stores and compares with
 * equals. They are static but not final, so reassigning one changes every comparison.
 */
package com.dorrobex.xinMap.boundary;

public class LocationState {
    public static String Normal="Normal";
    public static String InOutWaring="InOutWaring";
    public static String InOutDangerous="InOutDangerous";
    public static String InInnerWaring="InInnerWaring";
    public static String InInnerDangerous="InInnerDangerous";
    public static String NoData="NoData";
    public static String MissingLocation="MissingLocation";
    public static String MissingData="MissingData";
}
