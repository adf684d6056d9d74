/*
 * Holds process-wide location state: the last navigation location and accuracy supplied by other
 * code, and a location source value such as the route type IndependentRouteTask records.
 * getCurrentLatLng answers from the cached location when both coordinates pass its check.
 * Otherwise it falls back to a one-off LocationClient query and may return null.
 */
package com.amap.api.col.route;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

public final class NaviLocationCache {
    private static volatile AMapNaviLocation lastLocation = null;
    private static volatile double lastAccuracy = 0.0;
    private static int locationSource = 0;

    public static void setLastAccuracy(double accuracy) {
        lastAccuracy = accuracy;
    }

    public static double getLastAccuracy() {
        return lastAccuracy;
    }

    public static int getLocationSource() {
        return locationSource;
    }

    public static void setLocationSource(int source) {
        locationSource = source;
    }

    public static NaviLatLng getCurrentLatLng(Context context) {
        // A cached latitude or longitude below 1.0 counts as no fix and triggers a fresh lookup
        // instead.
        if (lastLocation == null || lastLocation.getCoord().getLatitude() < 1.0 || lastLocation.getCoord().getLongitude() < 1.0) {
            return locateOnce(context);
        }
        // Each call returns a new NaviLatLng built from the cached coordinates.
        return new NaviLatLng(lastLocation.getCoord().getLatitude(), lastLocation.getCoord().getLongitude());
    }

    public static void setLastLocation(AMapNaviLocation location) {
        lastLocation = location;
    }

    private static NaviLatLng locateOnce(Context context) {
        try {
            // A client is created and stopped on every call, and only its last known location is
            // read.
            LocationClient client = new LocationClient(context);
            Inner_3dMap_location start = client.getLastLocation();
            client.stop();
            // Both values must be above 0.0. Otherwise, or if anything throws, the method returns
            // null.
            if (start != null && start.getLatitude() > 0.0 && start.getLongitude() > 0.0) {
                return new NaviLatLng(start.getLatitude(), start.getLongitude());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
