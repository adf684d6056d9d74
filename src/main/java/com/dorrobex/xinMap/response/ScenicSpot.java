/*
 * Holds one spot record in private fields reached through getters and setters that store and
 * return values unchanged, with two exceptions. The broadcast id arrives as a String and is kept
 * as a Long, parsed in its setter. The extension data is a list of SysScenicSpotBroadcastExtend
 * reached through geSysScenicSpotBroadcastExtend and setsysScenicSpotBroadcastExtend.
 */
package com.dorrobex.xinMap.response;

import com.dorrobex.xinMap.robot.SysScenicSpotBroadcastExtend;

import java.util.ArrayList;

//景点
public class ScenicSpot {
	/**
	 * Null until setBroadcastId is called, so getBroadcastId can return null.
	 */
	private Long broadcastId;// 播报点ID
	private String scenicSpotId;
	private String broadcastGps;// 播报点坐标
	private String broadcastGpsBaiDu;// 百度坐标
	private String scenicSpotRange;// 景点范围
	private String broadcastName;// 播报点名称
	private String pinYinName;// 播报点名称拼音
	private String introductionTypes;
	private String navigationType;
	private String broadcastPriority;// 播报优先级
	private String sortType;
	private String createDate;
	private String updateDate;
	private String heat;// 热度
	private String spotList;
	private String rankings;
	
	private String scenicSpotAddres;
	private String pictureUrl;
	private String isFeature;
	private String introduce;
	private String bearPeople;
	private String distance;
	private String spotBroadcastAddress;
	/**
	 * Kept as a typed list here, while RoutesDataList2 holds a field of the same name as one
	 * String.
	 */
	private ArrayList<SysScenicSpotBroadcastExtend> sysScenicSpotBroadcastExtend;
	private String broadcastSaturation;

	/**
	 * Returns the boxed Long; unboxing it into a long before the setter has run would throw
	 * NullPointerException.
	 */
	public Long getBroadcastId() {
		return broadcastId;
	}

	/**
	 * Parses with Long.valueOf: "1024" stores 1024L, while a non-numeric or null argument throws
	 * NumberFormatException and leaves the previous id in place.
	 */
	public void setBroadcastId(String broadcastId) {
		this.broadcastId = Long.valueOf(broadcastId);
	}

	public String getScenicSpotId() {
		return scenicSpotId;
	}

	/**
	 * This and every setter below except setsysScenicSpotBroadcastExtend store the argument
	 * exactly as given, including null; only setBroadcastId converts its input.
	 */
	public void setScenicSpotId(String scenicSpotId) {
		this.scenicSpotId = scenicSpotId;
	}

	public String getBroadcastGps() {
		return broadcastGps;
	}

	public void setBroadcastGps(String broadcastGps) {
		this.broadcastGps = broadcastGps;
	}

	public String getBroadcastGpsBaiDu() {
		return broadcastGpsBaiDu;
	}

	public void setBroadcastGpsBaiDu(String broadcastGpsBaiDu) {
		this.broadcastGpsBaiDu = broadcastGpsBaiDu;
	}

	public String getScenicSpotRange() {
		return scenicSpotRange;
	}

	public void setScenicSpotRange(String scenicSpotRange) {
		this.scenicSpotRange = scenicSpotRange;
	}

	public String getBroadcastName() {
		return broadcastName;
	}

	public void setBroadcastName(String broadcastName) {
		this.broadcastName = broadcastName;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

	public String getIntroductionTypes() {
		return introductionTypes;
	}

	public void setIntroductionTypes(String introductionTypes) {
		this.introductionTypes = introductionTypes;
	}

	public String getNavigationType() {
		return navigationType;
	}

	public void setNavigationType(String navigationType) {
		this.navigationType = navigationType;
	}

	public String getBroadcastPriority() {
		return broadcastPriority;
	}

	public void setBroadcastPriority(String broadcastPriority) {
		this.broadcastPriority = broadcastPriority;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getHeat() {
		return heat;
	}

	public void setHeat(String heat) {
		this.heat = heat;
	}

	public String getSpotList() {
		return spotList;
	}

	public void setSpotList(String spotList) {
		this.spotList = spotList;
	}

	public String getRankings() {
		return rankings;
	}

	public void setRankings(String rankings) {
		this.rankings = rankings;
	}

	public String getScenicSpotAddres() {
		return scenicSpotAddres;
	}

	public void setScenicSpotAddres(String scenicSpotAddres) {
		this.scenicSpotAddres = scenicSpotAddres;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getIsFeature() {
		return isFeature;
	}

	public void setIsFeature(String isFeature) {
		this.isFeature = isFeature;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	
	public String getBearPeople() {
		return bearPeople;
	}

	public void setBearPeople(String bearPeople) {
		this.bearPeople = bearPeople;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSpotBroadcastAddress() {
		return spotBroadcastAddress;
	}

	public void setSpotBroadcastAddress(String spotBroadcastAddress) {
		this.spotBroadcastAddress = spotBroadcastAddress;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it also change this
	 * object.
	 */
	public ArrayList<SysScenicSpotBroadcastExtend> geSysScenicSpotBroadcastExtend() {
		return sysScenicSpotBroadcastExtend;
	}

	/**
	 * Stores the given list reference without copying it; later changes by the caller show through
	 * the getter.
	 */
	public void setsysScenicSpotBroadcastExtend(ArrayList<SysScenicSpotBroadcastExtend> sysScenicSpotBroadcastExtend) {
		this.sysScenicSpotBroadcastExtend = sysScenicSpotBroadcastExtend;
	}

	public String getBroadcastSaturation() {
		return broadcastSaturation;
	}

	public void setBroadcastSaturation(String broadcastSaturation) {
		this.broadcastSaturation = broadcastSaturation;
	}

	/**
	 * Returns an empty string, so string concatenation or logging of a ScenicSpot shows none of
	 * its fields.
	 */
	@Override
	public String toString() {
		return "";
	}

}
