package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's call context (the host is not served by any registry): the arguments
 * of one JavaScript call, and its callback. Every reply is handed to the JS side, which here
 * prints it; delete=false keeps the callback open for more replies.
 */
public class UZModuleContext extends JSONObject {
    public final String method;
    public final List<JSONObject> replies = new ArrayList<>();
    private final UZWebView webView;

    public UZModuleContext(String method, String args, UZWebView webView) throws JSONException {
        super(args == null || args.trim().isEmpty() ? "{}" : args);
        this.method = method;
        this.webView = webView;
    }

    public JSONObject getJSONContext() {
        return this;
    }

    public Context getContext() {
        return webView.getContext();
    }

    public String makeRealPath(String path) {
        return UZUtility.makeRealPath(path, webView.getWidgetInfo());
    }

    public void success(JSONObject ret, boolean delete) {
        synchronized (replies) {
            replies.add(ret);
        }
        System.out.println(method + " -> " + ret);
    }
}
