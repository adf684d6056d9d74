/*
 * Shows a demo layout and may broadcast a request to show the bottom bar. It finishes when its
 * button is pressed, handing back a result if the caller asked for one.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import org.json.JSONObject;

public class DemoActivity extends Activity {


    private DemoActivity demoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        demoActivity = this;
        setContentView(R.layout.mo_demo_main_activity);

        Intent intent = getIntent();
        // When "show" is absent or false, no broadcast is sent, only a log line.
        Boolean show = intent.getBooleanExtra("show",false);
        Log.e("show2",show.toString());
        if (show){
            Log.e("show2","显示底部导航栏");
            demoActivity.sendBroadcast(new Intent("android.intent.action.showbar"));
        }else {
            Log.e("show2","隐藏底部导航栏");

        }
        // Read once here and captured by the click listener, so it must stay effectively final.
        boolean needResult = intent.getBooleanExtra("needResult", false);
        ((Button) findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needResult) {
                    Intent intent = new Intent();
                    JSONObject ret = new JSONObject();
                    // An empty JSONObject serialises to "{}", so the result extra is always that
                    // string.
                    intent.putExtra("result", ret.toString());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }
}
