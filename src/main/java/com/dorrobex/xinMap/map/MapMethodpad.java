/*
 * Keeps one shared controller for an org.oscim MapView that stacks marker and vector layers,
 * tracks a moving position on them and runs a trip from start to arrival. init supplies the
 * MapView and loadMap creates the marker layers. The periodic GPS handlers then read the fix from
 * BaseApplication.spLat/splon or RobotActivity.lat/lon, redraw the location marker and animate the
 * camera. While trail drawing is on, they also extend the travelled line and test for arrival.
 * setEndPoint starts a trip by placing the end marker, storing the end coordinates and setting
 * static flags on RobotActivity. isNavFinished ends the trip near those coordinates by resetting
 * the flags, posting a navEnd event and clearing the line, so the flags and coordinates are shared
 * through static fields of BaseApplication and RobotActivity rather than passed between calls.
 */
package com.dorrobex.xinMap.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.RobotActivity;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.dorrobex.xinMap.utils.SPUtil;
import com.dorrobex.xinMap.utils.Utils;
import com.graphhopper.GraphHopper;
import com.graphhopper.util.shapes.GHPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.LineDrawable;
import org.oscim.layers.vector.geometries.PolygonDrawable;
import org.oscim.layers.vector.geometries.Style;

public class MapMethodpad {

    /**
     * The single shared controller; reset replaces it with a fresh one that has no MapView or
     * layers, so init and loadMap must run again after a reset.
     */
    private static MapMethodpad instance;
    private VectorLayer recommendPathLayer;
    /**
     * The marker layers stay null until loadMap creates them, so every method that adds to or
     * empties one of them needs loadMap to have run first.
     */
    public ItemizedLayer<MarkerItem> SDLayer;
    public ItemizedLayer<MarkerItem> toiletLayer;
    public ItemizedLayer<MarkerItem> PrinkingLayer;
    public ItemizedLayer<MarkerItem> sceneLayer;
    public ItemizedLayer<MarkerItem> warningLayer;
    public ItemizedLayer<MarkerItem> BaoXiangLayer;
    public ItemizedLayer<MarkerItem> FoodPrintLayer;
    /**
     * Holds only the current-location marker; updateCurrentLocation empties it before adding the
     * new one, so it shows one marker at a time.
     */
    private ItemizedLayer<MarkerItem> customLayer;
    public ItemizedLayer<MarkerItem> stLayer;
    /**
     * Emptied by clearAll, which leaves the layer itself on the map.
     */
    private ItemizedLayer<MarkerItem> MultiEndLayer;
    public MapView mapView;
    private RobotActivity robotActivity;
    /**
     * Static switch for trail drawing and the arrival check in handleGpsEventTask,
     * handleGpsEventTaskNew and handleGpsEventTaskOld; being static, it is shared by every
     * instance and survives reset.
     */
    public static boolean isDrawSelfMoveLine;
    public PathLayer pathLayer;
    private List<Point2D.Double> points;
    public VectorLayer robotNavLine;
    /**
     * Points of the travelled line in the order they were received; DrawRobotNavLine appends,
     * while closeBlueLine, ClearSelfMoveLine, setEndPoint and clearAll empty it.
     */
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();
    private MapUiCallback mapUiCallback;
    private MapLoadFinished mapLoadFinished;
    /**
     * Reused by MoveMap and MoveMapNew for each jump instead of allocating a new position.
     */
    MapPosition tmpPos = new MapPosition();
    private GeoPoint startMarker = null;
    /**
     * Destination of the current trip, set by setEndPoint and cleared by clearAll; a non-null old
     * value makes the next setEndPoint clear the drawn path and stLayer first.
     */
    private GeoPoint endMarker = null;
    private List<GeoPoint> geoPointsZx;
    private LineDrawable lineDrawable;
    private GraphHopper hopper;
    private boolean needLocation = false;
    /**
     * A static flag of this class, separate from RobotActivity.dhzt which the handlers read;
     * ClearSelfMoveLine sets only this one to false.
     */
    public static boolean dhzt;
    private MapMethod.OnItemClickListener mOnItemClickListener;
    /**
     * Bound through ButterKnife annotations; ClearSelfMoveLine wraps each use in try/catch, so a
     * failing view call is logged and the rest of the clean-up still runs.
     */
    @BindView(R.id.Dhts)
    TextView Dhts;
    @BindView(R.id.distance)
    TextView tvjul;
    /**
     * Status fragments joined into BaseApplication.handleStatus by handleGpsEventTaskNew and
     * handleGpsEventTaskOld; for example, "4," followed by "6," when navigating with flagGs set.
     */
    String gpsErrorCode = "";
    String navStatusCode = "";
    String idleStatusCode = "";
    String exceptionStatusCode = "";
    /**
     * Reset to 0 by setEndPoint and by the handlers after each trail step.
     */
    int num = 0;
    /**
     * Per-instance trail switch read only by handleGpsEventTask1118; OpenOrCloseDrawMoveLine
     * changes the static isDrawSelfMoveLine, not this field.
     */
    boolean isDrawMoveLine = false;

    /**
     * Previous fix that DrawRobotNavLine measures each step against; both start at 0, so the first
     * fix is measured against (0,0), counts as too far to draw and only seeds these values.
     */
    private double lastLon = 0;
    private double lastLat = 0;


    /**
     * Creates the shared instance on the first call; later calls return the same object until
     * reset runs.
     */
    public static MapMethodpad getMapHandler() {
        if (instance == null) {
            reset();
        }
        return instance;
    }

    public static void reset() {
        instance = new MapMethodpad();
    }

