/*
 * Wraps BaiKeData records in one list field, data, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class BaiKeDataList {

	public ArrayList<BaiKeData> data;

	@Override
	public String toString() {
		return "";
	}

}
