/*
 * Both getters return null when nothing filled that level; for example, {} leaves getData() null.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

/**
 * The scenic spot data as {"data":{"list":[ScenicSpot...]}}.
 */
public class ScenicSpotDataResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private ArrayList<ScenicSpot> list;

		public ArrayList<ScenicSpot> getList() {
			return list;
		}
	}
}
