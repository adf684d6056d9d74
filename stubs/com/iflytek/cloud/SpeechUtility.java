package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's SpeechUtility (not served by any registry): exists once created with
 * "key=value,..." parameters that name an appid; the synthesizer reports init code 0 only then.
 */
public class SpeechUtility {
    static SpeechUtility utility;

    public static SpeechUtility createUtility(Context context, String params) {
        utility = params != null && params.contains("appid=") ? new SpeechUtility() : null;
        return utility;
    }
}
