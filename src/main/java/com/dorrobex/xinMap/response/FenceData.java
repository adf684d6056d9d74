/*
 * Plain holder of ten public String fields for one record, all null until set; toString returns an
 * empty string.
 */
package com.dorrobex.xinMap.response;

public class FenceData {
	public String coordinateId ;
	public String coordinateOuterring ;
	public String coordinateOuterringBaiDu ;
	public String coordinateParkingType ;
	public String coordinateScenicSpotId ;
	public String createDate ;
	public String insideWarning ;
	public String scenicSpotName ;
	public String updateDate ;
	public String warningLoopCoordinateGroup ;
	
	@Override
	public String toString() {
		return "";
	}

}
