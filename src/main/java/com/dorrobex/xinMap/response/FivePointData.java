/*
 * Four public String fields and no methods; all are null until set.
 */
package com.dorrobex.xinMap.response;

public class FivePointData {

	public String nameStr;
	public String infoStr;
	public String jingweiduStr;
	public String bhd;
}
