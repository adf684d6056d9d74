package com.algo.polygonalgo;

import java.util.List;

/**
 * Stand-in for the polygon algorithm library's polygon (not served): a named ring of lon/lat points,
 * a buffer distance in metres (negative shrinks) and a mode (2: a fence to stay inside; 1: a zone to
 * keep out of).
 */
public class Polygon {
    private String name;
    private List<Point> points;
    private double buffer;
    private int mode;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<Point> getPoints() { return points; }
    public void setPoints(List<Point> points) { this.points = points; }
    public double getBuffer() { return buffer; }
    public void setBuffer(double buffer) { this.buffer = buffer; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
}
