package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Stand-in for the host's module base class (the host is not served by any registry). A module
 * is created with the page's web view; its context is the host activity, already set when a
 * subclass's field initialisers run.
 */
public abstract class UZModule {
    protected UZWebView mWebView;
    protected Context mContext;

    public UZModule(UZWebView webView) {
        mWebView = webView;
        mContext = webView.getContext();
    }

    public Context context() {
        return mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public UZWidgetInfo getWidgetInfo() {
        return mWebView.getWidgetInfo();
    }

    public String makeRealPath(String path) {
        return UZUtility.makeRealPath(path, getWidgetInfo());
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /** The result comes back to this module's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        host().startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The host calls this when the page that holds the module goes away. */
    protected void onClean() {
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        insertViewToCurWindow(view, params, null, true);
    }

    /** The stand-in has one frame, the main window, so fixedOn and fixed place nothing else. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        host().window.addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    private EntranceActivity host() {
        return (EntranceActivity) mContext;
    }
}
