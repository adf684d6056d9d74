/*
 * Builds and runs a VTM map view with GraphHopper routing through one lazily created shared
 * instance. Callers are expected to call init, then setMapLoadCallback, then loadMap. loadMap
 * stacks the base map, optional bitmap overlay and marker layers, then loads the routing graph on
 * a worker thread and fires the callback once hopper is set. Route requests (current position to
 * endMarker, startp to endp, or a waypoint list) call hopper.route on AsyncTask worker threads.
 * Back on the main thread they swap pathLayer for one built by createPathLayer, which also keeps
 * the route points in geoPointsZx and points and flags MainActivity as navigating.
 */
package com.dorrobex.xinMap.map;

import android.app.Activity;
import android.graphics.Path;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.dorrobex.xinMap.MainActivity;
import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.bases.BaseApplication;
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

public class MapHandler {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Start and end of the two-point route read by ScenicCalcPath and written by
     * ScenicSetEndPoint; being static, they outlive reset and are shared by every instance.
     */
    public static GeoPoint startp;
    public static GeoPoint endp;
    private volatile boolean prepareInProgress = false;
    private volatile boolean calcPathActive = false;
    /**
     * The single instance handed out by getMapHandler; reset replaces it, so anything the old one
     * held (hopper, layers, markers) is no longer reached through getMapHandler.
     */
    private static MapHandler mapHandler;
    /**
     * Set only by the background task in loadGraphStorage; until then every routing call sees
     * null.
     */
    private GraphHopper hopper;
    private String currentArea;
    private PathLayer polylineTrack;
    /**
     * Both lists are rebuilt by each createPathLayer call and so hold the points of the last route
     * drawn; points stores latitude as x and longitude as y.
     */
    private List<GeoPoint> geoPointsZx;
    private List<Point2D.Double> points;
    private MapFileTileSource tileSource;
    private MapLoadFinished mapLoadFinished;
    public ItemizedLayer<MarkerItem> itemizedLayer;
    /**
     * Single taps on its items are forwarded to mOnItemClickListener.
     */
    private ItemizedLayer<MarkerItem> sceneLayer;
    private ItemizedLayer<MarkerItem> customLayer;
    private ItemizedLayer<MarkerItem> warningLayer;
    private ItemizedLayer<MarkerItem> toiletLayer;
    MapPosition tmpPos = new MapPosition();
    private boolean needLocation = false;
    private LineDrawable lineDrawable;
    File mapsFolder;
    public MapView mapView;
    /**
     * Holds the end-point marker; setEndPoint, ScenicSetEndPoint, clearAll and the multipoint
     * methods with isBegin empty it.
     */
    public ItemizedLayer<MarkerItem> stLayer;
    PointList trackingPointList = new PointList();
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();//轨迹路径
    /**
     * The route currently on the map; each successful routing removes it from the layer list and
     * replaces it with a new PathLayer.
     */
    public PathLayer pathLayer;
    public VectorLayer robotNavLine;
    private ItemizedLayer<MarkerItem> MultiEndLayer;
    private VectorLayer recommendPathLayer;

    /**
     * Private, so instances come only from reset, which getMapHandler calls when none exists yet.
     */
    private MapHandler() {
        needLocation = false;
    }

    /**
     * Lazily creates the instance on first call; later calls return the same object until reset is
     * called.
     */
    public static MapHandler getMapHandler(){
        if(mapHandler == null){
            reset();
        }
        return mapHandler;

    }

    /**
     * After this, getMapHandler returns a fresh instance that needs init and loadMap again before
     * its map methods are used.
     */
    public static void reset(){
        mapHandler = new MapHandler();
    }


    /**
     * Must run before loadMap: currentArea names both the .map file inside loadMap's folder and
     * the graph folder inside mapsFolder.
     */
    public void init(MapView mapView,String currentArea, File mapsFolder) {
        this.mapView =mapView;
        this.currentArea = currentArea;
        this.mapsFolder = mapsFolder;
    }

    public interface OnItemClickListener{
        void onClick(MarkerItem markerItem);
    }

    public interface MapLoadFinished{
        void onMapLoadFinished();
    }

