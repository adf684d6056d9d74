package com.jalrabex.pellevo.xfService;

import android.content.Context;
import android.os.Looper;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.VoiceWakeuper;
import com.jalrabex.pellevo.xfService.sdkutils.SpeechSynthesizerUtil;
import com.jalrabex.pellevo.xfService.sdkutils.VoiceWakeuperUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SpeechSynthesizerUtil tts;
    private int completed;

    @Before
    public void setUp() {
        SpeechUtility.createUtility(app, "appid=" + app.getString(com.dorrobex.xinMap.R.string.app_id) + ",engine_mode=msc");
        BaseApplication.speakProgress = 0;
        tts = new SpeechSynthesizerUtil(app);
        tts.setSpeechSynthesizerCallBack(new SpeechSynthesizerUtil.SpeechSynthesizerCallBack() {
            public void onInitError(String mess) { fail(mess); }
            public void onSynthesizerError(String mess, int code) { fail(mess); }
            public void onSpeekComplete() { completed++; }
        });
    }

    @After
    public void tearDown() {
        tts.release();
    }

    private void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void speaksTextWithProgressUpTo100() {
        tts.startSpeek("你好世界");
        run(200);
        assertTrue(tts.isSpeeking());
        assertEquals(50, BaseApplication.speakProgress);
        run(1000);
        assertEquals(100, BaseApplication.speakProgress);
        assertEquals(1, completed);
    }

    @Test
    public void pauseResumeAndStopChangeTheState() {
        tts.startSpeek("你好世界");
        run(100);
        tts.pauseSpeek();
        run(1000);
        assertFalse(tts.isSpeeking());
        assertEquals(25, BaseApplication.speakProgress);
        tts.resumeSpeek();
        assertTrue(tts.isSpeeking());
        run(100);
        tts.stopSpeek();
        run(1000);
        assertFalse(tts.isSpeeking());
        assertEquals(50, BaseApplication.speakProgress);
        assertEquals(0, completed);
    }

    @Test
    public void secondTextWhileSpeakingIsDropped() {
        tts.startSpeek("你好");
        tts.startSpeek("这是一段更长的第二段话");
        run(200);
        assertEquals(100, BaseApplication.speakProgress);
        run(2000);
        assertEquals(1, completed);
    }

    @Test
    public void wakeWordSetsWakeUpResult() throws Exception {
        final int[] woken = {0};
        VoiceWakeuperUtil wakeuper = new VoiceWakeuperUtil(app) {
            public void wakeUp() { woken[0]++; }
        };
        wakeuper.startWake();
        VoiceWakeuper.hear("小迪小迪");
        run(10);
        assertTrue(BaseApplication.wakeUpResult.contains("小迪小迪"));
        assertEquals(1, woken[0]);
        wakeuper.release();
    }

    @Test
    public void questionLeavesAnAnswer() {
        VoiceInteractionManager.init(app);
        run(10);
        VoiceInteractionManager.instance.aiuiUtil.startTextUnderstander("景区几点开门");
        run(10);
        assertEquals("景区几点开门", BaseApplication.AIUIString);
        VoiceInteractionManager.instance.aiuiUtil.startTextUnderstander(" ");
        run(10);
        assertEquals("", BaseApplication.AIUIString);
    }
}
