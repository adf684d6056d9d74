package com.algo.polygonalgo;

/** Stand-in for the polygon algorithm library's point (not served): x is longitude, y latitude. */
public class Point {
    private double x;
    private double y;

    public double getX() { return x; }
    public void setX(double x) { this.x = x; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
}
