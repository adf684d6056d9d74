/*
 * Wraps FenceData records in list, which starts as an empty ArrayList rather than null.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class FenceList {

	public ArrayList<FenceData> list = new ArrayList<FenceData>();

	@Override
	public String toString() {
		return "";
	}

}
