package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

import com.uzmap.pkg.uzcore.uzmodule.UZWidgetInfo;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Stand-in for the hybrid host's web view (the host is not served by any registry): the page that
 * calls the modules. It belongs to the host activity and knows the page's widget folders.
 */
public class UZWebView extends WebView {
    private final UZWidgetInfo widgetInfo;

    public UZWebView(Activity activity) {
        super(activity);
        UZUtility.init(activity);
        UZResourcesIDFinder.init(activity);
        widgetInfo = new UZWidgetInfo(activity);
    }

    public UZWidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
