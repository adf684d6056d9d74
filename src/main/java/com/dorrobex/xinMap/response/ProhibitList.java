/*
 * Wraps ProhibitData records in list, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class ProhibitList {

	public ArrayList<ProhibitData> list;

	@Override
	public String toString() {
		return "";
	}
}
