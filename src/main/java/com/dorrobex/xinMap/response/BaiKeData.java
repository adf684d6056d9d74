/*
 * Plain holder of seventeen public String fields with no logic, all null until set; toString
 * returns an empty string whatever they hold.
 */
package com.dorrobex.xinMap.response;

public class BaiKeData {

	public String broadcastContent;
	public String carrying;
	public String basicIntroduction;
	public String coordinateRadius;
	public String createTime;
	public String id;
	public String landmarkHistory;
	public String landmarkIntroduction;
	public String landmarkName;
	public String landmarkNameGps;
	public String landmarkNameGpsBaiDu;
	public String landmarkNameGpsGaoDe;
	public String landmarkNamePinyin;
	public String landmarkPicUrl;
	public String scenicSpotName;
	public String spotId;
	public String updateTime;

	@Override
	public String toString() {
		return "";
	}

}
