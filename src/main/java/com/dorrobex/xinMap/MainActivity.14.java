package com.dorrobex.xinMap;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.ParkingList;
import com.dorrobex.xinMap.response.RobotDataList;
import com.dorrobex.xinMap.response.ScenicSpotDataResponse;
import com.dorrobex.xinMap.response.WCDataList;
import com.jalrabex.pellevo.response.EntertainmentDataList;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

/**
 * 主页
 */
public class MainActivity extends CommonBaseActivity {
    public static MainActivity instance;
    @BindView(R.id.jdtb)
    ImageView jdtb;
    @BindView(R.id.xytb)
    ImageView xytb;
    @BindView(R.id.wsjtb)
    ImageView wsjtb;
    @BindView(R.id.new_robot)
    ImageView new_robot;
    public static double lat = 40.077540;
    public static double lon = 116.472600;
    public static int overallZoom = 15;

    public static boolean isShowRobot = false;
    public static boolean isShowWC = false;
    public static boolean isShowNewRobot = false;

    private MapHandler mapHandler;
    private Handler DHzoomDJSHandler;
    private MapView mapView = null;
    private boolean isShowJDTB = false;

    private EntertainmentDataList entertainmentDataList;
    private ExportDataList exportDataList;
    private ParkDataList parkDataList;
    private ParkingList parkingList;
    private RobotDataList robotDataList;
    private ScenicSpotDataResponse scenicSpotDataResponse;
    private WCDataList wcDataList;

