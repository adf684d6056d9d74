package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's SpeechUtility (not served by any registry): holds the "key=value,..."
 * parameters (appid, engine_mode); the synthesizer reports init code 0 only once it exists.
 */
public class SpeechUtility {
    static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = params != null && params.contains("appid=") ? new SpeechUtility(params) : null;
        return utility;
    }
}
