package com.dorrobex.xinMap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.FivePointData;
import com.dorrobex.xinMap.response.RouteData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.graphhopper.util.shapes.GHPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.LineDrawable;
import org.oscim.layers.vector.geometries.Style;

public class MainActivity extends CommonBaseActivity {
    String openType = "";
    public String message;//语音信息
    public static MainActivity instance;
    public static boolean dhzt;
    private MapView mapView = null;
    public VectorLayer robotNavLine;
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<GeoPoint>();
    private LineDrawable lineDrawable;
    public static double lat = 40.07754;
    public static double lon = 116.47260;
    public static int zoom = 16;
    public static int zoom2 = 18;
    private boolean Shop_display = true;
    public static boolean isVoice=true;//true表示关闭语音，false表示打开语音
    public String Endtxt = "";
    String recognizeTxt = "小游小游!";
    private RelativeLayout txtrl;
    private TextView TXT;
    private ImageView xyvoice;
    @BindView(R.id.jsdh_bt)
    ImageView jsdh_bt;
    private LinearLayout DHLinearl;//导航布局
    private LinearLayout JDLinearl;//讲解布局
    private LinearLayout lineL3;
    private LinearLayout lineL4;

    private Disposable disposable;
    private PopupWindow popupWindowjd;
    private TextView endtxt;
    private MyHandler myHandler1, myHandler2;
    private MapHandler mapHandler;
    private MapMethod mapMethod;


    private boolean isShowJDLinearl = false;
    private boolean isShowDHLinearl = false;

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown():", keyCode + "");
        // Back always leaves through OnclickGD("fhjq") and the event is consumed; every other key
        // returns false and is not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnclickGD("fhjq");
            return true;
        }
        return false;
    }

    /**
     * 关闭语音
     */
    public void closeVoice() {
        TXT.setText("");
        isVoice = true;
        Log.e("mkf", "图片2：" + isVoice);
        xyvoice.setVisibility(View.GONE);
        txtrl.setVisibility(View.GONE);
        message = "关闭语音";
        Log.e("xin-记录", "listen_stop");
        BaseApplication.voiceStatus = "listen_stop";

        closeMKF();
    }

    /**
     * 打开语音
     */
    public void openVoice() {
        TXT.setText("");
        isVoice = false;
        Log.e("mkf", "图片：" + isVoice);
        recognizeTxt = "";
        TXT.setText("");
        showPopupWindowIsVoice();
        message = "打开语音";
        Log.e("xin-记录", "listen_begin");
        BaseApplication.voiceStatus = "listen_begin";
    }


    /**
     * 景区页面代码
     */
//返回景区详情
    public void OnclickGD(String event) {
        Log.e("lxx", event);
        Intent intent = getIntent();
        String padEventData = event;
        String padEvent;
        // Only the five listed keys are rewritten to a fixed padEventData code under padEvent
        // "gdExit"; any other string is passed through unchanged as padEventData with padEvent
        // "listExit".
        if ("fhjq".equals(event)) {
            padEventData = "返回景区";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "fhjq";
            intent.putExtra("result", "返回景区");
        } else if ("jqgd".equals(event)) {
            padEventData = "景区路线更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jqlxgd";
            intent.putExtra("result", "景区路线更多");
        } else if ("sdgd".equals(event)) {
            padEventData = "商店更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "sdgd"; //监听离开商店页面
            intent.putExtra("result", "商店更多");
        } else if ("jdgd".equals(event)) {
            padEventData = "景点更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jdgd";
            intent.putExtra("result", "景点更多");
        } else if ("jddhgd".equals(event)) {
            padEventData = "景点导航更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jddhgd";
            intent.putExtra("result", "景点导航更多");
        } else {
            padEvent = "listExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = event;
            intent.putExtra("result", event);
        }

        Log.e("lxx", padEventData);

        // Result code 500 is set on the activity's own launching intent, so the "result" extra
        // goes back to the caller together with any extras that intent already held.
        setResult(500, intent);
        stopTimerScenic();
        BaseApplication.mapStatus = "close";


        myHandler2 = new MyHandler();
        // The finish is deferred 300 ms after setResult and the shared state writes; the runnable
        // clears its own handler's queue once it has run.
        myHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                myHandler2.removeCallbacksAndMessages(null);
            }
        }, 300);
    }

