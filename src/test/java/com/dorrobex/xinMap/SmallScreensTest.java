/*
 * Checks three small screens, each built under Robolectric and taken through setup with a launch
 * intent: the admin screen shows its text or a default in a dialog, the demo screen finishes on
 * its button, and the pay entry screen turns a WeChat payment response into a broadcast and then
 * finishes.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pellevo.mobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the given intent at the screen under test, so callers supply only
        // extras.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    private String adminText(String str) {
        open(AdminActivity.class, new Intent().putExtra("str", str));
        // The admin screen shows its text in a dialog rather than in its own layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void adminShowsItsTextOrTheDefault() {
        assertEquals("abc", adminText("abc"));
        // An empty str falls back to the default text.
        assertEquals("管理员钥匙启动中", adminText(""));
    }

    @Test
    public void demoButtonFinishes() {
        DemoActivity demo = open(DemoActivity.class, new Intent().putExtra("appParam", "x"));
        demo.findViewById(R.id.btn).performClick();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void weChatPayResponseIsBroadcastAndTheScreenFinishes() {
        // plays the WeChat app: it answers a payment through the SDK's own channel
        PayResp resp = new PayResp();
        // The code set here must come back unchanged on the broadcast below.
        resp.errCode = -2;
        // The args address this app's WXPayEntryActivity, and resp.toBundle then adds the response
        // fields to their bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        assertTrue(MMessageActV2.send(app, args));
        // send starts an activity; its intent is taken back and used to build the pay screen the
        // way the SDK delivers it.
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent carries the result.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.pellevo.mobile.weixinpay", result.getAction());
        assertEquals(-2, result.getIntExtra("errCode", 0));
        assertTrue(pay.isFinishing());
    }
}