    public void countWCDis() {
        double jmin = 0;
        int min = 0;
        // The list must be non-empty. If it is empty, the loop is skipped and get(0) below throws.
        for (int i = 0; i < wcDataList.WCData.size(); i++) {
            String broadcastGpsStr = wcDataList.WCData.get(i).serviceGps;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            // serviceGps is "longitude,latitude", so index 1 is the latitude passed first to
            // GeoPoint. This point is only built and is not used.
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            // A jmin of 0 means no nearest entry has been chosen yet. Because of this, an entry at
            // exactly 0 m does not hold the minimum, and the next entry replaces it.
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        // min indexes the closest toilet. Navigation runs from the stored device position to that
        // toilet.
        String broadcastGpsStrMin = wcDataList.WCData.get(min).serviceGps;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("卫生间");
    }

    public void countParkDis() {
        double jmin = 0;
        int min = 0;
        // Same nearest search as countWCDis, over parkingCoordinateGroup read as
        // "longitude,latitude". The list must be non-empty or get(min) throws.
        for (int i = 0; i < parkDataList.ParkData.size(); i++) {
            String broadcastGpsStr = parkDataList.ParkData.get(i).parkingCoordinateGroup;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = parkDataList.ParkData.get(min).parkingCoordinateGroup;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("汽车停车场");
    }

    public void countParkingDis() {
        double jmin = 0;
        int min = 0;
        double jingdu = 0;
        double weidu = 0;
        // Each parkingCoordinateGroup holds at least four "lon,lat" points separated by "!". Fewer
        // than four makes split("!")[3] throw.
        for (int i = 0; i < parkingList.ParkingData.size(); i++) {
            String broadcastGpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
            //遍历 取四点中间经纬度
            String one = broadcastGpsStr.split("!")[0];// layers.parking_coordinate_group中第一个经纬度
            String four = broadcastGpsStr.split("!")[3];// layers.parking_coordinate_group中第四个经纬度
            // 第一个和第四个取中点即可
            String[] oneLS = one.split(",");
            String[] fourLS = four.split(",");
            //将字符串 转换为double
            jingdu = (Double.parseDouble(oneLS[0]) + Double.parseDouble(fourLS[0])) / 2;
            Log.e("JDTB", "jingdu:" + jingdu);
            weidu = (Double.parseDouble(oneLS[1]) + Double.parseDouble(fourLS[1])) / 2;
            Log.e("JDTB", "weidu:" + weidu);
            GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, weidu, jingdu);
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }

        // The midpoint is recomputed for the chosen entry because jingdu and weidu still hold the
        // last loop entry, not the nearest one.
        String broadcastGpsStrMin = parkingList.ParkingData.get(min).parkingCoordinateGroup;
        // 取最近驿站的中点作为终点
        String[] minOneLS = broadcastGpsStrMin.split("!")[0].split(",");
        String[] minFourLS = broadcastGpsStrMin.split("!")[3].split(",");
        jingdu = (Double.parseDouble(minOneLS[0]) + Double.parseDouble(minFourLS[0])) / 2;
        weidu = (Double.parseDouble(minOneLS[1]) + Double.parseDouble(minFourLS[1])) / 2;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(weidu, jingdu);
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("小游驿站");
    }

    public void countExportDis() {
        double jmin = 0;
        int min = 0;
        // Same nearest search; the string is "longitude,latitude". An empty list makes get(min)
        // throw.
        for (int i = 0; i < exportDataList.ExportData.size(); i++) {
            String broadcastGpsStr = exportDataList.ExportData.get(i).parkingCoordinateGroup;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = exportDataList.ExportData.get(min).parkingCoordinateGroup;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("出口");
    }

    public void countEntertainmentDis() {
        double jmin = 0;
        int min = 0;
        // Same nearest search over entertainmentGps in "longitude,latitude" order. An empty data
        // list makes get(min) throw.
        for (int i = 0; i < entertainmentDataList.data.size(); i++) {
            String broadcastGpsStr = entertainmentDataList.data.get(i).entertainmentGps;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = entertainmentDataList.data.get(min).entertainmentGps;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("娱乐设施");
    }

    /**
     * Every category branch is empty, so all callers get the same behaviour. DHzoomDJSHandler and
     * mapView must be set before this is called.
     */
    public void DHzoom(String s) {
        if (s.equals("景点")) {
        } else if (s.equals("机器人")) {
        } else if (s.equals("商店")) {
        } else if (s.equals("卫生间")) {
        } else if (s.equals("汽车停车场")) {
        } else if (s.equals("小游驿站")) {
        } else if (s.equals("出口")) {
        } else if (s.equals("娱乐设施")) {
        } else if (s.equals("足迹")) {
        } else if (s.equals("随拍")) {
        } else if (s.equals("热力图")) {
        }
        // The move is posted 100 ms later rather than run now. It then animates for 300 ms to the
        // static lat/lon at overallZoom, not to the route end point.
        DHzoomDJSHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(lat, lon));
                mapPosition.setZoom(overallZoom);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        }, 100);
    }

    /**
     * 计算两个坐标距离 公里（1.29km）
     */
    private double getDistancesOld(double longitude1, double latitude1, double longitude2, double latitude2) {
        // The first argument is stored as latitude and the second as longitude, whatever the
        // parameter names say, so callers pass latitude first.
        Location location1 = new Location("");
        location1.setLatitude(longitude1);
        location1.setLongitude(latitude1);

        Location location2 = new Location("");
        location2.setLatitude(longitude2);
        location2.setLongitude(latitude2);

        // distanceTo gives metres; dividing by 1000 gives kilometres, and the rounding keeps two
        // decimals. For example, 1290 m becomes 1.29.
        float distance = location1.distanceTo(location2) / 1000;
        double ds = Math.round(distance * 100) / 100.0;
        return ds;
    }

    /**
     * 计算两个坐标距离 米（保留两位小数）
     */
    public static double getDistances(double longitude1, double latitude1, double longitude2, double latitude2) {
        // As in getDistancesOld, the first and third arguments become latitudes and the second and
        // fourth become longitudes. Every caller here passes latitude first.
        Location location1 = new Location("");
        location1.setLatitude(longitude1);
        location1.setLongitude(latitude1);

        Location location2 = new Location("");
        location2.setLatitude(longitude2);
        location2.setLongitude(latitude2);

        // The float is converted to km and then scaled back by 100000/100, so the result is in
        // metres with two decimals. For example, 1234.567 m becomes 1.234567 km, then 123456.7,
        // which rounds to 123457, giving 1234.57.
        float distance = location1.distanceTo(location2) / 1000;
        double ds = Math.round(distance * 100000) / 100.0;
        return ds;
    }

