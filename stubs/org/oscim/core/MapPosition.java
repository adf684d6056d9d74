package org.oscim.core;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a map position: Mercator x/y (0..1), scale (2^zoom) and bearing. */
public class MapPosition {
    /**
     * VTM's MapPosition also holds a tilt, which this stub lacks and copy cannot carry.
     */
    public double x = 0.5, y = 0.5, scale = 1;
    public float bearing;

    public MapPosition setPosition(GeoPoint p) {
        return setPosition(p.getLatitude(), p.getLongitude());
    }

    public MapPosition setPosition(double latitude, double longitude) {
        x = (longitude + 180) / 360;
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        y = 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        return this;
    }

    public double getLatitude() {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public double getLongitude() { return x * 360 - 180; }
    public MapPosition setZoom(double zoom) { scale = Math.pow(2, zoom); return this; }
    public double getZoom() { return Math.log(scale) / Math.log(2); }
    public MapPosition setScale(double scale) { this.scale = scale; return this; }
    public double getScale() { return scale; }
    public MapPosition setBearing(float bearing) { this.bearing = bearing; return this; }

    public MapPosition copy(MapPosition o) {
        x = o.x; y = o.y; scale = o.scale; bearing = o.bearing;
        return this;
    }
}
