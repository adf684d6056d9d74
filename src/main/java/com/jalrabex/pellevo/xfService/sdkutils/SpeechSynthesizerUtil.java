/*
 * Wraps a local-engine speech synthesizer that speaks text with an asset-based voice and reports
 * completion, errors and init failures to a single callback. The constructor creates the
 * synthesizer with an init listener. startSpeek applies the full parameter set each time and
 * starts speaking, ignoring new text while speech is still playing. Playback progress is written
 * to the static BaseApplication.speakProgress and set to 100 on normal completion, and the
 * callback gets onSpeekComplete or onSynthesizerError. stopSpeek, pauseSpeek and resumeSpeek check
 * the speaking state before acting, and release stops then destroys the instance.
 */
package com.jalrabex.pellevo.xfService.sdkutils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dorrobex.xinMap.APIXinMap;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

/**
 * 语音合成接口工具类 封装成简单语音合成接口
 */

public class SpeechSynthesizerUtil {

    /**
     * Static and public, so a change affects every instance. It picks both the voice_name
     * parameter and the asset file tts/<name>.jet, so the two stay in step; for example, "nannan"
     * gives tts/nannan.jet.
     */
    public static String voicerLocal = "nannan";
    public final static String TAG = "SpeechSynthesizerUtil";
    /**
     * 引擎类型 当前只有 本地
     */
    private String EngineType = "local";

    private final Context mContext;
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * 语音合成初始化监听
     */
    private InitListener mTtsInitListener;

    /**
     * initInitListener must run first, because createSynthesizer receives mTtsInitListener, which
     * would otherwise still be null.
     */
    public SpeechSynthesizerUtil(Context context) {
        Log.e("lixianyvyin", "【日志】：SpeechSynthesizerUtil()");
        mContext = context;
        initInitListener();
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        Log.e("lixianyvyin", "【日志】：SpeechSynthesizerUtil().e");
    }

    /**
     * 回调接口
     */
    public interface SpeechSynthesizerCallBack {
        void onInitError(String mess);

        void onSynthesizerError(String mess, int Code);

        void onSpeekComplete();
    }

    /**
     * Must be set before speech ends or init fails, because both listeners call it without a null
     * check.
     */
    private SpeechSynthesizerCallBack speechSynthesizerCallBack;

    public void setSpeechSynthesizerCallBack(SpeechSynthesizerCallBack back) {
        Log.e("lixianyvyin", "设置合成工具类回调");
        this.speechSynthesizerCallBack = back;
    }

    /**
     * 是否正在合成播放
     */
    public boolean isSpeeking() {
        // Returns false instead of throwing when no synthesizer exists.
        if (null != mSpeechSynthesizer) {
            return mSpeechSynthesizer.isSpeaking();
        } else {
            return false;
        }

    }