    /**
     * Toggles the scenic-spot icons. Unlike ShowOrHideJDTB, it shows no popup and no empty-list
     * toast.
     */
    public void ShowOrHideJDTB_First() {
        //隐藏跟显示 景点图标
        isShowJDTB = !isShowJDTB;
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            //放入全部景点 图标 在图层上 （不显示 把图层的contain 变false）
            Log.e("JDTB", "景点size:" + scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i < scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度", "GeoPoint:" + Double.parseDouble(broadcastGpsStr.split(",")[0]) + "," + Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String _o = scenicSpotDataResponse.getData().getList().get(i).getBroadcastSaturation();
                // The description and saturation travel together as one string joined by "=-=".
                // Anything reading vanKey must split on that same marker.
                String vanKey = scenicSpotDataResponse.getData().getList().get(i).getIntroduce() + "=-=" + _o;
                DrawIcon(geoPoint, R.mipmap.mapjd,
                        scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(),//景点名称
                        MapMethod.getMapHandler().sceneLayer,
                        vanKey);
                // This check has no body, so sceneLayer is never added here. It must already be on
                // the map for the icons to show.
                if (!mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                }
            }
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            // Hiding empties sceneLayer but leaves it in the layer list. Showing again therefore
            // redraws into the same layer.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB", "隐藏景点");
            }
        }
    }


    /**
     * Same as ShowOrHideJDTB_First, plus a toast when there are no spots or a navigation popup
     * when there are.
     */
    private void ShowOrHideJDTB() {
        //隐藏跟显示 景点图标
        isShowJDTB = !isShowJDTB;
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            //放入全部景点 图标 在图层上 （不显示 把图层的contain 变false）
            Log.e("JDTB", "景点size:" + scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i < scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度", "GeoPoint:" + Double.parseDouble(broadcastGpsStr.split(",")[0]) + "," + Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String _o = scenicSpotDataResponse.getData().getList().get(i).getBroadcastSaturation();
                String vanKey = scenicSpotDataResponse.getData().getList().get(i).getIntroduce() + "=-=" + _o;
                DrawIcon(geoPoint, R.mipmap.mapjd,
                        scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(),//景点名称
                        MapMethod.getMapHandler().sceneLayer,
                        vanKey);
                if (!mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                }
            }
            Log.e("JDTB", "绘制景点");
            // The size is checked after drawing. An empty list still flips the flag and the icon
            // to the shown state.
            if (scenicSpotDataResponse.getData().getList().size() == 0) {
                toastUtils("该景区暂无景点");
            } else {
                showPopupWindowIsNavigation("景点");
            }
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB", "隐藏景点");
            }
        }
    }

    /**
     * 显示小游驿站
     */
    private void ShowOrHideYZTB() {
        //隐藏跟显示 小游驿站图标
        isShowRobot = !isShowRobot;
        xytb.setImageResource(isShowRobot ? R.mipmap.jqrk : R.mipmap.jqr);
        if (isShowRobot) {
            //重绘小游驿站 再跟机器人一样 放入小游驿站图层
            Log.e("JDTB", "驿站size:" + parkingList.ParkingData.size());
            // With no stations, the icon still switches to the shown state, but nothing is drawn
            // and no popup opens.
            if (parkingList.ParkingData.size() > 0) {
                for (int i = 0; i < parkingList.ParkingData.size(); i++) {
                    String broadcastGpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
                    //遍历 取四点中间经纬度
                    String one = broadcastGpsStr.split("!")[0];// layers.parking_coordinate_group中第一个经纬度
                    String four = broadcastGpsStr.split("!")[3];// layers.parking_coordinate_group中第四个经纬度
                    // 第一个和第四个取中点即可
                    String[] oneLS = one.split(",");
                    String[] fourLS = four.split(",");
                    //将字符串 转换为double
                    double jingdu = (Double.parseDouble(oneLS[0]) + Double.parseDouble(fourLS[0])) / 2;
                    Log.e("JDTB", "jingdu:" + jingdu);
                    double weidu = (Double.parseDouble(oneLS[1]) + Double.parseDouble(fourLS[1])) / 2;
                    Log.e("JDTB", "weidu:" + weidu);

                    GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
                    DrawIcon(geoPoint, R.mipmap.mapyz,
                            "驿站",
                            MapMethod.getMapHandler().PrinkingLayer,
                            "描述");
                    // The contains check keeps PrinkingLayer from being added more than once while
                    // looping.
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().PrinkingLayer);
                    }
                }
                showPopupWindowIsNavigation("小游驿站");
            }
        } else {
            // Hiding removes the whole layer without clearing its items. Showing again draws the
            // icons into the layer a second time.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().PrinkingLayer);
                Log.e("JDTB", "隐藏驿站");
            }
        }
    }

    /**
     * 显示卫生间图标
     */
    private void ShowOrHideWCTB() {
        //隐藏跟显示 卫生间图标
        isShowWC = !isShowWC;
        wsjtb.setImageResource(isShowWC ? R.mipmap.wsjk : R.mipmap.wsjtb);
        if (isShowWC) {
            //重绘卫生间图标 再跟机器人一样 放入卫生间图层
            Log.e("JDTB", "卫生间size:" + wcDataList.WCData.size());
            if (wcDataList.WCData.size() > 0) {
                for (int i = 0; i < wcDataList.WCData.size(); i++) {
                    String broadcastGpsStr = wcDataList.WCData.get(i).serviceGps;
                    GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    DrawIcon(geoPoint, R.mipmap.mapwc,
                            "卫生间",
                            MapMethod.getMapHandler().toiletLayer,
                            "描述");
                    // The layer is added at most once, however many toilets are drawn.
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().toiletLayer);
                    }
                }
                showPopupWindowIsNavigation("卫生间");
                Log.e("JDTB", "绘制卫生间");
            }
        } else {
            // The layer is removed but its items stay, so the next show adds the icons again on
            // top of the old ones.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().toiletLayer);
                Log.e("JDTB", "隐藏卫生间");
            }
        }
    }

    /**
     * 显示机器人图标
     */
    private void ShowOrHideRobotTB() {
        //机器人图标
        isShowNewRobot = !isShowNewRobot;
        new_robot.setImageResource(isShowNewRobot ? R.mipmap.new_robotk : R.mipmap.new_robot);
        if (isShowNewRobot) {
            if (robotDataList.data.size() > 0) {
                for (int i = 0; i < robotDataList.data.size(); i++) {
                    String robotGpsGpgga = robotDataList.data.get(i).robotGpsGpgga;
                    // Robots without a position are skipped. The string is read as
                    // "longitude,latitude" from its first two fields.
                    if (robotGpsGpgga != null) {
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(robotGpsGpgga.split(",")[1]), Double.parseDouble(robotGpsGpgga.split(",")[0]));
                        // The robot code is the icon title, and robotPowerState goes where the
                        // other layers put a description.
                        DrawIcon(geoPoint, R.mipmap.maprobot,
                                robotDataList.data.get(i).robotCode,//机器人编号
                                MapMethod.getMapHandler().RobotLayer,
                                robotDataList.data.get(i).robotPowerState
                        );
                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().RobotLayer);
                        }
                    }
                }
                Log.e("JDTB", "绘制机器人");
                // The popup opens even when every robot lacked a position and nothing was drawn.
                showPopupWindowIsNavigation("机器人");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().RobotLayer);
                Log.e("JDTB", "隐藏机器人");
            }
        }
    }

}
