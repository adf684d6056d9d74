/*
 * Activity that shows an offline map whose files are located through a JSON intent extra. check()
 * builds the resource paths, returns 1 when the "<area>-gh" folder exists under them and -1
 * otherwise, and stores the result in ifRun. initView starts two 5-second countdowns and a
 * one-second GPS task, then creates the MapView. One second later it hands the view to the
 * MapHandler, MapMethod and MapMethodBack singletons, loads the base map and adds the view to
 * mapContainer. Touch dispatch restarts both countdowns after each finger lift, so their finish
 * handlers run only after 5 idle seconds.
 */
package com.dorrobex.xinMap;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.map.MapMethodBack;
import com.dorrobex.xinMap.utils.RxTimer;
import com.graphhopper.GraphHopper;

import dev.utils.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;

public class XinMapActivity extends CommonBaseActivity {
    /**
     * Set in initContentView; the GPS task passes it to MapMethodBack, so it holds the most
     * recently created activity.
     */
    public static XinMapActivity instance;
    /**
     * Read only by the map touch listener, where both branches queue the same empty 5-second
     * delay.
     */
    public static boolean isLocationLocked = true;
    public static boolean dhzt = false;
    /** 放大级别 */
    public static int zoom = 16;
    /** 底图放大等级 */
    public static int zoom18 = 16;
    public static boolean flagGs = true;
    private CountTimer countTimerView;// 定时任务

    /** 应用根路径 */
    public String AppRootPath = "";
    /** 地图资源路径 */
    public String MapsResource = "";
    /** apk引用地图资源路径 */
    public String MapResourceApp = "";
    /** 地图目录 */
    public String mapFolder = "";
    public String scenicSpotId = "";

    @BindView(R.id.mapContainer)
    public LinearLayout mapContainer;
    private PopupWindow popupWindowjd;
    private CountTimer1 countTimerView1;// 定时任务
    private GraphHopper hopper;

    private MapHandler mapHandler;
    private MapMethod mapMethod;
    /** 路线 */
    public PathLayer pathLayer;

    /**
     * Result of check(): 1 when the area's "-gh" folder exists, -1 otherwise, and 0 until check()
     * runs.
     */
    int ifRun = 0;
    private File mapsFolder;
    private final String TAG = this.getClass().getSimpleName();

    private MapView mapView = null;
    /**
     * Area name used for the "<area>-gh" folder and passed to MapHandler.init.
     */
    private String currentArea = "map";

