/*
 * Keeps one shared map helper that owns the VTM MapView and the marker and vector layers drawn on
 * it. init stores the view, then loadMap or loadMapXin creates the marker layers and adds them to
 * the map. Methods that use customLayer or toiletLayer need that step first, or they fail on a
 * null layer. The GPS handlers read the latest fix from static BaseApplication fields, redraw the
 * location marker and move or animate the camera according to MainActivity flags. The drawing
 * helpers build styled line and polygon layers, and getDistance gives the great-circle distance
 * between two coordinates in metres.
 */
package com.dorrobex.xinMap.map;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorrobex.xinMap.MainActivity;
import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.XinMapActivity;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.graphhopper.GraphHopper;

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

public class MapMethodBack {
    /**
     * Shared instance, created lazily by getMapHandler and replaced by reset. All the fields below
     * belong to one instance, so reset drops the layer references held by the previous one.
     */
    private static MapMethodBack instance;
    public MapView mapView;
    //-------------------
    public PathLayer pathLayer;
    /**
     * Layer holding the robot track line; DrawRobotNavLine replaces it with a new layer each time
     * the track is redrawn.
     */
    public VectorLayer robotNavLine;
    public ItemizedLayer<MarkerItem> stLayer;
    private ItemizedLayer<MarkerItem> sceneLayer;
    private ItemizedLayer<MarkerItem> warningLayer;
    private ItemizedLayer<MarkerItem> MultiEndLayer;
    /**
     * Receives every marker added through setmarker, whatever its icon.
     */
    private ItemizedLayer<MarkerItem> toiletLayer;
    /**
     * Holds only the current-location marker; updateCurrentLocation clears it before adding a new
     * one, so at most one such marker is shown.
     */
    private ItemizedLayer<MarkerItem> customLayer;
    private VectorLayer recommendPathLayer;

    /**
     * Track points, one appended per DrawRobotNavLine call; nothing in this class clears it, so
     * the line keeps growing for the life of the instance.
     */
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();

    //------------------
    private GraphHopper hopper;
    private LineDrawable lineDrawable;

    /**
     * Reused position object for MoveMap, so that method does not allocate a new MapPosition on
     * every call.
     */
    MapPosition tmpPos = new MapPosition();

    private boolean needLocation = false;
    private GeoPoint startMarker = null;
    private GeoPoint endMarker = null;

    /**
     * Returns the shared helper and builds it on the first call; the null check is not
     * synchronized.
     */
    public static MapMethodBack getMapHandler() {
        if (instance == null) {
            MapMethodBack.reset();
        }
        return instance;
    }

    /**
     * Replaces the shared helper with a fresh one whose mapView and layers stay null until init
     * and loadMap run again.
     */
    public static void reset() {
        instance = new MapMethodBack();
    }

    private MapMethodBack() {
        super();
        needLocation = false;
    }

    public void init(MapView map) {
        this.mapView = map;
    }

    /**
     * Builds a rotated marker from a drawable resource. The hotspot fractions pick the image point
     * placed on the coordinate, so 0.5 and 1 put the bottom-centre of the icon on the point.
     */
    private MarkerItem creatCurrentLocationItem(Activity activity, GeoPoint geoPoint, double rotation, int resId, String title, float hotspotx, float hotspoty) {
        Bitmap itemBitmap = AndroidGraphics.drawableToBitmap(ContextCompat.getDrawable(activity, resId));
        MarkerSymbol itemMarker = new MarkerSymbol(itemBitmap, hotspotx, hotspoty);
        itemMarker.setRotation((float) rotation);
        MarkerItem mI = new MarkerItem(title, "", geoPoint);
        mI.setMarker(itemMarker);
        return mI;
    }

    /**
     * Redraws the location marker. It clears customLayer so the old marker disappears, then adds a
     * new ic_location marker at (x, y) with the given rotation and forces a redraw. GeoPoint takes
     * latitude first, so x is the latitude and y the longitude. It requires loadMap or loadMapXin
     * to have created customLayer.
     */
    public void updateCurrentLocation(Activity activity, double x, double y, double angle) {
        customLayer.removeAllItems();
        double distance = 1.0;
        GeoPoint location = new GeoPoint(x, y);
        double angle1 = SPGPSUtil.getAngle(x, y, x + distance, y + distance);
        SPGPSUtil.computeRotaion(angle1);
        customLayer.addItem(creatCurrentLocationItem(activity, location, angle, R.drawable.ic_location, "", 0.5f, 1f));
        // updateMap(true) asks for an immediate redraw, so the moved marker shows without waiting
        // for another map event.
        mapView.map().updateMap(true);
    }

