/*
 * Turns the parameters of an open call into chart settings: position and size, background, y-axis
 * range, x-axis step and spacing, border and line styling, shaded ranges and data points. Each
 * field starts with a default. When a nested object such as rect, yAxis or xAxis is present, it
 * overwrites the fields it covers. A key missing inside such an object then gives the org.json
 * fallback of 0, an empty string or NaN, not the default. The only exception is minStepGap, which
 * falls back to 7. The x-axis step is parsed before the data loop because each point's label is
 * computed from it.
 */
package com.dorrobex.divisionLineChart;

import com.dorrobex.divisionLineChart.widget.LineData;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 折线图样式配置类
 */
public class ConfigNew {
	public int x = 0;
	public int y = 0;
	public String w = "auto";
	public String h = "auto";
	public String bg = "#4A708B";
	public String fixedOn;
	public boolean fixed;
	
	/**
	 * These defaults apply only when the request has no coordinate.yAxis object; once that object
	 * exists, a missing max, min or step reads as 0.
	 */
	public int yAxisMax = 120;
	public int yAxisMin = 60;
	public int yAxisStep = 10;
	/**
	 * In pixels; a supplied "width" is in dip, like the x-axis height.
	 */
	public int yAxisSectionWidth = UZUtility.dipToPix(30);
	public int yAxisLabelTextSize = UZUtility.dipToPix(12);
	public String yAxisLabelTextColor = "#000";

	public String xAxisColor = "#FFFF0000";
	public int xAxisStep = 10;
	/**
	 * Like the y-axis defaults, this stays only while coordinate.xAxis is absent.
	 */
	public int xAxisMinStep = 1;
	public int xAxisMinStepGap = UZUtility.dipToPix(7);
	public int xAxisSectionHeight = UZUtility.dipToPix(30);
	public int xAxisLabelTextSize = UZUtility.dipToPix(12);
	public String xAxisLabelTextColor = "#000";
	
	public String borderColor = "#fff";
	public double borderSize = 1;
	
	public String brokenLineColor = "#fff";
	public double brokenLineSize = 2.0f;
	
	/**
	 * One entry per element of the request's shadow array, in request order.
	 */
	public ArrayList<Shadow> shadows = new ArrayList<Shadow>();
	/**
	 * Filled in the same loop as xLabels, so the two lists always have equal length after
	 * construction.
	 */
	public ArrayList<LineData> datas = new ArrayList<LineData>();
	public ArrayList<String> xLabels = new ArrayList<String>();
	
	public ConfigNew(UZModuleContext ctx) {
		JSONObject rect = ctx.optJSONObject("rect");
		if (rect != null) {
			x = rect.optInt("x");
			y = rect.optInt("y");
			// Width and height stay as strings here, so "auto" or a number can be passed on; the
			// caller converts them with parseCssPixel.
			w = rect.optString("w");
			h = rect.optString("h");
		}
		bg = ctx.optString("bg");
		JSONObject coordinate = ctx.optJSONObject("coordinate");
		if (coordinate != null) {
			JSONObject yAxis = coordinate.optJSONObject("yAxis");
			if (yAxis != null) {
				yAxisMax = yAxis.optInt("max");
				yAxisMin = yAxis.optInt("min");
				yAxisStep = yAxis.optInt("step");
				yAxisSectionWidth = UZUtility.dipToPix(yAxis.optInt("width"));
				yAxisLabelTextSize = UZUtility.dipToPix(yAxis.optInt("size"));
				yAxisLabelTextColor = yAxis.optString("color");
			}
			JSONObject xAxis = coordinate.optJSONObject("xAxis");
			if (xAxis != null) {
				xAxisStep = xAxis.optInt("step");
				xAxisMinStep = xAxis.optInt("minStep");
				// Unlike its sibling keys, minStepGap falls back to 7 dip when absent, which
				// matches the field default.
				xAxisMinStepGap = UZUtility.dipToPix(xAxis.optInt("minStepGap", 7));
				xAxisSectionHeight = UZUtility.dipToPix(xAxis.optInt("height"));
				xAxisLabelTextSize = UZUtility.dipToPix(xAxis.optInt("size"));
				xAxisLabelTextColor = xAxis.optString("color");
			}
			JSONObject border = coordinate.optJSONObject("border");
			if (border != null) {
				borderColor = border.optString("color");
				// optDouble yields NaN when size is missing from an existing border object.
				borderSize = border.optDouble("size");
			}
			JSONObject brokenLine = coordinate.optJSONObject("brokenLine");
			if(brokenLine != null){
				brokenLineColor = brokenLine.optString("color");
				brokenLineSize = brokenLine.optDouble("width");
			}
		}
		JSONArray shadow = ctx.optJSONArray("shadow");
		if(shadow != null) {
			for(int i = 0; i < shadow.length(); i++) {
				Shadow s = new Shadow();
				JSONObject object = shadow.optJSONObject(i);
				s.shadowColor = object.optString("color");
				JSONObject xAxis = object.optJSONObject("xAxis");
				if(xAxis != null) {
					s.xAxisMax = xAxis.optInt("max");
					s.xAxisMin = xAxis.optInt("min");
				}
				JSONObject yAxis = object.optJSONObject("yAxis");
				if (yAxis != null) {
					s.yAxisMax = yAxis.optInt("max");
					s.yAxisMin = yAxis.optInt("min");
				}
				JSONObject dash = object.optJSONObject("dash");
				if(dash != null) {
					s.dashColor = dash.optString("color");
					s.dashSize = dash.optInt("size");
				}
				JSONObject title = object.optJSONObject("title");
				if(title != null) {
					s.titleColor = title.optString("color");
					// The title size is converted from dip to pixels, while dashSize is stored as
					// given.
					s.titleSize = UZUtility.dipToPix(title.optInt("size"));
					s.titleText = title.optString("text");
				}
				shadows.add(s);
			}
		}
		
		JSONArray dataOfOne = ctx.optJSONArray("datas");
		if (dataOfOne != null) {
			for (int i = 0; i < dataOfOne.length(); i++) {
				JSONObject info = dataOfOne.optJSONObject(i);
				LineData d = new LineData();
				d.xValue = info.optDouble("xValue");
				d.yValue = info.optInt("yValue");
				datas.add(d);
				// Labels come from the point index, not from xValue: with step 10 and four points
				// the labels are "0", "10", "20", "30".
				xLabels.add(String.valueOf(i*xAxisStep));
			}
		}
		fixedOn = ctx.optString("fixedOn");
		fixed = ctx.optBoolean("fixed");
	}
	
	/**
	 * One shaded region, given in axis units by its x and y bounds, plus its colour, dashed-edge
	 * style and title.
	 */
	public static class Shadow {
		public String shadowColor;
		public int xAxisMax;
		public int xAxisMin;
		public int yAxisMax;
		public int yAxisMin;
		public String dashColor;
		public int dashSize;
		public String titleColor;
		public int titleSize;
		public String titleText;
		
		@Override
		public boolean equals(Object o) {
			if(o != null) {
				Shadow s = (Shadow)o;
				if(s.xAxisMin == xAxisMin && s.xAxisMax == xAxisMax && s.yAxisMin == yAxisMin && s.yAxisMax == yAxisMax) {
					return true;
				}
			}
			return false;
		}
	}
}
