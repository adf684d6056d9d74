package org.oscim.core;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a latitude/longitude box. */
public class BoundingBox {
    public final double minLatitude, minLongitude, maxLatitude, maxLongitude;

    public BoundingBox(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
    }

    public GeoPoint getCenterPoint() {
        return new GeoPoint((minLatitude + maxLatitude) / 2, (minLongitude + maxLongitude) / 2);
    }
}
