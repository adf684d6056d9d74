/*
 * Decides where the current position lies relative to a spot's outer fence and its restricted
 * zones, and exposes the result as a LocationState string plus a boundary name. InitSpotBoundary
 * and InitInnerBoundary parse JSON and store a fence and a zone list. startFenceCheckTask then
 * runs handleFenceCheck on an RxTimer. Each run reads BaseApplication.spLat and splon, rebuilds
 * polygons from the stored data and tests them in a fixed order. locationState and boundaryName
 * persist between runs and are read through getters. stopFenceCheckTask disposes the timer and
 * resets the state to Normal.
 */
package com.dorrobex.xinMap.boundary;

import android.util.Log;

import com.algo.polygonalgo.Point;
import com.algo.polygonalgo.Polygon;
import com.algo.polygonalgo.PositionAlgorithms;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.RxTimer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MapBoundaryMethod {
    private String TAG ="MapBoundaryMethod";
    private static final Gson gosn = new Gson();
    private SpotBoundaryFence spotBoundaryFence;
    private ArrayList<SysSpotInnerBoundary> innerBoundaryArrayList;
    /**
     * Starts as Normal and is overwritten by every handleFenceCheck run, including its early
     * returns.
     */
    private String locationState= LocationState.Normal;
    /**
     * Changes only when a check moves locationState into a different state, so repeated runs in
     * the same state keep the old name.
     */
    private String  boundaryName="正常";
    private RxTimer rxTimerFenceCheck = new  RxTimer();
    /*
    * 初始化景区围栏数据
    * */
    public void InitSpotBoundary(String json){
        // Null or empty input returns at once and keeps whatever fence and state were stored
        // before.
        if (json == null||json.length()==0) return;
        try {
            Log.e("fence-spot", json + "//");
            SpotBoudaryFenceResponse boudaryFenceResponse = gosn.fromJson(json, SpotBoudaryFenceResponse.class);
            // Only the first fence is kept; an empty list leaves the previous fence in place, and
            // a missing list throws into the catch below.
            if (boudaryFenceResponse.list.size()>0)
            {
                spotBoundaryFence = boudaryFenceResponse.list.get(0);
            }
            Log.e(TAG,"初始化景区围栏数据成功");
        } catch (Exception e) {
            // On any parse failure this drops the fence, marks MissingData and rethrows, so the
            // caller must handle the exception; the next check recomputes the state.
            locationState= LocationState.MissingData;
            spotBoundaryFence=null;
            Log.e(TAG,"初始化景区围栏数据ex:"+e);
            throw e;
        }
    }
    /*
    * 初始化景区禁区数据
    * */
    public void InitInnerBoundary(String json){
        if (json == null||json.length()==0) return;
        try {
            Log.e("fence-inner", json + "//");
            SpotInnerBoundaryResponse spotInnerBoundaryResponse = gosn.fromJson(json, SpotInnerBoundaryResponse.class);
            // Replaces the whole stored list. An empty list stays non-null, so with no outer fence
            // loaded the check later yields NoData rather than MissingData.
            innerBoundaryArrayList = spotInnerBoundaryResponse.list;
            Log.e(TAG,"初始化景区禁区数据成功");
        } catch (Exception e) {
            locationState=LocationState.MissingData;
            innerBoundaryArrayList=null;
            Log.e(TAG,"初始化景区禁区数据ex:"+e);
            throw e;
        }
    }
    public SpotBoundaryFence getSpotBoundaryFence(){
        return  spotBoundaryFence;
    }
    public ArrayList<SysSpotInnerBoundary> getAllInnerBoundary(){
        return  innerBoundaryArrayList;
    }
    public String getLocationState() {
        return locationState;
    }
    public String getBoundaryName() {
        return  boundaryName;
    }
    /*
    * 开始围栏检测
    * */
    public  void  startFenceCheckTask(int millTime){
        if (rxTimerFenceCheck==null)
            rxTimerFenceCheck= new RxTimer();
        // Passes the fixed 5000 and the caller's millTime to RxTimer.interval; each tick runs a
        // full check and logs the resulting state.
        rxTimerFenceCheck.interval(5000,millTime,(number)->{
            handleFenceCheck();
            Log.e(TAG,"nowLocationState:"+getLocationState());
        });
        Log.e(TAG,"开启围栏检测");
    }
    /*
    * 取消围栏检测任务
    * */
    public  void  stopFenceCheckTask(){
        rxTimerFenceCheck.dispose();
        // Only the state is reset; boundaryName keeps its last value.
        this.locationState=LocationState.Normal;
    }
    /*
    * 围栏监听处理
    * */
    public void handleFenceCheck(){
        Point point=new Point();
        // Latitude goes to Y and longitude to X, matching how every polygon point below is built.
        point.setY(BaseApplication.spLat);
        point.setX(BaseApplication.splon);
        // Any latitude or longitude at or below zero counts as having no fix, so both 0 and a
        // southern latitude such as -33.9 give MissingLocation.
        if (point.getY()<=0||point.getX()<=0) {
            locationState=LocationState.MissingLocation;
            return;
        }
        if (spotBoundaryFence==null&&innerBoundaryArrayList==null) {
            locationState=LocationState.MissingData;
            return;
        }
        // Polygons are rebuilt on every run from the stored data, so coordinate strings are
        // reparsed each time and any parse error surfaces here.
        List<Polygon> outterPolygon=getOutterPolygon();
        List<Polygon> innerPolygon=getInnerPolygon();
        List<Polygon> innerBufferPolygon=getInnerBufferPolygon();
        // Both inner lists hold one polygon per stored zone, so their sizes match. For example, an
        // empty zone list with no fence loaded gives NoData.
        if (!((innerPolygon.size()>0&&innerBufferPolygon.size()>0)||outterPolygon.size()>0)){
                locationState= LocationState.NoData;
                return;
        }
        List<Polygon> dangerousPolygon=new ArrayList<>();
        List<Polygon> warningPolygon=new ArrayList<>();
        // 只有禁区数据时没有景区外围栏
        boolean hasOuter=outterPolygon.size()>0;
        if (hasOuter) {
            // getOutterPolygon returns either nothing or exactly two entries: index 0 is the fence
            // itself and index 1 is its buffered copy.
            dangerousPolygon.add(outterPolygon.get(0));
            warningPolygon.add(outterPolygon.get(1));
        }
        // The tests run in priority order: outer dangerous, outer warning, zone dangerous, zone
        // buffer, then Normal. The first non-null match wins.
        Polygon nearest= hasOuter ? PositionAlgorithms.pointAtPolygon(point,dangerousPolygon) : null;
        if (nearest!= null)
        {
                // The name is read only on a transition into this state, and a failure to read it
                // leaves an empty name.
                if (!locationState.equals(LocationState.InOutDangerous))
                {
                    locationState=LocationState.InOutDangerous;
                    try {
                        boundaryName=nearest.getName();
                    }
                    catch (Exception e){
                        Log.e("bound",e.getMessage());
                        boundaryName="";
                    }
                }
                Log.e(TAG,"超出景区围栏边界，进入了危险区域");
        }
        else {
            nearest= hasOuter ? PositionAlgorithms.pointAtPolygon(point,warningPolygon) : null;
            if (nearest!= null)
            {
                if (!locationState.equals(LocationState.InOutWaring))
                {
                    locationState=LocationState.InOutWaring;
                    try {
                        boundaryName=nearest.getName();
                    }
                    catch (Exception e){
                        Log.e("bound",e.getMessage());
                        boundaryName="";
                    }
                }
                Log.e(TAG,"处在景区围栏内侧缓冲区，进入了警告区域");
            }
            else{
                nearest= PositionAlgorithms.pointAtPolygon(point,innerPolygon);
                if (nearest!= null)
                {
                    if (!locationState.equals(LocationState.InInnerDangerous))
                    {
                        locationState=LocationState.InInnerDangerous;
                    try {
                        boundaryName=nearest.getName();
                    }
                    catch (Exception e){
                        Log.e("bound",e.getMessage());
                        boundaryName="";
                    }
                    }
                    Log.e(TAG,"超出景区禁区边界，进入了危险区域");
                }
                else {
                    nearest=  PositionAlgorithms.pointAtPolygon(point,innerBufferPolygon);
                    if (nearest!=null)
                    {
                        if (!locationState.equals(LocationState.InInnerWaring))
                        {
                            locationState=LocationState.InInnerWaring;
                            try {
                                boundaryName=nearest.getName();
                            }
                            catch (Exception e){
                                Log.e("bound",e.getMessage());
                                boundaryName="";
                            }
                        }
                        Log.e(TAG,"处在景区禁区内侧缓冲区，进入了警告区域");
                    }
                    else {
                        if (!locationState.equals(LocationState.Normal))
                        {
                            locationState=LocationState.Normal;
                            try {
                                boundaryName=nearest.getName();
                            }
                            catch (Exception e){
                                Log.e("bound",e.getMessage());
                                boundaryName="";
                            }
                        }
                        Log.e(TAG,"位置正常");
                    }
                }
            }
        }
    }
    /*
      * 获取危险、警告 围栏Polygon
    * */
    private List<Polygon> getOutterPolygon(){
        List<Polygon>  outterPolygonList=new ArrayList<>() ; //第一元素为危险 第二元素为警告区域
        // Without a fence the list is empty, which handleFenceCheck treats as having no outer
        // data.
        if (spotBoundaryFence==null){ return outterPolygonList;}
        ArrayList<LocationInfo> locationInfoArrayList=spotBoundaryFence.getCoordinations();
        Polygon polygon=new Polygon(); //初始化危险区域
        polygon.setName(spotBoundaryFence.getScenicSpotName());
        List<Point> outerPoints =new ArrayList<>();
        for(LocationInfo  item:locationInfoArrayList){
            Point point=new Point();
            point.setX(item.longitude);
            point.setY(item.latitude);
            outerPoints.add(point);
        }
        // Repeats the first point to close the ring; this needs at least one coordinate, because
        // get(0) on an empty list throws.
        outerPoints.add(outerPoints.get(0));
        polygon.setPoints(outerPoints);
        polygon.setBuffer(0);
        // Buffer 0 keeps the fence as drawn; outer polygons use mode 2, while zone polygons use 1.
        polygon.setMode(2);
        outterPolygonList.add(polygon);
        //初始化警告区域
        Polygon bufferPolygon=new Polygon();
        // insideWarning is parsed and negated, so a stored "20" becomes -20; a null or non-numeric
        // value throws out of the check.
        bufferPolygon.setBuffer(-Double.parseDouble(spotBoundaryFence.getInsideWarning()));
        bufferPolygon.setPoints(outerPoints);
        Polygon bufferPolygon2=PositionAlgorithms.getPolygonBuffer(bufferPolygon);
        // The buffered result gets buffer 0, mode 2 and the spot name, so a warning match reports
        // the same name as a dangerous one.
        bufferPolygon2.setBuffer(0);
        bufferPolygon2.setMode(2);
        bufferPolygon2.setName(spotBoundaryFence.getScenicSpotName());
        outterPolygonList.add(bufferPolygon2);
        return  outterPolygonList;
    }
    private List<Polygon> getInnerBufferPolygon(){
        List<Polygon> innerPolygonList=new ArrayList<>();
        if ((innerBoundaryArrayList==null)) return innerPolygonList; //没有数据直接返回
        for (SysSpotInnerBoundary  boundaryItem:innerBoundaryArrayList){
            List<Point> innerPoints =new ArrayList<>();
            ArrayList<LocationInfo> fenceCoordinations = boundaryItem.getCoordinations();
            Polygon polygon=new Polygon();
            for(LocationInfo  coItem:fenceCoordinations){
                Point point=new Point();
                point.setX(coItem.longitude);
                point.setY(coItem.latitude);
                innerPoints.add(point);
            }
            innerPoints.add(innerPoints.get(0));
            polygon.setPoints(innerPoints);
            // bufferRadius keeps its own sign, unlike insideWarning, so "10" becomes 10 before
            // getPolygonBuffer.
            polygon.setBuffer(Double.parseDouble(boundaryItem.getBufferRadius()));
            Polygon  currentPolygon=PositionAlgorithms.getPolygonBuffer(polygon);
            // Buffer polygons take the zone's name, while getInnerPolygon names each zone by its
            // content text.
            currentPolygon.setName(boundaryItem.getCoordinateInnercircleName());
            currentPolygon.setMode(1);// 1.表示禁区
            innerPolygonList.add(currentPolygon);
        }
        return  innerPolygonList;
    }

    private List<Polygon> getInnerPolygon(){
        List<Polygon> innerPolygonList=new ArrayList<>();
        if ((innerBoundaryArrayList==null)) return innerPolygonList;
        for (SysSpotInnerBoundary  boundaryItem:innerBoundaryArrayList){
            List<Point> innerPoints =new ArrayList<>();
            ArrayList<LocationInfo> fenceCoordinations = boundaryItem.getCoordinations();
            Polygon polygon=new Polygon();
            for(LocationInfo  coItem:fenceCoordinations){
                Point point=new Point();
                point.setX(coItem.longitude);
                point.setY(coItem.latitude);
                innerPoints.add(point);
            }
            innerPoints.add(innerPoints.get(0));
            polygon.setPoints(innerPoints);
            polygon.setBuffer(0);
            String content=boundaryItem.getCoordinateInnercircleContent();
            // An empty content string falls back to a fixed message as the name; a null content
            // throws on equals.
            if (!content.equals(""))
            polygon.setName(content);
            else {polygon.setName("您已进入禁区");}
            polygon.setMode(1);// 1.表示禁区
            innerPolygonList.add(polygon);
        }
        return  innerPolygonList;
    }
}
