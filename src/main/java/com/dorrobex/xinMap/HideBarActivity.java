/*
 * Pass-through activity whose check() reads the "show" intent extra, broadcasts either a showbar
 * or a hidebar action, and finishes at once.
 */
package com.dorrobex.xinMap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.dorrobex.xinMap.map.CommonBaseActivity;

public class HideBarActivity extends CommonBaseActivity {

    public static HideBarActivity hideBarActivity;

    @Override
    public int check() {
        Intent intent = getIntent();
        // A missing "show" extra counts as false and sends the hidebar broadcast.
        Boolean show = intent.getBooleanExtra("show",false);
        Log.e("show2",show.toString());
        if (show){
            Log.e("show2","显示底部导航栏");
            hideBarActivity.sendBroadcast(new Intent("android.intent.action.showbar"));
        }else {
            Log.e("show2","隐藏底部导航栏");
            hideBarActivity.sendBroadcast(new Intent("android.intent.action.hidebar"));
        }
        finish();
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the static field check() sends through is non-null if the
        // base class calls check() during onCreate.
        hideBarActivity = this;
        super.onCreate(savedInstanceState);


    }


    @Override
    public void initContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mo_demo_main_activity);

    }

    @Override
    public void initView() {
    }

    @Override
    public void bindData() {

    }


    @Override
    protected void initPresenter() {
    }
}
