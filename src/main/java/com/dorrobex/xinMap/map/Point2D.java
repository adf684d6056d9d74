package com.dorrobex.xinMap.map;

/**
 * A point of two doubles (the map handlers keep a route's points as lat, lon pairs).
 */
public abstract class Point2D {
    public abstract double getX();
    public abstract double getY();

    /**
     * The fields are public and mutable, so getX and getY return whatever was last assigned.
     */
    public static class Double extends Point2D {
        public double x;
        public double y;

        public Double(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() { return x; }
        public double getY() { return y; }
    }
}
