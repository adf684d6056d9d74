package com.dorrobex.xinMap;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.boundary.LocationState;
import com.dorrobex.xinMap.boundary.MapBoundaryMethod;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.FivePointData;
import com.dorrobex.xinMap.response.ShiBieDataList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

/**
 * Map screen that shows spot popups, starts navigation to a spot, publishes album photos and shows
 * identification results. instance is the shared reference handed to the map handlers.
 */
public class MainActivity extends CommonBaseActivity {

    // 默认经纬度，zoom等级
    public static double lat = 40.07754, lon = 116.4726;
    /**
     * zoom is the current level. zoom2 is the level used when navigation starts. zoomLevel is the
     * level used by mapScaleToMax.
     */
    public static int zoom = 16, zoom2 = 18, zoomLevel = 18;

    public String Endtxt = "";
    public static MainActivity instance;// 当前对象引用
    private PopupWindow popupWindowjd;
    private TextView endtxt;// 终点文本框
    private LinearLayout DHLinearl;// 导航底部栏
    private MapView mapView = null;
    private MyHandler myHandler;
    private boolean Shop_display = true;
    JSONArray currentSpotList = new JSONArray();
    String jingdianName = "景点";
    String jingdianInfo = "景点介绍";
    String jingdianBHD = "50";
    GeoPoint jingdianGP = new GeoPoint(40.07010, 116.45484);

    String jingdianGps = "";

    MapBoundaryMethod MBMethod = new MapBoundaryMethod();

    public boolean state = false;

    // 相册、识别弹窗
    private PopupWindow popupWindowXiangCe;
    private String imgString = "";
    private PopupWindow popupWindowScanning;
    private PopupWindow popupWindowIdentifying;

    private RelativeLayout layoutjdlb;

