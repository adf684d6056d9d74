/*
 * Models one outer fence record. xUtils @Table and @Column annotations map its fields to a
 * SpotBoundaryFence table, and Gson fills the same fields from JSON. Most members are plain
 * getters and setters over strings and Long ids. getCoordinations turns the coordinateOuterring
 * text into LocationInfo points. MapBoundaryMethod uses those points, insideWarning and
 * scenicSpotName to build its fence polygons on every check.
 */
package com.dorrobex.xinMap.boundary;

import com.google.gson.annotations.Expose;

import dev.utils.common.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="SpotBoundaryFence")
public class SpotBoundaryFence {
    /**
     * Primary key with autoGen=false, so the id must be set before saving instead of being
     * generated by the database.
     */
    @Column(name="coordinateId",isId=true,autoGen=false)
    private Long coordinateId;
    @Column(name="coordinateOuterring")
    private String coordinateOuterring;
    @Column(name="coordinateOuterringBaiDu")
    private String coordinateOuterringBaiDu;
    @Column(name="coordinateParkingType")
    private String coordinateParkingType;
    @Column(name="coordinateScenicSpotId")
    private Long coordinateScenicSpotId;
    @Column(name="createDate")
    private String createDate;
    @Column(name = "updateDate")
    private String updateDate;
    /**
     * Kept as text, but MapBoundaryMethod parses it with Double.parseDouble and negates it, so it
     * must hold a plain number.
     */
    @Column(name = "insideWarning")
    private String insideWarning;
    @Column(name = "warningLoopCoordinateGroup")
    private String warningLoopCoordinateGroup;

    @Expose
    private ArrayList<LocationInfo> coordinations=new ArrayList<>();

   @Column(name="scenicSpotName")
    private String  scenicSpotName;
   public  String getScenicSpotName(){
        return  scenicSpotName;
   }
    public SpotBoundaryFence() {

    }

    /**
     * Leaves scenicSpotName null and coordinations as the empty list.
     */
    public SpotBoundaryFence(Long coordinateId, String coordinateOuterring, String coordinateOuterringBaiDu, String coordinateParkingType, Long coordinateScenicSpotId, String createDate, String updateDate, String insideWarning, String warningLoopCoordinateGroup) {
        this.coordinateId = coordinateId;
        this.coordinateOuterring = coordinateOuterring;
        this.coordinateOuterringBaiDu = coordinateOuterringBaiDu;
        this.coordinateParkingType = coordinateParkingType;
        this.coordinateScenicSpotId = coordinateScenicSpotId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.insideWarning = insideWarning;
        this.warningLoopCoordinateGroup = warningLoopCoordinateGroup;
    }

    public Long getCoordinateId() {
        return coordinateId;
    }

    public void setCoordinateId(Long coordinateId) {
        this.coordinateId = coordinateId;
    }

    public String getCoordinateOuterring() {
        return coordinateOuterring;
    }

    public void setCoordinateOuterring(String coordinateOuterring) {
        this.coordinateOuterring = coordinateOuterring;
    }

    public String getCoordinateOuterringBaiDu() {
        return coordinateOuterringBaiDu;
    }

    public void setCoordinateOuterringBaiDu(String coordinateOuterringBaiDu) {
        this.coordinateOuterringBaiDu = coordinateOuterringBaiDu;
    }

    public String getCoordinateParkingType() {
        return coordinateParkingType;
    }

    public void setCoordinateParkingType(String coordinateParkingType) {
        this.coordinateParkingType = coordinateParkingType;
    }

    public Long getCoordinateScenicSpotId() {
        return coordinateScenicSpotId;
    }

    public void setCoordinateScenicSpotId(Long coordinateScenicSpotId) {
        this.coordinateScenicSpotId = coordinateScenicSpotId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getInsideWarning() {
        return insideWarning;
    }

    public void setInsideWarning(String insideWarning) {
        this.insideWarning = insideWarning;
    }

    public String getWarningLoopCoordinateGroup() {
        return warningLoopCoordinateGroup;
    }

    public void setWarningLoopCoordinateGroup(String warningLoopCoordinateGroup) {
        this.warningLoopCoordinateGroup = warningLoopCoordinateGroup;
    }
        // 将"经度,纬度!经度,纬度"格式的围栏数据解析为坐标点列表
    public ArrayList<LocationInfo> getCoordinations() {
        // Returns the same list object every time, so a list obtained earlier is emptied and
        // refilled by a later call.
        coordinations.clear();
        // split drops trailing empty strings, so "116.1,39.8!116.2,39.9!" still yields two points,
        // while a leading "!" gives an empty item and parseDouble throws; a null outer ring throws
        // at once.
        String[] rdws = this.getCoordinateOuterring().split("!");
        List<String> stringList = ArrayUtils.asList(rdws);
        for (String item : stringList) {
            LocationInfo locationInfo = new LocationInfo();
            // Each item is longitude then latitude, so "116.1,39.8" gives longitude 116.1 and
            // latitude 39.8; an item without a comma throws ArrayIndexOutOfBoundsException.
            locationInfo.longitude= Double.parseDouble(item.split(",")[0]);
            locationInfo.latitude = Double.parseDouble(item.split(",")[1]);
            coordinations.add(locationInfo);
        }
        return coordinations;
    }
}
