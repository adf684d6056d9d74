/*
 * One stop record with thirty-one public String fields, all null until set, and one int, iconType,
 * which defaults to 0. toString returns an empty string.
 */
package com.dorrobex.xinMap.response;

public class RoutesDataList2 {

	/**
	 * The field names here match ScenicSpot's, but broadcastId is a String here and a Long there.
	 */
	public String broadcastId;
	public String scenicSpotId;
	public String broadcastGps;
	public String broadcastGpsBaiDu;
	public String broadcastGpsGaoDe;
	public String broadcastName;

	public String pinYinName;
	public String spotList;
	public String broadcastPriority;// 播报优先级
	public String sortType;
	public String scenicSpotRange;
	public String broadcastContent;
	public String heat;
	public String rankings;
	public String scenicSpotAddres;
	public String broadcastSaturation;
	public String pictureUrl;
	public String isFeature;
	public String featureIntroduce;
	public String bearPeople;
	public String createDate;
	
	public String updateDate;
	public String distance;
	public String scenicSpotName;
	
	public String introductionTypes;
	
	public String switchs;
	public String introduce;//介绍
	/**
	 * Held here as one String, whereas ScenicSpot keeps the same-named value as a list of
	 * SysScenicSpotBroadcastExtend.
	 */
	public String sysScenicSpotBroadcastExtend;
	public String spotBroadcastAddress;
	public String navigationType;
	
	public int iconType;
	public String tourDuration;//游览时长
	
	@Override
	public String toString() {
		return "";
	}

}
