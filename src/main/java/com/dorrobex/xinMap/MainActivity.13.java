package com.dorrobex.xinMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.response.ParkingList;
import com.dorrobex.xinMap.response.RobotDataList;
import com.dorrobex.xinMap.response.ScenicSpot;
import com.dorrobex.xinMap.response.ScenicSpotDataResponse;
import com.dorrobex.xinMap.response.WCDataList;
import com.jalrabex.pellevo.response.EntertainmentDataList;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import com.jalrabex.pellevo.response.SDDataList;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

    /**
     * Activity that shows the nearest facility of a chosen category and routes to it. `instance`
     * is handed to `mapHandler` as the route owner.
     */
    public class MainActivity extends CommonBaseActivity{
    public static MainActivity instance = null;
    /**
     * 导航弹窗
     **/
    private PopupWindow popupWindowNavigation;
    /**
     * 之前的请求数据
     **/
    private ScenicSpotDataResponse scenicSpotDataResponse;
    /**
     * Category lists kept from earlier requests. Each must be loaded before its category is shown
     * in the popup or used for routing.
     */
    private RobotDataList robotDataList;
    private SDDataList sdDataList;
    private WCDataList wcDataList;
    private ParkDataList parkDataList;
    private ParkingList parkingList;
    private ExportDataList exportDataList;
    private EntertainmentDataList entertainmentDataList;
    String ParkingData;
    private MapView mapView = null;

    private MapHandler mapHandler;
    /**
     * 展示弹窗
     **/
    private void showPopupWindowIsNavigation(String  type) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_navigation2_click, null);
        //创建
        popupWindowNavigation = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowNavigation.setTouchable(true);

        popupWindowNavigation.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        /**赋值**/
        TextView introduce = mView.findViewById(R.id.introduce);
        introduce.setText("已为您显示地图上所有的"+type+"图标");
        TextView introduce2 = mView.findViewById(R.id.introduce2);
        introduce2.setText("以下是距离您最近的"+type);
        //设置范围类型
        ImageView type1 = mView.findViewById(R.id.type);
        TextView JD_1name = mView.findViewById(R.id.JD_1name);
        //设置距离
        TextView JD_1dis = mView.findViewById(R.id.JD_1dis);
        // Each branch scans its list for the entry closest to `BaseApplication.spLat`/`splon`. It
        // then centres the map on that entry and fills in its name and distance.
        if(type.equals("景点")){
            // `dis` of 0.0 means "nothing picked yet", so the first entry is always taken. Any
            // later entry then replaces a stored distance that is exactly 0.0. `j` stays 0 when no
            // entry is picked.
            double dis=0.0;
            int j=0;
            for(int i=0;i<scenicSpotDataResponse.getData().getList().size();i++){
                String broadcastGps = ((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getBroadcastGps();
                Log.e("经纬度","broadcastGpsStr:"+broadcastGps);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
                // Strict `>` keeps the earlier entry when two distances are equal.
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            // The nearest entry's string is split again here, because only its index was kept from
            // the loop.
            String broadcastGps = ((ScenicSpot) scenicSpotDataResponse.getData().getList().get(j)).getBroadcastGps();
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
            // 设置缩放等级
            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(((ScenicSpot) scenicSpotDataResponse.getData().getList().get(j)).getBroadcastName());
            // The raw double is printed with "m" appended, with no rounding.
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.jd_shadow);

        }else if(type.equals("机器人")){
            double dis=0.0;
            int j=0;
            for(int i=0;i<robotDataList.data.size();i++){
              String   broadcastGpsStr=robotDataList.data.get(i).robotGpsGpgga;
                // Robot entries without a position are skipped, so they can never become `j`.
                if (broadcastGpsStr!=null){
                    Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                    //转换地图中所需的类型。
                    GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));

                    double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    if(dis>dis1||dis==0.0){
                        dis=dis1;
                        j=i;
                    }
                }

            }
            String broadcastGps = robotDataList.data.get(j).robotGpsGpgga;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
            // 设置缩放等级
            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
                JD_1name.setText(robotDataList.data.get(j).robotCode);
                JD_1dis.setText(Double.toString(dis) + "m");
                type1.setImageResource(R.mipmap.robot_shadow);
        }else  if(type.equals("商店")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<sdDataList.SDData.size();i++){
                String broadcastGpsStr=sdDataList.SDData.get(i).shopsGps;
                Log.e("经纬度",i+"--broadcastGpsStr--"+broadcastGpsStr);
                // Shop entries with a null position are skipped, as with robots.
                if (broadcastGpsStr!=null) {
                    //转换地图中所需的类型。
                    GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));

                    double dis1 = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    if (dis > dis1 || dis == 0.0) {
                        dis = dis1;
                        j = i;
                    }
                }

            }
            String broadcastGps = sdDataList.SDData.get(j).shopsGps;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(sdDataList.SDData.get(j).shopsName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.sd_shadow);
        }else if(type.equals("卫生间")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<wcDataList.WCData.size();i++){
                String broadcastGpsStr=wcDataList.WCData.get(i).serviceGps;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = wcDataList.WCData.get(j).serviceGps;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(wcDataList.WCData.get(j).serviceName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.wc_shadow);
        }else if(type.equals("汽车停车场")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<parkDataList.ParkData.size();i++){
                String broadcastGpsStr=parkDataList.ParkData.get(i).parkingCoordinateGroup;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = parkDataList.ParkData.get(j).parkingCoordinateGroup;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(parkDataList.ParkData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.park_shadow);
        }else if(type.equals("小游驿站")){
            double   dis=0.0;
            int j=0;
            // `jingdu` is longitude and `weidu` is latitude, taken from the first two fields of
            // each point.
            double jingdu=0.0,weidu=0.0;
            for(int i=0;i<parkingList.ParkingData.size();i++){
                String broadcastGpsStr=parkingList.ParkingData.get(i).parkingCoordinateGroup;
                // Here `parkingCoordinateGroup` is a list of points separated by "!". It needs at
                // least four points, because index 3 is read.
                String[] points = broadcastGpsStr.split("!");
                // 对每个坐标点，我们进一步拆分经度和纬度
                String startPointsStr = points[0];
                String endPointsStr = points[3];
                // 对每个点再次拆分经度和纬度
                String[] point1 =  startPointsStr.split(",");
                String[] point2 = endPointsStr.split(",");
                // 计算经纬度的平均值
                 jingdu = (Double.parseDouble(point1[0]) + Double.parseDouble(point2[0])) / 2;
                Log.e("JDTB","jingdu:"+jingdu);
                 weidu = (Double.parseDouble(point1[1]) + Double.parseDouble(point2[1])) / 2;
                Log.e("JDTB","weidu:"+weidu);

                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(weidu,jingdu);
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,weidu,jingdu);
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            // The centre is recomputed for the chosen entry. After the loop, `jingdu`/`weidu` hold
            // the values for the last entry, not the nearest one.
            String broadcastGps = parkingList.ParkingData.get(j).parkingCoordinateGroup;
            // 取最近站点的中心坐标
            String[] nearestPoints = broadcastGps.split("!");
            String[] nearestStart = nearestPoints[0].split(",");
            String[] nearestEnd = nearestPoints[3].split(",");
            jingdu = (Double.parseDouble(nearestStart[0]) + Double.parseDouble(nearestEnd[0])) / 2;
            weidu = (Double.parseDouble(nearestStart[1]) + Double.parseDouble(nearestEnd[1])) / 2;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(weidu,jingdu);

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(parkingList.ParkingData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.p_shadow);
        }else if(type.equals("出口")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<exportDataList.ExportData.size();i++){
                // Exits are read as a single "longitude,latitude" pair from
                // `parkingCoordinateGroup`.
                String broadcastGpsStr=exportDataList.ExportData.get(i).parkingCoordinateGroup;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = exportDataList.ExportData.get(j).parkingCoordinateGroup;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(exportDataList.ExportData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.ck_shadow);
        }else  if(type.equals("娱乐设施")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<entertainmentDataList.data.size();i++){
                String broadcastGpsStr=entertainmentDataList.data.get(i).entertainmentGps;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = entertainmentDataList.data.get(j).entertainmentGps;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(entertainmentDataList.data.get(j).areaName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.yl_shadow);
        }    /**取消**/
        //设置点击事件
        mView.findViewById(R.id.btnDh_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
            }
        });
        /**单击跳转**/
        //设置点击事件
        mView.findViewById(R.id.btnDh_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
                if(type.equals("景点")){
                    countScenicDis();
                }else  if(type.equals("机器人")){
                    countRobotDis();
                }else  if(type.equals("商店")){
                    countShopDis();
                }else if(type.equals("卫生间")){
                    countWCDis();
                }else if(type.equals("汽车停车场")){
                    countParkDis();
                }else if(type.equals("小游驿站")){
                    countParkingDis();
                }else if(type.equals("出口")){
                    countExportDis();
                }else  if(type.equals("娱乐设施")){
                    countEntertainmentDis();
                }
            }
        });
        //设置点击其他区域弹框消失
        mView.findViewById(R.id.shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
            }
        });
        // Shown centred over the decor view. All listeners above must be attached before this
        // call.
        popupWindowNavigation.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * Routes from the current location to the nearest scenic spot. The search is the same as in
     * the popup branch, including the 0.0 "none yet" rule.
     */
    public void countScenicDis() {
        double dis=0.0;
        int j=0;
        // Every scenic entry is parsed without a null check, so each must hold
        // "longitude,latitude".
        Log.e("JDTB","景点size:"+scenicSpotDataResponse.getData().getList().size());
        for(int i=0;i<scenicSpotDataResponse.getData().getList().size();i++){
            String broadcastGpsStr=((ScenicSpot) scenicSpotDataResponse.getData().getList().get(i)).getBroadcastGps();
            Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
            //转换地图中所需的类型。
            GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if(dis>dis1||dis==0.0){
                dis=dis1;
                j=i;
            }
            Log.e("导航弹窗","距离：" +dis1);
            Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
        }
        String broadcastGps = ((ScenicSpot) scenicSpotDataResponse.getData().getList().get(j)).getBroadcastGps();

        //转换地图中所需的类型。
        GeoPoint scenicStartPoint = new GeoPoint(BaseApplication.spLat,BaseApplication.splon);
        GeoPoint mStartPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, scenicStartPoint, mStartPoint, true);
        // Map zoom after routing is delegated by category name. The name must match the one used
        // for the popup.
        DHzoom("景点");

    }public void countRobotDis() {
        double dis=0.0;
        int j=0;
        for(int i=0;i<robotDataList.data.size();i++){
            String broadcastGpsStr=robotDataList.data.get(i).robotGpsGpgga;
            if(broadcastGpsStr!=null) {
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1 = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if (dis > dis1 || dis == 0.0) {
                    dis = dis1;
                    j = i;
                }
                Log.e("导航弹窗","距离：" +dis1);
                Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
            }

        }
        // If no robot had a position, `j` is still 0 and entry 0 is read.
        String broadcastGps = robotDataList.data.get(j).robotGpsGpgga;

        //转换地图中所需的类型。
        GeoPoint scenicStartPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint mStartPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        // Routes from the current location to the chosen robot.
        mapHandler.ScenicSetEndPoint(instance, scenicStartPoint, mStartPoint, true);
        DHzoom("机器人");
    }
    /**
     * Same as `countRobotDis`, for shops. Shops with a null `shopsGps` are skipped, but they are
     * still logged first.
     */
    public void countShopDis() {
        double dis=0.0;
        int j=0;
        for(int i=0;i<sdDataList.SDData.size();i++){
            String broadcastGpsStr=sdDataList.SDData.get(i).shopsGps;
            Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
            if(broadcastGpsStr!=null){
            //转换地图中所需的类型。
            GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if(dis>dis1||dis==0.0){
                dis=dis1;
                j=i;
            }
            Log.e("导航弹窗","距离：" +dis1);
            Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
            }
        }
        // If every shop position is null, `j` remains 0.
        String broadcastGps = sdDataList.SDData.get(j).shopsGps;

        //转换地图中所需的类型。
        GeoPoint scenicStartPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint mStartPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, scenicStartPoint, mStartPoint, true);
        DHzoom("商店");
    }

  }
