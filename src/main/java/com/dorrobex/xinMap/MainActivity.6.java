package com.dorrobex.xinMap;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.FootprintList;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.response.ParkingList;
import com.dorrobex.xinMap.response.RobotDataList;
import com.dorrobex.xinMap.response.ScenicSpot;
import com.dorrobex.xinMap.response.ScenicSpotDataResponse;
import com.dorrobex.xinMap.response.WCDataList;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import com.jalrabex.pellevo.response.SDDataList;
import dev.utils.common.FileUtils;
import java.io.File;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;

public class MainActivity extends CommonBaseActivity {
    String JDTBdata;
    private ScenicSpotDataResponse scenicSpotDataResponse;
    String WCTBdata;
    @BindView(2131427651) ImageView jdtb;
    @BindView(2131428007) ImageView xytb;//停车桩
    private WCDataList wcDataList;
    @BindView(2131428004) ImageView wsjtb;//卫生间

    @BindView(R.mipmap.shibielan) ImageView cktb;//出口
    @BindView(2131427871) ImageView tcdtb;
    @BindView(2131428012) ImageView zjtb;
    @BindView(2131427788) ImageView sdtb;

    private MapView mapView = null;

    public String MapResourceApp = "";
    private File mapsFolder;
    String RobotData;
    private RobotDataList robotDataList;
    String FootprintData,ParkingData;
    @BindView(2131427718) ImageView new_robot;
    private FootprintList footprintList;
    private ParkingList parkingList;
    private ExportDataList exportDataList;
    private ParkDataList parkDataList;
    private SDDataList sdDataList;
    private boolean Shop_display=true;
    private String AllrouteJsonData="";

    private boolean isShowJDTB=false,isShowJDLinearl=false,isShowDHLinearl=false;

    public static boolean isShowEntertainment;
    public static boolean isShowExport;
    public static boolean isShowFootprint;
    public static boolean isShowGuide;
    public static boolean isShowHotSpot;
    public static boolean isShowNewRobot;
    public static boolean isShowParking;
    public static boolean isShowRobot;
    public static boolean isShowSP;
    public static boolean isShowShop;
    public static boolean isShowWC;
    public static boolean isShowlocation;

