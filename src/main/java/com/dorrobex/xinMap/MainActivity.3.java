package com.dorrobex.xinMap;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.response.FivePointData;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.response.RouteDataList;
import com.dorrobex.xinMap.utils.CoordinateTransformUtils;
import com.google.gson.Gson;
import dev.utils.common.FileUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android activity that takes its start parameters from the "data" extra and fills static map
 * settings and instance display text from them. check() reports whether the offline map folder
 * exists.
 */
public class MainActivity extends CommonBaseActivity {

    @BindView(R.mipmap.robot_icon)
    ImageView btdyms;

    public static boolean isShowGuide;


    private int listenSeconds = 10;

    private String AllrouteJsonData="";
    private String RoutesJsonData="";
    private String SPJsonData="";

    private String EntertainmentJsonData="";
    private String HotSpotJsonData="";

    private Boolean showLonlat=false;

    JSONArray spotNearByList = new JSONArray();
    JSONArray shopDataArray = new JSONArray();
    JSONArray routeDataArray = new JSONArray();

    public static String jdview1URL = "https://cdn.example/shop/1662603906971.png";
    public static String jdview2URL  = "https://cdn.example/shop/1662603906971.png";
    public static String jdview3URL  = "https://cdn.example/shop/1662603906971.png";
    public static String jdview4URL  = "https://cdn.example/shop/1662603906971.png";
    String JDimagetxt1 = "";
    String JDimagetxt2="";
    String JDimagetxt3="";
    String JDimagetxt4="";
    String jdtxt="";

    public String Starttxt="";
    public String Endtxt="";

    public static String dhview1URL = "https://cdn.example/shop/1662603906971.png";
    public static String dhview2URL  = "https://cdn.example/shop/1662603906971.png";
    public static String dhview3URL  = "https://cdn.example/shop/1662603906971.png";
    public static String dhview4URL  = "https://cdn.example/shop/1662603906971.png";
    String DHimagetxt1 = "";
    String DHimagetxt2="";
    String DHimagetxt3="";
    String DHimagetxt4="";

    String openType = "";
    String openIconType = "";

    Boolean ifLogin = true;

    String navType = "";

    public RouteDataList RouteDataList;

    //坐标类点位数据
    String WCTBdata;
    String ParkingData;
    String FootprintData;
    String JDTBdata;
    String RobotData;

    private int fiveindex;
    List<FivePointData> fivePointDatas = new ArrayList<>();


//界面呈现的文字--start
    public static double lat = 40.07754,lon=116.4726;

    public static double centerLon,centerLat;
    public static  int maxZoom =  30,minZoom = 13;

    public static  int zoom = 16,zoom2 = 18;
    // 缩放级别
    public static int zoomLevel = 18;
    //定义文字
    private TextView title;
    private String sdview1;

    public static String sdview1URL = "https://cdn.example/shop/1662603906971.png";
    public static String sdview2URL  = "https://cdn.example/shop/1662603906971.png";
    public static  String sdview3URL  = "https://cdn.example/shop/1662603906971.png";
    public static String sdview4URL  = "https://cdn.example/shop/1662603906971.png";




    String SDname = "便利超市";
    String SDtype = "便利店";
    String SDdistance = "0.5";
    String SDposition = "公园南部莲花池景点南侧150米处";

    String ShopName1 = "商店1";
    String ShopName2 = "商店2";
    String ShopName3 = "商店3";

    String scenic = "温榆河公园";
    String lx1 = "线路1";

    String lx2 = "";
    String lx3 = "";

    String JDGS1 = "10";
    String JDGS2="";
    String JDGS3="";
    String distance1 = "11.12";
    String distance2="";
    String distance3="";
    String time1= "2.5";
    String time2= "";
    String time3= "";
//界面呈现的文字--end
    //默认打开的是现有地图的标志
    private String currentArea = "map";
    public  String rootPath = "";
    public  String AppRootPath = "";
    //资源路径
    public String MapsResource = "";
    //地图文件所在文件夹
    public String MapResourceApp = "";
    //地图文件夹
    public String mapFolder = "";
    //景区id
    public String scenicSpotMapId = "";
    public String message;

    int ifRun = 0;
    private File mapsFolder;

