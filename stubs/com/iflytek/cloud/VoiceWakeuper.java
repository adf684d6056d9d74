package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's VoiceWakeuper (not served by any registry): one shared instance that
 * listens until {@link #hear(String)} (the stand-in's microphone: a test, or the host example's
 * "wake <word>" step) hands it a word, then reports a result naming it on the main looper; without
 * keep_alive=1 it stops listening after a wake-up.
 */
public class VoiceWakeuper {
    private static VoiceWakeuper wakeuper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private WakeuperListener listener;

    public static VoiceWakeuper createWakeuper(Context context, InitListener initListener) {
        if (wakeuper == null) {
            wakeuper = new VoiceWakeuper();
        }
        return wakeuper;
    }

    public static VoiceWakeuper getWakeuper() {
        return wakeuper;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(WakeuperListener listener) {
        this.listener = listener;
        handler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        listener = null;
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        if (wakeuper == this) {
            wakeuper = null;
        }
        return true;
    }

    /** A word is spoken: a listening wakeuper reports it (id and score from "ivw_threshold" "id:score"). */
    public static void hear(String word) throws JSONException {
        VoiceWakeuper w = wakeuper;
        if (w == null || w.listener == null) {
            return;
        }
        WakeuperListener l = w.listener;
        String threshold = w.params.get("ivw_threshold");
        String[] idScore = (threshold == null ? "0:0" : threshold).split(":");
        JSONObject result = new JSONObject().put("sst", w.params.get("sst")).put("id", Integer.parseInt(idScore[0]))
                .put("score", Integer.parseInt(idScore[1])).put("bos", 0).put("eos", word.length() * 250).put("keyword", word);
        if (!"1".equals(w.params.get("keep_alive"))) {
            w.listener = null;
        }
        w.handler.post(() -> l.onResult(new WakeuperResult(result.toString())));
    }
}
