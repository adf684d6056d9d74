/*
 * Mutable latitude and longitude pair; the no-argument constructor leaves both at 0.0, Java's
 * default for double fields.
 */
package com.dorrobex.xinMap.robot;

public class LocationInfo {
   public double latitude;
   public double longitude;
    public  LocationInfo(double latitude, double longitude)
    {
        this.latitude=latitude;
        this.longitude=longitude;
    }
    public  LocationInfo(){

    }
}
