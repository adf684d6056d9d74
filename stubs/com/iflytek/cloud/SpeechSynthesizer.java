/*
 * Plays no audio, unlike iFlytek's synthesizer: it only times the listener callbacks, one
 * character per tick of 10000 / (50 + speed) ms, so 100 ms a character at the default speed of 50.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's SpeechSynthesizer (not served by any registry): one shared instance
 * that speaks a text on the main looper, one character a tick (shorter ticks for a higher "speed"
 * parameter), reporting begin, progress by characters, pause, resume and completion. Init reports
 * 0 once SpeechUtility exists, else 21001. Paused is not speaking.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Runnable tick = this::tick;
    private SynthesizerListener listener;
    private String text;
    private int pos;
    private boolean playing;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        int code = SpeechUtility.utility != null ? 0 : 21001;
        synthesizer.handler.post(() -> initListener.onInit(code));
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            handler.post(() -> listener.onCompleted(new SpeechError(20009, "empty text")));
            return 20009;
        }
        this.text = text;
        this.listener = listener;
        pos = 0;
        playing = true;
        handler.postDelayed(tick, interval());
        return 0;
    }

    private long interval() {
        String speed = params.get("speed");
        return 10000L / (50 + (speed == null ? 50 : Integer.parseInt(speed)));
    }

    private void tick() {
        if (pos == 0) {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, text.length(), null);
        }
        pos++;
        listener.onSpeakProgress(pos * 100 / text.length(), pos - 1, pos);
        if (pos < text.length()) {
            handler.postDelayed(tick, interval());
        } else {
            stopSpeaking();
            listener.onCompleted(null);
        }
    }

    public boolean isSpeaking() {
        return playing;
    }

    public void pauseSpeaking() {
        if (playing) {
            handler.removeCallbacks(tick);
            playing = false;
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (text != null && !playing) {
            playing = true;
            listener.onSpeakResumed();
            handler.postDelayed(tick, interval());
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(tick);
        playing = false;
        text = null;
    }

    public boolean destroy() {
        stopSpeaking();
        if (synthesizer == this) {
            synthesizer = null;
        }
        return true;
    }
}