    /**
     * file is the folder holding currentArea + ".map", default.xml and an optional map.mbtiles;
     * the routing graph is read from mapsFolder instead. Every exception is caught and only
     * logged, so a failure part-way leaves the layers added so far in place.
     */
    public void loadMap(File file, MainActivity activity) {
        try {

            // Drops the route layers from any previous session before the map is rebuilt.
            if (mapView.map().layers().contains(robotNavLine))
                mapView.map().layers().remove(robotNavLine);

            if (mapView.map().layers().contains(pathLayer))
                mapView.map().layers().remove(pathLayer);
            //recommendPathLayer
            if (mapView.map().layers().contains(recommendPathLayer))
                mapView.map().layers().remove(recommendPathLayer);


            mapView.map().updateMap(true);

            mapView.map().layers().add(new MapEventsReceiver(mapView.map()));


            tileSource = new MapFileTileSource();

            tileSource.setMapFile(new File(file, currentArea + ".map").getAbsolutePath());


            // The returned vector layer is the data source shared by the building and label layers
            // added below.
            VectorTileLayer l = mapView.map().setBaseMap(tileSource);

            ExternalRenderTheme themeFile = new ExternalRenderTheme(new File(file, "default.xml").getAbsolutePath());
            mapView.map().setTheme(themeFile);

            // 添加手绘图层
            boolean isExists = MainActivity.fileIsExists(file + "/map.mbtiles");

            Log.e("loadmap", "地图路径" + file + "/map.mbtiles");
            // The hand-drawn bitmap layer is only added when map.mbtiles exists, and is placed
            // after the base map so it draws above it.
            if (isExists) {
                Log.e("loadmap", "手绘层");
                MBTilesBitmapTileSource mbtilesSource = new MBTilesBitmapTileSource(new File(file, "map.mbtiles").getAbsolutePath(), 255, null);

                BitmapTileLayer bitmapLayer = new BitmapTileLayer(mapView.map(), mbtilesSource);
                mapView.map().layers().add(bitmapLayer);
            }
            // Layers draw in list order, so the marker layers added after buildings and labels
            // appear on top of them.
            mapView.map().layers().add(new BuildingLayer(mapView.map(), l));
            mapView.map().layers().add(new LabelLayer(mapView.map(), l));
            itemizedLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(itemizedLayer);

            sceneLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(sceneLayer);

            // Both callbacks return false, so the tap or long press is not reported as consumed.
            sceneLayer.setOnItemGestureListener(new ItemizedLayer.OnItemGestureListener<MarkerItem>(){
                @Override
                public boolean onItemSingleTapUp(int index, MarkerItem item) {

                    mOnItemClickListener.onClick(item);
                    return false;
                }

                @Override
                public boolean onItemLongPress(int index, MarkerItem item) {
                    return false;
                }
            });
            warningLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(warningLayer);

            toiletLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(toiletLayer);
            stLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(stLayer);
            MultiEndLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(MultiEndLayer);

            customLayer = new ItemizedLayer<>(mapView.map(), (MarkerSymbol) null);
            mapView.map().layers().add(customLayer);

            // Opens centred on the map file's bounding box at the viewport's maximum scale, i.e.
            // fully zoomed in.
            GeoPoint center = tileSource.getMapInfo().boundingBox.getCenterPoint();
            mapView.map().setMapPosition(center.getLatitude(), center.getLongitude(), mapView.map().viewport().getMaxScale());

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // mapView must not already have a parent view, otherwise Android's addView throws and
            // the catch below only logs it.
            activity.mapContainer.addView(mapView, params);

            // Starts the graph load asynchronously, so loadMap returns before hopper is ready;
            // routing should wait for the MapLoadFinished callback.
            loadGraphStorage();


            BoundingBox bb = tileSource.getMapInfo().boundingBox;
            // Restricts panning to the area covered by the map file.
            mapView.map().viewport().setMapLimit(bb);
            mapView.map().viewport().setMaxScale(mapView.map().viewport().getMaxScale());

            // setZoom only logs, so the view stays at the scale set above.
            setZoom(10);
            Log.e("GKZMAP", "地图加载成功！！！");


        }catch (Exception e){
            Log.e("GKZMAP", "地图加载失败！！！"+e.toString());
        }

    }

