/*
 * Places fixed content on the map through the shared map helpers. It adds icon markers at
 * hard-coded coordinates, a four-corner outline, and one five-point area drawn by two methods, in
 * green and in red. Every call passes the static MainActivity instance as the Activity, so that
 * field must be set before any method runs. NewActivity is a plain class, not an Android Activity.
 */
package com.dorrobex.xinMap.map;

import com.dorrobex.xinMap.MainActivity;
import com.dorrobex.xinMap.R;

import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

public class NewActivity{
    private MainActivity.MyHandler myHandler;
    public static MainActivity instance ;
    public MapView mapView;
    MapPosition tmpPos = new MapPosition();

    /**
     * After 3000 ms on myHandler, sets a fixed end point through MapHandler; the Runnable runs on
     * the thread of that handler's looper.
     */
    private void TestLine(){
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GeoPoint geoPoint = new GeoPoint(39.831454114411045,116.27468796521943);
                MapHandler.getMapHandler().setEndPoint(instance, geoPoint,true);
            }
        }, 3000);
    }
//----下面接口是自定义绘制点-----------
    /**
     * SD
     */
    public void SDIcon() {
        // Each icon method passes the same hotspot 0.5, 1 and an empty title, changing only the
        // coordinate and the drawable.
        GeoPoint geoPoint = new GeoPoint(39.831948420543775,116.27426593365607);
        MapMethod.getMapHandler().setmarker(instance, geoPoint, R.drawable.sd, "", 0.5f, 1f);
    }

    public void SPCIcon() {
        GeoPoint data = new GeoPoint(39.83194793,116.27406352);
        MapMethod.getMapHandler().setmarker(instance, data, R.drawable.spc, "", 0.5f, 1f);
    }

    /**
     * JD
     */
    public void JDIcon() {
        GeoPoint geoPoint = new GeoPoint(39.831857155975484,116.27426630871594);
        MapMethod.getMapHandler().setmarker(instance, geoPoint, R.drawable.ic_jd2_72, "", 0.5f, 1f);
    }

   /**
     * WSJ
     */
    public void WSJIcon() {
        // Same coordinate as the end point set in TestLine.
        GeoPoint geoPoint = new GeoPoint(39.831454114411045,116.27468796521943);
        MapMethod.getMapHandler().setmarker(instance, geoPoint, R.drawable.ic_tolit_72, "", 0.5f, 1f);
    }

        /**
     * GGCZ
     */
    public void GGCZIcon() {//39.83188242681405,116.27465084396002
        GeoPoint geoPoint = new GeoPoint(39.83188242681405,116.27465084396002);
        MapMethod.getMapHandler().setmarker(instance, geoPoint, R.drawable.ggcz, "", 0.5f, 1f);
    }

            /**
     * JGD
     */
    public void JGDIcon() {
        GeoPoint geoPoint = new GeoPoint(39.83215380950452,116.27455189303086);
        MapMethod.getMapHandler().setmarker(instance, geoPoint, R.drawable.ic_warn_72, "", 0.5f, 1f);
    }

    /**
     * 	围栏
     */
    public void DrawFence() {
        // Four corners listed in order around the shape, with the first corner not repeated at the
        // end, unlike DrawParkingLot.
        List<GeoPoint> list = new ArrayList<>();
        GeoPoint geoPoint1 = new GeoPoint(39.83255,116.27371);
        GeoPoint geoPoint2 = new GeoPoint(39.83271,116.27644);
        GeoPoint geoPoint3 = new GeoPoint(39.83125,116.27669);
        GeoPoint geoPoint4 = new GeoPoint(39.83109,116.27372);
        list.add(geoPoint1);
        list.add(geoPoint2);
        list.add(geoPoint3);
        list.add(geoPoint4);
        MapMethod.getMapHandler().DrawPolygon(instance, list);
    }
        /**
     * 	停车区域
     */
    public void DrawParkingLot() {
        // Five points whose last repeats the first, closing the ring explicitly.
        List<GeoPoint> list = new ArrayList<>();
        GeoPoint geoPoint1 = new GeoPoint(39.832016,116.275066);
        GeoPoint geoPoint2 = new GeoPoint(39.832007,116.274968);
        GeoPoint geoPoint3 = new GeoPoint(39.832052,116.274960);
        GeoPoint geoPoint4 = new GeoPoint(39.832062,116.275073);
        GeoPoint geoPoint5 = new GeoPoint(39.832016,116.275066);
        list.add(geoPoint1);
        list.add(geoPoint2);
        list.add(geoPoint3);
        list.add(geoPoint4);
        list.add(geoPoint5);
        MapMethod.getMapHandler().DrawParkingRing(instance, list);
    }

    /**
     * Uses exactly the same five points as DrawParkingLot, drawn through DrawRing instead of
     * DrawParkingRing.
     */
    public void Drawprohibit() {
        List<GeoPoint> list = new ArrayList<>();
        GeoPoint geoPoint1 = new GeoPoint(39.832016,116.275066);
        GeoPoint geoPoint2 = new GeoPoint(39.832007,116.274968);
        GeoPoint geoPoint3 = new GeoPoint(39.832052,116.274960);
        GeoPoint geoPoint4 = new GeoPoint(39.832062,116.275073);
        GeoPoint geoPoint5 = new GeoPoint(39.832016,116.275066);
        list.add(geoPoint1);
        list.add(geoPoint2);
        list.add(geoPoint3);
        list.add(geoPoint4);
        list.add(geoPoint5);
        MapMethod.getMapHandler().DrawRing(instance, list);
    }

}
