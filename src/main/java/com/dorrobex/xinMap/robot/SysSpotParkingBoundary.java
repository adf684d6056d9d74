/*
 * Maps a row of the SysSpotParkingBoundary table. The parking area's outline is stored as one
 * coordinate string, and each getCoordinations call turns it into LocationInfo points.
 */
package com.dorrobex.xinMap.robot;

import com.google.gson.annotations.Expose;

import dev.utils.common.ArrayUtils;

import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *景区停车区表
 */
@Table(name = "SysSpotParkingBoundary")
public class SysSpotParkingBoundary {
    /**
     * The list starts empty and is reused; getCoordinations refills it on each call.
     */
    public SysSpotParkingBoundary(){
        coordinations = new ArrayList<LocationInfo>();
    }

    /**
     * With autoGen false, the id must be supplied instead of being generated by the database.
     */
    @Column(name = "parkingId", isId = true, autoGen = false)
    private Long parkingId;//停车区主键
    @Column(name = "parkingName")
    private String parkingName;//停车区名称
    @Column(name = "parkingCoordinateGroup")
    private String parkingCoordinateGroup;//停车区坐标，"经度,纬度!经度,纬度"

    @Expose
    private ArrayList<LocationInfo> coordinations;       //解析后坐标

    public Long getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public ArrayList<LocationInfo> getCoordinations() {
        // Clearing first stops a repeated call from adding the points again. Because the same list
        // is returned each time, a later call also changes lists handed out earlier.
        coordinations.clear();
        // For example, "120.1,30.2!120.3,30.4" gives two points, longitude first. A null group
        // throws NullPointerException, and a pair with no comma throws
        // ArrayIndexOutOfBoundsException.
        for (String item : ArrayUtils.asList(parkingCoordinateGroup.split("!"))) {
            LocationInfo coordination = new LocationInfo();
            coordination.longitude = Double.parseDouble(item.split(",")[0]);
            coordination.latitude = Double.parseDouble(item.split(",")[1]);
            coordinations.add(coordination);
        }
        return coordinations;
    }
}
