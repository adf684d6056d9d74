/*
 * Runs the pad map screen end to end under Robolectric inside a Start harness, with native
 * graphics and a 960 by 600 dp screen. Before each test the map folder is made and the start JSON
 * is read from examples/map/start-pad.json; a test may edit that JSON, then launches RobotActivity
 * with it and the target/mapdata/ root and advances the harness clock so the screen's timed work
 * runs. Commands reach the screen only through the static BaseApplication.sendEvent string, which
 * the screen polls. Its replies are read back from other BaseApplication statics such as padEvent,
 * padEventData and navStatus. These statics and the map handler singletons outlive a test, so
 * openPad clears sendEvent first and the @After step stops the screen's timers.
 */
package com.dorrobex.xinMap;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.FwxActivity;
import com.dorrobex.xinMap.map.MapFolder;
import com.dorrobex.xinMap.map.MapHandlerpad;
import com.dorrobex.xinMap.map.MapMethodpad;
import com.dorrobex.xinMap.map.PlaceListActivity;
import com.uzmap.pkg.Start;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.layers.Layer;
import org.oscim.layers.vector.VectorLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The pad map screen, started with the intent jsmethod_openPad builds and driven through the event bus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp")
public class RobotActivityTest {
    /**
     * The harness: host.host is the activity that launches the pad, and top() reads host.screens
     * to find the newest screen.
     */
    private Start host;
    /**
     * Read afresh before each test, so edits such as navType or scenicSpotMapId stay within that
     * test.
     */
    private JSONObject data;
    /**
     * Set by openPad to the screen on top after launch; it stays null in tests that build
     * RobotActivity directly.
     */
    private RobotActivity pad;

