/*
 * Manages the map as one shared instance: init stores the MapView, area name and maps folder, then
 * loadMap builds the vector base map, optional satellite tiles and marker layers, and starts
 * loading the routing graph in the background. Single-target routing (setEndPoint, setEndPoint2,
 * calcPath) and multi-target routing (calcMultipointPath) call GraphHopper on AsyncTask worker
 * threads and draw the best route as a replaceable pathLayer on the UI thread. Shared fields such
 * as endMarker, hopper and pathLayer link these steps, so init must come before loadMap, and a
 * route is found only after the graph load has assigned hopper. Other helpers sort waypoints by
 * straight-line distance and clear route lines and markers.
 */
package com.dorrobex.xinMap.map;

import android.app.Activity;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import com.dorrobex.xinMap.MainActivity;
import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.RobotActivity;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.robot.GHPointWrap;
import com.dorrobex.xinMap.utils.Utils;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.PointList;
import com.graphhopper.util.StopWatch;
import com.graphhopper.util.shapes.GHPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.android.tiling.source.mbtiles.MBTilesBitmapTileSource;
import org.oscim.backend.canvas.Color;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.tile.bitmap.BitmapTileLayer;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.LineDrawable;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.theme.ExternalRenderTheme;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * 处理底图相关。 怎么画，画到那，拿什么画等。 点击图标后得到的marker
 */
public class MapHandlerpad {
    /**
     * Shared instance, created on the first getMapHandler call and replaced by reset; a replaced
     * instance starts with empty fields, so init and loadMap must run again on it.
     */
    private static MapHandlerpad mapHandlerpad;

    private volatile boolean prepareInProgress = false;
    private volatile boolean calcPathActive = false;
    private String currentArea;
    public MapView mapView;
    /**
     * Routing graph for the current area. It is null until the background task in loadGraphStorage
     * finishes, and calcPath and calcMultipointPath read it on their worker threads.
     */
    private GraphHopper hopper;
    public ItemizedLayer<MarkerItem> itemizedLayer;
    public ItemizedLayer<MarkerItem> sceneLayer;
    private ItemizedLayer<MarkerItem> warningLayer;
    private ItemizedLayer<MarkerItem> customLayer;
    private ItemizedLayer<MarkerItem> toiletLayer;
    public ItemizedLayer<MarkerItem> stLayer;
    private ItemizedLayer<MarkerItem> MultiEndLayer;
    MapPosition tmpPos = new MapPosition();
    private boolean needLocation = false;

    PointList trackingPointList = new PointList();

    //记录机器人自主导航的点
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();
    public VectorLayer robotNavLine;
    private LineDrawable lineDrawable;

    private VectorLayer recommendPathLayer;
    private int multiNavNum = 0; // 多点导航计数

    private GeoPoint startMarker = null;
    /**
     * Current single-navigation target. setEndPoint and setEndPoint2 compare it with the new
     * target to decide whether to clear the old route, calcPath routes to it, and clearAll resets
     * it to null.
     */
    private GeoPoint endMarker = null;

    public PathLayer pathLayer;// 路径即上 画的那条线
    private PathLayer polylineTrack;


    private MapFileTileSource tileSource;
    /**
     * These hold copies of the last drawn route's points and are rebuilt by createPathLayer each
     * time a route is drawn.
     */
    private List<GeoPoint> geoPointsZx;
    private List<Point2D.Double> points;
    private OnItemClickListener mOnItemClickListener;
    File mapsFolder;
    private MapLoadFinished mapLoadFinished;
    private RobotActivity robotActivity;

    private MapHandlerpad() {
        needLocation = false;
    }

    public static MapHandlerpad getMapHandler() {
        // The first call creates the instance through reset; later calls return the same object
        // until reset is called again.
        if (mapHandlerpad == null) {
            reset();
        }
        return mapHandlerpad;
    }

    public static void reset() {
        mapHandlerpad = new MapHandlerpad();
    }

    //地图相关初始化
    public void init(MapView mapView, String currentArea, File mapsFolder) {
        // This only stores references. loadMap and loadGraphStorage read mapView, currentArea and
        // mapsFolder, so this must run before them.
        this.mapView = mapView;
        this.currentArea = currentArea;
        this.mapsFolder = mapsFolder;
    }