    /**
     * Creates the six marker layers and appends them in this order, so later layers such as
     * stLayer are drawn over earlier ones. Each call adds a new set of layers, and the fields then
     * point only at the newest set.
     */
    public void loadMap(File file, MainActivity activity) {
        toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(toiletLayer);
        customLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(customLayer);

        warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(warningLayer);

        sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(sceneLayer);

        MultiEndLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(MultiEndLayer);

        stLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        Log.e("loadMap", "--27");
        mapView.map().layers().add(stLayer);

    }

    /**
     * Same layer setup as loadMap, taking an XinMapActivity instead of a MainActivity.
     */
    public void loadMapXin(File file, XinMapActivity activity) {
        toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(toiletLayer);
        customLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(customLayer);

        warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(warningLayer);

        sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(sceneLayer);

        MultiEndLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(MultiEndLayer);

        stLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        Log.e("loadMap", "--27");
        mapView.map().layers().add(stLayer);
    }

    /**
     * Builds an unrotated marker from a drawable resource and returns it without adding it to any
     * layer; the caller chooses the layer.
     */
    public MarkerItem createMarkerItem(Activity activity, GeoPoint geoPoint, int resId, String title, float hotspotx, float hotspoty) {
        Bitmap itemBitmap = AndroidGraphics.drawableToBitmap(
                ContextCompat.getDrawable(activity, resId));
        MarkerSymbol itemMarker = new MarkerSymbol(itemBitmap, hotspotx, hotspoty);
        MarkerItem mI = new MarkerItem(title, "", geoPoint);
        mI.setMarker(itemMarker);
        return mI;
    }