    @Before
    public void open() throws Exception {
        // Copies the map files and, on first use, builds the routing graph under target/mapdata/,
        // the rootPath that openPadIntent passes.
        MapFolder.make();
        host = new Start();
        host.open();
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("examples/map/start-pad.json")), "UTF-8"));
    }

    /** Its polling timers run until closeMap, as the module closes the screen. */
    @After
    public void close() {
        RobotActivity.robotActivity.closeMap();
    }

    private Intent openPadIntent() {
        // data is serialized here, at launch time, so every edit a test makes to it beforehand
        // reaches the screen.
        return new Intent(host.host, RobotActivity.class).putExtra("data", data.toString()).putExtra("rootPath", "target/mapdata/");
    }

    private void openPad() throws Exception {
        // Clears any leftover command so the new screen's first poll finds nothing to run.
        BaseApplication.sendEvent = "";
        host.host.startActivityForResult(openPadIntent(), 100);
        host.pump();
        // 3200 ms passes the 3 s delay before the map icons are drawn, so tests start from a fully
        // drawn map.
        host.waitFor(3200);
        pad = (RobotActivity) top();
    }

    private Object top() {
        // The last entry of screens is the most recently started screen; each entry is a reference
        // read with get().
        return host.screens.get(host.screens.size() - 1).get();
    }

    /** As jsmethod_sendEvent stores it; the screen polls once a second. */
    private void send(String eventName, String eventData) throws Exception {
        // eventData goes in as a string, so JSON payloads are passed already encoded and end up
        // nested as text.
        BaseApplication.sendEvent = new JSONObject().put("eventName", eventName).put("eventData", eventData).toString();
        // 1100 ms is longer than the one-second poll period, so at least one poll handles the
        // command before the caller asserts.
        host.waitFor(1100);
    }

    private void click(int id) throws Exception {
        pad.findViewById(id).performClick();
        // pump runs work the click posted, such as starting a list screen, before the test looks
        // at top().
        host.pump();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the route and checks that it was reported and drawn. */
    private void assertNavBegin(String name) throws Exception {
        host.waitFor(600);
        // The list screen must have closed, leaving the pad on top again.
        assertSame(pad, top());
        assertEquals("navBegin", BaseApplication.padEvent);
        assertEquals(name, BaseApplication.padEventData);
        MapHandlerpad h = MapHandlerpad.getMapHandler();
        assertTrue(pad.mapContainer.getChildCount() > 0);
        assertTrue(h.mapView.map().layers().contains(h.pathLayer));
    }

    /** A touch on the map before the icons are drawn (3 s) does not stop their drawing. */
    @Test
    public void opensLoadsAndDraws() throws Exception {
        // Launched by hand rather than with openPad so the touch can come at 1.5 s; 1500 + 1700 ms
        // gives the same 3200 ms total as openPad.
        BaseApplication.sendEvent = "";
        host.host.startActivityForResult(openPadIntent(), 100);
        host.waitFor(1500);
        pad = (RobotActivity) top();
        // An ACTION_UP at (0,0), sent to the first child of the map container.
        pad.mapContainer.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        host.waitFor(1700);
        assertEquals("open", BaseApplication.mapStatus);
        assertEquals("地图加载成功", BaseApplication.loadMapResult);
        MapMethodpad m = MapMethodpad.getMapHandler();
        assertEquals(2, m.sceneLayer.getItemList().size());
        assertEquals(1, m.toiletLayer.getItemList().size());
        int rings = 0;
        // Counts the VectorLayer instances among the map layers; the message names the three areas
        // expected among them.
        for (Layer layer : m.mapView.map().layers()) {
            rings += layer instanceof VectorLayer ? 1 : 0;
        }
        assertTrue("parking, fence and no-go zone", rings >= 3);
        // Possible because the class runs with native graphics.
        host.screenshot("target/pad.png");
        double lat = BaseApplication.spLat;
        // With the latitude at 0 the first call has no fix; once the latitude is restored, the
        // second call must leave handleStatus without the "2," prefix.
        BaseApplication.spLat = 0;
        m.handleGpsEventTaskNew(pad);
        BaseApplication.spLat = lat;
        m.handleGpsEventTaskNew(pad);
        assertFalse("a fix again clears the GPS error", BaseApplication.handleStatus.startsWith("2,"));
    }

    /** Neither a malformed event, an unknown gift type nor closing what is not open stops the polling; destroying the screen does. */
    @Test
    public void eventBusBothWays() throws Exception {
        // A null toilet dataList makes the toilet button answer later with a toast instead of a
        // list.
        data.put("navType", "virtual");
        data.getJSONObject("scenicData").put("WCListData", "{\"dataList\":null}");
        openPad();
        // Malformed JSON; the commands after it must still be handled, which shows that polling
        // went on.
        BaseApplication.sendEvent = "{";
        host.waitFor(1100);
        send("openShowGiftBox", "{\"giftType\":7}");
        send("closeBrakeDialog", "");
        send("closeTempLockDialog", "");
        send("openFaultDialog", "{\"code\":\"E7\",\"message\":\"电机\"}");
        Dialog fault = ShadowDialog.getLatestDialog();
        assertTrue(fault.isShowing());
        assertEquals("故障代码为: E7", ((TextView) fault.findViewById(R.id.tv_faultCode)).getText().toString());
        send("setParam", "{\"zoom\":15}");
        assertEquals(15, RobotActivity.zoomNav);
        double lon = BaseApplication.splon;
        // The diffs are added to the static position: a longitude of 116.2750 would become
        // 116.2760, checked to within 1e-9.
        send("locationChange", "{\"lon_diff\":0.001,\"lat_diff\":0}");
        assertEquals(lon + 0.001, BaseApplication.splon, 1e-9);
        send("navStatus", "true");
        assertTrue(BaseApplication.navStatus);
        // The screen leaves "{}" in sendEvent once it has handled a command.
        assertEquals("{}", BaseApplication.sendEvent);
        click(R.id.btFullView);
        assertEquals("btFullView_open", BaseApplication.padEvent);
        click(R.id.btToilet);
        assertEquals("当前景区无厕所数据", ShadowToast.getTextOfLatestToast());
        // After finish and pump destroy the screen, a navStatus false command goes unhandled, so
        // navStatus stays true.
        pad.finish();
        host.pump();
        send("navStatus", "false");
        assertTrue(BaseApplication.navStatus);
    }

    @Test
    public void navigatesFromTheLists() throws Exception {
        openPad();
        // Each list opens another screen, and the view with id 1000 in it is clicked to pick a
        // destination, which closes the list and starts a route.
        click(R.id.btSpotList);
        ((PlaceListActivity) top()).findViewById(1000).performClick();
        host.pump();
        assertNavBegin("东门");
        // Both handlers take a null end point without throwing.
        MapHandlerpad.getMapHandler().setEndPoint(pad, null, false);
        MapMethodpad.getMapHandler().setEndPoint(pad, null, false);
        assertTrue("a null end point clears the end marker", MapHandlerpad.getMapHandler().stLayer.getItemList().isEmpty());
        click(R.id.btRecommend);
        ((PlaceListActivity) top()).findViewById(1000).performClick();
        host.pump();
        assertNavBegin("环线");
        click(R.id.ParkingSpot);
        ((PlaceListActivity) top()).findViewById(1000).performClick();
        host.pump();
        assertNavBegin("西停车区");
        click(R.id.btFwx);
        ((FwxActivity) top()).findViewById(1000).performClick();
        host.pump();
        assertNavBegin("小卖部");
        click(R.id.btToilet);
        // The toilet button opens a popup instead of a screen; the name in its first row comes
        // from the start data.
        View rows = popup().getContentView();
        assertEquals("东卫生间", ((TextView) rows.findViewById(R.id.wc_item0_name)).getText().toString());
        rows.findViewById(R.id.wc_item0).performClick();
        assertNavBegin("东卫生间");
        // Moving the static position to these coordinates and waiting one poll ends the route:
        // navEnd is reported and the path layer is removed.
        BaseApplication.splon = 116.2755;
        BaseApplication.spLat = 39.8321;
        host.waitFor(1100);
        assertEquals("navEnd", BaseApplication.padEvent);
        assertFalse(MapHandlerpad.getMapHandler().mapView.map().layers().contains(MapHandlerpad.getMapHandler().pathLayer));
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on any thread are collected here; the default handler is set back to
        // null afterwards.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        BaseApplication.splon = 116.30;
        click(R.id.btRecommend);
        ((PlaceListActivity) top()).findViewById(1000).performClick();
        host.pump();
        host.waitFor(600);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("a route from off the graph draws nothing and crashes nothing", new ArrayList<>(), crashes);
    }

    @Test
    public void treasureHuntPromptAndList() throws Exception {
        // With this flag the screen shows the treasure-hunt prompt popup when it opens.
        data.put("openJoinXunbao", true);
        openPad();
        PopupWindow prompt = popup();
        assertTrue(prompt.isShowing());
        prompt.getContentView().findViewById(R.id.partake).performClick();
        assertFalse(prompt.isShowing());
        // baoxiangGet 1 and baoxiangAll 2 show as "1 / 2"; the list data is the start JSON's
        // XunbaoData, which fills two grid cells.
        send("openXunbaoList", new JSONObject().put("baoxiangGet", 1).put("baoxiangAll", 2)
                .put("XunbaoListData", data.getJSONObject("scenicData").getJSONObject("XunbaoData").toString()).toString());
        View list = popup().getContentView();
        assertEquals("1 / 2", ((TextView) list.findViewById(R.id.tv1)).getText().toString());
        assertEquals(2, ((GridView) list.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void helpOpensAndItsBackReportsCloseHelp() throws Exception {
        openPad();
        click(R.id.btHelp);
        assertEquals("btHelp_open", BaseApplication.padEvent);
        HelpActivity help = (HelpActivity) top();
        help.findViewById(R.id.btback).performClick();
        host.pump();
        assertEquals("closeHelp", BaseApplication.padEvent);
        assertSame(pad, top());
    }

    @Test
    public void missingMapFolderGives500() throws Exception {
        // MapFolder.make builds only map id 1, so id 9 has no folder.
        data.put("scenicSpotMapId", "9");
        // Built directly with Robolectric and taken through setup, outside the harness.
        RobotActivity missing = Robolectric.buildActivity(RobotActivity.class, openPadIntent()).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals(500, shadowOf(missing).getResultCode());
    }

    @Test
    public void typedTxtReadGivesTheLastRecordsData() throws Exception {
        // Built without setup, so none of the screen's lifecycle has run and rootPath must be set
        // here.
        RobotActivity a = Robolectric.buildActivity(RobotActivity.class, openPadIntent()).get();
        a.rootPath = "target/mapdata/";
        new File("target/mapdata/jxzy").mkdirs();
        // Two records, each made of a prefix, the data and a ----- line, with a blank line between
        // them; getDataFromTxt returns the data of the last record, B rather than A.
        Files.write(new File("target/mapdata/jxzy/route.txt").toPath(), "数据：A-----\n\n数据：B-----\n\n".getBytes("UTF-8"));
        assertEquals("B", a.getDataFromTxt("route.txt", "r"));
    }
}
