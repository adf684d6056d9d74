/*
 * Eight public String fields for one record, null until set; toString returns an empty string.
 */
package com.dorrobex.xinMap.response;

public class FootprintData {// 足迹

	public String id;
	public String userId;
	public String spotId;
	public String spotCoordinate;
	public String startTime;
	public String endTime;
	public String uid;
	public String token;

	@Override
	public String toString() {
		return "";
	}

}
