/*
 * Nineteen public String fields for one robot record, null until set; even the state and position
 * values are plain strings rather than numbers or flags. toString returns an empty string whatever
 * they hold.
 */
package com.dorrobex.xinMap.response;

public class RobotData {

	public String robotId;
	public String robotCode;
	public String robotCodeCid;
	public String robotCodeSim;
	public String robotRemarks;
	public String scenicSpotId;
	public String scenicSpotName;
	public String robotRunState;
	public String robotFaultState;
	public String createDate;
	public String robotGpsGpgga;
	public String robotGpsBaiDu;
	public String robotGpsSmallApp;
	public String robotAdminLocking;
	public String robotPowerState;
	public String robotType;
	public String robotPollingType;
	public String clientVersion;
	public String pushStatus;

	@Override
	public String toString() {
		return "";
	}

}
