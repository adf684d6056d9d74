/*
 * Twenty-one public String fields for one route record. Counts, distance and list-like values such
 * as broadcastIds and routeInBroadcastList are each held as a single string, not as numbers or
 * collections. toString returns an empty string regardless of content.
 */
package com.dorrobex.xinMap.response;

public class RouteData {

	public String routeId;
	public String useTime;
	public String broadcastCount;

	public String scenicSpotId;
	public String routeIntroduce;
	public String routeName;
	public String currentSpot;
	public String routeState;
	public String createDate;
	public String updateDate;
	public String heat;
	public String pictureUrl;
	public String totalKm;
	
	public String routeGpsBaiDu;
	public String routeGps;
	
	public String voiceCount;
	
	public String routeNamePinYin;
	public String routeInBroadcastList;
	

	public String broadcastIds;
	public String scenicSpotName;
	public String stringList;
	
	@Override
	public String toString() {
		return "";
	}

}