//开始定时器
    private void readScenicTxtTime() {
        // The first tick comes 20 s after subscribing, not at once. Ticks are observed on the main
        // thread, so showScenic may touch views. A second call overwrites disposable without
        // disposing the earlier timer.
        disposable = Observable.interval(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        showScenic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

//停止定时器
    protected void stopTimerScenic() {
        // Setting the field to null lets stopTimerScenic be called again safely, for example from
        // OnclickGD and then again later.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
//设置景点饱和度显示
    private void setJDPopupImage(TextView tv, ImageView iv, int saturated) {

        tv.setText(String.valueOf(saturated) + "%");
        Log.e("onClick", "saturated：" + saturated);
        // Each band is a closed upper bound checked in ascending order, so 5 gives saturated5, 6
        // gives saturated15 and 96 or more gives saturated100. Values at or below 5, negatives
        // included, fall in the first band.
        if (saturated <= 5) {
            iv.setImageResource(R.mipmap.saturated5);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 15) {
            iv.setImageResource(R.mipmap.saturated15);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 25) {
            iv.setImageResource(R.mipmap.saturated25);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 35) {
            iv.setImageResource(R.mipmap.saturated35);
            tv.setTextColor(Color.parseColor("#35A1F4"));
        } else if (saturated <= 45) {
            iv.setImageResource(R.mipmap.saturated45);
            tv.setTextColor(Color.parseColor("#35A1F4"));
        } else if (saturated <= 55) {
            iv.setImageResource(R.mipmap.saturated55);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 65) {
            iv.setImageResource(R.mipmap.saturated65);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 75) {
            iv.setImageResource(R.mipmap.saturated75);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 85) {
            iv.setImageResource(R.mipmap.saturated85);
            tv.setTextColor(Color.parseColor("#F4592F"));
        } else if (saturated <= 95) {
            iv.setImageResource(R.mipmap.saturated95);
            tv.setTextColor(Color.parseColor("#F4592F"));
        } else {
            // The top band sets only the image and clears the text. The text color is left from
            // earlier use of the same view.
            iv.setImageResource(R.mipmap.saturated100);
            tv.setText("");
        }
    }
//设置机器人电量显示
    public void setRobotPopupImage(ImageView iv, int saturated) {

        // The colored TextView comes from a newly inflated layout that is never attached or
        // returned, so only the image change on iv can be seen.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.itme_robot_click, null);
        TextView tv = (TextView) contentView.findViewById(R.id.Power);

        Log.e("setRobotPopupImage", "22222");

        // Values above 100 match no branch and leave iv as it was; values at or below 10,
        // negatives included, show power10.
        if (saturated <= 10) {
            iv.setImageResource(R.mipmap.power10);
            Log.e("lxx", Color.parseColor("#F11902") + "/");
            tv.setTextColor(Color.parseColor("#F11902"));

            Log.e("setRobotPopupImage", "10");
        } else if (saturated <= 30 && saturated > 10) {
            iv.setImageResource(R.mipmap.power30);
            tv.setTextColor(Color.parseColor("#FF7F00"));
            Log.e("setRobotPopupImage", "30");

        } else if (saturated <= 50 && saturated > 30) {
            iv.setImageResource(R.mipmap.power50);
            tv.setTextColor(Color.parseColor("#FFC500"));
            Log.e("setRobotPopupImage", "50");

        } else if (saturated <= 70 && saturated > 50) {
            iv.setImageResource(R.mipmap.power70);
            tv.setTextColor(Color.parseColor("#7BDCF7"));
            Log.e("setRobotPopupImage", "70");
        } else if (saturated <= 90 && saturated > 70) {
            iv.setImageResource(R.mipmap.power90);
            tv.setTextColor(Color.parseColor("#3E92FE"));
            Log.e("setRobotPopupImage", "90");
        } else if (saturated <= 100 && saturated > 90) {
            iv.setImageResource(R.mipmap.power100);
            tv.setTextColor(Color.parseColor("#5ECD38"));
            Log.e("setRobotPopupImage", "100");
        }
    }

    /**
     * 厕所popwindow
     */
    private void showWCPopupWindow_click(final MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.itme_wc_click, null);

        popupWindowjd = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });

        // The title is split on a literal "*"; a second part is used as an image URL only when
        // there are exactly two parts. Otherwise the bundled icon is shown.
        String[] title = item.getTitle().split("\\*");
        String introduce_wc = item.getSnippet();
        Log.e("lxx", introduce_wc + "//");
        // The snippet is compared with the text "null", not with a null reference; a null snippet
        // passes through to setText unchanged.
        if ("null".equals(introduce_wc)){
            introduce_wc = "暂无介绍";
        }
        ImageView iv = (ImageView) contentView.findViewById(R.id.wcimage);
        TextView introduce = (TextView) contentView.findViewById(R.id.introduce);
        introduce.setText(introduce_wc);


        if (title.length == 2) {
            // The remote image skips both memory and disk caches, so it is fetched again every
            // time the popup opens.
            Glide.with(this).load(title[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv); //网络图片
        } else {
            iv.setImageResource(R.mipmap.bigwc);
        }


//导航按钮
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSLog("btnDh.onClick()");

                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    ksdh();
                    // setEndPoint is called on both the MapMethod and MapHandler instances. Only
                    // the MapHandler result goes to navRes.
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    String s = MapHandler.getMapHandler().setEndPoint(
                            instance, geoPoint, true);
                    Endtxt = "卫生间";
                    endtxt.setText(Endtxt);
                    navRes(s, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());

                    // After navigation starts, the camera zooms to zoom2 around the static lat/lon
                    // over 2000 ms, not around the destination. zoom keeps that value afterwards.
                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception ex) {
                    TSLog("EX:" + ex);
                }
            }
        });

        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 停车popwindow
     */

    private void showParkPopupWindow_click(final MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_p_click, null);

        popupWindowjd = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });
        String[] title = item.getTitle().split("\\*");
        String introduce_wc = item.getSnippet();
        Log.e("lxx", introduce_wc + "//");
        if ("null".equals(introduce_wc)){
            introduce_wc = "暂无介绍";
        }

        ImageView iv = (ImageView) contentView.findViewById(R.id.Pimage);
        TextView introduce = (TextView) contentView.findViewById(R.id.introduce);
        introduce.setText(introduce_wc);


        if (title.length == 2) {
            Glide.with(this).load(title[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv); //网络图片
        } else {
            iv.setImageResource(R.mipmap.bigp);
        }

        //导航按钮
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSLog("btnDh.onClick()");

                // Both branches only log; Shop_display does not affect navigation here.
                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);

                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);

                }

                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    String s = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = "小游驿站";
                    endtxt.setText(Endtxt);
                    navRes(s, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");

                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);

                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception ex) {
                    TSLog("EX:" + ex);
                }
            }
        });


        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 延时显示或隐藏讲解、导航布局
     */
    public void DisplayPage(final int parammstatus) {

        // Views are looked up again inside the delayed runnable, 300 ms later. Status 1 shows the
        // explanation layout and status 2 the navigation layout. Status 3 hides only the layouts
        // whose flag is set; the flags are never cleared here.
        new MyHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int mstatus = parammstatus;
                setJDImageURL();
                JDLinearl = (LinearLayout) findViewById(R.id.lineL3);
                DHLinearl = (LinearLayout) findViewById(R.id.lineL4);
                if (mstatus == 1) {
                    JDLinearl.setVisibility(View.VISIBLE);
                    isShowJDLinearl = true;

                } else if (mstatus == 2) {
                    DHLinearl.setVisibility(View.VISIBLE);
                    isShowDHLinearl = true;

                } else if (mstatus == 3) {
                    if (isShowJDLinearl) {
                        JDLinearl.setVisibility(View.GONE);
                    }
                    if (isShowDHLinearl) {
                        DHLinearl.setVisibility(View.GONE);
                    }
                }
            }
        }, 300);

    }
    /**
     * This runs at once with no delay and sets no visibility flags, so a later DisplayPage(3) will
     * not hide a layout shown by this method.
     */
    public void DisplayPage2(int mstatus) {


        JDLinearl = (LinearLayout) findViewById(R.id.lineL3);
        DHLinearl = (LinearLayout) findViewById(R.id.lineL4);

        if (mstatus == 1) {
            JDLinearl.setVisibility(View.VISIBLE);

        } else if (mstatus == 2) {
            DHLinearl.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 画机器人的运动路线
     *
     * @param activity
     */

    public void DrawRobotNavLine(Activity activity) {

        Style style = Style.builder()
                .fixed(true)
                .generalization(1)
                .strokeColor(Color.BLUE)
                .strokeWidth(4 * activity.getResources().getDisplayMetrics().density)
                .build();

        // Each call appends the current stored position, so the line grows by one point per call.
        // Nothing is drawn until at least two points exist.
        GeoPoint temp = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        robotNavGeoPoints.add(temp);

        if (robotNavGeoPoints.size() > 1) {
            lineDrawable = new LineDrawable(robotNavGeoPoints, style);
            // The old layer is removed and a new one is built from the whole point list each time,
            // which keeps only one route layer on the map.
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
     * Handlers are created on the calling thread's looper, so posted runnables run there, on the
     * UI thread when called from the activity.
     */
    public static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    List<FivePointData> fivePointDatas = new ArrayList<>();

    /**
     * 结束导航
     */
    public void jsdh(String name) {
        MapMethod.getMapHandler().isDrawMoveLine = false;

        goneRealTimeDistance();
        // The result of this comparison is discarded, so openType is not changed.
        openType.equals("route");
        dhzt = false;

        BaseApplication.padEvent = "navEnd";
        // The name is placed between quotes without escaping, so a quote or backslash in it makes
        // the JSON invalid.
        BaseApplication.padEventData = "{\"spotName\":\"" + name + "\"}";
    }




//开始导航走这里
    public void ksdh2() {
        jsdh_bt.setImageResource(R.mipmap.jsdh2_phone);
        DisplayPage(2);
        switchPic("lxms");
    }

    /**
     * 结束导航
     */

    public void jsdh2(String name) {
        jsdh_bt.setImageResource(R.mipmap.jsdh_phone);
        // Only the "route" open type resets the layouts through DisplayPage(3) and switches the
        // picture. Other types hide the navigation layout at once, which needs DHLinearl to have
        // been looked up already.
        if (openType.equals("route")) {
            DisplayPage(3);
            switchPic("jdms");
        } else {
            DHLinearl.setVisibility(View.GONE);
        }

        BaseApplication.padEvent = "navEnd";
        BaseApplication.padEventData = "{\"spotName\":\"" + name + "\"}";

    }

    //两点划线，划路径线

    private void drawSpotNav(double startLon, double startLat, double endLon, double endLat) {
        Log.e("liangdianhuaxian", "testLiangdianhuaxian()start()");
        // The GeoPoint arguments come out as (lon, lat) here, in the order of this method's
        // parameters. A caller whose values arrive in the other order would swap the axes.
        final GeoPoint startGeoPoint = new GeoPoint(startLon, startLat);
        final GeoPoint endGeoPoint = new GeoPoint(endLon, endLat);
        Log.e("liangdianhuaxian", startLon + "," + startLat + "|" + endLon + "," + endLat);
        myHandler1 = new MyHandler();
        // Drawing waits 2000 ms and uses the mapHandler field, which is assigned in
        // drawSpotNav_old; if that has not run, the field is still null.
        myHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("liangdianhuaxian", "绘制第一个testLiangdianhuaxian()run()");
                ShowOrHideJDTB_First();
                mapHandler.ScenicSetEndPoint(instance, startGeoPoint, endGeoPoint, true);
                myHandler1.removeCallbacksAndMessages(null);
            }
        }, 2000);
    }

    public void drawSpotNav_old(double startLon, double startLat, double endLon, double endLat) {
        GeoPoint startGeoPoint = new GeoPoint(startLon, startLat);
        GeoPoint endGeoPoint = new GeoPoint(endLon, endLat);
        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();
        // The same route is requested twice, once through the static instance and once through
        // this activity.
        mapHandler.ScenicSetEndPoint(instance, startGeoPoint, endGeoPoint, true);
        mapHandler.ScenicSetEndPoint(this, startGeoPoint, endGeoPoint, true);
    }

    public void MultipointLine(RouteData info) {
        String routeGps = info.routeGps;
        ArrayList<GHPoint> list = new ArrayList<>();
        // routeGps is expected as "lon,lat!lon,lat!...". Each pair is turned into GHPoint(lat,
        // lon); for example "116.47,40.07" gives lat 40.07 and lon 116.47. A malformed pair
        // throws.
        String[] gpsArr = routeGps.split("!");
        for (int i = 0; i < gpsArr.length; i++) {
            String gps = gpsArr[i];
            String[] str = gps.split(",");
            double lon = Double.parseDouble(str[0]);
            double lat = Double.parseDouble(str[1]);
            list.add(new GHPoint(lat, lon));
        }
        MapHandler.getMapHandler().calcMultipointPath(list, this, true);

    }

    public void getFivePointData(String fivePointData) {
        // fivePointDatas.getClass() is the raw ArrayList type, so Gson fills the list with generic
        // maps rather than FivePointData objects.
        fivePointDatas = gson.fromJson(fivePointData, fivePointDatas.getClass());
    }
}