    //加载地图
    public void loadMap(File file, RobotActivity activity) {
        try {
            // Route layers left from an earlier load are removed first; the contains checks skip
            // layers that were never created or never added.
            if (mapView.map().layers().contains(robotNavLine)) {
                mapView.map().layers().remove(robotNavLine);
            }
            if (mapView.map().layers().contains(pathLayer)) {
                mapView.map().layers().remove(pathLayer);
            }
            if (mapView.map().layers().contains(recommendPathLayer)) {
                mapView.map().layers().remove(recommendPathLayer);
            }

            mapView.map().updateMap(true);

            // 长按手势接收层
            mapView.map().layers().add(new MapEventsReceiver(mapView.map()));

            // 区域地图文件 <currentArea>.map
            tileSource = new MapFileTileSource();
            // The vector map is read from <currentArea>.map inside the folder passed here, while
            // loadGraphStorage reads the graph from mapsFolder; the two folders are separate
            // inputs.
            tileSource.setMapFile(new File(file,currentArea + ".map").getAbsolutePath());


            // Vector renderer

            VectorTileLayer layer = mapView.map().setBaseMap(tileSource);
            ExternalRenderTheme theme = new ExternalRenderTheme(new File(file,"default.xml").getAbsolutePath());
            Log.e("loadmap", "文件地址1:" + new File(file, "default.xml").getAbsolutePath());
            // A theme that fails to apply is only logged, so loading continues with the base map
            // already set.
            try {
                mapView.map().setTheme(theme);
            } catch (Exception e) {
                Log.e("loadmap", e.getMessage());
            }
            Log.e("loadmap", theme.toString() + "//");

            //添加卫星图
            boolean mbtilesIsExists = MainActivity.fileIsExists(file + "/map.mbtiles");
            Log.e("loadmap", mbtilesIsExists + "/" + Environment.getExternalStorageDirectory() + "/jxzy/graphhopper/maps/map-gh/map.mbtiles");
            Log.e("loadmap", "地图路径" + file + "/" + "map.mbtiles");
            // The satellite layer is optional. When map.mbtiles is absent, or fails to open,
            // loading carries on with vector tiles only.
            if (mbtilesIsExists) {
                //加载mbtiles卫星图
                try {
                    Log.e("loadmap", "文件地址2:" + new File(file, "map.mbtiles").getAbsolutePath());
                    MBTilesBitmapTileSource tileSource = new MBTilesBitmapTileSource(new File(file, "map.mbtiles").getAbsolutePath(), 255, null);

                    BitmapTileLayer tileLayer = new BitmapTileLayer(mapView.map(), tileSource);
                    mapView.map().layers().add(tileLayer);
                } catch (Exception e) {
                    Log.e("loadmap", e.getMessage());
                }
            }
            // Layers draw in the order they are added, so buildings and labels sit above the
            // tiles, and each marker layer added below sits above the ones before it.
            mapView.map().layers().add(new BuildingLayer(mapView.map(), layer));
            mapView.map().layers().add(new LabelLayer(mapView.map(), layer));

            // Marker layer
            itemizedLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(itemizedLayer);

            //景点
            sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(sceneLayer);
            RobotActivity.TSLog("sceneLayer.setOnItemGestureListener.start");
            // Taps on scene markers go to the listener with flag 0. mOnItemClickListener is used
            // without a null check, so setOnItemClickListener must be called before the first tap.
            // Returning false leaves the tap unconsumed.
            sceneLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>() {
                @Override
                public boolean onItemSingleTapUp(int index, MarkerItem item) {
                    RobotActivity.TSLog("onItemSingleTapUp().index:" + index);
                    mOnItemClickListener.onClick(item,0);
                    return false;
                }

                @Override
                public boolean onItemLongPress(int index, MarkerItem item) {
                    return false;
                }
            });
            RobotActivity.TSLog("sceneLayer.setOnItemGestureListener.end");
            //报警点
            warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(warningLayer);
            //洗手间点
            toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(toiletLayer);
            //终点标记
            stLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(stLayer);

            //多点导航，所有点
            MultiEndLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(MultiEndLayer);

            //自定义点
            customLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(customLayer);

            // 以地图边界的中心为初始位置
            GeoPoint center = tileSource.getMapInfo().boundingBox.getCenterPoint();

            // The view starts at the centre of the map file's bounding box, at the viewport's
            // maximum scale.
            mapView.map().setMapPosition(center.getLatitude(), center.getLongitude(), mapView.map().viewport().getMaxScale());
            ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Adding a MapView that already has a parent throws, and the outer catch then reports
            // the load as failed.
            activity.mapContainer.addView(mapView, rlp);
            // The graph loads in the background, so loadMap returns and reports success before
            // hopper is ready; completion is signalled through MapLoadFinished.
            loadGraphStorage();

            // configure map max extends and max zoom

            BoundingBox boundingBox = tileSource.getMapInfo().boundingBox;
            // Panning is limited to the map file's bounds.
            mapView.map().viewport().setMapLimit(boundingBox);
            mapView.map().viewport().setMaxScale(mapView.map().viewport().getMaxScale());
            Log.e("GKZMAP", "地图加载成功！！！");
            // Any exception in the steps above skips the rest and sets the failure text instead;
            // layers added before the failure stay on the map.
            BaseApplication.loadMapResult = "地图加载成功";

        } catch (Exception e) {
            Log.e("GKZMAP", "地图加载失败！！！111" + e.toString());
            Log.e("loadmap", "地图加载失败！！！" + e.toString());
            BaseApplication.loadMapResult = "地图加载失败";
        }
    }

    //设置点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        RobotActivity.TSLog("setOnItemClickListener()");
    }

    /**
     * 加载图区域图形资源
     */
    void loadGraphStorage() {
        new GHAsyncTask<Void, Void, Path>() {
            // This runs on a worker thread. The graph is loaded from mapsFolder/<currentArea>-gh
            // (area "park" gives folder park-gh), hopper is assigned, and then the callback runs
            // on this same worker thread, not the UI thread. If mapLoadFinished is null or throws,
            // GHAsyncTask swallows the error after hopper is already set, so setMapLoadCallback
            // belongs before loadMap.
            protected Path saveDoInBackground(Void... v) throws Exception {
                GraphHopper tmpHopp = new GraphHopper().forMobile();
                Log.e("onClick", "loadGraphStorage");
                tmpHopp.load(new File(mapsFolder,currentArea).getAbsolutePath() + "-gh");
                MapHandlerpad.this.hopper = tmpHopp;
                mapLoadFinished.onMapLoadFinished();
                return null;
            }

        }.execute();
    }

    //清除蓝线
    public void ClearSelfMoveLine() {
        Log.e("HUIZHILANXIAN", "ClearSelfMoveLine().start");
        Log.e("blueline", "开始清除蓝线");
        try {
            // Each step has its own try, so a failure while clearing the points still lets the
            // line layer be removed.
            if (robotNavGeoPoints != null && robotNavGeoPoints.size() > 0) {
                Log.e("blueline", "1");
                robotNavGeoPoints.clear();
                Log.e("blueline", "2");
            }
        } catch (Exception e) {
            Log.e("blueline", "11" + e.getMessage());
        }

        try {

            if (mapView.map().layers().contains(robotNavLine)) {
                Log.e("bulueline", "3");
                mapView.map().layers().remove(robotNavLine);
                Log.e("bulueline", "4");
                // The map is redrawn only when a line was actually removed.
                mapView.map().updateMap(true);
                Log.e("bulueline", "5");
            }
        } catch (Exception e) {
            Log.e("bulueline", "22" + e.getMessage());
        }
    }

    /**
     * Removes the target, the path, the recommend and robot-track layers, and all markers on
     * stLayer and MultiEndLayer (as MapHandler.clearAll does for the phone screen).
     */
    public void clearAll(RobotActivity activity) {
        // Clearing endMarker makes the next setEndPoint treat its target as a first one, so
        // refresh is false there.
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
        // The recorded points and the end markers are cleared on every call, unlike the layers
        // above, which are touched only when present.
        robotNavGeoPoints.clear();
        stLayer.removeAllItems();
        mapView.map().updateMap(true);
    }

    public void closeBlueLine(){
        Log.e("blueline", "开始");
        // Unlike ClearSelfMoveLine, this keeps the recorded points and calls no updateMap, so the
        // removal shows on the next redraw.
        if (mapView.map().layers().contains(robotNavLine)){
            Log.e("blueline", "有蓝线");
            mapView.map().layers().remove(robotNavLine);
            Log.e("blueline", "清除了蓝线");
        }
        else{
            Log.e("blueline", "没有蓝线");
        }

    }

    /**
     * 单点导航真正的接口
     *
     * @param pathCoordinates 移动的目标点  点击
     * @return 是否重新计算了路线
     */
    public boolean setEndPoint(final RobotActivity a, GeoPoint pathCoordinates, boolean redraw) {

        // Stores the target in BaseApplication and sets the navigation flags before any drawing.
        // This happens even when redraw is false. A null target stores no end coordinates.
        if (pathCoordinates != null) {
            BaseApplication.endLon = pathCoordinates.getLongitude();
            BaseApplication.endLat = pathCoordinates.getLatitude();
        }
        RobotActivity.isLocationLocked = true;
        RobotActivity.flagGs = true;
        RobotActivity.dhzt = true;
        boolean recalculated = false;
        // refresh is true only when a new target replaces an existing one. A null target clears
        // the route and end markers. A first target (endMarker null) clears nothing. A new target
        // over an old one clears the old route before the marker is added.
        boolean refresh = endMarker != null && pathCoordinates != null;
        Log.e("setEndPoint", "endMarker:" + endMarker);
        Log.e("setEndPoint", "refreshBoth:" + refresh);
        endMarker = pathCoordinates;

        if (pathCoordinates == null || refresh) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }

        // The end marker is placed whether or not a route is calculated.
        if (endMarker != null) {
            stLayer.addItem(MapMethod.getMapHandler().createMarkerItem(a, endMarker, R.drawable.ic_location_end_36dp, "", .5f, 1f, ""));
        }

        // 目标位置 点击位置
        if (endMarker != null && redraw) {
            Log.e("setEndPoint", "endMarker:" + endMarker);
            Log.e("setEndPoint", "recalculate:" + redraw);
            if (mapView.map().layers().contains(recommendPathLayer)) {
                Log.e("setEndPoint", "111111");
                mapView.map().layers().remove(recommendPathLayer);
            }
            //自己的蓝线

            if (mapView.map().layers().contains(robotNavLine)) {
                Log.e("setEndPoint", "222222");
                mapView.map().layers().remove(robotNavLine);
            }
            Log.e("setEndPoint", "333333");
            robotNavGeoPoints.clear();
            Log.e("setEndPoint", "444444");
            // A robot position of 0 in either coordinate skips the route request. recalculated
            // still becomes true, so it reports that a redraw was requested, not that a route was
            // drawn.
            if ((RobotActivity.lat != 0) && (RobotActivity.lon != 0)) {
                Log.e("setEndPoint", "555555");
                calcPath(a);// 画图
                Log.e("setEndPoint", "666666");
            }
            Log.e("setEndPoint", "777777");

            Log.e("setEndPoint", "8888883");
            recalculated = true;
        }
        mapView.map().updateMap(true);

        // The move-line drawing on MapMethodpad's handler is switched on after every call,
        // including calls with redraw false.
        MapMethodpad.getMapHandler().OpenOrCloseDrawMoveLine(true);

        return recalculated;
    }

    /**
     * 设置终点，导航状态置为关闭
     *
     * @return 是否重新计算了路线
     */
    public boolean setEndPoint2(final RobotActivity a, GeoPoint pathCoordinates, boolean redraw) {
        boolean recalculated = false;
        // This differs from setEndPoint: it clears the navigation flag instead of setting it,
        // stores no end coordinates in BaseApplication, sets no lock flags and leaves the move
        // line alone. createPathLayer sets dhzt back to true if calcPath later draws a route.
        RobotActivity.dhzt = false;
        boolean refresh = endMarker != null && pathCoordinates != null;
        Log.e("setEndPoint", "endMarker:" + endMarker);
        Log.e("setEndPoint", "refreshBoth:" + refresh);
        endMarker = pathCoordinates;
        if (pathCoordinates == null || refresh) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }

        if (endMarker != null) {
            stLayer.addItem(MapMethod.getMapHandler().createMarkerItem(a, endMarker, R.drawable.ic_location_end_36dp, "", .5f, 1f, ""));
        }
        if (endMarker != null && redraw) {
            Log.e("setEndPoint", "endMarker:" + endMarker);
            Log.e("setEndPoint", "recalculate:" + redraw);

            if (mapView.map().layers().contains(recommendPathLayer)) {
                Log.e("setEndPoint", "111111");
                mapView.map().layers().remove(recommendPathLayer);
            }
            //自己的蓝线

            if (mapView.map().layers().contains(robotNavLine)) {
                Log.e("setEndPoint", "222222");
                mapView.map().layers().remove(robotNavLine);
            }
            Log.e("setEndPoint", "333333");
            robotNavGeoPoints.clear();
            Log.e("setEndPoint", "444444");
            if ((RobotActivity.lat != 0) && (RobotActivity.lon != 0)) {
                Log.e("setEndPoint", "555555");
                calcPath(a);// 画图
                Log.e("setEndPoint", "666666");
            }
            Log.e("setEndPoint", "777777");

            Log.e("setEndPoint", "888888");
            recalculated = true;
        }
        mapView.map().updateMap(true);
        return recalculated;
    }

    /**
     * 画路径
     */
    private PathLayer createPathLayer(Activity a, PathWrapper path) {
        // The robot position the route starts from is stored as "lat,lon"; for example lat 30.5
        // and lon 114.2 give "30.5,114.2".
        BaseApplication.zxzb = String.valueOf(RobotActivity.lat) + "," + String.valueOf(RobotActivity.lon);
        RobotActivity.dhzt = true;
        // The line is green and 5 dp wide. Multiplying by display density turns dp into pixels, so
        // density 2.0 gives 10 px.
        Style style = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.get(69, 156, 80))
                .strokeWidth(5 * a.getResources().getDisplayMetrics().density)
                .build();

        PathLayer pathLayer = new PathLayer(mapView.map(), style);

        List<GeoPoint> geoPoints = new ArrayList<>();
        // geoPointsZx and points are replaced by fresh lists for each drawn route, so they hold
        // only the latest route. points stores latitude as the first value and longitude as the
        // second.
        geoPointsZx = new ArrayList<>();
        geoPointsZx.clear();
        points = new ArrayList<>();
        points.clear();

        PointList pointList = path.getPoints();
        for (int i = 0; i < pointList.getSize(); i++) {
            Log.d("bbbbb", pointList.getSize() + "");
            Log.d("bbbbb", pointList.getLatitude(i) + "   " + pointList.getLongitude(i));
            geoPoints.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));
            geoPointsZx.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));

            points.add(new Point2D.Double(pointList.getLatitude(i), pointList.getLongitude(i)));
        }
        pathLayer.setPoints(geoPoints);
        return pathLayer;

    }

    /**
     * Seconds taken by the last routing call, written on worker threads by calcPath and
     * calcMultipointPath.
     */
    private float calcPathTime;

    /**
     * 两点画线 PathLayer
     */
    public void calcPath(final Activity activity) {
        // Multi-target markers are cleared because a single-target route replaces them.
        if (mapView.map().layers().contains(MultiEndLayer)) {
            MultiEndLayer.removeAllItems();
        }
        AsyncTask<Void, Void, PathWrapper> calcPathTask = new AsyncTask<Void, Void, PathWrapper>() {
            @Override
            protected PathWrapper doInBackground(Void... v) {
                RobotActivity.TSLog("doInBackground.start");
                try {
                    StopWatch sw = new StopWatch().start();
                    // With no target the task returns null and onPostExecute draws nothing. The
                    // start is the robot's RobotActivity lat/lon; splon and spLat are only logged.
                    if (endMarker != null) {
                        RobotActivity.TSLog("doInBackground.splon:" + BaseApplication.splon + ",spLat:" + BaseApplication
                                .spLat);
                        RobotActivity.TSLog("doInBackground.endMarker.getLongitude():" + endMarker.getLongitude() +
                                ",getLatitude():" + endMarker.getLatitude());
                        // 从机器人当前位置到终点
                        GHRequest req = new GHRequest(RobotActivity.lat, RobotActivity.lon, endMarker.getLatitude(), endMarker.getLongitude()).setAlgorithm("dijkstrabi");

                        req.getHints().put("instructions", "true");
                        // hopper is set by loadGraphStorage. A call made before it is ready throws
                        // here, and the catch turns that into a null result.
                        GHResponse resp = hopper.route(req);
                        calcPathTime = sw.stop().getSeconds();
                        RobotActivity.TSLog("doInBackground.end");
                        // The best path's errors are checked later, on the UI thread.
                        return resp.getBest();
                    }
                } catch (Exception e) {
                    RobotActivity.TSLog("doInBackground.ex:" + e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(PathWrapper resp) {
                RobotActivity.TSLog("onPostExecute.start");
                // This runs on the UI thread. The old pathLayer is removed before the new one is
                // added, so one route line is shown. A null or errored response leaves the
                // previous line in place.
                if (resp != null) {
                    Log.e("onPostExecute", "TestLine()calcPath.onPostExecute.hasErrors:" + resp.hasErrors());
                    if (!resp.hasErrors()) {
                        if (mapView.map().layers().contains(pathLayer)) {
                            mapView.map().layers().remove(pathLayer);
                        }
                        mapView.map().updateMap(true);
                        pathLayer = createPathLayer(activity, resp); // 画线
                        mapView.map().layers().add(pathLayer);

                        mapView.map().updateMap(true);
                        RobotActivity.TSLog("onPostExecute.end");
                    }
                }
            }
        };
        calcPathTask.execute();
    }

    public void setMapLoadCallback(MapLoadFinished mapLoadFinished) {
        this.mapLoadFinished = mapLoadFinished;
    }

    public interface MapLoadFinished{
        public void onMapLoadFinished();
    }

    class MapEventsReceiver extends Layer implements GestureListener {

        MapEventsReceiver(Map map) {
            super(map);
        }

        @Override
        public boolean onGesture(Gesture g, MotionEvent e) {
            // The long-press screen position is converted to map coordinates. Returning false
            // keeps the gesture available to other layers.
            if (g instanceof Gesture.LongPress) {
                mMap.viewport().fromScreenPoint(e.getX(), e.getY());
            }
            return false;
        }
    }

    //多点导航之数列排序
    public ArrayList<GHPointWrap> sortByDistance(ArrayList<GHPointWrap> array) {
        // Exchange sort by straight-line distance from BaseApplication.spLat/splon, nearest first.
        // It reorders the passed list in place, stores each element's distance through
        // setDistance, and returns a new list holding the same elements.
        ArrayList<GHPointWrap> array2 = new ArrayList<GHPointWrap>();

        // Zero coordinates are only logged; sorting still runs with them.
        if (BaseApplication.spLat == 0 || BaseApplication.splon == 0) {
            Log.e("lonlat", "经纬度有问题");
        }
        Log.e("PAIXVJULI", "spLat:" + BaseApplication.spLat + ", splon:" + BaseApplication.splon);
        Log.e("PAIXVJULI", "geoList:" + array.size());
        // Distances are recomputed at each comparison because a swap changes which element sits at
        // i. Example with distances 5, 3, 8: i=0 swaps 5 and 3 to give 3, 5, 8, and no later pair
        // is out of order. An empty or one-element list skips the loops.
        for (int i = 0; i < array.size() - 1; i++) {
            for (int j = i + 1; j < array.size(); j++) {

                double dis1;
                double dis2;
                dis1 = Utils.GetDistance(BaseApplication.spLat, BaseApplication.splon, array.get(i).getPoint().lat, array.get(i).getPoint().lon);
                Log.e("PAIXVJULI", "dis1=" + dis1);
                dis2 = Utils.GetDistance(BaseApplication.spLat, BaseApplication.splon, array.get(j).getPoint().lat, array.get(j).getPoint().lon);
                Log.e("PAIXVJULI", "dis2=" + dis2);
                array.get(i).setDistance(dis1);
                array.get(j).setDistance(dis2);
                // A pair where either distance is -1 is not swapped in this comparison.
                if (dis1 == -1 || dis2 == -1) {
                    continue;
                }
                if (dis1 > dis2) {
                    GHPointWrap temp = array.get(j);
                    array.set(j, array.get(i));
                    array.set(i, temp);
                }

            }
        }

        array2.addAll(array);
        return array2;
    }

    // 只构造请求，不做路线计算，始终返回 -1
    public double calcDistance(double startLat, double startLon, double toLat, double toLon) {
        GHRequest reqTest = new GHRequest(startLat, startLon, toLat, toLon).setAlgorithm("dijkstrabi");
        reqTest.getHints().put("instructions", "false");
        return -1;
    }

    public void setMutiNavNum() {
        multiNavNum = 0;
    }

    /**
     * 多目的点设置
     *
     * @param pathPoints 所有目的点
     * @param isBegin    是否是第一个点
     */
    public void calcMultipointPath(final List<GHPoint> pathPoints, final Activity a, final boolean isBegin) {
        // The current route line is removed before routing. When isBegin is true the end and
        // multi-target markers are cleared too; calls with isBegin false keep them.
        if (mapView.map().layers().contains(pathLayer))
            mapView.map().layers().remove(pathLayer);
        if (isBegin) {
            if (mapView.map().layers().contains(MultiEndLayer))
                MultiEndLayer.removeAllItems();
            if (mapView.map().layers().contains(stLayer))
                stLayer.removeAllItems();
        }
        mapView.map().updateMap(true);

        AsyncTask<Void, Void, PathWrapper> calcPathTask = new GHAsyncTask<Void, Void, PathWrapper>() {


            @Override
            protected PathWrapper saveDoInBackground(Void... v) {
                StopWatch sw = new StopWatch().start();
                // A GHRequest built from a point list routes through every point in list order.
                GHRequest req = new GHRequest(pathPoints).setAlgorithm("dijkstrabi");
                req.getHints().put("instructions", "true");
                GHResponse resp = hopper.route(req);
                calcPathTime = sw.stop().getSeconds();
                return resp.getBest();
            }

            @Override
            protected void onPostExecute(PathWrapper resp) {
                // A failed or errored route leaves the map with no route line, because the old one
                // was removed before the request.
                if (resp != null && !resp.hasErrors()) {
                    if (mapView.map().layers().contains(pathLayer))
                        mapView.map().layers().remove(pathLayer);
                    pathLayer = createPathLayer(a, resp); // 画线
                    mapView.map().layers().add(pathLayer);
                    if (isBegin) {
                        for (int i = 1; i < pathPoints.size(); i++) {
                            new GeoPoint(pathPoints.get(i).lat, pathPoints.get(i).lon);
                        }
                    }
                    mapView.map().updateMap(true);
                }
            }
        };
        calcPathTask.execute();
    }

    abstract class GHAsyncTask<A, B, C> extends AsyncTask<A, B, C> {
        /**
         * This holds any Throwable from saveDoInBackground. The task then returns null, which each
         * onPostExecute here treats as no route.
         */
        private Throwable error;

        @Override
        protected C doInBackground(A... params) {
            try {
                return saveDoInBackground(params);
            } catch (Throwable t) {
                error = t;
                return null;
            }
        }

        abstract protected C saveDoInBackground(A... params) throws Exception;
    }

    //多点导航之获取两点间的距离
    public double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // 维度　　
        double lat1 = Math.toRadians(latitude1);
        // Haversine formula on a sphere of radius 6378.137 km. The angle times R gives kilometres,
        // which are rounded to four decimal places and then multiplied by 1000 to give metres, in
        // 0.1 m steps.
        double lat2 = Math.toRadians(latitude2);
        // 经度差　　
        double lonDiff = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        // 地球半径　　
        double R = 6378.137;
        // 两点间距离，单位米　　
        double d = Math.round(2 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat1 - lat2) / 2), 2) + Math.cos(lat1) * Math
                .cos(lat2) * Math.pow(Math.sin(lonDiff / 2), 2))) * R * 10000) / 10000.0 * 1000;

        // Example: latitudes 0 and 1 at the same longitude give 1 degree, about 0.0174533 rad;
        // times 6378.137 gives 111.3195 km after rounding, returned as about 111319.5 m.
        Log.e("getDistance", "距离：" + d);
        return d;
    }

    public interface OnItemClickListener {
        /**
         * flag tells the receiver where the click came from; scene-marker taps pass 0.
         */
        public void onClick(MarkerItem item,int flag);
    }

}
