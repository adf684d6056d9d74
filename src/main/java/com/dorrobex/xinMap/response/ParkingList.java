/*
 * Wraps ParkingData records in field ParkingData, which is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class ParkingList {

	public ArrayList<ParkingData>ParkingData;

	@Override
	public String toString() {
		return "";
	}
}
