package com.dorrobex.xinMap;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.RouteDataList;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

public class MainActivity extends CommonBaseActivity {
    /**
     * Default user position. These statics are shared by every instance and survive recreation of
     * the activity.
     */
    public static double lat = 40.07754;
    public static double lon = 116.4726;
    public static double centerLon;
    public static double centerLat;
    public static boolean isLocationLocked;
    public static boolean isShowExport;
    public static boolean isShowHotSpot;
    public static boolean isShowParking;
    public static boolean isShowRobot;
    public static boolean isShowSP;
    public static boolean isShowWC;
    /**
     * The camera starts at zoom2 (18). zoomLevel is tracked separately and is set to 20 for spot
     * navigation.
     */
    public static int zoomLevel = 18;
    public static int zoom2 = 18;
    public static int minZoom = 13;
    public static int maxZoom = 30;

    public static MainActivity instance;


    public static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    /**
     * Counts down, then closes the spot popup. It has no effect if the popup is null or already
     * closed.
     */
    public class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 倒计时结束时关闭景点弹窗
            if (popupWindowjd != null && popupWindowjd.isShowing()) {
                popupWindowjd.dismiss();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    private MyHandler myHandler;
    private MapView mapView = null;
    private File mapsFolder;

    private MapHandler mapHandler;
    private MapMethod mapMethod;
    private String currentArea = "map";

    String scenic = "温榆河公园";
    String jd1 = "待开放";
    String jd2 = "待开放";
    String jd3 = "待开放";
    String jd4 = "待开放";
    String jd5 = "待开放";

    JSONArray currentSpotList = new JSONArray();

    String openType = "";
    String openIconType = "";

    /**
     * Fills the five fixed spot slots, 0 to 4, from "routeSpotList". Each slot is parsed on its
     * own, so one bad entry does not stop the others. The returned object is always empty; the
     * real output is the jd1..jd5 names and the fivePointType0..4 fields. If "routeSpotList" is
     * missing or unparsable, the outer catch only logs, and the names and types keep their
     * previous values.
     */
    private JSONObject getRouteJsonData(JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // currentSpotList is replaced before any slot is read, so it holds the new list even
            // when some slots below fail.
            currentSpotList = new JSONArray(data.get("routeSpotList").toString());
            //获取景点1
            try {
                // With fewer than five spots, get() throws for the absent index, and the outer
                // catch of that slot sets its type to 4. The name is left as it was.
                JSONObject spot = new JSONObject(currentSpotList.get(0).toString());
                try {
                    jd1 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd1 = "待开放";
                }
                try {
                    // If iconType is missing or not an integer, the type is forced to 4 only when
                    // the name is still the placeholder. Otherwise the slot keeps its earlier
                    // type.
                    fivePointType0 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd1.equals("待开放")) {
                        fivePointType0 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType0 = 4;
            }
            //获取景点2
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(1).toString());
                try {
                    jd2 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd2 = "待开放";
                }
                try {
                    fivePointType1 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd2.equals("待开放")) {
                        fivePointType1 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType1 = 4;
            }
            //获取景点3
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(2).toString());
                try {
                    jd3 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd3 = "待开放";
                }
                try {
                    fivePointType2 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd3.equals("待开放")) {
                        fivePointType2 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType2 = 4;
            }
            //获取景点4
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(3).toString());
                try {
                    jd4 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd4 = "待开放";
                }
                try {
                    fivePointType3 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd4.equals("待开放")) {
                        fivePointType3 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType3 = 4;
            }
            //获取景点5
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(4).toString());
                try {
                    jd5 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd5 = "待开放";
                }
                try {
                    fivePointType4 = Integer.parseInt(spot.get("iconType").toString());
                    Log.e("five", fivePointType4 + "");
                } catch (Exception e) {
                    Log.e("five", e.getMessage());
                    if (jd5.equals("待开放")) {
                        fivePointType4 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType4 = 4;
            }
        } catch (Exception e) {
            Log.e("lxx", e.getMessage());
        }
        return result;
    }


    /**
     * Default icon types used until getRouteJsonData overwrites them. A value of 4 is what every
     * missing or unnamed slot falls back to.
     */
    private int fivePointType0 = 1;
    private int fivePointType1 = 1;
    private int fivePointType2 = 2;
    private int fivePointType3 = 0;
    private int fivePointType4 = 0;

    public void InitRouteData(String response) {
        RouteDataList = gson.fromJson(response, RouteDataList.class);
        Log.e("JDTB", "InitParkingData" + ".end");
    }

    public RouteDataList RouteDataList;

    private TextView title;
    private TextView shopname;
    private TextView shopname1;
    private TextView shopname2;
    private TextView shopname3;
    private TextView shopdistance;
    private TextView shopposition;
    private TextView Text3;
    private TextView Text4;
    private TextView latValue;
    private TextView lonValue;

    private TextView TXT;
    String text3 = "";
    String text4 = "";

    private RelativeLayout txtrl;

    private ImageView JDImage0;
    private ImageView JDImage1;
    private ImageView JDImage2;
    private ImageView JDImage3;
    private ImageView JDImage4;

    private TextView JD1;
    private TextView JD2;
    private TextView JD3;
    private TextView JD4;
    private TextView JD5;

    private TextView jdimagetxt1;
    private TextView jdimagetxt2;
    private TextView jdimagetxt3;
    private TextView jdimagetxt4;

    private TextView JDtxt;
    private TextView starttxt;
    private TextView endtxt;

    private TextView dhimagetxt1;
    private TextView dhimagetxt2;
    private TextView dhimagetxt3;
    private TextView dhimagetxt4;
    private CountTimer countTimerView;
    private String AllrouteJsonData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setText(scenic);
    }


    private boolean about;

    /**
     * Runs the five spot animations with staggered delays. When about is true the order is
     * reversed: slot 0 finishes last at 1100 ms and slot 4 first at 300 ms. Otherwise slot 0
     * starts at 300 ms and each later slot is 200 ms later. Always returns 1.
     */
    private int showScenic() {
        if (about) {
            setShowAnimation(JDImage0, JD1, 1100);
            setShowAnimation(JDImage1, JD2, 900);
            setShowAnimation(JDImage2, JD3, 700);
            setShowAnimation(JDImage3, JD4, 500);
            setShowAnimation(JDImage4, JD5, 300);
        } else if (!about) {
            setShowAnimation(JDImage0, JD1, 300);
            setShowAnimation(JDImage1, JD2, 500);
            setShowAnimation(JDImage2, JD3, 700);
            setShowAnimation(JDImage3, JD4, 900);
            setShowAnimation(JDImage4, JD5, 1100);
        }
        return 1;
    }

    @Override
    public void initContentView() {
        // requestWindowFeature has to be called before setContentView, or the window feature
        // cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏顶部栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_map);
        instance = this;
        keepScreenOn();
        Log.e("xin", openType);
        if (openType.equals("spot")) {
        } else if (openType.equals("spotNav")) {
        } else if (openType.equals("whole")) {
        } else if (openType.equals("route")) {
        } else if (openType.equals("snapshotSingle")) {
        }
        // This first call runs before the JDImage and JD views below are looked up, and the catch
        // absorbs any failure from that. The call posted 100 ms later repeats it after the views
        // are assigned.
        try {
            showScenic();
        } catch (Exception e) {

        }
        // This local handler shadows the myHandler field, so the touch listener's
        // removeCallbacksAndMessages never cancels this post.
        MyHandler myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showScenic();
                setNavTypePic();
            }
        }, 100);
        shopname = (TextView) findViewById(R.id.shopname);
        shopdistance = (TextView) findViewById(R.id.shopdistance);
        shopposition = (TextView) findViewById(R.id.shopposition);
        lonValue = (TextView) findViewById(R.id.lonValue);
        latValue = (TextView) findViewById(R.id.latValue);
        Text3 = (TextView) findViewById(R.id.text3);
        Text4 = (TextView) findViewById(R.id.text4);
        shopname1 = (TextView) findViewById(R.id.shopname1);
        shopname2 = (TextView) findViewById(R.id.shopname2);
        shopname3 = (TextView) findViewById(R.id.shopname3);
        TXT = (TextView) findViewById(R.id.txt);
        txtrl = (RelativeLayout) findViewById(R.id.txtrl);
        shopdistance = (TextView) findViewById(R.id.shopdistance);
        shopposition = (TextView) findViewById(R.id.shopposition);
        title = (TextView) findViewById(R.id.title);
        JD1 = (TextView) findViewById(R.id.JD1);
        JD2 = (TextView) findViewById(R.id.JD2);
        JD3 = (TextView) findViewById(R.id.JD3);
        JD4 = (TextView) findViewById(R.id.JD4);
        JD5 = (TextView) findViewById(R.id.JD5);
        JDImage0 = (ImageView) findViewById(R.id.JDPoint0);
        JDImage1 = (ImageView) findViewById(R.id.JDPoint1);
        JDImage2 = (ImageView) findViewById(R.id.JDPoint2);
        JDImage3 = (ImageView) findViewById(R.id.JDPoint3);
        JDImage4 = (ImageView) findViewById(R.id.JDPoint4);
        jdimagetxt1 = (TextView) findViewById(R.id.jdimagetxt1);
        jdimagetxt2 = (TextView) findViewById(R.id.jdimagetxt2);
        jdimagetxt3 = (TextView) findViewById(R.id.jdimagetxt3);
        jdimagetxt4 = (TextView) findViewById(R.id.jdimagetxt4);
        JDtxt = (TextView) findViewById(R.id.JDtxt);
        starttxt = (TextView) findViewById(R.id.starttxt);
        endtxt = (TextView) findViewById(R.id.endtxt);
        dhimagetxt1 = (TextView) findViewById(R.id.dhimagetxt1);
        dhimagetxt2 = (TextView) findViewById(R.id.dhimagetxt2);
        dhimagetxt3 = (TextView) findViewById(R.id.dhimagetxt3);
        dhimagetxt4 = (TextView) findViewById(R.id.dhimagetxt4);
    }

    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.pattern)
    ImageView pattern;
    String navType = "";

    /**
     * Any navType other than "virtual", including an empty one, shows the real-positioning icon.
     */
    private void setNavTypePic() {
        if (navType.equals("real")) {
            location.setImageResource(R.mipmap.real_positioning);
        } else if (navType.equals("virtual")) {
            location.setImageResource(R.mipmap.virtual_positioning);
        } else {
            location.setImageResource(R.mipmap.real_positioning);
        }
    }

    /**
     * The icon swap and the image refresh are delayed 500 ms. Any pictype other than "jdms" or
     * "lxms" leaves the pattern icon unchanged but still refreshes the images.
     */
    private void switchPic(final String pictype) {
        MyHandler myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pictype.equals("jdms")) {
                    pattern.setImageResource(R.mipmap.jdms);
                }
                if (pictype.equals("lxms")) {
                    pattern.setImageResource(R.mipmap.lxms);

                }
                setJDImageURL();
                setDHImageURL();
            }
        }, 500);
    }


    @Override
    public void initView() {
        timeStart();
        init();
        Log.e("initView", "init");
        startGpsEvent();
        Log.e("initView", "startGpsEvent");
        readTxtTime();
        Log.e("initView", "readTxtTime");

        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();
        mapHandler.setMapLoadCallback(new MapHandler.MapLoadFinished() {
            @Override
            public void onMapLoadFinished() {


            }
        });
        mapView = new MapView(this);
        // Each finger lift clears everything pending on myHandler and schedules one new 5 s
        // callback, so only the last lift within 5 s takes effect. Closure 4 or 5 is chosen by
        // isLocationLocked at the moment of lifting.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && isLocationLocked) {
                    // 处理手指从屏幕上抬起的事件
                    Log.d("vvvvvvv", "1");
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler = new MyHandler();
                    myHandler.postDelayed(new MainActivityClosure4(MainActivity.this), 5000);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !isLocationLocked) {
                    // 处理手指从屏幕上抬起的事件
                    Log.d("vvvvvvv", "2");
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler = new MyHandler();
                    myHandler.postDelayed(new MainActivityClosure5(MainActivity.this), 5000);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("vvvvvvv", "3");
                }


                // Returning false leaves the event unconsumed, so the map still handles its own
                // pan and zoom gestures.
                return false;
            }
        });
        // Map setup is deferred by 1 s. The folder has to be initialised before both handlers get
        // mapsFolder, and both init calls must come before loadMap.
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMapFolder(currentArea);
                MapHandler.getMapHandler().init(mapView, currentArea, mapsFolder);
                MapMethod.getMapHandler().init(mapView);

                // The routing data folder is named after the area, e.g. "map-gh" for the default
                // currentArea.
                File ghFolder = new File(mapsFolder, currentArea + "-gh");

                Log.e("loadmap", "1");

                MapHandler.getMapHandler().loadMap(ghFolder, MainActivity.this);
                MapMethod.getMapHandler().loadMap(ghFolder, MainActivity.this);

                Log.e("loadmap", "2");

                Log.e("xin", openType);
                if (openType.equals("spot")) {
                    ShowOrHideJDTB_First();
                } else if (openType.equals("spotNav")) {
                    Log.e("spotNav", lat + "/" + lon + "," + centerLat + "/" + centerLon);
                    drawSpotNav(lat, lon, centerLat, centerLon);
                    // zoomLevel is changed here, but the animation below uses zoom2, so the
                    // initial camera zoom is not affected.
                    zoomLevel = 20;
                } else if (openType.equals("whole")) {
                    ShowOrHideJDTB_First();
                } else if (openType.equals("route")) {
                    ShowOrHideJDTB_First();
                    // A route that cannot be parsed is reported to the user by a toast instead of
                    // aborting the rest of this setup.
                    try {
                        AllRoutes(AllrouteJsonData);
                    } catch (Exception e) {
                        Log.e("allroute", e.getMessage() + "/");
                        toastUtils("该路线暂无最佳游览顺序");
                    }
                } else if (openType.equals("snapshotSingle")) {
                    Log.e("iconType-opentype", "随拍准备打开景点");
                    ShowOrHideJDTB_First();
                    Log.e("iconType-opentype", "随拍准备打开随拍");

                    // Each toggle is only called when its layer is not already shown, so opening
                    // into a layer never hides it.
                    if (isShowSP) {
                        Log.e("iconType-opentype", isShowSP + "suipai-true/");
                    } else {
                        Log.e("iconType-opentype", isShowSP + "suipai-false/");
                        ShowOrHideSPTB();
                    }
                }

                if (openIconType.equals("exit")) {
                    if (isShowExport) {
                        Log.e("iconType", isShowExport + ",exit-true/");
                    } else {
                        Log.e("iconType", isShowExport + ",exit-false/");
                        ShowOrHideExportTB();
                    }
                } else if (openIconType.equals("carparking")) {
                    if (isShowParking) {
                        Log.e("iconType", isShowParking + ",carparking-true/");
                    } else {
                        Log.e("iconType", isShowParking + ",carparking-false/");
                        ShowOrHideParkTB();
                    }
                } else if (openIconType.equals("wc")) {
                    if (isShowWC) {
                        Log.e("iconType", isShowWC + ",wc-true/");
                    } else {
                        Log.e("iconType", isShowWC + ",wc-false/");
                        ShowOrHideWCTB();
                    }
                } else if (openIconType.equals("parking")) {
                    if (isShowRobot) {
                        Log.e("iconType", isShowRobot + ",Parking-true/");
                    } else {
                        Log.e("iconType", isShowRobot + ",Parking-false/");
                        ShowOrHideYZTB();
                    }
                } else if (openIconType.equals("hotSpot")) {
                    if (isShowHotSpot) {
                        Log.e("iconType", isShowHotSpot + ",hotSpot-true/");
                    } else {
                        Log.e("iconType", isShowHotSpot + ",hotSpot-false/");
                        ShowOrHideHotSpotTB();
                        // The hot-spot case also calls the spot toggle, even if one was already
                        // called above for the open type.
                        ShowOrHideJDTB_First();
                    }
                }

                // The zoom limits (13 to 30 by default) are set before animating, so zoom2 is held
                // within them.
                mapView.map().viewport().setMaxZoomLevel(maxZoom);
                mapView.map().viewport().setMinZoomLevel(minZoom);
                MapPosition position = new MapPosition();
                Log.e("lonlat-center", centerLon + "/" + centerLat);
                Log.e("lonlat-self", lon + "/" + lat);
                // The camera moves to the centre point, not to the user's lat/lon, and rotates to
                // the stored BaseApplication rotation over 300 ms.
                position.setPosition(new GeoPoint(centerLat, centerLon));
                position.setZoom(zoom2);
                position.setBearing((float) BaseApplication.rotation);
                mapView.map().animator().animateTo(300, position);
                // mapStatus becomes "open" only after the map is loaded and the camera move has
                // started.
                BaseApplication.mapStatus = "open";
                getXYZ();
            }
        }, 1000);
        // A 5 s countdown whose ticks do nothing. On finish it only dismisses the spot popup if
        // that popup is showing.
        countTimerView = new CountTimer(5000, 1000);
        InitSetOnItemClickListener();

    }
}
