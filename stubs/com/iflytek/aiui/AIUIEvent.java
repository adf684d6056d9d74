package com.iflytek.aiui;

import android.os.Bundle;

/** Stand-in for iFlytek AIUI's AIUIEvent (not served by any registry): 1 result, 2 error, 3 state, 4 wake-up. */
public class AIUIEvent {
    public int eventType;
    public int arg1;
    public String info;
    public Bundle data;

    public AIUIEvent(int eventType, int arg1, int arg2, String info, Bundle data) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.info = info;
        this.data = data;
    }
}