    private MyHandler myHandler;
    private boolean isNotPause = false;
    /** GPS事件定时器 */
    private RxTimer RxGpsEvent = new RxTimer();
    /**
     * True only after startGpsEvent's interval call succeeds; reset by stopGpsEvent.
     */
    private boolean isGpsEventOn = false;
    /**
     * True while CountTimer1 is ticking, false once it finishes.
     */
    private boolean flagTouch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_map);
        instance = this;
    }

    @Override
    public int check() {
        // Example: appRoot "/a", mapRoot "/m", mapFolder "park" and scenicSpotId "7" give
        // MapsResource "/a/m/" and MapResourceApp "/a/m/park/7/". An empty scenicSpotId gives
        // "/a/m/park/". A JSONException is swallowed, leaving whatever paths were already
        // assigned, empty strings by default.
        String json = getIntent().getStringExtra("data");
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject = new JSONObject(json);
            AppRootPath = jsonObject.get("appRoot").toString();
            mapFolder = jsonObject.get("mapFolder").toString();
            scenicSpotId = jsonObject.get("scenicSpotId").toString();
            if (!scenicSpotId.isEmpty()) {
                mapFolder = mapFolder + "/" + scenicSpotId;
            }

            MapsResource = AppRootPath + jsonObject.get("mapRoot").toString() + File.separator;
            MapResourceApp = MapsResource + mapFolder + File.separator;
        } catch (JSONException e) {
        }
        Log.e("xin", MapResourceApp);

        // 第一步组织地图资源路径
        mapsFolder = FileUtils.getFile(MapResourceApp);
        Log.e("xin-exist", mapsFolder + "/" + currentArea + "-gh");

        // Tests "<MapResourceApp>/map-gh", the same folder later passed to MapOpen.loadBaseMap.
        ifRun = FileUtils.getFile(mapsFolder + "/" + currentArea + "-gh").exists() ? 1 : -1;


        return ifRun;

    }

    /**
     * Queues a no-op runnable 3 s later on myHandler; initView calls it unless check() returned
     * -1.
     */
    private void TestLine() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    @Override
    public void initView() {
        // timeStart only posts to the main looper, so the timers it starts are the ones created
        // later in this method by init() and the CountTimer construction.
        timeStart();
        init();
        startGpsEvent();
        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();

        mapHandler.setMapLoadCallback(new MapHandler.MapLoadFinished() {
            @Override
            public void onMapLoadFinished() {
            }
        });
        mapView = new MapView(this);

        // Each up cancels everything pending on myHandler and replaces it, so only the latest 5 s
        // delay stays queued. Returning false lets the map keep handling the gesture.
        mapView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && isLocationLocked) {
                Log.d("vvvvvvv", "1");
                myHandler.removeCallbacksAndMessages(null);
                myHandler = new MyHandler();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 5000);
            } else if (event.getAction() == MotionEvent.ACTION_UP && !isLocationLocked) {
                Log.d("vvvvvvv", "2");
                myHandler.removeCallbacksAndMessages(null);
                myHandler = new MyHandler();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 5000);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("vvvvvvv", "3");
            }

            return false;
        });

        // Map setup is delayed one second on myHandler. initMapFolder runs first so that
        // mapsFolder exists before MapHandler and loadBaseMap use it, and the view is added to
        // mapContainer only after the base map is loaded.
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 初始化地图
                initMapFolder(currentArea);
                MapHandler.getMapHandler().init(mapView, currentArea, mapsFolder);
                MapMethod.getMapHandler().init(mapView);
                File f = new File(mapsFolder, currentArea + "-gh");
                MapOpen.loadBaseMap(mapView, f);
                mapContainer.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                MapMethodBack.getMapHandler().init(mapView);
                MapMethodBack.getMapHandler().loadMapXin(f, XinMapActivity.this);
            }
        }, 1000);
        // 5 s countdown with 1 s ticks; its finish closes popupWindowjd if it is showing.
        countTimerView = new CountTimer(5 * 1000, 1 * 1000);
        if (ifRun != -1) {
            TestLine();
        }
    }

    /** 开启定时任务 */
    private void startGpsEvent() {
        // Recreates the RxTimer if stopGpsEvent cleared it, then registers a callback that passes
        // the static instance to MapMethodBack's GPS handler on each tick. Any exception is logged
        // and isGpsEventOn stays false.
        try {
            if (RxGpsEvent == null) {
                RxGpsEvent = new RxTimer();
            }
            RxGpsEvent.interval(1000, 1 * 1000, number -> {
                MapMethodBack.getMapHandler().handleGpsEventTaskXin(instance);
            });
            isGpsEventOn = true;
        }catch (Exception e){
            Log.e("startGpsEvent错误",e+"");
        }

    }

    /** 结束定时任务 */
    private void stopGpsEvent() {
        // Disposing and nulling lets startGpsEvent build a fresh timer next time; a second call
        // does nothing.
        if (RxGpsEvent != null) {
            RxGpsEvent.dispose();
            RxGpsEvent = null;
            isGpsEventOn = false;
        }
    }

    /**
     * 开始计数
     */
    private void timeStart() {
        // Posting delays start() until initView has constructed both timers; calling them directly
        // here would find the fields still null.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                countTimerView.start();
                countTimerView1.start();
            }
        });
    }

    private void initMapFolder(String area) {
        // Both branches resolve the same folder. On KitKat and later, unmounted external storage
        // returns early, leaving mapsFolder as check() set it and skipping mkdirs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return;
            }
            mapsFolder = FileUtils.getFile(MapResourceApp);
        } else {
            mapsFolder = FileUtils.getFile(MapResourceApp);
        }
        // mkdirs also creates missing parent folders; its boolean result is ignored.
        if (!mapsFolder.exists()) {
            mapsFolder.mkdirs();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every action other than UP (down, move, cancel) stops both countdowns, and UP restarts
        // them from the full 5 s. A touch lifted at t=2 s therefore fires the finish handlers at
        // t=7 s. The event is still passed on to super.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            countTimerView.cancel();
            countTimerView1.cancel();
        } else {
            countTimerView.start();
            countTimerView1.start();
        }

        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        countTimerView1 = new CountTimer1(5 * 1000, 1 * 1000);
    }

    public class CountTimer1 extends CountDownTimer {
        public CountTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("aaaaa", millisUntilFinished + "");
            // Raised on every tick, including the first one that fires immediately on start.
            flagTouch = true;
        }

        @Override
        public void onFinish() {
            Log.e("abc", "finish");
            flagTouch = false;
            Log.e("aaaaa", "finish2");
            // Reached after 5 s without a new touch.
            showRoute();
        }
    }

    /**
     * 定时类
     */
    public class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {

            // Does nothing when the popup was never created or is already hidden.
            if (popupWindowjd != null && popupWindowjd.isShowing()) {
                popupWindowjd.dismiss();
            }
        }
    }


    public void showRoute(){
        // Builds a local, ordered list of three fixed GeoPoints, the first taken from blat and
        // blon.
        List<GeoPoint> pts = new ArrayList<>(); // 整个轨迹点集
        double blat = 39.831948420543775;
        double blon = 116.27426593365607;
        GeoPoint pt1= new GeoPoint(blat, blon);
        GeoPoint pt2= new GeoPoint(39.831857155975484, 116.27426630871594);
        GeoPoint pt3= new GeoPoint(39.83188242681405, 116.27465084396002);

        pts.add(pt1);//初始起点
        pts.add(pt2);
        pts.add(pt3);
    }

    /**
     * Returns true only when the path exists. Any exception, such as the NullPointerException from
     * new File(null), yields false.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void initPresenter() {
    }

    /*定时的消息处理类*/
    public static class MyHandler extends Handler {
        /**
         * Only delegates to Handler. Instances serve postDelayed runnables on the looper of the
         * creating thread, here the main thread.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
