/*
 * Opens each of the module's map screens through the Start host: the phone screen, the pad screen,
 * the appParam map screen and the map embedded in the host window. Each test checks what the
 * screen leaves in BaseApplication's shared status fields and in the host's screen list.
 * MapFolder.make prepares the map data before the host opens, and the phone and pad screens start
 * from the example JSON files under examples/map. Tests wait on the host clock so map loading and
 * routing can finish before asserting. The missing-folder cases point appRoot at target/nomap to
 * check the 500 result and the exit reply on the open callback.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.view.View;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.MapFolder;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.graphhopper.util.shapes.GHPoint;
import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.marker.MarkerItem;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The map screens the module opens, and the map it embeds in the host window. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapScreensTest {
    /**
     * These are the map location arguments for the map and openMap tests. The target/nomap strings
     * in other tests have the same shape but a root with no map data.
     */
    private static final String MAP = "appRoot:'target/mapdata',mapRoot:'/map',mapFolder:'scenic',scenicSpotMapId:'1'";
    private final Start host = new Start();
    private APIXinMap xin;

    @Before
    public void setUp() throws Exception {
        MapFolder.make();
        host.open();
        xin = host.use(APIXinMap.class);
    }

    private JSONObject reply(String method, String json) throws Exception {
        return host.call(xin, method, json).replies.get(0);
    }

    private String json(String name) throws Exception {
        // Reads an example start file relative to the working folder; for example, json("phone")
        // reads examples/map/start-phone.json.
        return new String(Files.readAllBytes(Paths.get("examples/map/start-" + name + ".json")), "UTF-8");
    }

    /** What setVisible set (Robolectric's window does not show it on the decor view). */
    private static boolean visible(Activity a) throws Exception {
        // The private field name ties this helper to the Android framework classes the tests run
        // against.
        Field f = Activity.class.getDeclaredField("mVisibleFromClient");
        f.setAccessible(true);
        return f.getBoolean(a);
    }

    @Test
    public void phoneScreenOpensHidesShowsZoomsAndCloses() throws Exception {
        assertEquals("地图打开成功", reply("open", json("phone")).getString("message"));
        // The opened screen is the only entry in the host's screen list.
        MainActivity phone = (MainActivity) host.screens.get(0).get();
        reply("hide", "{}");
        assertFalse(visible(phone));
        reply("show", "{}");
        assertTrue(visible(phone));
        assertEquals("show", BaseApplication.mapStatus);
        assertEquals("设置成功", reply("zoom", "{zoom:'18'}").getString("message"));
        reply("close", "{}");
        // Closing empties the host's screen list and sets mapStatus to close.
        assertTrue(host.screens.isEmpty());
        assertEquals("close", BaseApplication.mapStatus);
    }

    /** Where the phone user stands: "lon,lat" as sendLocation sends it. */
    private void stand(double lon, double lat) throws Exception {
        // The doubles are concatenated into nested JSON; for example, stand(116.2721, 39.8301)
        // sends lon 116.2721 and lat 39.8301.
        reply("sendLocation", "{location:'{\"locationName\":\"gps\",\"locationData\":{\"lon\":" + lon + ",\"lat\":" + lat + "}}'}");
    }

    @Test
    public void phoneNavigatesToASpotWithItsBarAndEndsWithItsName() throws Exception {
        // The user stands on the same point the screen opens at, so the route can start from
        // there.
        stand(116.2721, 39.8301);
        reply("open", new JSONObject(json("phone")).put("lon", 116.2721).put("lat", 39.8301).toString());
        // The map must finish loading before its spot marker can be tapped.
        host.waitFor(1500);
        MainActivity phone = (MainActivity) host.screens.get(0).get();
        MarkerItem spot = MainActivityTest.navigateToSpot(phone);
        // A found route sets padEvent to navBeginSuccess, puts the path layer on the map and shows
        // the lineL4 bar.
        assertEquals("navBeginSuccess", BaseApplication.padEvent);
        assertTrue(MainActivityTest.map(phone).map().layers().contains(MapHandler.getMapHandler().pathLayer));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.lineL4).getVisibility());

        // Standing on the spot's own point should end navigation. The loop polls up to 30 times at
        // 100 ms, about three seconds, for navEnd.
        stand(spot.getPoint().getLongitude(), spot.getPoint().getLatitude());
        for (int i = 0; i < 30 && !"navEnd".equals(BaseApplication.padEvent); i++) host.waitFor(100);
        JSONObject r = reply("padEvent", "{}");
        assertEquals("navEnd", r.getString("event"));
        // The end event carries the spot's name as eventData JSON.
        assertEquals("{\"spotName\":\"东门\"}", r.getString("eventData"));
        // Pressing jsdh_bt takes the path layer off the map.
        phone.findViewById(R.id.jsdh_bt).performClick();
        assertFalse(MainActivityTest.map(phone).map().layers().contains(MapHandler.getMapHandler().pathLayer));
        // Both handlers are called with a null end point. The stLayer check that follows shows the
        // end marker is gone.
        MapMethod.getMapHandler().setEndPoint(phone, null, true);
        MapHandler.getMapHandler().setEndPoint(phone, null, true);
        assertTrue("a null end point clears the end marker", MapHandler.getMapHandler().stLayer.getItemList().isEmpty());
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions on background threads would not fail the test by themselves, so a default
        // handler collects them. It is set back to null after the wait.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // GHPoint takes latitude first. The start at 39.86, 116.30 is the off-graph position also
        // used in MainActivityTest.
        MapHandler.getMapHandler().calcMultipointPathOld(Arrays.asList(new GHPoint(39.86, 116.30), new GHPoint(39.832, 116.274)), phone, true);
        host.waitFor(300);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("a route from off the graph draws nothing and crashes nothing", new ArrayList<>(), crashes);
        reply("close", "{}");
    }

    @Test
    public void closedPhoneScreenTakesNoMoreEvents() throws Exception {
        reply("open", json("phone"));
        host.waitFor(1500);
        reply("close", "{}");
        String scan = "{\"eventName\":\"scanResult\",\"eventData\":\"\"}";
        // After close, no screen polls for events, so the scan event stays in sendEvent. An open
        // phone screen would replace it with {}, as MainActivityTest.event checks.
        reply("sendEvent", "{event:'" + scan + "'}");
        host.waitFor(1000);
        assertEquals(scan, BaseApplication.sendEvent);
    }

    @Test
    public void padScreenOpensHidesShowsAndCloses() throws Exception {
        assertEquals("地图打开成功", reply("openPad", json("pad")).getString("message"));
        RobotActivity pad = (RobotActivity) host.screens.get(0).get();
        reply("hidePad", "{}");
        assertFalse(visible(pad));
        // Hiding the pad sets mapStatus to hide, and closing it sets close.
        assertEquals("hide", BaseApplication.mapStatus);
        reply("showPad", "{}");
        assertTrue(visible(pad));
        reply("closePad", "{}");
        assertTrue(host.screens.isEmpty());
        assertEquals("close", BaseApplication.mapStatus);
    }

    @Test
    public void voiceEventReachesThePadAndIsReported() throws Exception {
        reply("openPad", json("pad"));
        // An openVoice event makes padEvent report listen_begin and echo the event text under
        // sendVoiceEvent.
        reply("sendVoiceEvent", "{event:'{\"eventName\":\"openVoice\",\"eventData\":\"\"}'}");
        JSONObject r = reply("padEvent", "{}");
        assertEquals("listen_begin", r.getString("voiceStatus"));
        assertEquals("{\"eventName\":\"openVoice\",\"eventData\":\"\"}", r.getString("sendVoiceEvent"));
    }

    @Test
    public void missingMapFolderAnswers500OnTheOpenCallback() throws Exception {
        // With no map data, open answers twice: the first reply, then an exit reply at index 1
        // carrying the not-found result.
        UZModuleContext c = host.call(xin, "open", "{appRoot:'target/nomap',mapRoot:'/map',mapFolder:'scenic',scenicSpotMapId:'1'}");
        assertEquals(2, c.replies.size());
        assertEquals("退出地图", c.replies.get(1).getString("message"));
        assertEquals("地图文件未找到--commonbase", c.replies.get(1).getString("result"));
    }

    @Test
    public void exitGoesToTheOpenCallbackAfterOtherCallsAndNowhereAfterCleaning() throws Exception {
        String none = "{appRoot:'target/nomap',mapRoot:'/map',mapFolder:'scenic',scenicSpotMapId:'1'}";
        // The context is built by hand rather than through host.call, so its replies can still be
        // counted after other calls.
        UZModuleContext open = new UZModuleContext("open", none, host.host.webView);
        xin.jsmethod_open(open);
        // The exit reply has reached the open context by the time this unrelated padEvent call
        // returns.
        host.call(xin, "padEvent", "{}");
        assertEquals("退出地图", open.replies.get(1).getString("message"));
        // A failing openPad is followed by onClean. Pumping afterwards adds nothing, so open keeps
        // exactly two replies.
        xin.jsmethod_openPad(new UZModuleContext("openPad", none, host.host.webView));
        xin.onClean();
        host.pump();
        assertEquals(2, open.replies.size());
    }

    @Test
    public void screensThatFindNoMapFolderStayClosed() throws Exception {
        String none = "{appRoot:'target/nomap',mapRoot:'/map',mapFolder:'scenic',scenicSpotMapId:'1'}";
        // Starting from close means any status change made by the failing screens would show.
        BaseApplication.mapStatus = "close";
        reply("open", none);
        host.waitFor(1500);
        assertEquals("close", BaseApplication.mapStatus);
        reply("openPad", none);
        // The pad screen gets 3.5 s before the check, longer than the phone screen's 1.5 s.
        host.waitFor(3500);
        assertEquals("close", BaseApplication.mapStatus);
    }

    @Test
    public void mapScreenOpensOnTheAppParam() throws Exception {
        // appParam is itself a JSON text, sent as a double-quoted string, holding the map location
        // plus scenicSpotId.
        reply("map", "{scenicSpotId:'1',appParam:\"{" + MAP + ",scenicSpotId:'1'}\"}");
        host.waitFor(1200);
        XinMapActivity screen = (XinMapActivity) host.screens.get(0).get();
        // The map screen puts its MapView as the first child of mapContainer.
        assertTrue(screen.mapContainer.getChildAt(0) instanceof MapView);
    }

    @Test
    public void embeddedMapOpensHidesShowsAndCloses() throws Exception {
        // openMap answers result 1 and adds the MapView as the host window's second child.
        assertEquals(1, reply("openMap", "{" + MAP + "}").getInt("result"));
        View map = host.host.window.getChildAt(1);
        assertTrue(map instanceof MapView);
        reply("hideMap", "{}");
        assertEquals(View.GONE, map.getVisibility());
        reply("showMap", "{}");
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals("show", BaseApplication.mapStatus);
        reply("closeMap", "{}");
        // closeMap removes that view, leaving one child.
        assertEquals(1, host.host.window.getChildCount());
        // hideMap after closeMap still answers status true and sets mapStatus to hide, even with
        // no map view present.
        assertTrue(reply("hideMap", "{}").getBoolean("status"));
        assertEquals("hide", BaseApplication.mapStatus);
    }
}