    /**
     * Only stores the view; the layers come from loadMap, which must follow before any marker or
     * GPS handler method is used.
     */
    public void init(final MapView mapView) {
        this.mapView = mapView;
    }

    private MapMethodpad() {
        needLocation = false;
    }

    /**
     * Builds a marker from a drawable resource. ax and ay place the bitmap relative to geoPoint,
     * so 0.5f, 1f puts its bottom centre on the point, and roation turns the symbol.
     */
    private MarkerItem creatCurrentLocationItem(Activity activity, GeoPoint geoPoint, double roation, int id, String title, float ax, float ay) {
        Drawable d = ContextCompat.getDrawable(activity, id);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(d);
        MarkerSymbol marke = new MarkerSymbol(bitmap, ax, ay);
        marke.setRotation((float)roation);
        MarkerItem item = new MarkerItem(title, "", geoPoint);
        item.setMarker(marke);
        return item;
    }

    /**
     * Same redraw as updateCurrentLocation but without the guards, so an exception from any step
     * reaches the caller and the steps after it are skipped.
     */
    public void updateCurrentLocationNew(Activity context, double lat, double lon, double roation) {
        customLayer.removeAllItems();
        GeoPoint geo = new GeoPoint(lat, lon);
        double angle = SPGPSUtil.getAngle(lat, lon, lat + 1, lon + 1);
        SPGPSUtil.computeRotaion(angle);
        customLayer.addItem(creatCurrentLocationItem(context, geo, roation, R.drawable.ic_location, "", 0.5f, 1f));
        mapView.map().updateMap(true);
    }

    /**
     * Replaces the location marker at (lat, lon) with one turned by roation, then forces a redraw.
     * Each step has its own try, so a failed removal, for example, still lets the new marker be
     * added and the map refresh.
     */
    public void updateCurrentLocation(Activity context, double lat, double lon, double roation) {
        try { customLayer.removeAllItems(); } catch (Exception ex) { Log.e("updateCurrent", "错误removeAllItems"); }
        GeoPoint geo = new GeoPoint(lat, lon);

        double angle = SPGPSUtil.getAngle(lat, lon, lat + 1, lon + 1);
        SPGPSUtil.computeRotaion(angle);
        try { customLayer.addItem(creatCurrentLocationItem(context, geo, roation, R.drawable.ic_location, "", 0.5f, 1f)); } catch (Exception ex) { Log.e("updateCurrent", "错误addItem"); }
        try { mapView.map().updateMap(true); } catch (Exception ex) { Log.e("updateCurrent", "错误updateMap"); }
    }

    /**
     * Drops the travelled line by clearing its points and removing its layer; the map is redrawn
     * only when the layer was actually on it.
     */
    public void closeBlueLine() {
        if (robotNavGeoPoints != null && robotNavGeoPoints.size() > 0) {
            robotNavGeoPoints.clear();
        }
        Log.e("HUIZHILANXIAN", "ClearSelfMoveLine().start222222222");
        if (mapView.map().layers().contains(robotNavLine)) {
            mapView.map().layers().remove(robotNavLine);
            mapView.map().updateMap(true);
        }
    }


    /**
     * Sets a new destination. It first tears down any previous trip, then stores the end
     * coordinates for the arrival check in isNavFinished, and puts the app into locked, navigating
     * mode. A null position stores no end coordinates and clears the old path and end marker.
     */
    public boolean setEndPoint(RobotActivity context, GeoPoint position, boolean recalculate) {
            // The previous trip is torn down first. ClearSelfMoveLine also switches trail drawing
            // off, and a failure there is only logged so the new end point is still set.
            try {
                ClearSelfMoveLine();
                Log.e("blueline", "执行了清除");
            } catch (Exception e) {
                Log.e("blueline", "没有清除成功"+e.getMessage());
            }
            // Only a non-null position overwrites the stored end, so after a null call
            // isNavFinished keeps measuring against the earlier end coordinates.
            if (position != null) {
                BaseApplication.endLon = position.getLongitude();
                BaseApplication.endLat = position.getLatitude();
            }

            closeBlueLine();
            // These static flags move the handlers into navigation mode; with flagGs true they
            // draw the marker unrotated and turn the map to BaseApplication.rotation instead.
            RobotActivity.isLocationLocked = true;
            RobotActivity.flagGs = true;
            RobotActivity.dhzt = true;
        // True only when an existing end marker is replaced by a new one, as when a second
        // destination is picked; for the first destination endMarker is still null, so the old
        // path and stLayer items are not cleared here.
        boolean refreshBoth = this.endMarker != null && position != null ? true : false;
            Log.e("setEndPoint","endMarker:"+this.endMarker);
            Log.e("setEndPoint","refreshBoth:"+refreshBoth);
            this.endMarker = position;
            // A null position or a replacement clears the drawn path and every stLayer item before
            // the new end marker is added.
            if (position == null || refreshBoth) {
                if(pathLayer!=null){pathLayer.clearPath();}
                stLayer.removeAllItems();
            }
            if (this.endMarker != null) {
                Log.e("method","2");
                stLayer.addItem(MapMethod.getMapHandler().createMarkerItem(context, this.endMarker, R.drawable.ic_location_end_36dp, "", .5f, 1f, ""));//目的地
            }
            // Ends up true for every non-null position when recalculate is set, and false in all
            // other cases.
            boolean result = false;
            if (this.endMarker != null && recalculate) {
                Log.e("setEndPoint","endMarker:"+this.endMarker);
                Log.e("setEndPoint","recalculate:"+recalculate);
                // The route and trail layers are taken off and the trail points emptied, so the
                // next trail starts fresh with this trip.
                if (mapView.map().layers().contains(recommendPathLayer)) {
                    Log.e("setEndPoint","111111");
                    mapView.map().layers().remove(recommendPathLayer);
                }
                if (mapView.map().layers().contains(robotNavLine)) {
                    Log.e("setEndPoint","222222");
                    mapView.map().layers().remove(robotNavLine);
                }
                Log.e("setEndPoint","333333");
                robotNavGeoPoints.clear();
                Log.e("setEndPoint","444444");
                if (BaseApplication.spLat != 0 && BaseApplication.splon != 0) {
                    Log.e("setEndPoint","555555");
                    result = true;
                    Log.e("setEndPoint","666666");
                }
                Log.e("setEndPoint","777777");
                result = true;
                Log.e("setEndPoint","888888");
            }
            mapView.map().updateMap(true);
            num = 0;
            return result;
    }

