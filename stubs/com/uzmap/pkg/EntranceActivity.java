package com.uzmap.pkg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's activity (the host is not served by any registry): its window holds the
 * page's web view and the views that modules insert, and it hands activity results back to the
 * module that asked for them.
 */
public class EntranceActivity extends Activity {
    public RelativeLayout window;
    public UZWebView webView;
    private final Map<Integer, UZModule> waiting = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = new RelativeLayout(this);
        webView = new UZWebView(this);
        window.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(window);
    }

    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        waiting.put(requestCode, module);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UZModule module = waiting.get(requestCode);
        if (module != null) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
