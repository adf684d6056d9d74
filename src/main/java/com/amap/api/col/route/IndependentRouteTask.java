/*
 * Runs one independent route calculation. It resolves the end, start and waypoints through
 * RouteCalculator helpers, converts each to a CorePoiInfo, and hands them to the calculator's
 * engine with a RouteObserverAdapter around the listener, so the engine's results go to that
 * listener. Problems found before the engine call go to access$7600 on the calculator instead: a
 * missing end, a missing start when allowMissingStart is false, or any Throwable, which is also
 * reported to ErrorReporter.
 */
package com.amap.api.col.route;

import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.PoiItem;
import com.autonavi.ae.route.CorePoiInfo;

import java.util.ArrayList;
import java.util.List;

final class IndependentRouteTask implements Runnable {
    final RouteCalculator calculator;
    final NaviPoi start;
    final NaviPoi end;
    /**
     * A raw list passed to access$8600 and access$7500. The result of access$7500 is iterated as
     * PoiItem.
     */
    final List waypoints;
    final boolean allowMissingStart;
    final int routeType;
    final int strategy;
    final AMapNaviIndependentRouteListener listener;

    IndependentRouteTask(RouteCalculator calculator, NaviPoi start, NaviPoi end, List waypoints, boolean allowMissingStart, int routeType, int strategy, AMapNaviIndependentRouteListener listener) {
        this.calculator = calculator;
        this.start = start;
        this.end = end;
        this.waypoints = waypoints;
        this.allowMissingStart = allowMissingStart;
        this.routeType = routeType;
        this.strategy = strategy;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // May be null. When it is not, this result is reported in place of the generic end or
            // start error below.
            AMapCalcRouteResult error = RouteCalculator.access$8600(this.calculator, this.start, this.end, this.waypoints);
            PoiItem endLoc = RouteCalculator.access$7300(this.calculator, this.end);
            // The end is checked before the start, so when both are missing, only the end error
            // (code 6 unless access$8600 gave one) is reported.
            if (endLoc == null) {
                if (error == null) {
                    error = new AMapCalcRouteResult(6);
                    error.setErrorDescription("终点错误");
                }
                RouteCalculator.access$7600(this.calculator, error);
                return;
            }
            PoiItem startLoc = RouteCalculator.access$8000(this.calculator, this.start);
            // 起点缺失时使用的默认方向值
            float direction = 0.1111F;
            // With a resolved start, the direction comes from access$7000 using its coordinates
            // and the start's own direction. When a missing start is allowed, startLoc stays null
            // and the default value is kept.
            if (startLoc != null) {
                direction = RouteCalculator.access$7000(this.calculator, new NaviLatLng(startLoc.getLatLonPoint().getLatitude(), startLoc.getLatLonPoint().getLongitude()), this.start.getDirection());
            } else if (!this.allowMissingStart) {
                if (error == null) {
                    error = new AMapCalcRouteResult(3);
                    error.setErrorDescription("起点错误");
                }
                RouteCalculator.access$7600(this.calculator, error);
                return;
            }
            List waypointInfos = RouteCalculator.access$7500(this.calculator, this.waypoints);
            // Records the route type before conversion and the engine call.
            NaviLocationCache.setLocationSource(this.routeType);
            // startLoc can still be null here when allowMissingStart is true, and it is passed on
            // unchanged.
            CorePoiInfo startInfo = RouteCalculator.access$7400(startLoc, direction);
            // The end and every waypoint get the fixed default direction, never a computed one.
            CorePoiInfo endInfo = RouteCalculator.access$7400(endLoc, 0.1111F);
            List<CorePoiInfo> waypointList = new ArrayList();
            for (PoiItem item : (List<PoiItem>) waypointInfos) {
                waypointList.add(RouteCalculator.access$7400(item, 0.1111F));
            }
            // From here on, success and failure reach the listener through the adapter rather than
            // through access$7600.
            this.calculator.engine.independentCalculateRoute(startInfo, endInfo, waypointList, this.routeType, this.strategy, new RouteObserverAdapter(this.listener));
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Any Throwable, whatever its type, becomes result code 19.
            ErrorReporter.report(ex, "A8C", "independentCalculateRoute");
            AMapCalcRouteResult e = new AMapCalcRouteResult(19);
            e.setErrorDescription("引擎返回失败");
            RouteCalculator.access$7600(this.calculator, e);
        }
    }
}
