package com.dorrobex.xinMap;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.BaiKeData;
import com.dorrobex.xinMap.response.FootprintList;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.jalrabex.pellevo.response.EntertainmentDataList;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.HotSpotDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import com.jalrabex.pellevo.response.SDDataList;
import com.jalrabex.pellevo.response.SPDataListList;
import java.util.ArrayList;
import java.util.List;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.LineDrawable;
import org.oscim.layers.vector.geometries.Style;

public class MainActivity extends CommonBaseActivity {

    private LineDrawable lineDrawable;
    public VectorLayer robotNavLine;
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();

    public static MainActivity instance;

    private boolean Shop_display = true;//标记熟店范围图层是否在显示

    private MapView mapView = null;
    private PopupWindow popupWindowjd;
    private boolean flagTouch = false;

    //商圈
    private SDDataList sdDataList; //商店
    private ExportDataList exportDataList; // 出口
    private SPDataListList spDataListlist; //随拍
    private HotSpotDataList hotspotDataList; //热力点
    private EntertainmentDataList entertainmentDataList; //娱乐热力点
    private ParkDataList parkDataList; //汽车停车场
    private FootprintList footprintList; //足迹




    public static boolean isShowParking = false;//停车点（关闭）
    public static boolean isShowExport = false;//出口（关闭）
    public static boolean isShowEntertainment = false;//娱乐设施（关闭）
    public static boolean isShowShop = false;//商圈-商店（关闭）
    public static boolean isShowHotSpot = false;//热力图（关闭）
    public static boolean isShowSP = false;//随拍（关闭）
    public static boolean isShowFootprint = false;//足迹（关闭）



    public static double lat = 40.07754;//地图初始显示位置纬度
    public static double lon = 116.4726;//地图初始显示位置经度

    private GraphHopper hopper;

    /**
     * 用GraphHopper计算当前位置到终点的路线
     */
    public void drawRoute() {
        // The route starts from the static initial map position lat/lon, not from the device
        // location, and ends at the picked point; endLat and endLon must be set first.
        GHRequest req = new GHRequest(lat, lon, endLat, endLon).
                setAlgorithm("dijkstrabi");
        req.getHints().put("instructions", "true");
        hopper.route(req).getBest();
        GHResponse resp = hopper.route(req);
        resp.getBest();
        resp.getAll();
    }