    /**
     * 解析启动参数并检查地图文件是否存在，存在返回1，否则返回-1
     */
    @Override
    public int check() {
        // check() overwrites message on every call, whether or not parsing succeeds.
        message="初始化语音状态";

        Intent intent = getIntent();
        String data = intent.getStringExtra("data");

        JSONObject jsonDataObj = new JSONObject();
        //string转json
        try {
            // If the "data" extra is absent or not valid JSON, the JSONException is caught by the
            // outer handler. MapResourceApp then keeps its previous value ("" on first run), so
            // the existence check below looks under a relative path.
            JSONObject jsonObj = new JSONObject(data);
            AppRootPath = jsonObj.get("appRoot").toString();
            mapFolder = jsonObj.get("mapFolder").toString();
            scenicSpotMapId = jsonObj.get("scenicSpotMapId").toString();

            // "center" is required. Without it, everything after this point is skipped and only
            // the existence check runs.
            JSONObject jsonObjCenter = new JSONObject(jsonObj.get("center").toString());


            try {
                // If the plain center coordinates are missing or unparsable, the center falls back
                // to 0,0 rather than keeping the static default.
                Double centerLon0 = new Double(jsonObjCenter.get("lon").toString());
                Double centerLat0 = new Double(jsonObjCenter.get("lat").toString());
                centerLon = centerLon0;
                centerLat = centerLat0;
            } catch (Exception e){
                centerLon = 0;
                centerLat = 0;
            }

            try {
                // The lonBD/latBD pair, when present and numeric, overrides the plain center from
                // the previous block. If absent, the plain values stay.
                Double bd_lon0 = new Double(jsonObjCenter.get("lonBD").toString());
                Double bd_lat0 = new Double(jsonObjCenter.get("latBD").toString());
                double bd_lon = bd_lon0;
                double bd_lat = bd_lat0;
                //转坐标
                double[] wgs = CoordinateTransformUtils.gcj02ToWgs84(bd_lon, bd_lat);
                Log.e("lxx-bd",bd_lon + "," + bd_lat);

                centerLon = wgs[0];
                centerLat = wgs[1];
                Log.e("lxx-84",centerLon + "/" + centerLat);
            } catch (Exception e){

            }

            try {
                // Position uses the same two-step rule as the center. Plain lon/lat are taken
                // first, and 0,0 is used if they fail. A converted lonBD/latBD pair then overrides
                // them.
                Double centerLon0 = new Double(jsonObj.get("lon").toString());
                Double centerLat0 = new Double(jsonObj.get("lat").toString());
                lon = centerLon0;
                lat = centerLat0;
            } catch (Exception e){
                lon = 0;
                lat = 0;
            }
            Log.e("lonlat",lon + "/" + lat);


            try {

                Double _lon = new Double(jsonObj.get("lonBD").toString());
                Double _lat = new Double(jsonObj.get("latBD").toString());
                //转坐标
                double[] wgs = CoordinateTransformUtils.gcj02ToWgs84(_lon, _lat);
                Log.e("lxx-bd",_lon + "," + _lat);
                lon = wgs[0];
                lat = wgs[1];
                Log.e("lxx-84",lon + "/" + lat);
                // title is never assigned in the code shown. If it is null here, the exception is
                // swallowed, but lon and lat have already been assigned above it.
                title.setText(lon +"+++" + lat);

            } catch (Exception e){

            }
            Log.e("lxx-final",lon + "/" + lat);

            // zoomLevel is required. A missing or non-integer value aborts the rest of parsing
            // through the outer catch, so map paths stay unset. The same value seeds zoomLevel,
            // zoom and zoom2.
            int zoomLevel = Integer.parseInt(jsonObj.get("zoomLevel").toString());
            this.zoomLevel = zoomLevel;
            this.zoom = zoomLevel;
            this.zoom2 = zoomLevel;
            try {
                // If maxZoom parses but minZoom does not, maxZoom keeps the new value and minZoom
                // keeps its old one.
                maxZoom = Integer.parseInt(jsonObj.get("maxZoom").toString());
                minZoom = Integer.parseInt(jsonObj.get("minZoom").toString());
            } catch (Exception e){

            }

            // scenicName is required in the same way as zoomLevel.
            scenic= jsonObj.get("scenicName").toString();

            //坐标类点位的列表的创建+赋值
            try {
                //WC、Parking、Footprint等的列表都在scenicData内，要对其进行分割
                String json = jsonObj.get("scenicData").toString();
                JSONObject jo = new JSONObject(json);

                // Each bare array from scenicData is wrapped as an object keyed by its type. For
                // example, [..] under WCData becomes {"WCData":[..]}. ScenicSpotData is passed
                // through unwrapped.
                WCTBdata = "{"+"\""+"WCData" +"\""+":"+jo.get("WCData").toString()+"}";
                ParkingData = "{"+"\""+"ParkingData" +"\""+":"+jo.get("ParkingData").toString()+"}";
                FootprintData = "{"+"\""+"FootprintData" +"\""+":"+jo.get("FootprintData").toString()+"}";

                JDTBdata =jo.get("ScenicSpotData").toString();

                RobotData = "{"+"\""+"data" +"\""+":"+jo.get("robotData").toString()+"}";

                //出口，停车点，商户列表，　直接引用
                JsonData.ExportJsonData = "{"+"\""+"ExportData" +"\""+":"+jo.get("ExitData").toString()+"}";
                JsonData.ParkJsonData = "{"+"\""+"ParkData" +"\""+":"+jo.get("CarParkingData").toString()+"}";
                JsonData.SDJsonData = "{"+"\""+"SDData" +"\""+":"+jo.get("ShopData").toString()+"}";
                Log.e("check-json-export",JsonData.ExportJsonData);
                Log.e("check-json-park",JsonData.ParkJsonData);
                Log.e("check-json-sd",JsonData.SDJsonData);
                InitExportData(JsonData.ExportJsonData);
                InitParkData(JsonData.ParkJsonData) ;
                InitSDDataList(JsonData.SDJsonData);


            } catch (Exception e){
                // If any key in scenicData is missing, every point list is replaced with JsonData
                // defaults, including the ones that parsed. A null exception message here may
                // itself throw, which then aborts parsing through the outer catch.
                Log.e("check-json-error",e.getMessage());
                //解析失败时使用默认数据
                ParkingData = JsonData.PostStation;
                FootprintData = JsonData.Footprint;
                WCTBdata = JsonData.WC;
                JDTBdata = JsonData.ScenicSpot;

                RobotData=JsonData.robotJsonStr;

                // The defaults for exits, parking and shops are empty lists rather than sample
                // data, so the Init calls still receive well-formed JSON.
                JsonData.ExportJsonData = "{"+"\""+"ExportData" +"\""+":[]}";
                JsonData.ParkJsonData = "{"+"\""+"ParkData" +"\""+":[]}";
                JsonData.SDJsonData = "{"+"\""+"SDData" +"\""+":[]}";

                InitExportData(JsonData.ExportJsonData);
                InitParkData(JsonData.ParkJsonData) ;
                InitSDDataList(JsonData.SDJsonData);

            }
            //listenSeconds字段，缺省为20
            try {
                listenSeconds =  Integer.parseInt(jsonObj.get("listenSeconds").toString());
            } catch (Exception e){
                // A missing listenSeconds becomes 20, not the field's initial 10.
                listenSeconds = 20;
            }

            //随拍
            try {
                SPJsonData = jsonObj.get("snapshotData").toString();
                InitSPData(SPJsonData);
            } catch (Exception e){
                // If snapshotData is missing, or InitSPData throws on it, the built-in sample data
                // is loaded instead.
                InitSPData(JsonData.suipaiJsonStr);
            }

            //热门景点
            try {
                HotSpotJsonData = jsonObj.get("hotSpotData").toString();
                InitHotSpotTBdata(HotSpotJsonData);
            } catch (Exception e){
                // Hot spots fall back to an empty {"data":[]} rather than to sample data.
                InitHotSpotTBdata("{"+"\""+"data" +"\""+":[]}");
            }

            //文娱数据
            try {
                EntertainmentJsonData = jsonObj.get("entertainmentData").toString();
                InitEntertainmentData(EntertainmentJsonData);
            } catch (Exception e){
                Log.e("entertainment",e.getMessage()+"//");
                InitEntertainmentData(JsonData.EntertainmentJsonStr);
            }


            try {
                // Boolean.valueOf gives false for any text other than "true", ignoring case. It
                // does not throw on bad values.
                showLonlat =  Boolean.valueOf(jsonObj.get("showLonlat").toString());
            } catch (Exception e){

            }
            //openType参数
            try {
                openType =  jsonObj.get("openType").toString();
            } catch (Exception e){
                openType =  "";
            }
            //ifLogin参数
            try {
                // An ifLogin value that is present but not "true" becomes false. Only a missing
                // key gives true.
                ifLogin =  Boolean.valueOf(jsonObj.get("ifLogin").toString());
            } catch (Exception e){
                ifLogin =  true;
            }
            //openIconType参数
            try {
                openIconType =  jsonObj.get("openIconType").toString();
            } catch (Exception e){
                openIconType =  "";
            }
            //navType 导航类型
            try {
                navType =  jsonObj.get("navType").toString();
            } catch (Exception e){
                navType =  "";
            }


            try {
                //获取app路径
                rootPath = intent.getStringExtra("rootPath");
                Log.e("xin-rootPath",rootPath);
            } catch (Exception e){
                rootPath = "/storage/emulated/0/Android/data/com.example.mobile/files/";
            }


            //预置5个五星景点数据占位
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());


            try {
                //引导模式
                boolean guideMode = (Boolean) jsonObj.get("guideMode");
                if (guideMode) {
                    isShowGuide = true;
                }else {
                    isShowGuide = false;
                }

                if (isShowGuide) {
                    BaseApplication.guideMode =true;

                    // btdyms is bound by ButterKnife. If binding has not run before check(), this
                    // throws and is silently skipped.
                    btdyms.setImageResource(R.mipmap.anniu);
                } else {
                    BaseApplication.guideMode =false;
                    btdyms.setImageResource(R.mipmap.anniu_close);
                }

            } catch (Exception e){

            }

            try {

                // All three of spotNearByData, shopData and routeData must be present and be
                // objects, or the whole nearby/shop/route block is skipped.
                String nearby = jsonObj.get("spotNearByData").toString();
                String shopData = jsonObj.get("shopData").toString();
                String routeData = jsonObj.get("routeData").toString();

                JSONObject shopData0 = new JSONObject(shopData);
                JSONObject routeData0 = new JSONObject(routeData);
                //景点
                //当前景点及起终点名称
                JSONObject JDdata = new JSONObject(nearby);

                jdtxt = JDdata.get("currentSpotName").toString();
                Starttxt = JDdata.get("sourceSpotName").toString();
                Endtxt = JDdata.get("targetSpotName").toString();

                //附近景点列表
                String spotNearByList0 = JDdata.get("spotNearByList").toString();
                try {
                    // If parsing fails, spotNearByList keeps its previous array (initially empty),
                    // and the get(0..3) calls below then fail.
                    spotNearByList = new JSONArray(spotNearByList0);
                } catch (Exception e){
                    Log.e("lxx",e.getMessage());
                }
                //前四个附近景点的图片与播报名称
                try {
                    // All four nearby spots must exist. Fewer than four throws before any URL is
                    // assigned, so all of them keep their defaults.
                    JSONObject jd1 = new JSONObject(spotNearByList.get(0).toString());
                    JSONObject jd2 = new JSONObject(spotNearByList.get(1).toString());
                    JSONObject jd3 = new JSONObject(spotNearByList.get(2).toString());
                    JSONObject jd4 = new JSONObject(spotNearByList.get(3).toString());


                    jdview1URL = jd1.get("pictureUrl").toString();
                    jdview2URL = jd2.get("pictureUrl").toString();
                    jdview3URL = jd3.get("pictureUrl").toString();
                    jdview4URL = jd4.get("pictureUrl").toString();
                    // The guide (DH) images and names mirror the first four nearby spots.
                    dhview1URL = jdview1URL;
                    dhview2URL = jdview2URL;
                    dhview3URL = jdview3URL;
                    dhview4URL = jdview4URL;
                    Log.e("check-景点", dhview1URL);
                    //播报名称
                    JDimagetxt1 = jd1.get("broadcastName").toString();
                    DHimagetxt1 = jd1.get("broadcastName").toString();
                    JDimagetxt2= jd2.get("broadcastName").toString();
                    DHimagetxt2= jd2.get("broadcastName").toString();
                    JDimagetxt3= jd3.get("broadcastName").toString();
                    DHimagetxt3= jd3.get("broadcastName").toString();
                    JDimagetxt4 = jd4.get("broadcastName").toString();
                    DHimagetxt4 = jd4.get("broadcastName").toString();




                } catch (Exception e){
                    Log.e("check-景点数据错误",e.getMessage());
                }
                //商户
                //当前商户信息
                try {
                    SDname = shopData0.get("currentShopName").toString();
                    SDtype =shopData0.get("currentShopType").toString();
                    SDdistance = shopData0.get("currentShopDistance").toString();
                    SDposition = shopData0.get("currentShopPosition").toString();

                    sdview1URL = shopData0.get("currentShopImage").toString();
                    sdview1 = sdview1URL;

                    //附近商户列表
                    String shopDataList0 = shopData0.get("shopNearByList").toString();
                    shopDataArray = new JSONArray(shopDataList0);


                    //前三个附近商户的图片与名称
                    try {
                        JSONObject SD1 = new JSONObject(shopDataArray.get(0).toString());

                        // If shopsName is missing, the first shop's picture is still taken.
                        sdview2URL = SD1.get("shopsPic").toString();
                        try {
                            ShopName1 = SD1.get("shopsName").toString();
                        } catch (Exception e){

                        }

                    } catch (Exception e){

                    }
                    try {
                        JSONObject SD2 = new JSONObject(shopDataArray.get(1).toString());
                        sdview3URL = SD2.get("shopsPic").toString();
                        ShopName2 = SD2.get("shopsName").toString();
                    } catch (Exception e){

                    }
                    // This is unguarded, unlike shops 1 and 2. A list shorter than three leaves
                    // shop 3 at its defaults, but the current-shop values above are already set.
                    JSONObject SD3 = new JSONObject(shopDataArray.get(2).toString());

                    sdview4URL = SD3.get("shopsPic").toString();
                    ShopName3 = SD3.get("shopsName").toString();



                } catch (Exception e){

                }


                //线路
                try {
                    String routeDataList0 = routeData0.get("RouteData").toString();
                    routeDataArray = new JSONArray(routeDataList0);
                    JSONObject Route1 = new JSONObject();
                    JSONObject Route2 = new JSONObject();

                    JSONObject Route3 = new JSONObject();

                    try {
                        // Only route 1 feeds RoutesJsonData and getRouteJsonData. Routes 2 and 3
                        // fill display text only, and each fails on its own.
                        Route1 = new JSONObject(routeDataArray.get(0).toString());
                        lx1 = Route1.get("routeName").toString();
                        JDGS1 = Route1.get("spotNum").toString();
                        distance1 = Route1.get("distance").toString();
                        time1 = Route1.get("time").toString();
                        RoutesJsonData =routeDataArray.get(0).toString();
                        getRouteJsonData(Route1);
                    } catch (Exception e){
                        Log.e("route1",e.getMessage());
                    }
                    try {
                        Route2= new JSONObject(routeDataArray.get(1).toString());
                        lx2 = Route2.get("routeName").toString();
                        JDGS2 = Route2.get("spotNum").toString();
                        distance2 = Route2.get("distance").toString();
                        time2 = Route2.get("time").toString();
                    } catch (Exception e){
                        Log.e("route2",e.getMessage());
                    }
                    try {
                        Route3= new JSONObject(routeDataArray.get(2).toString());
                        lx3 = Route3.get("routeName").toString();
                        JDGS3 = Route3.get("spotNum").toString();
                        distance3 = Route3.get("distance").toString();
                        time3 = Route3.get("time").toString();
                    } catch (Exception e){
                        Log.e("route3",e.getMessage());
                    }
                } catch (Exception e){
                    Log.e("route-all",e.getMessage());
                }


                try {
                    Gson gson = new Gson();

                    try {
                        // This local shadows the RouteDataList field, and the parsed result is
                        // discarded.
                        RouteDataList RouteDataList = new RouteDataList();
                        String JsonStr = JsonData.RouteJsonDataStr;

                        RouteDataList = gson.fromJson(JsonStr, RouteDataList.class);
                    }catch (Exception e){
                        Log.e("lxx",e.getMessage());
                    }

                } catch (Exception e){

                }

            } catch (final Exception e) {

            }


            try {
                // routeData is stored as raw text even if its parsing above failed. The built-in
                // routes are used only when the key is missing.
                AllrouteJsonData =  jsonObj.get("routeData").toString();
            } catch (Exception e){
                AllrouteJsonData =  JsonData.RoutesJsonStr;
            }

            //有景区id时，地图文件夹下再分景区子文件夹
            if(!scenicSpotMapId.isEmpty()){
                // When a scenic id is given, the map folder is nested one level deeper, as
                // mapFolder/id.
                mapFolder = mapFolder + "/" + scenicSpotMapId;
            }

            // mapRoot is required. If it is missing, MapsResource and MapResourceApp keep their
            // previous values. AppRootPath is concatenated with no separator, so it must end with
            // one.
            MapsResource = AppRootPath  +  jsonObj.get("mapRoot").toString() + File.separator;

            MapResourceApp = MapsResource + mapFolder + File.separator;

        } catch (JSONException e) {
            Log.e("xin-path",MapResourceApp+"路径有问题，导致无法打开地图");
        }

