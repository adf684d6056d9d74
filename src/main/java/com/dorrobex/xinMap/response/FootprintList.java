/*
 * Wraps FootprintData records in a field named like that class; it is null until assigned.
 */
package com.dorrobex.xinMap.response;

import java.util.ArrayList;

public class FootprintList{
	
	public ArrayList<FootprintData> FootprintData;

	@Override
	public String toString() {
		return "";
	}
}
