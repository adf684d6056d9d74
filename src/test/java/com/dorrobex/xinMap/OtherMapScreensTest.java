package com.dorrobex.xinMap;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.dorrobex.xinMap.map.MapFolder;
import com.dorrobex.xinMap.map.MapHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherMapScreensTest {
    @Test
    public void xinMapShowsTheMapWithItsLayersAndTheLocation() throws Exception {
        MapFolder.make();
        // Granted up front: nothing answers the system's permission screen here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The intent APIXinMap.jsmethod_map builds from its appParam.
        XinMapActivity screen = Robolectric.buildActivity(XinMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinMapActivity.class).putExtra("data",
                        "{appRoot:'target/mapdata',mapRoot:'/map',mapFolder:'scenic',scenicSpotId:'1'}")).setup().get();
        for (int i = 0; i < 25; i++) {   // the map loads after 1 s, the GPS timer ticks every second
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MapView view = (MapView) screen.mapContainer.getChildAt(0);
        assertTrue(view.map().layers().get(0) instanceof VectorTileLayer);
        int layers = 0, items = 0;
        for (Layer l : view.map().layers()) {
            if (l instanceof ItemizedLayer) {
                layers++;
                items += ((ItemizedLayer<?>) l).getItemList().size();
            }
        }
        assertEquals(6, layers);
        assertEquals(1, items);   // the GPS tick's location marker
        assertEquals(MainActivity.zoom, view.map().getMapPosition().getZoom(), 0.01);
    }

    @Test
    public void fullMapOpensOnItsLayout() throws Exception {
        FullMapActivity screen = Robolectric.buildActivity(FullMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(screen.mapContainer);
        assertEquals(MainActivity.zoom2, MapHandler.getMapHandler().mapView.map().getMapPosition().getZoom(), 0.01);
    }
}