        Log.e("xin-path", "资源地址" + MapResourceApp + "--3");

        Log.e("xin-path", centerLon + "/" + centerLat + "/" + zoomLevel);

        Log.e("xin-path", lon + "///" + lat);

        //判断地图文件是否存在,存在为1，不存在为-1
        mapsFolder = FileUtils.getFile(this.MapResourceApp);
        boolean isExistSD = false;
        Log.e("xin-path-exist-main",mapsFolder + "/" + currentArea + "-gh");
        // The map counts as present only if a "map-gh" entry exists inside MapResourceApp.
        // currentArea is always "map" here. The result is also kept in ifRun.
        isExistSD = FileUtils.getFile(mapsFolder + "/" + currentArea + "-gh").exists();
        if(!isExistSD){
            //地图文件不存在
            ifRun = -1;
            return -1;
        } else {
            ifRun = 1;
            return 1;
        }

    }

    /**
     * Replaces the route list at runtime. Invalid JSON leaves everything unchanged. Otherwise
     * AllrouteJsonData is set first, so the five-spot rebuild sees the new data.
     */
    private void ChangeRouteData(String str){
        try {
            Log.e("routeDataChange","1");
            JSONObject jsonObj = new JSONObject(str);
            AllrouteJsonData= str;


            try {
                Log.e("routeDataChange","2");
                initFiveScenicSpot(AllrouteJsonData);
                Log.e("routeDataChange","3");
            } catch (Exception e) {
                Log.e("routeDataChange",e.getMessage());
                // If the new data cannot build the five spots, the built-in routes are used.
                // AllrouteJsonData still holds the new text.
                initFiveScenicSpot(JsonData.RoutesJsonStr);
                Log.e("routeDataChange",JsonData.RoutesJsonStr.toString());
            }
            // This redraws the spot at the current fiveindex. It is still called when the
            // RouteData array below is missing.
            setFiveScenicSpot(fiveindex);

            try {
                // Routes absent from a shorter new list keep their previous names and figures,
                // because only indexes that parse are overwritten.
                String data = jsonObj.get("RouteData").toString();
                routeDataArray = new JSONArray(data);
                JSONObject Route1 = new JSONObject();
                JSONObject Route2 = new JSONObject();

                JSONObject Route3 = new JSONObject();


                try {
                    Route1 = new JSONObject(routeDataArray.get(0).toString());
                    lx1 = Route1.get("routeName").toString();
                    JDGS1 = Route1.get("spotNum").toString();
                    distance1 = Route1.get("distance").toString();
                    time1 = Route1.get("time").toString();
                    RoutesJsonData =routeDataArray.get(0).toString();
                    getRouteJsonData(Route1);

                } catch (Exception e){
                    Log.e("route1",e.getMessage());
                }
                try {
                    Route2= new JSONObject(routeDataArray.get(1).toString());
                    lx2 = Route2.get("routeName").toString();
                    JDGS2 = Route2.get("spotNum").toString();
                    distance2 = Route2.get("distance").toString();
                    time2 = Route2.get("time").toString();
                } catch (Exception e){
                    Log.e("route2",e.getMessage());
                }
                try {
                    Route3= new JSONObject(routeDataArray.get(2).toString());
                    lx3 = Route3.get("routeName").toString();
                    JDGS3 = Route3.get("spotNum").toString();
                    distance3 = Route3.get("distance").toString();
                    time3 = Route3.get("time").toString();
                } catch (Exception e){
                    Log.e("route3",e.getMessage());
                }
            } catch (Exception e){
                Log.e("route-all",e.getMessage());
            }


            try {
                Gson gson = new Gson();

                try {
                    RouteDataList RouteDataList = new RouteDataList();
                    String JsonStr = JsonData.RouteJsonDataStr;

                    RouteDataList = gson.fromJson(JsonStr, RouteDataList.class);
                }catch (Exception e){
                    Log.e("lxx",e.getMessage());
                }

            } catch (Exception e){

            }
        }catch (Exception e){

        }
    }


    private String readJson(){
        // Reads jsonEvent.txt through getDataFromTxt with an empty second argument.
        String txt = getDataFromTxt("jsonEvent.txt","");
        return txt;
    }

}
