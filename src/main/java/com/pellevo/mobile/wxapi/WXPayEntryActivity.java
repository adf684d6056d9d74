/*
 * Receives the WeChat SDK's callback after a payment, forwards the result code as a broadcast and
 * then closes itself. onCreate and onNewIntent both pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. onResp sends an errCode extra with the
 * action "<package name>.weixinpay" and then finishes.
 */
package com.pellevo.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWxPay.Util;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()));
        mWxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity instance is reused for a later
        // callback.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("wxPay", String.valueOf(baseResp.errCode));
        Log.e("wxPay", String.valueOf(baseResp.errStr));
        Intent intent = new Intent();
        intent.putExtra("errCode", baseResp.errCode);
        // Receivers must register for this package-prefixed action; for a package named x.y, the
        // action is x.y.weixinpay.
        intent.setAction(getPackageName() + ".weixinpay");
        sendBroadcast(intent);
        finish();
    }
}