    /**
     * Appends the current BaseApplication fix to the track and redraws the whole track as one blue
     * line. After the first call there is only one point, so nothing is drawn. From the second
     * call on, the old track layer is removed and a new one holding every point is added. The
     * stroke is 4 density-independent units, for example 8 px at density 2.
     */
    public void DrawRobotNavLine(Activity activity) {
        Style fillStyle = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.BLUE)
                .strokeWidth(4 * activity.getResources().getDisplayMetrics().density)
                .build();
        GeoPoint gPos = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        robotNavGeoPoints.add(gPos);
        if (robotNavGeoPoints.size() > 1) {
            lineDrawable = new LineDrawable(robotNavGeoPoints, fillStyle);
            // Removing first keeps only one track layer on the map; on the first draw robotNavLine
            // is still null, so the check does not find it.
            if (mapView.map().layers().contains(robotNavLine))
                mapView.map().layers().remove(robotNavLine);
            robotNavLine = new VectorLayer(mapView.map());
            robotNavLine.add(lineDrawable);
            mapView.map().layers().add(robotNavLine);
            mapView.map().updateMap(true);
        }
    }

    /**
     * Handles one GPS update for MainActivity and returns at once if either coordinate is exactly
     * 0. When dhzt is false, the marker keeps the heading and the camera animates north-up to
     * zoom. When dhzt is true, zoom2 is used: flagGs selects a heading-up camera with the marker
     * fixed at 0, and otherwise the camera stays north-up. Any exception is logged and swallowed,
     * so one bad update does not stop later ones.
     */
    public void handleGpsEventTask(MainActivity activity) {
        try {
            if (BaseApplication.spLat == 0 || BaseApplication.splon == 0) return;
            if (MainActivity.dhzt) {
                updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                // When the location is locked, the view first jumps to the fix at the current
                // scale, before any animation starts.
                if (MainActivity.isLocationLocked)
                    MoveMap();

                if (MainActivity.flagGs) {
                    updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, 0);//传个0,使得定位的角度恒为0
                    MapPosition mapPosition = new MapPosition();
                    mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    mapPosition.setZoom(MainActivity.zoom2);
                    mapPosition.setBearing((float) BaseApplication.rotation);
                    // Animates over 300 ms to the fix with the camera bearing set to the heading,
                    // so the map turns while the marker stays unrotated.
                    mapView.map().animator().animateTo(300, mapPosition);
                } else {
                    updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                    if (MainActivity.isLocationLocked)
                        MoveMap();

                    MapPosition mapPosition = new MapPosition();
                    mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    mapPosition.setZoom(MainActivity.zoom2);
                    mapPosition.setBearing(0);
                    mapView.map().animator().animateTo(300, mapPosition);
                }
            } else {
                updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                mapPosition.setZoom(MainActivity.zoom);
                mapPosition.setBearing(0);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        } catch (Exception e) {
            Log.e("handleGpsEventTask错误：", e + "");
        }

    }


    /**
     * Same as handleGpsEventTask, except that the lock check reads
     * XinMapActivity.isLocationLocked; dhzt, flagGs and both zoom levels still come from
     * MainActivity.
     */
    public void handleGpsEventTaskXin(XinMapActivity activity) {
        try {
            if (BaseApplication.spLat == 0 || BaseApplication.splon == 0) return;
            if (MainActivity.dhzt) {
                updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                if (XinMapActivity.isLocationLocked)
                    MoveMap();

                if (MainActivity.flagGs) {
                    updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, 0);//传个0,使得定位的角度恒为0
                    MapPosition mapPosition = new MapPosition();
                    mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    mapPosition.setZoom(MainActivity.zoom2);
                    mapPosition.setBearing((float) BaseApplication.rotation);
                    mapView.map().animator().animateTo(300, mapPosition);
                } else {
                    updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                    if (XinMapActivity.isLocationLocked)
                        MoveMap();

                    MapPosition mapPosition = new MapPosition();
                    mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    mapPosition.setZoom(MainActivity.zoom2);
                    mapPosition.setBearing(0);
                    mapView.map().animator().animateTo(300, mapPosition);
                }
            } else {
                updateCurrentLocation(activity, BaseApplication.spLat, BaseApplication.splon, BaseApplication.rotation);
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                mapPosition.setZoom(MainActivity.zoom);
                mapPosition.setBearing(0);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        } catch (Exception e) {
            Log.e("handleGpsEventTask错误：", e + "");
        }

    }

    /**
     * Centres the map on the latest fix with no animation and keeps the current scale. It returns
     * only when both coordinates are 0, whereas the GPS handlers return when either one is 0.
     */
    public void MoveMap(){
        if(BaseApplication.spLat == 0 && BaseApplication.splon == 0) return ;
        tmpPos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
        tmpPos.setScale(mapView.map().getMapPosition().getScale());
        mapView.map().setMapPosition(tmpPos);
    }
    //计算两个经纬度点之间的距离(米)
    public double getDistance(double lat1, double lon1, double lat2,
                              double lon2) {
        // EARTH_RADIUS is in kilometres; the coordinates are converted to radians before the
        // haversine formula below.
        double EARTH_RADIUS = 6378.137;
        lon1 = Math.toRadians(lon1);
        lon2 = Math.toRadians(lon2);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        double x = lon1 - lon2;
        double y = lat1 - lat2;
        // Haversine formula: dis is the central angle in radians between the two points.
        double dis = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(y / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(x / 2), 2)));
        // Scales the angle to kilometres, rounds it to four decimals, then converts it to metres,
        // so results are whole tenths of a metre. For example, 0.12345678 km becomes 0.1235 km and
        // the method returns 123.5.
        dis = Math.round(dis * EARTH_RADIUS * 10000) / 10000.0;
        dis = dis * 1000;
        Log.e("getDistance","距离："+dis);
        return dis;
    }

    /**
     * Adds the marker to toiletLayer and redraws; every marker from this method shares that one
     * layer.
     */
    public void setmarker(Activity activity, GeoPoint geoPoint, int resId, String title, float hotspotx, float hotspoty){
        Bitmap itemBitmap = AndroidGraphics.drawableToBitmap(
                ContextCompat.getDrawable(activity, resId));
        MarkerSymbol itemMarker = new MarkerSymbol(itemBitmap, hotspotx, hotspoty);
        MarkerItem mI = new MarkerItem(title, "", geoPoint);
        mI.setMarker(itemMarker);
        toiletLayer.addItem(mI);
        mapView.map().updateMap(true);
    }

    /**
     * Draws the polygon outline with a 2 dp stroke in 0xFFFF4611; fill alpha 0 leaves the inside
     * transparent. Each call adds a separate VectorLayer that nothing here removes, so repeated
     * calls stack on the map.
     */
    public void DrawPolygon(Activity activity, List<GeoPoint> list) {
        Style fillStyle = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(0xFFFF4611)
                .strokeWidth(2 * activity.getResources().getDisplayMetrics().density)
                .fillColor(0xFFFF4611)
                .fillAlpha(0.0f)
                .build();
        PolygonDrawable polygon = new PolygonDrawable(list, fillStyle);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(polygon);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }

    /**
     * 面状画多边形
     * @param activity
     * @param list
     */
    public void DrawRing(Activity activity, List<GeoPoint> list) {
        // Red 3 dp outline with a half-transparent red fill; like DrawPolygon, each call adds a
        // new layer.
        Style fillStyle = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.RED)
                .strokeWidth(3 * activity.getResources().getDisplayMetrics().density)
                .fillColor(Color.RED)
                .fillAlpha(0.5f)
                .build();
        PolygonDrawable polygon = new PolygonDrawable(list, fillStyle);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(polygon);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }

    /**
     * 面状画多边形
     * @param activity
     * @param list
     */
    public void DrawParkingRing(Activity activity, List<GeoPoint> list) {
        // Same style as DrawRing but in green, again adding a new layer on every call.
        Style fillStyle = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.GREEN)
                .strokeWidth(3 * activity.getResources().getDisplayMetrics().density)
                .fillColor(Color.GREEN)
                .fillAlpha(0.5f)
                .build();
        PolygonDrawable polygon = new PolygonDrawable(list, fillStyle);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(polygon);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }
}
