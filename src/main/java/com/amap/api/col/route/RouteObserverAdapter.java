/*
 * Adapts the engine's independent route callbacks to an AMapNaviIndependentRouteListener. Drive
 * and travel routes are converted into NaviPath arrays through NaviRouteObserver and delivered as
 * one AMapNaviPathGroup together with the engine's count. Errors become an AMapCalcRouteResult
 * with a mapped error code and a detail string holding the raw values. Null or empty route arrays
 * produce no callback, and with a null listener, results are built but not delivered.
 */
package com.amap.api.col.route;

import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.navicore.IndependentRouteObserver;

public final class RouteObserverAdapter implements IndependentRouteObserver {
    private AMapNaviIndependentRouteListener listener;

    public RouteObserverAdapter(AMapNaviIndependentRouteListener _listener) {
        this.listener = _listener;
    }

    @Override
    public final void onNewDriveRouteSuccess(Route[] routes, long count) {
        // Returns before any conversion, so the listener gets neither success nor failure for this
        // call.
        if (routes == null || routes.length == 0) {
            return;
        }
        NaviPath[] paths = new NaviPath[routes.length];
        for (int i = 0; i < routes.length; i++) {
            paths[i] = new NaviPath();
            // Drive paths receive their array index; the travel conversion below takes no index.
            NaviRouteObserver.fillPath(routes[i], paths[i], i);
        }
        // The field is copied to a local before the null check, and that local is what gets
        // called.
        AMapNaviIndependentRouteListener observer = this.listener;
        if (observer != null) {
            observer.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths, count));
        }
    }

    @Override
    public final void onNewTravelRouteSuccess(TravelRoute[] routes, long count) {
        if (routes == null || routes.length == 0) {
            return;
        }
        NaviPath[] paths = new NaviPath[routes.length];
        for (int i = 0; i < routes.length; i++) {
            paths[i] = new NaviPath();
            NaviRouteObserver.fillTravelPath(routes[i], paths[i]);
        }
        AMapNaviIndependentRouteListener observer = this.listener;
        if (observer != null) {
            observer.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths, count));
        }
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo info) {
        // Default code, kept for state 13 and for rest errors whose infoCode does not parse.
        int errorCode = 19;
        // rest 服务错误按其 infoCode 换算，其余按引擎状态码换算
        if (info.errorInfo.isRestServerError) {
            // An empty or non-numeric infoCode keeps the default.
            try {
                // Integer.parseInt(null) also throws NumberFormatException, so a null infoCode
                // keeps 19 as well.
                errorCode = com.amap.api.navi.core.network.RestErrorCodes.toCalcRouteErrorCode(Integer.parseInt(info.errorInfo.infoCode));
            } catch (NumberFormatException e) {
            }
        } else if (info.state != 13) {
            // For example, state 19 becomes 20, state 7 stays 7, and state 13 keeps 19.
            if (info.state == 19) {
                errorCode = 20;
            } else {
                errorCode = info.state;
            }
        }
        AMapCalcRouteResult result = new AMapCalcRouteResult();
        // The public route type is derived from the engine's info.type through
        // NaviGlobals.toRouteType.
        result.setCalcRouteType(NaviGlobals.toRouteType(info.type));
        result.setErrorCode(errorCode);
        result.setErrorDescription(info.stateText);
        // For type 1, engine code 5 and state 7 without a rest error, this gives "原始算路类型为：1
        // 原始引擎错误码为：5 开平错误码为：7". The rest infoCode is appended only for rest errors.
        result.setErrorDetail("原始算路类型为：" + info.type + " 原始引擎错误码为：" + info.errorCode + " 开平错误码为：" + info.state + (info.errorInfo.isRestServerError ? " rest服务错误码: " + info.errorInfo.infoCode : ""));
        AMapNaviIndependentRouteListener inspector = this.listener;
        if (inspector != null) {
            inspector.onIndependentCalculateFail(result);
        }
    }
}
