/*
 * Four strings, a RoutesDataList2 list and an int selfPoint that defaults to 0; toString returns
 * an empty string.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class RoutesData {
	public String routeName;
	public String time;
	public String distance;
	public String spotNum;
	public ArrayList<RoutesDataList2> routeSpotList;
	
	public int selfPoint;
	
	@Override
	public String toString() {
		return "";
	}

}
