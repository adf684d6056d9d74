/*
 * Draws several polylines over a y-value grid in a horizontally scrollable Android view, with
 * shaded rectangular regions, x-axis ticks and labels, and callbacks for taps and scroll edges.
 * init maps each LineData from data units to a pixel Point; it runs on the first layout and again
 * in setData after that. onDraw then paints the background, x axis and labels, shadows, lines and
 * ticks, and last the left cover with the y labels; every x is shifted by moveOffset. onTouchEvent
 * changes moveOffset while dragging, clamped to the content, and on release reports a tapped point
 * through checkPoint and any edge reached. Value range, step and mMinStepGap are shared by
 * placement and drawing, so changing them after layout without calling init leaves the points and
 * the grid out of step.
 */
package com.dorrobex.divisionLineChart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.divisionLineChart.ConfigNew.Shadow;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;

/**
 * Scrollable multi-line chart view. Points are placed on first layout and again by setData or init
 * after it, so the value range must be set before the view is first laid out.
 */
public class LineChart extends View {

	public static final String TAG = "dev";
	/**
	 * When true, drawYAxisLabel skips the text of negative labels but still draws their grid
	 * lines.
	 */
	public static boolean EXCEPT_FLAG = false;

	/**
	 * Left margin in pixels where plotting starts; replaced on first layout by the widest y
	 * label's text width.
	 */
	private int borderWidth = DensityUtil.dip2px(getContext(), 28);
	private int chartWidth;
	private int chartHeight;
	// 最大Y值
	private int maxValue = 100;
	// 最小Y值
	private int minValue = -40;
	// 中间线的间隔
	private int step = 20;

	/**
	 * Horizontal scroll in pixels added to every drawn x; onTouchEvent keeps it between chartWidth
	 * - lastPoint.x and 0, so it is zero or negative.
	 */
	private int moveOffset = 0;
	/**
	 * Y value of the horizontal line drawn by drawBaseLine, mapped like any point's yValue.
	 */
	private int baseValue;

	// 图表的背景颜色
	private int bgColor = Color.TRANSPARENT;
	// 默认的颜色
	private int[] colors = new int[] { Color.rgb(203, 61, 27), Color.rgb(246, 168, 0),
			Color.rgb(255, 241, 0), Color.rgb(0, 161, 63),
			Color.rgb(0, 125, 176), Color.rgb(20, 42, 140),
			Color.rgb(165, 20, 102) };
	// 背景图片
	private Bitmap bgBitmap;

	private boolean isFirst = true;
	/**
	 * Flat list of every placed point across all lines, rebuilt by init and scanned by
	 * getLastPoint.
	 */
	private ArrayList<Point> xPoints = new ArrayList<Point>();
	// 每次表格的最小间距
	private int mMinStepGap = UZUtility.dipToPix(20);

	private Rect src = new Rect();
	private Rect target = new Rect();
	private Paint bgPaint = new Paint();

	private Path linePath = new Path();
	private Paint linePaint = new Paint();

	/**
	 * One inner list per line; the outer index picks colors[i] and becomes PointInfo.lineId.
	 */
	private ArrayList<ArrayList<LineData>> datas = new ArrayList<ArrayList<LineData>>();
	private ArrayList<String> xLabels = new ArrayList<String>();
	private Paint yAxisPaint;
	private Paint yAxisLabelPaint;
	private Paint xAxisPaint;
	private Paint xAxisLabelPaint;
	private Paint meshPaint;

	private Rect coverRect = new Rect();
	private Paint coverRecrPaint = new Paint();
	// X轴的高度
	private int xAxisHeight = UZUtility.dipToPix(40);

	private Rect yLabelRect = new Rect();
	private ArrayList<Shadow> shadows = new ArrayList<Shadow>();
	// 设置阴影的画笔
	private Paint mShadowPaint = new Paint();
	private Paint mDashPaint = new Paint();

	private Paint mShadowTextPaint = new Paint();
	// x轴刻度的最小间距
	private int xAxisStep = 10;

	int tickX;

