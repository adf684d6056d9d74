/*
 * Keeps one shared controller for an org.oscim MapView. It owns the map's marker and vector
 * layers, draws the device location, the destination pin and the walked track, and decides when
 * navigation to the destination has ended. Callers get the instance from getMapHandler and then
 * call init(mapView). Next they call loadMap to create the layers and tap listeners, and they must
 * register setOnItemClickListener before any marker is tapped. Each GPS tick goes through
 * handleGpsEventTask, which reads the static position and mode fields on MainActivity and
 * BaseApplication. setEndPoint or setEndPoint3 stores the endMarker that isNavFinished measures
 * against.
 */
package com.dorrobex.xinMap.map;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorrobex.xinMap.MainActivity;
import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.dorrobex.xinMap.utils.Utils;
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

public class MapMethod {
    /**
     * The single instance returned by getMapHandler. reset swaps in a new instance whose mapView
     * and layers are all null, so init and loadMap have to run again before any drawing.
     */
    private static MapMethod mapHander = null;

    public MapView mapView;
    public ItemizedLayer<MarkerItem> SPLayer;
    public ItemizedLayer<MarkerItem> stLayer;
    public ItemizedLayer<MarkerItem> FoodPrintLayer;
    public ItemizedLayer<MarkerItem> RobotLayer;
    public ItemizedLayer<MarkerItem> ParkLayer;
    public ItemizedLayer<MarkerItem> HSLayer;
    public ItemizedLayer<MarkerItem> ExportLayer;
    public ItemizedLayer<MarkerItem> toiletLayer;
    public ItemizedLayer<MarkerItem> sceneLayer;
    public ItemizedLayer<MarkerItem> SDLayer;
    public ItemizedLayer<MarkerItem> PrinkingLayer;
    private ItemizedLayer<MarkerItem> customLayer;
    private ItemizedLayer<MarkerItem> warningLayer;
    private ItemizedLayer<MarkerItem> MultiEndLayer;
    public ItemizedLayer<MarkerItem> EntertainmentLayer;
    public VectorLayer robotNavLine;
    /**
     * Points of the walked track. DrawRobotNavLine adds one point per call, and both
     * ClearSelfMoveLine and clearAll empty the list.
     */
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<GeoPoint>();
    public PathLayer pathLayer;
    private LineDrawable lineDrawable;
    private VectorLayer recommendPathLayer;
    private GraphHopper hopper;
    private OnItemClickListener mOnItemClickListener;
    private MainActivity mainActivity;
    /**
     * Reused by MoveMap and MoveMapNew, so recentering does not allocate a new MapPosition each
     * time.
     */
    MapPosition tmpPos = new MapPosition();
    private boolean needLocation = false;


    /**
     * lastLon and lastLat record the device position at the moment setEndPoint starts drawing a
     * track.
     */
    private double lastLon = 0.0;
    private double lastLat = 0.0;
    /**
     * Counts handleGpsEventTask ticks while MainActivity.dhzt is true. The count is only written
     * to the log.
     */
    int beginDh = 0;
    /**
     * Camera animations in handleGpsEventTask run only when this equals 1. It starts at 0.
     */
    int moveMap = 0;

    /**
     * While true, every handleGpsEventTask call checks for arrival through isNavFinished.
     */
    public boolean isDrawMoveLine = false;

    private MapMethod() {
        needLocation = false;
    }

    /**
     * Creates the instance on the first call. Later calls return the same object until reset runs.
     */
    public static MapMethod getMapHandler() {
        if (mapHander == null) {
            reset();
        }
        return mapHander;
    }

    public static void reset() {
        mapHander = new MapMethod();
    }

    /**
     * Must run before any other method here, because every drawing method dereferences mapView.
     */
    public void init(MapView mapView) {
        this.mapView = mapView;
    }

    private GeoPoint startMarker = null;
    /**
     * The current destination. Null means there is no target, and isNavFinished then returns at
     * once.
     */
    private GeoPoint endMarker = null;

