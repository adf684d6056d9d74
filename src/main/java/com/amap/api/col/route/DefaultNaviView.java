/*
 * Holds the navigation map view's widgets: intersection image, traffic bar, zoom, overview,
 * traffic and compass buttons, lane view and speed text. Each widget is registered through a
 * set...View method whose flag picks a default-layout slot or a secondary slot. Map callbacks are
 * forwarded to a NaviOverlayManager, and widget visibility is recomputed from the view options,
 * the current show mode (1 lock, 2 overview, 3 other) and the cross and lane state.
 * updateMapShowMode is the hub for mode changes. The real intersection image and the 3D model
 * cross feed one crossVisible flag, which hides the compass and traffic bar and is reported to the
 * view-change listener.
 */
package com.amap.api.col.route;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

/**
 * 导航地图视图的默认实现
 */
public final class DefaultNaviView extends AbstractNaviView {
    /**
     * Default-layout intersection image. showCross only loads its bitmap; whether it is visible is
     * decided by updateRealCrossVisibility.
     */
    private ZoomInIntersectionView zoomInIntersectionView;         // 路口放大图控件
    /**
     * Shown only in lock mode while no cross image is visible; see updateTrafficBarVisibility.
     */
    TrafficProgressBar trafficProgressBar;             // TMC条控件
    TrafficProgressBar secondaryTrafficProgressBar;    // TMC条控件
    /**
     * Set through setNaviSpeedView and may be null, so the speed setters check it before use.
     */
    private TextView speedView;                   // 车辆速度控件
    private ZoomButtonView zoomButtonView;            // 放大缩小按钮
    private DriveWayView driveWayView;                 // 实时车道线
    private TrafficButtonView trafficButtonView;            // 实时路况按钮

    /**
     * Secondary intersection image. showCross shows it and hideCross hides it directly, whatever
     * the show mode.
     */
    private ZoomInIntersectionView secondaryZoomInIntersectionView;     // 路口放大图
    private ZoomButtonView secondaryZoomButtonView;           // 放大缩小按钮
    private DriveWayView secondaryDriveWayView;        // 车道线view
    private OverviewButtonView secondaryOverviewButtonView; // 全览按钮
    private TrafficButtonView secondaryTrafficButtonView;  // 路况按钮
    private DirectionView secondaryDirectionView;         // 指南针控件
    private OverviewButtonView overviewButtonView;  // 全览按钮
    private DirectionView directionView;         // 指南针控件
    /**
     * Draws and updates the route, car and marker overlays. It is created in init, and several
     * callbacks use it without a null check, so they depend on init having succeeded.
     */
    private NaviOverlayManager overlayManager;
    /**
     * Shared style for the model cross overlay. layoutIntersectionView replaces its area rect, and
     * showModelCross refreshes its day flag on each call.
     */
    private AVectorCrossAttr crossAttr;
    /**
     * Created lazily by the first showModelCross call made while resumed; null until then.
     */
    private CrossOverlay modelCrossOverlay;

    /**
     * Last zoom seen by onCameraChange, so the overlay manager is told only when the zoom actually
     * changes.
     */
    private float lastZoom = 0; // 地图缩放监听
    private OnViewChangeListener viewChangeListener;
    /**
     * Cross data last accepted by the overlay. Non-null means a model cross is wanted, and
     * hideModelCross clears it.
     */
    private AMapModelCross modelCross;
    /**
     * True between showLaneInfo and hideLaneInfo; one of the conditions for showing the default
     * lane view.
     */
    private boolean laneInfoShown = false; // 实时车道线显示,默认false
    /**
     * Uptime of the last overlay refresh in lock mode. It limits onCameraChangeFinish to one
     * refresh per second, and onTouch resets it to 0.
     */
    private long lastCameraUpdateTime = 0;
    /**
     * True when either the real or the model cross is visible; it is changed only through
     * applyCrossVisible.
     */
    private boolean crossVisible = false; // 初始路口没有显示
    /**
     * Set by showCross and cleared by hideCross. It records that an intersection image was
     * requested, even when the image cannot be shown yet.
     */
    private boolean crossRequested = false;
    /**
     * Last computed visibility of the real and model cross. Each update method ORs its own fresh
     * result with the other's stored one.
     */
    private boolean realCrossVisible = false;
    private boolean modelCrossVisible = false;

