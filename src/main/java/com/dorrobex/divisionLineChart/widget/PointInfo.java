/*
 * Tap result: line index, point index within it, and y value.
 */
package com.dorrobex.divisionLineChart.widget;

public class PointInfo {
	public int lineId;
	public int pointIndex;
	public int value;
}