    private void showPopupWindow(FivePointData bean, int position) {
        //更新弹窗中的数据
        try {
            // position indexes currentSpotList, not the bean. It must be within the list's range,
            // or the catch below fills in the placeholders.
            JSONObject jd_obj = new JSONObject(currentSpotList.get(position).toString());
            jingdianName = jd_obj.get("broadcastName").toString();
            jingdianInfo = jd_obj.get("broadcastContent").toString();
            jingdianBHD = jd_obj.get("broadcastSaturation").toString();
            jingdianGps = jd_obj.get("broadcastGps").toString();
            // broadcastGps is read as "longitude,latitude": the first part goes into the
            // GeoPoint's longitude slot and the second into its latitude slot. For example,
            // "116.45484,40.07010" gives GeoPoint(40.07010, 116.45484).
            double Jins = Double.parseDouble(jingdianGps.split(",")[0].toString());
            double Wes = Double.parseDouble(jingdianGps.split(",")[1].toString());
            Log.e("lxx", Wes + "//" + Jins);
            jingdianGP = new GeoPoint(Wes, Jins);
        } catch (Exception e) {
            Log.e("lxx", e.getMessage());
            jingdianName = "待开放";
            jingdianInfo = "景点介绍";
            jingdianBHD = "0";
            jingdianGP = new GeoPoint(40.07010, 116.45484);
            jingdianGps = "";
        }
        Log.e("jingdian", jingdianName);
        Log.e("jingdian", jingdianInfo);
        Log.e("jingdian", jingdianGps);

        // 获取自定义布局文件的视图
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_jd_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowjd = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowjd.setTouchable(true); // 设置PopupWindow可触摸
        // Returning false means touches are not intercepted and go on to the popup's own views.
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截touch事件
                return false;
            }
        });

        // A JSON null read through toString() arrives as the literal text "null", so it is
        // compared as a string.
        if (jingdianInfo.equals("null")) {
            jingdianInfo = "暂无介绍";
        }

        //2，头像  显示饱和度
        int hddd = 0;
        // A saturation value that is not an integer, such as "50.5" or "", falls back to 0.
        try {
            hddd = Integer.parseInt(jingdianBHD);
        } catch (Exception e) {
            hddd = 0;
        }
        TextView saturatedTXT = popupWindowView1.findViewById(R.id.saturatedTXT);//饱和度
        TextView tvJdmc = popupWindowView1.findViewById(R.id.tvJdmc);//景点名称
        ImageView image = popupWindowView1.findViewById(R.id.image);// 头像
        TextView introduce = popupWindowView1.findViewById(R.id.introduce);//景点介绍
        tvJdmc.setText(jingdianName);
        introduce.setText(jingdianInfo);
        setJDPopupImage(saturatedTXT, image, hddd); //设置图片


        popupWindowView1.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            // 导航
            @Override
            public void onClick(View v) {
                MainActivity.TSLog("btnDh.onClick()");
                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);

                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);

                }
                try {
                    popupWindowjd.dismiss();

                    // geoPoint 终点
                    GeoPoint geoPoint = new GeoPoint(jingdianGP.getLatitude(), jingdianGP.getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);

                    //开始导航
                    ksdh();
                    // The end point is set through MapMethod's handler here and again through
                    // MapHandler below. Only the second call's result string is passed to navRes.
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);

                    Endtxt = jingdianName;
                    endtxt.setText(Endtxt);

                    String canlocstr1 = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // 处理导航结果
                    navRes(canlocstr1, Endtxt, jingdianGP.getLongitude(), jingdianGP.getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");

                    // 地图更新
                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.getZoom();
                    tmpPos.setZoom(zoom);
                    tmpPos.getZoom();// 获取地图动画
                    mapView.map().animator().animateTo(2000, tmpPos);

                    MainActivity.TSLog("btnDh.onClick().end");
                    // The navigation bar is shown only when everything above ran without throwing.
                    // Any exception skips it and is only logged.
                    DHLinearl.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    MainActivity.TSLog("EX:" + ex);
                }
            }
        });
        // Spots whose data failed to load only get a toast. The popup built above is never shown
        // for them.
        if (jingdianName.equals("待开放")) {
            toastTxt("该景点尚未开放，敬请期待");
        } else {
            popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Re-centres the map on the current static lat/lon at zoomLevel. This uses a 300 ms animation,
     * shorter than the one used when navigation starts.
     */
    public void mapScaleToMax(){
        MapPosition tmpPos = new MapPosition();
        tmpPos.setPosition(new GeoPoint(lat, lon));
        tmpPos.setZoom(zoomLevel);
        mapView.map().animator().animateTo(300, tmpPos);
        Log.e("mapScaleToMax:", zoomLevel + "");
    }

    /**
     * Clears the route through the handler, and also empties stLayer, which clearAll leaves as it
     * is.
     */
    public void endNavigation(){
        MapMethod.getMapHandler().clearAll(instance);
        MapMethod.getMapHandler().stLayer.removeAllItems();
        Log.e("jieshudaohangff","dsadasdadada");
    }

    /**
     * The view is looked up again on each call, and the field is refreshed every time.
     */
    public void hideFiveIcon(){
        layoutjdlb = findViewById(R.id.jdlb);
        layoutjdlb.setVisibility(View.GONE);
    }


    // 区域检测相关
    private void TestBoundary() {
        Log.e("MapBoundaryMethod", "TestBoundary()");
        String nowLocationState = MBMethod.getLocationState();
        Log.e("MapBoundaryMethod", "nowLocationState:" + nowLocationState);
        // The fence check task starts only when location data is available. 5000 is passed as the
        // task's interval argument.
        if (!nowLocationState.equals(LocationState.MissingData)) {
            MBMethod.startFenceCheckTask(5000);
        }
        Log.e("MapBoundaryMethod", "当前位置:" + lat + "," + lon);
        String BoundaryName = MBMethod.getBoundaryName();
        Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
        // After 18 s, the shared static lat/lon are overwritten with fixed coordinates and the
        // boundary name is logged. It is logged again 5 s later. This changes the position used by
        // every other map method.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lat = 39.83204793;
                lon = 116.27376352;
                Log.e("MapBoundaryMethod", "当前位置:" + lat + "," + lon);
                String BoundaryName = MBMethod.getBoundaryName();
                Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String BoundaryName = MBMethod.getBoundaryName();
                        Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
                    }
                }, 5000);
            }
        }, 18000);
    }

    private void showPopupWindowIsXC( String path ) {
        // 获取自定义布局文件的视图
        JSONObject camera_data = new JSONObject(); //相机信息
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_xiangce_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowXiangCe = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowXiangCe.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowXiangCe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final ImageView duigou = popupWindowView1.findViewById(R.id.duigou);
        EditText shuru = popupWindowView1.findViewById(R.id.shuru);
        // This is read once when the popup opens, so it holds the initial text. The click handlers
        // read shuru again to get what the user typed.
        String sr_text = shuru.getText().toString();
        ImageView camera_image = popupWindowView1.findViewById(R.id.camera_image);
        try {
            Log.e("camera-photo", "打开旅行相册弹窗，传入的路径为:" + path + "/");
            camera_image.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(path)));
            this.imgString = path;
        } catch (Exception e) {
            Log.e("camera-photo", "打开旅行相册弹窗，加载图片异常:" + e);
            //加载最近修改的图片
            List<File> list = MainActivity.listFileSortByModifyTime("/storage/emulated/0/Pictures/");
            Log.e("camera-photo", "[" + list.size() + "]" + list.get(list.size() - 1).getAbsolutePath());
            imgString = list.get(list.size() - 1).getAbsolutePath();

            Log.e("camera-photo2", "[" + list.size() + "]" + list.get(list.size() - 2).getAbsolutePath());
            // Only the snapshot lookup is guarded. If there is no second file, snapshotPath keeps
            // its previous value.
            try{
                snapshotPath = list.get(list.size() - 2).getAbsolutePath() ;
                Log.e("camera-photo3", snapshotPath);
            }catch (Exception ee){
                Log.e("snapshot",ee.getMessage()+"/"); }
            try {
                camera_image.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(imgString)));
            } catch (Exception es) {
                Log.e("camera-photo-error11", es.getMessage());
            }
        }
        popupWindowView1.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // state is an activity field, so the checkbox state carries over between
                    // popups. publishToMap is written into camera_data only after a tap, so it is
                    // absent if the box is never touched.
                    if (!state) {
                        state = true;
                        camera_data.put("publishToMap", true); //是否发布到地图上
                        duigou.setImageResource(R.mipmap.duigou2);
                    } else {
                        camera_data.put("publishToMap", false); //是否发布到地图上
                        duigou.setImageResource(R.mipmap.duigou1);
                        state = false;
                    }
                } catch (Exception e) {
                }
            }
        });
        popupWindowView1.findViewById(R.id.Fa_Plaza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    // Only the plaza path writes imagePathList and an empty snapshotPath, and it
                    // keeps the activity open. Travels and strategy write only imagePath and text,
                    // and then finish().
                    List<String> imagePathList = new ArrayList<>(); //单图上传
                    imagePathList.add(imgString);
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("imagePathList", imagePathList); //图片
                    camera_data.put("snapshotPath", ""); //图片路径
                    Log.e("camera-photo4",imagePathList.get(0).toString());
                    Log.e("camera-photo5",snapshotPath);

                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "plaza"); //发布类型改为广场
                    // The result is passed on as a JSON string in the application-wide field. Each
                    // publish overwrites the previous one.
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到广场");
                    Log.e("文本", "sr_text广场:" + sr_text);
                } catch (Exception e) {

                }
            }
        });

        popupWindowView1.findViewById(R.id.travels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "travels"); //发布类型改为游记
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到游记");
                    Log.e("文本", "sr_text游记:" + sr_text);
                    finish();
                } catch (Exception e) {

                }

            }
        });

        popupWindowView1.findViewById(R.id.Introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "strategy"); //发布类型 改为攻略
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到攻略");
                    Log.e("文本", "sr_text攻略:" + sr_text);
                    finish();
                } catch (Exception e) {

                }
            }
        });

        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
            }
        });

        popupWindowXiangCe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same layout as showPopupWindowIsXC, but no camera data is built or saved. The buttons only
     * close the popup and show a toast.
     */
    private void showPopupWindowIsXC_old() {
        // 获取自定义布局文件的视图
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_xiangce_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowXiangCe = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowXiangCe.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowXiangCe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final ImageView duigou = popupWindowView1.findViewById(R.id.duigou);
        EditText shuru = popupWindowView1.findViewById(R.id.shuru);
        String sr_text = shuru.getText().toString();
        Log.e("文本", "sr_text:" + sr_text);
        popupWindowView1.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!state) {
                    state = true;
                    duigou.setImageResource(R.mipmap.duigou2);
                } else {
                    duigou.setImageResource(R.mipmap.duigou1);
                    state = false;
                }
            }
        });
        popupWindowView1.findViewById(R.id.Fa_Plaza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到广场");
                Log.e("文本", "sr_text广场:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.travels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到游记");
                Log.e("文本", "sr_text游记:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.Introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到攻略");
                Log.e("文本", "sr_text攻略:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
            }
        });

        popupWindowXiangCe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 扫一扫、识别
    String snapshotPath = "";
    /**
     * The image chosen in the album popup becomes the image to identify.
     */
    public void shibie_camera() {
        imageURL = imgString;
        Log.e("LSLog", "扫一扫");
        requestPermission();
        SaoYiSao();
    }
    public String imageURL = "";

    private void showPopupWindowIsScanning(String shibie_text) {
        ShiBieDataList shibie_bean = gson.fromJson(shibie_text, ShiBieDataList.class);
        // Picks the entry with the highest score. On a tie the earliest entry is kept. The data
        // list must be non-empty, because entry Max_num (0 by default) is read below.
        int Max_num = 0;
        if (shibie_bean.data.size() > 0) {
            for (int cc = 0; cc < shibie_bean.data.size(); cc++) {
                if (shibie_bean.data.get(cc).score > shibie_bean.data.get(Max_num).score) {
                    Max_num = cc;
                }
            }
        }
        // 置信度最高的
        String name = shibie_bean.data.get(Max_num).keyword; // 名称
        if (name == null || name.equals("")) {
            name = "暂无名称";
        }
        String catgory = shibie_bean.data.get(Max_num).root;//类别
        if (catgory == null || catgory.equals("")) {
            catgory="暂无类别";
        }
        String des= shibie_bean.data.get(Max_num).description;//详细介绍
        if(des == null || des.equals("")){
            des = "暂无详细介绍";
        }
        String benming = "";
        // The scientific name is cut out of the description text. For example, "月季(学名:Rosa
        // chinensis)" splits after "学名" to ":Rosa chinensis)". The colon is dropped, and the text
        // is cut at the first '.', '。' or ')', giving "Rosa chinensis".
        if(des.equals("暂无详细介绍") || !des.contains("学名")){
            benming = "暂无学名";
        }else {
            // The description contains "学名" at this point, but the text after it must be non-empty
            // for charAt(0).
            String str_name = des.split("学名")[1];
            char first_char = str_name.charAt(0);
            if(first_char == ':'||first_char == '：'){
                str_name = str_name.substring(1);
            }
            // Splitting on '.' also cuts a name at any abbreviation period inside it.
            str_name = str_name.split("\\.")[0];
            str_name = str_name.split("。")[0];
            str_name = str_name.split("\\)")[0];
            benming = str_name;
        }
        String image_url = shibie_bean.data.get(Max_num).imageUrl;//图片url
        if(image_url==null || image_url.equals("") ){
            image_url = "https://assets.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        }

        View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        boolean focusable = true;
        // 创建PopupWindow实例
        popupWindowScanning = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowScanning.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView flower_name = popupWindowView1.findViewById(R.id.flower_name);
        ImageView shibieimage = popupWindowView1.findViewById(R.id.shibieimage);
        TextView flower_leibie =popupWindowView1.findViewById(R.id.flower_leibie);
        TextView scientific_name =popupWindowView1.findViewById(R.id.scientific_name);
        TextView flower_introduce =popupWindowView1.findViewById( R.id.flower_introduce);

        flower_name.setText(name);
        flower_leibie .setText(catgory);
        scientific_name .setText(benming);//学名命名
        flower_introduce.setText(des);

        Log.e("LSLog", "showPopupWindowIsScanning()");
        // Memory and disk caching are both skipped, so every result image is fetched again from
        // the URL.
        Glide.with(MainActivity.this).load(image_url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE ).into(shibieimage);
        popupWindowView1.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
                shibie_camera();

            }
        });
        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });

        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The identifying popup is closed only after the result popup is on screen, so
        // popupWindowIdentifying must already have been created before this runs.
        popupWindowIdentifying.dismiss();
    }


}