    public DefaultNaviView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void init(Context context) {
        // The map's built-in zoom controls are turned off. Zooming goes through the zoomIn/zoomOut
        // handlers wired in setZoomButtonView.
        super.init(context);
        try {
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setNaviLabelEnable(true, 10, 0);
            overlayManager = new NaviOverlayManager(mContext, mapView, this);
            crossAttr = new AVectorCrossAttr();
            // Starts empty. layoutIntersectionView later sets the area the model cross is drawn
            // in.
            crossAttr.stAreaRect = new Rect();
            crossAttr.stAreaColor = Color.argb(217, 95, 95, 95);
            crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20);
            crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
            crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
            // Arrow widths are converted from dp to pixels, so they scale with screen density.
            crossAttr.fArrowBorderWidth = NaviGlobals.dpToPx(mContext, 22);
            crossAttr.fArrowLineWidth = NaviGlobals.dpToPx(mContext, 18);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "init");
        }
    }

    /**
     * 获取固定x轴中心点，相对于自身所占区域。
     */
    public double getAnchorX() {
        // Fraction of the view width used as the lock center; setCustomizedLockCenter stores it
        // and multiplies it by getWidth().
        return mAnchorX;
    }

    /**
     * 获取固定y轴中心点，相对于自身所占区域。
     */
    public double getAnchorY() {
        return mAnchorY;
    }

    /**
     * 获取导航地图锁车状态下的初始Zoom
     */
    public float getLockZoom() {
        return mLockZoom;
    }

    /**
     * 设置导航地图锁车状态下的初始Zoom
     */
    public void setLockZoom(float lockZoom) {
        // The value is stored truncated to an int, so 16.7 becomes 16.
        mLockZoom = (int) lockZoom;
    }

    @Override
    public void setNaviMode(int mode) {
        // Only modes 0 and 1 are accepted; other values are ignored. Repeating the current mode
        // returns early, so listeners are not notified twice.
        if (mode == 1 || mode == 0) {
            try {
                if (mode == currentNaviMode) {
                    return;
                }
                currentNaviMode = mode;
                // Changing heading mode first forces lock mode (1), then turns the overlays car-up
                // for 1 or north-up for 0.
                updateMapShowMode(1);
                if (mode == 1) {
                    overlayManager.setCarUpMode();
                } else {
                    overlayManager.setNorthUpMode();
                }
                for (AMapNaviViewListener lis : viewListenerList) {
                    lis.onNaviMapMode(currentNaviMode);
                }
            } catch (Throwable e) {
                ErrorReporter.logException(e, "BaseNaviView", "setNaviMode");
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置View属性
     */
    @Override
    public void checkViewOptions() {
        // Widget visibility is recomputed first, then day/night and the lock camera. After that
        // come the default bitmaps, the overlays and the auto-lock timer.
        try {
            updateRealCrossVisibility();
            updateModelCrossVisibility();
            updateDirectionVisibility();
            updateTrafficBarVisibility();
            updateTrafficButtonVisibility();
            updateDriveWayVisibility();
            updateDayNightMode();
            changeLockCamera();

            // Bundled end-point and car bitmaps are filled in when the options have none, so
            // applyViewOptions below has images to use.
            if (mAMapNaviViewOptions.getEndMarker() == null) {
                mAMapNaviViewOptions.setEndPointBitmap(BitmapFactory.decodeResource(
                        NaviResources.getResources(mContext), R.drawable.amap_navi_end_point));
            }
            if (mAMapNaviViewOptions.getCarBitmap() == null) {
                mAMapNaviViewOptions.setCarBitmap(BitmapFactory.decodeResource(
                        NaviResources.getResources(mContext), R.drawable.amap_navi_lbs_navi_car));
            }
            overlayManager.applyViewOptions();
            if (mAMapNaviViewOptions.isAutoLockCar()) {
                // Message 0 on mEventHandler is the auto-lock timer. It starts only outside lock
                // mode and only if none is pending, so repeated calls do not push the delay back.
                // Turning auto-lock off cancels a pending message.
                if (currentShowMode != 1 && !mEventHandler.hasMessages(0)) {
                    mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
                }
            } else {
                if (mEventHandler.hasMessages(0)) {
                    mEventHandler.removeMessages(0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "checkViewOptions");
        }
    }

    @Override
    public void onDestroy() {
        // The model cross overlay is removed and the overlay manager destroyed before the
        // superclass teardown. super.onDestroy still runs if this cleanup throws.
        try {
            if (modelCrossOverlay != null) {
                modelCrossOverlay.remove();
            }
            overlayManager.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        try {
            // Options are applied and the overlays are reset and marked loaded before the
            // navigator is asked to refresh its info. Listeners and the map-loaded callback are
            // notified last.
            checkViewOptions();
            overlayManager.reset();
            overlayManager.setLoaded(true);
            if (mAMapNavi != null) {
                mAMapNavi.refreshNaviInfo();
            }
            for (AMapNaviViewListener lis : viewListenerList) {
                lis.onNaviViewLoaded();
            }
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onMapLoaded");
        }
    }

    /**
     * 更改锁车状态下的缩放级别和倾斜角度
     */
    @Override
    public void changeLockCamera() {
        try {
            // Zoom is taken from the options only when it differs from mLockZoom and auto zoom
            // change is off. The camera moves only in lock mode; otherwise the stored value is
            // used when updateMapShowMode calls this again on entering lock mode.
            if (mAMapNaviViewOptions.getZoom() != mLockZoom && !mAMapNaviViewOptions.isAutoChangeZoom()) {
                mLockZoom = mAMapNaviViewOptions.getZoom();
                if (currentShowMode == 1) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(mLockZoom));
                }
            }


            // Tilt follows the same rule as zoom, but it does not depend on the auto-zoom setting.
            if (mAMapNaviViewOptions.getTilt() != mLockTilt) {
                mLockTilt = mAMapNaviViewOptions.getTilt();
                if (currentShowMode == 1) {
                    aMap.moveCamera(CameraUpdateFactory.changeTilt(mLockTilt));
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "changeCamera");
        }
    }

    @Override
    public void onCameraChange(final CameraPosition position) {
        try {
            // Runs on every camera step. It forwards zoom changes to the overlays, counter-rotates
            // both compasses, updates zoom button enablement and relays the position.
            if (position.zoom != lastZoom) {//地图缩放监听事件
                lastZoom = position.zoom;
                overlayManager.onZoomChanged(position.zoom);//地图缩放处理事件
            }
            if (secondaryDirectionView != null) {
                // The compass turns opposite to the map: a bearing of 90 gives a rotation of 270.
                secondaryDirectionView.setRotate(360 - position.bearing);//指南针
            }
            if (directionView != null) {
                directionView.setRotate(360 - position.bearing);//指南针
            }
            if (secondaryZoomButtonView != null) {
                // Zoom 20 disables zoom-in and zoom 3 disables zoom-out; any other zoom re-enables
                // both buttons.
                if (position.zoom == 20.0F) {//放大缩小按钮状态
                    secondaryZoomButtonView.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == 3.0F) {
                    secondaryZoomButtonView.getZoomOutBtn().setEnabled(false);
                } else {
                    secondaryZoomButtonView.getZoomInBtn().setEnabled(true);
                    secondaryZoomButtonView.getZoomOutBtn().setEnabled(true);
                }
            }
            if (zoomButtonView != null) {
                if (position.zoom == 20.0F) {//放大缩小按钮状态
                    zoomButtonView.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == 3.0F) {
                    zoomButtonView.getZoomOutBtn().setEnabled(false);
                } else {
                    zoomButtonView.getZoomInBtn().setEnabled(true);
                    zoomButtonView.getZoomOutBtn().setEnabled(true);
                }
            }

            // Only listeners that are MyNaviViewListener receive camera positions.
            for (AMapNaviViewListener lis : viewListenerList) {
                if (lis instanceof MyNaviViewListener) {
                    ((MyNaviViewListener) lis).onCameraChange(position);
                }
            }
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onCameraChange");
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        try {
            // In lock mode, overlay refreshes are limited to one per 1000 ms of uptime. Finishes
            // 0.4 s and 0.9 s after a refresh are skipped, while one at 1.2 s refreshes and
            // restarts the window. In other modes every finish refreshes.
            if (currentShowMode == 1) {
                if ((SystemClock.uptimeMillis() - lastCameraUpdateTime) > 1000) {
                    if (overlayManager != null) {
                        overlayManager.onCameraChangeFinish();
                    }
                    lastCameraUpdateTime = SystemClock.uptimeMillis();
                }
            } else {
                if (overlayManager != null) {
                    overlayManager.onCameraChangeFinish();
                }
            }
            // The external listener hears every finish, including those whose overlay refresh was
            // skipped.
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChangeFinish(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onCameraChangeFinish");
        }
    }

    private void updateRealCrossVisibility() {
        if (zoomInIntersectionView != null) {
            // The primary image needs four things: layout visible, the real-cross option on, a
            // requested cross and lock mode. Hidden means GONE, so it takes no layout space.
            realCrossVisible = mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isRealCrossDisplayShow() && crossRequested && currentShowMode == 1;
            zoomInIntersectionView.setVisibility(realCrossVisible ? VISIBLE : GONE);
            // The combined flag ORs this result with the model cross's last stored result.
            applyCrossVisible(realCrossVisible || modelCrossVisible);
        }
    }

    private void updateModelCrossVisibility() {
        if (modelCrossOverlay != null) {
            // Same rule as for the real cross, but with modelCross != null in place of
            // crossRequested. Nothing happens until the overlay has been created.
            modelCrossVisible = mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isModelCrossDisplayShow() && modelCross != null && currentShowMode == 1;
            modelCrossOverlay.setVisible(modelCrossVisible);
            applyCrossVisible(realCrossVisible || modelCrossVisible);
        }
    }

    /**
     * 显示路口放大图
     */
    final void showCross(final AMapNaviCross info) {
        // Both views get the bitmap. The secondary view is shown at once, while the primary waits
        // for updateRealCrossVisibility to allow it.
        try {
            if (secondaryZoomInIntersectionView != null) {
                secondaryZoomInIntersectionView.setIntersectionBitMap(info);//设置路口放大图
                secondaryZoomInIntersectionView.setVisibility(VISIBLE);//设置路口放大图可见
            }
            if (zoomInIntersectionView != null) {
                zoomInIntersectionView.setIntersectionBitMap(info);
            }
            this.crossRequested = true;
            updateRealCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "showCross");
        }
    }

    /**
     * 隐藏路口放大图
     */
    final void hideCross() {
        // Only the secondary view is hidden directly. The primary is hidden through the recomputed
        // visibility and keeps its bitmap.
        try {
            if (secondaryZoomInIntersectionView != null) {
                secondaryZoomInIntersectionView.setVisibility(GONE);
            }
            this.crossRequested = false;
            updateRealCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "hideCross");
        }
    }

    /**
     * 显示路口模型图
     */
    final void showModelCross(final AMapModelCross info) {
        try {
            // Ignored while not resumed. A cross that arrives then is dropped and not stored in
            // modelCross.
            if (!isResume)
                return;
            // The day flag is copied on every call so the overlay style follows the current
            // day/night state.
            crossAttr.dayMode = isDayMode;
            if (modelCrossOverlay == null) {
                CrossOverlayOptions ops = new CrossOverlayOptions().setAttribute(crossAttr).setRes(
                        BitmapFactory.decodeResource(NaviResources.getResources(mContext), R.drawable.amap_navi_vector3d_arrow_in));
                modelCrossOverlay = aMap.addCrossOverlay(ops);
            }
            // The overlay is used only if addCrossOverlay returned one.
            if (modelCrossOverlay != null) {
                modelCrossOverlay.setAttribute(crossAttr);
                // A return of 0 from setData is treated as success. Only then is the cross
                // remembered and visibility recomputed; on other results the previous modelCross
                // stays.
                int dat = modelCrossOverlay.setData(info.getPicBuf1());
                if (dat == 0) {
                    modelCross = info;
                    updateModelCrossVisibility();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "showModeCross");
        }
    }

    /**
     * 隐藏路口模型图
     */
    final void hideModelCross() {
        try {
            // Clearing modelCross makes the update hide the overlay. The overlay object is kept
            // and reused by the next showModelCross.
            modelCross = null;
            updateModelCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "hideModeCross");
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        try {
            // Any touch moves to mode 3, which leaves lock mode and restarts the auto-lock delay.
            // Resetting the time means the first camera finish after returning to lock mode is not
            // skipped.
            NaviGlobals.handleTouch(mActivity, aMap, motionEvent);
            updateMapShowMode(3);
            if (onMapTouchListener != null) {
                onMapTouchListener.onTouch(motionEvent);
            }
            lastCameraUpdateTime = 0;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onTouch");
        }
    }

    @Override
    public void updateMapShowMode(int mode) {
        // mode 1 锁车 ; 2 全览 ; 3 其他 ; else 不处理
        if (1 == mode || 2 == mode || 3 == mode) {
            boolean lockMap = 1 == mode;
            // A non-lock request restarts the auto-lock delay even when it repeats the current
            // mode. This happens before the same-mode check, so each touch pushes the next
            // auto-lock further away.
            if (!lockMap) {
                //非锁车情况下重新开始自动锁车计时
                if (mAMapNaviViewOptions.isAutoLockCar()) {
                    mEventHandler.removeMessages(0);
                    mEventHandler.sendEmptyMessageDelayed(0, mAMapNaviViewOptions.getLockMapDelayed());
                }
            }

            if (currentShowMode == mode) {
                return;
            }

            // onLockMap fires only when entering or leaving lock mode, and only before arrival.
            // Switching between overview and other sends nothing.
            if (!isArrivedEnd) {
                if (currentShowMode == 1 || lockMap) {
                    for (AMapNaviViewListener lis : viewListenerList) {
                        lis.onLockMap(lockMap);
                    }
                }
            }

            currentShowMode = mode;
            // Lock mode caps rendering at 10 fps; other modes pass -1.
            aMap.setRenderFps(lockMap ? 10 : -1);
            overlayManager.setLockMode(lockMap);
            if (2 == currentShowMode) {
                overlayManager.displayOverview();
            }
            // All mode-dependent widgets are recomputed. Then the lock camera is re-applied, which
            // moves the camera only in mode 1.
            updateRealCrossVisibility();
            updateModelCrossVisibility();
            updateTrafficBarVisibility();
            updateTrafficButtonVisibility();
            updateDriveWayVisibility();
            changeLockCamera();
            for (AMapNaviViewListener lis : viewListenerList) {
                lis.onNaviViewShowMode(mode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A compass tap animates the bearing back to 0, then calls enterUnlock.
            if (directionView == v) {
                try {
                    CameraUpdate cameraUpdate;
                    cameraUpdate = CameraUpdateFactory.changeBearing(0);
                    aMap.animateCamera(cameraUpdate);
                    enterUnlock();
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.logException(e, "BaseNaviView", "directionViewClickEvent");
                }
            } else if (overviewButtonView == v || secondaryOverviewButtonView == v) {
                try {
                    // The overview button toggles between overview and lock; from mode 3 it goes
                    // to overview. Listeners are notified after the mode change.
                    if (2 == currentShowMode) {
                        updateMapShowMode(1);
                    } else {
                        updateMapShowMode(2);
                    }
                    for (AMapNaviViewListener lis : viewListenerList) {
                        lis.onScanViewButtonClick();
                    }

                } catch (Throwable e) {
                    ErrorReporter.logException(e, "BaseNaviView", "doOverViewClientEvent");
                    e.printStackTrace();
                }

            } else if (trafficButtonView == v || secondaryTrafficButtonView == v) {
                // The traffic button flips the map's current traffic state, and setTrafficLine
                // syncs both buttons.
                setTrafficLine(!aMap.isTrafficEnabled());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onClick");
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on either overview button sets a global flag and consumes the event. Other
        // views return false so normal handling continues.
        if (overviewButtonView == view || secondaryOverviewButtonView == view) {
            NaviGlobals.isOverviewLongClicked = true;
            return true;
        }
        return false;
    }


    /**
     * 打开或关闭实时交通
     *
     * @param enabled true 表示显示实时交通, false 表示关闭实时交通.
     */
    @Override
    public void setTrafficLine(boolean enabled) {
        try {
            // After the base class applies the layer, both traffic buttons are updated to match
            // the new state.
            super.setTrafficLine(enabled);
            if (trafficButtonView != null) {
                trafficButtonView.setIsTrafficOpen(enabled);
            }
            if (secondaryTrafficButtonView != null) {
                secondaryTrafficButtonView.setIsTrafficOpen(enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setTrafficLine");
        }
    }

    @Override
    public void setNaviViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    @Override
    public void onArrivedEnd() {
        super.onArrivedEnd();
        try {
            // Overlays are reset, the speed shows 0, and the primary traffic bar, traffic button
            // and overview button are hidden. Their secondary counterparts are left as they are.
            overlayManager.reset();
            setSpeed("0");
            if (trafficProgressBar != null) {
                trafficProgressBar.setVisibility(GONE);
            }
            if (trafficButtonView != null) {
                trafficButtonView.setVisibility(GONE);
            }
            if (overviewButtonView != null) {
                overviewButtonView.setVisibility(GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "onArrivedEnd");
        }
    }


    public boolean isCrossVisible() {
        return crossVisible;
    }

    private void applyCrossVisible(boolean visible) {
        try {
            // Unchanged values return early, so the compass, traffic bar and listener react only
            // to real transitions. If the real cross turns on while the model cross is already
            // visible, the flag stays true and nothing is called.
            if (this.crossVisible == visible)
                return;
            this.crossVisible = visible;
            updateDirectionVisibility();
            updateTrafficBarVisibility();
            if (viewChangeListener != null) {
                viewChangeListener.showOrHideCrossImage(crossVisible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "checkCrossView");
        }
    }

    /**
     * 隐藏或者显示TMC条<br>
     * 判断当前路口放大图是否显示
     */
    private void updateTrafficBarVisibility() {
        try {
            if (trafficProgressBar == null) {
                return;
            }
            // The bar needs layout visible, the bar option on, engine type 0, lock mode and no
            // cross image; otherwise it is hidden. Errors here are reported but not printed.
            if (mAMapNaviViewOptions.isLayoutVisible() && mAMapNaviViewOptions.isTrafficBarEnabled()
                    && mAMapNavi.getEngineType() == 0
                    && currentShowMode == 1
                    && !crossVisible) {
                trafficProgressBar.setVisibility(VISIBLE);
            } else {
                trafficProgressBar.setVisibility(GONE);
            }
        } catch (Throwable e) {
            ErrorReporter.logException(e, "BaseNaviView", "updateTMCBarVisibility");
        }
    }

    private void updateTrafficButtonVisibility() {
        if (trafficButtonView != null) {
            // The button shows only outside lock mode with the traffic layer option on, which is
            // the opposite mode rule from the traffic bar.
            trafficButtonView.setVisibility(mAMapNaviViewOptions.isTrafficLayerEnabled()
                    && currentShowMode != 1 ? VISIBLE : GONE);
        }
    }

    /*
     * 设置指南针显示。
     */
    private void updateDirectionVisibility() {
        if (directionView != null) {
            // The compass follows its option and hides while a cross image is visible, whatever
            // the show mode.
            directionView.setVisibility(mAMapNaviViewOptions.isCompassEnabled() && !crossVisible ? VISIBLE : GONE);
        }
    }

    private void updateDriveWayVisibility() {
        if (driveWayView != null) {
            // The lane view needs layout visible, the lane option on, current lane info and lock
            // mode.
            driveWayView.setVisibility(mAMapNaviViewOptions.isLayoutVisible()
                    && mAMapNaviViewOptions.isLaneInfoShow() && laneInfoShown
                    && currentShowMode == 1
                    ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            if (overlayManager != null) {
                // The overlay manager handles the click first, then the external listener. The
                // method returns true, reporting the click as consumed.
                overlayManager.onMarkerClick(marker);
            }
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(marker);
            }
        } catch (Throwable e) {
            ErrorReporter.logException(e, "BaseNaviView", "onMarkerClick");
        }
        return true;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        try {
            if (overlayManager != null) {
                // Forwarded first to the overlay manager, then to the external listener; errors
                // are reported but not printed.
                overlayManager.onPolylineClick(polyline);
            }
            if (onPolylineClickListener != null) {
                onPolylineClickListener.onPolylineClick(polyline);
            }
        } catch (Throwable e) {
            ErrorReporter.logException(e, "BaseNaviView", "onPolylineClick");
        }
    }


    @Override
    public void setTrafficButtonView(final TrafficButtonView trafficButtonView, boolean isDefaultUILayout) {
        // Null views are ignored. Both slots use this view as click listener, but only the default
        // slot's visibility is managed by updateTrafficButtonVisibility.
        if (trafficButtonView == null) {
            return;
        }
        try {
            trafficButtonView.setOnClickListener(this);
            if (isDefaultUILayout) {
                this.trafficButtonView = trafficButtonView;
            } else {
                this.secondaryTrafficButtonView = trafficButtonView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setTrafficButtonView");
        }
    }

    @Override
    public void setZoomButtonView(ZoomButtonView zoomButtonView, boolean isDefaultUILayout) {
        if (zoomButtonView == null) {
            return;
        }
        try {
            // Zoom buttons are wired to zoomIn/zoomOut. onCameraChange updates enablement for
            // whichever slot holds the view.
            zoomButtonView.getZoomInBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomIn();
                }
            });
            zoomButtonView.getZoomOutBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomOut();
                }
            });
            if (isDefaultUILayout) {
                this.zoomButtonView = zoomButtonView;
            } else {
                this.secondaryZoomButtonView = zoomButtonView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setZoomButtonView");
        }
    }

    @Override
    public void setOverviewButtonView(OverviewButtonView overViewButtonView, boolean isDefaultUILayout) {
        if (overViewButtonView == null) {
            return;
        }
        try {
            overViewButtonView.setOnClickListener(this);
            // Long-press detection is set up through NaviGlobals with the event handler, which
            // leads to onLongClick above.
            NaviGlobals.bindLongClick(mEventHandler, overViewButtonView, this);
            if (isDefaultUILayout) {
                this.overviewButtonView = overViewButtonView;
            } else {
                this.secondaryOverviewButtonView = overViewButtonView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setOverviewButtonView");
        }
    }


    @Override
    public void setDirectionView(DirectionView directionView, boolean isDefaultUILayout) {
        if (directionView == null) {
            return;
        }
        try {
            // Only the default-layout compass gets a click listener. The secondary compass is only
            // rotated in onCameraChange.
            if (isDefaultUILayout) {
                this.directionView = directionView;
                directionView.setOnClickListener(this);
            } else {
                this.secondaryDirectionView = directionView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setDirectionView");
        }
    }

    @Override
    public void setDriveWayView(DriveWayView driveWayView, boolean isDefaultUILayout) {
        if (driveWayView == null) {
            return;
        }
        try {
            // The default slot is shown by updateDriveWayVisibility; the secondary slot is shown
            // and hidden directly by showLaneInfo and hideLaneInfo.
            if (isDefaultUILayout) {
                this.driveWayView = driveWayView;
            } else {
                this.secondaryDriveWayView = driveWayView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setDriveWayView");
        }
    }


    @Override
    public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean isDefaultUILayout) {
        if (zoomInIntersectionView == null) {
            return;
        }
        try {
            // The default slot is also resized by layoutIntersectionView, which expects it to be
            // set when the real-cross option is on.
            if (isDefaultUILayout) {
                this.zoomInIntersectionView = zoomInIntersectionView;
            } else {
                this.secondaryZoomInIntersectionView = zoomInIntersectionView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setZoomInIntersectionView");
        }
    }

    @Override
    public void setCarOverlayVisible(boolean visible) {
        try {
            // Forwarded only when the overlay manager exists; errors are logged and swallowed, as
            // in the setters below.
            if (overlayManager != null) {
                overlayManager.setCarOverlayVisible(visible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setCarOverlayVisible");
        }
    }

    @Override
    public void setTrafficLightsVisible(boolean visible) {
        try {
            if (overlayManager != null) {
                overlayManager.setTrafficLightsVisible(visible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setTrafficLightsVisible");
        }
    }

    @Override
    public void showArrowOnRoute(boolean visible) {
        try {
            if (overlayManager != null) {
                overlayManager.showArrowOnRoute(visible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "showArrowOnRoute");
        }
    }

    @Override
    public void setRouteMarkerVisible(boolean start, boolean end, boolean dragable) {
        try {
            if (overlayManager != null) {
                overlayManager.setRouteMarkerVisible(start, end, dragable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setRouteMarkerVisible");
        }
    }

    @Override
    public void checkDayAndNight() {
        super.checkDayAndNight();
        try {
            // Map type 4 counts as day. Only a change from the stored isDayMode updates the
            // overlays' night mode and notifies listeners with the raw map type.
            boolean dayMode = aMap.getMapType() == 4;
            if (isDayMode == dayMode) {
                return;
            }
            isDayMode = dayMode;
            this.overlayManager.setNightMode(!dayMode);
            for (AMapNaviViewListener lis : viewListenerList) {
                lis.onMapTypeChanged(aMap.getMapType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "checkDayAndNight");
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
        // Null lane info is ignored, leaving the current lanes. The secondary view is shown at
        // once; the primary also depends on lock mode through updateDriveWayVisibility.
        if (laneInfo == null) {
            return;
        }
        try {
            if (secondaryDriveWayView != null) {
                secondaryDriveWayView.loadDriveWayBitmap(laneInfo);//设置行车车道
                secondaryDriveWayView.setVisibility(View.VISIBLE);
            }
            if (driveWayView != null) {
                driveWayView.loadDriveWayBitmap(laneInfo);//设置行车车道
            }
            laneInfoShown = true;
            updateDriveWayVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setMonitorBitmap");
        }
    }

    @Override
    public void hideLaneInfo() {
        try {
            // The secondary view is hidden directly. The primary is hidden by recomputation and
            // keeps its last bitmap.
            if (secondaryDriveWayView != null) {
                secondaryDriveWayView.setVisibility(View.GONE);//隐藏行车车道
            }
            laneInfoShown = false;
            updateDriveWayVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "hideLaneInfo");
        }
    }

    @Override
    public void setNaviSpeedView(TextView textView) {
        speedView = textView;
    }

    @Override
    public void setSpeed(String speed) {
        // No-op until setNaviSpeedView supplies a TextView.
        if (speedView != null) {
            speedView.setText(speed);
        }
    }

    @Override
    public void setSpeedViewVisibility(int visibility) {
        if (speedView != null) {
            speedView.setVisibility(visibility);
        }
    }

    @Override
    public void setCustomizedLockCenter(double x, double y) {
        try {
            // x and y are fractions of the view's width and height. For example, 0.5 and 0.7 on a
            // 1080x1920 view put the map center at pixel (540, 1344). Before layout, width and
            // height are 0.
            mAnchorX = (float) x;
            mAnchorY = (float) y;
            aMap.setPointToCenter((int) (getWidth() * mAnchorX), (int) (getHeight() * mAnchorY));
            overlayManager.updateLockCenter();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "BaseNaviView", "setCustomizedLockCenter");
        }
    }

    @Override
    public void layoutIntersectionView(boolean isLand, int width, int height) {
        // Landscape: the image takes half the width minus 10 dp, at full height between a top
        // margin of 84 dp and a bottom margin of 10 dp. Portrait: it takes full width and 40% of
        // the height below a 50 dp margin, so 1920 px gives 768 px.
        if (mAMapNaviViewOptions.isRealCrossDisplayShow()) {
            // 路口放大图
            RelativeLayout.LayoutParams intersectionParams = (RelativeLayout.LayoutParams)
                    zoomInIntersectionView.getLayoutParams();
            if (isLand) {
                intersectionParams.width = width / 2 - NaviGlobals.dpToPx(mContext, 10);
                intersectionParams.height = LayoutParams.MATCH_PARENT;
                intersectionParams.topMargin = NaviGlobals.dpToPx(mContext, 84);
                intersectionParams.bottomMargin = NaviGlobals.dpToPx(mContext, 10);
            } else {
                intersectionParams.width = LayoutParams.MATCH_PARENT;
                intersectionParams.height = (int) (height * 0.4);
                intersectionParams.topMargin = NaviGlobals.dpToPx(mContext, 50);
            }
            zoomInIntersectionView.setLayoutParams(intersectionParams);
        }
        if (mAMapNaviViewOptions.isModelCrossDisplayShow()) {
            if (isLand) {
                // A rect from the options takes priority; otherwise the default area matches the
                // real cross image's layout for that orientation.
                Rect rect = mAMapNaviViewOptions.getLandscapeCross();
                if (rect != null) {
                    crossAttr.stAreaRect = rect;
                } else {
                    // Subtracts the part of the passed height beyond the view. If 1080 is passed
                    // for a view 1000 high, the bottom edge moves up 80 px.
                    int navBarHeight = height - getHeight();//传入高度超出控件高度的部分
                    crossAttr.stAreaRect = new Rect(NaviGlobals.dpToPx(mContext, 10),
                            NaviGlobals.dpToPx(mContext, 84), (int) (width * 0.5),
                            height - NaviGlobals.dpToPx(mContext, 10) - navBarHeight);
                }
            } else {
                Rect rect = mAMapNaviViewOptions.getVerticalCross();
                if (rect != null) {
                    crossAttr.stAreaRect = rect;
                } else {
                    // In portrait at density 3 on a 1080-wide screen, left is 30 and right is
                    // 1050, so the core below gets width 1020.
                    crossAttr.stAreaRect = new Rect(NaviGlobals.dpToPx(mContext, 10),
                            NaviGlobals.dpToPx(mContext, 50), width - NaviGlobals.dpToPx(mContext, 10),
                            (int) (height * 0.4) + NaviGlobals.dpToPx(mContext, 50));

                }
            }
            // The native core gets the area's width and height, so the rendered image matches the
            // drawing area.
            AMapNaviCoreManager.setCrossImageSize(crossAttr.stAreaRect.right - crossAttr.stAreaRect.left,
                    crossAttr.stAreaRect.bottom - crossAttr.stAreaRect.top);
            // Re-running showModelCross pushes the new area to the overlay; it still returns early
            // if the view is not resumed.
            if (modelCross != null) {
                showModelCross(modelCross);//更新矢量图位置
            }
        }
    }

    @Override
    public void setMapViewPadding(Rect rect) {
        // The padding goes to the overlay manager at once. In overview mode, the overview is
        // redrawn in a later handler pass.
        overlayManager.setMapPadding(rect);
        if (2 == currentShowMode) {
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    overlayManager.displayOverview();
                }
            });
        }
    }
}
