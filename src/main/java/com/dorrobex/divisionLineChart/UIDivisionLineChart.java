/*
 * Exposes chart operations to script calls. open builds a chart from a ConfigNew, places it in the
 * current window and stores it in maps under an id that starts at 0 and grows by one per call.
 * reloadData, updateShadow, show, hide and close look the chart up by that id. open's context
 * receives the show reply and then every later click and scroll event for that chart. reloadData
 * and updateShadow answer with a status object; show, hide and close send no reply.
 */
package com.dorrobex.divisionLineChart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrobex.divisionLineChart.widget.LineChart;
import com.dorrobex.divisionLineChart.widget.LineData;
import com.dorrobex.divisionLineChart.widget.PointInfo;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIDivisionLineChart extends UZModule {

	public static final String EVENT_TYPE_CLICK = "click";
	public static final String EVENT_TYPE_SHOW = "show";

	public static String TAG = "LineChart";

	/**
	 * Keyed by the id handed back in open's show event; this is the only way the other methods
	 * find a chart.
	 */
	public HashMap<Integer, LineChart> maps = new HashMap<Integer, LineChart>();
	/**
	 * Starts at -1 so that the first open call produces id 0.
	 */
	private int chartNum = -1;

	public UIDivisionLineChart(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_open(final UZModuleContext uzContext) {
		chartNum ++;
		// id of this chart, kept for its own listeners
		final int chartId = chartNum;
		ConfigNew config = new ConfigNew(uzContext);
		final LineChart lineChart = new LineChart(getContext());
		// parseCssPixel turns the configured w and h strings, such as "auto" or a pixel number,
		// into layout sizes.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UZUtility.parseCssPixel(config.w), UZUtility.parseCssPixel(config.h));
		params.leftMargin = config.x;
		params.topMargin = config.y;

		lineChart.setMaxValue(config.yAxisMax);
		LineChart.EXCEPT_FLAG = false;
		lineChart.setMinValue(config.yAxisMin);
		lineChart.setInterval(config.yAxisStep);
		lineChart.setXLabels(config.xLabels);
		lineChart.setShadows(config.shadows);
		lineChart.setXAxisColor(Color.BLACK);
		lineChart.setXLabelColor(UZUtility.parseCssColor(config.xAxisLabelTextColor));
		lineChart.setXLabelTextSize(config.xAxisLabelTextSize);
		lineChart.setYAxisWidth(config.yAxisSectionWidth);
		lineChart.setYLabelColor(UZUtility.parseCssColor(config.yAxisLabelTextColor));
		lineChart.setYLabelTextSize(config.yAxisLabelTextSize);
		lineChart.setMinStepGap(config.xAxisMinStepGap);
		lineChart.setMeshColor(UZUtility.parseCssColor(config.borderColor));
		lineChart.setMeshSize(config.borderSize);
		lineChart.setXAxisMinStep(config.xAxisMinStep);
		lineChart.setXAxisStep(config.xAxisStep);
		lineChart.setXAxisHeight(config.xAxisSectionHeight);
		lineChart.setBackgroundColor(UZUtility.parseCssColor(config.bg));

		// The chart takes a list of lines; this module always supplies exactly one, at index 0,
		// which reloadData's prepend and append edit.
		ArrayList<ArrayList<LineData>> datas = new ArrayList<ArrayList<LineData>>();
		datas.add(config.datas);
		lineChart.setData(datas);
		if(config.borderColor != null) {
			lineChart.setLineColors(new int[]{UZUtility.parseCssColor(config.brokenLineColor)});
		}
		lineChart.setLineWidth(config.brokenLineSize);

		lineChart.setOnChartClickListener(new LineChart.OnChartClickListener() {

			@Override
			public void onChartClick(PointInfo info) {
				// Reports the tapped point as lineIndex, nodeIndex and value with eventType
				// "click", tagged with this chart's id.
				callback(uzContext, chartId, info.lineId, info.pointIndex, info.value);
			}
		});
		// The chart is placed before its id is announced, so a script reacting to the show event
		// can already address it.
		insertViewToCurWindow(lineChart, params, config.fixedOn, config.fixed);
		maps.put(chartNum, lineChart);

		lineChart.setOnChartMoveListener(new LineChart.OnChartMoveListener() {

			@Override
			public void onMoveRight() {
				callbackMove(uzContext, chartId, "scrollRight");
			}

			@Override
			public void onMoveLeft() {
				callbackMove(uzContext, chartId, "scrollLeft");
			}
		});

		// Sent last, after both listeners are attached, so the script learns the id only for a
		// fully set-up chart.
		callback(uzContext, chartNum);
	}

	/**
	 * Builds the click payload; a failed put is only printed, and whatever was built is still
	 * sent.
	 */
	public void callback(UZModuleContext uzContext, int id, int lindIndex, int nodeIndex, int value){

		JSONObject obj = new JSONObject();
		try {
			obj.put("eventType", EVENT_TYPE_CLICK);
			obj.put("id", id);
			obj.put("lineIndex", lindIndex);
			obj.put("nodeIndex", nodeIndex);
			obj.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        uzContext.success(obj, false);

	}

	public void callback(UZModuleContext uzContext, int id){

		JSONObject obj = new JSONObject();
		try {
			obj.put("eventType", EVENT_TYPE_SHOW);
			obj.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uzContext.success(obj, false);
	}


	/**
	 * eventType is "scrollLeft" or "scrollRight", chosen by the move listener in open.
	 */
	public void callbackMove(UZModuleContext uzContext, int id, String eventType){
		JSONObject obj = new JSONObject();
		try {
			obj.put("eventType", eventType);
			obj.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uzContext.success(obj, false);
	}

	/**
	 * Status reply used by reloadData and updateShadow: false when the chart or required input is
	 * missing, true after an update.
	 */
	public void callback(UZModuleContext uzContext, boolean result){
		JSONObject obj = new JSONObject();
		try {
			obj.put("status", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        uzContext.success(obj, false);
	}

	public void jsmethod_reloadData(final UZModuleContext uzContext) {
		int id = uzContext.optInt("id");
		LineChart lineChart = maps.get(id);
		// A type other than prepend, append or updateAll changes no data, but the chart is still
		// re-initialised and true is returned.
		final String type = uzContext.optString("type", "updateAll");

		if (lineChart == null) {
			callback(uzContext, false);
			return;
		}
		ArrayList<LineData> datas = new ArrayList<LineData>();
		JSONArray dataArray = uzContext.optJSONArray("datas");
		if(dataArray != null) {
			for(int i = 0; i< dataArray.length(); i++) {
				JSONObject object = dataArray.optJSONObject(i);
				LineData data = new LineData();
				data.xValue = object.optDouble("xValue");
				data.yValue = object.optInt("yValue");
				datas.add(data);
			}
		}

		// Example: an existing line [a, b] with new points [c, d] becomes [c, d, a, b]; if the
		// chart holds no line, prepend and append change nothing.
		if("prepend".equals(type)) {//在数据列表头部插入数据
			ArrayList<ArrayList<LineData>> listDatas = lineChart.getDatas();
			if (listDatas.size()>0) {
				ArrayList<LineData> arrayList = listDatas.get(0);
				arrayList.addAll(0, datas);
			}
		}
		if("append".equals(type)) {//在数据列表尾部添加数据
			ArrayList<ArrayList<LineData>> listDatas = lineChart.getDatas();
			if (listDatas.size()>0) {
				ArrayList<LineData> arrayList = listDatas.get(0);
				arrayList.addAll(datas);
			}
		}
		// Replaces every line with the new points as the single line; a missing datas array leaves
		// one empty line.
		if("updateAll".equals(type)) {
			ArrayList<ArrayList<LineData>> listDatas = lineChart.getDatas();
			listDatas.clear();
			listDatas.add(datas);
		}
		// The list returned by getDatas is edited directly, so init and invalidate follow to make
		// the chart pick up the change and redraw.
		lineChart.init();
		lineChart.invalidate();
		callback(uzContext, true);
	}

	/**
	 * Parses points the same way as reloadData's loop; a null array yields an empty list.
	 */
	public ArrayList<LineData> getLineDatas(JSONArray array) {
		ArrayList<LineData> datas = new ArrayList<LineData>();
		if(array == null) {
			return datas;
		}
		for(int i = 0; i< array.length(); i++) {
			LineData data = new LineData();
			JSONObject object = array.optJSONObject(i);
			data.xValue = object.optDouble("xValue");
			data.yValue = object.optInt("yValue");
			datas.add(data);
		}
		return datas;
	}

	/**
	 * Replaces the chart's whole shadow list. It reports false when the id is unknown or the
	 * shadow array is absent, and it skips elements that are not objects.
	 */
	public void jsmethod_updateShadow(final UZModuleContext uzContext) {
		int id = uzContext.optInt("id");
		LineChart lineChart = maps.get(id);
		if (lineChart == null) {
			callback(uzContext, false);
			return;
		}
		JSONArray shadowArray = uzContext.optJSONArray("shadow");
		if(shadowArray == null){
			callback(uzContext, false);
			return;
		}
		ArrayList<ConfigNew.Shadow> shadows = new ArrayList<ConfigNew.Shadow>();
		for(int i=0; i< shadowArray.length(); i++) {
			JSONObject object = shadowArray.optJSONObject(i);
			if(object != null) {
				ConfigNew.Shadow shadow = new ConfigNew.Shadow();
				shadow.shadowColor = object.optString("color");
				JSONObject xAxis = object.optJSONObject("xAxis");
				if(xAxis != null) {
					shadow.xAxisMax = xAxis.optInt("max");
					shadow.xAxisMin = xAxis.optInt("min");
				}
				JSONObject yAxis = object.optJSONObject("yAxis");
				if (yAxis != null) {
					shadow.yAxisMax = yAxis.optInt("max");
					shadow.yAxisMin = yAxis.optInt("min");
				}
				JSONObject dash = object.optJSONObject("dash");
				if(dash != null) {
					shadow.dashColor = dash.optString("color");
					shadow.dashSize = dash.optInt("size");
				}
				JSONObject title = object.optJSONObject("title");
				if(title != null) {
					shadow.titleColor = title.optString("color");
					shadow.titleSize = UZUtility.dipToPix(title.optInt("size"));
					shadow.titleText = title.optString("text");
				}
				shadows.add(shadow);
			}
		}
		lineChart.setShadows(shadows);
		callback(uzContext, true);
	}

	public void jsmethod_close(UZModuleContext moduleContext){
		// Without an id nothing happens and no reply is sent; the map entry is kept, so only the
		// view is detached.
		if(!moduleContext.isNull("id")){
			int id = moduleContext.optInt("id");
			LineChart lineChart = maps.get(id);
			this.removeViewFromCurWindow(lineChart);
		}
	}

	public void jsmethod_show(UZModuleContext moduleContext){
		if(!moduleContext.isNull("id")){
			int id = moduleContext.optInt("id");
			LineChart lineChart = maps.get(id);
			if(lineChart != null){
				lineChart.setVisibility(View.VISIBLE);
			}
		}
	}

	public void jsmethod_hide(UZModuleContext moduleContext){
		if(!moduleContext.isNull("id")){
			int id = moduleContext.optInt("id");
			LineChart lineChart = maps.get(id);
			if(lineChart != null){
				// GONE also frees the chart's layout space, whereas show restores it as VISIBLE.
				lineChart.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Decodes an image from a plain file path if that file exists, otherwise from the path
	 * resolved by makeRealPath through guessInputStream. It returns null for an empty path or when
	 * loading fails.
	 */
	public Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		File file = new File(path);
		if (file.exists()) {
			try {
				bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			String realPath = makeRealPath(path);
			try {
				bitmap = BitmapFactory.decodeStream(UZUtility.guessInputStream(realPath));
			} catch (IOException e) {
				// can't find the resource
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