    /**
     * 开始合成
     *
     * @param content
     */
    public void startSpeek(String content) {

        Log.e("lixianyvyin", "mSpeechSynthesizer:" + mSpeechSynthesizer);
        Log.e("lixianyvyin", "mSynthesizerListener:" + mSynthesizerListener);
        if (null == mSpeechSynthesizer) {
            Log.e("lixianyvyin", "null:" + content);
            // Falls back to the synthesizer instance the SDK already holds; this may still be
            // null, which the check below handles.
            mSpeechSynthesizer = SpeechSynthesizer.getSynthesizer();
            Log.e("lixianyvyin", "mSpeechSynthesizer222:" + mSpeechSynthesizer);
        } else {
            Log.e("lixianyvyin", "not null:" + content);
            // Text that arrives while speech is playing is dropped, not queued, so a caller that
            // needs it spoken must call stopSpeek first.
            if (mSpeechSynthesizer.isSpeaking()) {
                Log.e("lixianyvyin", "isSpeaking");
                return;
            }
        }
        if (null != mSpeechSynthesizer && null != mSynthesizerListener) {
            Log.e("lixianyvyin", "不是null：" + content);
            // Parameters are reapplied before every utterance, so a changed voicerLocal takes
            // effect on the next call.
            setParam();

            mSpeechSynthesizer.startSpeaking(content, mSynthesizerListener);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (null != mSpeechSynthesizer) {
            // Speaking is stopped before the instance is destroyed.
            mSpeechSynthesizer.stopSpeaking();
            mSpeechSynthesizer.destroy();
        }
    }

    /**
     * 停止合成
     */
    public void stopSpeek() {
        if (null == mSpeechSynthesizer) {
            mSpeechSynthesizer = SpeechSynthesizer.getSynthesizer();
        }
        // getSynthesizer also returns null when no synthesizer was ever created; then there is
        // nothing to stop.
        if (null != mSpeechSynthesizer && mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    /**
     * 暂停合成
     */
    public void pauseSpeek() {
        // Acts only while speaking, so pausing when idle does nothing.
        if (null != mSpeechSynthesizer && mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.pauseSpeaking();
        }
    }

    /**
     * 恢复合成
     */
    public void resumeSpeek() {
        // Calls resumeSpeaking whenever the synthesizer is not speaking, which covers the paused
        // case.
        if (null != mSpeechSynthesizer && !mSpeechSynthesizer.isSpeaking()) {

            mSpeechSynthesizer.resumeSpeaking();
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        //清空参数
        mSpeechSynthesizer.setParameter("params", null);
        //设置引擎类型
        mSpeechSynthesizer.setParameter("engine_type", EngineType);
        //设置发音人资源路径
        mSpeechSynthesizer.setParameter("tts_res_path", getResourcePath());
        //设置发音人
        mSpeechSynthesizer.setParameter("voice_name", voicerLocal);
        //设置合成语速
        mSpeechSynthesizer.setParameter("speed", "60");
        //设置合成音调
        mSpeechSynthesizer.setParameter("pitch", "50");
        //设置合成音量
        mSpeechSynthesizer.setParameter("volume", "50");
        //设置播放器音频流类型
        mSpeechSynthesizer.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mSpeechSynthesizer.setParameter("request_audio_focus", "true");

        // 设置音频格式
        mSpeechSynthesizer.setParameter("audio_format", "wav");
    }

    /**
     * 获取发音人资 源路径
     *
     * @return
     */
    private String getResourcePath() {
        // Joins two asset paths with ';': the shared common.jet first, then the voice file. For
        // example, the generated path for tts/common.jet, then ';', then the one for
        // tts/nannan.jet.
        StringBuffer tempBuffer = new StringBuffer();
        //合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(mContext, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        tempBuffer.append(";");
        //发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(mContext, ResourceUtil.RESOURCE_TYPE.assets, "tts/" + voicerLocal + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * 合成监听
     */
    private SynthesizerListener mSynthesizerListener = new SynthesizerListener() {
        private int mPercentForBuffering;
        APIXinMap apiXinMap;

        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "【日志】：开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "【日志】：暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "【日志】：继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

            // Written on every progress event to a static field shared across the app, so other
            // code can poll how far speech has got. Nothing in this class resets it when a new
            // utterance begins.
            BaseApplication.speakProgress = percent;


        }

        @Override
        public void onCompleted(SpeechError error) {
            //播放正常结束错误为null
            if (null == error) {
                Log.e(TAG, "【日志】：播放已经完成");
                // Set to 100 explicitly, so readers see a finished value whatever the last
                // progress event reported.
                BaseApplication.speakProgress = 100;
                Log.e("voice", "【日志】：当前播放进度->" + BaseApplication.speakProgress);

                speechSynthesizerCallBack.onSpeekComplete();

            } else if (null != error) {
                // getPlainDescription(true) feeds only the log; the callback gets
                // getPlainDescription(false) plus the numeric error code.
                Log.d(TAG, "【日志】：播放出现错误->" + error.getPlainDescription(true));

                //返回回调
                speechSynthesizerCallBack.onSynthesizerError(error.getPlainDescription(false), error.getErrorCode());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 合成初始化监听
     */
    private void initInitListener() {
        Log.e("lixianyvyin", "initInitListener().s");
        // 0 means success. Any other code is passed to onInitError as a decimal string; for
        // example, code 7 becomes "7".
        mTtsInitListener = code -> {
            Log.e("lixianyvyin", "InitListener init() code = " + code);
            if (0 != code) {
                // 初始化失败
                Log.e("lixianyvyin", "【日志】：合成初始化监听失败，错误码->" + code);
                //返回回调
                speechSynthesizerCallBack.onInitError("" + code);


            } else {
                //初始化成功
                Log.e("lixianyvyin", "【日志】：合成初始化监听成功，可以开始进行语音合成");
            }
        };
        Log.e("lixianyvyin", "initInitListener().e");
    }
}