    /**
     * Logs the viewport's minimum scale and returns zoom unchanged; it never changes the map's
     * zoom.
     */
    private int setZoom(int zoom)
    {
        Log.e("map",mapView.map().viewport().getMinScale()+"/");
        return zoom;
    }

    /**
     * Loads the GraphHopper graph for currentArea in the background; the fields it reads
     * (mapsFolder, currentArea, mapLoadFinished) must already be set by init and
     * setMapLoadCallback.
     */
    void loadGraphStorage() {


        // 以下初始化Hopper坐标
        new GHAsyncTask<Void, Void, Path>() {
            // Runs on the AsyncTask worker thread, so the load and the callback below never run on
            // the UI thread.
            @Override
            protected Path saveDoInBackground(Void... v) throws Exception {
                GraphHopper tmpHopper = new GraphHopper().forMobile();
                // With mapsFolder /sd/maps and currentArea "park" the graph is read from
                // /sd/maps/park-gh.
                tmpHopper.load(new File(mapsFolder, currentArea).getAbsolutePath() + "-gh");
                // hopper is assigned only after load returns, so routing calls made before then
                // see null. The routing tasks below call hopper.route without a null check.
                // calcPath and ScenicCalcPath catch the resulting exception; the multipoint tasks
                // run as GHAsyncTask, which turns it into a null result that draws nothing.
                hopper = tmpHopper;
                // Called on the worker thread after hopper is assigned; if no callback was set the
                // NullPointerException is caught by GHAsyncTask, and hopper stays set.
                mapLoadFinished.onMapLoadFinished();
                return null;
            }

        }.execute();

    }

    /**
     * Sets or clears the route target and draws its end marker. With recalculate it drops the
     * recommend and robot-track layers and starts an asynchronous route from MainActivity.lat/lon.
     * A null p does not reach activity.doubleGps.
     */
    public String setEndPoint(MainActivity activity, GeoPoint p, boolean recalculate) {

        // Navigation flag is cleared here; createPathLayer sets it back to true once a route is
        // drawn.
        MainActivity.dhzt = false;

        MapMethod.getMapHandler().isDrawMoveLine=true;
        if (p != null) activity.doubleGps(p);


        // refreshBoth is true only when an old end point is replaced by a new one: old A then new
        // B clears A's path and marker before B's marker is added, while a first call with no
        // previous endMarker clears nothing.
        boolean refreshBoth = false;
        if (endMarker != null && p != null) {
            refreshBoth = true;
        }
        Log.e("setEndPoint","endMarker:"+endMarker);
        Log.e("setEndPoint","refreshBoth:"+refreshBoth);

        endMarker = p;



        // A null p also clears the path and end marker, which is how a target is removed.
        if (p == null || refreshBoth) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }

        if (endMarker != null) {
            stLayer.addItem(MapMethod
                    .getMapHandler().createMarkerItem(activity, endMarker,R.drawable.ic_location_end_36dp,"",0.5f,1.0f,""));

        }

