/*
 * Pairs a GraphHopper point with a distance and an optional name, as a plain mutable holder.
 */
package com.dorrobex.xinMap.robot;

import com.graphhopper.util.shapes.GHPoint;

/**
 * 点和距离的一个包装
 */
public class GHPointWrap {

    private GHPoint point;
    private Double distance;
    private String pointName;

    /**
     * Starts at distance 0.0 with an empty GHPoint; neither constructor sets the name, so it stays
     * null until setPointName is called.
     */
    public GHPointWrap(){
        distance =0.0;
        point = new GHPoint();
    }



    public GHPointWrap(GHPoint point,Double dis){
        this.point=point;
        this.distance=dis;
    }

    public GHPoint getPoint() {
        return point;
    }

    public void setPoint(GHPoint point) {
        this.point = point;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setPointName(String name){
        this.pointName=name;
    }
    public String getPointName(){
        return this.pointName;
    }
}