	private Paint tickPaint = new Paint();
	// x轴刻度的最小间隔
	private int minStep = 5;
	private Rect xLabelRect = new Rect();
	private Paint baseLinePaint = new Paint();
	// 按下点的X坐标
	private int downX = 0;
	// 按下点的Y坐标
	private int downY = 0;
	/**
	 * Pixel distance dragged along x since ACTION_DOWN; negative when dragging left.
	 */
	private int moveDistance = 0;
	// 上次滚动到的位置
	private int hasMoveDistance = 0;
	/**
	 * Set by the last move event when the offset was clamped at the left end (0) or the right end;
	 * reported on ACTION_UP.
	 */
	private boolean isMoveLeft = false;
	private boolean isMoveRight = false;
	public OnChartClickListener mOnChartClickListener;
	private OnChartMoveListener mOnChartMoveListener;

	public LineChart(Context context) {
		super(context);
		initPaint();
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setInterval(int step) {
		this.step = step;
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// 确定View的大小
		this.chartWidth = getWidth();
		this.chartHeight = getHeight();
		// 左边的Y轴的宽度
		if (isFirst) {
			// Runs only on the first layout: later resizes do not recompute borderWidth or the
			// point positions, and later data is placed by setData or init.
			this.borderWidth = getYLabelWidth();
			// Must follow the borderWidth assignment, because every point's x is measured from
			// borderWidth.
			init();
			isFirst = false;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制背景图片/背景颜色
		
		drawChartBg(canvas);
		// 绘制X轴
		drawXAxis(canvas);
		drawXAxisLabel(canvas);
		// 绘制阴影部分
		drawShadows(canvas, this.shadows);
		// 绘制折线图
		drawLine(canvas);
		// 绘制刻度
		drawTick(canvas);
		// 绘制Y轴刻度
		drawYAxisLabel(canvas);
	}

	public void setMinStepGap(int mMinStepGap) {
		this.mMinStepGap = mMinStepGap;
	}

	/**
	 * Places every point again; xPoints is cleared first so it holds only the current points.
	 */
	public void init() {
		xPoints.clear();

		for (int i = 0; i < this.datas.size(); i++) {
			// 设置点的的坐标和对应值的坐标
			ArrayList<LineData> list = this.datas.get(i);
			for (int j = 0; j < list.size(); j++) {
				LineData lineData = list.get(j);
				// x = borderWidth + mMinStepGap * xValue, truncated; y maps minValue to the x axis
				// line and maxValue to 0. E.g. height 500, xAxisHeight 100, range -40..100, yValue
				// 30: 400 - 70*400/140 = 200. maxValue must differ from minValue or the integer
				// division throws.
				Point point = new Point();
				// X轴的坐标
				point.x = (int) (this.borderWidth + this.mMinStepGap
						* lineData.xValue);
				// Y轴的坐标
				point.y = this.chartHeight - xAxisHeight
						- (lineData.yValue - this.minValue) * (this.chartHeight - xAxisHeight)
						/ (this.maxValue - this.minValue);
				lineData.point = point;
				// xPoints keeps every point of every line in insertion order.
				xPoints.add(point);

			}
		}

	}

	/**
	 * Stretches the bitmap over the whole view when one is set; otherwise fills with bgColor,
	 * which is transparent by default.
	 */
	public void drawChartBg(Canvas canvas) {
		// 背景的坐标
		if (this.bgBitmap != null) {
			// 如果设置的bitmap对象
			src.left = 0;
			src.top = 0;
			src.right = this.bgBitmap.getWidth();
			src.bottom = this.bgBitmap.getHeight();
			target.left = 0;
			target.top = 0;
			target.right = this.chartWidth;
			target.bottom = this.chartHeight;
			canvas.drawBitmap(this.bgBitmap, src, target, yAxisPaint);
		} else {
			// 如果只设置了背景颜色
			target.left = 0;
			target.top = 0;
			target.right = this.chartWidth;
			target.bottom = this.chartHeight;
			// drawYAxisLabel copies bgPaint's color for its left cover, so that cover follows
			// bgColor only once this branch has run.
			bgPaint.setColor(this.bgColor);
			canvas.drawRect(target, bgPaint);
		}
	}

	public void setLineColors(int[] colors) {
		this.colors = colors;
	}

	public void setBackgroundBitmap(Bitmap bgBitmap) {
		this.bgBitmap = bgBitmap;
	}

	public void setBackgroundColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setYAxisWidth(int width) {
		this.yAxisPaint.setStrokeWidth(width);
	}

	public void setYAxisColor(int color) {
		this.yAxisPaint.setColor(color);
	}

	public void setYLabelColor(int color) {
		this.yAxisLabelPaint.setColor(color);
	}

	public void setYLabelTextSize(int size) {
		this.yAxisLabelPaint.setTextSize(size);
	}

	public void setXAxisWidth(int width) {
		this.xAxisPaint.setStrokeWidth(width);
	}

	public void setXAxisColor(int color) {
		this.xAxisPaint.setColor(color);
	}

	public void setXLabelColor(int color) {
		this.xAxisLabelPaint.setColor(color);
	}

	public void setXLabelTextSize(int size) {
		this.xAxisLabelPaint.setTextSize(size);
	}

	public void setMeshColor(int color) {
		this.meshPaint.setColor(color);
	}

	/**
	 * Creates the paints the setters configure; every constructor calls it, so the setters work
	 * right after construction.
	 */
	public void initPaint() {
		yAxisPaint = new Paint();
		yAxisLabelPaint = new Paint();
		xAxisPaint = new Paint();
		xAxisLabelPaint = new Paint();
		meshPaint = new Paint();
	}

	/**
	 * 设置线的宽度，以1dp为单位
	 * 
	 * @param width
	 */
	public void setLineWidth(double width) {
		// The compound assignment truncates to int, e.g. with 1dp = 3px and width 1.5 the stroke
		// is 4px (4.5 truncated).
		int lineWidth = UZUtility.dipToPix(1);
		lineWidth *= width;
		this.linePaint.setStrokeWidth(lineWidth);
	}

	public void drawLine(Canvas canvas) {
		for (int i = 0; i < this.datas.size(); i++) {
			// 绘制某一条折线
			ArrayList<LineData> dataList = this.datas.get(i);
			linePath.reset();
			// Lines beyond colors.length keep whatever color linePaint held from the previous
			// line.
			if (i < this.colors.length) {
				linePaint.setColor(this.colors[i]);
			}
			linePaint.setAntiAlias(true);
			// 画实线
			linePaint.setStyle(Paint.Style.STROKE);
			for (int j = 0; j < dataList.size(); j++) {
				LineData data = dataList.get(j);
				// First point starts the path and later points join it with segments; data.point
				// must already be set by init.
				if (j == 0) {

					this.linePath.moveTo(data.point.x + this.moveOffset,
							data.point.y);
				} else {
					this.linePath.lineTo(data.point.x + this.moveOffset,
							data.point.y);
				}

			}

			canvas.drawPath(this.linePath, linePaint);
		}
	}

	public ArrayList<ArrayList<LineData>> getDatas() {
		return datas;
	}

	public void setXLabels(ArrayList<String> xLabels) {
		this.xLabels = xLabels;
	}

	// 设置要显示的数据
	public void setData(ArrayList<ArrayList<LineData>> datas) {
		// The list is kept by reference, so later edits to it show on the next draw without
		// calling this again.
		this.datas = datas;
		// After the first layout onLayout no longer places points, so they are placed here.
		if (!isFirst) {
			init();
		}
	}

	public void drawYAxis(Canvas canvas) {
		canvas.drawLine(this.borderWidth, 0, this.borderWidth, this.chartHeight,
				yAxisPaint);
	}

	public void setXAxisHeight(int xAxisHeight) {
		this.xAxisHeight = xAxisHeight;
	}

	public void drawYAxisLabel(Canvas canvas) {
		// The cover, borderWidth - 1dp wide in the background color, hides lines and shadows
		// scrolled under the label column; that is why onDraw calls this last.
		coverRect.left = 0;
		coverRect.top = 0;
		coverRect.right = this.borderWidth
				- DensityUtil.dip2px(getContext(), 1);
		coverRect.bottom = this.chartHeight;
		coverRecrPaint.setColor(this.bgPaint.getColor());
		coverRecrPaint.setStyle(Style.FILL);
		canvas.drawRect(coverRect, coverRecrPaint);
		// 设置左边刻度文字的位置
		yAxisLabelPaint.setAntiAlias(true);
		// 绘制Y轴的刻度
		int count = (this.maxValue - this.minValue) / this.step;
		if (count <= 0) {
			return;
		}

		// Rows are spread over the height above the x axis, as the points are.
		int gap = (this.chartHeight - xAxisHeight) / count;
		int y = this.chartHeight - xAxisHeight;

		// Walks values upward from minValue while y climbs from the x axis line by gap, e.g. -40,
		// -20, ..., 100 gives 8 rows.
		for (int i = this.minValue; i <= this.maxValue; i += this.step) {
			this.yLabelRect.left = 0;
			this.yLabelRect.right = this.borderWidth;
			// The minValue label box sits just above the axis line and the maxValue box just below
			// its row, keeping both inside the plot area; other labels are centred on their line.
			if (i == this.minValue) {

				yLabelRect.top = y
						- DensityUtil.dip2px(getContext(), 12);
				yLabelRect.bottom = y
						- DensityUtil.dip2px(getContext(), 6);
			} else {
				yLabelRect.top = y
						- DensityUtil.dip2px(getContext(), 10);
				yLabelRect.bottom = y
						+ DensityUtil.dip2px(getContext(), 10);
			}
			if (i == this.maxValue) {
				yLabelRect.top = y
						+ DensityUtil.dip2px(getContext(), 6);
				yLabelRect.bottom = y
						+ DensityUtil.dip2px(getContext(), 12);
			}
			// Grid line across the plot area from the left margin to the right edge.
			canvas.drawLine(this.borderWidth, y, this.chartWidth, y, meshPaint);
			if (EXCEPT_FLAG) {
				if (i >= 0) {
					drawTextInCenter(canvas, yAxisLabelPaint, yLabelRect,
							String.valueOf(i));
				}
			} else {
				drawTextInCenter(canvas, yAxisLabelPaint, yLabelRect,
						String.valueOf(i));
			}

			y -= gap;
		}

	}

	/**
	 * Same truncation as setLineWidth: size times 1dp in pixels, cut to int.
	 */
	public void setMeshSize(double size) {
		int mm = UZUtility.dipToPix(1);
		mm *= size;
		this.meshPaint.setStrokeWidth(mm);
	}

	/**
	 * 设置阴影
	 * 
	 * @param shadows
	 */
	public void setShadows(ArrayList<Shadow> shadows) {
		this.shadows = shadows;
		// postInvalidate can be called from a non-UI thread, unlike invalidate.
		postInvalidate();
	}

	// 更新某一个阴影区域的值
	public void updateShadow(Shadow shadow) {
		// Matching uses Shadow's equals, the same test findShadowAndSetValue applies; only style
		// and title fields are copied, so the stored entry keeps its axis bounds.
		if (this.shadows.contains(shadow)) {
			// 已存在的shadow
			findShadowAndSetValue(shadow);
		} else {
			// 新加入的阴影区域
			this.shadows.add(shadow);
		}
		postInvalidate();
	}

	public void findShadowAndSetValue(Shadow shadow) {
		for (int i = 0; i < this.shadows.size(); i++) {
			if (this.shadows.get(i).equals(shadow)) {
				this.shadows.get(i).dashColor = shadow.dashColor;
				this.shadows.get(i).dashSize = shadow.dashSize;
				this.shadows.get(i).shadowColor = shadow.shadowColor;
				this.shadows.get(i).titleColor = shadow.titleColor;
				this.shadows.get(i).titleSize = shadow.titleSize;
				this.shadows.get(i).titleText = shadow.titleText;
			}
		}
	}

	public void drawXAxis(Canvas canvas) {
		int y = this.chartHeight - xAxisHeight;
		canvas.drawLine(this.borderWidth, y, this.chartWidth, y, xAxisPaint);
	}

	// 绘制阴影的方法
	public void drawShadows(Canvas canvas, ArrayList<Shadow> shadows) {
		// Each shadow's bounds are in data units and are mapped like points: x = borderWidth +
		// value * mMinStepGap + moveOffset, y by the same linear map as init. Colors are parsed
		// from CSS strings on every draw.
		mShadowPaint.setStyle(Style.FILL);
		for (int i = 0; i < shadows.size(); i++) {
			Shadow shadow = shadows.get(i);
			int shadowColor = UZUtility.parseCssColor(shadow.shadowColor);
			mShadowPaint.setColor(shadowColor);
			Rect rect = new Rect();
			// x轴最下角的点的坐标
			rect.left = this.borderWidth + shadow.xAxisMin
					* this.mMinStepGap
					+ this.moveOffset;
			// 计算阴影部分的顶点的像素位置
			rect.top = this.chartHeight
					- (this.chartHeight - xAxisHeight) * (shadow.yAxisMax - this.minValue)
					/ (this.maxValue - this.minValue) - xAxisHeight;
			rect.right = this.borderWidth + shadow.xAxisMax
					* this.mMinStepGap
					+ this.moveOffset;

			rect.bottom = this.chartHeight
					- (this.chartHeight - xAxisHeight)
					* (shadow.yAxisMin - this.minValue)
					/ (this.maxValue - this.minValue) - xAxisHeight;
			Log.i("DEV", "left : " + rect.left);
			Log.i("DEV", "top : " + rect.top);
			Log.i("DEV", "right : " + rect.right);
			Log.i("DEV", "bottom : " + rect.bottom);
			// 绘制阴影部分
			canvas.drawRect(rect, mShadowPaint);
			// 虚线,虚线起始点和结束点的Y坐标可以改
			Path dashPath = new Path();
			dashPath.moveTo(rect.left, 0);
			dashPath.lineTo(rect.left, this.chartHeight - xAxisHeight);
			dashPath.moveTo(rect.right, 0);
			dashPath.lineTo(rect.right, this.chartHeight - xAxisHeight);
			mDashPaint.setStyle(Style.STROKE);
			mDashPaint.setStrokeWidth(shadow.dashSize);
			mDashPaint.setColor(UZUtility.parseCssColor(shadow.dashColor));
			mDashPaint.setPathEffect(new DashPathEffect(new float[] {
					UZUtility.dipToPix(5), UZUtility.dipToPix(5) }, 0));
			canvas.drawPath(dashPath, mDashPaint);
			// 绘制阴影部分的标题
			mShadowTextPaint.setTextSize(shadow.titleSize);
			mShadowTextPaint.setColor(UZUtility.parseCssColor(shadow.titleColor));
			String titleText = shadow.titleText;
			if (!TextUtils.isEmpty(titleText)) {
				// mShadowTextPaint keeps its default left alignment, so x is centred by hand: left
				// + (rect width - text width) / 2.
				float width = mShadowTextPaint.measureText(titleText);
				// 居中
				int x = (int) ((rect.right - rect.left - width) / 2.0f)
						+ rect.left;
				// 在阴影的底部
				int y = this.chartHeight - xAxisHeight - shadow.titleSize;
				canvas.drawText(titleText, x, y, mShadowTextPaint);
			}

		}

	}

	public void setXAxisMinStep(int minStep) {
		this.minStep = minStep;
	}

	public void setXAxisStep(int xAxisStep) {
		this.xAxisStep = xAxisStep;
	}

	/**
	 * Draws short white ticks on the x axis: 2dp ticks every minStep x units and 5dp ticks every
	 * xAxisStep units, both counted from borderWidth and scrolled with moveOffset.
	 */
	public void drawTick(Canvas canvas) {
		tickPaint.setColor(Color.WHITE);
		tickPaint.setStrokeWidth(UZUtility.dipToPix(1));
		int scrollTo = 0;
		if (this.datas.size() <= 0) {
			return;
		}
		// Only the first line sets the extent: its last xValue times mMinStepGap, but never less
		// than the view width.
		ArrayList<LineData> dataList = this.datas.get(0);
		if (dataList.size() > 0) {
			scrollTo = (int) (dataList.get(dataList.size() - 1).xValue * this.mMinStepGap);
			if (scrollTo < getWidth()) {
				scrollTo = getWidth();
			}
		} else {
			scrollTo = getWidth();
		}
		// 计算总共绘制的刻度的个数
		int tickCount = scrollTo / this.mMinStepGap / this.minStep;

		int ty = this.chartHeight - xAxisHeight;

		for (int i = 0; i < tickCount; i++) {
			int tx = this.borderWidth + this.mMinStepGap * i
					* this.minStep
					+ this.moveOffset;
			canvas.drawLine(tx, ty, tx, ty - UZUtility.dipToPix(2), tickPaint);
		}

		tickCount = scrollTo / this.xAxisStep;
		for (int i = 0; i < tickCount; i++) {
			int tx = this.borderWidth + this.mMinStepGap * i
					* this.xAxisStep
					+ this.moveOffset;
			canvas.drawLine(tx, ty, tx, ty - UZUtility.dipToPix(5), tickPaint);
		}
	}

	/**
	 * Each label string is parsed with Integer.valueOf as an x value and placed at the same pixel
	 * x as points with that xValue; a non-numeric label throws NumberFormatException. Nothing is
	 * drawn while the first line has no points.
	 */
	public void drawXAxisLabel(Canvas canvas) {
		int top = this.chartHeight - xAxisHeight;

		// Holds the label count and serves as a pixel nudge: the first label is drawn that many
		// pixels right of its x.
		int padding = xLabels.size();
		// 绘制横向的刻度值
		if (this.datas.size() <= 0) {
			return;
		}
		ArrayList<LineData> legend = this.datas.get(0);
		if (legend.size() <= 0) {
			return;
		}

		for (int i = 0; i < this.xLabels.size(); i++) {
			// x轴和字体

			int left;
			int right;
			// 设置左边距和右边距的Padding
			if (i == 0) {
				left = Integer.valueOf(xLabels.get(i)) * this.mMinStepGap
						+ this.borderWidth + padding + this.moveOffset;
			} else {
				left = Integer.valueOf(xLabels.get(i)) * this.mMinStepGap
						+ this.borderWidth + this.moveOffset;
			}

			// 判断是否最后一个元素，最后一个元素的偏移量应该向左偏移
			if (i == xLabels.size() - 1) {
				right = Integer.valueOf(xLabels.get(i)) * this.mMinStepGap
						+ this.borderWidth + this.moveOffset
						- getXLabelWidth(xLabels.get(i));
			} else {
				right = Integer.valueOf(xLabels.get(i)) * this.mMinStepGap
						+ this.borderWidth + this.moveOffset;
			}
			// 底部留的高度是40dp
			int bottom = top + DensityUtil.dip2px(getContext(), 20);
			int labelTop = top + DensityUtil.dip2px(getContext(), 10);
			this.xLabelRect.left = left;
			this.xLabelRect.top = labelTop;
			this.xLabelRect.right = right;
			this.xLabelRect.bottom = bottom;
			// 绘制文字
			if (i == 0) {
				// 设置左边距的偏移量
				drawTextInCenter(canvas, xAxisLabelPaint, this.xLabelRect,
						xLabels.get(i), this.xLabelRect.right + padding);
			} else {
				drawTextInCenter(canvas, xAxisLabelPaint, this.xLabelRect,
						xLabels.get(i), this.xLabelRect.right);
			}

		}

	}

	public void setBaseLineColor(int color) {
		this.baseLinePaint.setColor(color);
	}

	public void setBaseValue(int baseValue) {
		this.baseValue = baseValue;
	}

	/**
	 * Same y mapping as init, drawn 5px wide across the plot area.
	 */
	public void drawBaseLine(Canvas canvas) {
		// 基线
		int y = this.chartHeight - xAxisHeight
				- (this.baseValue - this.minValue) * (this.chartHeight - xAxisHeight)
				/ (this.maxValue - this.minValue);
		this.baseLinePaint.setStrokeWidth(5.0f);
		canvas.drawLine(this.borderWidth, y, this.chartWidth, y,
				this.baseLinePaint);
	}

	public void drawTextInCenter(Canvas canvas, Paint paint, Rect rect,
			String str) {
		// Baseline centres the font box vertically: top + (rect height - (bottom - top)) / 2 -
		// top, with top negative. E.g. rect 100..120, metrics top -16 bottom 4: 100 + 0 + 16 =
		// 116.
		FontMetricsInt metricsInt = paint.getFontMetricsInt();
		int baseLine = rect.top
				+ (rect.bottom - rect.top - metricsInt.bottom + metricsInt.top)
				/ 2 - metricsInt.top;
		// 居中对齐
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(str, rect.centerX(), baseLine, paint);

	}

	/**
	 * Same vertical centring, but the last argument is an absolute x for the text centre and the
	 * rect's horizontal extent is ignored.
	 */
	public void drawTextInCenter(Canvas canvas, Paint paint, Rect rect,
			String str, int padding) {
		// 计算字体的高度
		FontMetricsInt metricsInt = paint.getFontMetricsInt();
		int baseLine = rect.top
				+ (rect.bottom - rect.top - metricsInt.bottom + metricsInt.top)
				/ 2 - metricsInt.top;
		// 居中对齐
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(str, padding, baseLine, paint);
	}

	/**
	 * Returns the rightmost point of all lines, or null when there are no points. Scrolling is then
	 * disabled.
	 */
	public Point getLastPoint() {
		// Keeps the first of several points with equal x; stays null while xPoints is empty,
		// before init or with no data.
		Point last = null;
		for (Point point : this.xPoints) {
			if (last == null || point.x > last.x) {
				last = point;
			}
		}
		return last;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下
			this.downX = (int) event.getX();
			this.downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			// Measured from the down point and added to hasMoveDistance, so each drag continues
			// from the offset where the previous one ended.
			this.moveDistance = (int) (event.getX() - this.downX);

			// 如果图表的长度超过了当前图表的宽度，才允许滑动
			Point lastPoint = getLastPoint();
			// Scrolling is allowed only when the content extends past the view, else the offset
			// stays. The offset is then clamped between chartWidth minus lastPoint.x and 0.
			if (lastPoint != null && lastPoint.x > this.chartWidth) {
				// E.g. chartWidth 1000 and lastPoint.x 1600 allow -600..0; dragging -800 from 0
				// clamps to -600 and sets isMoveRight. Both flags are cleared first, so they
				// describe only this move event.
				this.moveOffset = this.hasMoveDistance + this.moveDistance;
				this.isMoveRight = false;
				this.isMoveLeft = false;
				if (this.moveOffset >= 0) {
					this.moveOffset = 0;
					this.isMoveLeft = true;
				}
				if (this.moveOffset < this.chartWidth - lastPoint.x) {
					this.moveOffset = this.chartWidth - lastPoint.x;
					this.isMoveRight = true;
				}
				invalidate();
			}

			break;
		case MotionEvent.ACTION_UP:
			// 判断是否在滑动中，滑动执行回调
			this.hasMoveDistance = this.moveOffset;

			// A release within 200px of the down point on both axes counts as a tap, so a short
			// drag can also hit a point.
			if (Math.abs(event.getX() - this.downX) < 200
					&& Math.abs(event.getY() - this.downY) < 200) {

				// 产生一个Point类，判断是否在折线的某个点上
				Point p = new Point();
				// 点击的位置
				p.x = (int) event.getX();
				// 点击的Y的位置
				p.y = (int) event.getY();

				PointInfo pointInfo = checkPoint(p);

				if (pointInfo != null) {

					if (this.mOnChartClickListener != null) {
						this.mOnChartClickListener.onChartClick(pointInfo);
					}
				}
			}
			if (this.isMoveRight) {
				if (this.mOnChartMoveListener != null) {
					// 已经滑动到最右边
					this.mOnChartMoveListener.onMoveRight();
				}
			}
			if (this.isMoveLeft) {
				if (this.mOnChartMoveListener != null) {
					// 已经滑动到最左边
					this.mOnChartMoveListener.onMoveLeft();
				}
			}

			break;

		}
		// Returning true keeps the view receiving the move and up events of the gesture.
		return true;
	}

	public void setOnChartClickListener(OnChartClickListener listener) {
		this.mOnChartClickListener = listener;
	}

	// 判断点击的位置是否在折线上
	public PointInfo checkPoint(Point point) {
		// Screen coordinates hit a point when within 30px of it on both axes, after shifting the
		// point by moveOffset; the first match in line then point order wins, and null means no
		// hit.
		for (int i = 0; i < this.datas.size(); i++) {
			// 所有的点
			ArrayList<LineData> listData = this.datas.get(i);
			for (int j = 0; j < listData.size(); j++) {
				LineData data = listData.get(j);
				if (Math.abs(data.point.x + this.moveOffset - point.x) < 30
						&& Math.abs(data.point.y - point.y) < 30) {
					PointInfo p = new PointInfo();
					p.lineId = i;
					p.pointIndex = j;
					p.value = data.yValue;
					return p;
				}

			}
		}
		return null;
	}

	public interface OnChartClickListener {
		public void onChartClick(PointInfo pointInfo);
	}

	/**
	 * 左边Y刻度的最大宽度
	 */
	public int getYLabelWidth() {
		// Only the two range ends are measured, e.g. "-40" against "100", using the label text
		// size current at first layout; setYLabelTextSize after that does not change borderWidth.
		int maxValueWidth = (int) yAxisLabelPaint.measureText(maxValue + "");
		int minValueWidth = (int) yAxisLabelPaint.measureText(minValue + "");
		if (maxValueWidth > minValueWidth) {
			return maxValueWidth;
		}
		return minValueWidth;
	}

	public int getXLabelWidth(String label) {
		return (int) xAxisLabelPaint.measureText(label);
	}

	public interface OnChartMoveListener {
		// 移动到了最左边
		void onMoveLeft();

		// 移动到了最右边
		void onMoveRight();

	}

	public void setOnChartMoveListener(OnChartMoveListener listener) {
		this.mOnChartMoveListener = listener;
	}
}