        String result = "";
        // Without recalculate, or with a null p, only the marker changes and the result stays "".
        if (endMarker != null && recalculate) {
            Log.e("setEndPoint","endMarker:"+endMarker);
            Log.e("setEndPoint","recalculate:"+recalculate);


            if(mapView.map().layers().contains(recommendPathLayer)){
                Log.e("setEndPoint","111111");
                mapView.map().layers().remove(recommendPathLayer);
            }



            if(mapView.map().layers().contains(robotNavLine)){
                Log.e("setEndPoint","222222");
                mapView.map().layers().remove(robotNavLine);
            }

            Log.e("setEndPoint","333333");

            robotNavGeoPoints.clear();//清除轨迹路径

            Log.e("setEndPoint","444444");



            // Routing only starts when neither coordinate is 0.0; otherwise result stays "" and no
            // route is drawn.
            if (MainActivity.lat != 0.0 & MainActivity.lon != 0.0 ) {
                Log.e("setEndPoint","555555");
                // calcPath waits for the routing, so the value is this route's "success" or "fail".
                result = calcPath(activity);
                Log.e("setEndPoint","666666");
            }
            Log.e("setEndPoint","777777");

            Log.e("setEndPoint","888888");

        }
        mapView.map().updateMap(true);
        Log.e("calcPath-set",result+"//");
        return result;

    }


    /**
     * Target of calcPath; set by setEndPoint and cleared by clearAll.
     */
    private GeoPoint endMarker = null;
    private GeoPoint startMarker = null;
    /**
     * Last routing outcome of calcPath, "success" or "fail"; static, so all instances share it.
     */
    public static String calcPathRes = "";
    /**
     * Builds the layer but does not add it to the map; callers remove the old pathLayer and add
     * the returned one. It also records MainActivity's position as "lat,lon" in
     * BaseApplication.zxzb.
     */
    private PathLayer createPathLayer(Activity activity,PathWrapper response) {
        BaseApplication.zxzb=MainActivity.lat+","+MainActivity.lon;//记录最新的坐标点
        // 标记为导航状态
        MainActivity.dhzt = true;




        // Stroke width scales with screen density: 5 dp becomes 10 px at density 2.0.
        Style style = Style.builder()
                .fixed(true)
                .generalization(Style.GENERALIZATION_SMALL)
                .strokeColor(Color.get(69,156,80))
                .strokeWidth(5*activity.getResources().getDisplayMetrics().density)
                .build();
        PathLayer pathLayer = new PathLayer(mapView.map(), style);
        List<GeoPoint> points = new ArrayList<>();

        geoPointsZx = new ArrayList<>();
        geoPointsZx.clear();

        this.points = new ArrayList<>();
        this.points.clear();
        PointList pointList = response.getPoints();

        // Each route point goes into three lists: the local one for the layer, geoPointsZx, and
        // points.
        for (int i = 0; i < pointList.getSize(); i++){
            Log.d("bbbbb",""+pointList.getSize());
            Log.d("bbbbb",pointList.getLatitude(i)+"   "+pointList.getLongitude(i));
            points.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));

            geoPointsZx.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));

            this.points.add(new Point2D.Double(pointList.getLatitude(i), pointList.getLongitude(i)));
        }
        pathLayer.setPoints(points);
        return pathLayer;
    }

    /**
     * Routes from MainActivity.lat/lon to endMarker and waits for the result; MultiEndLayer
     * markers are emptied first.
     */
    public String calcPath(Activity activity) {


        if(mapView.map().layers().contains(MultiEndLayer)) {
            MultiEndLayer.removeAllItems();
        }

        AsyncTask<Void, Void, PathWrapper> task = new AsyncTask<Void, Void, PathWrapper>() {
            float time;

            protected PathWrapper doInBackground(Void... v) {
                GHResponse resp = null;
                MainActivity.TSLog("doInBackground.start");


                try{
                    StopWatch sw = new StopWatch().start();

                    // endMarker is read on the worker thread, so a null here yields no route and
                    // the result "fail".
                    if (endMarker != null) {

                        MainActivity.TSLog("doInBackground.splon:"+MainActivity.lon+",spLat:"+MainActivity.lat);
                        MainActivity.TSLog("doInBackground.endMarker.getLongitude():"+endMarker.getLongitude()+",getLatitude():"+endMarker.getLatitude());

                        GHRequest req = new GHRequest(MainActivity.lat, MainActivity.lon ,
                                endMarker.getLatitude(), endMarker.getLongitude()).setAlgorithm("dijkstrabi");
                        req.getHints().put("instructions", "true");



                        // With hopper still null this throws; the catch logs it and the task
                        // returns null.
                        resp = hopper.route(req);
                        time = sw.stop().getSeconds();

                        MainActivity.TSLog("doInBackground.end");

                        return resp.getBest();
                    } else {
                        return null;
                    }
                }catch (Exception e){

                    MainActivity.TSLog("doInBackground.ex:"+e);

                }
                return null;
            }

            // Runs on the main thread after the routing; only a result without errors replaces
            // pathLayer.
            protected void onPostExecute(PathWrapper resp) {
                MainActivity.TSLog("onPostExecute.start");
                if(resp != null) {
                    Log.e("onPostExecute", "TestLine()calcPath.onPostExecute.hasErrors:" + resp.hasErrors());
                    if (!resp.hasErrors()) {

                        if (mapView.map().layers().contains(pathLayer)) {
                            mapView.map().layers().remove(pathLayer);
                        }
                        mapView.map().updateMap(true);

                        calcPathRes = "success";
                        Log.e("calcPath", "calc成功");
                        pathLayer = createPathLayer(activity,resp);
                        mapView.map().layers().add(pathLayer);
                        mapView.map().updateMap(true);
                        MainActivity.TSLog("onPostExecute.end");
                    } else {
                        Log.e("calcPath", "calc失败");
                        calcPathRes = "fail";
                    }
                }
            }
        }.execute();
        // get blocks the calling thread until doInBackground finishes. onPostExecute is posted to
        // the main thread, so when calcPath runs there the new path is drawn only after this
        // method returns.
        try {
            PathWrapper best = task.get();
            // Sets the same value onPostExecute would, so the caller gets this route's outcome
            // rather than an older one.
            calcPathRes = best != null && !best.hasErrors() ? "success" : "fail";
        } catch (Exception e) {
            calcPathRes = "fail";
        }
        return calcPathRes;
    }

    /**
     * Any Throwable from saveDoInBackground, including Errors such as OutOfMemoryError, is stored
     * in error and turned into a null result, so onPostExecute in subclasses must accept null.
     */
    abstract class GHAsyncTask<A, B, C> extends AsyncTask<A, B, C> {
        private Throwable error;

        @Override
        protected C doInBackground(A... params) {
            try {
                return saveDoInBackground(params);
            } catch (Throwable t) {
                error = t;
                //keeps the reason why an exception occured e.g. OutOfMemory
            }
            return null;
        }

        protected abstract C saveDoInBackground(A... params) throws Exception;

    }

    /**
     * Must be set before loadMap's background graph load finishes, since that task calls it
     * without waiting.
     */
    public void setMapLoadCallback(MapLoadFinished mapLoadFinished) {
        this.mapLoadFinished = mapLoadFinished;
    }


    /**
     * Removes the route, robot track and end marker set up through setEndPoint; the static startp
     * and endp of the two-point route are left unchanged.
     */
    public void clearAll(MainActivity activity) {
        endMarker = null;

        if(mapView.map().layers().contains(recommendPathLayer)){
            mapView.map().layers().remove(recommendPathLayer);
        }

        if(mapView.map().layers().contains(MultiEndLayer)) {
            MultiEndLayer.removeAllItems();
        }


        if (mapView.map().layers().contains(pathLayer)) {
            mapView.map().layers().remove(pathLayer);
        }


        if(mapView.map().layers().contains(robotNavLine)){
            mapView.map().layers().remove(robotNavLine);
        }

        robotNavGeoPoints.clear();//清除轨迹路径
        stLayer.removeAllItems();
        mapView.map().updateMap(true);

    }


    /**
     * A null hopper or a failed routing gives a null result through GHAsyncTask, and nothing is
     * drawn.
     */
    public void calcMultipointPathOld(List<GHPoint> mhPoints, Activity activity,boolean isBegin){
        // The old route is taken off the map before routing starts, so a failed routing leaves no
        // route shown.
        if (mapView.map().layers().contains(pathLayer)) {
            mapView.map().layers().remove(pathLayer);
        }
        // With isBegin the multipoint and end markers are cleared too; without it they are kept.
        if(isBegin) {
            if (mapView.map().layers().contains(MultiEndLayer)) {
                MultiEndLayer.removeAllItems();
            }
            if (mapView.map().layers().contains(stLayer)) {
                stLayer.removeAllItems();
            }
        }

        mapView.map().updateMap(true);


        new GHAsyncTask<Void, Void, PathWrapper>() {
            float time;

            protected PathWrapper saveDoInBackground(Void... v) {
                StopWatch sw = new StopWatch().start();
                // Routes through mhPoints in list order, from the first point through each later
                // one to the last.
                GHRequest req = new GHRequest(mhPoints).setAlgorithm("dijkstrabi");
                req.getHints().put("instructions", "true");
                GHResponse resp = hopper.route(req);
                time = sw.stop().getSeconds();
                return resp.getBest();
            }

            protected void onPostExecute(PathWrapper resp) {
                // A null result (exception in the task) or a response with errors leaves the map
                // without a route.
                if (resp != null && !resp.hasErrors()) {
                    if (mapView.map().layers().contains(pathLayer)) {
                        mapView.map().layers().remove(pathLayer);
                    }

                    pathLayer = createPathLayer(activity,resp);
                    mapView.map().layers().add(pathLayer);

                    if(isBegin) {
                        for (int i = 1; i < mhPoints.size(); i++) {
                            GHPoint p = mhPoints.get(i);

                            GeoPoint endMarkerGZX = new GeoPoint(p.lat, p.lon);

                        }
                    }

                    mapView.map().updateMap(true);
                }
            }
        }.execute();
    }


    /**
     * Same flow as calcMultipointPathOld, except that an exception from getBest is logged and a
     * new PathWrapper is returned instead.
     */
    public void calcMultipointPath(List<GHPoint> mhPoints, Activity activity,boolean isBegin){
        Log.w("多点画线","1");
        if (mapView.map().layers().contains(pathLayer)) {
            mapView.map().layers().remove(pathLayer);
        }
        Log.w("多点画线","2");
        if(isBegin) {
            if (mapView.map().layers().contains(MultiEndLayer)) {
                MultiEndLayer.removeAllItems();
            }
            if (mapView.map().layers().contains(stLayer)) {
                stLayer.removeAllItems();
            }
        }

        Log.w("多点画线","3");

        mapView.map().updateMap(true);

        Log.w("多点画线","4");

        new GHAsyncTask<Void, Void, PathWrapper>() {
            float time;

            protected PathWrapper saveDoInBackground(Void... v) {
                Log.w("多点画线","5");
                StopWatch sw = new StopWatch().start();
                GHRequest req = new GHRequest(mhPoints).setAlgorithm("dijkstrabi");
                req.getHints().put("instructions", "true");
                // An exception here, e.g. hopper still null, is not caught locally and reaches
                // GHAsyncTask, which returns null.
                GHResponse resp = hopper.route(req);
                time = sw.stop().getSeconds();

                // Fallback result, returned when getBest throws; it then goes through the same
                // hasErrors check in onPostExecute.
                PathWrapper pw = new PathWrapper();

                try{
                    pw =  resp.getBest();
                }catch (Exception e){
                    Log.e("allroute", e.getMessage()+"/");
                }

                return pw;

            }

            protected void onPostExecute(PathWrapper resp) {
                Log.w("多点画线","6");
                // The else branch is reached for a null result or a response with errors; in both
                // cases no path is drawn.
                if (resp != null && !resp.hasErrors()) {
                    if (mapView.map().layers().contains(pathLayer)) {
                        mapView.map().layers().remove(pathLayer);
                    }

                    pathLayer = createPathLayer(activity,resp);
                    mapView.map().layers().add(pathLayer);

                    if(isBegin) {
                        for (int i = 1; i < mhPoints.size(); i++) {
                            GHPoint p = mhPoints.get(i);

                            GeoPoint endMarkerGZX = new GeoPoint(p.lat, p.lon);

                        }
                    }

                    mapView.map().updateMap(true);
                } else {
                    Log.w("多点画线","7");
                }
            }
        }.execute();

        Log.w("多点画线","8");
    }






    /**
     * A map layer that receives gestures; it is added on every loadMap call.
     */
    class MapEventsReceiver extends Layer implements GestureListener {

        MapEventsReceiver(Map map) {
            super(map);
        }

        @Override
        public boolean onGesture(Gesture g, MotionEvent e) {
            // Only long presses are converted to a map coordinate; the method returns false for
            // every gesture, so none is reported as handled.
            if (g instanceof Gesture.LongPress) {
                GeoPoint p = mMap.viewport().fromScreenPoint(e.getX(), e.getY());

            }
            return false;
        }
    }


    //两点画线
    public void ScenicCalcPath(Activity activity){
        // Routes from startp to endp without waiting for the result and without touching
        // calcPathRes; only the MultiEndLayer markers are cleared first.
        Log.e("liangdianhuaxian","ScenicCalcPath()");


        if(mapView.map().layers().contains(MultiEndLayer)) {
            MultiEndLayer.removeAllItems();
        }

        new AsyncTask<Void, Void, PathWrapper>() {
            float time;

            protected PathWrapper doInBackground(Void... v) {
                GHResponse resp = null;
                Log.e("liangdianhuaxian","两点画线doInBackground.start()");
                try{
                    StopWatch sw = new StopWatch().start();
                    // Only endp is checked; a null startp throws inside the try and yields a null
                    // result, so nothing is drawn.
                    if (endp != null) {


                        GHRequest req = new GHRequest(startp.getLatitude(), startp.getLongitude() ,
                                endp.getLatitude(), endp.getLongitude()).setAlgorithm("dijkstrabi");
                        req.getHints().put("instructions", "true");

                        // Like calcPath, a null hopper throws here and the catch returns null.
                        resp = hopper.route(req);
                        time = sw.stop().getSeconds();
                        Log.e("liangdianhuaxian","两点画线doInBackground.end()");
                        return resp.getBest();
                    } else {
                        return null;
                    }
                }catch (Exception e){

                    MainActivity.TSLog("doInBackground.ex:"+e);

                }
                return null;
            }

            // On success it replaces pathLayer just as calcPath does; on errors nothing changes on
            // the map.
            protected void onPostExecute(PathWrapper resp) {
                MainActivity.TSLog("onPostExecute.start");
                if(resp != null) {
                    Log.e("onPostExecute", "TestLine()calcPath.onPostExecute.hasErrors:" + resp.hasErrors());
                    if (!resp.hasErrors()) {

                        if (mapView.map().layers().contains(pathLayer)) {
                            mapView.map().layers().remove(pathLayer);
                        }
                        mapView.map().updateMap(true);

                        pathLayer = createPathLayer(activity,resp);

                        mapView.map().layers().add(pathLayer);
                        mapView.map().updateMap(true);
                        MainActivity.TSLog("onPostExecute.end");
                    }
                }
            }
        }.execute();
    }

    /**
     * ep must not be null, because it is dereferenced for logging before any check. The method
     * always returns "" and routing, if started, finishes later.
     */
    public String ScenicSetEndPoint(MainActivity activity, GeoPoint sp,GeoPoint ep, boolean recalculate){

        Log.e("liangdianhuaxian","ScenicSetEndPoint()");
        MapMethod.getMapHandler().isDrawMoveLine=true;
        Log.e("realTime-p2",ep.toString()+ep.getLongitude());

        activity.doubleGps(ep);


        boolean refreshBoth = false;
        MainActivity.dhzt = false;
        // refreshBoth is set when a previous endp exists, e.g. a second call clears the earlier
        // path and end marker before the new marker is added.
        if (endp != null && ep != null) {
            refreshBoth = true;
            Log.e("liangdianhuaxian","ScenicSetEndPoint(111111)");
        }

        // Both static fields are written before ScenicCalcPath runs, which reads them on its
        // worker thread.
        endp = ep;
        startp = sp;

        Log.e("liangdianhuaxian","ScenicSetEndPoint(22222)");
        if (endp == null || refreshBoth) {
            if (pathLayer != null) {
                pathLayer.clearPath();
            }
            stLayer.removeAllItems();
        }

        if (endp != null) {
            stLayer.addItem(MapMethod
                    .getMapHandler().createMarkerItem(activity, endp,R.drawable.ic_location_end_36dp,"",0.5f,1.0f,""));

        }

        // With recalculate the recommend and robot-track layers and the track points are dropped
        // before the new route is requested.
        if (endp != null && recalculate) {
            if(mapView.map().layers().contains(recommendPathLayer)){
                Log.e("setEndPoint","111111");
                mapView.map().layers().remove(recommendPathLayer);
            }

            if(mapView.map().layers().contains(robotNavLine)){
                Log.e("setEndPoint","222222");
                mapView.map().layers().remove(robotNavLine);
            }

            Log.e("setEndPoint","333333");

            robotNavGeoPoints.clear();//清除轨迹路径

            Log.e("setEndPoint","444444");

            // Routing starts only when a start point was given; otherwise just the end marker is
            // shown.
            if (startp != null) {
                Log.e("setEndPoint","555555");
                ScenicCalcPath(activity);
                Log.e("setEndPoint","666666");
            }
            Log.e("setEndPoint","777777");

            Log.e("setEndPoint","888888");

        }
        mapView.map().updateMap(true);
        return "";
    }

}
