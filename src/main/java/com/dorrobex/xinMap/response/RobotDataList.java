/*
 * Wraps RobotData records in data, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class RobotDataList {

	public ArrayList<RobotData> data;

	@Override
	public String toString() {
		return "";
	}

}
