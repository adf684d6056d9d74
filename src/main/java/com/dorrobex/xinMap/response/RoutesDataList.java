/*
 * Holds RoutesData entries plus currentRouteIndex, which is kept as a String rather than an int.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class RoutesDataList {
	public String currentRouteIndex;
	public ArrayList<RoutesData> RouteData;

	@Override
	public String toString() {
		return "";
	}
}
