/*
 * Exercises the module's voice methods through the Start host under Robolectric: both speech
 * synthesizers, wake-up, and questions. Status and progress are read back from BaseApplication's
 * static fields. host.waitFor moves time forward, so the progress values checked depend on the
 * waits between calls. The wake test calls VoiceWakeuper.hear with the wake word and pumps the
 * host before reading the result.
 */
package com.dorrobex.xinMap;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.iflytek.cloud.VoiceWakeuper;
import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The module's voice jobs: speech (both synthesizers), wake-up, questions to AIUI. */
@RunWith(RobolectricTestRunner.class)
public class APIXinMapVoiceTest {
    private final Start host = new Start();
    private APIXinMap xin;

    @Before
    public void setUp() throws Exception {
        host.open();
        xin = host.use(APIXinMap.class);
    }

    private JSONObject reply(String method, String json) throws Exception {
        return host.call(xin, method, json).replies.get(0);
    }

    @Test
    public void speechRunsPausesResumesAndStops() throws Exception {
        // BaseApplication fields are static and outlive other tests, so progress is reset before
        // starting.
        BaseApplication.speakProgress = 0;
        assertEquals(1, reply("initVoice", "{}").getInt("result"));
        reply("speakVoice", "{str:'你好世界'}");
        host.waitFor(150);
        reply("pauseVoice", "{}");
        assertEquals("pause", BaseApplication.speakStatus);
        host.waitFor(300);
        // Paused after 150 ms, progress stays at 25 through the next 300 ms. After resuming, 500
        // ms more bring it to 100.
        assertEquals(25, BaseApplication.speakProgress);
        reply("resumeVoice", "{}");
        host.waitFor(500);
        assertEquals(100, BaseApplication.speakProgress);
        reply("stopVoice", "{}");
        assertEquals("stop", BaseApplication.speakStatus);
    }

    @Test
    public void secondTextWhileSpeakingIsDropped() throws Exception {
        BaseApplication.speakProgress = 0;
        reply("initVoice", "{}");
        reply("speakVoice", "{str:'你好'}");
        // The longer second text is dropped while the first is speaking, so 300 ms is enough for
        // the short first text to reach 100.
        reply("speakVoice", "{str:'这是一段更长的第二段话'}");
        host.waitFor(300);
        assertEquals(100, BaseApplication.speakProgress);
    }

    @Test
    public void secondSynthesizerKeepsItsOwnStatus() throws Exception {
        // speakStatus is blanked to show that the second synthesizer's calls leave the first one's
        // field untouched.
        BaseApplication.speakStatus = "";
        reply("initVoice2", "{}");
        reply("speakVoice2", "{str:'欢迎'}");
        assertEquals("speaking", BaseApplication.speakStatus2);
        reply("pauseVoice2", "{}");
        reply("resumeVoice2", "{}");
        assertEquals("resume", BaseApplication.speakStatus2);
        reply("stopVoice2", "{}");
        assertEquals("stop", BaseApplication.speakStatus2);
        assertEquals("", BaseApplication.speakStatus);
    }

    @Test
    public void wakeWordHeardAfterASecondStopsListening() throws Exception {
        reply("wakeUp", "{}");
        assertEquals("begin", BaseApplication.wakeUpStatus);
        // The wait goes past one second before the wake word is heard. Hearing it stores the
        // result and sets wakeUpStatus to stop.
        host.waitFor(1100);
        VoiceWakeuper.hear("小迪小迪");
        host.pump();
        assertTrue(BaseApplication.wakeUpResult.contains("小迪小迪"));
        assertEquals("stop", BaseApplication.wakeUpStatus);
        // stopWakeUp still answers 1 after listening has already stopped.
        assertEquals(1, reply("stopWakeUp", "{}").getInt("result"));
    }

    @Test
    public void stopWakeUpWithoutWakeUpLeavesTheStatus() throws Exception {
        // Blanked first, so the check shows that stopWakeUp without a prior wakeUp does not write
        // the status.
        BaseApplication.wakeUpStatus = "";
        assertEquals(1, reply("stopWakeUp", "{}").getInt("result"));
        assertEquals("", BaseApplication.wakeUpStatus);
    }

    @Test
    public void questionIsAnsweredAfterItsDelay() throws Exception {
        UZModuleContext c = host.call(xin, "getAnswer", "{question:'景区几点开门'}");
        // There is no answer at 1400 ms and one by 1600 ms; its data repeats the question.
        host.waitFor(1400);
        assertTrue(c.replies.isEmpty());
        host.waitFor(200);
        assertEquals("景区几点开门", c.replies.get(0).getString("data"));
    }
}