    /**
     * Removes route overlays and the destination but keeps the POI and location layers.
     * recommendPathLayer, pathLayer and robotNavLine are detached from the map. MultiEndLayer and
     * stLayer stay attached and are only emptied, so later addItem calls show without re-adding
     * them. Each contains check avoids removing a layer that is not currently attached.
     */
    public void clearAll(MainActivity ma) {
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
            List<MarkerItem> end = stLayer.getItemList();
            Log.e("jieshudaohangff","mapView.map().layers().contains(stLaye。end.mt:"+end.size());
            if (!end.isEmpty()) {
                Log.e("jieshudaohangff","end.mt.get(0).geoPoint:"+end.get(0).geoPoint);
            }
            stLayer.removeAllItems();
            stLayer.getItemList();

        }
        // With the points gone, the next DrawRobotNavLine call starts a fresh line instead of
        // joining it to the old track.
        robotNavGeoPoints.clear();
        mapView.map().updateMap(true);
        Log.e("jieshudaohangff","updateMap");
    }

    /**
     * Builds a marker whose bitmap is rotated by r degrees. An anchor of (0.5, 1.0) puts the
     * bottom-center of the icon on geoPoint.
     */
    private MarkerItem creatCurrentLocationItem(Activity ma, GeoPoint geoPoint, double r, int icon,
                                                String address, float anchorx, float anchory) {
        Drawable marker = ContextCompat.getDrawable(ma, icon);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(marker);
        MarkerSymbol mks = new MarkerSymbol(bitmap, anchorx, anchory);
        mks.setRotation((float) r);
        MarkerItem item = new MarkerItem(address, "", geoPoint);
        item.setMarker(mks);
        return item;
    }

    /**
     * customLayer is emptied first, so it never holds more than one location marker. loadMap must
     * have run beforehand, or customLayer is null. The marker's rotation comes from the rotation
     * argument.
     */
    public void updateCurrentLocation(Activity ma, double lat, double lon,
                                      double rotation) {
        customLayer.removeAllItems();
        GeoPoint geoPoint = new GeoPoint(lat, lon);
            double d = SPGPSUtil.getAngle(lat, lon, lat + 1.0, lon + 1.0);
        SPGPSUtil.computeRotaion(d);
        customLayer.addItem(creatCurrentLocationItem(ma, geoPoint, rotation,
                R.drawable.ic_location, "", 0.5f, 1.0f));


        mapView.map().updateMap(true);
    }

    /**
     * Sets the destination and returns true only when a new track was started, which needs a
     * non-null p and draw true. isDrawMoveLine becomes true on every call, even when p is null. In
     * that case isNavFinished simply returns because endMarker is null.
     */
    public boolean setEndPoint(MainActivity ma, GeoPoint p,
                               boolean draw) {
        Log.e("HUIZHILANXIAN","setEndPoint().start");
        MainActivity.dhzt = false;
        boolean isDraw = false;
        Log.e("realTime-p",p+"");

            getMapHandler().isDrawMoveLine = true;
            Log.e("realTime-pb","开始");
        if (p != null) ma.doubleGps(p);
        // Example: with an old destination A and a new p B, clear becomes true. A's pin and path
        // are then removed before B's pin is drawn, so stLayer shows one end pin. With no earlier
        // destination, nothing is removed.
        boolean clear = false;
        if (endMarker != null && p != null) {
            clear = true;
        }
        Log.e("setEndPoint","endMarker:"+endMarker);
        Log.e("setEndPoint","refreshBoth:"+clear);
        endMarker = p;
        // A null p acts as a cancel. It clears the path and the end pin and leaves endMarker null.
        if (endMarker == null || clear) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }

        // Starting a track wipes any earlier track and hides the recommended route, so only the
        // new walk is drawn.
        if (endMarker != null && draw) {
            if (mapView.map().layers().contains(recommendPathLayer)) {
                mapView.map().layers().remove(recommendPathLayer);
            }
            Log.e("HUIZHILANXIAN","setEndPoint().endMarker:"+endMarker.toString());
            ClearSelfMoveLine();
            lastLon = MainActivity.lon;
            lastLat = MainActivity.lat;
            OpenOrCloseDrawMoveLine(true);
            isDraw = true;
        }

        // DrawIcon places the pin with its bottom-center on p and redraws the map.
        if (endMarker!=null){
            DrawIcon(ma, p, R.drawable.ic_location_end_36dp, "", 0.5f, 1.0f, getMapHandler().stLayer, "");
        }

        mapView.map().updateMap(true);

        return isDraw;
    }



    /**
     * Does the same as setEndPoint, except that it does not call doubleGps and does not record
     * lastLat or lastLon. It also turns isDrawMoveLine on only when a track starts, and it adds
     * the end pin before clearing the old track.
     */
    public boolean setEndPoint3(MainActivity ma, GeoPoint p,
                                boolean draw) {
        boolean isDraw = false;
        MainActivity.dhzt=false;
        boolean clear = false;
        if (endMarker != null && p != null) {
            clear = true;
        }
        Log.e("setEndPoint","endMarker:"+endMarker);
        Log.e("setEndPoint","refreshBoth:"+clear);
        endMarker = p;
        if (endMarker == null || clear) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }
        if (endMarker!=null){
            stLayer.addItem(getMapHandler().createMarkerItem(ma, p,
                    R.drawable.ic_location_end_36dp, "", 0.5f, 1.0f, ""));
        }
        if (endMarker != null && draw) {
            if (mapView.map().layers().contains(recommendPathLayer)) {
                mapView.map().layers().remove(recommendPathLayer);
            }
            ClearSelfMoveLine();
            OpenOrCloseDrawMoveLine(true);
            isDraw = true;

        }
        mapView.map().updateMap(true);

        return isDraw;
    }

    /**
     * Creates every marker layer and adds it to the map. In org.oscim, layers added later draw
     * above earlier ones. Each tap listener passes the item and a category code to
     * mOnItemClickListener: sceneLayer 0, RobotLayer 1, toiletLayer 2, PrinkingLayer 3,
     * ExportLayer 4, ParkLayer 5, SDLayer 6, EntertainmentLayer 7, SPLayer 8. Calling loadMap
     * again adds a second full set of layers.
     */
    public void loadMap(File file, final MainActivity activity) {
        mainActivity = activity;

        // A null default symbol means each item must carry its own MarkerSymbol, as the items from
        // createMarkerItem do.
        toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(toiletLayer);
        toiletLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(卫生间).index:" + index);
                // A tap before setOnItemClickListener has run throws a NullPointerException here.
                // Returning false leaves the tap unconsumed, so it still reaches other layers.
                mOnItemClickListener.onClick(item, 2);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });
        // Holds only the device-location marker managed by updateCurrentLocation.
        customLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(customLayer);

        warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(warningLayer);

        SPLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(SPLayer);
        SPLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(机器人).index:" + index);
                mOnItemClickListener.onClick(item, 8);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        HSLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(HSLayer);

        ExportLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(ExportLayer);
        ExportLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(卫生间).index:" + index);
                mOnItemClickListener.onClick(item, 4);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        ParkLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(ParkLayer);
        ParkLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(机器人).index:" + index);
                mOnItemClickListener.onClick(item, 5);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        SDLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(SDLayer);
        SDLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(商店).index:" + index);
                mOnItemClickListener.onClick(item, 6);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        EntertainmentLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(EntertainmentLayer);
        EntertainmentLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(娱乐项目).index:" + index);
                mOnItemClickListener.onClick(item, 7);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(sceneLayer);
        sceneLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(景点).index:" + index);
                mOnItemClickListener.onClick(item, 0);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        PrinkingLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(PrinkingLayer);
        PrinkingLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(小游驿站).index:" + index);
                mOnItemClickListener.onClick(item, 3);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {

                return false;
            }
        });

        FoodPrintLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(FoodPrintLayer);

        RobotLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(RobotLayer);
        RobotLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, MarkerItem item) {
                MainActivity.TSLog("onItemSingleTapUp(机器人).index:" + index);
                mOnItemClickListener.onClick(item, 1);
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, MarkerItem item) {
                return false;
            }
        });
        MultiEndLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        mapView.map().layers().add(MultiEndLayer);


        // Added last so the destination pin draws above every other marker layer.
        stLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
        Log.e("loadMap","--27");
        mapView.map().layers().add(stLayer);



    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        MainActivity.TSLog("setOnItemClickListener()");
    }

    /**
     * Receives the tapped item and the category code that loadMap assigns to its layer.
     */
    public interface OnItemClickListener {
        void onClick(MarkerItem item, int category);
    }

    /**
     * Each item carries its own symbol. The anchors are fractions of the bitmap's width and
     * height, so (0.5, 1.0) places the bottom-center of the icon on geoPoint.
     */
    public MarkerItem createMarkerItem(Activity ma, GeoPoint geoPoint, int icon,
                                       String address, float anchorx, float anchory, String snippet) {
        Drawable marker = ContextCompat.getDrawable(ma, icon);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(marker);
        MarkerSymbol mks = new MarkerSymbol(bitmap, anchorx, anchory);
        MarkerItem item = new MarkerItem(address, snippet, geoPoint);
        item.setMarker(mks);
        return item;
    }

    /**
     * Appends the current MainActivity position and rebuilds the whole track line from all stored
     * points. The first call after a clear only stores one point, because a line needs at least
     * two. The stroke is 4 dp, so a density of 2.0 gives 8 px.
     */
    public void DrawRobotNavLine(Activity ma) {

        Style style = Style.builder().fixed(true).generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.BLUE).strokeWidth(4 * ma.getResources().getDisplayMetrics().density)
                .build();

        final GeoPoint geoPoint = new GeoPoint(MainActivity.lat, MainActivity.lon);
        robotNavGeoPoints.add(geoPoint);

        if (robotNavGeoPoints.size() > 1) {
            lineDrawable = new LineDrawable(robotNavGeoPoints, style);

            // The old line layer is removed before the new one is added, so repeated calls do not
            // stack copies of the track.
            if (mapView.map().layers().contains(robotNavLine)) {
                mapView.map().layers().remove(robotNavLine);
            }
            robotNavLine = new VectorLayer(mapView.map());
            robotNavLine.add(lineDrawable);
            mapView.map().layers().add(robotNavLine);
            mapView.map().updateMap(true);
        }


    }


    /**
     * Runs once per GPS update. A tick is skipped when lat or lon is exactly 0. Any exception is
     * logged and swallowed, which ends that tick without further updates.
     */
    public void handleGpsEventTask(final MainActivity ma) {

        try {
            if(MainActivity.lat ==0 || MainActivity.lon ==0){
                return;
            }

            updateCurrentLocation(ma, MainActivity.lat, MainActivity.lon, BaseApplication.rotation);
            // isNavFinished clears dhzt and isDrawMoveLine on arrival, so the dhzt branch below is
            // skipped in the same tick once the destination is reached.
            if (isDrawMoveLine) {
                isNavFinished();
            }
            Log.d("ssssssss",""+MainActivity.dhzt);
            Log.d("ssssssss",""+BaseApplication.spLat+","+BaseApplication.splon);

            Log.e("gpsevent","dhzt:"+MainActivity.dhzt+"/flagGs:"+MainActivity.flagGs+"/"+BaseApplication.rotation);
            if (MainActivity.dhzt) {
                Log.e("gpsevent","1");
                beginDh ++;
                isNavFinished();
                // When flagGs is true, the marker is drawn unrotated and the map bearing follows
                // the device rotation, so the map turns. Otherwise the marker is rotated and the
                // map stays north-up with bearing 0. Both cases animate for 300 ms, and only when
                // moveMap is 1.
                if (MainActivity.flagGs){
                    Log.e("gpsevent","3");

                    updateCurrentLocation(ma, MainActivity.lat, MainActivity.lon, 0);
                    MapPosition position = new MapPosition();
                    position.setPosition(new GeoPoint(MainActivity.lat, MainActivity.lon));
                    position.setZoom(MainActivity.zoom2);
                    position.setBearing((float) BaseApplication.rotation);
                    Log.e("gpsevent",""+beginDh);
                    if (moveMap == 1){
                        Log.e("gpsevent",beginDh+":3移动");
                        mapView.map().animator().animateTo(300,position);
                    }

                }else{
                    Log.e("gpsevent","4");

               updateCurrentLocation(ma, MainActivity.lat, MainActivity.lon, BaseApplication.rotation);

                    MapPosition position = new MapPosition();
                    position.setPosition(new GeoPoint(MainActivity.lat, MainActivity.lon));
                    position.setZoom(MainActivity.zoom2);
                    position.setBearing(0);
                    if (moveMap == 1){


                        Log.e("gpsevent",beginDh+":4移动");

                        mapView.map().animator().animateTo(300,position);
                    }


                }

            }else{
                // Outside navigation, only the location marker is redrawn. The camera is not
                // moved.
                Log.e("gpsevent","6");

                updateCurrentLocation(ma, MainActivity.lat, MainActivity.lon, BaseApplication.rotation);
                Log.e("gpsevent","8");

                    MapPosition position = new MapPosition();
                    position.setPosition(new GeoPoint(MainActivity.lat, MainActivity.lon));
                    position.setZoom(MainActivity.zoom);
                    position.setBearing(0);

            }
        } catch (Exception e) {
            Log.e("handleGpsEventTask错误：",""+e);
        }



    }

    /**
     * Recenters the map at once, without animation, on the current MainActivity position and keeps
     * the current scale. It returns early only when both coordinates are 0.
     */
    public void MoveMap(){
        if(MainActivity.lat ==0 && MainActivity.lon ==0)return;

        tmpPos.setPosition(new GeoPoint(MainActivity.lat, MainActivity.lon));
            tmpPos.setScale(mapView.map().getMapPosition().getScale());

                mapView.map().setMapPosition(tmpPos);

            }

    /**
     * The arguments are boxed and come in the order lon, then lat. A null argument throws a
     * NullPointerException when it is unboxed for the zero check.
     */
    public void MoveMapNew(Double lon,Double lat){
        if(lon ==0 || lat ==0)return;
        Log.e("xin", lon.toString());
        Log.e("xin", lat.toString());
        tmpPos.setPosition(new GeoPoint(lat, lon));
        tmpPos.setScale(mapView.map().getMapPosition().getScale());

        mapView.map().setMapPosition(tmpPos);

    }

    // Haversine distance in meters, rounded to 0.1 m
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Uses an Earth radius of 6378.137 km. Example: from (0, 0) to (0, 0.001) the half-angle
        // term is about 8.727e-6 rad. That gives about 0.111319 km, which rounds to 0.1113 km, or
        // 111.3 m.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon1) - Math.toRadians(lon2);
        double distance = Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2.0), 2.0)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLon / 2.0), 2.0))) * 2.0 * 6378.137;
        double km = Math.round(distance * 10000.0) / 10000.0D;
        double m = km * 1000.0D;
        Log.e("getDistance","距离："+m);
        return m;
    }
    /**
     * Adds a marker to toiletLayer using the caller's anchors, then redraws the map. loadMap must
     * have run first.
     */
    public void setmarker(Activity activity,GeoPoint geoPoint,int icon,
                          String address, float anchorx, float anchory){

        Drawable marker = ContextCompat.getDrawable(activity, icon);
        Log.e("setmarker","resource:"+icon);
        Bitmap bitmap = AndroidGraphics.drawableToBitmap(marker);
        MarkerSymbol mks = new MarkerSymbol(bitmap, anchorx, anchory);
        MarkerItem item = new MarkerItem(address, "", geoPoint);
        Log.e("setmarker","markerItem:"+item);
        item.setMarker(mks);
        toiletLayer.addItem(item);
        mapView.map().updateMap(true);
    }
    /**
     * Adds the item to the given overlay, anchored at bottom-center (0.5, 1.0), and redraws the
     * map.
     */
    public void DrawIcon(Activity activity,GeoPoint geoPoint,int icon,String markrString,float anchorX,float anchorY,ItemizedLayer<MarkerItem> overlay,String snippet){

        overlay.addItem(createMarkerItem(activity, geoPoint,icon, markrString, 0.5f, 1.0f, snippet));

        mapView.map().updateMap(true);

    }

    /**
     * Draws an outline only, because fillAlpha is 0. Each call adds a new VectorLayer that this
     * class keeps no reference to, so clearAll does not remove it.
     */
    public void DrawPolygon(Activity activity,List geoPoints) {
        Style style = Style.builder().
                fixed(true).
                        generalization(Style.GENERALIZATION_SMALL).
                        strokeColor(0xFFFF4611).
                        strokeWidth(2 * activity.getResources().getDisplayMetrics().density)
                        .fillColor(0xFFFF4611)
                .fillAlpha(0)
                .build();
        PolygonDrawable pd = new PolygonDrawable(geoPoints, style);
        VectorLayer vl = new VectorLayer(mapView.map());
        vl.add(pd);
        mapView.map().layers().add(vl);
        mapView.map().updateMap(true);
    }

    /**
     * Draws a closed ring with a 3 dp stroke and a half-transparent fill (alpha 0.5). Like
     * DrawPolygon, each call adds a new layer that nothing here keeps.
     */
    public void DrawRing(Activity activity, List geoPoints){
        Style style = Style.builder().
                fixed(true).
                        generalization(Style.GENERALIZATION_SMALL).
                        strokeColor(0xFFFF0000).
                        strokeWidth(3 * activity.getResources().getDisplayMetrics().density)
                        .fillColor(0xffff0000)
                        .fillAlpha(0.5f)
                        .build();
        PolygonDrawable pd = new PolygonDrawable(geoPoints, style);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(pd);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }
    /**
     * Works the same way as DrawRing, with a different stroke and fill color.
     */
    public void DrawParkingRing(Activity activity,List geoPoints){

        Style style = Style.builder().
                fixed(true).
                        generalization(Style.GENERALIZATION_SMALL).
                        strokeColor(0xFF00FF00).
                        strokeWidth(3 * activity.getResources().getDisplayMetrics().density)
                        .fillColor(0xFF00FF00)
                        .fillAlpha(0.5f)
                        .build();
        PolygonDrawable pd = new PolygonDrawable(geoPoints, style);
        VectorLayer vectorLayer = new VectorLayer(mapView.map());
        vectorLayer.add(pd);
        mapView.map().layers().add(vectorLayer);
        mapView.map().updateMap(true);
    }


    /**
     * Only sets the flag. The stored track points and the drawn line are left as they are.
     */
    public void OpenOrCloseDrawMoveLine(boolean draw){
        Log.e("draw",draw+"/");
        isDrawMoveLine = draw;

    }

    /**
     * Checks for arrival on every GPS tick while navigation or tracking is on. Arrival means
     * Utils.GetDistance to endMarker is below 5. On arrival it stops tracking, clears the track
     * and the end pin, sets flagGs true and dhzt false, and calls jsdh on the activity from
     * loadMap. endMarker itself stays set.
     */
    public void isNavFinished(){
        if (endMarker == null)return;
        double s = Utils.GetDistance(MainActivity.lat,MainActivity.lon ,endMarker.getLatitude(), endMarker.getLongitude());
        Log.e("isNavFinished","s:"+s);

        if (s < 5){
            Log.e("HUIZHILANXIAN","isNavFinished().s:"+s);
            Log.e("HUIZHILANXIAN","到达终点附近");
            OpenOrCloseDrawMoveLine(false);
            getMapHandler().isDrawMoveLine = false;
            ClearSelfMoveLine();
            getMapHandler().stLayer.removeAllItems();
            MainActivity.flagGs = true;
            MainActivity.dhzt = false;
            mainActivity.jsdh(mainActivity.Endtxt);
            BaseApplication.padEvent = "navEnd";
            // Example: if currentNavSpot is Gate, the event data becomes {"spotName":"Gate"}.
            BaseApplication.padEventData = "{\"spotName\":\"" + BaseApplication.currentNavSpot + "\"}";
        }
    }

    /**
     * Empties the track points and detaches the line layer. The map is redrawn only when a layer
     * was actually removed.
     */
    public void ClearSelfMoveLine(){
        if (robotNavGeoPoints != null && robotNavGeoPoints.size()>0) {
            robotNavGeoPoints.clear();
        }
        if (mapView.map().layers().contains(robotNavLine)) {
            mapView.map().layers().remove(robotNavLine);
            mapView.map().updateMap(true);
        }
    }




}
