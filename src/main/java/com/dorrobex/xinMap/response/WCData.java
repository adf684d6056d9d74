/*
 * Eleven public String fields for one service record, all null until set; toString returns an
 * empty string regardless of their values.
 */
package com.dorrobex.xinMap.response;

public class WCData {

	public String serviceId;
	public String scenicSpotId;
	public String serviceType;
	public String serviceGps;
	public String serviceGpsBaiDu;

	public String serviceName;
	public String serviceNamePinYin;
	public String servicePic;
	public String serviceIntroduce;
	public String createDate;
	public String updateDate;

	@Override
	public String toString() {
		return "";
	}

}
