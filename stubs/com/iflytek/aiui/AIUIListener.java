package com.iflytek.aiui;

/** Stand-in for iFlytek AIUI's AIUIListener (not served by any registry). */
public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
