/*
 * Public latitude and longitude pair; the two-argument constructor takes latitude first, and the
 * empty constructor leaves both at 0.
 */
package com.dorrobex.xinMap.boundary;

/*
 *栅格化坐标点
 * */
public class LocationInfo {
    public double longitude;
    public double latitude;
    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    public LocationInfo() {
        super();
    }
}
