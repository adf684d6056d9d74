/*
 * Turns a result map into a JSONObject, copying entries in the map's insertion order. The object
 * is either sent through a module context's success callback or returned. A null or empty map
 * gives an empty object.
 */
package com.dorrobex.imagetools;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MouleUtil {
    public static void successResult(UZModuleContext moduleContext, LinkedHashMap<String, Object> resultMap) {
        // A null context means nothing is sent.
        if (moduleContext == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (resultMap != null && resultMap.size() > 0) {
                for (String key : resultMap.keySet()) {
                    jsonObject.put(key, resultMap.get(key));
                }
            }
            moduleContext.success(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getResultJson(LinkedHashMap<String, Object> resultMap) {
        JSONObject jsonObject = new JSONObject();
        if (resultMap != null && resultMap.size() > 0) {
            try {
                for (String key : resultMap.keySet()) {
                    jsonObject.put(key, resultMap.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
