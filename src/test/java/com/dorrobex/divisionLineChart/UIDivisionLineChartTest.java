/*
 * Robolectric tests, with native graphics, of the division line chart module, driven through a
 * Start host. setUp opens one chart from OPEN and keeps the module, the open call's context and
 * the LineChart view. Tests then draw into a bitmap and read its pixels, send synthetic touches at
 * the laid-out node positions, and read the events the module appends to that context.
 */
package com.dorrobex.divisionLineChart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.divisionLineChart.widget.LineChart;
import com.dorrobex.divisionLineChart.widget.LineData;
import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIDivisionLineChartTest {
    // 320x240 px at mdpi; y 60..120 over the 210 px above a 30 px x axis; 4 px per x unit.
    private static final String OPEN = "{rect:{x:0,y:0,w:'320',h:'240'},bg:'#ffffff',coordinate:{"
            + "yAxis:{max:120,min:60,step:10,size:10,color:'#000'},xAxis:{step:10,minStep:1,minStepGap:4,height:30,size:10,color:'#000'},"
            + "border:{color:'#cccccc',size:1},brokenLine:{color:'#ff0000',width:2}},"
            + "shadow:[{color:'#0000ff',xAxis:{min:40,max:60},yAxis:{min:80,max:100}}],"
            + "datas:[{xValue:0,yValue:60},{xValue:10,yValue:85},{xValue:20,yValue:85},{xValue:40,yValue:65},{xValue:100,yValue:65}]}";
    private final Start host = new Start();
    private UIDivisionLineChart module;
    /**
     * Its first reply is the show event and later gesture events are appended after it, so last()
     * returns the newest.
     */
    private UZModuleContext opened;
    private LineChart chart;

    @Before
    public void setUp() throws Exception {
        host.open();
        module = host.use(UIDivisionLineChart.class);
        opened = host.call(module, "open", OPEN);
        // The chart with id 0, which is the id the JSON calls and the click reply use.
        chart = module.maps.get(0);
    }

    private boolean status(String method, String json) throws Exception {
        // False means the module refused the call, for example for an unknown id or a missing
        // shadow.
        return host.call(module, method, json).replies.get(0).getBoolean("status");
    }

    private int x(int index) {
        return chart.getDatas().get(0).get(index).point.x;
    }

    private void touch(int action, int x, int y) {
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private Bitmap draw() {
        // Matches the rect in OPEN, so bitmap pixels are view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    private JSONObject last() {
        return opened.replies.get(opened.replies.size() - 1);
    }

    @Test
    public void openDrawsTheChartAndATapOnAPointAnswersClick() throws Exception {
        assertEquals("show", opened.replies.get(0).getString("eventType"));
        assertSame(host.host.window, chart.getParent());
        Bitmap bitmap = draw();
        // the flat stretch at 85 is as wide as brokenLine.width asks (2 px)
        int red = 0;
        // The column sits 20 px, or 5 x units, right of node 1, inside the flat stretch at 85 from
        // x 10 to 20; 85 lies at row 210 − 25 × 3.5 = 122.5. A green channel under 200 marks a
        // non-white pixel, and the test expects only the line's 2 px in this range.
        for (int y = 100; y < 160; y++) {
            red += Color.green(bitmap.getPixel(x(1) + 20, y)) < 200 ? 1 : 0;
        }
        assertEquals(2, red);
        // x(0)+200 is x value 50, and row 95 is value 60 + 115 / 3.5 ≈ 92.9, so both lie inside
        // the shadow band, while the line at x 50 runs at 65, near row 192.
        assertEquals(Color.BLUE, bitmap.getPixel(x(0) + 200, 95));
        // the point of value 60 lies on the x axis, the grid's row for 60
        touch(MotionEvent.ACTION_DOWN, x(0), 210);
        touch(MotionEvent.ACTION_UP, x(0), 210);
        // The reply is compared as a whole string, so key order and the integer form of value are
        // both checked.
        assertEquals("{\"eventType\":\"click\",\"id\":0,\"lineIndex\":0,\"nodeIndex\":0,\"value\":60}", last().toString());
        // so does a base line of value 60
        chart.setBaseValue(60);
        chart.setBaseLineColor(Color.BLUE);
        chart.drawBaseLine(new Canvas(bitmap));
        // x(0)+100 is x value 25, where the line is at 80 (row 140), so blue at row 210 can only
        // come from the base line.
        assertEquals(Color.BLUE, bitmap.getPixel(x(0) + 100, 210));
    }

    @Test
    public void aDragToAnEndAnswersScroll() throws Exception {
        // The data spans 100 x units, 400 px at 4 px each, which is wider than the 320 px view. A
        // 300 px drag to the left therefore reaches the right end and answers scrollRight, and the
        // drag back reaches the left end.
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        touch(MotionEvent.ACTION_MOVE, 0, 100);
        touch(MotionEvent.ACTION_UP, 0, 100);
        assertEquals("scrollRight", last().getString("eventType"));
        touch(MotionEvent.ACTION_DOWN, 0, 100);
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        touch(MotionEvent.ACTION_UP, 300, 100);
        assertEquals("scrollLeft", last().getString("eventType"));
    }

    @Test
    public void aDragLeavesLinesThatFitInPlace() throws Exception {
        assertTrue(status("reloadData", "{id:0,type:'updateAll',datas:[{xValue:0,yValue:60},{xValue:10,yValue:85}]}"));
        // Both remaining nodes fit within 40 px, so this 100 px drag should leave them where they
        // are, and the tap at node 0 should still answer click.
        touch(MotionEvent.ACTION_DOWN, 300, 10);
        touch(MotionEvent.ACTION_MOVE, 200, 10);
        touch(MotionEvent.ACTION_UP, 200, 10);
        touch(MotionEvent.ACTION_DOWN, x(0), 210);
        touch(MotionEvent.ACTION_UP, x(0), 210);
        assertEquals("click", last().getString("eventType"));
    }

    @Test
    public void setDataAfterLayoutPlacesTheLinesAndScrollsToTheRightmost() throws Exception {
        // the first line reaches x 100, past the view; the last one stays at x 0
        LineData far = new LineData();
        far.xValue = 100;
        ArrayList<LineData> longLine = new ArrayList<>(Arrays.asList(new LineData(), far));
        ArrayList<LineData> shortLine = new ArrayList<>(Arrays.asList(new LineData()));
        chart.setData(new ArrayList<>(Arrays.asList(longLine, shortLine)));
        // Drawing first lets the chart place the new lines. The drag reaches scrollRight only if
        // the right end is taken from the 100-unit line and not from the last line.
        draw();
        touch(MotionEvent.ACTION_DOWN, 300, 10);
        touch(MotionEvent.ACTION_MOVE, 0, 10);
        touch(MotionEvent.ACTION_UP, 0, 10);
        assertEquals("scrollRight", last().getString("eventType"));
    }

    @Test
    public void reloadDataReplacesPrependsAndAppends() throws Exception {
        assertTrue(status("reloadData", "{id:0,type:'updateAll',datas:[{xValue:5,yValue:100}]}"));
        assertTrue(status("reloadData", "{id:0,type:'prepend',datas:[{xValue:0,yValue:90}]}"));
        assertTrue(status("reloadData", "{id:0,type:'append',datas:[{xValue:9,yValue:120}]}"));
        List<LineData> line = chart.getDatas().get(0);
        assertEquals(3, line.size());
        // The prepended node comes first and the old node second. The appended yValue 120 is the y
        // maximum, so it lands at row 210 − 60 × 3.5 = 0.
        assertEquals(90, line.get(0).yValue);
        assertEquals(100, line.get(1).yValue);
        assertEquals(0, line.get(2).point.y);
        // No chart has id 7, so status is false.
        assertFalse(status("reloadData", "{id:7,datas:[]}"));
    }

    @Test
    public void updateShadowReplacesTheBands() throws Exception {
        assertTrue(status("updateShadow", "{id:0,shadow:[{color:'#00ff00',xAxis:{min:40,max:60},yAxis:{min:80,max:100}}]}"));
        // This is the same pixel as in the open test, now green from the replacing band.
        assertEquals(Color.GREEN, draw().getPixel(x(0) + 200, 95));
        // A call without shadow, or with an unknown id, answers false.
        assertFalse(status("updateShadow", "{id:0}"));
        assertFalse(status("updateShadow", "{id:7,shadow:[]}"));
    }

    @Test
    public void hideShowAndClose() throws Exception {
        host.call(module, "hide", "{id:0}");
        assertEquals(View.GONE, chart.getVisibility());
        host.call(module, "show", "{id:0}");
        assertEquals(View.VISIBLE, chart.getVisibility());
        host.call(module, "close", "{id:0}");
        assertNull(chart.getParent());
    }
}
