package com.dorrobex.xinMap;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.utils.RxTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.MarkerItem;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MainActivity extends CommonBaseActivity {    //当前窗口
    public static MainActivity instance;
    /**
     * Default position used until GPS updates arrive; each navigation action centers the map on
     * it.
     */
    public static double lat = 40.07754;
    public static double lon = 116.4726;
    public static double targetLat;
    public static double targetLon;
    public static int zoom = 16;
    /**
     * Zoom level used while navigating. Starting navigation copies it into zoom, and nothing here
     * copies the old value back.
     */
    public static int zoom2 = 18;
    private PopupWindow popupWindowjd;  //景点弹窗
    private TextView Text3;
    private TextView Text4;
    private int times = 0;

    private PopupWindow popupRobotWindowjd; //机器人弹窗

    private boolean Shop_display = true;    //商店页面
    private Boolean showLonlat = false; //展示目标点经纬度

    public String Endtxt = "";

    private MapMethod mapMethod;
    private MapView mapView = null;

    String text3 = "";
    String text4 = "";

    private LinearLayout DHLinearl;   //导航开始栏
    private TextView title;  // 楼层
    private TextView endtxt; // 目的地

    private CountTimer countTimerView;  //地图是否能点击或旋转
    private CountTimer1 countTimerView1;    //是否截图

    /**
     * itemType picks the popup: 0 scenic spot, 1 robot, 2 WC, 3 park, 4 export, 5 parking, 6 shop,
     * 7 entertainment, 8 SP. Any other value shows nothing, but the timers are still restarted and
     * every open popup is still closed.
     */
    private void InitSetOnItemClickListener() {
        mapMethod.setOnItemClickListener(new MapMethod.OnItemClickListener() {
            @Override
            public void onClick(MarkerItem item, int itemType) {
                String title = item.getTitle();
                String snippet = item.getSnippet();
                TSLog("点击景点图标title:"+title);
                TSLog("点击景点图标Snippet:"+snippet);
                TSLog("点击的图标："+"longitude:"+item.getPoint().getLongitude()+",latitude:"+item.getPoint().getLatitude());
                // The timers restart on each marker tap, and open popups are closed first so that
                // only one popup field refers to a window that is showing.
                timeStart();
                closeAllPW();
                switch (itemType) {
                    case 0: {
                        showPopupWindow_click(item);
                        break;
                    }
                    case 1: {
                        showRobotPopupWindow_click(item);
                        break;
                    }
                    case 2: {
                        showWCPopupWindow_click(item);
                        break;
                    }
                    case 3: {
                        showParkPopupWindow_click(item);
                        Log.e("itemType", itemType + "");
                        break;
                    }
                    case 4: {
                        showExportPopupWindow_click(item);
                        break;
                    }
                    case 5: {
                        showParkingPopupWindow_click(item);
                        break;
                    }
                    case 6: {
                        showShopPopupWindow_click(item);
                        break;
                    }
                    case 7: {
                        showEntertainmentPopupWindow_click(item);
                        break;
                    }
                    case 8: {
                        showSPPopupWindow_click(item);
                        break;
                    }

                }
            }
        });
    }

    /**
     * Publishes the outcome of path drawing as a pad event. Any ret other than "success",
     * including an error text, counts as a failure. The return value is always empty.
     */
    private String navRes(String ret, String endPostName, double paramLon, double paramLat) {
        if (ret.equals("success")) {
            Log.e("calcPath-main", "画线成功");
            targetLon = paramLon;
            targetLat = paramLat;
            BaseApplication.padEvent = "navBeginSuccess";
            // JSONObject.quote escapes quotes and control characters in the name, so the
            // hand-built JSON stays valid; a null name becomes "".
            BaseApplication.padEventData = "{\"spotName\":" + JSONObject.quote(endPostName) + "}";
            Log.e("calcPath-main", BaseApplication.padEventData);
        } else {
            Log.e("calcPath-main", "画线失败");
            BaseApplication.padEvent = "navBeginFail";
            BaseApplication.padEventData = "{\"spotName\":" + JSONObject.quote(endPostName) + "}";
            Log.e("calcPath-main", BaseApplication.padEventData);
        }
        return "";
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showParkingPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_park_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        // Returning false lets touches reach the popup's own views, so its buttons still receive
        // clicks.
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        // The title is "name*imageUrl"; only a split of exactly two parts loads a remote image,
        // and any other count keeps the bundled icon.
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        // The snippet is "introduction=-=extra"; only the first part is read here, and a snippet
        // without the separator gives one element holding the whole text.
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        // The literal text "null" comes from a null value turned into a string upstream, so it is
        // swapped for the placeholder introduction.
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.Parkimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            // Memory and disk caching are both off, so the image is fetched again on every popup,
            // and a changed picture at the same URL shows at once.
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);

        } else {
            ivJdsy.setImageResource(R.mipmap.bigpark);
        }
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                // Any exception in the navigation steps is logged and dropped, so a failure part
                // way through can leave the end point set while the label or camera stays
                // unchanged.
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    // The end point is set twice, once through MapMethod and once through
                    // MapHandler; only the second call's result decides the success or failure
                    // event.
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // The destination label is taken from the title part before '*', so any image
                    // URL is left out of the navigation bar.
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);

                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // The navigation result is reported through the BaseApplication fields, and
                    // the target coordinates are stored only on success.
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    // Navigation switches to the closer zoom and the map animates over 2000 ms to
                    // the current position held in lat/lon, not to the destination.
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }

            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showExportPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_export_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.Exportimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);
        } else {
            ivJdsy.setImageResource(R.mipmap.bigexport);
        }
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showShopPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_shop_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.shopimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);
        } else {
            ivJdsy.setImageResource(R.mipmap.bigsd);
        }
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }

            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // 点击介绍时触发的点击事件
        contentView.findViewById(R.id.bt_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the shop popup's details button clears this flag. The other popups only log
                // its value, and nothing shown here sets it back to true.
                Shop_display = false;
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_jd_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }

        // Only the text before the first '.' is kept, so "3.5" gives 3 and "2" gives 2; three or
        // more parts fall back to "0". This index throws when the snippet has no "=-=" separator,
        // because no second part exists.
        String text = contains[1];
        String[] floats = text.split("\\.");
        if (floats.length != 0) {
            if (floats.length == 1) {
                text = floats[0];
            } else if (floats.length == 2) {
                text = floats[0];
            } else {
                text = "0";
            }
        }
        int floors = 0;
        // A non-numeric value leaves floors at 0, and that value picks the default image and text
        // in setJDPopupImage.
        try {
            floors = Integer.parseInt(text);
        } catch (Exception ex) {
            // 解析失败时保持为0
        }
        TextView saturatedTXT = contentView.findViewById(R.id.saturatedTXT);
        TextView name = contentView.findViewById(R.id.tvJdmc);
        ImageView ivJdsy = contentView.findViewById(R.id.image);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        name.setText(titleNum[0]);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);

        } else {
            setJDPopupImage(saturatedTXT, ivJdsy, floors);
        }

        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.getZoom();
                    tmpPos.setZoom(zoom);
                    tmpPos.getZoom();
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                    // Only the scenic spot popup shows the navigation start bar after navigation
                    // begins.
                    DHLinearl.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 机器人点的弹窗
    @SuppressLint("ClickableViewAccessibility")
    private void showRobotPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showRobotPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentRobotView = LayoutInflater.from(this).inflate(R.layout.itme_robot_click, null);
        //使用View对象创建一个PopWindow对象
        popupRobotWindowjd = new PopupWindow(contentRobotView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupRobotWindowjd.setTouchable(true);
        popupRobotWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });

        String[] titleNum = item.getTitle().split("\\*");//编号+图片地址
        String currentBattery = item.getSnippet();//电量
        TextView number = contentRobotView.findViewById(R.id.number);   //编号
        ImageView Battery = contentRobotView.findViewById(R.id.Battery);    //电量图标
        TextView Power = contentRobotView.findViewById(R.id.Power);     //电量
        number.setText(titleNum[0]);
        Power.setText(currentBattery);
        if (titleNum.length == 2) { //判断网络图片
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(Battery);
        } else {
            // parseInt runs only when the title carries no image URL, and it throws on a
            // non-integer battery text such as "85%" or an empty snippet.
            setRobotPopupImage(Battery, Integer.parseInt(currentBattery));
            Log.e("setRobotPopupImage", "111111");
        }
        contentRobotView.findViewById(R.id.btnRobotDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupRobotWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // For robots the destination label adds the "号机器人" suffix to the robot number.
                    Endtxt = titleNum[0] + "号机器人";
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupRobotWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The timer is created when the field is set, and again in startGpsEvent if stopGpsEvent has
     * cleared it to null.
     */
    private RxTimer RxGpsEvent = new RxTimer(); //GPS事件定时器
    private boolean isGpsEventOn = false;   //开启事件

    /**
     * 启动GPS事件
     */
    private void startGpsEvent() {
        try {
            if (RxGpsEvent == null) {
                RxGpsEvent = new RxTimer();
            }
            // The timer ticks every 1000 ms after a 1000 ms delay. If a path is being drawn, the
            // vehicle's progress is updated before the GPS task runs.
            RxGpsEvent.interval(1000, 1000, number -> {
                if (MapMethod.getMapHandler().isDrawMoveLine) {   //画线时更改小车位置，获取更新的经纬度
                    MainActivity.this.realTimeDistance();
                }
                mapMethod.handleGpsEventTask(instance);
                // The debug text shows the tick count, the current lon/lat and the target lon/lat,
                // e.g. "[3]116.4726/40.07754||0.0/0.0" before any target is set.
                if (showLonlat) {
                    text3 = "[" + times + "]" + MainActivity.lon + "/" + MainActivity.lat + "||" + MainActivity.targetLon + "/" + MainActivity.targetLat;
                    Text3.setText(text3);
                    Text4.setText(text4);
                    times++;
                }
            });
            // The flag is set only when interval returns without throwing; a failed start leaves
            // it false.
            isGpsEventOn = true;
        } catch (Exception e) {
            Log.e("startGpsEvent错误", "" + e);
        }
    }

    /**
     * 停止GPS事件
     */
    private void stopGpsEvent() {
        // The timer is disposed and then set to null, so calling this twice does nothing the
        // second time and a later start builds a new timer.
        if (RxGpsEvent != null) {
            RxGpsEvent.dispose();
            RxGpsEvent = null;
            isGpsEventOn = false;
        }
    }

    private void timeStart() {
        // The timers are started on the main looper, so this method can be called from any thread.
        Handler handler = new Handler(MainActivity.this.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                countTimerView.start();
                countTimerView1.start();
            }
        });
    }

}
