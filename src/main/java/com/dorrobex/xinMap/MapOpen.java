/*
 * openMap builds the map folder path from the call's parameters and creates a MapView. It fills
 * the view from the folder's "map-gh" subfolder and inserts it into the host window. The view is
 * kept in one field, which closeMap, hideMap and showMap act on. Those three therefore need a
 * prior openMap. loadBaseMap stacks the layers in a fixed order, then centres and limits the view
 * to the map file's bounding box.
 */
package com.dorrobex.xinMap;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;

import org.oscim.android.MapView;
import org.oscim.android.tiling.source.mbtiles.MBTilesBitmapTileSource;
import org.oscim.core.GeoPoint;
import org.oscim.layers.tile.bitmap.BitmapTileLayer;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.theme.ExternalRenderTheme;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * The map that jsmethod_openMap puts into the host window. The call names the map folder as the
 * map screens' start JSON does (appRoot, mapRoot, mapFolder, scenicSpotMapId).
 */
public class MapOpen {
    /**
     * Null until openMap runs. Calling closeMap, hideMap or showMap before that throws a
     * NullPointerException.
     */
    private MapView mapView;

    public void openMap(UZModule module, UZModuleContext moduleContext, Context context) {
        String mapFolder = moduleContext.optString("mapFolder");
        String scenicSpotMapId = moduleContext.optString("scenicSpotMapId");
        // A non-empty id adds one more folder level: mapFolder "parkA" with id "7" becomes
        // "parkA/7".
        if (!scenicSpotMapId.isEmpty()) {
            mapFolder = mapFolder + "/" + scenicSpotMapId;
        }
        // appRoot and mapRoot are joined with no separator, so mapRoot must start with one. For
        // example, "/sdcard/app" + "/maps" + "/" + "parkA/7" gives /sdcard/app/maps/parkA/7.
        File mapsFolder = new File(moduleContext.optString("appRoot") + moduleContext.optString("mapRoot") + File.separator + mapFolder);
        mapView = new MapView(context);
        // A failed load is only logged inside loadBaseMap, so the view is still inserted, just
        // without a map.
        loadBaseMap(mapView, new File(mapsFolder, "map-gh"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // fixedOn and fixed are passed on as given. fixed defaults to true when the call omits it.
        module.insertViewToCurWindow(mapView, params, moduleContext.optString("fixedOn"), moduleContext.optBoolean("fixed", true));
    }

    public void closeMap(UZModule module) {
        module.removeViewFromCurWindow(mapView);
        // mapView keeps its reference after this call, so a later hideMap or showMap reaches the
        // destroyed view.
        mapView.onDestroy();
    }

    public void hideMap() {
        mapView.setVisibility(View.GONE);
    }

    public void showMap() {
        mapView.setVisibility(View.VISIBLE);
    }

    /**
     * The vector map, its theme and the optional hand-drawn tiles of a "map-gh" folder, as
     * MapHandler.loadMap sets them, centred on the map file's bounding box. A missing or broken map
     * file is only logged.
     */
    static void loadBaseMap(MapView mapView, File file) {
        try {
            MapFileTileSource tileSource = new MapFileTileSource();
            tileSource.setMapFile(new File(file, "map.map").getAbsolutePath());
            // The vector layer returned here is the source for the building and label layers added
            // below.
            VectorTileLayer l = mapView.map().setBaseMap(tileSource);
            mapView.map().setTheme(new ExternalRenderTheme(new File(file, "default.xml").getAbsolutePath()));
            // The bitmap tiles are optional. Without map.mbtiles only the vector map and its theme
            // are shown.
            if (new File(file, "map.mbtiles").exists()) {
                // This layer is added before the building and label layers, so those draw above
                // the bitmap tiles.
                mapView.map().layers().add(new BitmapTileLayer(mapView.map(),
                        new MBTilesBitmapTileSource(new File(file, "map.mbtiles").getAbsolutePath(), 255, null)));
            }
            mapView.map().layers().add(new BuildingLayer(mapView.map(), l));
            mapView.map().layers().add(new LabelLayer(mapView.map(), l));
            // The map file's bounding box gives both the start centre and, below, the pan limit.
            GeoPoint center = tileSource.getMapInfo().boundingBox.getCenterPoint();
            // Starting at the viewport's largest scale opens the map fully zoomed in.
            mapView.map().setMapPosition(center.getLatitude(), center.getLongitude(), mapView.map().viewport().getMaxScale());
            mapView.map().viewport().setMapLimit(tileSource.getMapInfo().boundingBox);
        } catch (Exception e) {
            // Any exception, such as a missing map.map or default.xml, stops loading at that step.
            // Layers already added stay in place.
            Log.e("GKZMAP", "地图加载失败！！！" + e.toString());
        }
    }
}
