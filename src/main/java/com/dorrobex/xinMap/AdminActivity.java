/*
 * Shows a cancelable dialog with the message passed in the "str" intent extra, substituting a
 * default text when that extra is empty. The static admin field holds the latest instance so other
 * code can reach unAdminlog.
 */
package com.dorrobex.xinMap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class AdminActivity extends RxAppCompatActivity {
    public static AdminActivity admin;
    private Dialog adminlog;
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        admin=this;
        Intent intent = getIntent();
        String errMsg =intent.getStringExtra("str");
        Log.e("xin",errMsg+"/");
        if (errMsg.equals("")){
            Log.e("xin","空");
            errMsg="管理员钥匙启动中";
        }
        showAdminlog(admin,errMsg);

    }

    public void showAdminlog(AdminActivity activity, String msg) {
        // The Dialog is created once and reused. Each call inflates a fresh dialog_content view
        // and replaces the content.
        if (adminlog == null) {
            adminlog = new Dialog(activity, R.style.MyDialogStyle);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_content, null);
        View debug =  view.findViewById(R.id.bt_deBug);
        // The debug button's click handler does nothing.
        debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView textView = view.findViewById(R.id.tv_msg);
        textView.setText(msg);
        adminlog.setContentView(view);
        adminlog.setCanceledOnTouchOutside(true);
        adminlog.setCancelable(true);

        adminlog.show();

    }

    public void unAdminlog(){
        // Requires showAdminlog to have run first, since adminlog is null until then.
        adminlog.dismiss();

    }
}
