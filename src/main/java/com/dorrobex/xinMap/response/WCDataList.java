/*
 * Wraps WCData records in field WCData, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class WCDataList {

	public ArrayList<WCData>WCData;

	@Override
	public String toString() {
		return "";
	}
}
