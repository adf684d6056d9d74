/*
 * Calls the module's smaller JS methods through the Start host and checks four things: screens
 * opened and closed by name, the navigation bar broadcasts, the replies of small methods, and the
 * voice record read back from the txt log. Devices.make writes the listen_begin record that the
 * last two tests expect. tearDown removes the device settings.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.content.Intent;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Side screens and the small jobs: demo, admin dialog, navigation bar, data and listeners. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapSideScreensTest {
    private final Start host = new Start();
    private APIXinMap xin;

    @Before
    public void setUp() throws Exception {
        Devices.make();
        host.open();
        xin = host.use(APIXinMap.class);
    }

    @After
    public void tearDown() {
        Devices.clear();
    }

    private JSONObject reply(String method, String json) throws Exception {
        return host.call(xin, method, json).replies.get(0);
    }

    /**
     * Lists the open screens by class simple name, in host order; for example, [DemoActivity,
     * AdminActivity].
     */
    private List<String> screens() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> s : host.screens) names.add(s.get().getClass().getSimpleName());
        return names;
    }

    @Test
    public void demoAndAdminDialogOpenAndClose() throws Exception {
        // demo answers with the scenicSpotId it is given.
        assertEquals("7", reply("demo", "{scenicSpotId:'7',appParam:'x'}").getString("scenicSpotId"));
        reply("openAdminDialog", "{str:'管理员'}");
        assertEquals("[DemoActivity, AdminActivity]", screens().toString());
        // closeAdminDialog closes only the admin screen and leaves the demo screen open.
        assertTrue(reply("closeAdminDialog", "{}").getBoolean("status"));
        assertEquals("[DemoActivity]", screens().toString());
    }

    @Test
    public void navigateBarScreenBroadcastsAndFinishes() throws Exception {
        // Calling show true then false leaves showbar then hidebar as the last two broadcasts, and
        // no screen in the host list.
        reply("showNavigateBar", "{show:true}");
        reply("showNavigateBar", "{show:false}");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("android.intent.action.hidebar", sent.get(sent.size() - 1).getAction());
        assertEquals("android.intent.action.showbar", sent.get(sent.size() - 2).getAction());
        assertTrue(host.screens.isEmpty());
    }

    @Test
    public void smallJobsAnswerAsWritten() throws Exception {
        assertEquals("设置成功", reply("setData", "{WCdata:'[]'}").getString("message"));
        // hide2 answers with an empty-named key that holds an empty string.
        assertEquals("", reply("hide2", "{}").getString(""));
        // These calls produce no reply at all, so host.call is used here; reply's get(0) would
        // throw on the empty list.
        assertTrue(host.call(xin, "no", "{scenicSpotId:'1'}").replies.isEmpty());
        assertTrue(host.call(xin, "addEventListener", "{}").replies.isEmpty());
        reply("view", "{}");
        // view adds a layout containing mapContainer as the host window's second child.
        assertNotNull(host.host.window.getChildAt(1).findViewById(R.id.mapContainer));
    }

    @Test
    public void oldListenerReportsTheLastVoiceRecordOnce() throws Exception {
        // The first call reports the record's listen_begin. A second call with the record
        // unchanged gives no reply, and its context is kept as mJsCallback.
        assertEquals("listen_begin", reply("addEventListener_old", "{}").getString("status"));
        UZModuleContext steady = host.call(xin, "addEventListener_old", "{}");
        assertTrue(steady.replies.isEmpty());
        assertSame(steady, xin.mJsCallback);
    }

    @Test
    public void typedTxtReadGivesTheLastRecordsData() {
        // Returns the voice field of the last record in json.txt, the one Devices.make logged.
        assertEquals("listen_begin", xin.getDataFromTxt("json.txt", "voice"));
    }
}
