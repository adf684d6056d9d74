package org.oscim.core;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a latitude/longitude in degrees. */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override
    public String toString() {
        return "[lat=" + latitude + ",lon=" + longitude + "]";
    }
}
