package com.dorrobex.xinMap.response;

/**
 * The default data that the map screens fall back to when their start JSON lacks a part: each is
 * the plainest valid shape its parser takes (empty lists). Some are also written by the screens.
 */
public class JsonData {
	/**
	 * These are public and not final, so a screen that writes one changes the fallback for every
	 * later reader in the process.
	 */
	public static String WC = "{\"WCData\":[]}";
	public static String PostStation = "{\"ParkingData\":[]}";
	public static String Footprint = "{\"FootprintData\":[]}";
	public static String ScenicSpot = "{\"data\":{\"list\":[]}}";
	public static String Fance = "{\"list\":[]}";
	public static String Prohibit = "{\"list\":[]}";
	public static String robotJsonStr = "{\"data\":[]}";
	public static String DefaultBaikeData = "{\"data\":[]}";
	public static String ShiBieJsonData = "{\"data\":[]}";
	public static String EntertainmentJsonStr = "{\"data\":[]}";
	public static String WarningJsonStr = "{\"data\":[]}";
	public static String RouteJsonDataStr = "{\"data\":[]}";
	public static String RoutesJsonStr = "{\"RouteData\":[]}";
	public static String suipaiJsonStr = "{\"snapshotData\":[]}";
	public static String XunBAOJsonData = "{\"XunBaoData\":[]}";
	/**
	 * One empty array per key, so each of SDList, SPCList and GGCZList is present.
	 */
	public static String FWXJsonDataStr = "{\"SDList\":[],\"SPCList\":[],\"GGCZList\":[]}";
	public static String dataStrWc = "{\"dataList\":[]}";
	public static String dataStrSpot = "{\"dataList\":[]}";
	public static String dataStrPaking = "{\"dataList\":[]}";
	public static String dataStrRecommend = "{\"dataList\":[]}";
	public static String ExportJsonData = "{\"ExportData\":[]}";
	public static String ParkJsonData = "{\"ParkData\":[]}";
	public static String SDJsonData = "{\"SDData\":[]}";
}