    public static double lat = 40.07754;
    public static double lon = 116.47260;
    public static MainActivity instance;
    public static int  zoom = 16;
    private MyHandler myHandler;
    public static boolean dhzt;
    private CountTimer countTimerView;
    private CountTimer1 countTimerView1;
    private void initMapFolder(String androidPath) {
        // Both branches resolve the folder from MapResourceApp alone. The androidPath argument and
        // the API level only decide whether the mount check runs first.
        boolean setPublicPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (setPublicPath) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            mapsFolder = FileUtils.getFile(MapResourceApp);
        } else {
            mapsFolder = FileUtils.getFile(MapResourceApp);
        }
        // mapsFolder is left null when external storage is not mounted, so this check and any
        // later use of mapsFolder fail unless the mount test above passed.
        if (!mapsFolder.exists()) {
            mapsFolder.mkdirs();
        }
    }


    public static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    /**
     * 在地图的指定图层上添加图标
     */
    public void DrawIcon(GeoPoint geoPoint, int i, String title, ItemizedLayer<MarkerItem> layer,String description) {
        MapMethod.getMapHandler().DrawIcon(instance,geoPoint,i,title,0.5f,1.0f,layer,description);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every gesture except a finger lift cancels both countdowns, and the lift restarts them.
        // The timers therefore run only while the screen is untouched, and every new touch resets
        // them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // countTimerView is never assigned in the code shown, while countTimerView1 is created
            // in init(). The first touch event must arrive after both timers exist.
            countTimerView.start();
            countTimerView1.start();
        }else {
            countTimerView.cancel();
            countTimerView1.cancel();
        }
        return super.dispatchTouchEvent(event);
    }
    public class CountTimer1 extends CountDownTimer {
        /**
         * @param millisInFuture 总的时间
         * @param countDownInterval 时间间隔
         */
        public CountTimer1(long millisInFuture, long countDownInterval) {
             super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时过程中
            Log.e("aaaaa"  , "" + millisUntilFinished);
            // flagTouch stays true for the five seconds after the last touch and drops to false
            // when the countdown finishes. Code reading it can tell whether the user has touched
            // the screen recently.
            flagTouch= true;
        }
        @Override
        public void onFinish() {
            //倒计时完成
            flagTouch = false;
        }
    }


    private void init() {
        // With a 5000 ms total and a 1000 ms interval, onTick fires about once a second and
        // onFinish fires five seconds after the last ACTION_UP.
        countTimerView1 = new CountTimer1(5*1000, 1000);
        // The show flags are reset before the data loads, so the first call to each ShowOrHide
        // toggle flips its flag to true and draws.
        isShowRobot = false;
        isShowJDTB = false;
        isShowEntertainment = false;
        isShowExport = false;
        isShowFootprint = false;
        isShowHotSpot = false;
        isShowNewRobot = false;
        isShowParking =false;
        isShowWC =false;
        isShowSP =false;
        isShowShop =false;
        isShowGuide =false;
        isShowlocation = false;
        isShowDHLinearl=false;
        isShowJDLinearl=false;

            // Each data set parses in its own try block, so one malformed or null JSON string only
            // leaves that one list unset and does not stop the rest from loading.
            try {
                InitParkingData(ParkingData);
            } catch (Exception e) {
                Log.e("xin", e.getMessage());
            }

        try {
            InitFootprintData(FootprintData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }

        try {
            InitWCTBdata(WCTBdata);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
        }
        try {
            InitJDTBdata(JDTBdata);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
        }
        try {
            InitRobotTBdata(RobotData);
            // This log runs after the parse, so a null RobotData that got through gson would throw
            // here and cause a fallback load of the bundled robot JSON.
            Log.e("robot-json", RobotData);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
            // The fallback parse sits outside any try block, so a failure in the bundled JSON
            // escapes init().
            InitRobotTBdata(JsonData.robotJsonStr);
        }

        try {
            initFiveScenicSpot(AllrouteJsonData);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
            // A failure with AllrouteJsonData falls back to the bundled routes JSON. This call is
            // not guarded either.
            initFiveScenicSpot(JsonData.RoutesJsonStr);
        }
    }
    /**
     * Returns false both when the path does not exist and when building or checking the File
     * throws, so callers cannot tell the two cases apart.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }
    public void mapZoom() {
        // The first animation uses the old zoom value. The zoom set below, 20 when dhzt is on and
        // 18 otherwise, only takes effect in the delayed re-centre ten seconds later.
        MapPosition mapPosition = new MapPosition();
        mapPosition.setPosition(new GeoPoint(lat, lon));
        mapPosition.setZoom(zoom);
        mapView.map().animator().animateTo(300, mapPosition);
        // GPS following stops during the 10 s window so that a location update cannot pull the
        // camera away from the point the user just zoomed to.
        stopGpsEvent();
        if (dhzt) {
            zoom = 20;
        } else {
            zoom = 18;
        }

        // Removing pending callbacks stops a second mapZoom within 10 s from leaving two delayed
        // re-centres queued. It requires myHandler to already be set before the first call.
        myHandler.removeCallbacksAndMessages(null);

        // A new handler replaces the old one, and only the runnable posted on it survives.
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // After the delay, GPS following resumes and the camera animates over 300 ms to
                // lat/lon at the zoom chosen above.
                startGpsEvent();
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(lat, lon));
                mapPosition.setZoom(zoom);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        }, 10000);//延时10s修改
    }

    /**
     * 初始化景点数据
     */
    private void InitJDTBdata(String JsonStr) {
        // gson returns null for null or empty input, so scenicSpotDataResponse can be null, and
        // the scenic-spot toggle will then throw.
        scenicSpotDataResponse =  gson.fromJson(JsonStr, ScenicSpotDataResponse.class);
        Log.e("JDTB","InitJDTBdata.end");
    }

    /**
     * 打印地图控件的位置和尺寸
     */
    private void getXYZ() {
        Log.e("map", mapView.getX() + "/" + mapView.getY()); //相对父窗口位置
        Log.e("map", mapView.getHeight() + "/" + mapView.getWidth()); //地图控件实际高度


        Log.e("map", mapView.getPivotX() + "/" + mapView.getPivotY()); //中心位置
        Log.e("map", mapView.getMeasuredHeight() + "/" + mapView.getMeasuredWidth()); //地图控件实际高度
    }
    private void ShowOrHideJDTB_OldFun() {
        // Each call flips the state, so two calls in a row draw the icons and then hide them
        // again.
        isShowJDTB = !isShowJDTB;
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            Log.e("JDTB","景点size:"+scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i <scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr=((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getBroadcastGps();
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                // broadcastGps is stored as "longitude,latitude", while GeoPoint takes latitude
                // first, so the two parts are swapped. For example, "116.47,40.07" becomes
                // GeoPoint(40.07, 116.47).
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]),Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度","GeoPoint:"+Double.parseDouble(broadcastGpsStr.split(",")[0])+","+Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String Saturation=((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getBroadcastSaturation();
                // The introduction and the saturation are joined with "=-=" into one description
                // string, so whatever reads the marker description must split on that same
                // separator.
                String description=((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getIntroduce()+"=-="+Saturation;
                DrawIcon(geoPoint, R.mipmap.mapjd, ((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getBroadcastName(),MapMethod.getMapHandler().sceneLayer,description);//绘制景点
                // The result of this contains call is discarded. The scene layer is never added
                // here, so the markers only show if the layer is already on the map.
                mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer);

            }
            Log.e("JDTB","绘制景点");
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)){
                // Hiding the scenic spots clears the layer's items but keeps the layer, unlike the
                // other toggles, which remove their layer.
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB","隐藏景点");
            }
        }
    }
    private void InitFootprintData(String footprintDataJson){
        footprintList = gson.fromJson(footprintDataJson,FootprintList.class);
        Log.e("JDTB","InitFootprintData.end");
    }
    private void ShowOrHideZJTB_OldFun(){



        getXYZ();
        isShowFootprint = !isShowFootprint;
        zjtb.setImageResource(isShowFootprint ? R.mipmap.zjk : R.mipmap.zuj);
        if (isShowFootprint) {
            Log.e("JDTB","足迹size:"+footprintList.FootprintData.size());
            if (footprintList.FootprintData.size()>0) {
                String coordArrStr,coordStr;
                // Any bad point ends the drawing for every later footprint, but the icons already
                // drawn stay and the flag remains true.
                try {
                    for (int i = 0; i < footprintList.FootprintData.size(); i++) {
                        coordArrStr=footprintList.FootprintData.get(i).spotCoordinate;
                        // spotCoordinate holds several points separated by "!", each written
                        // "longitude,latitude", and each point gets its own footprint icon.
                        String[] coordArr=coordArrStr.split("!");
                        for (int j = 0; j < coordArr.length; j++) {
                            coordStr=coordArr[j];
                            String[] coordStrArr=coordStr.split(",");
                            double jw=Double.parseDouble(coordStrArr[0]);
                            double wd=Double.parseDouble(coordStrArr[1]);
                            Log.e("ShowOrHideZJTB","jingdu"+Double.parseDouble(coordStrArr[0]));
                            Log.e("ShowOrHideZJTB","weidu"+Double.parseDouble(coordStrArr[1]));
                            // Icons are added on every show and are never cleared when the layer
                            // is removed, so toggling repeatedly can pile up duplicate markers.
                            DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapzj, "足迹",MapMethod.getMapHandler().FoodPrintLayer,"描述");

                            if (!mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                                mapView.map().layers().add(MapMethod.getMapHandler().FoodPrintLayer);
                            }

                        }

                    }
                } catch (Exception e) {
                    Log.e("JDTB","错误信息："+e);

                }
                Log.e("JDTB","绘制足迹");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().FoodPrintLayer);
                Log.e("JDTB","隐藏足迹");
            }
        }
    }
    private void InitParkingData(String ParkingDataJson){
        parkingList = gson.fromJson(ParkingDataJson,ParkingList.class);
        Log.e("JDTB","InitParkingData.end");
    }
    private void ShowOrHideYZTB_OldFun() {



        getXYZ();
        isShowRobot = !isShowRobot;
        xytb.setImageResource(isShowRobot ? R.mipmap.jqrk : R.mipmap.jqr);
        if (isShowRobot) {
            Log.e("JDTB","驿站size:"+parkingList.ParkingData.size());
            if (parkingList.ParkingData.size()>0) {
                String coordArrStr,coordStr1,coordStr2;
                // Unlike the footprint loop, this loop has no try block, so a short coordinate
                // group or a bad number throws out of the toggle after the flag has already
                // flipped.
                for (int i = 0; i < parkingList.ParkingData.size(); i++) {
                    coordArrStr=parkingList.ParkingData.get(i).parkingCoordinateGroup;
                    String[] coordArr=coordArrStr.split("!");
                    coordStr1=coordArr[0];
                    // Index 3 requires at least four "!"-separated points. The icon goes at the
                    // midpoint of points 1 and 4. For example, (116.0, 40.0) and (116.2, 40.2)
                    // give (116.1, 40.1).
                    coordStr2=coordArr[3];

                    String[] coordStrArr1=coordStr1.split(",");
                    String[] coordStrArr2=coordStr2.split(",");
                    // 取第1个和第4个坐标点的中点作为图标位置
                    double jw=(Double.parseDouble(coordStrArr1[0])+Double.parseDouble(coordStrArr2[0]))/2;
                    Log.e("JDTB","jingdu:"+jw);
                    double wd=(Double.parseDouble(coordStrArr1[1])+Double.parseDouble(coordStrArr2[1]))/2;
                    Log.e("JDTB","weidu:"+wd);
                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapyz, "驿站",MapMethod.getMapHandler().PrinkingLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().PrinkingLayer);
                    }

                }
            }
            Log.e("JDTB","绘制驿站");
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().PrinkingLayer);
                Log.e("JDTB","隐藏驿站");
            }
        }
    }
    private void InitWCTBdata(String wcDataJSonStr) {
        wcDataList = gson.fromJson(wcDataJSonStr,WCDataList.class);
    }
    private void InitRobotTBdata(String JSonStr) {
        Log.e("robot",JSonStr);
        robotDataList = gson.fromJson(JSonStr,RobotDataList.class);
        Log.e("robot",robotDataList.toString());
        Log.e("JDTB","InitWCTBdata.end");
    }
    private void ShowOrHideWCTB_OldFun() {



        getXYZ();
        isShowWC = !isShowWC;
        wsjtb.setImageResource(isShowWC ? R.mipmap.wsjk : R.mipmap.wsjtb);
        if (isShowWC) {
            Log.e("JDTB","卫生间size:"+wcDataList.WCData.size());
            if (wcDataList.WCData.size()>0) {
                for (int i = 0; i < wcDataList.WCData.size(); i++) {
                    String GpsStr = wcDataList.WCData.get(i).serviceGps;

                    // serviceGps follows the same "longitude,latitude" order, so index 1 becomes
                    // the latitude.
                    DrawIcon(new GeoPoint(Double.parseDouble(GpsStr.split(",")[1]),Double.parseDouble(GpsStr.split(",")[0])), R.mipmap.mapwc, "卫生间",MapMethod.getMapHandler().toiletLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().toiletLayer);
                    }

                }
                Log.e("JDTB","绘制卫生间");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().toiletLayer);
                Log.e("JDTB","隐藏卫生间");
            }
        }
    }
    private void ShowOrHideRobotTB_OldFun() {



        isShowNewRobot = !isShowNewRobot;
        new_robot.setImageResource(isShowNewRobot ? R.mipmap.new_robotk : R.mipmap.new_robot);
        if (isShowNewRobot) {
            try {
                if (robotDataList.data.size()>0) {
                    for (int i = 0; i < robotDataList.data.size(); i++) {
                        // robotGpsGpgga is parsed as plain "longitude,latitude". The robot code
                        // becomes the marker title and the power state becomes its description.
                        String GpsStr = robotDataList.data.get(i).robotGpsGpgga;

                        DrawIcon(new GeoPoint(Double.parseDouble(GpsStr.split(",")[1]),Double.parseDouble(GpsStr.split(",")[0])), R.mipmap.maprobot,
                                robotDataList.data.get(i).robotCode,MapMethod.getMapHandler().RobotLayer,robotDataList.data.get(i).robotPowerState);

                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().RobotLayer);
                        }

                    }
                    Log.e("JDTB","绘制机器人");
                }
            } catch (Exception e) {
                Log.e("robot","错误信息："+e);

            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().RobotLayer);
                Log.e("JDTB","隐藏机器人");
            }
        }
    }
    private void InitExportData(String ExportDataJson){
        exportDataList  = gson.fromJson(ExportDataJson,ExportDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideExportTB_OldFun(){



        isShowExport = !isShowExport;
        cktb.setImageResource(isShowExport ? R.mipmap.ckkk : R.mipmap.ckk);
        if (isShowExport) {
            Log.e("JDTB","出口size:"+exportDataList.ExportData.size());
            if (exportDataList.ExportData.size()>0) {
                String parkingCoordinateGroupStr,coordStr;
                for (int i = 0; i < exportDataList.ExportData.size(); i++) {
                    parkingCoordinateGroupStr=exportDataList.ExportData.get(i).parkingCoordinateGroup;
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split("!");
                    // Only the first point of the "!" group places the exit icon.
                    coordStr=parkingCoordinateGroupArr[0];

                    String[] coordStrArr=coordStr.split(",");
                    double jw=Double.parseDouble(coordStrArr[0]);
                    double wd=Double.parseDouble(coordStrArr[1]);

                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapck, "出口",MapMethod.getMapHandler().ExportLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ExportLayer);
                    }

                }
                Log.e("JDTB","绘制出口");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ExportLayer);
                Log.e("JDTB","隐藏出口");
            }
        }
    }
    private void InitParkData(String ParkDataJson){
        parkDataList  = gson.fromJson(ParkDataJson,ParkDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideParkTB_OldFun() {



        isShowParking = !isShowParking;
        tcdtb.setImageResource(isShowParking ? R.mipmap.pk : R.mipmap.p);
        if (isShowParking) {
            Log.e("JDTB","汽车停车场size:"+parkDataList.ParkData.size());
            if (parkDataList.ParkData.size()>0) {
                String parkingCoordinateGroupStr,coordStr;
                for (int i = 0; i < parkDataList.ParkData.size(); i++) {
                    parkingCoordinateGroupStr=parkDataList.ParkData.get(i).parkingCoordinateGroup;
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split("!");
                    // The car park icon uses only the first point of its coordinate group.
                    coordStr=parkingCoordinateGroupArr[0];

                    String[] coordStrArr=coordStr.split(",");
                    double jw=Double.parseDouble(coordStrArr[0]);
                    double wd=Double.parseDouble(coordStrArr[1]);

                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapp, "汽车停车场",MapMethod.getMapHandler().ParkLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ParkLayer);
                    }

                }
                Log.e("JDTB","绘制汽车停车场");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ParkLayer);
                Log.e("JDTB","隐藏汽车停车场");
            }
        }
    }
    private void InitSDDataList(String SDDataJson){
        sdDataList  = gson.fromJson(SDDataJson,SDDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideSDTB_OldFun() {



        isShowShop = !isShowShop;
        sdtb.setImageResource(isShowShop ? R.mipmap.sdk : R.mipmap.sd);
        if (isShowShop) {
            Log.e("sdtb", "1" );
            Log.e("sdtb","商店size:"+sdDataList.SDData.size());
            if (sdDataList.SDData.size()>0) {
                String parkingCoordinateGroupStr;
                for (int i = 0; i < sdDataList.SDData.size(); i++) {
                    parkingCoordinateGroupStr=sdDataList.SDData.get(i).shopsGps;
                    // A shop with no GPS ends the loop, so no later shop is drawn, even one that
                    // has coordinates.
                    if (parkingCoordinateGroupStr==null){
                        break;
                    }
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split(",");
                    Log.e("sahngdianshuju", ""+parkingCoordinateGroupArr.length);
                    double jw=Double.parseDouble(parkingCoordinateGroupArr[0]);
                    double wd=Double.parseDouble(parkingCoordinateGroupArr[1]);
                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapsd, "商店",MapMethod.getMapHandler().SDLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().SDLayer);
                    }
                }
                Log.e("sdtb","绘制商店");
            }
        } else {
            Log.e("sdtb", "2" );
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SDLayer);
                Log.e("sdtb","隐藏商店");
                // Both branches only log the value of Shop_display. It does not change which shop
                // layer is shown here.
                if (!Shop_display){
                    Log.e("隐藏商店页面","Shop_display1:"+ Shop_display);
                }else {
                    Log.e("隐藏商店页面","Shop_display2:"+ Shop_display);
                }
                Log.e("JDTB","隐藏商店");
            }
        }
    }
}
