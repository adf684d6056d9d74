/*
 * Builds a single AIUIUtil on the first init and registers a callback. The callback copies each
 * semantic result's answer text into BaseApplication.AIUIString, and clears that field when the
 * result has no answer or when handleLastGuard reports a code.
 */
package com.jalrabex.pellevo.xfService;

import android.content.Context;
import android.util.Log;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.jalrabex.pellevo.xfService.sdkutils.AIUIUtil;

import org.json.JSONObject;

/**
 * 语音交互管理：持有 AIUIUtil，把问答结果的回答文本放进 BaseApplication.AIUIString
 */
public class VoiceInteractionManager {
    /**
     * Null until init runs; later init calls keep the first instance and its context.
     */
    public static VoiceInteractionManager instance;
    public AIUIUtil aiuiUtil;

    private VoiceInteractionManager(Context context) {
        aiuiUtil = new AIUIUtil(context);
        aiuiUtil.setAiuiCallBack(new AIUIUtil.AIUICallBack() {
            @Override
            public void getSemantic(JSONObject resultJson) {
                JSONObject answer = resultJson.optJSONObject("intent").optJSONObject("answer");
                // optString gives "" when the answer object has no text field.
                BaseApplication.AIUIString = answer == null ? "" : answer.optString("text");
            }

            @Override
            public void handleLastGuard(int code) {
                Log.e("aiui", "handleLastGuard:" + code);
                BaseApplication.AIUIString = "";
            }
        });
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new VoiceInteractionManager(context);
        }
    }
}
