/*
 * Wraps ShiBieData records in data, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class ShiBieDataList {

	public ArrayList<ShiBieData> data;

	@Override
	public String toString() {
		return "";
	}

}
