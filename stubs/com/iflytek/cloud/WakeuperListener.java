package com.iflytek.cloud;

import android.os.Bundle;

/** Stand-in for iFlytek MSC's WakeuperListener (not served by any registry). */
public interface WakeuperListener {
    void onResult(WakeuperResult result);

    void onError(SpeechError error);

    void onBeginOfSpeech();

    void onVolumeChanged(int volume);

    void onEvent(int eventType, int isLast, int arg2, Bundle obj);
}