    /**
     * Layers are added in this order, and later layers draw above earlier ones, so customLayer,
     * added last, keeps the location marker on top. If a creation throws, the outer catch logs it
     * and each layer after that point stays null.
     */
    public void loadMap(File file, final RobotActivity activity) {
        robotActivity = activity;
        try {
            toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(toiletLayer);
            warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(warningLayer);
            sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(sceneLayer);
            RobotActivity.TSLog("sceneLayer.setOnItemGestureListener.start");
            // Taps on scene markers go to the listener from setOnItemClickListener with 0 as the
            // second argument, so that listener must be set before the first tap; returning false
            // leaves the gesture unconsumed.
            sceneLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
                @Override
                public boolean onItemSingleTapUp(int index, MarkerItem item) {
                    RobotActivity.TSLog("onItemSingleTapUp().index:"+index);
                    mOnItemClickListener.onClick(item, 0);
                    return false;
                }
                @Override
                public boolean onItemLongPress(int index, MarkerItem item) {
                    return false;
                }
            });
            RobotActivity.TSLog("sceneLayer.setOnItemGestureListener.end");
            PrinkingLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(PrinkingLayer);
            FoodPrintLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(FoodPrintLayer);
            MultiEndLayer = new ItemizedLayer<MarkerItem>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(MultiEndLayer);
            stLayer = new ItemizedLayer<MarkerItem>(mapView.map(), (MarkerSymbol)null);
            Log.e("loadMap","--27");
            mapView.map().layers().add(stLayer);
            SDLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(SDLayer);
            BaoXiangLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol)null);
            mapView.map().layers().add(BaoXiangLayer);

            // customLayer has its own try, so a failure there is logged under a separate tag from
            // the outer catch.
            try {
                customLayer = new ItemizedLayer<MarkerItem>(mapView.map(), (MarkerSymbol)null);
                mapView.map().layers().add(customLayer);
            } catch(Exception e1) {
                Log.e("loadmap","错误实时位置-"+customLayer.size()+customLayer.toString());
            }

        } catch (Exception e) {
            Log.e("loadMap", "错误信息："+e);
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives scene taps.
     */
    public void setOnItemClickListener(MapMethod.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        RobotActivity.TSLog("setOnItemClickListener()");
    }

    /**
     * Marker factory shared by other classes. The snippet argument becomes the MarkerItem description,
     * the second constructor argument.
     */
    public MarkerItem createMarkerItem(Activity context, GeoPoint geoPoint, int resource, String title, float ax, float ay,String snippet) {

        Drawable drawable = ContextCompat.getDrawable(context, resource);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(drawable);

        // ax and ay are the anchor as fractions of the bitmap, as in creatCurrentLocationItem.
        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap, ax, ay);
        MarkerItem markerItem = new MarkerItem(title, snippet, geoPoint);
        markerItem.setMarker(markerSymbol);

        return markerItem;
    }

    /**
     * Follows the fix in BaseApplication.spLat/splon, and a zero in either coordinate skips the
     * whole call. With dhzt and flagGs, the marker is drawn unrotated and the map bearing follows
     * rotation at zoom 18. With dhzt alone, the marker is rotated and north stays up at zoom 18.
     * When idle, the marker is rotated and north stays up at RobotActivity.zoom. Each camera move
     * is animated over 300 ms.
     */
    public void handleGpsEventTask(RobotActivity context) {

        if (BaseApplication.spLat != 0 && BaseApplication.splon != 0) {
            Log.d("ssssssss", RobotActivity.dhzt+"");
            Log.d("ssssssss", BaseApplication.spLat+","+BaseApplication.splon);
            if(RobotActivity.dhzt) {
                if(RobotActivity.flagGs) {
                    updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, 0);
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(18);
                    pos.setBearing((float) BaseApplication.rotation);
                    mapView.map().animator().animateTo(300L, pos);
                } else {
                    updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(18);
                    pos.setBearing(0);
                    mapView.map().animator().animateTo(300L, pos);
                }
            } else {
                updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                MapPosition pos = new MapPosition();
                pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                pos.setZoom(RobotActivity.zoom);//放大
                pos.setBearing(0);
                try {mapView.map().animator().animateTo(300L, pos);} catch (Exception ex) {Log.e("导航错误",BaseApplication.spLat+"/"+BaseApplication.splon);}
            }
            // The trail step and arrival check run after the camera move, and only while
            // isDrawSelfMoveLine is on; isNavFinished may end the trip and switch the trail off.
            if (isDrawSelfMoveLine) {
                DrawRobotNavLine(context);
                isNavFinished();
                num = 0;
            }
        }
    }


    /**
     * Works like handleGpsEventTask, but uses zoom2 while navigating, runs the trail step before
     * moving the camera and leaves a status string in BaseApplication.handleStatus.
     */
    public void handleGpsEventTaskNew(RobotActivity context) {
        final double rotationMinAngle = BaseApplication.rotationMinAngle;
        final double rotationMaxAngle = BaseApplication.rotationMaxAngle;
        final double rotationMinAngle2 = BaseApplication.rotationMinAngle2;
        final double rotationMaxAngle2 = BaseApplication.rotationMaxAngle2;
        final double rotationMinDiff = BaseApplication.rotationMinDiff;
        final double rotationMaxDiff = BaseApplication.rotationMaxDiff;
        final double rotationMinDiff2 = BaseApplication.rotationMinDiff2;
        final double rotationMaxDiff2 = BaseApplication.rotationMaxDiff2;
        try {
            // The gps and exception codes are cleared each call, but navStatusCode and
            // idleStatusCode keep their last values until a branch sets them; an exception before
            // that point appends "11," to the previous call's codes.
            gpsErrorCode = "";
            exceptionStatusCode = "";
            if (BaseApplication.spLat != 0 && BaseApplication.splon != 0) {

                if (isDrawSelfMoveLine) {//自身移动画线
                    DrawRobotNavLine(context);
                    isNavFinished();
                    num = 0;
                }

                if(RobotActivity.dhzt) {
                    navStatusCode = "4,";idleStatusCode="";
                    Log.e("handle","4+导航状态");

                    if(RobotActivity.flagGs) {
                        navStatusCode = "4,6,";
                        Log.e("handlegps-rotation",BaseApplication.rotation+"");

                        updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, 0);
                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                        pos.setZoom(RobotActivity.zoom2);

                        pos.setBearing((float) BaseApplication.rotation);
                        mapView.map().animator().animateTo(300L, pos);
                    } else {
                        navStatusCode = "4,7,";
                        updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                        pos.setZoom(RobotActivity.zoom2);
                        pos.setBearing(0);
                        mapView.map().animator().animateTo(300L, pos);
                    }

                    // The heading is stored after each navigating update, so handleGpsEventTaskOld
                    // measures the turn between consecutive fixes.
                    BaseApplication.lastRotation=BaseApplication.rotation;

                } else {
                    BaseApplication.lastRotation=BaseApplication.rotation;
                    navStatusCode = "";idleStatusCode="9,";
                    updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                    Log.e("handle夹角9",BaseApplication.rotation+"/");
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(RobotActivity.zoom);
                    pos.setBearing(0);
                    mapView.map().animator().animateTo(300L, pos);
                }
            } else {
                // Returning here skips the final assignment, so handleStatus keeps its previous
                // value whenever a coordinate is zero.
                gpsErrorCode = "2,";
                Log.e("handle", "2+经纬度错误");
                return;
            }

        } catch (Exception ex) {
            // For example, an exception after the idle branch set "9," gives the status "9,11,".
            exceptionStatusCode = "11,";
            Log.e("handleGpsEventTask错误：","原因"+ex);
        }

        // Codes are joined in a fixed order of gps, navigation, idle and exception; navigating
        // without flagGs gives "4,7,".
        BaseApplication.handleStatus = gpsErrorCode+navStatusCode+idleStatusCode+exceptionStatusCode;

    }

    /**
     * Variant that, while navigating with flagGs, turns the map only when the heading change
     * passes the rule chosen by BaseApplication.mapRotationType, and otherwise leaves the camera
     * where it is.
     */
    public void handleGpsEventTaskOld(RobotActivity context) {
        final double rotationMinAngle = BaseApplication.rotationMinAngle;
        final double rotationMaxAngle = BaseApplication.rotationMaxAngle;
        final double rotationMinAngle2 = BaseApplication.rotationMinAngle2;
        final double rotationMaxAngle2 = BaseApplication.rotationMaxAngle2;
        final double rotationMinDiff = BaseApplication.rotationMinDiff;
        final double rotationMaxDiff = BaseApplication.rotationMaxDiff;
        final double rotationMinDiff2 = BaseApplication.rotationMinDiff2;
        final double rotationMaxDiff2 = BaseApplication.rotationMaxDiff2;
        try {
            gpsErrorCode = "";
            exceptionStatusCode = "";
            if (BaseApplication.spLat != 0 && BaseApplication.splon != 0) {

                if (isDrawSelfMoveLine) {
                    DrawRobotNavLine(context);
                    isNavFinished();
                    num = 0;
                }

                if(RobotActivity.dhzt) {
                    navStatusCode = "4,";idleStatusCode="";
                    Log.e("handle","4+导航状态");

                    // With isLocationLocked, the map first jumps to the fix at its current scale;
                    // the flag branches below then replace navStatusCode.
                    if(RobotActivity.isLocationLocked) { navStatusCode = "4,5,"; MoveMap(); }

                    // This branch only moves the camera; the location marker is redrawn in the
                    // other two branches.
                    if(RobotActivity.flagGs) {
                        navStatusCode = "4,6,";
                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                        pos.setZoom(RobotActivity.zoom2);
                        pos.setBearing((float) BaseApplication.rotation);
                        // v is the signed change since the previous navigating fix, with no wrap
                        // at 360: going from 350 to 5 gives -345.
                        double v = BaseApplication.rotation - BaseApplication.lastRotation ;
                        Log.e("handle夹角6:","["+BaseApplication.lastRotation+"]==>["+BaseApplication.rotation+"]:["+v+"]");
                        // mapRotationType must be non-null; a null value throws here, and the
                        // catch records "11,".
                        if(!BaseApplication.mapRotationType.equals("noLimit")) {
                            if (BaseApplication.mapRotationType.equals("common")) {
                                // "common" turns the map for a change of more than 10 and less
                                // than 90 in either direction. From 30 to 50 gives 20 and
                                // animates; from 30 to 35 gives 5 and is skipped, as is -345.
                                if(v > 10 && v < 90 || (v < -10 && v > -90)) {
                                    mapView.map().animator().animateTo(300L, pos);
                                    Log.e("handle-rotation-common大于10度", "差额[" + v + "]，上一次["+BaseApplication.lastRotation+"]==>本次["+BaseApplication.rotation+"]");
                                } else {
                                    Log.e("handle-rotation-common小于10度", "差额[" + v + "]，上一次["+BaseApplication.lastRotation+"]==>本次["+BaseApplication.rotation+"]");
                                }
                            } else {
                                Log.e("mapRotationType","根据条件计算是否旋转地图"+BaseApplication.mapRotationType);
                                // Any other type uses the configured windows. The change must lie
                                // in (rotationMinDiff, rotationMaxDiff) or (rotationMinDiff2,
                                // rotationMaxDiff2), and the new heading must lie in one of the
                                // two angle windows; every bound is exclusive.
                                if(v>rotationMinDiff && v<rotationMaxDiff || (v<rotationMaxDiff2&&v>rotationMinDiff2)) {
                                    Log.e("handle-rotation-final", "因为：两次差值符合条件[大于" + rotationMinDiff+ "],[小于"+ rotationMaxDiff+"]或[大于" + rotationMinDiff2+ "]"+",[小于"+ rotationMaxDiff2+"]");
                                    if ((BaseApplication.rotation > rotationMinAngle && BaseApplication.rotation  < rotationMaxAngle) || (BaseApplication.rotation  > rotationMinAngle2 && BaseApplication.rotation  < rotationMaxAngle2)){
                                        Log.e("handle-rotation-final", "因为：本次角度符合条件[大于" + rotationMinAngle+ "],[小于"+ rotationMaxAngle+"]或[大于" + rotationMinAngle2+ "]"+",[小于"+ rotationMaxAngle2+"]");
                                        Log.e("handle-rotation-final-result", "所以：--------------------本次地图旋转，两次转动角度差差额["+v+"]，本次角度["+BaseApplication.rotation+"],==>上一次["+BaseApplication.lastRotation+"]");
                                        mapView.map().animator().animateTo(300L, pos);
                                    }
                                } else {
                                    Log.e("handle-rotation-error", "错误：两次差值不符合条件[大于" + rotationMinDiff+ "],[小于"+ rotationMaxDiff+"]或[大于" + rotationMinDiff2+ "]"+",[小于"+ rotationMaxDiff2+"]");
                                    Log.e("handle-rotation-error", "错误：本次角度不符合条件[大于" + rotationMinAngle+ "],[小于"+ rotationMaxAngle+"]或[大于" + rotationMinAngle2+ "]"+",[小于"+ rotationMaxAngle2+"]");
                                    Log.e("handle-rotation-error-result", "所以：---------本次地图不旋转，两次转动角度差差额:"+v+"，本次角度："+BaseApplication.rotation+"，差额或本次数值为0或不在允许范围内");
                                }
                            }

                        } else {
                            Log.e("mapRotationType","不限制"+BaseApplication.mapRotationType);
                            Log.e("handle-rotation-final", "不限制---------本次地图旋转，两次转动角度差差额["+v+"]，本次角度["+BaseApplication.rotation+"],==>上一次["+BaseApplication.lastRotation+"]");
                            Log.e("handle-rotation-final", "不限制---------本次地图旋转，lon["+BaseApplication.splon+"]，lat["+BaseApplication.spLat+"],==>上一次lon["+BaseApplication.lastLon+"],lat"+BaseApplication.lastLat+"]");
                            mapView.map().animator().animateTo(300L, pos);
                        }

                    } else {
                        navStatusCode = "4,7,";
                        updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                        pos.setZoom(RobotActivity.zoom2);
                        pos.setBearing(0);
                        mapView.map().animator().animateTo(300L, pos);
                    }

                    BaseApplication.lastRotation=BaseApplication.rotation;

                } else {
                    BaseApplication.lastRotation=BaseApplication.rotation;
                    navStatusCode = "";idleStatusCode="9,";
                    updateCurrentLocation(context, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                    Log.e("handle夹角9",BaseApplication.rotation+"/");
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(RobotActivity.zoom);
                    pos.setBearing(0);
                    mapView.map().animator().animateTo(300L, pos);
                }
            } else {
                gpsErrorCode = "2,";
                Log.e("handle", "2+经纬度错误");
                return;
            }

        } catch (Exception ex) {
            exceptionStatusCode = "11,";
            Log.e("handleGpsEventTask错误：","原因"+ex);
        }

        BaseApplication.handleStatus = gpsErrorCode+navStatusCode+idleStatusCode+exceptionStatusCode;


    }

    /**
     * Variant driven by RobotActivity.lat/lon instead of BaseApplication's fix. It uses the
     * per-instance isDrawMoveLine for the trail and writes no status.
     */
    public void handleGpsEventTask1118(RobotActivity activity) {
        try {
            if (RobotActivity.lat != 0 && RobotActivity.lon != 0) {

                if (isDrawMoveLine) {
                    Log.e("HUIZHILANXIAN", "isDrawMoveLine:"+isDrawMoveLine);
                    DrawRobotNavLine(activity);
                    isNavFinished();
                }

                Log.d("ssssssss", RobotActivity.dhzt+"");
                Log.d("ssssssss", BaseApplication.spLat+","+BaseApplication.splon);
                if(RobotActivity.dhzt) {

                    // The marker drawn here is replaced by the flag branch below, because
                    // updateCurrentLocation empties customLayer each time; with flagGs the final
                    // marker is unrotated.
                    updateCurrentLocation(activity, RobotActivity.lat, RobotActivity.lon, BaseApplication.rotation);

                    // MoveMap jumps without animation to BaseApplication's fix at the current
                    // scale; the animation below then moves from there to RobotActivity's fix.
                    if(RobotActivity.isLocationLocked) MoveMap();

                    if(RobotActivity.flagGs) {
                        updateCurrentLocation(activity, RobotActivity.lat, RobotActivity.lon, 0);
                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(RobotActivity.lat, RobotActivity.lon));
                        pos.setZoom(RobotActivity.zoom2);
                        pos.setBearing((float) BaseApplication.rotation);
                        mapView.map().animator().animateTo(300L, pos);
                    } else {
                        updateCurrentLocation(activity, RobotActivity.lat, RobotActivity.lon, BaseApplication.rotation);
                        if(RobotActivity.isLocationLocked) MoveMap();

                        MapPosition pos = new MapPosition();
                        pos.setPosition(new GeoPoint(RobotActivity.lat, RobotActivity.lon));
                        pos.setZoom(RobotActivity.zoom2);

                        pos.setBearing(0);
                        mapView.map().animator().animateTo(300L, pos);
                    }
                } else {
                    updateCurrentLocation(activity, RobotActivity.lat, RobotActivity.lon, BaseApplication.rotation);

                    if(RobotActivity.isLocationLocked) MoveMap();

                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(RobotActivity.lat, RobotActivity.lon));
                    pos.setZoom(RobotActivity.zoom);//放大
                    pos.setBearing(0);

                    mapView.map().animator().animateTo(300L, pos);
                }
            }

        } catch (Exception ex) {
            // Any exception is logged, and the rest of that update is skipped.
            Log.e("handleGpsEventTask错误：","111111"+ex);
        }
    }

    /**
     * The gate checks BaseApplication's fix, but the marker goes to RobotActivity.lat/lon and the
     * camera to BaseApplication's fix, so the two pairs must both be current for marker and camera
     * to match.
     */
    public void handleGpsEventTask2(RobotActivity context) {
        if (BaseApplication.spLat != 0 && BaseApplication.splon != 0) {
            Log.d("ssssssss", RobotActivity.dhzt+"");
            Log.d("ssssssss", BaseApplication.spLat+","+BaseApplication.splon);
            if(RobotActivity.dhzt) {
                if(RobotActivity.flagGs) {
                    updateCurrentLocation(context, RobotActivity.lat, RobotActivity.lon, 0);
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(18);
                    pos.setBearing((float) BaseApplication.rotation);
                    mapView.map().animator().animateTo(300L, pos);
                } else {
                    updateCurrentLocation(context, RobotActivity.lat, RobotActivity.lon, BaseApplication.rotation);
                    MapPosition pos = new MapPosition();
                    pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    pos.setZoom(18);
                    pos.setBearing(0);
                    mapView.map().animator().animateTo(300L, pos);
                }
            } else {
                updateCurrentLocation(context, RobotActivity.lat, RobotActivity.lon, BaseApplication.rotation);
                MapPosition pos = new MapPosition();
                pos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                pos.setZoom(RobotActivity.zoom);//放大
                pos.setBearing(0);
                mapView.map().animator().animateTo(300L, pos);
            }
            // While navigating, the trail follows the saved TRACKON_OFF setting, which is true
            // when never saved, and the arrival check runs whether or not the trail is drawn.
            if (RobotActivity.dhzt) {

                boolean ok = (Boolean) SPUtil.getData("TRACKON_OFF", true);
                if (ok) DrawRobotNavLine(context);
                isNavFinished();
            } else if (!RobotActivity.dhzt) {
                    // After navigation, the path, trail layer and end marker are removed only when
                    // both layers exist; if either is null, nothing is cleared here.
                    if (pathLayer != null && robotNavLine != null) {

                        pathLayer.clearPath();
                        mapView.map().layers().remove(pathLayer);
                        mapView.map().layers().remove(robotNavLine);
                        stLayer.removeAllItems();
                        mapView.map().updateMap(true);
                    }
                }

        }
    }

    /**
     * Full end-of-trip clean-up covering the trail points and layer, the two text views, this
     * class's dhzt, MapHandlerpad's map items and, last, the trail switch. setEndPoint calls it
     * before a new trip and isNavFinished on arrival.
     */
    public void ClearSelfMoveLine() {
        Log.e("HUIZHILANXIAN", "ClearSelfMoveLine().start11111111111");
        if (robotNavGeoPoints != null && robotNavGeoPoints.size() > 0) {
            robotNavGeoPoints.clear();
        }
        if (mapView.map().layers().contains(robotNavLine)) {
            mapView.map().layers().remove(robotNavLine);
            mapView.map().updateMap(true);
        }
        try { Dhts.setVisibility(View.GONE); } catch (Exception ex) { Log.e("ClearSelfMoveLine",ex.getMessage()); }
        try { Dhts.setVisibility(View.GONE); tvjul.setVisibility(View.GONE);
        } catch (Exception ex) { Log.e("ClearSelfMoveLine",ex.getMessage()); }

        dhzt = false;

        // Clearing goes through MapHandlerpad's handler, not this class's clearAll, so endMarker
        // here is kept.
        MapHandlerpad.getMapHandler().clearAll(RobotActivity.instancepad);
        OpenOrCloseDrawMoveLine(false);
    }

    /**
     * Ends the trip once the fix is closer than 5, in the units Utils.GetDistance returns, to
     * BaseApplication.endLat/endLon as set by setEndPoint.
     */
    public void isNavFinished() {
        Log.e("isNavFinished", "isNavFinishedstart");
        Log.e("isNavFinished","endMarker:"+endMarker);
        double s = Utils.GetDistance(BaseApplication.spLat, BaseApplication.splon, BaseApplication.endLat, BaseApplication.endLon);
        Log.e("isNavFinished", "修改后的距离为:" + s+"，经纬度为:"+RobotActivity.lat + "/" + RobotActivity.lon + "," + BaseApplication.endLat + "/" + BaseApplication.endLon);
        if(s<5) {
            Log.e("HUIZHILANXIAN", "isNavFinished().s:"+s);
                    Log.e("HUIZHILANXIAN", "到达终点附近");
                    // The flags are reset before endNavigation and the clean-up, so later handler
                    // calls take the idle branch even if endNavigation throws.
                    OpenOrCloseDrawMoveLine(false);
                        Log.e("daohang", RobotActivity.isLocationLocked+"");
                        RobotActivity.isLocationLocked = false;
                        RobotActivity.flagGs = true;
                        RobotActivity.dhzt = false;
                        BaseApplication.navStatus = false;
                        Log.e("daohang2", RobotActivity.isLocationLocked+"");
                        try {
                            // robotActivity is set by loadMap; a failure here is logged, and the
                            // event and clean-up still go ahead.
                            robotActivity.endNavigation();
                        } catch (Exception ex) {
                            Log.e("daohang", ex.getMessage());
                        }

                        BaseApplication.padEvent = "navEnd";
                        // Built by string joining, so a currentNavSpot of "Gate" gives
                        // {"spotName":"Gate"}.
                        BaseApplication.padEventData = "{\"spotName\":\"" + BaseApplication.currentNavSpot + "\"}";
                        Log.e("HUIZHILANXIAN", "执行结束播报完毕，开始清除线");
                        ClearSelfMoveLine();
        }
    }

    public void setMapUiCallback(MapUiCallback callback) {
        this.mapUiCallback = callback;
    }

    public void setMapLoadCallback(MapLoadFinished callback) {
        mapLoadFinished = callback;
    }

    /**
     * Centres the map on BaseApplication's fix at once, keeping the current scale. It returns
     * early only when both coordinates are zero, whereas the handlers need both to be non-zero.
     */
    public void MoveMap() {
        if(BaseApplication.spLat==0&&BaseApplication.splon==0){ return; }
        tmpPos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
        tmpPos.setScale(mapView.map().getMapPosition().getScale());
        mapView.map().setMapPosition(tmpPos);
    }

    /**
     * Same jump for the given coordinates; it returns when either is zero, and a null argument
     * throws because it is unboxed for the check.
     */
    public void MoveMapNew(Double lon, Double lat) {
        if(lon==0||lat==0){ return; }
        Log.e("xin",lon.toString());
        Log.e("xin",lat.toString());
        tmpPos.setPosition(new GeoPoint(lat, lon));
        tmpPos.setScale(mapView.map().getMapPosition().getScale());
        mapView.map().setMapPosition(tmpPos);
    }

    /**
     * Haversine distance in metres using an earth radius of 6378.137 km; swapping the two points
     * gives the same result. The result is rounded to four decimals of a kilometre (0.1 m) before
     * conversion, so 0.001 degree of latitude gives 0.111319 km, rounds to 0.1113 and is returned
     * as about 111.3.
     */
    public double getDistance(double lat2, double lng2, double lat1, double lng1) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double difference = radLat1 - radLat2;
        double mdifference = Math.toRadians(lng1) - Math.toRadians(lng2);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(mdifference / 2), 2)));
        distance = distance * 6378.137;// 取WGS84标准参考椭球中的地球长半径(单位:km)
        distance = Math.round(distance * 10000) / 10000.0;
        distance = distance * 1000;
        Log.e("getDistance", "距离：" + distance);
        return distance;
    }


    /**
     * Always adds to toiletLayer, whatever the icon, anchored by ax and ay, then redraws.
     */
    public void setmarker(Activity context, GeoPoint geoPoint, int resource, String title, float ax, float ay) {
        Drawable drawable = ContextCompat.getDrawable(context, resource);
        Log.e("setmarker","resource:"+resource);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(drawable);
        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap, ax, ay);
        MarkerItem markerItem = new MarkerItem(title, "", geoPoint);
        Log.e("setmarker","markerItem:"+markerItem);
        markerItem.setMarker(markerSymbol);
        toiletLayer.addItem(markerItem);
        mapView.map().updateMap(true);
    }

    /**
     * Adds to the given layer with the anchor fixed at 0.5f, 1f, which puts the bitmap's bottom
     * centre on geoPoint.
     */
    public void DrawIcon(Activity context, GeoPoint geoPoint, int resource, String title, float ax, float ay, ItemizedLayer<MarkerItem> markerLayer,String snippet) {
        markerLayer.addItem(createMarkerItem(context, geoPoint, resource, title, .5f, 1f,snippet));
        mapView.map().updateMap(true);
    }

    /**
     * Each call adds a new vector layer holding the outline of points. Fill alpha 0 leaves only
     * the stroke, 2 times the screen density wide, and clearAll does not remove these layers.
     */
    public void DrawPolygon(Activity context, List points) {
        final Style style = Style.builder().fixed(true).generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(0xFFFF4611).strokeWidth(2 * context.getResources().getDisplayMetrics().density)
                .fillColor(0xFFFF4611).fillAlpha(0.0f).build();
        final PolygonDrawable waypoint = new PolygonDrawable(points, style);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(waypoint);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }

    /**
     * Same drawing as DrawPolygon, but with a half-transparent fill and a stroke 3 times the
     * density wide.
     */
    public void DrawRing(Activity context, List points) {
        final Style style = Style.builder().fixed(true).generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(0xFFFF0000).strokeWidth(3 * context.getResources().getDisplayMetrics().density)
                .fillColor(0xFFFF0000).fillAlpha(0.5f).build();
        final PolygonDrawable waypoint = new PolygonDrawable(points, style);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(waypoint);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }

    /**
     * Same shape drawing again, with its own stroke and fill colours and a half-transparent fill.
     */
    public void DrawParkingRing(Activity context, List points) {
        final Style style = Style.builder().fixed(true).generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(0xFF00FF88).strokeWidth(3 * context.getResources().getDisplayMetrics().density)
                .fillColor(0xFF00ff00).fillAlpha(0.5f).build();
        final PolygonDrawable waypoint = new PolygonDrawable(points, style);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(waypoint);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
        Log.e("HUIZHI","绘制完成，小游驿站，游小伴停车区域的绿框");
    }


    /**
     * Forgets the end marker, removes the recommended-path, path and trail layers, empties
     * MultiEndLayer and the trail points, then redraws. stLayer items are only read and logged, so
     * the end marker item stays on the map.
     */
    public void clearAll(RobotActivity context) {
        endMarker = null;

        if (mapView.map().layers().contains(recommendPathLayer)) {
            mapView.map().layers().remove(recommendPathLayer);
        }

        if (mapView.map().layers().contains(MultiEndLayer)) {
            MultiEndLayer.removeAllItems();
        }

        if (mapView.map().layers().contains(pathLayer)) {
            mapView.map().layers().remove(pathLayer);
        }

        if (mapView.map().layers().contains(robotNavLine)) {
            mapView.map().layers().remove(robotNavLine);
        }

        if (mapView.map().layers().contains(stLayer)) {
            Log.e("jieshudaohangff","mapView.map().layers().contains(stLaye:::::"+mapView.map().layers().contains(stLayer));
            List<MarkerItem> mt = stLayer.getItemList();
            Log.e("jieshudaohangff","mapView.map().layers().contains(stLaye。start.mt:"+mt.size());
            if (mt.size() != 0) {
                Log.e("jieshudaohangff","end.mt.get(0).geoPoint:"+mt.get(0).geoPoint);
                Log.e("jieshudaohangff", "mapView.map().layers().contains(stLaye。end.mt:" + mt.size());
            }

            stLayer.getItemList();
        }
        robotNavGeoPoints.clear();
        mapView.map().updateMap(true);
        Log.e("jieshudaohangff","updateMap");
    }

    /**
     * Sets the static flag, so the change affects every instance and survives reset.
     */
    public void OpenOrCloseDrawMoveLine(boolean isOpen) {

        Log.e("HUIZHILANXIANPAD", "OpenOrCloseDrawMoveLine().start.isOpen:" + isOpen);
        isDrawSelfMoveLine = isOpen;
    }

    /**
     * Extends the travelled line with the current fix when the step from the previous fix is at
     * least 0.001 and at most 50 in Utils.GetDistance units, leaving out jumps and standstill. For
     * example, the first fix against (0,0) is too far and only seeds lastLat/lastLon. A next fix 3
     * away is stored but not yet drawn. The one after that draws the first segment.
     */
    public void DrawRobotNavLine(Activity context) {
        Style style = Style.builder().fixed(true).generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(0xFF0000FF).strokeWidth(4 * context.getResources().getDisplayMetrics().density).build();
        GeoPoint geoPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);

        double d = Utils.GetDistance(BaseApplication.spLat, BaseApplication.splon, lastLat, lastLon);
        if (d > 50 || d<0.001) {
            Log.e("HUIZHILANXIANPAD", "不更新自身移动轨迹的画线，与上一个自身位置距离为dis:" + RobotActivity.lon + RobotActivity.lat + lastLon + "//" + lastLat);
        } else {
            robotNavGeoPoints.add(geoPoint);
            if (robotNavGeoPoints.size() > 1) {
                // The whole point list is wrapped in a new drawable each time; removing the old
                // layer before adding the new one keeps a single trail layer on the map.
                lineDrawable = new LineDrawable(robotNavGeoPoints, style);
                if (mapView.map().layers().contains(robotNavLine)) {
                    mapView.map().layers().remove(robotNavLine);
                }

                robotNavLine = new VectorLayer(mapView.map());
                robotNavLine.add(lineDrawable);
                mapView.map().layers().add(robotNavLine);
                mapView.map().updateMap(true);
                Log.e("HUIZHILANXIANPAD","开始画线");
            }
        }
        // The previous position is updated even when the point is skipped, so after one jump of
        // more than 50 the next small step is drawn again.
        lastLat = BaseApplication.spLat;lastLon = BaseApplication.splon;
    }

    /**
     * Single-argument tap callback; the scene tap handler in loadMap uses
     * MapMethod.OnItemClickListener, which takes a second int argument.
     */
    public interface OnItemClickListener {
        void onClick(MarkerItem markerItem);
    }

    public interface MapUiCallback {
        void onIsMutiNaviFinished(List<GHPoint> points);
        void onIsSingleNaviFinished();
        void onMutiNaviArriveOneSpot(int point);
    }

    public interface MapLoadFinished {
        void onMapLoadFinished();
    }

}
