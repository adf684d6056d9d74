/*
 * One chart sample: data coordinates plus the pixel point init assigns.
 */
package com.dorrobex.divisionLineChart.widget;

import android.graphics.Point;

public class LineData {
	public int lineColor;
	public int yValue;
	public Point point;
	public double xValue;
}
