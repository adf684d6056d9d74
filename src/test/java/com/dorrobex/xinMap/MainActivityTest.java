/*
 * Builds MainActivity with Robolectric from the example phone start JSON, which each test may edit
 * first. The screen is driven by clicks, taps on map markers, popups and reflective calls to
 * private methods. setUp rebuilds the map folder and resets both map handler singletons, and the
 * screen that open creates is destroyed in tearDown. Looper tasks are advanced on Robolectric's
 * clock with idleFor, while loading of the routing graph is waited for with real sleeps.
 * APIXinMapScreensTest reuses the map and navigateToSpot helpers.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.MapFolder;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.PointF;
import org.oscim.layers.marker.MarkerItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone map screen, started with the intent that APIXinMap.jsmethod_open builds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The start data is edited by tests before open sends it.
     */
    private JSONObject start;
    /**
     * Set by open and destroyed in tearDown.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        MapFolder.make();
        // Both handler singletons are reset so one test's layers and route do not reach the next
        // test.
        MapHandler.reset();
        MapMethod.reset();
        start = new JSONObject(new String(Files.readAllBytes(new File("examples/map/start-phone.json").toPath()), "UTF-8"));
        // The user stands at the south-west corner of the test streets, the spot is near the middle.
        start.put("lon", 116.2721).put("lat", 39.8301);
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    private MainActivity open() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The start JSON is sent as text in the data extra, with target/ as rootPath.
        it.putExtra("data", start.toString());
        it.putExtra("rootPath", "target/");
        screen = Robolectric.buildActivity(MainActivity.class, it).setup();
        MainActivity a = screen.get();
        // Gives the screen 1.5 s of looper time to load its map.
        run(1500);
        // An empty mapContainer means the screen failed to open, as with a missing map folder or a
        // decimal zoom, so there is no graph to wait for.
        if (a.mapContainer.getChildCount() == 0) return a;
        // Waits in real time, up to 100 × 50 ms, for the handler's private hopper field to be set,
        // since routing needs it.
        Field hopper = MapHandler.class.getDeclaredField("hopper");
        hopper.setAccessible(true);
        for (int i = 0; i < 100 && hopper.get(MapHandler.getMapHandler()) == null; i++) Thread.sleep(50);
        return a;
    }

    private static void run(int ms) {
        // Runs the main looper tasks that fall due within the given time on Robolectric's clock,
        // without really sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        run(100);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static MapView map(MainActivity a) {
        return (MapView) a.mapContainer.getChildAt(0);
    }

    private static void tap(MapView v, MarkerItem item) {
        // Converts the marker's map point to screen pixels on the current viewport so the touch
        // lands on the marker.
        PointF p = v.map().viewport().toScreenPoint(item.getPoint());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart and dispatched straight to the MapView,
        // make one tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        run(100);
    }

    /** Shows the spots, taps the spot marker and presses its popup's navigate button. */
    static MarkerItem navigateToSpot(MainActivity a) {
        // The first click shows the spot layer and a panel popup. The panel is dismissed so that
        // the next popup checked is the marker's.
        click(a, R.id.jdtb);
        popup().dismiss();
        // The start data holds one spot, so it is the first item of sceneLayer.
        MarkerItem spot = MapMethod.getMapHandler().sceneLayer.getItemList().get(0);
        tap(map(a), spot);
        assertTrue(popup().isShowing());
        // btnDh in the spot popup starts navigation from the user's position to the spot.
        popup().getContentView().findViewById(R.id.btnDh).performClick();
        run(100);
        return spot;
    }

    @Test
    public void loadsMapIntoContainer() throws Exception {
        MainActivity a = open();
        MapView v = map(a);
        assertNotNull(v);
        // Once loading is done, the scene layer is on the map, mapStatus is open and the static
        // mainActivity is this screen.
        assertTrue(v.map().layers().contains(MapMethod.getMapHandler().sceneLayer));
        assertEquals("open", BaseApplication.mapStatus);
        assertSame(a, MainActivity.mainActivity);
    }

    @Test
    public void spotButtonShowsAndHidesLayerAndPanel() throws Exception {
        MainActivity a = open();
        click(a, R.id.jdtb);
        // One click fills the layer with the single spot and shows the panel; a second click
        // empties it.
        assertEquals(1, MapMethod.getMapHandler().sceneLayer.getItemList().size());
        assertTrue(popup().isShowing());
        popup().dismiss();
        click(a, R.id.jdtb);
        assertEquals(0, MapMethod.getMapHandler().sceneLayer.getItemList().size());
    }

    @Test
    public void positionOffTheGraphFailsNavigation() throws Exception {
        // A start position away from the test streets gives no route, so navigation reports
        // navBeginFail.
        start.put("lon", 116.30).put("lat", 39.86);
        navigateToSpot(open());
        assertEquals("navBeginFail", BaseApplication.padEvent);
    }

    @Test
    public void missingMapFolderFinishesWith500() throws Exception {
        // A map id with no folder makes the screen finish with result code 500 and the not-found
        // text in the result intent.
        start.put("scenicSpotMapId", "none");
        MainActivity a = open();
        assertTrue(a.isFinishing());
        assertEquals(500, shadowOf(a).getResultCode());
        assertEquals("地图文件未找到--commonbase", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    // Start data, events and results that crashed or misled the screen.

    @Test
    public void decimalZoomLevelFinishesWith500() throws Exception {
        // A non-integer zoom level also ends in a 500 finish.
        start.put("zoomLevel", "16.5");
        MainActivity a = open();
        assertTrue(a.isFinishing());
        assertEquals(500, shadowOf(a).getResultCode());
    }

    @Test
    public void spotWithEmptySaturationOpensItsPopup() throws Exception {
        // An empty broadcastSaturation on the first spot must not stop its popup from opening;
        // navigateToSpot asserts that the popup shows.
        start.getJSONObject("scenicData").getJSONObject("ScenicSpotData").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).put("broadcastSaturation", "");
        navigateToSpot(open());
    }

    private static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    private MainActivity openWithRobot(String robot) throws Exception {
        // robotData is replaced with the single robot given, then the robot button is clicked and
        // its popup expected.
        start.getJSONObject("scenicData").put("robotData", new JSONArray().put(new JSONObject(robot)));
        MainActivity a = open();
        click(a, R.id.new_robot);
        assertTrue(popup().isShowing());
        return a;
    }

    @Test
    public void robotShownAgainIsDrawnOnceAndItsPopupTakesABatteryWithAUnit() throws Exception {
        // After three clicks on the robot button the layer still holds one marker. Tapping it
        // shows the power text 85% as given, with its unit.
        MainActivity a = openWithRobot("{robotCode:'1',robotGpsGpgga:'116.2741,39.8319',robotPowerState:'85%'}");
        popup().dismiss();
        click(a, R.id.new_robot);
        click(a, R.id.new_robot);
        popup().dismiss();
        assertEquals(1, MapMethod.getMapHandler().RobotLayer.getItemList().size());
        tap(map(a), MapMethod.getMapHandler().RobotLayer.getItemList().get(0));
        assertEquals("85%", popupText(R.id.Power));
    }

    @Test
    public void robotWithoutPositionGivesNoNearestAndNoRoute() throws Exception {
        // A robot without robotGpsGpgga leaves the nearest-spot name empty, and pressing btnDh_yes
        // must not throw.
        openWithRobot("{robotCode:'2'}");
        assertEquals("", popupText(R.id.JD_1name));
        popup().getContentView().findViewById(R.id.btnDh_yes).performClick();
    }

    @Test
    public void fivePointDataGivesPointsToTheFiveButtons() throws Exception {
        MainActivity a = open();
        // Five empty objects give the five buttons their points, and clicking C1 must not throw.
        a.getFivePointData("[{},{},{},{},{}]");
        click(a, R.id.C1);
    }

    @Test
    public void routeNameReadsTheLastRecordOfTheFile() throws Exception {
        MainActivity a = open();
        new File("target/jxzy").mkdirs();
        // Each record is a prefix, the text, five dashes and a blank line. The reader returns the
        // text of the last record, B.
        Files.write(new File("target/jxzy/route.txt").toPath(), "数据：A-----\n\n数据：B-----\n\n".getBytes("UTF-8"));
        assertEquals("B", a.getDataFromTxt("route.txt", "r"));
    }

    /** Hands the screen's polling one event and checks that it is consumed. */
    private static void event(String name, String data) throws Exception {
        // The screen's polling replaces sendEvent with {} once it takes the event. It gets up to
        // 20 rounds of 100 ms real sleep plus 100 ms of looper time.
        BaseApplication.sendEvent = new JSONObject().put("eventName", name).put("eventData", data).toString();
        for (int i = 0; i < 20 && !"{}".equals(BaseApplication.sendEvent); i++) {
            Thread.sleep(100);
            run(100);
        }
        assertEquals("{}", BaseApplication.sendEvent);
    }

    @Test
    public void recognitionsAreShownWithoutIdentifyingPopupAndPollingGoesOn() throws Exception {
        MainActivity a = open();
        // The keyword fills the flower popup. The empty list sent next must also be consumed,
        // which shows polling goes on after the first event.
        event("shibieDataChange", "{data:[{keyword:'月季',score:0.9,imageUrl:'examples/data/photo.jpg'}]}");
        assertEquals("月季", popupText(R.id.flower_name));
        event("shibieDataChange", "{\"data\":[]}");
        // The old scanning popup takes the description from its full-width colon onward as the
        // scientific name, giving ：Paeonia。 here.
        call(a, "showPopupWindowIsScanningOld", "{data:[{keyword:'牡丹',score:0.9,description:'牡丹，学名：Paeonia。'}]}");
        assertEquals("：Paeonia。", popupText(R.id.scientific_name));
    }

    @Test
    public void photoTakenIsTheOnePublished() throws Exception {
        MainActivity a = open();
        click(a, R.id.camera);
        // The camera result is OK with a null intent, yet the published imagePath must still be a
        // png under /storage/emulated/0/Pictures/.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        popup().getContentView().findViewById(R.id.Fa_Plaza).performClick();
        String photo = new JSONObject(BaseApplication.cameraData).getString("imagePath");
        assertTrue(photo, photo.startsWith("/storage/emulated/0/Pictures/") && photo.endsWith(".png"));
    }

    /** Calls one of the screen's private one-text methods. */
    private static void call(MainActivity a, String method, String arg) throws Exception {
        // Looks up the private one-String method, invokes it, then runs looper time so its popup
        // can show.
        java.lang.reflect.Method m = MainActivity.class.getDeclaredMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(a, arg);
        run(100);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void plazaPublishSendsThePathListAsAnArray() throws Exception {
        MainActivity a = open();
        // A single photo path given to the XC popup is published as a one-element imagePathList
        // array.
        call(a, "showPopupWindowIsXC", "examples/data/photo.jpg");
        popup().getContentView().findViewById(R.id.Fa_Plaza).performClick();
        JSONObject sent = new JSONObject(BaseApplication.cameraData);
        assertEquals("examples/data/photo.jpg", sent.getJSONArray("imagePathList").getString(0));
    }

    @Test
    public void routeOfTwoSpotsFillsTwoHintsAndPagesWithoutCrash() throws Exception {
        MainActivity a = open();
        // With two route spots and selfPoint 0, JD2 shows the second spot and JD3 stays empty.
        // Paging right then shows the first spot in JD1 without throwing.
        a.initFiveScenicSpot("{currentRouteIndex:'0',RouteData:[{selfPoint:0,routeSpotList:[{broadcastName:'东门',iconType:1},{broadcastName:'北门',iconType:2}]}]}");
        a.setFiveScenicSpot(0);
        assertEquals("北门", text(a, R.id.JD2));
        assertEquals("", text(a, R.id.JD3));
        click(a, R.id.right_lx);
        assertEquals("东门", text(a, R.id.JD1));
    }

    @Test
    public void shopsWithoutPositionAreSkipped() throws Exception {
        // Shop 甲 has no shopsGps and is skipped, so the layer holds one marker and the popup lists
        // 乙.
        start.getJSONObject("scenicData").put("ShopData", new JSONArray("[{shopsName:'甲'},{shopsName:'乙',shopsGps:'116.2741,39.8319'}]"));
        MainActivity a = open();
        click(a, R.id.sdtb);
        assertEquals(1, MapMethod.getMapHandler().SDLayer.getItemList().size());
        assertEquals("乙", popupText(R.id.JD_1name));
        popup().dismiss();
        // The shops are hidden, then the list is reloaded with only the shop that has no position.
        // Showing the shops again opens no popup, and countShopDis must not throw.
        click(a, R.id.sdtb);
        call(a, "InitSDDataList", "{SDData:[{shopsName:'甲'}]}");
        click(a, R.id.sdtb);
        assertFalse(popup().isShowing());
        a.countShopDis();
    }

    @Test
    public void snapshotWithoutPicturesIsDrawn() throws Exception {
        // A snapshot with an empty contentlist still gets its marker.
        start.put("snapshotData", new JSONObject("{snapshotData:[{content:'湖',publishCoordinates:'116.2741,39.8319',contentlist:[]}]}"));
        MainActivity a = open();
        click(a, R.id.sptb);
        assertEquals(1, MapMethod.getMapHandler().SPLayer.getItemList().size());
    }

    @Test
    public void emptyParkingAndExitListsToast() throws Exception {
        MainActivity a = open();
        // The empty parking and exit lists each answer with their own toast text.
        click(a, R.id.tcdtb);
        assertEquals("很抱歉，暂无停车点信息", ShadowToast.getTextOfLatestToast());
        click(a, R.id.cktb);
        assertEquals("很抱歉，暂无出口信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldSpotNavTakesLongitudeThenLatitude() throws Exception {
        MainActivity a = open();
        // The arguments are start lon, lat, then end lon, lat; the end point's latitude comes out
        // as 39.8319, the fourth argument.
        a.drawSpotNav_old(116.2721, 39.8301, 116.2741, 39.8319);
        assertEquals(39.8319, MapHandler.endp.getLatitude(), 0);
    }

    @Test
    public void cameraStaysClosedWhenOnlyStorageIsGranted() throws Exception {
        MainActivity a = open();
        // Only storage is granted. The camera, denied in the result array, must keep the camera
        // screen from starting.
        shadowOf(a.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Earlier starts are cleared so any start caused by the permission result would be the
        // next one seen.
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
