/*
 * Database-mapped record of one inner boundary, holding its points as a single text column that
 * getCoordinations parses into a list of LocationInfo on every call. The ten column fields are
 * filled either by the full constructor or by the setters, while the coordinations list is built
 * only from coordinateInnercircle and is reused between calls. The no-argument and full
 * constructors both create that list, so getCoordinations can clear it without a null check.
 */
package com.dorrobex.xinMap.boundary;

import com.google.gson.annotations.Expose;

import dev.utils.common.ArrayUtils;

import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SysSpotInnerBoundary")
public class SysSpotInnerBoundary {

    @Column(name = "coordinateId")
    private Long coordinateId;

    /**
     * Primary key with autoGen = false, so the database does not generate it: the id must be set
     * before the record is saved, and two records sharing an id map to the same row.
     */
    @Column(isId = true, name = "coordinateInnercircleId", autoGen = false)
    private Long coordinateInnercircleId;

    @Column(name = "coordinateInnercircleName")
    private String coordinateInnercircleName;

    @Column(name = "coordinateInnercircleContent")
    private String coordinateInnercircleContent;

    @Column(name = "innercircleType")
    private String innercircleType;

    /**
     * The radius is stored as text, so any numeric use needs parsing first.
     */
    @Column(name = "bufferRadius")
    private String bufferRadius;

    /**
     * Raw point list that getCoordinations parses: pairs of "lon,lat" joined by '!', for example
     * "120.1,30.2!120.3,30.4" for two points.
     */
    @Column(name = "coordinateInnercircle")
    private String coordinateInnercircle;

    @Column(name = "coordinateInnercircleBaiDu")
    private String coordinateInnercircleBaiDu;

    @Column(name = "createDate")
    private String createDate;

    @Column(name = "updateDate")
    private String updateDate;

    @Expose
    private ArrayList<LocationInfo> coordinations;

    /**
     * The list is created here so that getCoordinations can clear it on a record made through this
     * constructor.
     */
    public SysSpotInnerBoundary() {
        coordinations = new ArrayList<>();
    }

    /**
     * This constructor only stores the given values; coordinations starts empty and is filled only
     * when getCoordinations is called.
     */
    public SysSpotInnerBoundary(Long coordinateId, Long coordinateInnercircleId,
                                String coordinateInnercircleName, String coordinateInnercircleContent,
                                String innercircleType, String bufferRadius, String coordinateInnercircle,
                                String coordinateInnercircleBaiDu, String createDate, String updateDate) {
        this.coordinateId = coordinateId;
        this.coordinateInnercircleId = coordinateInnercircleId;
        this.coordinateInnercircleName = coordinateInnercircleName;
        this.coordinateInnercircleContent = coordinateInnercircleContent;
        this.innercircleType = innercircleType;
        this.bufferRadius = bufferRadius;
        this.coordinateInnercircle = coordinateInnercircle;
        this.coordinateInnercircleBaiDu = coordinateInnercircleBaiDu;
        this.createDate = createDate;
        this.updateDate = updateDate;
        coordinations = new ArrayList<>();
    }

    public Long getCoordinateId() {
        return coordinateId;
    }

    public void setCoordinateId(Long coordinateId) {
        this.coordinateId = coordinateId;
    }

    public Long getCoordinateInnercircleId() {
        return coordinateInnercircleId;
    }

    public void setCoordinateInnercircleId(Long coordinateInnercircleId) {
        this.coordinateInnercircleId = coordinateInnercircleId;
    }

    public String getCoordinateInnercircleName() {
        return coordinateInnercircleName;
    }

    public void setCoordinateInnercircleName(String coordinateInnercircleName) {
        this.coordinateInnercircleName = coordinateInnercircleName;
    }

    public String getCoordinateInnercircleContent() {
        return coordinateInnercircleContent;
    }

    public void setCoordinateInnercircleContent(String coordinateInnercircleContent) {
        this.coordinateInnercircleContent = coordinateInnercircleContent;
    }

    public String getInnercircleType() {
        return innercircleType;
    }

    public void setInnercircleType(String innercircleType) {
        this.innercircleType = innercircleType;
    }

    public String getBufferRadius() {
        return bufferRadius;
    }

    public void setBufferRadius(String bufferRadius) {
        this.bufferRadius = bufferRadius;
    }

    public String getCoordinateInnercircle() {
        return coordinateInnercircle;
    }

    public void setCoordinateInnercircle(String coordinateInnercircle) {
        this.coordinateInnercircle = coordinateInnercircle;
    }

    public String getCoordinateInnercircleBaiDu() {
        return coordinateInnercircleBaiDu;
    }

    public void setCoordinateInnercircleBaiDu(String coordinateInnercircleBaiDu) {
        this.coordinateInnercircleBaiDu = coordinateInnercircleBaiDu;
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

    /**
     * Parses the "lon,lat" points separated by '!' in coordinateInnercircle.
     */
    public ArrayList<LocationInfo> getCoordinations() {
        // Clearing first keeps repeated calls from appending the same points again. The same list
        // instance is returned each time, so a list obtained earlier is refilled by a later call.
        coordinations.clear();
        // A null coordinateInnercircle throws NullPointerException here, and a segment without a
        // comma makes the [1] index below throw ArrayIndexOutOfBoundsException.
        for (String tmp : ArrayUtils.asList(getCoordinateInnercircle().split("!"))) {
            LocationInfo locationInfo = new LocationInfo();
            // Longitude comes first: "120.5,30.25" gives longitude 120.5 and latitude 30.25, and
            // any part after the second comma is ignored.
            locationInfo.longitude = Double.parseDouble(tmp.split(",")[0]);
            locationInfo.latitude = Double.parseDouble(tmp.split(",")[1]);
            coordinations.add(locationInfo);
        }
        return coordinations;
    }
}
