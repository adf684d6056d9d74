package com.dorrobex.xinMap;

import android.view.View;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.MapFolder;
import com.uzmap.pkg.Start;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The map screens the module opens, and the map it embeds in the host window. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapScreensTest {
    private static final String MAP = "appRoot:'target/mapdata',mapRoot:'/map',mapFolder:'scenic',scenicSpotMapId:'1'";
    private final Start host = new Start();
    private APIXinMap xin;

    @Before
    public void setUp() throws Exception {
        MapFolder.make();
        host.open();
        xin = host.use(APIXinMap.class);
    }

    private JSONObject reply(String method, String json) throws Exception {
        return host.call(xin, method, json).replies.get(0);
    }

    @Test
    public void mapScreenOpensOnTheAppParam() throws Exception {
        reply("map", "{scenicSpotId:'1',appParam:\"{" + MAP + ",scenicSpotId:'1'}\"}");
        host.waitFor(1200);
        XinMapActivity screen = (XinMapActivity) host.screens.get(0).get();
        assertTrue(screen.mapContainer.getChildAt(0) instanceof MapView);
    }

    @Test
    public void embeddedMapOpensHidesShowsAndCloses() throws Exception {
        assertEquals(1, reply("openMap", "{" + MAP + "}").getInt("result"));
        View map = host.host.window.getChildAt(1);
        assertTrue(map instanceof MapView);
        reply("hideMap", "{}");
        assertEquals(View.GONE, map.getVisibility());
        reply("showMap", "{}");
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals("show", BaseApplication.mapStatus);
        reply("closeMap", "{}");
        assertEquals(1, host.host.window.getChildCount());
        assertTrue(reply("hideMap", "{}").getBoolean("status"));
        assertEquals("hide", BaseApplication.mapStatus);
    }
}