    private void ShowOrHideParkTB() {
        // The static flag is flipped first, and the button image and the add or remove branch both
        // follow its new value, so the flag and the layer stay in step.
        isShowParking = !isShowParking;
        //按钮换图片、图层添加删除
        tcdtb.setImageResource(isShowParking ? R.mipmap.pk : R.mipmap.p);
        if (isShowParking) {
            Log.e("JDTB", "汽车停车场size:" + parkDataList.ParkData.size());
            if (parkDataList.ParkData.size() > 0) {
                for (int i = 0; i < parkDataList.ParkData.size(); i++) {
                    String baiduGps = parkDataList.ParkData.get(i).parkingCoordinateGroup;
                    // Coordinate strings are "longitude,latitude": index 1 is read as latitude and
                    // index 0 as longitude, so "116.47,40.07" becomes GeoPoint(40.07, 116.47). A
                    // string without a comma throws here and the toggle stops partway.
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapp, "汽车停车场", MapMethod.getMapHandler().ParkLayer, "描述");
                    // The layer is added only once even though this check runs for every item;
                    // icons go into the same layer.
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ParkLayer);
                    }
                }
                Log.e("JDTB", "绘制汽车停车场");
                showPopupWindowIsNavigation("汽车停车场");
            } else {
                toastUtils("抱歉，暂无汽车停车场数据");
            }
        } else {
            // Hiding only removes the layer from the map, so the layer keeps its icons for the
            // next show.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ParkLayer);
                Log.e("JDTB", "隐藏汽车停车场");
            }
        }
    }

    private void ShowOrHideExportTB() {
        isShowExport = !isShowExport;
        //按钮换图片、图层添加删除
        cktb.setImageResource(isShowExport ? R.mipmap.ckkk : R.mipmap.ckk);
        if (isShowExport) {
            Log.e("JDTB", "出口size:" + exportDataList.ExportData.size());
            // An empty export list leaves the flag on with no toast, unlike the parking toggle.
            if (exportDataList.ExportData.size() > 0) {
                for (int i = 0; i < exportDataList.ExportData.size(); i++) {
                    String baiduGps = exportDataList.ExportData.get(i).parkingCoordinateGroup;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = exportDataList.ExportData.get(i).parkingName;
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapck, Name, MapMethod.getMapHandler().ExportLayer, "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ExportLayer);
                    }
                }
                Log.e("JDTB", "绘制出口");
                showPopupWindowIsNavigation("出口");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ExportLayer);
                Log.e("JDTB", "隐藏出口");
            }
        }
    }

    private void ShowOrHideSPTB() {
        isShowSP = !isShowSP;
        //按钮换图片、图层添加删除
        sptb.setImageResource(isShowSP ? R.mipmap.sp_open : R.mipmap.sp_close);
        if (isShowSP) {
            DHzoom("随拍");
            Log.e("SPTB", "随拍size:" + spDataListlist.snapshotData.size());
            if (spDataListlist.snapshotData.size() > 0) {
                for (int i = 0; i < spDataListlist.snapshotData.size(); i++) {
                    String context = Integer.toString(i);
                    // The log reads the first picture of each snapshot, so a snapshot with an
                    // empty content list throws here.
                    Log.e("SPTB", "SPimage2:" + spDataListlist.snapshotData.get(i).contentlist.get(0).pictureUrl);
                    String baiduGps = spDataListlist.snapshotData.get(i).publishCoordinates;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = spDataListlist.snapshotData.get(i).content;
                    // The item index is passed as the description, so a tapped snapshot icon can
                    // be mapped back to its list position.
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.sptb, Name, MapMethod.getMapHandler().SPLayer, context);
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().SPLayer);
                    }
                }
                Log.e("JDTB", "绘制随拍");
            } else {
                toastUtils("抱歉，暂时没有您的随拍数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SPLayer);
                Log.e("JDTB", "隐藏随拍");
            }
        }
    }

    private void ShowOrHideSDTB() {
        isShowShop = !isShowShop;
        //按钮换图片、图层添加删除
        sdtb.setImageResource(isShowShop ? R.mipmap.sdk : R.mipmap.sd);
        if (isShowShop) {
            Log.e("JDTB", "商店size:" + sdDataList.SDData.size());
            if (sdDataList.SDData.size() > 0) {
                for (int i = 0; i < sdDataList.SDData.size(); i++) {
                    String baiduGps = sdDataList.SDData.get(i).shopsGps;
                    // A shop with no GPS string ends the loop, so shops after it are not drawn
                    // either.
                    if (baiduGps == null) {
                        break;
                    } else {
                        Log.e("sahngdianshuju", baiduGps.split(",").length + "");
                        Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                        Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                        String Name = "商店";
                        DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapsd, Name, MapMethod.getMapHandler().SDLayer, "描述");
                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().SDLayer);
                        }
                    }
                }
                Log.e("JDTB", "绘制商店");
                showPopupWindowIsNavigation("商店");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SDLayer);
                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                }
                Log.e("JDTB", "隐藏商店");
            }
        }
    }

    private void ShowOrHideHotSpotTB() {
        isShowHotSpot = !isShowHotSpot;
        //按钮换图片、图层添加删除
        btHS.setImageResource(isShowHotSpot ? R.mipmap.hs_open : R.mipmap.hs_close);
        if (isShowHotSpot) {
            DHzoom("热力图");
            Log.e("JDTB", "热力点size:" + hotspotDataList.data.size());
            if (hotspotDataList.data.size() > 0) {
                for (int i = 0; i < hotspotDataList.data.size(); i++) {

                    // Heat points carry separate latitude and longitude numbers, unlike the comma
                    // strings used by the other layers.
                    Double L_lat = hotspotDataList.data.get(i).latitudeGps;
                    Double L_lon = hotspotDataList.data.get(i).longitudeGps;
                    DrawIcon(new GeoPoint(L_lat, L_lon), R.mipmap.reddian, "热力点", MapMethod.getMapHandler().HSLayer, "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().HSLayer);
                    }
                }
                Log.e("JDTB", "绘制热力点");
            } else {
                toastUtils("抱歉，暂无数据！");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().HSLayer);
                Log.e("JDTB", "隐藏热力点");
            }
        }
    }

    private void ShowOrHideEntertainmentTB() {
        isShowEntertainment = !isShowEntertainment;
        //按钮换图片、图层添加删除
        yltb.setImageResource(isShowEntertainment ? R.mipmap.entertainmentopen : R.mipmap.entertainmentclose);
        if (isShowEntertainment) {
            Log.e("JDTB", "出口size:" + entertainmentDataList.data.size());
            if (entertainmentDataList.data.size() > 0) {
                for (int i = 0; i < entertainmentDataList.data.size(); i++) {
                    String baiduGps = entertainmentDataList.data.get(i).entertainmentGps;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = entertainmentDataList.data.get(i).entertainmentName;
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.entertainmentmap, Name, MapMethod.getMapHandler().EntertainmentLayer, "");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().EntertainmentLayer);
                    }
                }
                Log.e("JDTB", "绘制出口");
                showPopupWindowIsNavigation("娱乐设施");
            } else {
                toastUtils("抱歉，暂无娱乐设施数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().EntertainmentLayer);
                Log.e("JDTB", "隐藏出口");
            }
        }
    }


    private void ShowOrHideZJTB() {
        isShowFootprint = !isShowFootprint;
        //按钮换图片、图层添加删除
        zjtb.setImageResource(isShowFootprint ? R.mipmap.zjk : R.mipmap.zuj);
        if (isShowFootprint) {
            DHzoom("足迹");
            Log.e("JDTB", "足迹size:" + footprintList.FootprintData.size());
            int size = footprintList.FootprintData.size();
            List<GeoPoint> drawLineList = new ArrayList<>();
            if (size > 0) {
                // Any parse or index error in one point stops all later points, and markers and
                // line already drawn stay on the map.
                try {
                    for (int i = 0; i < footprintList.FootprintData.size(); i++) {
                        // One footprint record can hold several points joined by "!", e.g.
                        // "116.1,40.1!116.2,40.2" gives two markers and two line vertices.
                        String[] gpsWithSpace = footprintList.FootprintData.get(i).spotCoordinate.split("!");
                        for (int j = 0; j < gpsWithSpace.length; j++) {
                            String[] gps = gpsWithSpace[j].split(",");

                            // Each footprint point is "longitude,latitude" like the other layers,
                            // so gps[0] is longitude and gps[1] latitude; GeoPoint takes latitude
                            // first.
                            double jingdu = Double.parseDouble(gps[0]);
                            double weidu = Double.parseDouble(gps[1]);

                            Log.e("ShowOrHideZJTB", "jingdu" + Double.parseDouble(gps[0]) + "");
                            Log.e("ShowOrHideZJTB", "weidu" + Double.parseDouble(gps[1]) + "");

                            GeoPoint MarkerPoint = new GeoPoint(weidu, jingdu);
                            DrawIcon(MarkerPoint, R.mipmap.mapzj, "足迹", MapMethod.getMapHandler().FoodPrintLayer, "描述");
                            if (!mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                                mapView.map().layers().add(MapMethod.getMapHandler().FoodPrintLayer);
                            }
                            Style style = Style.builder()
                                    .fixed(true)
                                    .generalization(1)
                                    .strokeColor(Color.BLUE)
                                    .strokeWidth(4 * instance.getResources().getDisplayMetrics().density)
                                    .build();
                            // The line width is scaled by screen density, e.g. density 2.0 gives
                            // an 8 pixel stroke.
                            GeoPoint geoPoint = new GeoPoint(lat, lon);

                            //足迹点连线，每加一个点重画整条线
                            robotNavGeoPoints.add(MarkerPoint);
                            // A line needs at least two points, so nothing is drawn for the first
                            // point.
                            if (robotNavGeoPoints.size() > 1) {

                                lineDrawable = new LineDrawable(robotNavGeoPoints, style);

                                // The previous line layer is removed before a new one is built;
                                // otherwise each added point would leave another overlapping line
                                // layer on the map.
                                if (mapView.map().layers().contains(robotNavLine)) {
                                    mapView.map().layers().remove(robotNavLine);
                                }
                                robotNavLine = new VectorLayer(mapView.map());
                                robotNavLine.add(lineDrawable);
                                mapView.map().layers().add(robotNavLine);
                                mapView.map().updateMap(true);

                            }

                        }

                    }
                } catch (Exception e) {
                    Log.e("JDTB", "错误信息：" + e);
                }

                Log.e("JDTB", "绘制足迹");
            } else {
                toastUtils("抱歉，暂时没有您的足迹数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().FoodPrintLayer);
                // The footprint line is removed only when the marker layer is present.
                mapView.map().layers().remove(robotNavLine);
                Log.e("JDTB", "隐藏足迹");
            }
        }
    }

    /**
     * 实时计算距离
     */
    public LinearLayout endDisLin;
    public TextView endDis;
    public String message;

    public void realTimeDistance() {
        endDis = findViewById(R.id.endDis);
        endDisLin = findViewById(R.id.endDisLin);
        // The view references are looked up here, so goneRealTimeDistance depends on this method
        // having run first to set endDisLin.
        if (endDisLin.getVisibility() == View.GONE) {
            endDisLin.setVisibility(View.VISIBLE);
        }
        Log.e("realTime", "开始");

        try {
            // If endLat or endLon is still null because no point has been picked, unboxing throws
            // and the catch shows the unknown text.
            String pdis = String.valueOf(getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon));
            Log.e("realTime", BaseApplication.spLat + "," + BaseApplication.splon + "/" + endLat + "," + endLon);
            Log.e("realTime-pdis", pdis + "/");
            double b = getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon);
            // At 1000 m or more the distance is shown in kilometers, below that in raw meters.
            if (b >= 1000) {
                // Meters are turned into kilometers rounded to two decimals, e.g. 12345 m gives
                // round(1234.5) / 100.0 = 12.35.
                double length = Math.round(getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon) / 1000 * 100) / 100.0;//保留小数点后两位数字
                String disss = String.valueOf(length);
                endDis.setText(disss + "公里");
            } else {
                endDis.setText(pdis + "米");
            }
        } catch (Exception e) {
            Log.e("realTime", e.getMessage() + "/");
            Log.e("realTime-error", BaseApplication.spLat + "," + BaseApplication.splon + "/" + endLat + "," + endLon);
            endDis.setText("未知");
        }
    }

    public void goneRealTimeDistance() {
        if (endDisLin.getVisibility() == View.VISIBLE) {
            endDisLin.setVisibility(View.GONE);
        }
    }

    public Double endLat, endLon;

    /**
     * 选点触发事件
     */
    public void doubleGps(GeoPoint geoPoint) {
        Log.e("realTime-pd", geoPoint.toString() + geoPoint.getLongitude());
        // Picking a point sets the destination that drawRoute and realTimeDistance read, and turns
        // on move line drawing.
        MapMethod.getMapHandler().isDrawMoveLine = true;
        endLat = geoPoint.getLatitude();
        endLon = geoPoint.getLongitude();
        Log.e("realTime-pd", endLat + "/" + endLon);

    }

    private void ChangeRobotData(String s) {
    }

    private void ifShop() {
    }

    public void GetPointPos(int i, String s) {
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void initPresenter() {
    }

    public void ksdh() {
    }

    public void setGPS(double d, double d1) {
    }

    class GradMyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<BaiKeData> listAll;

        public GradMyAdapter(Context context, ArrayList<BaiKeData> listAll) {
            this.context = context;
            this.listAll = listAll;
        }

        @Override
        public int getCount() {
            return listAll.size();
        }

        @Override
        public Object getItem(int position) {
            return listAll.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call and convertView is not reused.
            View view1 = View.inflate(context, R.layout.item_scicon, null);
            TextView scName1 = view1.findViewById(R.id.scName);
            ImageView imagePics = view1.findViewById(R.id.imagePics);
            // A missing landmark name shows an empty label and hides the image; the image resource
            // is still set afterwards.
            if (listAll.get(position).landmarkName == null) {
                scName1.setText("");
                imagePics.setVisibility(View.GONE);
            } else {
                scName1.setText(listAll.get(position).landmarkName + "");
            }
            imagePics.setImageResource(R.mipmap.selection_yuan1);
            return view1;
        }

    }

    //倒计时期间标记为触摸中
    public class CountTimer1 extends CountDownTimer {
        public CountTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("aaaaa", "" + millisUntilFinished);
            // flagTouch stays true while the countdown runs and turns false on finish.
            MainActivity.this.flagTouch = true;
        }

        @Override
        public void onFinish() {
            MainActivity.this.flagTouch = false;
        }
    }

    //倒计时结束后关闭弹窗
    public class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The popup is dismissed only if it exists and is still showing, so a popup closed
            // earlier does not cause an error.
            if (MainActivity.this.popupWindowjd != null && MainActivity.this.popupWindowjd.isShowing()) {
                MainActivity.this.popupWindowjd.dismiss();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public static class MyHandler extends Handler {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    }


    @BindView(2131427836)
    ImageView sptb;
    @BindView(com.pellevo.mobile.R.mipmap.power50)
    ImageView btHS;
    @BindView(2131428009)
    ImageView yltb;
    @BindView(2131427788)
    ImageView sdtb;
    @BindView(R.mipmap.shibielan)
    ImageView cktb;
    @BindView(2131428012)
    ImageView zjtb;
    @BindView(2131427871)
    ImageView tcdtb;
}
