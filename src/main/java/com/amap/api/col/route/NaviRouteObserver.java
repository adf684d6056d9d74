/*
 * Turns routing-engine results into NaviPath objects, keeps them in a map keyed by route id, and
 * posts results, failures, notices and backup-path arrays to a handler as numbered messages.
 * reportNewRoute rebuilds every path from the RouteCalculator: fillPath for engine 1,
 * fillTravelPath for any other engine. It then picks the main path, posts the route ids and
 * uploads a statistics event, while reportCalcRouteResult turns error info into a fail code and
 * posts failure messages. Route ids are always the route index plus 12, and pathMap, routeIds,
 * mainPath and backupPaths are shared by the rebuild, selection, backup and getter methods. The
 * reporting and rebuilding methods catch any Throwable and log it through ErrorReporter instead of
 * throwing.
 */
package com.amap.api.col.route;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.core.network.NetworkRequestManager;
import com.amap.api.navi.core.network.RestErrorCodes;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.IndependInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviRouteDifferentInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.route.ForbiddenLineInfo;
import com.autonavi.ae.route.ForbiddenWideHighWeightInfo;
import com.autonavi.ae.route.LabelInfo;
import com.autonavi.ae.route.LineIconPoint;
import com.autonavi.ae.route.POIInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.RouteCamera;
import com.autonavi.ae.route.RouteGuideGroup;
import com.autonavi.ae.route.RouteLink;
import com.autonavi.ae.route.RouteSegment;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.ae.route.TravelRouteLink;
import com.autonavi.ae.route.TravelRouteSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaviRouteObserver {
    /**
     * Ids of the current routes, each equal to its index plus 12, so three routes give {12, 13,
     * 14}; replaced by initPaths, initTravelPaths and setPathGroup and handed out by reference in
     * messages and results.
     */
    private int[] routeIds;
    /**
     * Entry of pathMap chosen by selectMainPath or setPathGroup; selectMainPath keeps the previous
     * value when its index is out of range, and destroy sets it to null.
     */
    private NaviPath mainPath;
    /**
     * Last array posted as message 47, kept so resendBackupPaths can post it again; its slots may
     * be null when an id had no matching path.
     */
    private NaviPath[] backupPaths;
    /**
     * Keyed by route id (index plus 12); cleared and refilled on each rebuild, and getPathMap
     * hands out this same live map, so callers see later clears.
     */
    private Map<Integer, NaviPath> pathMap = new HashMap<>();
    private RouteCalculator dataSource;
    private Context context;
    private NaviHandler handler;

    /**
     * The handler is read from the provider once, here, so the provider must be non-null; later
     * changes to the provider's handler are not picked up.
     */
    public NaviRouteObserver(Context context, RouteCalculator provider) {
        this.dataSource = provider;
        this.context = context;
        handler = this.dataSource.getHandler();
    }

    /**
     * Engine 1 builds paths through initPaths with tag as their label id, and any other engine
     * uses initTravelPaths, which ignores tag. After building, message 28 carries the route id
     * array and message 40 carries the result.
     */
    public final void reportNewRoute(int engine, int mode, int selectedIndex, String tag) {
        try {
            if (this.dataSource != null) {
                // The calculation time is stamped before the paths are rebuilt, so it is set even
                // if building fails.
                this.dataSource.setLastCalcTime(System.currentTimeMillis());
            }

            if (1 == engine) {
                this.initPaths(selectedIndex, tag);
            } else {
                this.initTravelPaths(selectedIndex);
            }

            AMapCalcRouteResult result = new AMapCalcRouteResult();
            result.setCalcRouteType(NaviGlobals.toCalcRouteType(mode));
            // When the route count is zero or less, the init methods return early and routeIds
            // still holds the previous build's array, or null if nothing was ever built.
            result.setRouteid(this.routeIds);

            if (null != this.handler) {
                this.handler.obtainMessage(28, this.routeIds).sendToTarget();
                this.handler.obtainMessage(40, result).sendToTarget();
            }

            // Engine 2 reports type "2", engine 3 reports "1" and every other engine reports "0";
            // for example engine 3 gives "1".
            String naviType = "0";
            if (engine == 2) {
                naviType = "2";
            } else if (engine == 3) {
                naviType = "1";
            }

            // The success path sends amap_navi_calculation "1", where reportCalcRouteResult sends
            // "0".
            StatisticsEvent event = new StatisticsEvent(this.context, "navi", "7.8.0", "O006");
            JSONObject params = new JSONObject();
            params.put("amap_navi_calculation", "1");
            params.put("amap_navi_type", naviType);
            params.put("amap_navi_calculation_type", String.valueOf(mode));
            event.setData(params.toString());
            StatisticsUploader.upload(event, this.context);
        } catch (Throwable t) {
            ErrorReporter.logException(t, "rObserver", "onNewRoute");
            t.printStackTrace();
        }
    }

    /**
     * Works out two values: an error category (2 for a REST server error, 3 otherwise) and a fail
     * code. A REST error takes its fail code from RestErrorCodes. An engine error remaps state 13
     * to 19 and state 19 to 20 and passes any other state through. For example, state 19 gives
     * fail code 20, which is reported to the server as "5051".
     */
    public final void reportCalcRouteResult(CalcRouteInfo info) {
        try {
            int failCode;
            int errorCode;

            if (info.errorInfo.isRestServerError) {
                // infoCode is a string; an empty or non-numeric value gives fail code 19, the
                // engine default.
                errorCode = 2;
                failCode = 19;
                try {
                    // Integer.parseInt also throws NumberFormatException for a null infoCode, so a
                    // null code also keeps 19.
                    failCode = RestErrorCodes.toNaviErrorCode(Integer.parseInt(info.errorInfo.infoCode));
                } catch (NumberFormatException e) {
                }
            } else {
                errorCode = 3;
                // Only these two states are renumbered; a state of 3, for example, stays 3 and
                // maps to "5030" below.
                if (info.state == 13) {
                    failCode = 19;
                } else if (info.state == 19) {
                    failCode = 20;
                } else {
                    failCode = info.state;
                }
            }

            AMapCalcRouteResult result = new AMapCalcRouteResult();
            result.setCalcRouteType(NaviGlobals.toCalcRouteType(info.type));
            result.setErrorCode(failCode);
            result.setErrorDescription(info.stateText);
            // The detail text joins fixed literals with the request type, the engine error code
            // and the state, and adds the REST info code only when the REST flag is set.
            result.setErrorDetail("\u539f\u59cb\u7b97\u8def\u7c7b\u578b\u4e3a\uff1a" + info.type + " \u539f\u59cb\u5f15\u64ce\u9519\u8bef\u7801\u4e3a\uff1a" + info.errorCode + " \u5f00\u5e73\u9519\u8bef\u7801\u4e3a\uff1a" + info.state + (info.errorInfo.isRestServerError ? " rest\u670d\u52a1\u9519\u8bef\u7801: " + info.errorInfo.infoCode : ""));

            ServerErrorInfo serverError = info.errorInfo;
            String errorCodeStr = "";
            String errorDesc = "";
            // Only the fail codes listed here get a server code string and a fixed description.
            // Any other code, such as 2, 13 to 18, or anything above 21, leaves both empty, so no
            // server error is reported for it.
            switch (failCode) {
                case 3:
                    errorCodeStr = "5030";
                    errorDesc = "\u8d77\u70b9\u9519\u8bef";
                    break;
                case 4:
                    errorCodeStr = "5031";
                    errorDesc = "\u8bf7\u6c42\u534f\u8bae\u975e\u6cd5";
                    break;
                case 5:
                    errorCodeStr = "5050";
                    errorDesc = "\u547c\u53eb\u4e2d\u5fc3\u9519\u8bef";
                    break;
                case 6:
                    errorCodeStr = "5060";
                    errorDesc = "\u7ec8\u70b9\u9519\u8bef";
                    break;
                case 7:
                    errorCodeStr = "5070";
                    errorDesc = "\u7b97\u8def\u670d\u52a1\u7aef\u7f16\u7801\u5931\u8d25";
                    break;
                case 8:
                    errorCodeStr = "5080";
                    errorDesc = "\u8def\u5f84\u6570\u636e\u7f3a\u4e4f\u9884\u89c8\u6570\u636e";
                    break;
                case 9:
                    errorCodeStr = "5090";
                    errorDesc = "Buf\u6570\u636e\u683c\u5f0f\u9519\u8bef";
                    break;
                case 10:
                    errorCodeStr = "5100";
                    errorDesc = "\u8d77\u70b9\u627e\u4e0d\u5230\u9053\u8def";
                    break;
                case 11:
                    errorCodeStr = "5110";
                    errorDesc = "\u7ec8\u70b9\u627e\u4e0d\u5230\u9053\u8def";
                    break;
                case 12:
                    errorCodeStr = "5120";
                    errorDesc = "\u9014\u7ecf\u70b9\u627e\u4e0d\u5230\u9053\u8def";
                    break;
                case 19:
                    errorCodeStr = "5042";
                    errorDesc = "\u7b97\u8def\u5931\u8d25\u672a\u77e5\u9519\u8bef";
                    break;
                case 20:
                    errorCodeStr = "5051";
                    errorDesc = "\u8def\u5f84\u8ddd\u79bb\u592a\u957f";
                    break;
                case 21:
                    errorCodeStr = "5210";
                    errorDesc = "\u9014\u7ecf\u70b9\u9519\u8bef";
                    break;
            }

            // Only a fail code matched by the switch reaches the server report.
            if (!TextUtils.isEmpty(errorCodeStr) && !TextUtils.isEmpty(errorDesc)) {
                String gsid = "";
                String csid = "";
                try {
                    // If gsid is read but csid is missing, getString throws after gsid is set, so
                    // the report goes out with that gsid and an empty csid.
                    JSONObject headerJson = new JSONObject(serverError.responseHeader);
                    gsid = headerJson.getString("gsid");
                    csid = headerJson.getString("csid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ErrorReporter.reportServerError(NaviGlobals.getContext(), serverError.urlPath, errorDesc, gsid, csid, errorCodeStr);
            }

            // Message 41 carries the full result and message 29 carries only the fail code, boxed
            // as an Integer.
            if (null != this.handler) {
                this.handler.obtainMessage(41, result).sendToTarget();
                this.handler.obtainMessage(29, failCode).sendToTarget();
            }

            // The statistics type is the category (2 or 3), replaced by 1 for fail codes 19 and 2;
            // for example, a REST error whose info code can't be parsed gives fail code 19 and
            // type 1.
            int errorType = errorCode;
            if (19 == failCode || 2 == failCode) {
                errorType = 1;
            }

            String naviType = "0";
            // Uses the same mode-to-type mapping as reportNewRoute, but reads it from info.mode
            // rather than an engine argument.
            if (info.mode == 2) {
                naviType = "2";
            } else if (info.mode == 3) {
                naviType = "1";
            }

            JSONObject params = new JSONObject();
            params.put("amap_navi_calculation", "0");
            params.put("amap_navi_calculation_fail_type", String.valueOf(errorType));
            params.put("amap_navi_calculation_fail_code", String.valueOf(failCode));
            params.put("amap_navi_type", naviType);
            params.put("amap_navi_calculation_type", String.valueOf(info.type));

            StatisticsEvent event = new StatisticsEvent(this.context, "navi", "7.8.0", "O006");
            event.setData(params.toString());
            StatisticsUploader.upload(event, this.context);
        } catch (Throwable t) {
            ErrorReporter.logException(t, "rObserver", "onNewRouteError");
        }
    }

    /**
     * Copies the engine's notice field by field into the public model and posts it as message 44;
     * nothing is kept in this object.
     */
    public final void reportRouteNotify(RouteNotifyData notify) {
        try {
            AMapNaviRouteNotifyData data = new AMapNaviRouteNotifyData();
            data.setNotifyType(notify.notifyType);
            data.setDistance(notify.distance);
            data.setLatitude(notify.latitude);
            data.setLongitude(notify.longitude);
            data.setSubTitle(notify.subTitle);
            data.setSuccess(notify.success);
            data.setRoadName(notify.roadName);
            data.setReason(notify.reason);

            if (null != this.handler) {
                this.handler.obtainMessage(44, data).sendToTarget();
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "rObserver", "callBackRouteNotify");
        }
    }

    /**
     * Synchronized on this object together with initTravelPaths, refreshPaths and destroy. A route
     * count of zero or less returns before anything is cleared. Otherwise each route index i gets
     * a new NaviPath under id i + 12, labelled with labelId, and the main path is then chosen by
     * index. An exception partway through leaves pathMap holding only the routes built so far.
     */
    private synchronized void initPaths(int selectedIndex, String labelId) {
        int routeCount;
        try {
            routeCount = this.dataSource.getRouteCount();
            if (routeCount <= 0) {
                return;
            }
            this.pathMap.clear();
            this.routeIds = new int[routeCount];
            for (int i = 0; i < routeCount; ++i) {
                NaviPath path = new NaviPath();
                Route route = this.dataSource.getRoute(i);
                // fillPath catches its own failures, so a bad route leaves a partly filled path
                // and the loop moves on to the next route.
                fillPath(route, path, i);
                path.setLabelId(labelId);
                this.routeIds[i] = i + 12;
                this.pathMap.put(this.routeIds[i], path);
            }
            this.selectMainPath(selectedIndex);
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "initNaviPath");
            t.printStackTrace();
        }
    }

    /**
     * Static, so it works without an observer instance. It first copies the route-level fields,
     * then walks every segment and link to build steps, the flat point list, runs of equal traffic
     * status, traffic-light positions and a coordinate box. A null route leaves naviPath
     * untouched. Any Throwable stops the filling where it happened and is logged, leaving the path
     * partly filled.
     */
    public static void fillPath(Route route, NaviPath naviPath, int routeIndex) {
        if (route == null) {
            return;
        }
        try {
            // Null when the route has no line icon point of type 0.
            naviPath.setCarToFootPoint(NaviRouteObserver.getCarToFootPoint(route));
            naviPath.setStartPoint(route.getStartPoi());
            naviPath.setEndPoint(route.getEndPoi());
            // Way points are set only when present; because refreshPaths refills existing objects,
            // an absent list keeps whatever the path held before.
            if (route.getWayPoi() != null) {
                naviPath.setWayPoint(Arrays.asList(route.getWayPoi()));
            }
            // Null rather than an empty list when the route has no difference records.
            List<IndependInfo> independInfos = NaviRouteObserver.getIndependInfos(route);
            naviPath.setIndependentInfo(independInfos);
            naviPath.setPathId(route.getPathId());
            naviPath.setAllLength(route.getRouteLength());
            naviPath.setAllTime(route.getRouteTime());
            naviPath.setStepsCount(route.getSegmentCount());
            naviPath.setTollCost(route.getTollCost());
            naviPath.setStrategy(NaviLocationCache.getLocationSource());
            String labelText = NaviRouteObserver.getLabelText(route, routeIndex);
            naviPath.setLabels(labelText);
            naviPath.setRestrictionInfo(route.getRestrictionInfo());
            naviPath.setTrafficIncident(route.getRouteIncident());
            List<AMapNaviCameraInfo> cameras = NaviRouteObserver.getCameraInfos(route);
            naviPath.setCameras(cameras);
            naviPath.setCityAdcodeList(route.getCityAdCodeList());
            List<AMapNaviLimitInfo> limits = NaviRouteObserver.getLimitInfos(route);
            naviPath.setLimitInfos(limits);
            List<AMapNaviForbiddenInfo> forbidden = NaviRouteObserver.getForbiddenInfos(route);
            naviPath.setForbiddenInfos(forbidden);
            naviPath.setMainRoadInfo(route.getMainRoadName());
            // Paths built here always get route type 1, while fillTravelPath copies the type from
            // the route.
            naviPath.setRouteType(1);
            // The guide list is set only when groups exist, but the groups themselves are always
            // set, possibly to null.
            RouteGuideGroup[] guideGroups = route.getGuideGroups();
            if (guideGroups != null) {
                List<AMapNaviGuide> guideList = new ArrayList<AMapNaviGuide>();
                for (RouteGuideGroup group : guideGroups) {
                    guideList.add(new AMapNaviGuide(group));
                }
                naviPath.setGuideList(guideList);
            }
            naviPath.setGuideGroups(guideGroups);

            List<AMapNaviStep> steps = new ArrayList<AMapNaviStep>();
            List<NaviLatLng> lightPositions = new ArrayList<NaviLatLng>();
            List<NaviLatLng> allPoints = new ArrayList<NaviLatLng>();
            List<AMapTrafficStatus> trafficList = new ArrayList<AMapTrafficStatus>();

            // The box starts inverted (min at MAX_VALUE, max at MIN_VALUE), so a route without any
            // link coordinates keeps these start values for its box and center.
            int segmentCount = route.getSegmentCount();
            double minLat = Double.MAX_VALUE;
            double maxLat = Double.MIN_VALUE;
            double maxLng = Double.MIN_VALUE;
            int runLength = 0;
            int trafficStartLink = 0;
            // Starting at -1 makes the first segment's start index 0. With 3 points in segment one
            // and 2 in segment two, the steps span 0 to 2 and 3 to 4; a segment without points
            // gets a start one past its end, for example 5 and 4.
            int pointIndex = -1;
            int routeLinkIndex = 0;
            // lastTrafficStatus holds the traffic status of the previous link, and -1 means no link
            // has been seen yet. runLength sums the lengths in the current run, and routeLinkIndex
            // counts links across all segments, so trafficStartLink is a
            // route-wide link index.
            int lastTrafficStatus = -1;
            // Counts the way-point segments met so far, giving each one its ordinal.
            int wayPointIndex = 0;
            double minLng = Double.MAX_VALUE;
            for (int i = 0; i < segmentCount; ++i) {
                RouteSegment seg = route.getSegment(i);
                AMapNaviStep segStep = new AMapNaviStep();
                segStep.setTollCost(seg.getSegTollCost());
                segStep.setChargeLength(seg.getSegChargeLength());
                segStep.setTime(seg.getSegTime());
                segStep.setTrafficLightCount(seg.getTrafficLightNum());
                // Assist action 35 marks a segment that arrives at a way point.
                boolean isWayPoint = seg.getAssistAction() == 35;
                segStep.setIsArriveWayPoint(isWayPoint);
                segStep.setIconType(seg.getManeuverIconID());
                double[] ll = seg.getSegCoor();
                ArrayList<NaviLatLng> segPoints = new ArrayList<NaviLatLng>();
                segStep.setStartIndex(pointIndex + 1);
                if (ll != null) {
                    // Coordinates are a flat array of longitude, latitude pairs; stopping at
                    // length - 1 drops a trailing odd element. A length of 6 gives j = 0, 2, 4 and
                    // three points.
                    for (int j = 0; j < ll.length - 1; j += 2) {
                        segPoints.add(new NaviLatLng(ll[j + 1], ll[j]));
                        ++pointIndex;
                    }
                }
                segStep.setEndIndex(pointIndex);
                segStep.setCoords(segPoints);
                allPoints.addAll(segPoints);
                segStep.setLength(seg.getSegLength());
                ArrayList<AMapNaviLink> links = new ArrayList<AMapNaviLink>();
                for (int segmentLinkIndex = 0; segmentLinkIndex < seg.getLinkCount(); ++segmentLinkIndex) {
                    RouteLink rl = seg.getLink(segmentLinkIndex);
                    int cur = rl.getTrafficStatus();
                    // close the previous run of links that shared one traffic status
                    if (cur != lastTrafficStatus && lastTrafficStatus != -1) {
                        AMapTrafficStatus ts = new AMapTrafficStatus();
                        ts.setLength(runLength);
                        ts.setLinkIndex(trafficStartLink);
                        ts.setStatus(lastTrafficStatus);
                        trafficList.add(ts);
                        // Example: links with statuses 1, 1, 2 and lengths 100, 50, 80. At the
                        // third link, a run of length 150 starting at link 0 with status 1 is
                        // added, and the new run starts at link 2.
                        trafficStartLink = routeLinkIndex;
                        runLength = 0;
                    }
                    // The counter is increased only after the check, so a new run's start is the
                    // route-wide index of the link that broke the previous run.
                    ++routeLinkIndex;
                    runLength += rl.getLength();
                    lastTrafficStatus = rl.getTrafficStatus();
                    AMapNaviLink naviLink = new AMapNaviLink();
                    naviLink.setTrafficStatus(rl.getTrafficStatus());
                    naviLink.setTime(rl.getTime());
                    naviLink.setLinkType(rl.getLinkType());
                    naviLink.setRoadClass(rl.getLinkRoadClass());
                    naviLink.setRoadName(rl.getLinkRoadName());
                    naviLink.setOwnership(rl.getLinkOwnership());
                    // Link form-way values outside 1 to 17 become 1.
                    naviLink.setRoadType(NaviRouteObserver.clampRouteType(rl.getLinkFormWay()));
                    naviLink.setTrafficLights(rl.haveTrafficLights());
                    naviLink.setLength(rl.getLength());
                    double[] linkCoords = rl.getLinkCoor();
                    // The light sits on the link's final coordinate pair: the last element is the
                    // latitude and the one before it the longitude.
                    if (rl.haveTrafficLights() && linkCoords.length > 1) {
                        int lastIndex = linkCoords.length - 1;
                        double lightLat = linkCoords[lastIndex];
                        double lightLng = linkCoords[linkCoords.length - 2];
                        lightPositions.add(new NaviLatLng(lightLat, lightLng));
                    }
                    ArrayList<NaviLatLng> locData = new ArrayList<NaviLatLng>();
                    // Uses the same longitude, latitude pair layout; every point widens the path's
                    // coordinate box.
                    for (int k = 0; k < linkCoords.length - 1; k += 2) {
                        double lat = linkCoords[k + 1];
                        double lng = linkCoords[k];
                        locData.add(new NaviLatLng(lat, lng));
                        if (maxLat < lat) {
                            maxLat = lat;
                        }
                        if (maxLng < lng) {
                            maxLng = lng;
                        }
                        if (minLat > lat) {
                            minLat = lat;
                        }
                        if (minLng > lng) {
                            minLng = lng;
                        }
                    }
                    naviLink.setCoords(locData);
                    links.add(naviLink);
                }
                segStep.setLinks(links);
                steps.add(segStep);
                try {
                    // Only way-point segments go on, so wayPointIndex counts them in route order.
                    if (seg.getAssistAction() != 35) continue;
                    int wayAction = wayPointIndex;
                    ++wayPointIndex;
                    // Records, for the n-th way point, the index of the last point of the segment
                    // arriving there; for example, the second such segment ending at point 40
                    // gives (1, 40). A failure here is printed and the segment loop continues.
                    naviPath.setWayPointIndex(wayAction, pointIndex);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The last open run is always appended. With no links at all, it is a run of length 0
            // at link 0 with status -1.
            AMapTrafficStatus trafficStatus = new AMapTrafficStatus();
            trafficStatus.setLength(runLength);
            trafficStatus.setLinkIndex(trafficStartLink);
            trafficStatus.setStatus(lastTrafficStatus);
            trafficList.add(trafficStatus);
            naviPath.setTrafficStatus(trafficList);
            NaviLatLng maxCoord = new NaviLatLng(maxLat, maxLng);
            naviPath.setMaxCoordForPath(maxCoord);
            NaviLatLng minCoord = new NaviLatLng(minLat, minLng);
            naviPath.setMinCoordForPath(minCoord);
            // The center comes from the same box as the max and min coordinates.
            NaviLatLng center = NaviGlobals.getCenter(minLat, minLng, maxLat, maxLng);
            naviPath.setCenter(center);
            naviPath.setLightList(lightPositions);
            naviPath.setListStep(steps);
            naviPath.setList(allPoints);
            // The route bound array is read as longitude, latitude pairs: indexes 1, 0 and 3, 2
            // give the two corners. An array shorter than 4 leaves the path's bounds as they were.
            double[] routeBound = route.getRouteBound();
            if (routeBound.length >= 4) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                LatLng latLng = new LatLng(routeBound[1], routeBound[0]);
                builder = builder.include(latLng);
                LatLng latLng2 = new LatLng(routeBound[3], routeBound[2]);
                builder = builder.include(latLng2);
                LatLngBounds latLngBounds = builder.build();
                naviPath.setBounds(latLngBounds);
            }
            return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorReporter.logException(throwable, "rObserver", "initNaviPath1");
            return;
        }
    }

    /**
     * Same flow and id scheme as initPaths, but it reads TravelRoute objects and sets no label id.
     * refreshPaths, however, always refills through getRoute and fillPath.
     */
    private synchronized void initTravelPaths(int selectedIndex) {
        int routeCount;
        try {
            routeCount = this.dataSource.getRouteCount();
            if (routeCount <= 0) {
                return;
            }
            this.pathMap.clear();
            this.routeIds = new int[routeCount];
            for (int i = 0; i < routeCount; ++i) {
                NaviPath path = new NaviPath();
                TravelRoute route = this.dataSource.getTravelRoute(i);
                fillTravelPath(route, path);
                this.routeIds[i] = i + 12;
                this.pathMap.put(this.routeIds[i], path);
            }
            this.selectMainPath(selectedIndex);
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "initNaviPath");
            t.printStackTrace();
        }
    }

    /**
     * Differs from fillPath in these ways: start and end come from POI info, labels from the
     * route's path text and the route type from the route. It builds no traffic runs, cameras,
     * limits or way-point indexes, and it always sets bounds from the computed coordinate box. A
     * null route leaves naviPath untouched, and any Throwable is logged with the path partly
     * filled.
     */
    public static void fillTravelPath(TravelRoute route, NaviPath naviPath) {
        if (route == null) {
            return;
        }
        try {
            // If the start or end info is missing, the resulting exception ends filling at that
            // point, before the steps are built.
            POIInfo startPoi = route.getStartInfo();
            NaviLatLng startPoint = new NaviLatLng(startPoi.latitude, startPoi.longitude);
            naviPath.setStartPoint(startPoint);
            POIInfo endPoi = route.getEndInfo();
            NaviLatLng endPoint = new NaviLatLng(endPoi.latitude, endPoi.longitude);
            naviPath.setEndPoint(endPoint);
            naviPath.setPathId(route.getPathID());
            naviPath.setAllLength(route.getLength());
            naviPath.setAllTime(route.getTravelTime());
            naviPath.setStepsCount(route.getSegmentCount());
            naviPath.setLabels(route.getPathText());
            naviPath.setRouteType(route.getRouteType());
            naviPath.setTrafficIncident(route.getRouteIncident());

            List<AMapNaviStep> steps = new ArrayList<>();
            double minLng = Double.MAX_VALUE;

            int routeCount = route.getSegmentCount();
            double minLat = Double.MAX_VALUE;
            double maxLng = Double.MIN_VALUE;
            double maxLat = Double.MIN_VALUE;
            int pointIndex = 0;
            List<NaviLatLng> lightPositions = new ArrayList<>();
            List<NaviLatLng> allPoints = new ArrayList<>();
            for (int i = 0; i < routeCount; ++i) {
                TravelRouteSegment seg = route.getSegment(i);
                AMapNaviStep segStep = new AMapNaviStep();
                segStep.setTime(seg.getTravelTime());
                segStep.setIconType(seg.getManeuverIconID());
                segStep.setLength(seg.getLength());
                // Here pointIndex counts the points added so far, starting at 0, so the step
                // indexes match those fillPath produces.
                segStep.setStartIndex(pointIndex);
                double[] ll = seg.getPoints();
                List<NaviLatLng> segPoints = new ArrayList<>();
                if (ll != null) {
                    int j = 0;
                    // Each pass reads one longitude, latitude pair; j ends at j + 2, and an odd
                    // trailing element is ignored.
                    while (j < ll.length - 1) {
                        int index = j + 1;
                        double lat = ll[index];
                        double lng = ll[j];
                        segPoints.add(new NaviLatLng(lat, lng));
                        ++pointIndex;
                        j = ++index;
                    }
                }
                // The end index is the last point of this segment; a segment without points gets
                // an end one below its start.
                segStep.setEndIndex(pointIndex - 1);
                segStep.setCoords(segPoints);
                allPoints.addAll(segPoints);

                List<AMapNaviLink> links = new ArrayList<>();
                int linkIdx = 0;
                while (linkIdx < seg.getLinkCount()) {
                    TravelRouteLink rl = seg.getLink(linkIdx);
                    AMapNaviLink link = new AMapNaviLink();
                    link.setTime(rl.getTravelTime());
                    link.setRoadClass(rl.getRoadClass());
                    link.setRoadName(rl.getRoadName());
                    link.setOwnership(rl.getOwnership());
                    link.setRoadType(rl.getRoadType());
                    link.setTrafficLights(rl.hasTrafficLight());
                    link.setLength(rl.getLength());
                    double[] linkCoords = rl.getPoints();
                    // As in fillPath, the light position is the link's last coordinate pair.
                    if (rl.hasTrafficLight() && linkCoords.length > 1) {
                        int lastIndex = linkCoords.length - 1;
                        double lightLat = linkCoords[lastIndex];
                        double lightLng = linkCoords[linkCoords.length - 2];
                        lightPositions.add(new NaviLatLng(lightLat, lightLng));
                    }
                    List<NaviLatLng> locData = new ArrayList<>();
                    int k = 0;
                    while (k < linkCoords.length - 1) {
                        int next = k + 1;
                        double lat = linkCoords[next];
                        double lng = linkCoords[k];
                        locData.add(new NaviLatLng(lat, lng));
                        if (maxLat < lat) {
                            maxLat = lat;
                        }
                        if (maxLng < lng) {
                            maxLng = lng;
                        }
                        if (minLat > lat) {
                            minLat = lat;
                        }
                        if (minLng > lng) {
                            minLng = lng;
                        }
                        // Advances k by two, to the next pair.
                        k = next + 1;
                    }
                    link.setCoords(locData);
                    links.add(link);
                    ++linkIdx;
                }
                segStep.setLinks(links);
                // The count is read back from the step after its links are attached, instead of
                // from the segment as fillPath does.
                segStep.setTrafficLightCount(segStep.getTrafficLightNumber());
                steps.add(segStep);
            }
            naviPath.setLightList(lightPositions);
            naviPath.setListStep(steps);
            naviPath.setList(allPoints);
            NaviLatLng maxCoord = new NaviLatLng(maxLat, maxLng);
            naviPath.setMaxCoordForPath(maxCoord);
            NaviLatLng minCoord = new NaviLatLng(minLat, minLng);
            naviPath.setMinCoordForPath(minCoord);
            NaviLatLng center = NaviGlobals.getCenter(minLat, minLng, maxLat, maxLng);
            naviPath.setCenter(center);
            // Unlike fillPath, the bounds always come from the computed box, so a route without
            // coordinates gets the inverted start values as corners.
            LatLng sw = new LatLng(minLat, minLng);
            LatLng ne = new LatLng(maxLat, maxLng);
            LatLngBounds latLngBounds = new LatLngBounds(sw, ne);
            naviPath.setBounds(latLngBounds);

            RouteGuideGroup[] guideGroups = route.getGuideGroups();
            if (guideGroups != null) {
                List<AMapNaviGuide> guideList = new ArrayList<>();
                for (RouteGuideGroup group : guideGroups) {
                    guideList.add(new AMapNaviGuide(group));
                }
                naviPath.setGuideList(guideList);
            }
            naviPath.setGuideGroups(route.getGuideGroups());
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "rObserver", "initNaviPath1");
        }
    }

    /**
     * Uses the first label's content if the route has labels. Otherwise route index 0 gets one
     * fixed default text and every other index gets a second one; for example, index 2 with no
     * labels gets the second text. A failure gives an empty string.
     */
    private static String getLabelText(Route route, int routeIndex) {
        String string = "";
        try {
            LabelInfo[] label = route.getLabel();
            if (label != null && label.length > 0) {
                string = label[0].content;
            } else if (routeIndex == 0) {
                string = "\u63a8\u8350";
            } else {
                string = "\u5e38\u89c4";
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "rObserver", "getLabels");
            string = "";
        }
        return string;
    }

    /**
     * Returns the first non-null icon point of type 0 as (lat, lon), or null when there is none or
     * the array is null or empty.
     */
    private static NaviLatLng getCarToFootPoint(Route route) {
        LineIconPoint[] iconPoints = route.getLineIconPoints();
        if (iconPoints != null && iconPoints.length > 0) {
            for (LineIconPoint iconPoint : iconPoints) {
                if (iconPoint == null) {
                    continue;
                }
                if (iconPoint.type == 0) {
                    return new NaviLatLng(iconPoint.lat, iconPoint.lon);
                }
            }
        }
        return null;
    }

    /**
     * Always returns a list, empty when there are no cameras, while the limit and forbidden
     * lookups return null in that case.
     */
    private static List<AMapNaviCameraInfo> getCameraInfos(Route route) {
        List<AMapNaviCameraInfo> result = new ArrayList<>();
        try {
            RouteCamera[] cameraInfos = route.getCameras();
            if (cameraInfos != null) {
                for (RouteCamera camera : cameraInfos) {
                    result.add(new AMapNaviCameraInfo(camera));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "rObserver", "getCameraInfos");
        }
        return result;
    }

    /**
     * Returns null when the route has no entries. If a conversion throws partway, the entries
     * converted so far are returned.
     */
    private static List<AMapNaviLimitInfo> getLimitInfos(Route route) {
        List<AMapNaviLimitInfo> result = null;
        try {
            ForbiddenWideHighWeightInfo[] info = route.getForbiddenWideHighWeightInfo();
            if (info != null && info.length > 0) {
                result = new ArrayList<>();
                for (ForbiddenWideHighWeightInfo wideInfo : info) {
                    result.add(new AMapNaviLimitInfo(wideInfo));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "rObserver", "getRouteLimitInfo");
        }
        return result;
    }

    /**
     * Same pattern as getLimitInfos: null when there are no entries, and a partial list if
     * conversion fails partway.
     */
    private static List<AMapNaviForbiddenInfo> getForbiddenInfos(Route route) {
        List<AMapNaviForbiddenInfo> result = null;
        try {
            ForbiddenLineInfo[] forbiddenLineInfo = route.getForbiddenLineInfo();
            if (forbiddenLineInfo != null && forbiddenLineInfo.length > 0) {
                result = new ArrayList<>();
                for (ForbiddenLineInfo lineInfo : forbiddenLineInfo) {
                    result.add(new AMapNaviForbiddenInfo(lineInfo));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "rObserver", "getForbiddenInfo");
        }
        return result;
    }

    /**
     * Linear search by path id that skips null entries; each difference record therefore costs one
     * scan of the list built so far.
     */
    private static IndependInfo findIndependInfo(List<IndependInfo> infos, long pathId) {
        for (IndependInfo info : infos) {
            if (info != null && info.getPathid() == pathId) {
                return info;
            }
        }
        return null;
    }

    /**
     * Groups difference records by other path id, in order of first appearance. Each group holds
     * parallel lists of start and end link and step indexes, one entry per record. Records for
     * paths 7, 9 and 7 give two infos, and the one for path 7 has two entries in each list.
     * Returns null, not an empty list, when there are no records.
     */
    private static List<IndependInfo> getIndependInfos(Route route) {
        List<IndependInfo> independInfos = new ArrayList<>();
        NaviRouteDifferentInfo[] differentInfos = route.getRouteDiffInfo();
        if (differentInfos == null || differentInfos.length == 0) {
            return null;
        }
        for (NaviRouteDifferentInfo differentInfo : differentInfos) {
            IndependInfo existing = findIndependInfo(independInfos, differentInfo.otherPathId);

            if (existing != null) {
                existing.getStartLinkIndex().add((int) differentInfo.startLinkIndex);
                existing.getStartStepIndex().add((int) differentInfo.startSegmentIndex);
                existing.getEndLinkIndex().add((int) differentInfo.endLinkIndex);
                existing.getEndStepIndex().add((int) differentInfo.endSegmentIndex);
            } else {
                ArrayList<Integer> startLinkIndexes = new ArrayList<>();
                ArrayList<Integer> startStepIndexes = new ArrayList<>();
                ArrayList<Integer> endLinkIndexes = new ArrayList<>();
                ArrayList<Integer> endStepIndexes = new ArrayList<>();

                startLinkIndexes.add((int) differentInfo.startLinkIndex);
                startStepIndexes.add((int) differentInfo.startSegmentIndex);
                endLinkIndexes.add((int) differentInfo.endLinkIndex);
                endStepIndexes.add((int) differentInfo.endSegmentIndex);

                IndependInfo newInfo = new IndependInfo();
                newInfo.setPathid(differentInfo.otherPathId);
                newInfo.setStartLinkIndex(startLinkIndexes);
                newInfo.setStartStepIndex(startStepIndexes);
                newInfo.setEndLinkIndex(endLinkIndexes);
                newInfo.setEndStepIndex(endStepIndexes);

                independInfos.add(newInfo);
            }
        }

        return independInfos;
    }

    /**
     * Refills the existing NaviPath objects in place, so references held through mainPath,
     * backupPaths or the live map see the new data. It does nothing when the route count is zero
     * or less, or differs from the map size; for example, three stored paths and two routes leave
     * everything as it was. The label id is not reapplied.
     */
    public final synchronized void refreshPaths() {
        int routeCount;
        try {
            routeCount = this.dataSource.getRouteCount();
            if (routeCount <= 0) {
                return;
            }
            if (this.pathMap.size() != routeCount) {
                return;
            }
            for (int i = 0; i < routeCount; ++i) {
                // Looks paths up by the index-plus-12 id, so it relies on the map having been
                // filled with that scheme.
                NaviPath naviPath = this.pathMap.get(12 + i);
                Route route = this.dataSource.getRoute(i);
                NaviRouteObserver.fillPath(route, naviPath, i);
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "refreshPaths");
            t.printStackTrace();
        }
    }

    /**
     * Despite its name, the argument is used as an index from 0 to size - 1; with three paths, 1
     * selects the path under id 13. An out-of-range value keeps the old main path, but message 43
     * is still posted with the raw value.
     */
    public final void onSelectRoute(int pathId, boolean sendUpdate) {
        try {
            this.selectMainPath(pathId);

            if (null != this.handler) {
                this.handler.obtainMessage(43, pathId).sendToTarget();
                if (sendUpdate) {
                    // Message 61 carries no object and is sent only when asked.
                    this.handler.obtainMessage(61).sendToTarget();
                }
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "onSelectRouteId");
            t.printStackTrace();
        }
    }

    /**
     * Rebuilds through initPaths with reason as the label id, whatever engine produced the routes,
     * and posts no handler messages. The optional event reports calculation type "14" and navi
     * type "0".
     */
    public final void updateBackupPathData(int selectedIndex, boolean reportEvent, String reason) {
        try {
            this.initPaths(selectedIndex, reason);

            if (reportEvent) {
                StatisticsEvent event = new StatisticsEvent(this.context, "navi", "7.8.0", "O006");
                JSONObject params = new JSONObject();
                params.put("amap_navi_calculation", "1");
                params.put("amap_navi_type", "0");
                params.put("amap_navi_calculation_type", "14");
                event.setData(params.toString());
                StatisticsUploader.upload(event, this.context);
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "updateBackupPathData");
            t.printStackTrace();
        }
    }

    /**
     * Builds one slot per id and fills slots only when the map holds exactly one more path than
     * there are ids, so the extra path is the main one. Each id scans all stored paths for a
     * matching path id, and unmatched ids leave null slots. A null or empty id array posts null.
     */
    public final void updateBackupPaths(long[] pathIds) {
        try {
            NaviPath[] backups = null;
            if (pathIds != null && pathIds.length > 0) {
                backups = new NaviPath[pathIds.length];
                if (this.pathMap.size() == pathIds.length + 1) {
                    for (int i = 0; i < pathIds.length; i++) {
                        for (NaviPath path : this.pathMap.values()) {
                            if (pathIds[i] == path.getPathId()) {
                                backups[i] = path;
                                break;
                            }
                        }
                    }
                }
            }

            // Stored even when all its slots are null, so a resend repeats exactly what was posted
            // here.
            this.backupPaths = backups;

            if (null != this.handler) {
                this.handler.obtainMessage(47, backups).sendToTarget();
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "rObserver", "updateBackupPath");
        }
    }

    /**
     * Posts the stored array again unless the navi type is 2; after clearBackupPaths or before any
     * update, it posts null.
     */
    public final void resendBackupPaths() {
        try {
            if (this.dataSource.getNaviType() == 2) {
                return;
            }

            if (null != this.handler) {
                this.handler.obtainMessage(47, this.backupPaths).sendToTarget();
            }
        } catch (Throwable t) {
            ErrorReporter.logException(t, "rObserver", "updateBackupPath");
        }
    }

    /**
     * Replaces the stored paths with ones built elsewhere rather than rebuilding them, using the
     * same index-plus-12 ids. The path array must have at least getPathCount entries. A main index
     * outside the range gives a null main path, because HashMap.get returns null for a missing
     * key, unlike selectMainPath, which keeps the old one.
     */
    public final void setPathGroup(AMapNaviPathGroup pathGroup) {
        int i;
        NaviPath[] paths = pathGroup.getNaviPaths();
        this.pathMap.clear();
        this.routeIds = new int[pathGroup.getPathCount()];
        for (i = 0; i < pathGroup.getPathCount(); ++i) {
            this.routeIds[i] = i + 12;
            this.pathMap.put(this.routeIds[i], paths[i]);
        }
        i = pathGroup.getMainPathIndex();
        this.mainPath = this.pathMap.get(12 + i);
    }

    /**
     * Returns the live map, not a copy, so later rebuilds and destroy change what callers hold.
     */
    public final Map<Integer, NaviPath> getPathMap() {
        return this.pathMap;
    }

    public final NaviPath getMainPath() {
        return this.mainPath;
    }

    /**
     * Accepts only indexes from 0 to size - 1; with three paths, 3 or -1 leave mainPath unchanged.
     */
    private void selectMainPath(int routeIndex) {
        if (this.pathMap.size() > routeIndex && routeIndex >= 0) {
            this.mainPath = this.pathMap.get(12 + routeIndex);
        }
    }

    /**
     * Null when no main path is selected or the path has no guide list.
     */
    public final List<AMapNaviGuide> getGuideList() {
        List<AMapNaviGuide> list = null;
        try {
            if (this.mainPath != null) {
                list = this.mainPath.getGuideList();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.logException(t, "SinkRoute", "getNaviGuideList");
        }
        return list;
    }

    /**
     * Only drops the stored array; no message is posted.
     */
    public final void clearBackupPaths() {
        this.backupPaths = null;
    }

    /**
     * Releases the shared network manager, empties the map and drops the main path. routeIds and
     * backupPaths are kept, so resendBackupPaths can still post the old backups.
     */
    public final synchronized void destroy() {
        try {
            NetworkRequestManager.release();
            this.pathMap.clear();
            this.mainPath = null;
        } catch (Throwable t) {
            ErrorReporter.logException(t, "SinkRouteObserver", "destroy");
        }
    }

    /**
     * Values 1 to 17 pass through unchanged; any other value, such as 0, 18 or a negative number,
     * becomes 1.
     */
    private static int clampRouteType(int rawType) {
        switch (rawType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return rawType;
            default:
                return 1;
        }
    }
}
