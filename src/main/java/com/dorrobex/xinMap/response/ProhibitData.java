/*
 * Eleven public String fields for one record, all null until set; bufferRadius is held as text, so
 * any numeric use must parse it first. toString returns an empty string.
 */
package com.dorrobex.xinMap.response;

public class ProhibitData {

	public String coordinateId ;
	public String coordinateInnercircle ;
	public String coordinateInnercircleBaiDu ;
	public String coordinateInnercircleId ;
	public String coordinateInnercircleName ;
	public String scenicSpotName ;
	public String coordinateInnercircleContent ;
	public String createDate ;
	public String bufferRadius ;//警戒范围
	public String updateDate ;
	public String innercircleType ;

	 
	@Override
	public String toString() {
		return "";
	}
}
