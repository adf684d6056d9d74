/*
 * Ten public String fields for one record, null until set; toString returns an empty string, so
 * logging shows no field values.
 */
package com.dorrobex.xinMap.response;

public class ParkingData {

	public String parkingId ;
	public String parkingScenicSpotId ;
	public String parkingCoordinateGroup ;
	public String parkingCoordinateGroupBaidu ;
	public String parkingName ;
	public String parkingType ;
	public String parkingContent ;
	public String createDate ;
	public String updateDate ;
	public String spotName;
	
	@Override
	public String toString() {
		return "";
	}
}
