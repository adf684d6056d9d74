package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for iFlytek AIUI's AIUIAgent (not served by any registry): created from JSON parameters
 * (null if they are not JSON), it handles messages in order on the main looper. Ready (state 2)
 * until a wake-up message makes it work (state 3); a text written while working comes back as a
 * result event whose semantic (content cnt_id "0") answers with the text it was sent (an echo
 * skill), rc 4 (not understood) for blank text. A write before wake-up is an error event.
 */
public class AIUIAgent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AIUIListener listener;
    private int state = 2;
    private boolean destroyed;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
        emit(new AIUIEvent(3, state, 0, "", null));
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        try {
            new JSONObject(params);
        } catch (JSONException e) {
            return null;
        }
        return new AIUIAgent(listener);
    }

    private void emit(AIUIEvent event) {
        handler.post(() -> {
            if (!destroyed) {
                listener.onEvent(event);
            }
        });
    }

    public void sendMessage(AIUIMessage msg) {
        handler.post(() -> handle(msg));
    }

    private void handle(AIUIMessage msg) {
        if (msg.msgType == 7) {
            state = 3;
            emit(new AIUIEvent(3, state, 0, "", null));
            emit(new AIUIEvent(4, 0, 0, "", null));
        } else if (msg.msgType == 2 && state != 3) {
            emit(new AIUIEvent(2, 20017, 0, "not awake", null));
        } else if (msg.msgType == 2 && msg.params.contains("data_type=text")) {
            String text = new String(msg.data, StandardCharsets.UTF_8);
            try {
                JSONObject intent = new JSONObject().put("rc", text.trim().isEmpty() ? 4 : 0).put("text", text)
                        .put("service", "echo").put("answer", new JSONObject().put("type", "T").put("text", text));
                Bundle data = new Bundle();
                data.putByteArray("0", new JSONObject().put("intent", intent).toString().getBytes(StandardCharsets.UTF_8));
                String info = "{\"data\":[{\"params\":{\"sub\":\"nlp\"},\"content\":[{\"dte\":\"utf8\",\"dtf\":\"json\",\"cnt_id\":\"0\"}]}]}";
                emit(new AIUIEvent(1, 0, 0, info, data));
            } catch (JSONException e) {
                emit(new AIUIEvent(2, 10141, 0, e.getMessage(), null));
            }
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
