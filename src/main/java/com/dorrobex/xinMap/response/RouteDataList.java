/*
 * Wraps RouteData records in data, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class RouteDataList {

	public ArrayList<RouteData> data;

	@Override
	public String toString() {
		return "";
	}

}
